package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;

/**
 * What a deep link may read of a book (/download/deplink_trial): the book and where to download
 * it (the whole book or the chapter asked for).
 */
public class DeepLinkTrialBean {
    public BookInfo mBookInfo;
    public DownloadBookBean mDownLoadInfo;

    /** The book: id, file name, type (0 ebk3, 1 epub), fee unit and language. */
    public static class BookInfo {
        public String mId;
        public String mFullName;
        public int mType;
        public int mFeeUnit;
        public int lang;
    }
}
