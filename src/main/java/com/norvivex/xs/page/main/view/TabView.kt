/*
 * A text tab that changes colour whenever its selected state changes.
 */
package com.norvivex.xs.page.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.norvivex.xs.R

/** A tab of the main screen: its label, in the primary colour while selected. */
class TabView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        // Calls the override once so that a new tab starts grey.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(context.getColor(if (selected) R.color.colorPrimary else R.color.text_grey))
    }
}
