/*
 * Handles the HTTP reply to the cloud book-info request that ActivityCloud sends when a book
 * cannot be opened locally. A successful reply is parsed into a BookFile, and the book is either
 * resumed in BookDownloadManager or queued as a new chapter download. The matching list row is
 * then refreshed through RefreshRunnable on the activity's handler. Finally, updateBookFlags may
 * mark the exclude tab for reload. Event 0 and any parse failure both end with the network error
 * toast.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.cloud.BookSyncUtils;
import app.booknote.BookEntry;
import app.booknote.BookFile;
import app.download4.BookDownloadManager;
import app.http.monitor.HttpRequest;

public class ActivityCloud$BookOpenListener
        implements OnHttpEventListener {

    public final ActivityCloud activity;
    public final BookEntry book;

    public ActivityCloud$BookOpenListener(ActivityCloud activity, BookEntry book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object obj) {
        switch (event) {
            // request failed
            case 0:
                // The progress dialog was opened by openBookFromList before the request was sent,
                // so it must be hidden on every outcome.
                APP.hideProgressDialog();
                APP.showToast(R.string.download_net_error_tips);
                break;
            // response received
            case 5:
                APP.hideProgressDialog();
                if (obj != null) {
                    try {
                        String resJson = (String) obj;

                        // Any parse failure, including a missing "res" object or "bookInfo" key,
                        // throws into the catch below and shows the error toast instead of
                        // starting a download.
                        JSONObject jsonObject = new JSONObject(resJson);
                        JSONObject resObj = jsonObject.optJSONObject("res");
                        String bookinfo = resObj.getString("bookInfo");
                        JSONObject bookJson = new JSONObject(bookinfo);
                        BookFile bookFile = BookSyncUtils.parseBookInfo(bookJson);
                        if (bookFile != null) {
                            // An existing task for the same file path is restarted rather than
                            // queued a second time.
                            if (BookDownloadManager.getInstance().containsTask(book.getFilePath())) {
                                BookDownloadManager.getInstance().startTask(book.getFilePath());
                            } else {
                                // These BookFile fields travel with the new task so the download
                                // can pass on DRM and resource details. The task starts at chapter
                                // 0 with the environment-adjusted download URL.
                                HashMap<String, Object> extMap = new HashMap<String, Object>();
                                extMap.put("getDRMAuth", bookFile.drmAuth);
                                extMap.put("bookVersion", bookFile.bookVersion);
                                extMap.put("resourceName", bookFile.resourceName);
                                extMap.put("resourceId", bookFile.resourceId);
                                extMap.put("resourceType", bookFile.resourceType);
                                extMap.put("resourceVersion", bookFile.resourceVersion);
                                BookDownloadManager.getInstance().addChapterTask(book.bookId, book.getFilePath(), 0, URL.applyEnvAndParams(bookFile.downloadUrl), true, extMap);
                            }
                            // Once the activity is finishing, the row refresh and flag update are
                            // skipped, because its views and adapters are no longer shown.
                            if (activity.isFinishing()) break;
                            activity.mHandler.post(new ActivityCloud$BookOpenListener$RefreshRunnable(this));
                            ActivityCloud.updateBookFlags(activity, book);
                        }
                    } catch (Exception e) {
                        APP.showToast(R.string.download_net_error_tips);
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

}
