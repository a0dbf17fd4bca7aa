package com.torbedor.iReader.JNI.engine;

/**
 * Stand-in for the native engine's error out-parameter: the engine writes an error code into it
 * (0 when nothing failed).
 */
public class ZLError {
    public int code;
}
