package com.torbedor.iReader.Platform.Share;

/** Receives the status of a share: 0 done, 7 pick a target, 8 open the editor, others failed. */
public interface IShareStatus {
    void onShareStatus(MessageReq req, int status, String msg);
}
