package com.torbedor.iReader.nativeBookStore.model;

/** A book the server recommends: its id, name, file type (0 EBK3, 1 EPUB), cover and pitch. */
public class RecommendBook {
    public String bookId;
    public String bookName;
    public int type;
    public String pic;
    public String recommendTitle;
    public String recommendContent;
}
