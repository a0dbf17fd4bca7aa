package com.torbedor.iReader.nativeBookStore.model;

/**
 * One item of a store page: its style (which row it draws as), the section it comes from (id,
 * name, type, style) and its place in the page's data.
 */
public class BaseStoreItemBean {
    public String mStyle;
    public String mRankID;
    public String mRankName;
    public String mRankType;
    public String mRankStyle;
    public int mDataPosition;
}
