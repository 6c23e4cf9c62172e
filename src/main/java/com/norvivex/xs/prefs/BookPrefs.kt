/*
 * Stores what the user keeps of each book as strings in XsApp.prefs. The shelf is one JSON array
 * of books, and each book has its own keys for its reading place and its marks. Every call reads
 * and parses the whole stored value and writes it back whole, so there is no copy in memory to
 * keep in step.
 */
package com.norvivex.xs.prefs

import com.google.gson.Gson
import com.norvivex.xs.XsApp
import com.norvivex.xs.bean.Book
import com.norvivex.xs.bean.BookMark

/** What the user keeps of each book on the device: the shelf, the reading place and the marks. */
object BookPrefs {
    private val gson = Gson()

    private fun shelf() = gson.fromJson(XsApp.prefs.getString("shelf", "[]"), Array<Book>::class.java).toMutableList()

    private fun saveShelf(books: List<Book>) = XsApp.prefs.edit().putString("shelf", gson.toJson(books)).apply()

    /** Sorted by SortTypePrefs: 2 most recently updated first, else most recently read first. */
    fun sortedShelf() = shelf().sortedByDescending { if (SortTypePrefs.getSortType() == 2) it.updated else it.readTime }

    fun isOnShelf(bookId: Int) = shelf().any { it.id == bookId }

    /** Adds the book, or takes it off when it is there. */
    fun toggleShelf(book: Book) {
        val books = shelf()
        // removeAll returns false when no book has the id, and then the book is added with the
        // current time as its read time. If the book was there, it is only removed.
        if (!books.removeAll { it.id == book.id }) books.add(book.apply { readTime = System.currentTimeMillis() })
        saveShelf(books)
    }

    /**
     * Other books pass through unchanged. An unknown id saves the shelf as it was.
     */
    fun markRead(bookId: Int) = saveShelf(shelf().onEach { if (it.id == bookId) it.readTime = System.currentTimeMillis() })

    /** Chapter and character offset where the book was left. */
    fun getPlace(bookId: Int) = XsApp.prefs.getString("place_$bookId", "0,0")!!.split(",").map { it.toInt() }

    /**
     * Stored as "chapter,offset", the form getPlace splits. With nothing saved, a book starts at
     * chapter 0, offset 0.
     */
    fun savePlace(bookId: Int, chapter: Int, offset: Int) = XsApp.prefs.edit().putString("place_$bookId", "$chapter,$offset").apply()

    fun getMarks(bookId: Int) = gson.fromJson(XsApp.prefs.getString("marks_$bookId", "[]"), Array<BookMark>::class.java).toList()

    fun saveMarks(bookId: Int, marks: List<BookMark>) = XsApp.prefs.edit().putString("marks_$bookId", gson.toJson(marks)).apply()
}
