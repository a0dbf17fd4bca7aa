package com.torbedor.iReader.nativeBookStore.model;

/** An answer without a body: its code (0 success). */
public class BaseResult {
    public int code;
}
