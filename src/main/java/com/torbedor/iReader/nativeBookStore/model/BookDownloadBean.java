package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store row's request to download or open a book, sent to the store activity's handler:
 * the book, whether it downloads, the chapter to open, its type (0 ebk3, 1 epub), file name,
 * fee unit (10 by chapter) and whether the page allows downloads.
 */
public class BookDownloadBean {
    public String mBookId;
    public boolean mIsDownload;
    public int mChapterId;
    public int mBookType;
    public String mFullName;
    public int mFeeUnit;
    public boolean mDownloadable;

    public BookDownloadBean(String bookId, boolean isDownload, int chapterId, int bookType, String fullName, int feeUnit,
            boolean downloadable) {
        mBookId = bookId;
        mIsDownload = isDownload;
        mChapterId = chapterId;
        mBookType = bookType;
        mFullName = fullName;
        mFeeUnit = feeUnit;
        mDownloadable = downloadable;
    }
}
