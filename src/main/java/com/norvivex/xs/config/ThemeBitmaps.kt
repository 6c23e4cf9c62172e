/*
 * Turns a theme index into a cached one-pixel bitmap of that theme's colour.
 */
package com.norvivex.xs.config

import android.graphics.Bitmap

/** A plain page background per theme: five day colours, then night. */
object ThemeBitmaps {
    val colors = intArrayOf(0xFFF5F1E6.toInt(), 0xFFDCEDC8.toInt(), 0xFFFFE0B2.toInt(), 0xFFBBDEFB.toInt(), 0xFFE1BEE7.toInt(), 0xFF1B1B1B.toInt())
    private val bitmaps = HashMap<Int, Bitmap>()

    /**
     * Indexes outside 0..5 give null. Each bitmap is made once and kept for later calls.
     */
    fun getBitmap(theme: Int): Bitmap? = colors.getOrNull(theme)?.let { color ->
        bitmaps.getOrPut(theme) { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(color) } }
    }
}
