package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;

/**
 * The answer of /download/deplink_trial: the book a deep link opens and where to download its
 * trial. fee_unit 10 sells by chapter, 20 the whole book.
 */
public class DeepLinkTrialBean {
    @SerializedName("book_info")
    public BookInfo mBookInfo;
    @SerializedName("download_info")
    public DownloadBookBean mDownLoadInfo;

    public static class BookInfo {
        @SerializedName("id")
        public String mId;
        @SerializedName("full_name")
        public String mFullName;
        /** 0 EBK3, 1 EPUB, 2 comic. */
        @SerializedName("type")
        public int mType;
        @SerializedName("fee_unit")
        public int mFeeUnit;
        @SerializedName("lang")
        public int lang;
    }
}
