package com.torbedor.iReader.nativeBookStore.model;

/** One book of the books-language answer: its id, language and server chapter count. */
public class BooksLanguageBean {
    public int book_id;
    public String lang;
    public int chapter_count;
}
