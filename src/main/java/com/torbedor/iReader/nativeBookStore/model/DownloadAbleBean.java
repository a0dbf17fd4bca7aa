package com.torbedor.iReader.nativeBookStore.model;

/** A store item that can be downloaded: its download progress (0-100) and whether it is done. */
public class DownloadAbleBean extends BaseStoreItemBean {
    public int mProgress;
    public boolean mIsComplete;
}
