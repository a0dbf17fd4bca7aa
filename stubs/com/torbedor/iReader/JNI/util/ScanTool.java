// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.util;

import android.icu.text.Transliterator;

import java.io.File;

/**
 * Stand-in for the native engine's folder scan, in plain Java: walks each root down to maxDepth
 * folder levels, skipping hidden entries, and reports every file whose extension (any case) is one
 * of the given ones with that extension's type code. The call returns when the scan has ended.
 */
public class ScanTool {
    public JNIScanDirCallback mCallback;
    public int mThreads;
    public int mMaxDepth;
    public Transliterator mPinyin;

    public ScanTool(JNIScanDirCallback callback, int threads, int maxDepth) {
        mCallback = callback;
        mThreads = threads;
        mMaxDepth = maxDepth;
    }

    public void scanPath(String[] paths, String[] extensions, int[] types, int flags) {
        mCallback.onScanStart();
        for (String path : paths) {
            // an empty root is the file system's root (BookScanTask hands "/" over as "")
            scanDir(new File(path.isEmpty() ? "/" : path), extensions, types, 0);
        }
        mCallback.onScanEnd();
    }

    private void scanDir(File dir, String[] extensions, int[] types, int depth) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                if (depth < mMaxDepth) scanDir(file, extensions, types, depth + 1);
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) continue;
            String ext = name.substring(dot + 1);
            for (int i = 0; i < extensions.length; i++) {
                if (ext.equalsIgnoreCase(extensions[i])) {
                    String title = name.substring(0, dot);
                    mCallback.onFind(file.getAbsolutePath(), title, pinyin(title), types[i],
                            file.lastModified() / 1000, file.length());
                    break;
                }
            }
        }
    }

    /** The name with Chinese characters spelled in pinyin, upper case. */
    private String pinyin(String name) {
        if (mPinyin == null) mPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return mPinyin.transliterate(name).replace(" ", "").toUpperCase();
    }
}
