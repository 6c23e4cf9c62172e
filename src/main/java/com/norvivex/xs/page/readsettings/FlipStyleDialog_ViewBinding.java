/*
 * Fills and clears the view fields of one FlipStyleDialog, with one instance per ButterKnife.bind
 * call. The constructor looks up each required id under source and assigns the typed view to the
 * dialog; unbind nulls those same four fields, and a second unbind on the same instance throws
 * IllegalStateException.
 */
package com.norvivex.xs.page.readsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;

public class FlipStyleDialog_ViewBinding implements Unbinder {
    private FlipStyleDialog target;

    public FlipStyleDialog_ViewBinding(FlipStyleDialog target, View source) {
        this.target = target;

        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
        target.mScrollTv = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'mScrollTv'", TextView.class);
        target.mEmulationTv = Utils.findRequiredViewAsType(source, R.id.tv_emulation, "field 'mEmulationTv'", TextView.class);
        target.mPaperTv = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'mPaperTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FlipStyleDialog target = this.target;
        // target doubles as the bound flag: null means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseIv = null;
        target.mScrollTv = null;
        target.mEmulationTv = null;
        target.mPaperTv = null;
    }
}
