/*
 * Wraps the shared preferences for the reader's look. Every getter reads the store again and every
 * setter writes through at once, so all screens see the latest value.
 */
package com.norvivex.xs.config

import com.norvivex.xs.XsApp

/** The reader's look, kept for next time. Night is theme 5, after the five day themes. */
object ThemePrefs {
    /**
     * Also the index of the night colour in ThemeBitmaps.colors.
     */
    const val NIGHT = 5
    private val prefs get() = XsApp.prefs

    fun getInstance() = this

    /**
     * Does not change night, so while night is on, theme keeps returning NIGHT.
     */
    fun saveTheme(theme: Int) = prefs.edit().putInt("theme", theme).apply()

    /** The theme to show: night when it is on, else the saved day theme. */
    val theme get() = if (night) NIGHT else prefs.getInt("theme", 0)

    var night
        get() = prefs.getBoolean("night", false)
        set(value) = prefs.edit().putBoolean("night", value).apply()

    /**
     * Defaults are 18 for font size and 8 for line spacing, with the eye shield off.
     */
    var fontSize
        get() = prefs.getInt("font_size", 18)
        set(value) = prefs.edit().putInt("font_size", value).apply()

    var lineSpace
        get() = prefs.getInt("line_space", 8)
        set(value) = prefs.edit().putInt("line_space", value).apply()

    /** 0..255; -1 follows the system. */
    var brightness
        get() = prefs.getInt("brightness", -1)
        set(value) = prefs.edit().putInt("brightness", value).apply()

    var eyeShield
        get() = prefs.getBoolean("eye_shield", false)
        set(value) = prefs.edit().putBoolean("eye_shield", value).apply()
}
