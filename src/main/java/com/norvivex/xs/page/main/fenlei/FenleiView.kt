/*
 * Lists category names. The request starts when the view is built, and a tap opens TagActivity
 * with the tapped name.
 */
package com.norvivex.xs.page.main.fenlei

import android.content.Context
import android.util.AttributeSet
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.page.main.view.RowsView
import com.norvivex.xs.page.tag.TagActivity

/** The categories tab: the server's categories, each opening its books. */
class FenleiView(context: Context, attrs: AttributeSet?) : RowsView<String>(context, attrs, { TagActivity.start(context, it) }) {
    init {
        show(ApiManager.getInstance().getCategories().map { it.rows })
    }
}
