package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

/** Told of a book download's status as DownloadReceiver reports it. */
public interface IBookDownloadStatusCallback {

    void onBookDownloadStatus(JSONObject data);
}
