/*
 * Binds the main screen's drawer, four tab views, four page views and a pop-up container from a
 * source hierarchy into MainActivity's fields. Each tab's click goes to its own no-argument
 * activity method. Because of this, the clicked view is never passed on, and each tab needs a
 * separate method. unbind clears the activity fields, then detaches the tab listeners through
 * views kept in this class. It throws if it is called twice.
 */
package com.norvivex.xs.page.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.page.main.drawer.MainDrawerView;
import com.norvivex.xs.page.main.fenlei.FenleiView;
import com.norvivex.xs.page.main.paihang.PaihangView;
import com.norvivex.xs.page.main.shucheng.ShuchengView;
import com.norvivex.xs.page.main.shujia.ShujiaView;
import com.norvivex.xs.page.main.view.TabView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on this.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the tab listeners after the activity's own tab fields have been
   * nulled.
   */
  private View shujiaTabClickView;

  private View shuchengTabClickView;

  private View fenleiTabClickView;

  private View paihangTabClickView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if an id is missing, and the typed
    // variant also throws if the view is of the wrong class. All these ids must exist in the
    // layout with matching types.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mMainContainer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.mDrawerView, "field 'mDrawerView'", MainDrawerView.class);
    view = Utils.findRequiredView(source, R.id.tabview_shujia, "field 'mShujiaTabView' and method 'clickShujiaTabView'");
    target.mShujiaTabView = Utils.castView(view, R.id.tabview_shujia, "field 'mShujiaTabView'", TabView.class);
    shujiaTabClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous accepted click has run. Its enabled flag is shared by all such listeners, so a
    // near-simultaneous tap on a different tab is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShujiaTabView();
      }
    });
    // The description names clickShuChengTabView, matching the method the listener below calls. It
    // is the text shown if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tabview_shucheng, "field 'mShuchengTabView' and method 'clickShuChengTabView'");
    target.mShuchengTabView = Utils.castView(view, R.id.tabview_shucheng, "field 'mShuchengTabView'", TabView.class);
    shuchengTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShuChengTabView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabview_fenlei, "field 'mFenleiTabView' and method 'clickFenleiTabView'");
    target.mFenleiTabView = Utils.castView(view, R.id.tabview_fenlei, "field 'mFenleiTabView'", TabView.class);
    fenleiTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFenleiTabView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabview_paihang, "field 'mPaihangTabView' and method 'clickPaihangTabView'");
    target.mPaihangTabView = Utils.castView(view, R.id.tabview_paihang, "field 'mPaihangTabView'", TabView.class);
    paihangTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPaihangTabView();
      }
    });
    // The four page views and the pop-up container are bound without listeners, so unbind only
    // nulls them and has nothing to detach.
    target.mScView = Utils.findRequiredViewAsType(source, R.id.view_sc, "field 'mScView'", ShuchengView.class);
    target.mSjView = Utils.findRequiredViewAsType(source, R.id.view_sj, "field 'mSjView'", ShujiaView.class);
    target.mFlView = Utils.findRequiredViewAsType(source, R.id.view_fl, "field 'mFlView'", FenleiView.class);
    target.mPHView = Utils.findRequiredViewAsType(source, R.id.view_ph, "field 'mPHView'", PaihangView.class);
    target.mPopStub = Utils.findRequiredViewAsType(source, R.id.fl_pop_sub, "field 'mPopStub'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerView = null;
    target.mShujiaTabView = null;
    target.mShuchengTabView = null;
    target.mFenleiTabView = null;
    target.mPaihangTabView = null;
    target.mScView = null;
    target.mSjView = null;
    target.mFlView = null;
    target.mPHView = null;
    target.mPopStub = null;

    // Listeners are detached after the fields are cleared. Each one captured target, so removing
    // it drops the tab view's reference to the activity.
    shujiaTabClickView.setOnClickListener(null);
    shujiaTabClickView = null;
    shuchengTabClickView.setOnClickListener(null);
    shuchengTabClickView = null;
    fenleiTabClickView.setOnClickListener(null);
    fenleiTabClickView = null;
    paihangTabClickView.setOnClickListener(null);
    paihangTabClickView = null;
  }
}
