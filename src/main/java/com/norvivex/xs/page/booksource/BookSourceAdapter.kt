/*
 * Lists a book's sources through TextAdapter with a tick before the current one, and passes a tap
 * to the listener together with the book id.
 */
package com.norvivex.xs.page.booksource

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.norvivex.xs.bean.BookSources
import com.norvivex.xs.commonViews.TextAdapter

/** The book's sources, the one in use marked; a tap hands the choice to the listener. */
class BookSourceAdapter(activity: Activity, private val bookId: Int, private val bookSource: String?) : TextAdapter<BookSources.BookSource>() {

    override fun bindView(view: View, item: BookSources.BookSource) {
        (view as TextView).text = if (item.source == bookSource) "✓ $item" else "$item"
    }

    fun setSourceListener(listener: SourceListener) {
        // Replaces onClick. Rows already bound use the new one, because TextAdapter reads onClick
        // at tap time.
        onClick = { listener.onSourceSelected(bookId, it.source) }
    }

    interface SourceListener {
        fun onSourceSelected(bookId: Int, bookSource: String?)
    }
}
