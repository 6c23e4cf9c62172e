/*
 * Lists the shelf books from local storage without any request; the list fills only when refresh
 * is called.
 */
package com.norvivex.xs.page.main.shujia

import android.content.Context
import android.util.AttributeSet
import com.norvivex.xs.bean.Book
import com.norvivex.xs.page.main.view.RowsView
import com.norvivex.xs.page.read.ReadActivity
import com.norvivex.xs.prefs.BookPrefs

/** The shelf tab: the collected books in the saved order; a tap reads on where the book was left. */
class ShujiaView(context: Context, attrs: AttributeSet?) : RowsView<Book>(context, attrs, { ReadActivity.start(context, it.id) }) {
    // Reads synchronously, so MainActivity can call it on every resume.
    fun refresh() = rows.setData(BookPrefs.sortedShelf())
}
