/*
 * Loads the hot words once into one list and shows the server's results for a query in another. A
 * search starts from the keyboard's search action, or from tapping a hot word, which first puts
 * that word in the box. Each result opens its book's detail screen. The empty view appears only
 * after an answer with no rows and is hidden again after one with rows.
 */
package com.norvivex.xs.page.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Book
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Words
import com.norvivex.xs.commonViews.NoDataView
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.subscriber.BaseSubscriber

/** Hot words, then the server's books for what was typed or tapped. */
class SearchActivity : BaseActivity() {
    lateinit var mSearchContentEt: EditText
    lateinit var mClearInputView: View
    lateinit var mCancelTv: TextView
    lateinit var mHitRv: RecyclerView
    lateinit var mRstRv: RecyclerView
    lateinit var mNoDataView: NoDataView

    private val results = TextAdapter<Book> { BookDetailActivity.start(this, it.id) }
    private val hotWords = TextAdapter<String> {
        mSearchContentEt.setText(it)
        search()
    }

    override fun getLayoutResId() = R.layout.activity_search

    override fun initViews() {
        mHitRv.adapter = hotWords
        mRstRv.adapter = results
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        mSearchContentEt.setOnEditorActionListener { _, action, _ -> (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() } }
        // Empties the box only. The results on screen stay.
        mClearInputView.setOnClickListener { mSearchContentEt.setText("") }
        mCancelTv.setOnClickListener { finish() }
    }

    override fun loadData() {
        ApiManager.getInstance().getHotWords().subscribe(object : BaseSubscriber<Words>() {
            override fun onSuccess(bean: Words?) = hotWords.setData(bean!!.rows)
        })
    }

    private fun search() {
        // Sends whatever the box holds at that moment.
        ApiManager.getInstance().search(mSearchContentEt.text.toString()).subscribe(object : BaseSubscriber<Books>() {
            override fun onSuccess(bean: Books?) {
                results.setData(bean!!.rows)
                mNoDataView.visibility = if (bean.rows.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
