/*
 * A shared broadcast receiver for the app's download actions that forwards each event two ways.
 * The first goes to an optional status callback as JSON, keyed by book id and throttled for
 * progress changes. The second goes to a weakly held web view through JsBridgeActions, where
 * install events report a package name and the rest pass their extras. Registration state is a
 * static flag, and register installs the shared instance, so getInstance must have created it
 * first.
 */
package com.torbedor.iReader.fileDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.online.ui.CustomWebView;

import java.lang.ref.WeakReference;

import app.util.StringUtils;

import org.json.JSONObject;

import app.download2.JsBridgeActions;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Lazily created shared receiver; both register and unregister act on this object.
     */
    public static DownloadReceiver instance;
    public IBookDownloadStatusCallback statusCallback;

    /**
     * Static, so it tracks the single registration of the shared instance and keeps register from
     * adding it twice.
     */
    public static boolean registered;
    /**
     * Uptime in milliseconds of the last progress-change event sent to the status callback.
     */
    public long lastChangeTime;

    /**
     * Held weakly so the receiver does not keep the web view alive; events are dropped once it has
     * been collected.
     */
    public WeakReference<CustomWebView> webViewRef = null;

    public static DownloadReceiver getInstance() {
        if (instance == null) {
            synchronized (DownloadReceiver.class) {
                if (instance != null) {
                    return instance;
                }
                final DownloadReceiver inst = new DownloadReceiver();
                instance = inst;
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (StringUtils.isNullString(action)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // Every action with a callback present is offered to the status path first, independent of
        // the web-view path below.
        if (getStatusCallback() != null) {
            // 状态回调
            dispatchStatus(action, bundle);
        }

        // The install event needs a live web view and a non-empty packageName extra; otherwise it
        // is ignored.
        if (action.equals("com.torbedor.iReader.download.Install")) {
            // install callback
            if (webViewRef == null || webViewRef.get() == null) {
                return;
            }

            String pkgName = intent.getStringExtra("packageName");
            if (StringUtils.isNullString(pkgName)) {
                return;
            }
            JsBridgeActions.downloadProgressCallback.notifyApkStatus(webViewRef.get(), pkgName);
        } else {
            // Other download actions reach the page only when they carry extras.
            if (bundle != null && webViewRef != null && webViewRef.get() != null) {
                // dispatch download event
                JsBridgeActions.dispatchDownloadCallback(webViewRef.get(), action, bundle);
            }
        }

    }


    /**
     * Synchronized together with the getter and dispatchStatus so a callback swapped from another
     * thread is seen consistently.
     */
    public synchronized void setStatusCallback(IBookDownloadStatusCallback callback) {
        this.statusCallback = callback;
    }

    private synchronized IBookDownloadStatusCallback getStatusCallback() {
        return this.statusCallback;
    }

    public void setWebView(CustomWebView webView) {

        webViewRef = new WeakReference<CustomWebView>(webView);
    }

    public final void register(Context context) {
        if (registered) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.torbedor.iReader.download.Wait");
            intentFilter.addAction("com.torbedor.iReader.download.Start");
            intentFilter.addAction("com.torbedor.iReader.download.Pause");
            intentFilter.addAction("com.torbedor.iReader.download.Error");
            intentFilter.addAction("com.torbedor.iReader.download.Finish");
            intentFilter.addAction("com.torbedor.iReader.download.Cancel");
            intentFilter.addAction("com.torbedor.iReader.download.Change");
            intentFilter.addAction("com.torbedor.iReader.download.Install");

            // Limited to broadcasts from inside the app. If registration throws, the flag stays
            // false, so a later call retries.
            context.registerReceiver(instance, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregister(Context context) {
        DownloadReceiver receiver = instance;
        if (receiver == null) {
            return;
        }

        if (!registered) {
            return;
        }

        try {
            // The flag is cleared only after a successful unregister.
            context.unregisterReceiver(receiver);
            registered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void dispatchStatus(String action, Bundle bundle) {
        // Events without a non-zero "bookid" extra never reach the callback.
        int bookId = bundle == null ? 0 : bundle.getInt("bookid", 0);
        if (bookId == 0) {
            return;
        }
        if (StringUtils.isNullString(action)) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("bookId", bookId);

            // 定义状态码
            if (action.equals("com.torbedor.iReader.download.Cancel")) {
                data.put("status", "download_cancel");
            } else if (action.equals("com.torbedor.iReader.download.Wait")) {
                data.put("status", "download_wait");
            } else if (action.equals("com.torbedor.iReader.download.Start")) {
                data.put("status", "download_start");
            } else if (action.equals("com.torbedor.iReader.download.Pause")) {
                data.put("status", "download_pause");
            } else if (action.equals("com.torbedor.iReader.download.Error")) {
                data.put("status", "download_error");
            } else if (action.equals("com.torbedor.iReader.download.Finish")) {
                data.put("status", "download_finish");
            } else if (action.equals("com.torbedor.iReader.download.Change")) {
                float percent = bundle.getFloat("percent", 0);
                data.put("status", "download_change");
                data.put("data", percent);
                // Progress events are sent at most once per 500 ms. With lastChangeTime 1000, an
                // event at 1400 is dropped (1400 ≤ 1500) and one at 1600 is sent and becomes the
                // new mark.
                long lastChanged = SystemClock.uptimeMillis();
                if (lastChanged > (lastChangeTime + 500)) {
                    lastChangeTime = lastChanged;
                } else {
                    return;
                }
            }


            IBookDownloadStatusCallback callback = getStatusCallback();
            if (callback != null) {
                callback.onBookDownloadStatus(data);
            }
        } catch (Exception e) {
        }

    }

}
