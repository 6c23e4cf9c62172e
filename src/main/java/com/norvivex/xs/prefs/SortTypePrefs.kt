/*
 * Reads and writes the shelf order under one key, with 1 used when nothing is stored.
 */
package com.norvivex.xs.prefs

import com.norvivex.xs.XsApp

/** The shelf's order: 1 most recently read first, 2 most recently updated first. */
object SortTypePrefs {
    @JvmStatic
    fun getSortType() = XsApp.prefs.getInt("sort_type", 1)

    @JvmStatic
    fun setSortType(type: Int) = XsApp.prefs.edit().putInt("sort_type", type).apply()
}
