/*
 * Fills a SortTypeDialog's close icon and two sort-choice fields from views found by id within
 * source, and unbind nulls them again along with its own target reference. A binding can be
 * unbound once; a second call throws.
 */
package com.norvivex.xs.page.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;

public class SortTypeDialog_ViewBinding implements Unbinder {
  private SortTypeDialog target;

  public SortTypeDialog_ViewBinding(SortTypeDialog target, View source) {
    this.target = target;

    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
    target.mReadRecentTv = Utils.findRequiredViewAsType(source, R.id.tv_read_recent, "field 'mReadRecentTv'", TextView.class);
    target.mUpdateRecentTv = Utils.findRequiredViewAsType(source, R.id.tv_update_recent, "field 'mUpdateRecentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SortTypeDialog target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mReadRecentTv = null;
    target.mUpdateRecentTv = null;
  }
}
