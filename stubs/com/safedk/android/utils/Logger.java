// Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), which its build plug-in puts before
// the calls it watches. Not on Maven Central: this one writes the line to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
