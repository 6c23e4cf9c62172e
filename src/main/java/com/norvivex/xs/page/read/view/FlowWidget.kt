/*
 * Reading view that scrolls pages vertically as a continuous strip instead of flipping them. Two
 * page bitmaps are stacked, the first drawn at mCurrentPageScrollY and the second one screen
 * height below it. Finger moves and Scroller flings both turn into a new offset that goes through
 * handleScroll. When the offset leaves the range (-mScreenHeight, 0], handleScroll shifts it by
 * one screen height, moves pageBean forward or back, and redraws both canvases so the join looks
 * seamless. onLoadPage must run first, because scrolling does nothing until it sets isPrepare.
 */
package com.norvivex.xs.page.read.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import com.norvivex.xs.XsApp
import com.norvivex.xs.bean.BookCatalogs
import com.norvivex.xs.config.ThemeBitmaps
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.subscriber.BaseSubscriber
import com.norvivex.xs.utils.LogUtil
import com.norvivex.xs.utils.ToastUtil
import rx.Observable
import kotlin.math.abs

/**
 * @Description: 上下滑动控件
 */
class FlowWidget(context: Context?, bookId: Int, bookSource: String?, bookCatalogs: List<BookCatalogs.BookCatalog>?, listener: OnReadStateChangeListener?)
    : BaseReadView(context, bookId, bookSource, bookCatalogs, listener) {

    private val tag = "FlowWidget"
    // 记录当前控件滚动的y轴
    var mCurrentPageScrollY = 0f
    // 手指点下的坐标
    var mStartX = 0f
    /**
     * The start coordinates only serve to tell a tap from a drag on release, while mLastY drives
     * the actual scrolling.
     */
    var mStartY = 0f
    // 上一次移动的坐标
    var mLastY = 0f

    /**
     * 惯性滑动相关
     */
    // 实例化滑速度检测器
    var mVelocityTracker: VelocityTracker? = null
    // 惯性滑动相关
    // 允许执行一个惯性滑动的最大速度
    private val maxFlingVelocity = ViewConfiguration.get(XsApp.getInstance()).scaledMaximumFlingVelocity.toFloat()
    // 允许执行一个惯性滑动的最小速度
    private val minFlingVelocity = ViewConfiguration.get(XsApp.getInstance()).scaledMinimumFlingVelocity.toFloat()
    // 触发移动事件的最短距离，如果小于这个距离就不触发移动控件
    private val touchSlop = ViewConfiguration.get(XsApp.getInstance()).scaledTouchSlop

    // 记录上一次滚动的最后的位置
    var mLastAnimY = 0

    // 分割线
    var mPageLine: GradientDrawable? = null

    override fun onPause() {

    }

    override fun onReady() {

    }

    override fun onPageChanged() {

    }

    override fun onTouchPointChanged(x: Float, y: Float) {

    }

    /**
     * Turns the Scroller's absolute position into a per-frame delta, because handleScroll works on
     * the offset from the current page. For example, a fling whose currY goes 0, 120, 200 adds 120
     * and then 80.
     */
    override fun computeScroll() {
        // 重写这个方法，当UI线程遍历到这个view的时候，根据返回true判断动画没有执行完，从而继续刷新，绘制
        if (mScroller.computeScrollOffset()) {
            // 如果 lastAnimY 为 0 ，才重置
            if (0 == mLastAnimY) {
                // Zero marks a new animation and rebases to startY. The flings started in
                // onTouchEvent always begin at 0, so this rebase never changes the delta.
                mLastAnimY = mScroller.startY
            }
            // 在这里求出差值
            val dy = mScroller.currY - mLastAnimY
            val scrollY = mCurrentPageScrollY + dy.toFloat()
            handleScroll(scrollY)
            // 重置lastAnimY
            mLastAnimY = mScroller.currY
        } else {
            // The reset once the Scroller stops lets the next fling start from its own startY.
            mLastAnimY = 0
        }
    }

    /**
     * With mScreenHeight 1920, an offset of -500 is stored as is. An offset of 300 with a previous
     * page available becomes -1620, which shows that page's bottom 300 px above the old one. An
     * offset of -2000 with a next page available becomes -80.
     */
    private fun handleScroll(scrollY: Float) {
        if (!isPrepare) {
            return
        }
        // 如果在qi始范围，则直接标注当前的位移
        if (scrollY <= 0 && scrollY > -mScreenHeight) {
            mCurrentPageScrollY = scrollY
            postInvalidate()
            return
        }
        if (scrollY > 0) {
            // 显示上一页
            if (pageBean.hasPrePage()) {
                // 上一页存在
                mCurrentPageScrollY = scrollY - mScreenHeight
                // 处理，无缝连接翻页
                pageBean.drawPage(mNextPageCanvas, isFlowing())
                // 处理，图片加载
                if (BookStatus.LOAD_SUCCESS == pageBean.prePage()) {
                    // The old current page was just copied into the next canvas below. After
                    // stepping back, the previous page fills the current canvas above it, and if
                    // prePage does not report LOAD_SUCCESS the current canvas keeps its old
                    // content.
                    pageBean.drawPage(mCurrentPageCanvas, isFlowing())
                }
                postInvalidate()
            } else {
                // At the first page the Scroller is frozen where it stands, and
                // mCurrentPageScrollY is left unchanged, so the content cannot move past the top.
                ToastUtil.show("\u6ca1\u6709\u4e0a\u4e00\u9875\u5566")
                // 上一页不存在了
                if (!mScroller.isFinished) {
                    // 停在当前位置
                    mScroller.setFinalY(mScroller.currY)
                    // 中断滑动
                    mScroller.abortAnimation()
                }
            }
        } else if (scrollY <= -mScreenHeight) {
            // 显示下一页
            if (pageBean.hasNextPage()) {
                // nextPage runs twice here. The first call reaches the page that becomes current
                // and draws it into the current canvas, and the second reaches the one after it to
                // fill the next canvas.
                mCurrentPageScrollY = scrollY + mScreenHeight
                // 处理，不管进度加载成功没成功，先处理资源
                if (BookStatus.LOAD_SUCCESS == pageBean.nextPage()) {
                    // 处理，无缝连接翻页
                    pageBean.drawPage(mCurrentPageCanvas, isFlowing())
                    // 处理，图片加载
                    if (BookStatus.LOAD_SUCCESS == pageBean.nextPage()) {
                        pageBean.drawPage(mNextPageCanvas, isFlowing())
                        // 在绘制的线程中将页码退回当前页
                        Observable.just(null)
                                .doOnNext {
                                    // With no scheduler, this runs synchronously inside subscribe
                                    // and undoes the second nextPage, so pageBean points at the
                                    // visible current page again.
                                    pageBean.prePage()
                                }
                                .subscribe(BaseSubscriber<Any?>())
                    } else {
                        // 处理，图片加载
                        pageBean.drawLoadingPage(mNextPageCanvas)
                    }
                    // If the first nextPage does not succeed, neither canvas is redrawn, even
                    // though the offset has already been shifted.
                    postInvalidate()
                }
            } else {
                // The last page is handled like the first one: a toast is shown, the fling is
                // stopped, and the offset stays unchanged.
                ToastUtil.show("\u6ca1\u6709\u4e0b\u4e00\u9875\u5566")
                if (!mScroller.isFinished) {
                    // 停在当前位置
                    mScroller.setFinalY(mScroller.currY)
                    // 中断滑动
                    mScroller.abortAnimation()
                }
            }
        }
    }

    /**
     * 记录手指滑动坐标
     */
    private fun caputeVelocity(event: MotionEvent?) {
        // The tracker is created lazily on the first event of a gesture and recycled on up or
        // cancel, so each gesture gets a fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
    }

    /**
     * 重置属性
     */
    private fun resetProperty() {
        mStartX = 0f
        mStartY = 0f
        mLastY = 0f
    }


    /**
     * 回收速度检测器
     */
    private fun recycleVelocityTracker() {
        mVelocityTracker?.recycle()
        mVelocityTracker = null
    }

    /**
     * The tracker is fed before the switch, so the up event also counts toward velocity. Returning
     * true keeps the whole gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        caputeVelocity(event)
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 当按下屏幕的时候
                // 记录按下的坐标
                mStartX = event!!.x
                mStartY = event.y
                // 记录移动时候的
                mLastY = event.y
                // 手指再次按下了，滚动被停止
                if (!mScroller.isFinished) {
                    // Touching the screen during a fling stops it, and computeScroll then finds
                    // the Scroller finished and resets mLastAnimY.
                    mScroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 正在移动时
                // 移动的y轴坐标
                val scrollY = mCurrentPageScrollY + event!!.y - mLastY
                // 处理移动逻辑
                handleScroll(scrollY)
                // Only the step since the last move is added each time. For example, moving from y
                // 800 to 760 adds -40, which scrolls toward the next page.
                mLastY = event.y
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val x = event!!.x - mStartX
                val y = event.y - mStartY
                // Staying within touchSlop on both axes counts as a page click and starts no
                // fling.
                if (abs(x) < touchSlop && abs(y) < touchSlop) {
                    // 单击
                    mListener?.onPageClick()
                } else {
                    //处理滑动
                    // 1000为时间分隔单位，及监听每秒速度，还可以设置如500，监听每0.5秒速度，maxFlingVelocity为最大速度
                    mVelocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                    // 监听整个控件在Y轴的速度。正数为向下速度，负数为向上速度。（X轴速度亦同理）
                    val velocity: Int = mVelocityTracker?.yVelocity?.toInt() ?: 0
                    // 监测是否达到最小滑行速度
                    val isFling = Math.abs(velocity) > minFlingVelocity
                    // 如果达到最小滑行速度就执行惯性滑动
                    if (isFling) {
                        // The fling starts at 0 and is bounded at two screen heights either way,
                        // so one fling moves at most two pages. A positive, downward velocity
                        // raises the offset toward the previous page.
                        mScroller.fling(0, 0, 0, velocity, 0, 0, -mScreenHeight * 2, mScreenHeight * 2)
                    }
                }
                // 重置属性
                resetProperty()
                // 回收速度检测器
                recycleVelocityTracker()
            }
        }
        return true
    }

    /**
     * Only stores the bitmaps and does not redraw, so callers trigger drawing themselves.
     */
    override fun setBitmaps(prePageBitmap: Bitmap?, nextPageBitmap: Bitmap?) {
        this.mPrePageBitmap = prePageBitmap
        this.mNextPageBitmap = nextPageBitmap
    }

    /**
     * The background changes only when ThemeBitmaps has a bitmap for the theme. Both canvases are
     * redrawn only once the page has been prepared.
     */
    override fun setTheme(theme: Int) {
        stopLoadPageByProgressRunnable()
        val bitmap = ThemeBitmaps.getBitmap(theme)
        if (null != bitmap) {
            pageBean.setBgBitmap(bitmap)
            if (isPrepare) {
                pageBean.drawPage(mCurrentPageCanvas, isFlowing())
                pageBean.drawPage(mNextPageCanvas, isFlowing())
                this.postInvalidate()
            }
        }
        // Only the day themes below night are persisted. Night is applied but not saved.
        if (theme < ThemePrefs.NIGHT) {
            ThemePrefs.getInstance().saveTheme(theme)
        }
    }

    override fun onStart() {

    }

    /**
     * The false here is what drawPage receives from every call in this class.
     */
    override fun isFlowing(): Boolean {
        return false
    }

    /**
     * Runs only until isPrepare is set. The prePage argument is the key used to look up the
     * background in ThemeBitmaps.
     */
    override fun onLoadPage(prePage: Int, curPage: Int, position: IntArray) {
        if (isPrepare) {
            return
        }
        try {
            // 准备资源
            pageBean.setBgBitmap(ThemeBitmaps.getBitmap(prePage))
            // 判断是否加载出来，或者有内容
            if (pageBean.openBook(curPage, position) == 0) {
                mListener!!.onChapterLoadFailure(curPage)
                return
            }
            // 处理，无缝连接翻页
            pageBean.drawPage(mCurrentPageCanvas, isFlowing())
            // 处理，图片加载
            if (pageBean.hasNextPage()) {
                // Steps forward to render the following page into the next canvas, then steps back
                // so pageBean stays on curPage.
                pageBean.nextPage()
                pageBean.drawPage(mNextPageCanvas, isFlowing())
                pageBean.prePage()
            }
            // 创建分割线
            mPageLine = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xaa666666.toInt(), 0x00666666))
            // The divider is a 2 px strip along the bottom edge, for example rows 1918 to 1920 on
            // a 1920 px screen.
            mPageLine?.setBounds(0, mScreenHeight - 2, mScreenWidth, mScreenHeight)
            postInvalidate()
        } catch (e: Exception) {
            LogUtil.log(e.toString())
        }
        // This is set even after a caught exception, so later calls return at once. Only the
        // openBook failure path leaves it false.
        isPrepare = true
    }


    override fun drawPageLine(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        try {
            // The divider is painted into mCurrentPageCanvas rather than the view canvas, and then
            // the first bitmap is drawn at the scroll offset. Exceptions, such as from a missing
            // bitmap, are swallowed.
            mPageLine?.draw(mCurrentPageCanvas)
            canvas.drawBitmap(mPrePageBitmap, 0f, mCurrentPageScrollY, null)
        } catch (e: Exception) {
        }
    }

    override fun drawOverlay(canvas: Canvas?) {

    }

    override fun drawNextPage(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        try {
            // The second bitmap sits one screen height below the first; for example, an offset of
            // -500 on a 1920 px screen places it at 1420.
            canvas.drawBitmap(mNextPageBitmap, 0f, mCurrentPageScrollY + mScreenHeight, null)
        } catch (e: Exception) {

        }
    }

    override fun drawCurrentPage(canvas: Canvas?) {
        try {
            // Any exception while drawing the content is swallowed, so drawing never throws out of
            // this method.
            pageBean.drawContent(canvas, true)
        } catch (e: Exception) {

        }
    }
}
