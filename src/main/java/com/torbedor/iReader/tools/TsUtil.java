/*
 * Loads the nativelib library and exposes its long-array JNI call.
 */
package com.torbedor.iReader.tools;

public class TsUtil {
    public static long cachedTimes;

    static {
        System.loadLibrary("nativelib");
    }

    public static native long[] getTimesFromJni();

}
