package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

/** One chapter to download: its id and address. */
@Keep
public class FeeDownloadInfoChapterBean {
    public int id;
    public String url;
}
