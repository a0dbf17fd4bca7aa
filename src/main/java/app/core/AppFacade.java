/*
 * Gives the rest of the app static access to host-provided services. Apart from setHost, the two
 * showToast overloads (which call ToastUtil) and postToUi (which calls TaskExecutor), every method
 * reaches the AppHost stored by setHost. setHost must therefore run first, or those calls throw
 * NullPointerException on the null appHost. Several facade names differ from the host methods they
 * reach, so check the forwarded call rather than trusting the name.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import executor.TaskExecutor;

import app.net.header.RequestHeaderParam;

import app.reader.ui.ToastUtil;

/**
 * Façade for commonly used application-level services.
 */
public class AppFacade {

    /**
     * Public static flags that no method here reads or writes; callers set and test them directly.
     */
    public static boolean isAppLockDue;
    public static AppHost appHost;
    public static boolean isFirstRun;
    public static boolean isLoggedIn;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * The static reference keeps the activity reachable until it is overwritten.
     * setCurrentActivity does not assign it; it only calls the host's initActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    /** An activity to finish once the next activity is attached to its window. */
    public static Activity pendingFinishActivity;

    public static boolean isPrivate() {
        return appHost.isPrivate();
    }

    public static String getUserAvatar() {
        return appHost.getUserAvatar2();
    }

    public static Handler getMainHandler() {
        return appHost.getHandler2();
    }

    /**
     * Forwards to the host's removeAppLockCallbacks().
     */
    public static void removeAppLockCallbacks() {
        appHost.removeAppLockCallbacks();
    }

    /**
     * Returns the host's display width. getDisplayHeight returns its display height.
     */
    public static int getDisplayWidth() {
        return appHost.getDisplayWidth();
    }

    /**
     * Synchronized on the AppFacade class, so concurrent callers of this method take turns, while
     * the other forwarders are not synchronized.
     */
    public static synchronized Activity getTopActivity() {
        return appHost.getCurrActivity();
    }

    /**
     * Returns the host's top context, not its application context; getApplicationContext returns
     * the latter.
     */
    public static Context getAppContext() {
        return appHost.getTopContext();
    }

    public static void initScreenFilter(Context ctx) {
        appHost.initScreenFilter(ctx);
    }

    public static int getNetType() {
        return appHost.getNetType();
    }

    public static void release() {
        appHost.onDestroy();
    }

    /**
     * Returns the host's application context, which SmsSender uses to register and unregister its
     * receiver and to build its PendingIntent.
     */
    public static Context getApplicationContext() {
        return appHost.getAppContext();
    }

    public static String getUserName() {
        return appHost.getUserName();
    }

    /**
     * Hides the host's progress dialog.
     */
    public static void hideProgressDialog() {
        appHost.hideProgressDialog();
    }

    public static void refresh() {
        appHost.refreshApp();
    }

    public static String getPackageName() {
        return appHost.getPackageName();
    }

    public static boolean isNightMode() {
        return appHost.isNightMode();
    }

    public static Resources getResources() {
        return appHost.getResources();
    }

    /**
     * Must be called before any forwarding method; a later call replaces the host for every
     * subsequent call.
     */
    public static void setHost(AppHost host) {
        appHost = host;
    }

    public static void showToast(@StringRes int resId) {
        ToastUtil.showResource(resId);
    }

    public static void startSync() {
        appHost.startServices();
    }

    public static String getString(@StringRes int resId) {
        return appHost.getString(resId);
    }

    public static void showProgressDialog(String name) {
        appHost.showProgressDialog(name);
    }

    /**
     * Posts to whichever Handler the host returns from getHandler2, fetched again on each call.
     */
    public static void postToMain(Runnable r) {
        getMainHandler().post(r);
    }

    public static boolean canShow(Activity activity) {
        return appHost.isActivityValid(activity);
    }

    /**
     * Forwards to setEnableScrollToRight.
     */
    public static void setEnableScrollToRight(boolean enabled) {
        appHost.setEnableScrollToRight(enabled);
    }

    public static int getDisplayHeight() {
        return appHost.getDisplayHeight();
    }

    public static void showToast(CharSequence message) {
        ToastUtil.showIfNotEmpty(message);
    }

    public static void setCurrentActivity(Activity activity) {
        appHost.initActivity(activity);
    }

    public static void saveFlag(String key, boolean value) {
        appHost.saveFlag(key, value);
    }

    /**
     * Returns whatever the host's getUtdid produces for the given context.
     */
    public static String getDeviceId(Context ctx) {
        return appHost.getUtdid(ctx);
    }

    /**
     * Forwards to the host's postData. requestWithTag forwards to postFile, and requestCached
     * forwards to getData with forceRefresh passed through.
     */
    public static void requestAsync(String url, Map<String, String> params, OnHttpEventListener listener) {
        appHost.postData(url, params, listener);
    }

    public static void requestCached(boolean forceRefresh, String url, OnHttpsEventCacheListener listener) {
        appHost.getData(forceRefresh, url, listener);
    }

    public static void setEnableScrollToLeft(boolean enabled) {
        appHost.setEnableScrollToLeft(enabled);
    }

    public static float getScreenDensity(Context ctx) {
        return appHost.getDisplayDensity(ctx);
    }

    public static void share(String title, String content, String link, String titleDld, String contentDld, String resType, String resImageUrl) {
        appHost.share(title, content, link, titleDld, contentDld, resType, resImageUrl);
    }

    public static void requestWithTag(String url, Map<String, String> params, String tag, OnHttpEventListener listener) {
        appHost.postFile(url, params, tag, listener);
    }

    public static void openBook(Message msg) {
        appHost.openBook(msg);
    }

    /**
     * Works in two stages. After delayMs on the main handler, the runnable is handed to
     * TaskExecutor, so it runs wherever TaskExecutor runs it. For example, postToUiDelayed(500, r)
     * queues a lambda for 500 ms, and that lambda then calls TaskExecutor.execute(r).
     */
    public static void postToUiDelayed(int delayMs, Runnable r) {
        getMainHandler().postDelayed(() -> TaskExecutor.execute(r), delayMs);
    }

    /**
     * Does not touch the main handler; the runnable goes straight to TaskExecutor.
     */
    public static void postToUi(Runnable r) {
        TaskExecutor.execute(r);
    }

    public static void initStatusBar(Activity activity, int flags) {
        appHost.initStatusBar(activity, flags);
    }

    /**
     * Forwards to the host's canOpenBook().
     */
    public static boolean canOpenBook(String path) {
        return appHost.canOpenBook(path);
    }

    public static void saveInt(String key, int value) {
        appHost.saveInt(key, value);
    }

    /**
     * Unlike postToUiDelayed, the runnable itself runs on the main handler after delayMs, and the
     * delay is taken as a long.
     */
    public static void postDelayed2(long delayMs, Runnable r) {
        getMainHandler().postDelayed(r, delayMs);
    }

    /**
     * Returns the host's createNetworkTask result, with useGet and params passed through
     * unchanged.
     */
    public static RequestHeaderParam buildParams(boolean useGet, Map<String, String> params) {
        return appHost.createNetworkTask(useGet, params);
    }
}
