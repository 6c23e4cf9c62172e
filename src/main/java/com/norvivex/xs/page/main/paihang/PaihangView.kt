/*
 * Lists the ranked books, fetched once when the view is built. Each row reads name and author, and
 * a tap opens the details screen by the book's id.
 */
package com.norvivex.xs.page.main.paihang

import android.content.Context
import android.util.AttributeSet
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Book
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.page.main.view.RowsView

/** The rankings tab: books in the server's ranking order. */
class PaihangView(context: Context, attrs: AttributeSet?) : RowsView<Book>(context, attrs, { BookDetailActivity.start(context, it.id) }) {
    init {
        show(ApiManager.getInstance().getRanking().map { it.rows })
    }
}
