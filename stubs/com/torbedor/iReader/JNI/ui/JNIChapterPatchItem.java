// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.ui;

/**
 * Stand-in for the native engine's page of HTML the app appends to a chapter.
 */
public class JNIChapterPatchItem {
    public String name;
    public String path;
    public byte[] htmlData;

    public JNIChapterPatchItem(String name, String path, byte[] htmlData) {
        this.name = name;
        this.path = path;
        this.htmlData = htmlData;
    }
}
