package com.torbedor.iReader.nativeBookStore.model;

/** A sort option of the story page: the value sent to the server, its background and its label. */
public class StorySortBean {
    public String mValue;
    public int mBgRes;
    public int mTextRes;

    public StorySortBean(String value, int bgRes, int textRes) {
        mValue = value;
        mBgRes = bgRes;
        mTextRes = textRes;
    }
}
