// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.ui;

/**
 * Stand-in for the native engine's full-text search listener.
 */
public interface JNISearchCallback {
    void onSearchStart();

    void onFind(String searchPositionS, String searchPositionE, String summary);

    void onSearchEnd(boolean bFailed);
}
