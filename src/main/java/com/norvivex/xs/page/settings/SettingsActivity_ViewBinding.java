/*
 * Connects a SettingsActivity to the views of its layout. The constructor finds nine views by id
 * within source and stores them in the activity's fields, and unbind sets those same fields and
 * the stored target back to null. The two must be used in that order, and unbind works once per
 * binding.
 */
package com.norvivex.xs.page.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.commonViews.TitleView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", TitleView.class);
    target.mSortSv = Utils.findRequiredViewAsType(source, R.id.sv_sort, "field 'mSortSv'", SettingsItemView.class);
    target.mNightSv = Utils.findRequiredViewAsType(source, R.id.sv_night, "field 'mNightSv'", SettingsItemView.class);
    target.mcleanSv = Utils.findRequiredViewAsType(source, R.id.sv_clean, "field 'mcleanSv'", SettingsItemView.class);
    target.mUpgradeSv = Utils.findRequiredViewAsType(source, R.id.sv_upgrade, "field 'mUpgradeSv'", SettingsItemView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionView'", TextView.class);
    target.mWebsiteSv = Utils.findRequiredViewAsType(source, R.id.sv_website, "field 'mWebsiteSv'", SettingsItemView.class);
    // Bound as a plain View, so no type check is made here, unlike the typed lookups around it.
    target.mWebsiteLine = Utils.findRequiredView(source, R.id.view_website_line, "field 'mWebsiteLine'");
    target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.mLogoutBtn, "field 'mLogoutBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSortSv = null;
    target.mNightSv = null;
    target.mcleanSv = null;
    target.mUpgradeSv = null;
    target.mVersionView = null;
    target.mWebsiteSv = null;
    target.mWebsiteLine = null;
    target.mLogoutBtn = null;
  }
}
