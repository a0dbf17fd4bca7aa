package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.BookCover;

import java.util.ArrayList;
import java.util.List;

/** A block of several books under a title bar (mBarBean). */
public class StoreBookMulItemBean extends BaseStoreItemBean {
    public StoreItemBarBean mBarBean;
    public List<BookEntity> items;
    public boolean download;
    public ArrayList<BookCover> mBookCovers;
    public int mPopularCountShow;
    public String mBookID;

    public List<BookEntity> getItems() {
        return items;
    }

    public boolean isDownload() {
        return download;
    }
}
