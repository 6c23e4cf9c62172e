/*
 * Turns a cached chapter into pages and draws them. load reads the chapter text, and paginate cuts
 * it into lines that fit the width and groups those lines into pages by height. page indexes the
 * page on screen, and offset and pageText read through that index. nextPage and prePage move
 * within the chapter and fall through to load at a chapter edge, answering LOADING and requesting
 * the neighbour when it is not cached. Font size and line spacing are read from ThemePrefs once,
 * at construction.
 */
package com.norvivex.xs.page.read.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import com.norvivex.xs.R
import com.norvivex.xs.bean.BookCatalogs
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.subscriber.BaseSubscriber
import com.norvivex.xs.utils.ChapterCache

/**
 * The reader's pages: a chapter from the chapter cache, split into pages of the given size with the
 * saved font size and line spacing, drawn on the theme's background; turns go on into the chapters
 * beside it, which are fetched ahead of need.
 */
class PageFactory(private val context: Context, private val bookId: Int, private val source: String?,
                  private val catalogs: List<BookCatalogs.BookCatalog>, private val width: Int, private val height: Int) {
    private val density = context.resources.displayMetrics.scaledDensity
    /**
     * The margin on every side is 16 scaled pixels.
     */
    private val margin = 16 * density
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = ThemePrefs.fontSize * density }
    /**
     * Line pitch is the font's own spacing plus the saved extra spacing, both scaled.
     */
    private val lineHeight = paint.fontSpacing + ThemePrefs.lineSpace * density
    private var bg: Bitmap? = null
    private var content = ""
    /** Each page's lines, as start and end offsets into content. */
    private var pages = listOf(listOf(0 to 0))
    private var page = 0

    /** The open chapter; -1 until one is open. */
    var chapter = -1
        private set

    val pageCount get() = pages.size

    /** Where the page on screen starts in its chapter. */
    val offset get() = pages[page][0].first

    val pageText get() = content.substring(offset, pages[page].last().second)

    /** Opens the chapter at the page holding position[0]; 0 when the chapter is not on the device. */
    fun openBook(chapter: Int, position: IntArray) = if (load(chapter, position[0])) 1 else 0

    private fun load(chapter: Int, offset: Int): Boolean {
        // When the file is absent this returns false and leaves the previous content, chapter,
        // pages and page as they were.
        content = ChapterCache.get(bookId, source, chapter) ?: return false
        this.chapter = chapter
        pages = paginate()
        // Picks the last page that starts at or before offset. With pages starting at 0, 300 and
        // 610, offset 400 gives page 1, and the Int.MAX_VALUE passed by prePage gives the last
        // page. The first page starts at 0, so the result is -1 only for a negative offset, and
        // that is raised to 0.
        page = pages.indexOfLast { it[0].first <= offset }.coerceAtLeast(0)
        // Both neighbours are requested so that the next turn across a chapter edge can find them
        // cached.
        prefetch(chapter - 1)
        prefetch(chapter + 1)
        return true
    }

    private fun prefetch(chapter: Int) {
        // Indices outside the catalog are skipped, so chapter -1 and the one past the end are
        // never requested. The plain BaseSubscriber only starts the fetch, which writes the file.
        if (chapter in catalogs.indices) ChapterCache.fetch(bookId, source, chapter).subscribe(BaseSubscriber())
    }

    private fun paginate(): List<List<Pair<Int, Int>>> {
        val lines = mutableListOf<Pair<Int, Int>>()
        var start = 0
        while (start < content.length) {
            // Each line stays inside one paragraph. breakText measures only up to the next
            // newline, or to the end for the last paragraph.
            val paragraphEnd = content.indexOf('\n', start).takeIf { it >= 0 } ?: content.length
            val end = start + paint.breakText(content, start, paragraphEnd, true, width - 2 * margin, null).coerceAtLeast(if (start < paragraphEnd) 1 else 0)
            lines += start to end
            // Once the paragraph is done this steps past its newline; otherwise the next line
            // resumes where this one broke.
            start = if (end >= paragraphEnd) paragraphEnd + 1 else end
        }
        // Lines per page is the usable height divided by the line pitch, at least 1. For example,
        // a height of 640 with 48 of margin on each side and 50-pixel lines gives 10. An empty
        // chapter still gets one empty page.
        return lines.chunked(((height - 2 * margin) / lineHeight).toInt().coerceAtLeast(1)).ifEmpty { listOf(listOf(0 to 0)) }
    }

    /**
     * True on a chapter's last page whenever a later chapter is in the catalog, even if it is not
     * cached yet. nextPage may then answer LOADING.
     */
    fun hasNextPage() = page < pages.size - 1 || chapter < catalogs.size - 1

    fun hasPrePage() = page > 0 || chapter > 0

    fun nextPage() = when {
        page < pages.size - 1 -> BookStatus.LOAD_SUCCESS.also { page++ }
        chapter >= catalogs.size - 1 -> BookStatus.NO_NEXT_PAGE
        // Opens the next chapter at its first page. When its file is missing, the else branch
        // answers LOADING and requests the chapter again, leaving the current page in place.
        load(chapter + 1, 0) -> BookStatus.LOAD_SUCCESS
        else -> BookStatus.LOADING.also { prefetch(chapter + 1) }
    }

    fun prePage() = when {
        page > 0 -> BookStatus.LOAD_SUCCESS.also { page-- }
        chapter <= 0 -> BookStatus.NO_PRE_PAGE
        // Int.MAX_VALUE lands on the previous chapter's last page.
        load(chapter - 1, Int.MAX_VALUE) -> BookStatus.LOAD_SUCCESS
        else -> BookStatus.LOADING.also { prefetch(chapter - 1) }
    }

    fun setBgBitmap(bitmap: Bitmap?) {
        bg = bitmap
        // Text colour follows the background's top-left pixel: light grey on a dark background,
        // dark grey on a light one or when there is no background.
        paint.color = if (bitmap != null && Color.luminance(bitmap.getPixel(0, 0)) < 0.5f) Color.LTGRAY else Color.DKGRAY
    }

    private fun drawBackground(canvas: Canvas) {
        // The background is stretched to the factory's width and height.
        bg?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
    }

    fun drawPage(canvas: Canvas, flowing: Boolean) {
        drawBackground(canvas)
        // The baseline of line i is the top margin, minus the negative ascent so the first line's
        // top sits on the margin, plus i line pitches.
        pages[page].forEachIndexed { i, (start, end) ->
            canvas.drawText(content, start, end, margin, margin - paint.ascent() + i * lineHeight, paint)
        }
    }

    fun drawContent(canvas: Canvas?, flowing: Boolean) {
        canvas?.let { drawPage(it, flowing) }
    }

    fun drawLoadingPage(canvas: Canvas) {
        drawBackground(canvas)
        // The loading text's baseline sits on the vertical centre, at the left margin.
        canvas.drawText(context.getString(R.string.loading), margin, height / 2f, paint)
    }
}
