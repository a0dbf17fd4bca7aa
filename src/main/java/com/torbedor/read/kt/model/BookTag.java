package com.torbedor.read.kt.model;

/** The shelf tag the server gives a book, with the time the book was last updated. */
public class BookTag {
    private String bookId;
    private String tag;
    private Long bookUpdateTime;

    public String getBookId() {
        return bookId;
    }

    public String getTag() {
        return tag;
    }

    public Long getBookUpdateTime() {
        return bookUpdateTime;
    }
}
