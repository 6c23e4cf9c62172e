/*
 * Attaches a TagActivity to its layout. The constructor resolves eight views by id inside source
 * and writes them to the activity's fields: the title, the book list, the refresh layout, two
 * spinner areas with their icons and the spinner list. unbind reverses this by nulling each field
 * and its own target, and can run only once per binding.
 */
package com.norvivex.xs.page.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.norvivex.xs.commonViews.TitleView;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", TitleView.class);
    target.mBookTagRv = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mBookTagRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_sc, "field 'mSrl'", RefreshLoadLayout.class);
    // The two spinner containers are looked up as plain Views with no type check, while their
    // icons are checked as ImageView.
    target.mCateSpinner = Utils.findRequiredView(source, R.id.mCateSpinner, "field 'mCateSpinner'");
    target.mCateSpinnerIv = Utils.findRequiredViewAsType(source, R.id.mCateSpinnerIv, "field 'mCateSpinnerIv'", ImageView.class);
    target.mStateSpinner = Utils.findRequiredView(source, R.id.mStateSpinner, "field 'mStateSpinner'");
    target.mStateSpinnerIv = Utils.findRequiredViewAsType(source, R.id.mStateSpinnerIv, "field 'mStateSpinnerIv'", ImageView.class);
    target.mSpinnerRv = Utils.findRequiredViewAsType(source, R.id.mSpinnerRv, "field 'mSpinnerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // A second call throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBookTagRv = null;
    target.mSrl = null;
    target.mCateSpinner = null;
    target.mCateSpinnerIv = null;
    target.mStateSpinner = null;
    target.mStateSpinnerIv = null;
    target.mSpinnerRv = null;
  }
}
