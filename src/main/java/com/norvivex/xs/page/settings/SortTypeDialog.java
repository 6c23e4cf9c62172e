/*
 * Shows a dialog with two sort-order choices and a close icon, stores the choice through
 * SortTypePrefs and reports it to one optional listener. onCreate inflates the layout, binds the
 * views, wires the clicks and paints the current choice. onStop clears the bindings and onStart
 * restores them on a later showing. A tap on either choice writes the preference, repaints,
 * notifies the listener and dismisses, and any click, including close, dismisses.
 */
package com.norvivex.xs.page.settings;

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
import com.norvivex.xs.prefs.SortTypePrefs;

public class SortTypeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_close)
    public ImageView mCloseIv;
    @BindView(R.id.tv_update_recent)
    public TextView mUpdateRecentTv;
    @BindView(R.id.tv_read_recent)
    public TextView mReadRecentTv;

    private Unbinder unbinder;
    private SortTypeListener listener;

    public SortTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which throws otherwise; the
        // transparent resource replaces the default window background behind the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort_type);
        unbinder = ButterKnife.bind(this);
        mCloseIv.setOnClickListener(this);
        mReadRecentTv.setOnClickListener(this);
        mUpdateRecentTv.setOnClickListener(this);
        refreshSortTypeViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbinder is null if onCreate never ran; after unbind, the bound view fields are null
        // until onStart binds them again.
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
     * Value 2 highlights the update-recent choice and any other value highlights read-recent. The
     * selected one gets the sel background with common_bg text, and the other gets the unsel
     * background with colorPrimary text. The preference is written back, so a stored 0 or 5
     * becomes 1.
     */
    void refreshSortTypeViews() {
        if (SortTypePrefs.getSortType() == 2) {
            mReadRecentTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
            mReadRecentTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            mUpdateRecentTv.setBackgroundResource(R.drawable.bg_sort_type_sel);
            mUpdateRecentTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_bg, getContext().getTheme()));
            SortTypePrefs.setSortType(2);
        } else {
            mReadRecentTv.setBackgroundResource(R.drawable.bg_sort_type_sel);
            mReadRecentTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_bg, getContext().getTheme()));
            mUpdateRecentTv.setBackgroundResource(R.drawable.bg_sort_type_unsel);
            mUpdateRecentTv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            SortTypePrefs.setSortType(1);
        }
    }

    public void setSortTypeListener(SortTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read_recent:
                SortTypePrefs.setSortType(1);
                refreshSortTypeViews();
                // The listener is optional; with none set, the choice is still saved before the
                // dialog closes.
                if (listener != null) {
                    listener.onSortTypeChanged();
                }
                break;
            case R.id.tv_update_recent:
                SortTypePrefs.setSortType(2);
                refreshSortTypeViews();
                if (listener != null) {
                    listener.onSortTypeChanged();
                }
                break;
            default:
                break;
        }
        // Reached by every click, so the close icon only dismisses and leaves the preference as it
        // was.
        dismiss();
    }

    public interface SortTypeListener {
        void onSortTypeChanged();
    }
}
