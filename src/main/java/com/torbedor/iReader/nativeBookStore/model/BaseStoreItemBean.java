package com.torbedor.iReader.nativeBookStore.model;

/**
 * One block of a store page. mStyle picks its view (see StoreHomePageRVAdapter); mRankID,
 * mRankName, mRankType and mRankStyle name the section it came from; mDataPosition is its place.
 */
public class BaseStoreItemBean {
    public String mStyle;
    public String mRankID;
    public String mRankName;
    public String mRankType;
    public String mRankStyle;
    public int mDataPosition;

    public String getRankStyle() {
        return mRankStyle;
    }
}
