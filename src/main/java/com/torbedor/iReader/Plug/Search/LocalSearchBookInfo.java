package com.torbedor.iReader.Plug.Search;

/**
 * A shelf book as the host hands it to a plug-in (local search, open, cover).
 */
public class LocalSearchBookInfo {
    public long mID;
    public int mBookId;
    public String mBookName;
    public String mAuthor;
    public String mBookPath;
    public String mCoverPath;
    public int mType;
    public int mDownloadStatus;
    public float mDownloadPercent;
}
