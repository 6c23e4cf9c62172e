package com.norvivex.xs

import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.page.read.ReadActivity
import com.norvivex.xs.utils.ChapterCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

@Config(qualifiers = "w240dp-h320dp")
class ReadTest : AppTest() {
    private fun open(): ReadActivity {
        val main = launch(MainActivity::class.java)
        ReadActivity.start(main, 1)
        return next(main, ReadActivity::class.java)
    }

    private fun touch(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, time, y) in listOf(Triple(MotionEvent.ACTION_DOWN, t, 100f), Triple(MotionEvent.ACTION_MOVE, t + 100, 100 + dy), Triple(MotionEvent.ACTION_UP, t + 2000, 100 + dy))) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, time, action, 100f, y, 0))
        }
        idle()
    }

    @Test
    fun scrollsPageByPageIntoTheNextChapterAndBackAndKeepsThePlace() {
        val read = open()
        val view = read.readView!!
        val page = view.pageBean
        assertEquals(0, page.chapter)
        assertTrue(page.pageText.startsWith("Snow fell"))
        val pages = page.pageCount
        assertTrue(pages > 1)
        touch(view, -view.height - 10f)
        assertEquals(listOf(0, true), listOf(page.chapter, page.offset > 0))
        repeat(pages - 1) { touch(view, -view.height - 10f) }
        assertEquals(1, page.chapter)
        assertTrue(page.pageText.startsWith("The stranger"))
        touch(view, view.height + 10f)
        assertEquals(0, page.chapter)
        close(read)
        assertEquals(page.offset, open().readView!!.pageBean.offset)
    }

    @Test
    fun tapTogglesTheMenusAndTheTocJumps() {
        val read = open()
        touch(read.readView!!, 0f)
        assertEquals(View.VISIBLE, read.mLlBookReadTop.visibility)
        touch(read.readView!!, 0f)
        assertEquals(View.GONE, read.mLlBookReadBottom.visibility)
        read.mFullScreenMenu.performClick()
        idle()
        assertEquals(View.VISIBLE, read.mLlBookReadTop.visibility)
        read.mLlBookReadToc.performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        assertEquals(2, read.readView!!.pageBean.chapter)
        assertEquals("Chapter 3 The Road", read.mTvBookReadTocTitle.text)
    }

    @Test
    fun refreshReportDownloadAndSpeak() {
        val read = open()
        ChapterCache.clear()
        read.findViewById<View>(R.id.tvRefreshChapter).performClick()
        idle()
        assertTrue(ChapterCache.get(1, null, 0)!!.startsWith("Snow fell"))
        read.findViewById<View>(R.id.tvReportWrong).performClick()
        idle()
        assertEquals("已报错", ShadowToast.getTextOfLatestToast())
        read.findViewById<View>(R.id.tvBookReadDownload).performClick()
        idle()
        assertEquals("下载 3/3", read.mTvDownloadProgress.text)
        read.findViewById<View>(R.id.tvBookSpeakRead).performClick()
        idle()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(read.readView!!.pageBean.pageText, speech.lastSpokenText)
    }
}
