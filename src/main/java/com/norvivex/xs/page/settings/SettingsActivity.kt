/*
 * Shows each setting's current value and changes it on tap. Shelf order and night mode are read
 * back through showValues after each change, so their rows follow the stored preferences. Clearing
 * the cache deletes the chapter files and shows a toast. The update row asks the server for the
 * latest version and compares it with the installed version name, and the website row opens
 * WebsiteActivity.
 */
package com.norvivex.xs.page.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Version
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.page.website.WebsiteActivity
import com.norvivex.xs.prefs.SortTypePrefs
import com.norvivex.xs.subscriber.BaseSubscriber
import com.norvivex.xs.utils.ChapterCache
import com.norvivex.xs.utils.ToastUtil

/** Shelf order, night mode, the chapter cache, the version and the website. */
class SettingsActivity : BaseActivity() {
    lateinit var mTitleView: TitleView
    lateinit var mSortSv: SettingsItemView
    lateinit var mNightSv: SettingsItemView
    lateinit var mcleanSv: SettingsItemView
    lateinit var mUpgradeSv: SettingsItemView
    lateinit var mVersionView: TextView
    lateinit var mWebsiteSv: SettingsItemView
    lateinit var mWebsiteLine: View
    lateinit var mLogoutBtn: TextView

    /**
     * Read from the package manager each time it is used.
     */
    private val version get() = packageManager.getPackageInfo(packageName, 0).versionName

    override fun getLayoutResId() = R.layout.activity_settings

    override fun initViews() {
        mVersionView.text = version
        showValues()
        // The dialog calls back after a choice, and showValues then redraws the sort row.
        mSortSv.setOnClickListener { SortTypeDialog(this).apply { setSortTypeListener { showValues() } }.show() }
        mNightSv.setOnClickListener {
            ThemePrefs.night = !ThemePrefs.night
            showValues()
        }
        mcleanSv.setOnClickListener {
            ChapterCache.clear()
            ToastUtil.show(getString(R.string.cache_cleaned))
        }
        mUpgradeSv.setOnClickListener {
            ApiManager.getInstance().getLatestVersion().subscribe(object : BaseSubscriber<Version>() {
                // Compares version names as plain strings. An equal name shows the latest label;
                // any other name is shown in the new-version text.
                override fun onSuccess(bean: Version?) =
                        mUpgradeSv.setValue(if (bean!!.version == version) getString(R.string.latest) else getString(R.string.new_version, bean.version))
            })
        }
        mWebsiteSv.setOnClickListener { startActivity(Intent(this, WebsiteActivity::class.java)) }
    }

    private fun showValues() {
        // Sort type 2 shows as by update. Any other value, including the default 1, shows as by
        // read.
        mSortSv.setValue(getString(if (SortTypePrefs.getSortType() == 2) R.string.sort_update else R.string.sort_read))
        mNightSv.setValue(getString(if (ThemePrefs.night) R.string.on else R.string.off))
    }
}
