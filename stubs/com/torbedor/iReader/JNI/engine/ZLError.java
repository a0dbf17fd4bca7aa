// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.engine;

/**
 * Stand-in for the native engine's error out-parameter: the engine writes an error code into it
 * (0 when nothing failed).
 */
public class ZLError {
    public int code;
}
