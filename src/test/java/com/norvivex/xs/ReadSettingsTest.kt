/*
 * Exercises the reader's settings: brightness, font size and spacing, themes with eye shield and
 * night mode, flip style, bookmarks and the book source. Calling openReader() a second time checks
 * that a setting survives reopening.
 */
package com.norvivex.xs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.norvivex.xs.config.FlipStyleConfig
import com.norvivex.xs.config.ThemeBitmaps
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.page.booksource.BookSourceActivity
import com.norvivex.xs.page.read.view.FlowWidget
import com.norvivex.xs.page.read.view.PageWidget
import com.norvivex.xs.page.readsettings.FlipStyleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ReadSettingsTest : AppTest() {
    /**
     * Draws the view into a bitmap of its own size and reads the pixel at (1, 1), which gives the
     * background colour near the top-left corner. The view must already be laid out with a nonzero
     * size, or createBitmap throws.
     */
    private fun colorOnScreen(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(1, 1)

    @Test
    fun brightnessFontAndSpacingAreKeptAndRepaginate() {
        val read = openReader()
        click(read, R.id.tvBookReadSettings)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(read.rlReadAaSet.visibility, read.mLlBookReadBottom.visibility))
        click(read, R.id.ivBrightnessPlus)
        // One tap moves the lightness to 153, and the window brightness is 153 / 255, which is
        // 0.6.
        assertEquals(153, read.seekbarLightness.progress)
        assertEquals(153 / 255f, read.window.attributes.screenBrightness)
        val shown = read.readView!!.pageBean.pageText
        click(read, R.id.tvFontsizePlus)
        click(read, R.id.tvHightsizePlus)
        assertEquals(listOf(20, 10), listOf(ThemePrefs.fontSize, ThemePrefs.lineSpace))
        // A bigger font and wider line spacing fit less text, so the new page text is a strict
        // prefix of the old one.
        assertTrue(shown.startsWith(read.readView!!.pageBean.pageText) && shown != read.readView!!.pageBean.pageText)
        assertEquals(153, openReader().seekbarLightness.progress)
    }

    @Test
    fun themeEyeShieldAndNight() {
        val read = openReader()
        click(read, R.id.tvBookReadSettings)
        tapRow(read.gvTheme, 3)
        assertEquals(3, ThemePrefs.theme)
        assertEquals(ThemeBitmaps.colors[3], colorOnScreen(read.readView!!))
        click(read, R.id.tv_eyeshield)
        assertEquals("护眼 开", read.tvEyeShield.text)
        // The eye shield is checked only by a foreground being set on flReadWidget, not by its
        // colour.
        assertTrue(read.flReadWidget.foreground != null)
        click(read, R.id.tvBookReadMode)
        // Night mode paints with the colour at index ThemePrefs.NIGHT while the theme stays 3. The
        // next line reopens the reader, turns night off and checks the stored theme.
        assertEquals(ThemeBitmaps.colors[ThemePrefs.NIGHT], colorOnScreen(read.readView!!))
        assertEquals(3, openReader().let { ThemePrefs.night = false; ThemePrefs.theme })
    }

    @Test
    fun flipStyleSwapsTheWidgetAtTheSamePlace() {
        val read = openReader()
        click(read, R.id.tv_more_settings)
        val flip = ShadowDialog.getLatestDialog() as FlipStyleDialog
        flip.mPaperTv.performClick()
        idle()
        val view = read.readView!!
        assertTrue(view is PageWidget)
        // This drag turns the paper widget forward within chapter 0, moving the offset past the
        // chapter's start.
        drag(view, 0f, view.width - 10f)
        assertEquals(listOf(0, true), view.pageBean.let { listOf(it.chapter, it.offset > 0) })
        // The same dialog shown again still answers a tap.
        flip.show()
        flip.mScrollTv.performClick()
        idle()
        // The reopened reader also uses FlowWidget, which shows that the flip style was stored.
        assertTrue(read.readView is FlowWidget && openReader().readView is FlowWidget)
    }

    @Test
    fun marksAreAddedJumpedToAndCleared() {
        val read = openReader()
        click(read, R.id.tvBookMark)
        click(read, R.id.tvAddMark)
        assertEquals(listOf("Chapter 1 The Forge  Snow fell on"), rows(read.lvMark))
        // After the page has moved on, tapping the mark brings the offset back to 0.
        drag(read.readView!!, -read.readView!!.height - 10f)
        tapRow(read.lvMark, 0)
        assertEquals(0, read.readView!!.pageBean.offset)
        click(read, R.id.tvClear)
        assertEquals(0, read.lvMark.adapter!!.itemCount)
    }

    @Test
    fun changedSourceIsSavedAndReadFrom() {
        val read = openReader()
        click(read, R.id.iv_more_menu)
        (read.findViewById<View>(R.id.tvRefreshChapter).parent as ViewGroup).getChildAt(2).performClick()
        idle()
        val sources = next(read, BookSourceActivity::class.java)
        val list = sources.findViewById<RecyclerView>(R.id.rv_book_source)
        assertEquals(listOf("qidian  (3)", "biquge  (3)"), rows(list))
        tapRow(list, 1)
        assertEquals("biquge", FlipStyleConfig.getBookSource(1))
        assertEquals(BookSourceActivity.resultOkCode, shadowOf(sources).resultCode)
        // The chosen source is stored for book 1 and its result is handed back to the reader by
        // hand, after which the page text comes from that source.
        shadowOf(read).receiveResult(sources.intent, shadowOf(sources).resultCode, null)
        idle()
        assertEquals("Snow fell for nine days, and the forge never cooled.", read.readView!!.pageBean.pageText)
    }
}
