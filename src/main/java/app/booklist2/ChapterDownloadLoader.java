package app.booklist2;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.Objects;

import org.json.JSONObject;

import app.download2.JsBridgeActions;
import app.tree.TreeMarker;
import app.util.StringUtils;

public class ChapterDownloadLoader {
    public TreeMarker callback;

    public ChapterDownloadLoader(TreeMarker cb) {
        callback = cb;
    }

    public void requestDownload(String bookId, String chapterId) {
        String url = "https://api.bookshelf.example/download/chapter/new?book_id=" + bookId;
        // TextUtils.isEmpty covers both null and empty, so either is sent as chapter_id=0; for
        // example, book 7 with no chapter gives book_id=7&chapter_id=0.
        if (!TextUtils.isEmpty(chapterId)) {
            url = url + "&chapter_id=" + chapterId;
        } else {
            url = url + "&chapter_id=0";
        }
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cached, int what, Object obj) {
                switch (what) {
                    case 0:
                        if (callback != null) {
                            callback.clearState();
                        }
                        break;
                    case 5:
                        String body = (String) obj;
                        try {
                            JSONObject root = new JSONObject(body);
                            int code = root.optInt("code");
                            if (code == 0) {
                                // If body is absent, the optInt call below throws and the catch
                                // clears the marker.
                                JSONObject bodyObj = root.optJSONObject("body");
                                JSONObject download = new JSONObject();
                                int bookType = bodyObj.optInt("book_type");
                                if (callback != null) {
                                    // reset happens before the payload is built; if building then
                                    // throws, the catch also calls clearState.
                                    callback.reset();
                                }
                                // Server fields are copied under capitalized keys; a missing field
                                // becomes an empty string or 0 through optString and optInt.
                                download.put("ChapterId", bodyObj.optString("chapter_id"));
                                download.put("FeeUnit", bodyObj.optInt("fee_unit"));
                                download.put("Type", bodyObj.optString("download_type"));
                                download.put("FileId", bodyObj.optString("file_id"));
                                download.put("FileName", bodyObj.optString("file_name"));
                                // For this one book id the FileName written above is replaced: the
                                // base name goes through StringUtils.quoteTitle and the original
                                // extension is appended after a dot.
                                if (Objects.equals(bookId, "12575873")) {
                                    String name = FILE.getNameNoPostfix(bodyObj.optString("file_name"));
                                    String ext = FILE.getExt(bodyObj.optString("file_name"));
                                    download.put("FileName", StringUtils.quoteTitle(name, true) + "." + ext);
                                }
                                download.put("FileSize", bodyObj.optInt("file_size"));
                                // Ebk3DownloadUrl is always empty, and the Charging block below is
                                // always fee type 0, an empty order URL and price "0".
                                download.put("Ebk3DownloadUrl", "");
                                download.put("DownloadUrl", bodyObj.optString("download_url"));
                                JSONObject charging = new JSONObject();
                                charging.put("FeeType", 0);
                                charging.put("OrderUrl", "");
                                charging.put("Price", "0");
                                JSONObject callbackData = new JSONObject();
                                callbackData.put("Charging", charging);
                                callbackData.put("DownloadInfo", download);
                                // Book type 2 adds a bookCatalog entry with zeroed order and genre
                                // fields; both branches then make the same handler call.
                                if (bookType == 2) {
                                    JSONObject catalog = new JSONObject();
                                    catalog.put("type", bookType);
                                    catalog.put("bookId", bookId);
                                    JSONObject catData = new JSONObject();
                                    catData.put("orderId", 0);
                                    catData.put("genreId", 0);
                                    catData.put("genreName", "");
                                    catData.put("genreDate", "");
                                    catalog.put("data", catData);
                                    callbackData.put("bookCatalog", catalog);
                                    JsBridgeActions.downloadCallback.handleDownloadInfo(callbackData, false, false);
                                } else {
                                    JsBridgeActions.downloadCallback.handleDownloadInfo(callbackData, false, false);
                                }
                            } else if (code == 100011) {
                                // This branch leaves the marker untouched; only the dialog and the
                                // toast react.
                                APP.hideProgressDialog();
                                APP.showToast(R.string.copyright_limit);
                            } else {
                                if (callback != null) {
                                    callback.clearState();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.clearState();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * After this, responses still reach the download handler but no longer touch the marker.
     */
    public void clearCallback() {
        callback = null;
    }
}
