/*
 * Stands in for the native reading/layout engine's entry class (com.torbedor.iReader.JNI.core),
 * whose library can't be had here. Only what the start path calls is here.
 */
package com.torbedor.iReader.JNI;

public class core {

    /**
     * The engine gives a name's pinyin for sorting; for text without Chinese characters that is the
     * text itself, which is what this returns, in upper case and without spaces.
     */
    public static String getPinYinStr(String name) {
        if (name == null) {
            return "";
        }
        return name.replace(" ", "").toUpperCase();
    }
}
