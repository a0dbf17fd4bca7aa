// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.parser;

/**
 * Stand-in for the native typesetting engine's catalog entry: one chapter of the open book, with
 * its title, level in the catalog tree and index.
 */
public class ChapterItem {
    public String mName;
    public int mLevel = 1;
    public boolean mMissing;
    public int mIndex;

    public ChapterItem(String name) {
        mName = name;
    }

    public ChapterItem(String name, int index) {
        mName = name;
        mIndex = index;
    }

    public int getId() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }
}
