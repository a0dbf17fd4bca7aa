package com.torbedor.iReader.nativeBookStore.model;

/** A book card of the new-reader block: cover, hot icon, name, label, recommendation, score, tag. */
public class NewUserSection {
    public String bookId;
    public String bookName;
    public String bookLabel;
    public String recommendation;
    public String picUrl;
    public String iconUrl;
    public float score;
    public String tag;
    public int bookType;
    public String mRankID;
    public String prePageInfo;
}
