package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.BookCover;

import java.util.ArrayList;
import java.util.List;

/** A grid of books with a row of tags under it; mBookCovers the covers the detail pager pages through. */
public class StoreItemGridBean extends BaseStoreItemBean {
    public List<BookEntity> items;
    public ArrayList<BookCover> mBookCovers;
    public List<String> tagList;
    public int mPopularCountShow;

    public List<BookEntity> getItems() {
        return items;
    }
}
