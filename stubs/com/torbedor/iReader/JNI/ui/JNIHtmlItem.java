// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.ui;

/**
 * Stand-in for the native engine's HTML page handed to it for layout (a page made by the app).
 */
public class JNIHtmlItem {
    public String htmlPath;
    public byte[] htmlData;
}
