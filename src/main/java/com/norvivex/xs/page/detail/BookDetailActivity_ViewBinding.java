/*
 * Looks up the book detail screen's views in a source view hierarchy, stores them in
 * BookDetailActivity's fields, and routes clicks on five of them to the activity's single
 * onClick(View) handler through debouncing listeners. The constructor does all lookups and
 * listener wiring in one pass. unbind reverses this by nulling the activity's fields and then
 * detaching each listener through the private View fields kept here. A binding can be unbound only
 * once; a second call throws.
 */
package com.norvivex.xs.page.detail;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.commonViews.TitleView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private BookDetailActivity target;

  /**
   * The clickable views are held here, apart from the activity's typed fields, so unbind can still
   * reach them to remove listeners after those fields are nulled.
   */
  private View tvDownloadView;

  private View tvCollectView;

  private View tvReadView;

  private View tvCatalogSortView;

  private View ivCatalogSortView;

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field description, if the id
    // is absent from source. A layout lacking any of these ids therefore fails at bind time
    // instead of leaving a null field.
    target.mCatalogDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_catalog, "field 'mCatalogDrawerLayout'", DrawerLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", TitleView.class);
    target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mDetailRv'", RecyclerView.class);
    // The one found view both fills the typed field and receives the listener. castView throws if
    // it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mDownloadTv' and method 'onClick'");
    target.mDownloadTv = Utils.castView(view, R.id.tv_download, "field 'mDownloadTv'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onClick and pass the clicked view, so any
        // branching between them must use v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mCollectView' and method 'onClick'");
    target.mCollectView = Utils.castView(view, R.id.tv_collect, "field 'mCollectView'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mReadView' and method 'onClick'");
    // Assigned without a cast, so mReadView is typed only as View.
    target.mReadView = view;
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCatalogRv = Utils.findRequiredViewAsType(source, R.id.rv_catalog, "field 'mCatalogRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_catalog_sort, "field 'mCatalogSortTv' and method 'onClick'");
    target.mCatalogSortTv = Utils.castView(view, R.id.tv_catalog_sort, "field 'mCatalogSortTv'", TextView.class);
    tvCatalogSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_catalog_sort, "field 'mCatalogSortIv' and method 'onClick'");
    target.mCatalogSortIv = Utils.castView(view, R.id.iv_catalog_sort, "field 'mCatalogSortIv'", ImageView.class);
    ivCatalogSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDrawerStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_drawer_status, "field 'mDrawerStatusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // On a second call, target is already null from the first call, so this throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogDrawerLayout = null;
    target.mStatusView = null;
    target.mTitleView = null;
    target.mDetailRv = null;
    target.mDownloadTv = null;
    target.mCollectView = null;
    target.mReadView = null;
    target.mCatalogRv = null;
    target.mCatalogSortTv = null;
    target.mCatalogSortIv = null;
    target.mDrawerStatusTv = null;

    // Each anonymous listener captured target. Removing it stops the view from holding a reference
    // to the activity.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvCatalogSortView.setOnClickListener(null);
    tvCatalogSortView = null;
    ivCatalogSortView.setOnClickListener(null);
    ivCatalogSortView = null;
  }
}
