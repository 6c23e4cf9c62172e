/*
 * Drives the detail screen, the shelf, the catalogue drawer and search from a launched
 * MainActivity. Each action is followed by idle(), so queued work has finished before the
 * assertions run. detail() starts BookDetailActivity for one book id and returns the activity that
 * main started next.
 */
package com.norvivex.xs

import android.view.View
import android.view.inputmethod.EditorInfo
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.page.read.ReadActivity
import com.norvivex.xs.page.search.SearchActivity
import com.norvivex.xs.prefs.SortTypePrefs
import com.norvivex.xs.utils.ChapterCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailTest : AppTest() {
    private fun detail(main: MainActivity, bookId: Int): BookDetailActivity {
        BookDetailActivity.start(main, bookId)
        return next(main, BookDetailActivity::class.java)
    }

    @Test
    fun collectedBooksShowOnTheShelfInTheSavedOrder() {
        val main = launch(MainActivity::class.java)
        val city = detail(main, 3)
        assertEquals("City Lights", rows(city.mDetailRv)[0])
        city.mCollectView.performClick()
        idle()
        assertEquals("移出书架", city.mCollectView.text)
        // The sleep keeps the two collections apart in time, so the shelf order checked below
        // (book 1's Sword ahead of City) does not rest on two equal moments.
        Thread.sleep(5)
        detail(main, 1).mCollectView.performClick()
        idle()
        main.mShujiaTabView.performClick()
        idle()
        assertEquals(listOf("Sword", "City"), rows(main.mSjView).map { it.substringBefore(' ') })
        // Sort type 2 reverses that order once the tab reloads the shelf. Rows are compared by
        // their first word only.
        SortTypePrefs.setSortType(2)
        main.mShujiaTabView.performClick()
        idle()
        assertEquals(listOf("City", "Sword"), rows(main.mSjView).map { it.substringBefore(' ') })
        // Row 1 is now Sword, so the reader starts with bookId 1.
        tapRow(main.mSjView, 1)
        assertEquals(1, next(main, ReadActivity::class.java).intent.getIntExtra("bookId", 0))
    }

    @Test
    fun catalogueSortsBothWaysAndDownloadFillsTheCache() {
        val book = detail(launch(MainActivity::class.java), 1)
        assertEquals("连载 · 共3章", book.mDrawerStatusTv.text)
        book.mCatalogDrawerLayout.openDrawer(book.mCatalogRv.parent as View)
        idle()
        assertEquals("Chapter 1 The Forge", rows(book.mCatalogRv)[0])
        // Reversing the catalogue puts chapter 3 on top, and tapping that row passes chapter 2,
        // its zero-based index.
        book.mCatalogSortIv.performClick()
        idle()
        assertEquals(listOf("倒序", "Chapter 3 The Road"), listOf(book.mCatalogSortTv.text, rows(book.mCatalogRv)[0]))
        tapRow(book.mCatalogRv, 0)
        assertEquals(2, shadowOf(book).nextStartedActivity.getIntExtra("chapter", 0))
        book.mDownloadTv.performClick()
        idle()
        assertEquals("下载完成", book.mDownloadTv.text)
        // The download leaves chapter index 2 of book 1 in ChapterCache.
        assertEquals("They left", ChapterCache.get(1, null, 2)!!.take(9))
    }

    @Test
    fun searchListsTheServersBooksOrNoData() {
        val main = launch(MainActivity::class.java)
        main.mDrawerView.getChildAt(0).performClick()
        idle()
        val search = next(main, SearchActivity::class.java)
        // Tapping the hit "Moon" lists one result, and tapping that result opens the detail screen
        // for book 2.
        assertEquals(listOf("Sword", "Moon"), rows(search.mHitRv))
        tapRow(search.mHitRv, 1)
        assertEquals(listOf("Moon Over the Lake  Qiu Yu"), rows(search.mRstRv))
        tapRow(search.mRstRv, 0)
        assertEquals(2, next(search, BookDetailActivity::class.java).intent.getIntExtra("bookId", 0))
        search.mSearchContentEt.setText("nothing like it")
        // The query is sent through the editor action, as the keyboard's search key would send it.
        // A query with no match shows mNoDataView and leaves the result list empty.
        search.mSearchContentEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(listOf(View.VISIBLE, 0), listOf(search.mNoDataView.visibility, search.mRstRv.adapter!!.itemCount))
    }
}
