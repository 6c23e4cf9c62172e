/*
 * Joins a swipe-to-refresh layout with an end-of-list hook on its RecyclerView child.
 */
package com.norvivex.xs.commonViews

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/** Pull to refresh; onLoadMore runs whenever its list shows its end. */
class RefreshLoadLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    var onLoadMore: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        (getChildAt(childCount - 1) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached. The check repeats on
                // every scroll callback, so onLoadMore may run several times in a row.
                if (!recyclerView.canScrollVertically(1)) onLoadMore?.invoke()
            }
        })
    }
}
