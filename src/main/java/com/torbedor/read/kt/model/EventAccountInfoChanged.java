package com.torbedor.read.kt.model;

/** Posted when the signed-in user's account info has been fetched anew. */
public class EventAccountInfoChanged {
    public final UserInfo userInfo;

    public EventAccountInfoChanged(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
