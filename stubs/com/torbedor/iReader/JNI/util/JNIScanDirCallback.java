// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.util;

/**
 * Stand-in for the native engine's folder-scan callback: ScanTool reports the scan's start, each
 * matching file (mtime in seconds, size in bytes) and its end.
 */
public interface JNIScanDirCallback {
    void onFind(String path, String name, String pinyin, int type, long mtime, long size);

    void onScanStart();

    void onScanEnd();
}
