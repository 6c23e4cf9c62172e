/*
 * Lets the reader pick one of three page-flip styles in a title-less dialog with a transparent
 * window. onCreate inflates the layout, binds the close icon and three style tabs, routes every
 * click to onClick and highlights the current style through updateTabs. A tab click writes its
 * style number to FlipStyleConfig, re-highlights the tabs, notifies the optional listener and
 * dismisses; the close icon only dismisses. The view fields are cleared in onStop and bound again
 * in onStart, so they hold views only while the dialog is started.
 */
package com.norvivex.xs.page.readsettings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvivex.xs.R;
import com.norvivex.xs.config.FlipStyleConfig;

public class FlipStyleDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the current binding; null after onStop, which is how onStart knows it must bind again.
     */
    private Unbinder unbinder;
    /**
     * Optional; while null, clicks still change the style but nobody is notified.
     */
    private OnStyleChangeListener styleListener;

    /**
     * Fields are public so FlipStyleDialog_ViewBinding can assign and clear them directly.
     */
    @BindView(R.id.iv_close)
    public ImageView mCloseIv;
    @BindView(R.id.tv_scroll)
    public TextView mScrollTv;
    @BindView(R.id.tv_emulation)
    public TextView mEmulationTv;
    @BindView(R.id.tv_paper)
    public TextView mPaperTv;

    public FlipStyleDialog(Context context) {
        super(context);
    }

    // Flip style values: 1 = paper, 2 = emulation, 3 = scroll
    void updateTabs(){
        // Exactly one tab gets the selected background with common_bg text, the other two get the
        // unselected background with colorPrimary text; a value outside 1 to 3 matches no case and
        // leaves the tabs as they were.
        switch (FlipStyleConfig.getFlipStyle()) {
            case 1:
                mScrollTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mScrollTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mEmulationTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mEmulationTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mPaperTv.setBackgroundResource(R.drawable.bg_sort_type_sel);
                mPaperTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_bg, getContext().getTheme()));
                break;
            case 2:
                mPaperTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mPaperTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mScrollTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mScrollTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mEmulationTv.setBackgroundResource(R.drawable.bg_sort_type_sel);
                mEmulationTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_bg, getContext().getTheme()));
                break;
            case 3:
                mPaperTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mPaperTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mEmulationTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
                mEmulationTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
                mScrollTv.setBackgroundResource(R.drawable.bg_sort_type_sel);
                mScrollTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_bg, getContext().getTheme()));
                break;
        }
    }

    public void setStyleListener(OnStyleChangeListener listener){
        this.styleListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each style branch stores the new value before updateTabs reads it and before the
        // listener is told, so both see the new style. The close icon matches no case and only
        // reaches dismiss.
        switch (view.getId()){
            case R.id.tv_scroll:
                FlipStyleConfig.setFlipStyle(3);
                updateTabs();
                if(styleListener!=null){
                    styleListener.onStyleChanged();
                }
                break;
            case R.id.tv_emulation:
                FlipStyleConfig.setFlipStyle(2);
                updateTabs();
                if(styleListener!=null){
                    styleListener.onStyleChanged();
                }
                break;
            case R.id.tv_paper:
                FlipStyleConfig.setFlipStyle(1);
                updateTabs();
                if(styleListener!=null){
                    styleListener.onStyleChanged();
                }
                break;
        }
        // Runs after every click, so choosing a style also closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView or Android throws; the
        // transparent window background lets the layout's own drawable define the dialog's shape.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_style);
        // Binding has to follow setContentView, because the lookup needs the inflated views.
        unbinder = ButterKnife.bind(this);

        mCloseIv.setOnClickListener(this);
        mScrollTv.setOnClickListener(this);
        mEmulationTv.setOnClickListener(this);
        mPaperTv.setOnClickListener(this);

        updateTabs();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding nulls the view fields, so updateTabs must not run until onStart binds them again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again skips onCreate, so the fields cleared on stop are bound here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Called after the new style is stored, so FlipStyleConfig.getFlipStyle() already returns the
     * chosen value.
     */
    public interface OnStyleChangeListener{
        void onStyleChanged();
    }
}
