package com.torbedor.iReader.nativeBookStore.model;

/** A block that is a single book (cover, text or comment row). */
public class SingleBookEntity extends BookEntity {
}
