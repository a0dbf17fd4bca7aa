package com.torbedor.iReader.Plug.Search;

/**
 * A shelf book matched by a search. mDownloadStatus: 1 downloading, 2 paused, 3 waiting,
 * 4 done or failed; mDownloadPercent its progress.
 */
public class LocalSearchBookInfo {
    public long mID;
    public String mBookName;
    public String mBookPath;
    public String mCoverPath;
    public int mType;
    public long mBookId;
    public String mAuthor;
    public int mDownloadStatus;
    public double mDownloadPercent;
}
