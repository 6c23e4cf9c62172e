/*
 * A horizontal bar built in code: a back text view, then a title text view. The title comes from
 * the android:text attribute at inflation and can be changed later by setTitle.
 */
package com.norvivex.xs.commonViews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.norvivex.xs.R

/** A screen's title bar: back on the left (leaves the screen unless a listener is set), then the title (android:text). */
class TitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleTv = TextView(context).apply { textSize = 18f }
    private var leftListener: LeftClickListener? = null

    init {
        val back = TextView(context).apply { setText(R.string.back); setPadding(32, 32, 32, 32) }
        // onLeftClick returns Unit, never null, so finish runs only when no listener is set. In
        // that case the context must be an Activity.
        back.setOnClickListener { leftListener?.onLeftClick() ?: (context as Activity).finish() }
        addView(back)
        addView(titleTv)
        gravity = android.view.Gravity.CENTER_VERTICAL
        // getText(0) is null when no android:text is given, which leaves the title empty. The
        // typed array is recycled after reading.
        setTitle(context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } })
    }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    fun setOnClickLeftListener(listener: LeftClickListener) {
        leftListener = listener
    }

    interface LeftClickListener {
        fun onLeftClick()
    }
}
