/*
 * Keeps chapters as text files under the app's cache directory, in one folder per book and source.
 * The reader reads them with get, and fetch and download fill them from the server.
 */
package com.norvivex.xs.utils

import com.norvivex.xs.XsApp
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.subscriber.BaseSubscriber
import rx.Observable
import java.io.File

/** The chapters kept on the device, one file each: what the reader reads and the downloads fill. */
object ChapterCache {
    private val dir get() = File(XsApp.getInstance().cacheDir, "chapters")

    private fun file(bookId: Int, source: String?, chapter: Int) = File(dir, "$bookId/${source ?: ""}/$chapter")

    fun get(bookId: Int, source: String?, chapter: Int) = file(bookId, source, chapter).takeIf { it.exists() }?.readText()

    fun clear() = dir.deleteRecursively()

    /** The chapter from the cache, else (or when fresh) from the server into the cache. */
    fun fetch(bookId: Int, source: String?, chapter: Int, fresh: Boolean = false): Observable<String> =
            get(bookId, source, chapter)?.takeUnless { fresh }?.let { Observable.just(it) }
                    ?: ApiManager.getInstance().getChapter(bookId, source, chapter).map {
                        // Makes the parent folders, then writes the file before passing the text
                        // on, so a later get finds it.
                        file(bookId, source, chapter).apply { parentFile!!.mkdirs() }.writeText(it.content)
                        it.content
                    }

    /** Fetches every chapter in turn, telling progress(done, total) after each. */
    fun download(bookId: Int, source: String?, total: Int, progress: (Int, Int) -> Unit) {
        var done = 0
        // concatMap fetches one chapter at a time, in order, and cached chapters come back at
        // once. A failing chapter ends the chain and its error goes to BaseSubscriber.
        Observable.range(0, total).concatMap { fetch(bookId, source, it) }.subscribe(object : BaseSubscriber<String>() {
            override fun onSuccess(bean: String?) = progress(++done, total)
        })
    }
}
