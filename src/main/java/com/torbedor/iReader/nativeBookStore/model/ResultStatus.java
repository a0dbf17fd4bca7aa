package com.torbedor.iReader.nativeBookStore.model;

/** A server action's outcome. */
public class ResultStatus {
    public boolean successful;
}
