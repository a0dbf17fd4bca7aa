package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

/** Gets each book download change as {"bookId", "status", "data"}. */
public interface IBookDownloadStatusCallback {
    void onBookDownloadStatus(JSONObject data);
}
