package com.torbedor.read.kt.model;

/** The server's answer to a cancellation request: the date the account will be cancelled. */
public class UserCancel {
    private String cancelDate;

    public String getCancelDate() {
        return cancelDate;
    }
}
