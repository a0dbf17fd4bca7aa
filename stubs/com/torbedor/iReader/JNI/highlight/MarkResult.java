// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.highlight;

/**
 * Stand-in for the native engine's result of creating a highlight: whether the new one swallowed
 * overlapping ones, their ids, and the bounds of the merged highlight.
 */
public class MarkResult {
    public boolean merged;
    public long[] delItems = new long[0];
    public String markPosS;
    public String markPosE;

    public boolean isMerged() {
        return merged;
    }

    public long[] getDelItems() {
        return delItems;
    }

    public String getMarkPosS() {
        return markPosS;
    }

    public String getMarkPosE() {
        return markPosE;
    }
}
