/*
 * Callbacks from a read widget to the screen that hosts it.
 */
package com.norvivex.xs.page.read.view

interface OnReadStateChangeListener {
    fun onPageClick()

    /** The chapter is not on the device yet. */
    fun onChapterLoadFailure(chapter: Int)
}
