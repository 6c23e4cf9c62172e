/*
 * Returned by PageFactory's nextPage and prePage, so the widget knows whether to redraw.
 */
package com.norvivex.xs.page.read.view

/** What a page turn came to. */
enum class BookStatus {
    LOAD_SUCCESS,
    /** The chapter is still coming from the server. */
    LOADING,
    NO_PRE_PAGE,
    NO_NEXT_PAGE
}
