package com.torbedor.iReader.JNI.ui;

/**
 * Stand-in for the native engine's full-text search listener.
 */
public interface JNISearchCallback {
    void onSearchStart();

    void onFind(String searchPositionS, String searchPositionE, String summary);

    void onSearchEnd(boolean bFailed);
}
