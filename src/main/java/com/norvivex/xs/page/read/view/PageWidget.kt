/*
 * A read widget without animation. Each turn redraws the current-page bitmap through PageFactory
 * and invalidates, and onDraw only copies that bitmap to the screen. Touch is judged when the
 * finger lifts: a horizontal move beyond the touch slop is a swipe, and otherwise the third of the
 * width that was tapped decides. Turns are ignored until onLoadPage has drawn a first page.
 */
package com.norvivex.xs.page.read.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.norvivex.xs.bean.BookCatalogs
import com.norvivex.xs.config.ThemeBitmaps
import com.norvivex.xs.config.ThemePrefs
import kotlin.math.abs

/**
 * The read widget of the paper and emulation styles: a whole page turns on a tap on the left or
 * right third, or on a horizontal swipe; a tap in the middle is a page click.
 */
class PageWidget(context: Context, bookId: Int, bookSource: String?, bookCatalogs: List<BookCatalogs.BookCatalog>, listener: OnReadStateChangeListener)
    : BaseReadView(context, bookId, bookSource, bookCatalogs, listener) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX
                when {
                    // A swipe takes priority over the tap zones, and a swipe to the left (dx below
                    // 0) goes forward. On a 300-pixel-wide view, a still tap below 100 goes back,
                    // one above 200 goes forward, and one in between is a page click.
                    abs(dx) > touchSlop -> turn(dx < 0)
                    event.x < mScreenWidth / 3 -> turn(false)
                    event.x > mScreenWidth * 2 / 3 -> turn(true)
                    else -> mListener.onPageClick()
                }
            }
        }
        // Consumes every event, so the lift is delivered after the down.
        return true
    }

    private fun turn(forward: Boolean) {
        // Redraws only when the factory moved. On LOADING or at the end of the book, the old page
        // stays on screen.
        if (isPrepare && BookStatus.LOAD_SUCCESS == if (forward) pageBean.nextPage() else pageBean.prePage()) {
            pageBean.drawPage(mCurrentPageCanvas, false)
            invalidate()
        }
    }

    override fun onLoadPage(theme: Int, chapter: Int, position: IntArray) {
        // Once a page is shown, a load posted again does nothing.
        if (isPrepare) return
        pageBean.setBgBitmap(ThemeBitmaps.getBitmap(theme))
        // On failure isPrepare stays false, so touches are ignored and a later posted load can try
        // again.
        if (pageBean.openBook(chapter, position) == 0) {
            mListener.onChapterLoadFailure(chapter)
            return
        }
        pageBean.drawPage(mCurrentPageCanvas, false)
        isPrepare = true
        invalidate()
    }

    override fun setTheme(theme: Int) {
        pageBean.setBgBitmap(ThemeBitmaps.getBitmap(theme))
        // With no page open there is nothing to repaint yet. The new background shows at the first
        // page drawn.
        if (isPrepare) pageBean.drawPage(mCurrentPageCanvas, false)
        invalidate()
        // Only themes below ThemePrefs.NIGHT are saved.
        if (theme < ThemePrefs.NIGHT) ThemePrefs.getInstance().saveTheme(theme)
    }

    override fun drawCurrentPage(canvas: Canvas) = canvas.drawBitmap(mPrePageBitmap, 0f, 0f, null)

    override fun drawNextPage(canvas: Canvas) {}

    override fun drawPageLine(canvas: Canvas) {}

    override fun drawOverlay(canvas: Canvas) {}

    override fun onPause() {}

    override fun onReady() {}

    override fun onPageChanged() {}

    override fun onTouchPointChanged(x: Float, y: Float) {}

    override fun setBitmaps(prePageBitmap: Bitmap?, nextPageBitmap: Bitmap?) {}

    override fun isFlowing() = false

    override fun onStart() {}
}
