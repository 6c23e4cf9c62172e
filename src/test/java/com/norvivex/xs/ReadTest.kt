/*
 * Covers reading itself: turning pages across chapters and back, the menus and table of contents,
 * and the refresh, report, download and speech buttons. Chapter indexes are zero-based, and
 * pageBean is checked after each gesture.
 */
package com.norvivex.xs

import android.speech.tts.TextToSpeech
import android.view.View
import com.norvivex.xs.utils.ChapterCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler

class ReadTest : AppTest() {
    @Test
    fun scrollsPageByPageIntoTheNextChapterAndBackAndKeepsThePlace() {
        val read = openReader()
        val view = read.readView!!
        val page = view.pageBean
        assertEquals(0, page.chapter)
        assertTrue(page.pageText.startsWith("Snow fell"))
        // More than one page is needed so that the first drag stays inside chapter 0.
        val pages = page.pageCount
        assertTrue(pages > 1)
        // The turn settles the page on the thread that draws: background work here waits until asked.
        RxJavaHooks.setOnIOScheduler { TestScheduler() }
        drag(view, -view.height - 10f)
        immediateIo()
        assertEquals(listOf(0, true), listOf(page.chapter, page.offset > 0))
        // One drag plus pages - 1 more go past chapter 0's last page. For example, with 3 pages,
        // drags 1 and 2 reach pages 2 and 3, and drag 3 opens chapter 1.
        repeat(pages - 1) { drag(view, -view.height - 10f) }
        assertEquals(1, page.chapter)
        assertTrue(page.pageText.startsWith("The stranger"))
        drag(view, view.height + 10f)
        assertEquals(0, page.chapter)
        close(read)
        // The offset held when the reader closed is restored when it reopens.
        assertEquals(page.offset, openReader().readView!!.pageBean.offset)
    }

    @Test
    fun tapTogglesTheMenusAndTheTocJumps() {
        val read = openReader()
        // A zero drag acts as a tap: the first one shows the top menu, and the second hides the
        // bottom menu.
        drag(read.readView!!, 0f)
        assertEquals(View.VISIBLE, read.mLlBookReadTop.visibility)
        drag(read.readView!!, 0f)
        assertEquals(View.GONE, read.mLlBookReadBottom.visibility)
        click(read, R.id.iv_full_screen_menu)
        assertEquals(View.VISIBLE, read.mLlBookReadTop.visibility)
        click(read, R.id.llBookReadToc)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        assertEquals(2, read.readView!!.pageBean.chapter)
        assertEquals("Chapter 3 The Road", read.mTvBookReadTocTitle.text)
    }

    @Test
    fun refreshReportDownloadAndSpeak() {
        val read = openReader()
        ChapterCache.clear()
        click(read, R.id.tvRefreshChapter)
        // Refreshing refills the cleared cache with chapter index 0 of book 1.
        assertTrue(ChapterCache.get(1, null, 0)!!.startsWith("Snow fell"))
        click(read, R.id.tvReportWrong)
        assertEquals("已报错", ShadowToast.getTextOfLatestToast())
        click(read, R.id.tvBookReadDownload)
        // Progress is shown as done over total, here all 3 chapters.
        assertEquals("下载 3/3", read.mTvDownloadProgress.text)
        click(read, R.id.tvBookSpeakRead)
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The init listener is called by hand with SUCCESS, after which the current page is
        // spoken. A second tap on the same button shuts the engine down.
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(read.readView!!.pageBean.pageText, speech.lastSpokenText)
        click(read, R.id.tvBookSpeakRead)
        assertTrue(speech.isShutdown)
    }
}
