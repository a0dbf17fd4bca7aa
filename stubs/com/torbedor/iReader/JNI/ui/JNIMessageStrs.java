// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.ui;

/**
 * Stand-in for the native engine's message with string arguments (str1 carries a position).
 */
public class JNIMessageStrs {
    public String str1;
}
