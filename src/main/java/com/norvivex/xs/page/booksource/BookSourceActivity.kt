/*
 * Lets the reader pick another source for a book and reports the outcome to the calling activity
 * as a result code. The caller launches it through start, which packs the book id and current
 * source into the intent. getLayoutResId reads those extras back, and initViews then builds the
 * adapter from them, so that order matters. loadData fetches the list of sources for the book and
 * passes its rows to the adapter. A selection, the title's left button and the back key all end in
 * finishWithResult, and only a source that differs from the stored one is saved and returns
 * resultOkCode.
 */
package com.norvivex.xs.page.booksource

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.BookSources
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.config.FlipStyleConfig
import com.norvivex.xs.subscriber.BaseSubscriber

/**
 * @Description: 换源
 */
class BookSourceActivity : BaseActivity() {

    companion object {
        private val bookIdKey = "BOOK_ID"
        private val bookSourceKey = "BOOK_SOURCE"
        /**
         * resultOkCode means a different source was saved and resultCancelCode means nothing
         * changed; callers compare against these values rather than the platform result constants.
         */
        val resultOkCode = 100
        val resultCancelCode = -100
        /**
         * The activity is started for a result, so the caller's onActivityResult receives one of
         * the two codes under requestCode. The transition slides this screen in from the right
         * while the caller stays in place.
         */
        fun start(context: Activity, requestCode: Int, bookId: Int?, bookSource: String?) {
            val intent = Intent(context, BookSourceActivity::class.java)
            with(intent) {
                putExtra(bookIdKey, bookId)
                putExtra(bookSourceKey, bookSource)
            }
            context.startActivityForResult(intent, requestCode)
            context.overridePendingTransition(R.anim.in_from_right, R.anim.stay_300)
        }
    }

    private var titleView: TitleView? = null
    private var recyclerView: RecyclerView? = null
    var adapter: BookSourceAdapter? = null
        private set
    private var bookId: Int? = null// 书id
    private var bookSource: String? = null// 书源


    /**
     * The code is set before finish so that it reaches the caller, and the overridden finish plays
     * the slide-out animation.
     */
    fun finishWithResult(code: Int) {
        setResult(code)
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_300, R.anim.out_to_right)
    }

    override fun getLayoutResId(): Int {
        // This is the earliest hook that reads the extras, and initViews relies on bookId already
        // being set here. When the extra is missing, bookId falls back to 1.
        bookId = intent.getIntExtra(bookIdKey, 1)
        bookSource = intent.getStringExtra(bookSourceKey)
        return R.layout.dialog_book_source
    }


    override fun initViews() {
        recyclerView = findViewById(R.id.rv_book_source)
        titleView = findViewById(R.id.view_title)
        // getIntExtra always returns an Int, so bookId is non-null by this point.
        adapter = BookSourceAdapter(this, bookId!!, bookSource)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter?.setSourceListener(object : BookSourceAdapter.SourceListener {
            override fun onSourceSelected(bookId: Int, bookSource: String?) {
                // A null source from the adapter is ignored, and the screen stays open.
                bookSource?.let {
                    // Choosing the source already stored for this book counts as a cancel, so the
                    // caller has nothing to reload.
                    if (it == FlipStyleConfig.getBookSource(bookId)) {
                        finishWithResult(resultCancelCode)
                    } else {
                        FlipStyleConfig.saveBookSource(bookId, it)
                        finishWithResult(resultOkCode)
                    }
                }
            }
        })
        titleView?.setOnClickLeftListener(object : TitleView.LeftClickListener {
            override fun onLeftClick() {
                finishWithResult(resultCancelCode)
            }
        })
    }

    /**
     * hideLoading sits in onResult, which carries both a success flag and an error, so the loader
     * is closed on failure as well as success.
     */
    override fun loadData() {
        showLoading()
        ApiManager.getInstance().getBookSources(bookId)
                .subscribe(object : BaseSubscriber<BookSources>() {

                    override fun onSuccess(bean: BookSources?) {
                        super.onSuccess(bean)
                        // A null bean or null rows are passed to setData unchanged.
                        adapter?.setData(bean?.rows)
                    }

                    override fun onResult(success: Boolean, bean: BookSources?, error: Throwable?) {
                        super.onResult(success, bean, error)
                        hideLoading()
                    }
                })
    }

    /**
     * Back is turned into an explicit cancel result before the default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finishWithResult(resultCancelCode)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
