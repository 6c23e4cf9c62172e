/*
 * A centred text view that always starts with the no-data string, ready to be placed in layouts.
 */
package com.norvivex.xs.commonViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.norvivex.xs.R

/** Shown where a list came back empty. */
class NoDataView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        setText(R.string.no_data)
        gravity = Gravity.CENTER
    }
}
