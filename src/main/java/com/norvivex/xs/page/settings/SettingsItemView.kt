/*
 * A horizontal row whose title comes from the android:text attribute in the layout XML and whose
 * value is set in code through setValue.
 */
package com.norvivex.xs.page.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A settings row: its title (android:text) and, on the right, its value. */
class SettingsItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val valueTv = TextView(context)

    init {
        setPadding(48, 40, 48, 40)
        // The title has zero width and weight 1, so it fills the row and pushes the value to the
        // right end.
        addView(TextView(context).apply {
            textSize = 16f
            // Reads only android:text from the attributes and recycles the typed array straight
            // after.
            text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueTv)
    }

    fun setValue(value: CharSequence) {
        valueTv.text = value
    }
}
