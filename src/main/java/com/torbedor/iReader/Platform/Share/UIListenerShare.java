package com.torbedor.iReader.Platform.Share;

/** The target picked in a share menu. */
public interface UIListenerShare {
    void onUIShare(ShareEnum e);
}
