/*
 * Lists one category's books, fetched page by page from the server, with two spinners that share
 * one options list. The category comes from the intent that start builds. Choosing in a spinner
 * changes the category or state and reloads page 1, and pull-to-refresh also reloads page 1.
 * Loading more asks for the following page only while the server says there is more and no load is
 * running. Page 1 replaces the list and later pages are appended. The category options arrive from
 * the server in loadData and stay empty until then.
 */
package com.norvivex.xs.page.tag

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Book
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Words
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.subscriber.BaseSubscriber

/** A category's books, filtered by category and state, a page at a time. */
class TagActivity : BaseActivity() {

    companion object {
        /**
         * Puts the category under the "category" extra, which initViews reads back.
         */
        fun start(context: Context, category: String) =
                context.startActivity(Intent(context, TagActivity::class.java).putExtra("category", category))
    }

    lateinit var mTitleView: TitleView
    lateinit var mBookTagRv: RecyclerView
    lateinit var mSrl: RefreshLoadLayout
    lateinit var mCateSpinner: View
    lateinit var mCateSpinnerIv: ImageView
    lateinit var mStateSpinner: View
    lateinit var mStateSpinnerIv: ImageView
    lateinit var mSpinnerRv: RecyclerView

    private var category: String? = null
    /** Null for every state: the first of the state options. */
    private var state: String? = null
    private var categories: List<String> = listOf()
    /**
     * The last page that loaded. It changes only when an answer arrives.
     */
    private var page = 1
    /**
     * The server's flag from the last answer. It is false until the first page arrives, so nothing
     * more is requested before then.
     */
    private var more = false
    private val books = TextAdapter<Book> { BookDetailActivity.start(this, it.id) }

    override fun getLayoutResId() = R.layout.activity_tag

    override fun initViews() {
        category = intent.getStringExtra("category")
        mTitleView.setTitle(category)
        (mCateSpinner as TextView).text = category
        mBookTagRv.adapter = books
        mSrl.setOnRefreshListener { load(1) }
        // load sets the refreshing flag first, so this check keeps a second request from starting
        // while one is pending.
        mSrl.onLoadMore = { if (more && !mSrl.isRefreshing) load(page + 1) }
        mCateSpinner.setOnClickListener {
            openSpinner(mCateSpinnerIv, categories) {
                category = it
                (mCateSpinner as TextView).text = it
                mTitleView.setTitle(it)
            }
        }
        mStateSpinner.setOnClickListener {
            val states = resources.getStringArray(R.array.states).toList()
            openSpinner(mStateSpinnerIv, states) {
                // The first state option stands for every state and is sent as null.
                state = it.takeIf { it != states[0] }
                (mStateSpinner as TextView).text = it
            }
        }
    }

    override fun loadData() {
        ApiManager.getInstance().getCategories().subscribe(object : BaseSubscriber<Words>() {
            override fun onSuccess(bean: Words?) {
                categories = bean!!.rows
            }
        })
        load(1)
    }

    /** Shows the options under the spinner (or closes them); a choice closes them and reloads page 1. */
    private fun openSpinner(arrow: ImageView, options: List<String>, choose: (String) -> Unit) {
        // The list opens when it is hidden or is showing the other spinner's options. A second tap
        // on the same spinner closes it.
        val open = mSpinnerRv.visibility != View.VISIBLE || mSpinnerRv.tag != arrow
        // The arrow stored in the tag tells which spinner the open list belongs to.
        mSpinnerRv.tag = arrow
        mSpinnerRv.visibility = if (open) View.VISIBLE else View.GONE
        // Only the open spinner's arrow points up. Both point down when the list closes.
        mCateSpinnerIv.setImageResource(if (open && arrow == mCateSpinnerIv) R.drawable.ic_up else R.drawable.ic_down)
        mStateSpinnerIv.setImageResource(if (open && arrow == mStateSpinnerIv) R.drawable.ic_up else R.drawable.ic_down)
        mSpinnerRv.adapter = TextAdapter<String> {
            choose(it)
            // With the list visible and the same arrow in the tag, this call closes it.
            openSpinner(arrow, options, choose)
            load(1)
        }.apply { setData(options) }
    }

    private fun load(page: Int) {
        // Stays on until onResult, which runs after both success and error.
        mSrl.isRefreshing = true
        ApiManager.getInstance().getBooks(category, state, page).subscribe(object : BaseSubscriber<Books>() {
            override fun onSuccess(bean: Books?) {
                // Set only on success, so after a failed request the next load-more asks for the
                // same page again.
                this@TagActivity.page = page
                more = bean!!.more
                // Page 1 replaces the list. For example, with 20 rows shown, a page 2 of 20 rows
                // gives 40.
                books.setData(if (page == 1) bean.rows else books.items + bean.rows)
            }

            override fun onResult(success: Boolean, bean: Books?, error: Throwable?) {
                mSrl.isRefreshing = false
            }
        })
    }
}
