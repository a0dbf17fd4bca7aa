package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.FILE;

/**
 * One row of the booklist table: the book file, its shelf state, reading position and download
 * state. mID is the row id, -1 until the book is inserted.
 */
public class BookItem {
    public long mID = -1;
    public String mName;
    public String mFile;
    public int mType;
    public String mCoverPath;
    public boolean mIsUserDefCover;
    public String mCharset;
    public String mPinYin;
    public String mPinYinAll;
    public String mReadPosition;
    public float mReadPercent;
    public int mReadFullProgress;
    public String mReadSumary;
    public long mReadTime;
    public int mReadTotalTime;
    public int mReadZoom;
    public float mReadOffsetX;
    public float mReadOffsetY;
    public String mAuthor;
    public String mISBN;
    public int mBookID;
    public String mPublisher;
    public String mDRMToken;
    public String mClass;
    public String mTags;
    public int mDownStatus;
    public long mDownTotalSize;
    public String mDownUrl;
    public int mDownloadResType;
    public boolean mIsDeleteable;
    public int mShelfOrderWeight;
    public boolean mShelfHide;
    public int mNewChapCount;
    public int mAutoOrder;
    public int mBookOverStatus;
    public String mBookLanguage;
    public int mAddToShelf;
    public long mAddToShelfTime;
    public long mBookUpdateTime;
    public long mLastUpdateDate;
    public String mLastUploadDate;
    public String mLastRestoreDate;
    public String mLastPageTitle;
    public int mBookFromType;
    public int mResourceType;
    public int mResourceId;
    public int mResourceVersion;
    public String mResourceName;

    public BookItem() {
    }

    /** The name is the file name without its extension. */
    public BookItem(String file) {
        mFile = file;
        mName = FILE.getNameNoPostfix(file);
    }

    /** Points the item at its renamed file; the name follows the file, as in BookItem(String). */
    public void setFileName(String file) {
        mFile = file;
        mName = FILE.getNameNoPostfix(file);
    }

    /** A book with no store book id was added from a local file. */
    public boolean isLocalBook() {
        return mBookID <= 0;
    }

    /** A magazine issue carries the magazine's id, read from its book properties. */
    public boolean isMagazine() {
        return mResourceId > 0;
    }

    /** Marks the book as read now. */
    public void setLastDate() {
        mReadTime = System.currentTimeMillis();
    }

    public String getPinYin() {
        if (mPinYin == null || mPinYin.equals("")) mPinYin = core.getPinYinStr(mName);
        return mPinYin;
    }

    public String getPinYinALL() {
        if (mPinYinAll == null || mPinYinAll.equals("")) mPinYinAll = SearchLocalBookUtil.getPinYin(mName);
        return mPinYinAll;
    }
}
