/*
 * Stands in for the native binary-diff patcher (com.torbedor.iReader.tools.PatchUtil, a bspatch
 * library), which can't be had here. Applying a diff always fails: no new file is written, so the
 * callers fall back to downloading the whole package.
 */
package com.torbedor.iReader.tools;

public class PatchUtil {

    /** Would write newPath from oldPath and patchPath; returns -1, writing nothing. */
    public static int patch(String oldPath, String newPath, String patchPath) {
        return -1;
    }
}
