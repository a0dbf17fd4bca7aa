package com.torbedor.iReader.nativeBookStore.model;

/**
 * The store server's reply envelope: a code (0 means success), a message and the typed body.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T body;

    public boolean isOk() {
        return code == 0;
    }
}
