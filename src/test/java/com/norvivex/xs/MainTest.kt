/*
 * Checks the main screen's four tabs: only the chosen tab's view is visible and selected. The
 * store, ranking and category views fill with loaded books and open the detail or tag screen when
 * a row is tapped.
 */
package com.norvivex.xs

import android.view.View
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.page.tag.TagActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class MainTest : AppTest() {
    @Test
    fun tabClickShowsItsViewOnly() {
        val main = launch(MainActivity::class.java)
        assertEquals(View.VISIBLE, main.mSjView.visibility)
        main.mPaihangTabView.performClick()
        idle()
        // The views are listed as mSjView, mScView, mFlView and mPHView, and the ranking tab shows
        // only the last of them.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), listOf(main.mSjView, main.mScView, main.mFlView, main.mPHView).map { it.visibility })
        assertEquals(true, main.mPaihangTabView.isSelected)
        assertEquals(false, main.mShujiaTabView.isSelected)
    }

    @Test
    fun storeRankingsAndCategoriesComeFromTheServer() {
        val main = launch(MainActivity::class.java)
        main.mShuchengTabView.performClick()
        idle()
        assertEquals(listOf("Sword of the North  Lan Feng", "Moon Over the Lake  Qiu Yu", "Night Market  Su Ling"), rows(main.mScView))
        tapRow(main.mScView, 1)
        assertEquals(2, next(main, BookDetailActivity::class.java).intent.getIntExtra("bookId", 0))
        main.mPaihangTabView.performClick()
        idle()
        // Only the first words of the first three ranking rows are checked; Moon leads here,
        // unlike in the store list.
        assertEquals(listOf("Moon", "Sword", "Night"), rows(main.mPHView).take(3).map { it.substringBefore(' ') })
        main.mFenleiTabView.performClick()
        idle()
        assertEquals(listOf("玄幻", "都市"), rows(main.mFlView))
        tapRow(main.mFlView, 1)
        // Category row 1 is passed on as TagActivity's "category" extra.
        assertEquals("都市", next(main, TagActivity::class.java).intent.getStringExtra("category"))
    }
}
