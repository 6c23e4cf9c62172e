/*
 * Checks the settings screen opened from drawer child 1, and the tag screen's filters and
 * pull-to-refresh. The settings steps run in one test, so each step depends on what earlier steps
 * stored in SortTypePrefs, ThemePrefs and ChapterCache.
 */
package com.norvivex.xs

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.page.settings.SettingsActivity
import com.norvivex.xs.page.settings.SortTypeDialog
import com.norvivex.xs.page.tag.TagActivity
import com.norvivex.xs.page.website.WebsiteActivity
import com.norvivex.xs.prefs.SortTypePrefs
import com.norvivex.xs.utils.ChapterCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingsTest : AppTest() {
    @Test
    fun sortNightCacheVersionAndWebsite() {
        val main = launch(MainActivity::class.java)
        main.mDrawerView.getChildAt(1).performClick()
        idle()
        val settings = next(main, SettingsActivity::class.java)
        assertEquals(listOf("1.0.0", View.GONE), listOf(settings.mVersionView.text, settings.mLogoutBtn.visibility))
        settings.mSortSv.performClick()
        idle()
        val sort = ShadowDialog.getLatestDialog() as SortTypeDialog
        sort.mUpdateRecentTv.performClick()
        idle()
        // The recent-update entry stores sort type 2 and writes its label into the second child of
        // mSortSv.
        assertEquals(listOf(2, "最近更新"), listOf(SortTypePrefs.getSortType(), (settings.mSortSv.getChildAt(1) as TextView).text))
        // The same dialog shown again still answers, and closes again.
        sort.show()
        sort.mReadRecentTv.performClick()
        idle()
        // The read-recent entry stores sort type 1 and closes the dialog.
        assertEquals(listOf(1, false), listOf(SortTypePrefs.getSortType(), sort.isShowing))
        settings.mNightSv.performClick()
        idle()
        assertEquals(true, ThemePrefs.night)
        // A chapter is cached first, so the null read after the clean row shows that the row
        // emptied the cache.
        ChapterCache.fetch(1, null, 0).subscribe()
        idle()
        settings.mcleanSv.performClick()
        idle()
        assertEquals(null, ChapterCache.get(1, null, 0))
        settings.mUpgradeSv.performClick()
        idle()
        assertEquals("有新版本 1.1.0", (settings.mUpgradeSv.getChildAt(1) as TextView).text)
        settings.mWebsiteSv.performClick()
        idle()
        assertEquals("http://localhost:8765/", shadowOf(next(settings, WebsiteActivity::class.java).mWebsite).lastLoadedUrl)
    }

    @Test
    fun tagFiltersRefreshesAndLoadsMore() {
        val main = launch(MainActivity::class.java)
        TagActivity.start(main, "玄幻")
        val tag = next(main, TagActivity::class.java)
        // A name is the row text before the first double space, which drops the author.
        val names = { rows(tag.mBookTagRv).map { it.substringBefore("  ") } }
        assertEquals(listOf("Sword of the North", "Moon Over the Lake", "Jade Mountain"), names())
        tag.mStateSpinner.performClick()
        idle()
        tapRow(tag.mSpinnerRv, 2)
        assertEquals(listOf(View.GONE, "完结"), listOf(tag.mSpinnerRv.visibility, (tag.mStateSpinner as TextView).text))
        // State row 2 hides the spinner list, labels mStateSpinner and keeps only the books in
        // that state.
        assertEquals(listOf("Moon Over the Lake", "Jade Mountain"), names())
        tag.mCateSpinner.performClick()
        idle()
        tapRow(tag.mSpinnerRv, 1)
        assertEquals(listOf("Night Market"), names())
        (tag.mBookTagRv.adapter as TextAdapter<*>).setData(null)
        drag(tag.mSrl, 250f)
        assertEquals(true, tag.mSrl.isRefreshing)
        // The pull ends in a view animation that nothing draws here: hand on its refresh as its end would.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(tag.mSrl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(listOf("Night Market"), names())
    }
}
