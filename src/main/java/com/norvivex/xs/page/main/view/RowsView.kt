/*
 * A RecyclerView with a TextAdapter as its adapter; subclasses either pass an answer to show or
 * set rows directly.
 */
package com.norvivex.xs.page.main.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.subscriber.BaseSubscriber
import rx.Observable

/** A tab's list: the rows it is shown, a tap hands one to onClick. */
open class RowsView<T>(context: Context, attrs: AttributeSet?, onClick: (T) -> Unit) : RecyclerView(context, attrs) {
    val rows = TextAdapter(onClick)

    init {
        adapter = rows
    }

    fun show(answer: Observable<List<T>>) {
        answer.subscribe(object : BaseSubscriber<List<T>>() {
            // For the ApiManager answers passed in, this runs on the main thread. A null list
            // shows as empty.
            override fun onSuccess(bean: List<T>?) = rows.setData(bean)
        })
    }
}
