/*
 * Lists the recommended books, fetched once when the view is built. Each row reads name and
 * author, and a tap opens that book's details by id.
 */
package com.norvivex.xs.page.main.shucheng

import android.content.Context
import android.util.AttributeSet
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.Book
import com.norvivex.xs.page.detail.BookDetailActivity
import com.norvivex.xs.page.main.view.RowsView

/** The store tab: the server's recommended books. */
class ShuchengView(context: Context, attrs: AttributeSet?) : RowsView<Book>(context, attrs, { BookDetailActivity.start(context, it.id) }) {
    init {
        show(ApiManager.getInstance().getRecommended().map { it.rows })
    }
}
