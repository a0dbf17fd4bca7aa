/*
 * Serves web pages through static helpers: it builds "javascript:" URLs that call page functions,
 * routes "Enable" actions to native screens, and turns download state into broadcast intents.
 * handleJsAction picks a branch by the case-insensitive Enable value, and each branch reads its
 * own keys from the same JSON. broadcastDownloadStatus marks its bundles with DownloadType 1, and
 * dispatchDownloadCallback uses that mark to choose between the two shared static download
 * handlers. The static callback and bridge instances are created once and shared by every caller.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelMore;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booklist.ui.BookListCallback;
import app.customtabs.CustomTabsUtil;
import app.launcher.ActivityLauncher;
import app.launcher.BookListNavigator;
import app.launcher.CloudNavigator;
import app.launcher.CommentLauncher;
import app.update.SoftUpdateManager;
import app.util.PackageUtils;
import app.util.StringUtils;
import app.download3.TaskInfo;
import download.DownloadItem;
import uploadicon.MediaPicker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeActions {

    /**
     * These handlers are created once when the class loads and are shared by all web views.
     */
    public static final BookDownloader downloadCallback = new BookDownloader();
    public static final RechargeHandler pluginNavigator = new RechargeHandler();
    public static final AppDownloadBridge downloadProgressCallback = new AppDownloadBridge();
    public static final JsAccountActions accountBridge = new JsAccountActions();

    /**
     * Static and shared by every caller; starts at 0.
     */
    public static long lastCheckTime = 0L;

    public static final long retryDelayMs = 500L;

    /**
     * Builds a call with one quoted argument, e.g. "onDone" and "ok" become
     * javascript:onDone('ok'). A blank name does nothing, and a null param becomes the text
     * 'null'.
     */
    public static void callJsFunction(WebView webView, String functionName, String param) {
        if (StringUtils.isBlank(functionName)) {
            return;
        }
        String script = "javascript:" + functionName + "('" + param + "')";
        webView.loadUrl(script);
    }

    /**
     * A null activity is ignored. The intent is built and started on the UI thread, with the URL
     * passed through URL.applyEnvAndParams under the "url" extra.
     */
    public static void startActivityForResultWithUrl(final Activity activity, final String url, final Class targetActivity, final int requestCode) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(activity, targetActivity);
                intent.putExtra("url", URL.applyEnvAndParams(url));
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Appends two parameters to URL_BOOK_GIVE, e.g. bookId "123" adds "&appid=123&isgive=1".
     */
    public static String buildGiveUrl(String bookId) {
        return URL.URL_BOOK_GIVE + "&appid=" + bookId + "&isgive=1";
    }


    /**
     * The int goes in unquoted and the string in quotes, e.g. 5 and "x" give fn(5,'x').
     */
    public static void callJsFunctionWithInt(WebView webView, String functionName, int param1, String param2) {
        if (StringUtils.isBlank(functionName)) {
            return;
        }
        String script = "javascript:" + functionName + "(" + param1 + ",'" + param2 + "')";
        webView.loadUrl(script);
    }

    /**
     * Same as callJsFunction with two quoted arguments, and the script is logged before it is
     * loaded.
     */
    public static void callJsFunctionLogged(WebView webView, String functionName, String param1, String param2) {
        if (StringUtils.isBlank(functionName)) {
            return;
        }
        String script = "javascript:" + functionName + "('" + param1 + "','" + param2 + "')";
        LOG.I("LOG", "onJSCallBackServer:" + script);
        webView.loadUrl(script);
    }

    /**
     * Dispatches on "Enable", ignoring case; a missing key reads as "" and matches no branch, and
     * a null object returns at once.
     */
    public static void handleJsAction(final Activity activity, final WebView webView, JSONObject actionData) {
        if (actionData == null) {
            return;
        }
        String enableAction = actionData.optString("Enable", "");
        if (enableAction.equalsIgnoreCase("app")) {
            try {
                String packageName = actionData.optString("packageName", "");
                String autoInstall = actionData.optString("install", "");
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                // If the app is installed it is launched; otherwise it is downloaded only when
                // "install" is "1" and "Url" is non-empty. Every path returns without an error
                // shown.
                boolean isInstalled = PackageUtils.isAppInstalled(APP.getAppContext(), packageName);
                if (isInstalled) {
                    PackageUtils.launchApp(APP.getAppContext(), packageName);
                    return;
                } else if (autoInstall.equalsIgnoreCase("1")) {
                    String downloadUrl = actionData.optString("Url", "");
                    if (TextUtils.isEmpty(downloadUrl)) {
                        return;
                    }
                    APP.downloadApp(downloadUrl);
                    return;
                }
                return;
            } catch (Exception ex) {

            }
        } else if (enableAction.equalsIgnoreCase("soft")) {
            Online.startOnlineURL(activity, URL.URL_SOFT, true);
        } else if (enableAction.equalsIgnoreCase("plugin")) {
            ActivityLauncher.openPluginMain(activity, null);
        } else if (enableAction.equalsIgnoreCase("lbs") || enableAction.equalsIgnoreCase("barcode")) {
            // These types are not handled.
        } else if (enableAction.equalsIgnoreCase("download")) {
            ActivityLauncher.openDownload(activity, null);
        } else if (enableAction.equalsIgnoreCase("cloudshelf")) {
            CloudNavigator.openCloud(activity);
        } else if (enableAction.equalsIgnoreCase("cloudnote")) {
            CloudNavigator.openCloudNoteList(activity);
        } else if (enableAction.equalsIgnoreCase("upfile")) {
            String uploadUrl = actionData.optString("uploadUrl");
            // A missing "uploadUrl" is passed to MediaPicker as "".
            MediaPicker.setSourceUrl(activity, uploadUrl);
        } else if (enableAction.equalsIgnoreCase("booklist")) {
            // Exceptions in any book-list sub-action, including the getInt below, are swallowed.
            try {
                String actionType = actionData.optString("Action", "");
                if (TextUtils.isEmpty(actionType)) {
                    return;
                }
                Intent intent = null;
                if ("BookListChannel".equals(actionType)) {
                    intent = new Intent(activity, ActivityBookListChannel.class);
                    activity.startActivity(intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListSearch".equals(actionType)) {
                    intent = new Intent(activity, ActivityBookListChannel.class);
                    intent.putExtra("entry_type", 2);
                    activity.startActivity(intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListSearchFruit".equals(actionType)) {
                    // With no "Data" object nothing happens; an empty tag shows the network-error
                    // toast instead of opening the list.
                    JSONObject dataJson = actionData.optJSONObject("Data");
                    if (dataJson != null) {
                        String tag = dataJson.optString("bookListTag");
                        if (TextUtils.isEmpty(tag)) {
                            APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                        } else {
                            intent = new Intent(activity, ActivityBookListChannelMore.class);
                            intent.putExtra("booklist_tag_str", tag);
                            intent.putExtra("booklist_type", 2);
                            activity.startActivity(intent);
                            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                } else if ("MyBookList".equals(actionType)) {
                    intent = new Intent(activity, ActivityMyBookList.class);
                    // This is the only book-list screen started for a result, with request code
                    // 0x9000.
                    activity.startActivityForResult(intent, 0x9000);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("CreateBookList".equals(actionType)) {
                    intent = new Intent(activity, ActivityBookListCreater.class);
                    intent.putExtra("CreateType", 0);
                    activity.startActivity(intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListDetail".equals(actionType)) {
                    JSONObject dataJson = actionData.optJSONObject("Data");
                    if (dataJson != null) {
                        String listId = dataJson.optString("bookListId");
                        if ("".equals(listId)) {
                            APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                        } else {
                            BookListNavigator.openBookListDetail(activity, listId);
                        }
                    }
                } else if ("Add2BookList".equals(actionType)) {//添加一本书到书荚
                    JSONObject dataJson = actionData.optJSONObject("Data");
                    if (dataJson != null) {
                        // getInt throws when "bid" is missing or not a number, which ends the
                        // branch in the outer catch; a bid of 0 or less shows the local-book
                        // toast.
                        final int bookId = dataJson.getInt("bid");
                        final String callbackName = dataJson.optString("CallBack", "");
                        if (bookId <= 0) {
                            APP.showToast(R.string.book_list__general__local_book_can_not_add_to_book_list);
                            return;
                        }
                        final String[] bookIds = {String.valueOf(bookId)};

                        HashMap<String, String> events = new HashMap<String, String>();
                        // Records the click with page "3" before the request is sent.
                        events.put("page", "3");
                        BEvent.event("bklistPlus_click", events);

                        APP.addBooksToBookList(bookIds, new BookListCallback() {
                            @Override
                            public void onSuccess(int result) {
                                if (!TextUtils.isEmpty(callbackName)) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("id", result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The result goes in as an object literal, not a string, e.g.
                                    // result 7 gives callbackName({"id":7}). Nothing is called
                                    // back when no CallBack name was given, or on failure.
                                    String script = "javascript:" + callbackName + "(" + String.valueOf(json) + ")";
                                    webView.loadUrl(script);
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                } else if ("BookListCommentDetail".equals(actionType)) {
                    JSONObject dataJson = actionData.optJSONObject("Data");
                    if (dataJson != null) {
                        String listId = dataJson.optString("bookListId");
                        String commentId = dataJson.optString("commentId");
                        String bookListName = dataJson.optString("bookListName");
                        // Both flags default to "true". canAdd becomes "yes" only when "canAdd"
                        // equals "true" ignoring case, e.g. "TRUE" gives "yes" and "0" gives "no".
                        String isShowTitle = dataJson.optString("isShowTitle", "true");

                        String isAddString = dataJson.optString("canAdd", "true");
                        String canAdd = "yes";
                        if ("true".equalsIgnoreCase(isAddString)) {
                            canAdd = "yes";
                        } else {
                            canAdd = "no";
                        }
                        CommentLauncher.openCommentDetail(activity, listId, commentId, bookListName, isShowTitle, canAdd);
                    }
                }
            } catch (Exception ex) {

            }
        } else if (enableAction.equalsIgnoreCase("apkUpdate")) {
            // Checks for an update only when ShowUpdateWindow is false or absent; true does
            // nothing here.
            boolean showUpdateWindow = actionData.optBoolean("ShowUpdateWindow", false);
            if (!showUpdateWindow) {
                SoftUpdateManager.checkForUpdate();
            }
        } else if (enableAction.equalsIgnoreCase("facebook")) {
            JSONObject dataJson = actionData.optJSONObject("Data");
            if (dataJson != null) {
                String facebookClientUrl = dataJson.optString("facebookClientUrl", "");
                String facebookHttpUrl = dataJson.optString("facebookHttpUrl", "");
                try {
                    //打开Facebook
                    PackageManager packageManager = activity.getPackageManager();
                    // The launch intent only tests whether the Facebook app is installed; it is
                    // replaced by an ACTION_VIEW intent for the client URL.
                    Intent intent = packageManager.getLaunchIntentForPackage("com.facebook.katana");
                    if (intent != null) {
                        Uri uri = Uri.parse(facebookClientUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        CustomTabsUtil.openCustomTab(activity, facebookHttpUrl);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CustomTabsUtil.openCustomTab(activity, facebookHttpUrl);
                }
            }
        }
    }

    public static void notifyClientUnClock(WebView webView) {
        // Calls the page's global clientUnClock() function with no arguments.
        webView.loadUrl("javascript:clientUnClock()");
    }

    /**
     * Maps a status code to a broadcast action with the book id; only status 1 adds "percent". Any
     * code not listed, including 0, becomes Cancel, e.g. 1 with 0.5 gives Change with percent 0.5.
     */
    public static void broadcastDownloadEvent(int bookId, int status, float progress) {
        String eventName = "";
        Bundle eventData = new Bundle();
        eventData.putInt("bookid", bookId);

        switch (status) {
            case -2:
                eventName = "com.torbedor.iReader.download.Start";
                break;
            case -1:
                eventName = "com.torbedor.iReader.download.Error";
                break;
            case 1:
                eventData.putFloat("percent", progress);
                eventName = "com.torbedor.iReader.download.Change";
                break;
            case 2:
                eventName = "com.torbedor.iReader.download.Pause";
                break;
            case 3:
                eventName = "com.torbedor.iReader.download.Wait";
                break;
            case 4:
                eventName = "com.torbedor.iReader.download.Finish";
                break;
            default:
                eventName = "com.torbedor.iReader.download.Cancel";
                break;
        }

        Intent intent = new Intent();
        intent.setAction(eventName);
        intent.putExtras(eventData);
        APP.getAppContext().sendBroadcast(intent);
    }

    /**
     * Handles only items with type 6 and non-null extra data. Its status codes differ from
     * broadcastDownloadEvent's, e.g. status 3 here means Error.
     */
    public static void broadcastDownloadStatus(DownloadItem item, int status) {
        if (item == null || item.extra == null || item.type != 6) {
            return;
        }
        Context context = APP.getAppContext();
        if (context == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // DownloadType 1 makes dispatchDownloadCallback send these bundles to
        // downloadProgressCallback.
        bundle.putInt("DownloadType", 1);
        bundle.putString("FileName", item.fileName);
        // Cancel stays the action for status 5 and for task state 0 under status 4.
        String action = "com.torbedor.iReader.download.Cancel";
        switch (status) {
            case 3:
                bundle.putFloat("percent", (float) item.task.percent);
                action = "com.torbedor.iReader.download.Error";
                break;
            case 4:
                TaskInfo task = item.task;
                int state = task.status;
                // A task state of 0 keeps the cancel action
                if (state != 0) {
                    // Task states 1 to 4 map to Change, Pause, Wait and Finish, and any other
                    // nonzero state to Error. For example, state 1 at 42 percent sends Change with
                    // percent 42.0.
                    if (state == 1) {
                        bundle.putFloat("percent", (float) task.percent);
                        action = "com.torbedor.iReader.download.Change";
                    } else if (state == 2) {
                        action = "com.torbedor.iReader.download.Pause";
                    } else if (state == 3) {
                        action = "com.torbedor.iReader.download.Wait";
                    } else if (state == 4) {
                        action = "com.torbedor.iReader.download.Finish";
                    } else {
                        action = "com.torbedor.iReader.download.Error";
                    }
                }
                break;
            case 5:
                // Status 5 adds the APK package name but keeps the Cancel action.
                bundle.putString("PackageName", item.extra.getApkPackageName());
                break;
            default:
                action = "com.torbedor.iReader.download.Error";
                break;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * A null web view or bundle does nothing. A DownloadType of 1 goes to
     * downloadProgressCallback; 0, an absent key, or any other value goes to downloadCallback, as
     * do bundles built by broadcastDownloadEvent, which set no DownloadType.
     */
    public static void dispatchDownloadCallback(CustomWebView webView, String callbackName, Bundle data) {
        if (webView == null || data == null) {
            return;
        }
        int downloadType = data.getInt("DownloadType", 0);
        if (downloadType == 1) {
            downloadProgressCallback.onDownloadBroadcast(webView, callbackName, data);
        } else {
            downloadCallback.notifyDownloadStatus(webView, callbackName, data);
        }
    }
}
