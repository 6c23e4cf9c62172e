/*
 * Binds the views of a SearchActivity layout to its fields and clears them again. The constructor
 * looks up each view by id inside source and assigns it to the target's field. unbind nulls the
 * same fields and drops the target, so it may run only once per binding.
 */
package com.norvivex.xs.page.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.commonViews.NoDataView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from source
    // or its view has another type.
    target.mSearchContentEt = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchContentEt'", EditText.class);
    target.mClearInputView = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mClearInputView'");
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    target.mHitRv = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'mHitRv'", RecyclerView.class);
    target.mRstRv = Utils.findRequiredViewAsType(source, R.id.rv_rst, "field 'mRstRv'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call lands here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContentEt = null;
    target.mClearInputView = null;
    target.mCancelTv = null;
    target.mHitRv = null;
    target.mRstRv = null;
    target.mNoDataView = null;
  }
}
