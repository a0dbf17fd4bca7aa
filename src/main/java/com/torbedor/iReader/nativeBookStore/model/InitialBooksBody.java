package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.Book;

import java.util.List;

/** The reply of common/initial_books: the tags a new reader may pick and the books offered first. */
public class InitialBooksBody {
    public List<String> tags;
    public List<Book> books;
}
