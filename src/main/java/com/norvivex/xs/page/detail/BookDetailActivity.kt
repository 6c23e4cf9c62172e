/*
 * Shows a book's facts and its chapter list for the book's saved source. loadData starts the book
 * request and the catalogue request together. Each answer updates its own views and then the
 * drawer status, so the status is right whichever answer arrives last. Taps are routed through
 * onClick by view id: download caches every chapter, collect toggles the shelf, read resumes the
 * book, and any other view flips the catalogue order.
 */
package com.norvivex.xs.page.detail

import android.content.Context
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Book
import com.norvivex.xs.bean.BookCatalogs
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.config.FlipStyleConfig
import com.norvivex.xs.page.read.ReadActivity
import com.norvivex.xs.prefs.BookPrefs
import com.norvivex.xs.subscriber.BaseSubscriber
import com.norvivex.xs.utils.ChapterCache

/** A book's details, its catalogue in the drawer, collect, download and read. */
class BookDetailActivity : BaseActivity() {

    companion object {
        fun start(context: Context, bookId: Int) =
                context.startActivity(Intent(context, BookDetailActivity::class.java).putExtra("bookId", bookId))
    }

    /**
     * These views must be set before initViews runs, because it uses them at once.
     */
    lateinit var mCatalogDrawerLayout: DrawerLayout
    lateinit var mStatusView: View
    lateinit var mTitleView: TitleView
    lateinit var mDetailRv: RecyclerView
    lateinit var mDownloadTv: TextView
    lateinit var mCollectView: TextView
    lateinit var mReadView: View
    lateinit var mCatalogRv: RecyclerView
    lateinit var mCatalogSortTv: TextView
    lateinit var mCatalogSortIv: ImageView
    lateinit var mDrawerStatusTv: TextView

    private var bookId = 0
    private var source: String? = null
    private var book: Book? = null
    private var chapters: List<BookCatalogs.BookCatalog> = listOf()
    /**
     * Controls only the display order; chapters always keeps the server's order.
     */
    private var ascending = true
    private val details = TextAdapter<String>()
    /**
     * indexOf looks the tapped entry up in the unreversed list. With three chapters shown in
     * descending order, the top row opens chapter 2.
     */
    private val catalog = TextAdapter<BookCatalogs.BookCatalog> { ReadActivity.start(this, bookId, chapters.indexOf(it)) }

    override fun getLayoutResId() = R.layout.activity_book_detail

    override fun initViews() {
        bookId = intent.getIntExtra("bookId", 0)
        source = FlipStyleConfig.getBookSource(bookId)
        mDetailRv.adapter = details
        mCatalogRv.adapter = catalog
        // Reads the shelf state now; the button text changes again only after a toggle.
        showCollect()
    }

    override fun loadData() {
        ApiManager.getInstance().getBook(bookId).subscribe(object : BaseSubscriber<Book>() {
            override fun onSuccess(bean: Book?) {
                book = bean!!
                mTitleView.setTitle(bean.name)
                // The details list shows these five strings in this order, one row each.
                details.setData(listOf(bean.name, bean.author, bean.category, bean.state, bean.intro))
                showStatus()
            }
        })
        ApiManager.getInstance().getCatalog(bookId, source).subscribe(object : BaseSubscriber<BookCatalogs>() {
            override fun onSuccess(bean: BookCatalogs?) {
                chapters = bean!!.rows
                showCatalog()
                showStatus()
            }
        })
    }

    private fun showStatus() {
        // Until the book arrives, the state part is empty; until the catalogue arrives, the count
        // is 0.
        mDrawerStatusTv.text = getString(R.string.drawer_status, book?.state ?: "", chapters.size)
    }

    private fun showCollect() = mCollectView.setText(if (BookPrefs.isOnShelf(bookId)) R.string.uncollect else R.string.collect)

    private fun showCatalog() {
        catalog.setData(if (ascending) chapters else chapters.reversed())
        mCatalogSortTv.setText(if (ascending) R.string.ascending else R.string.descending)
        mCatalogSortIv.setImageResource(if (ascending) R.drawable.ic_up else R.drawable.ic_down)
    }

    fun onClick(v: View) {
        when (v.id) {
            // Shows done/total while downloading, and the downloaded text once done reaches total.
            R.id.tv_download -> ChapterCache.download(bookId, source, chapters.size) { done, total ->
                mDownloadTv.text = if (done < total) "$done/$total" else getString(R.string.downloaded)
            }
            // Does nothing until the book request has answered, because the shelf stores the whole
            // Book.
            R.id.tv_collect -> book?.let {
                BookPrefs.toggleShelf(it)
                showCollect()
            }
            R.id.tv_read -> ReadActivity.start(this, bookId)
            else -> {
                ascending = !ascending
                showCatalog()
            }
        }
    }
}
