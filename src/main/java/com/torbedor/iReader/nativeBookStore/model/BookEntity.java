package com.torbedor.iReader.nativeBookStore.model;

/** A book in a store block: value is its id, ext its facts. mPopularCountShow 1 shows the readers. */
public class BookEntity extends BaseEntity {
    public String mBookID;
    public int mPopularCountShow;
    public int mIndexInRank;
    public float score;
    public int chapterCount;
    public BookExt ext;

    public BookExt getExt() {
        return ext;
    }

    public String getBookID() {
        return mBookID;
    }

    public float getScore() {
        return score;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /** The comic cover when the book has one, else its plain cover. */
    public String getCartoonImageUrl() {
        return ext != null && ext.cartoonUrl != null && !ext.cartoonUrl.isEmpty() ? ext.cartoonUrl : image;
    }
}
