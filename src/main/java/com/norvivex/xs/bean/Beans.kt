/*
 * Plain holders that Gson fills from the server's JSON, plus the bookmark kept on the device. The
 * list wrappers carry their items in rows, and toString gives the text that TextAdapter shows for
 * a row.
 */
package com.norvivex.xs.bean

// The server's answers, read by Gson: each field keeps the server's name and a default.

class Book {
    var id = 0
    var name = ""
    var author = ""
    var category = ""
    var state = ""
    var intro = ""
    var score = 0
    var updated = 0L
    var chapters = 0
    /** When the user last read it: kept on the shelf, not sent by the server. */
    var readTime = 0L

    /**
     * Name and author with two spaces between, as the shelf, store and ranking lists show a book.
     */
    override fun toString() = "$name  $author"
}

class Books {
    var rows: List<Book> = listOf()
    var more = false
}

class BookSources {
    var rows: List<BookSource> = listOf()

    class BookSource {
        var source = ""
        var chapters = 0

        // A source named abc with 120 chapters shows as "abc  (120)".
        override fun toString() = "$source  ($chapters)"
    }
}

class BookCatalogs {
    var rows: List<BookCatalog> = listOf()

    class BookCatalog {
        var title = ""

        override fun toString() = title
    }
}

class Chapter {
    var title = ""
    var content = ""
}

class Words {
    var rows: List<String> = listOf()
}

class Version {
    var version = ""
}

class Reports {
    var reports = 0
}

/** A place the user marked in a book, kept on the device. */
class BookMark(var chapter: Int = 0, var offset: Int = 0, var title: String = "") {
    /**
     * ReadActivity builds the title from the chapter title and the first characters of the page.
     */
    override fun toString() = title
}
