/*
 * Builds every server request from a base URL resource, a path and query pairs. Each request is a
 * cold Observable that does the blocking read and the Gson parse on the io scheduler and delivers
 * the result on the main looper. Each public method only names the path, the answer class and the
 * parameters. Nothing is sent until someone subscribes, so a caller must subscribe for the request
 * to happen.
 */
package com.norvivex.xs.api

import android.os.Handler
import android.os.Looper
import android.net.Uri
import com.google.gson.Gson
import com.norvivex.xs.R
import com.norvivex.xs.XsApp
import com.norvivex.xs.bean.*
import rx.Observable
import rx.schedulers.Schedulers
import java.net.URL

/** The app's one client of the book server: JSON over HTTP, fetched on io, answered on the main thread. */
class ApiManager private constructor() {

    companion object {
        private val instance = ApiManager()

        @JvmStatic
        fun getInstance() = instance

        /**
         * An Executor that posts each task to the main looper, wrapped as a scheduler so that
         * observeOn hands answers to the UI thread.
         */
        private val main = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
    }

    private val gson = Gson()

    /**
     * Null parameters are left out of the query, so getCatalog(7, null) asks for catalog?bookId=7
     * with no source. Other values are added by toString.
     */
    private fun <T> get(type: Class<T>, path: String, vararg params: Pair<String, Any?>): Observable<T> {
        val uri = Uri.parse(XsApp.getInstance().getString(R.string.api_base) + path).buildUpon()
        params.forEach { (k, v) -> if (v != null) uri.appendQueryParameter(k, v.toString()) }
        // fromCallable delays the read until subscription and sends any network or parse exception
        // to onError.
        return Observable.fromCallable { gson.fromJson(URL(uri.toString()).readText(), type) }
                .subscribeOn(Schedulers.io()).observeOn(main)
    }

    fun getBookSources(bookId: Int?) = get(BookSources::class.java, "sources", "bookId" to bookId)

    fun getBook(bookId: Int) = get(Book::class.java, "book", "id" to bookId)

    fun getCatalog(bookId: Int, source: String?) = get(BookCatalogs::class.java, "catalog", "bookId" to bookId, "source" to source)

    fun getChapter(bookId: Int, source: String?, chapter: Int) =
            get(Chapter::class.java, "chapter", "bookId" to bookId, "source" to source, "chapter" to chapter)

    fun search(key: String) = get(Books::class.java, "search", "key" to key)

    fun getHotWords() = get(Words::class.java, "hot")

    fun getCategories() = get(Words::class.java, "categories")

    /** A null category or state does not filter. */
    fun getBooks(category: String?, state: String?, page: Int) =
            get(Books::class.java, "books", "category" to category, "state" to state, "page" to page)

    fun getRanking() = get(Books::class.java, "rank")

    fun getRecommended() = get(Books::class.java, "recommend")

    fun getLatestVersion() = get(Version::class.java, "version")

    fun reportWrongChapter(bookId: Int, source: String?, chapter: Int) =
            get(Reports::class.java, "report", "bookId" to bookId, "source" to source, "chapter" to chapter)
}
