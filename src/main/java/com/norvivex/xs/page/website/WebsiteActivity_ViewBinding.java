/*
 * Links a WebsiteActivity to three views of its layout, the web view, the root LinearLayout and
 * the title, by finding each by id within source. unbind clears those fields and the stored
 * target, and a repeated unbind throws.
 */
package com.norvivex.xs.page.website;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivex.xs.R;
import com.norvivex.xs.commonViews.TitleView;

public class WebsiteActivity_ViewBinding implements Unbinder {
  private WebsiteActivity target;

  public WebsiteActivity_ViewBinding(WebsiteActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of a different
    // type.
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.ww_website, "field 'mWebsite'", WebView.class);
    target.mActivityWebsite = Utils.findRequiredViewAsType(source, R.id.activity_website, "field 'mActivityWebsite'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    WebsiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebsite = null;
    target.mActivityWebsite = null;
    target.mTitleView = null;
  }
}
