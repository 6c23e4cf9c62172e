/*
 * Reads and writes two reader settings in the app's shared preferences: one flip style for the
 * whole app and one source name per book.
 */
package com.norvivex.xs.config

import com.norvivex.xs.XsApp

/** The reader's flip style (1 paper, 2 emulation, 3 scroll) and each book's chosen source. */
object FlipStyleConfig {
    @JvmStatic
    fun getFlipStyle() = XsApp.prefs.getInt("flip_style", 3)

    @JvmStatic
    fun setFlipStyle(style: Int) = XsApp.prefs.edit().putInt("flip_style", style).apply()

    /** Null until the user picks one: the server then gives its first source. */
    @JvmStatic
    fun getBookSource(bookId: Int): String? = XsApp.prefs.getString("source_$bookId", null)

    @JvmStatic
    fun saveBookSource(bookId: Int, source: String) = XsApp.prefs.edit().putString("source_$bookId", source).apply()
}
