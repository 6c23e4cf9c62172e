/*
 * Opens the website address from the string resources in the embedded web view.
 */
package com.norvivex.xs.page.website

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.commonViews.TitleView

/** The app's website, its links opening inside. */
class WebsiteActivity : BaseActivity() {
    lateinit var mWebsite: WebView
    lateinit var mActivityWebsite: LinearLayout
    lateinit var mTitleView: TitleView

    override fun getLayoutResId() = R.layout.activity_website

    override fun initViews() {
        // With a WebViewClient set, links open in this view instead of going to another app.
        mWebsite.webViewClient = WebViewClient()
        mWebsite.loadUrl(getString(R.string.website))
    }
}
