package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.BookCover;

import java.util.ArrayList;

/** A block that is a single book (cover, text or comment row). */
public class SingleBookEntity extends BookEntity {
    public ArrayList<BookCover> mBookCovers;
}
