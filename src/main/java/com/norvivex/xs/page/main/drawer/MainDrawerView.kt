/*
 * Builds a vertical list of menu entries in code; each entry starts an activity when tapped.
 */
package com.norvivex.xs.page.main.drawer

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.norvivex.xs.R
import com.norvivex.xs.page.search.SearchActivity
import com.norvivex.xs.page.settings.SettingsActivity

/** The main screen's drawer: the ways into search and settings. */
class MainDrawerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.common_bg)
        entry(R.string.search, SearchActivity::class.java)
        entry(R.string.settings, SettingsActivity::class.java)
    }

    /**
     * Each call adds one row, so the order of calls in init is the order of rows. The intent is
     * started from the view's own context.
     */
    private fun entry(label: Int, screen: Class<*>) = addView(TextView(context).apply {
        setText(label)
        textSize = 18f
        setPadding(48, 48, 48, 48)
        setOnClickListener { context.startActivity(Intent(context, screen)) }
    })
}
