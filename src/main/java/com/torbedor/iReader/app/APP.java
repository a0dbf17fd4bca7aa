package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.booklist.ui.BookListCallback;
import app.callback.ResultCallback;
import app.reader.ui.ToastUtil;

/**
 * The app's global handles: the application context, the current activity and its handler,
 * toasts, progress and alert dialogs (shown through the current FragmentActivityBase's handler:
 * 2 toast, 3 show progress, 4 hide progress, 3100-3103 alert dialogs), main-thread and background
 * runners, and process-wide flags. IreaderApplication fills it in at start.
 */
public class APP {

    @SuppressLint("StaticFieldLeak")
    static Application sApp;
    /** The resumed top-level activity, or null. */
    @SuppressLint("StaticFieldLeak")
    public static Activity currActivity;
    /** Started activities of this process; none means the app is in the background. */
    static int sStartedActivities;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sBackground = Executors.newCachedThreadPool();
    private static final ExecutorService sDbThread = Executors.newSingleThreadExecutor();
    private static final ArrayList<Runnable> sAccountReadyTasks = new ArrayList<>();
    private static final HashMap<String, Integer> sBookStates = new HashMap<>();

    private static boolean sAppReady;
    private static boolean sEnableScrollToLeft = true;
    private static boolean sEnableScrollToRight = true;
    private static long sLastClickTime;

    public static AbsTheme mITheme;
    public static Object currentInstance;
    public static Handler homeHandler;
    @SuppressLint("StaticFieldLeak")
    public static Activity splashActivity;

    public static boolean isNewUser;
    public static boolean isColdLaunch = true;
    public static boolean isPhoneLayout = true;
    public static boolean isFirebaseEnabled;
    public static boolean fbAdsEnabled;
    public static boolean extends__3;
    public static boolean isChildCoverBackEnabled;
    public static boolean isShowingLoading;
    public static boolean isBannerClosed;
    public static boolean bannerClosed;
    public static boolean inviteDismissed;
    public static boolean inviteCashType;
    public static boolean isInviteCashShown;
    public static boolean isRetainShown;
    public static boolean isChapterEndRetainShown;
    public static boolean isRechargeRetainShown;
    public static boolean isVipRetainShown;
    public static final HashSet<String> retainShownSet = new HashSet<>();

    public static String session = "";
    public static String sourcePage = "";
    public static String cloudPageKey = "";
    public static String currentBookId = "";
    public static String mCurrentBookId = "";
    public static String pendingBookLanguage = "";
    public static String sBookLang = "";
    public static String bookLang = "";
    public static String currentBookLang = "";

    // ---- context and activity ----

    public static Context getAppContext() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    public static Application getAppInstance() {
        return sApp;
    }

    public static Activity getCurrActivity() {
        return currActivity;
    }

    public static Activity getCurrentActivity() {
        return currActivity;
    }

    public static Activity getTopActivity() {
        return currActivity;
    }

    /** The current activity, or the application context when none is resumed. */
    public static Context getTopContext() {
        return currActivity != null ? currActivity : sApp;
    }

    public static Context getCurrentContext() {
        return getTopContext();
    }

    public static void setCurrActivity(Activity activity) {
        currActivity = activity;
    }

    public static void setCurrentActivity(Activity activity) {
        currActivity = activity;
    }

    public static void initActivity(Activity activity) {
        currActivity = activity;
    }

    public static void attachActivity(Activity activity) {
        currActivity = activity;
    }

    /** An activity that turns inactive is forgotten only if it is still the current one. */
    public static void setActivityActive(Activity activity, boolean active) {
        if (active) {
            currActivity = activity;
        } else if (currActivity == activity) {
            currActivity = null;
        }
    }

    public static void setWelcomeStarted(Activity activity, boolean started) {
        setActivityActive(activity, started);
    }

    public static void startActivity(Intent intent) {
        Context context = getTopContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        if (currActivity != null) {
            currActivity.startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /** Opens the url in an outside browser. */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LOG.E("APP", "openUrl " + e);
        }
    }

    public static void openExternal(String url) {
        openUrl(url);
    }

    public static void openExternalUrl(String url) {
        openUrl(url);
    }

    public static void openInBrowser(String url) {
        openUrl(url);
    }

    public static void openOutside(String url) {
        openUrl(url);
    }

    public static void downloadApp(String url) {
        openUrl(url);
    }

    /** Finishes every activity of the task and ends the process. */
    public static void exitApp() {
        if (currActivity != null) {
            currActivity.finishAffinity();
        }
        currActivity = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ---- resources ----

    public static Resources getResources() {
        return sApp.getResources();
    }

    public static String getPackageName() {
        return sApp.getPackageName();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return formatString(resId, args);
    }

    /** A "@string/name" reference resolved to its text (def when there is none); other text as is. */
    public static String resolveString(String name, String def) {
        if (TextUtils.isEmpty(name)) {
            return def;
        }
        if (!name.startsWith("@string/")) {
            return name;
        }
        int id = getResources().getIdentifier(name.substring(8), "string", getPackageName());
        return id == 0 ? def : getString(id);
    }

    public static String getStringByName(String name, String def) {
        return resolveString(name, def);
    }

    public static String getStringOrDefault(String name, String def) {
        return resolveString(name, def);
    }

    public static String valueOrDefault(String name, String def) {
        return resolveString(name, def);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getColorById(int resId) {
        return getColor(resId);
    }

    public static int getColorValue(int resId) {
        return getColor(resId);
    }

    public static int getResColor(int resId) {
        return getColor(resId);
    }

    public static int getAppColor(int resId) {
        return getColor(resId);
    }

    public static int getResourceColor(int resId) {
        return getColor(resId);
    }

    public static int getThemeColor(int resId) {
        return mITheme != null ? mITheme.loadColor(resId) : getColor(resId);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getPrefMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPrefsMode() {
        return Context.MODE_PRIVATE;
    }

    // ---- handlers and messages ----

    /** The current FragmentActivityBase's handler, else the application's main handler. */
    public static Handler getCurrHandler() {
        if (currActivity instanceof FragmentActivityBase) {
            return ((FragmentActivityBase) currActivity).getHandler();
        }
        return sMainHandler;
    }

    public static void sendMessage(Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void sendMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendEmptyMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendMessage(int what, Object obj) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, int arg1) {
        sendMessage(what, arg1, 0);
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
    }

    public static void sendMessageNow(int what, int arg1) {
        Handler handler = getCurrHandler();
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(what, arg1, 0));
    }

    public static void sendMessageDelay(Message msg, long delay) {
        getCurrHandler().sendMessageDelayed(msg, delay);
    }

    public static void sendMessageDelay(int what, Object obj, long delay) {
        Handler handler = getCurrHandler();
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delay);
    }

    public static void removeMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    public static void sendStateMessage(int what, String path) {
        sendMessage(what, path);
    }

    public static void showErrorMessage(int what, String path) {
        sendMessage(what, path);
    }

    public static void showOpenError(int what, String path) {
        sendMessage(what, path);
    }

    public static void postEvent(int what, String path) {
        sendMessage(what, path);
    }

    public static void postMessage(int what, String value) {
        sendMessage(what, value);
    }

    public static void sendJsCommand(int what, String js) {
        sendMessage(what, js);
    }

    public static void sendEvent(int what, JSONObject json) {
        sendMessage(what, json);
    }

    public static void showMessage(int what, String text) {
        sendMessage(what, text);
    }

    // ---- main thread ----

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable r) {
        sMainHandler.post(r);
    }

    public static void postToMainThread(Runnable r) {
        sMainHandler.post(r);
    }

    public static void postToUiThread(Runnable r) {
        sMainHandler.post(r);
    }

    public static void postToMain(Runnable r) {
        sMainHandler.post(r);
    }

    /** Runs r at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    public static void runOnUi(Runnable r) {
        runOnUiThread(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void postDelayed(long delay, Runnable r) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void runDelayed(Runnable r, long delay) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void runDelayed(long delay, Runnable r) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void postDelayedTask(Runnable r, long delay) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void postDelayedTaskAfter(long delay, Runnable r) {
        sMainHandler.postDelayed(r, delay);
    }

    public static void runOnUiThreadDelayed(long delay, Runnable r) {
        sMainHandler.postDelayed(r, delay);
    }

    /** Runs r when the main thread's queue is next idle. */
    public static void postIdle(final Runnable r) {
        sMainHandler.post(() -> Looper.myQueue().addIdleHandler(() -> {
            r.run();
            return false;
        }));
    }

    public static void postOnIdle(Runnable r) {
        postIdle(r);
    }

    // ---- background ----

    public static void runInBackground(Runnable r) {
        sBackground.execute(r);
    }

    public static void runAsync(Runnable r) {
        sBackground.execute(r);
    }

    public static void runTask(Runnable r) {
        sBackground.execute(r);
    }

    public static void postTask(Runnable r) {
        sBackground.execute(r);
    }

    public static void execute(Runnable r) {
        sBackground.execute(r);
    }

    public static void runOnWorkerThread(Runnable r) {
        sBackground.execute(r);
    }

    public static void runOnBackground(Runnable r) {
        sBackground.execute(r);
    }

    public static void runOnIoThread(Runnable r) {
        sBackground.execute(r);
    }

    /** Database work runs one task at a time, in order. */
    public static void runOnDbThread(Runnable r) {
        sDbThread.execute(r);
    }

    /** The start-up work of the splash screen, off the main thread. */
    public static void runOnInit(Runnable r) {
        sBackground.execute(r);
    }

    /** Runs r once the signed-in account is known: at once if it is, else on onAccountReady(). */
    public static void runWhenAccountReady(Runnable r) {
        synchronized (sAccountReadyTasks) {
            if (!Account.getInstance().hasAccount()) {
                sAccountReadyTasks.add(r);
                return;
            }
        }
        r.run();
    }

    /** Called by Account when an account is in place: runs the tasks that waited for it. */
    public static void onAccountReady() {
        ArrayList<Runnable> tasks;
        synchronized (sAccountReadyTasks) {
            tasks = new ArrayList<>(sAccountReadyTasks);
            sAccountReadyTasks.clear();
        }
        for (Runnable r : tasks) {
            r.run();
        }
    }

    // ---- toasts (shown on the main thread, whichever thread asks) ----

    public static void showToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showToast(int resId) {
        runOnUiThread(() -> ToastUtil.showResource(resId));
    }

    public static void showToastHtml(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showHtmlToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showSpannedToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showTextToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showToastText(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.showIfNotEmpty(msg));
    }

    public static void showRequestFailedToast() {
        runOnUiThread(() -> ToastUtil.showResource(R.string.tip_net_error));
    }

    public static void showErrorToast() {
        runOnUiThread(() -> ToastUtil.showResource(R.string.tip_net_error));
    }

    // ---- progress dialogs (on the current FragmentActivityBase) ----

    private static FragmentActivityBase currBase() {
        return currActivity instanceof FragmentActivityBase ? (FragmentActivityBase) currActivity : null;
    }

    public static void showProgressDialog(String msg) {
        sendMessage(3, msg);
    }

    public static void showProgressDialog() {
        showProgressDialog(getString(R.string.dealing_tip));
    }

    public static void showProgressDialog(String msg, boolean cancelable) {
        showLoading(msg, cancelable);
    }

    public static void showProgressDialog(String msg, ResultCallback callback, Object param) {
        show(msg, callback, param);
    }

    public static void showLoadingProgress() {
        showProgressDialog();
    }

    public static void showDefaultProgressDialog() {
        showProgressDialog();
    }

    public static void showLoadingDialog() {
        showProgressDialog();
    }

    public static void hideProgressDialog() {
        sendEmptyMessage(4);
    }

    public static void dismissDialog() {
        hideProgressDialog();
    }

    public static void showLoading(final String msg, final boolean cancelable) {
        final FragmentActivityBase base = currBase();
        if (base != null) {
            runOnUiThread(() -> base.showProgressDialog(msg, cancelable));
        }
    }

    /** A progress dialog whose cancel hands param to callback. */
    public static void show(final String msg, final ResultCallback callback, final Object param) {
        final FragmentActivityBase base = currBase();
        if (base != null) {
            runOnUiThread(() -> base.showProgressDialog(msg, callback, param));
        }
    }

    public static void showProcessingDialog(String msg, ResultCallback callback, Object param) {
        show(msg, callback, param);
    }

    public static void showCancelableProgressDialog(String msg, ResultCallback callback, Object param) {
        show(msg, callback, param);
    }

    /** A progress dialog for a book-info request; its cancel hands path to callback. */
    public static void fetchBookInfo(String msg, ResultCallback callback, Object path) {
        show(msg, callback, path);
    }

    /** A progress dialog for a download; its cancel hands task to callback. */
    public static void startDownload(String msg, ResultCallback callback, Object task) {
        show(msg, callback, task);
    }

    public static void showConfirmDialog(String msg, ResultCallback callback, Object param) {
        show(msg, callback, param);
    }

    // ---- alert dialogs (messages 3100-3103 of FragmentActivityBase) ----

    /** cancelAgain goes as arg2 0 (true) or 1 (false), as FragmentActivityBase reads it. */
    private static void sendDialog(int what, String title, String msg, int buttons, boolean cancelAgain,
                                   ListenerDialogEvent listener, Object param) {
        FragmentActivityBase base = currBase();
        if (base == null) {
            return;
        }
        base.setDialogEventListener(listener, param);
        Handler handler = base.getHandler();
        handler.sendMessage(handler.obtainMessage(what, buttons, cancelAgain ? 0 : 1, new String[]{title, msg}));
    }

    public static void showDialog_OK(String title, String msg, ListenerDialogEvent listener, Object param) {
        sendDialog(3101, title, msg, 0, true, listener, param);
    }

    public static void showDialog(String title, String msg, ListenerDialogEvent listener, Object param) {
        sendDialog(3100, title, msg, 0, true, listener, param);
    }

    public static void showDialog(String msg, ListenerDialogEvent listener, Object param) {
        showDialog(getString(R.string.tanks_tip), msg, listener, param);
    }

    /** An alert whose answer, whatever it is, goes to callback. */
    public static void showDialog(String msg, final ResultCallback callback, Object param) {
        showDialog(msg, (which, value, tag, id) -> callback.onResult(value), param);
    }

    public static void showMessageDialog(String title, String msg, ListenerDialogEvent listener, Object param) {
        showDialog(title, msg, listener, param);
    }

    public static void showConfirmDialog(String title, String msg, ListenerDialogEvent listener, Object param) {
        showDialog(title, msg, listener, param);
    }

    public static void showDialog_custom(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        sendDialog(3103, title, msg, buttons, true, listener, param);
    }

    public static void showDialog_custom(String title, String msg, int buttons, ListenerDialogEvent listener,
                                         boolean cancelAgain, Object param) {
        sendDialog(3103, title, msg, buttons, cancelAgain, listener, param);
    }

    public static void showDialog(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    public static void showAlertDialog(String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(getString(R.string.tanks_tip), msg, buttons, listener, param);
    }

    public static void showAlertDialog(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    public static void showConfirmDialog(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    public static void showChoiceDialog(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    public static void showDialogWithButtons(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    public static void showListDialog(String title, String msg, int buttons, ListenerDialogEvent listener, Object param) {
        showDialog_custom(title, msg, buttons, listener, param);
    }

    // ---- state of the process ----

    /** Makes sure the application handle is set (it is, once IreaderApplication was created). */
    public static void ensureInit() {
        if (sApp == null) {
            sApp = IreaderApplication.getInstance();
        }
    }

    public static void init() {
        ensureInit();
    }

    public static void initState() {
        ensureInit();
    }

    public static void initAppState() {
        ensureInit();
    }

    public static void refreshApp() {
        ensureInit();
    }

    public static void prepareRefresh() {
        ensureInit();
    }

    public static void onAccountCancelled() {
        Account.getInstance().logout();
    }

    public static void saveFlag(String key, boolean value) {
        SPHelper.getInstance().setBoolean(key, value);
    }

    /** The sort key of the cloud page's last tapped book. */
    public static void recordBookTap(int sortKey) {
        cloudPageKey = String.valueOf(sortKey);
    }

    public static void onPushNotificationShown(Context service, boolean fromClick) {
        LOG.I("push", "notification shown, click " + fromClick);
    }

    /** The chooser of the user's book lists is not part of this build: the request fails. */
    public static void addBooksToBookList(String[] bookIds, BookListCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void addToBookList(String[] bookIds, BookListCallback callback) {
        addBooksToBookList(bookIds, callback);
    }

    public static void addToBooklist(String[] bookIds, BookListCallback callback) {
        addBooksToBookList(bookIds, callback);
    }

    public static boolean isAppReady() {
        return sAppReady;
    }

    /** The splash screen's start-up work is done. */
    public static void finishStartup() {
        sAppReady = true;
    }

    public static boolean isInBackground() {
        return sStartedActivities <= 0;
    }

    public static boolean isAppInBackground() {
        return isInBackground();
    }

    public static boolean isAppVisible() {
        return !isInBackground();
    }

    /** Whether the running screen is in the app's main process (the reader has its own: see the manifest). */
    public static boolean isMainProcess() {
        String process = Application.getProcessName();
        try {
            if (currActivity != null) process = currActivity.getPackageManager().getActivityInfo(currActivity.getComponentName(), 0).processName;
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        return sApp.getPackageName().equals(process);
    }

    public static boolean isNetworkAvailable() {
        return DeviceInfor.getNetType(sApp) != -1;
    }

    public static boolean isNightMode() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    public static boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad() {
        return isTablet();
    }

    public static boolean isMultiWindowMode() {
        return currActivity != null && currActivity.isInMultiWindowMode();
    }

    /** True for a second call within 500 ms of the last one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    public static boolean isLogin() {
        return Account.getInstance().hasToken();
    }

    public static boolean isUserLoggedIn() {
        return isLogin();
    }

    public static boolean getEnableScrollToLeft() {
        return sEnableScrollToLeft;
    }

    public static void setEnableScrollToLeft(boolean enable) {
        sEnableScrollToLeft = enable;
    }

    public static void setEnableScrollToRight(boolean enable) {
        sEnableScrollToRight = enable;
    }

    public static void setShowingLoading(boolean showing) {
        isShowingLoading = showing;
    }

    // ---- the book being opened: its path and state (3 opening, 2 chapter ready) ----

    public static boolean canOpenBook(String path) {
        return !TextUtils.isEmpty(path);
    }

    public static boolean isValidBookFile(String path) {
        return canOpenBook(path);
    }

    public static boolean isFeatureEnabled(String path) {
        return canOpenBook(path);
    }

    public static void recordOpenBook(String path, int state) {
        synchronized (sBookStates) {
            sBookStates.put(path, state);
        }
    }

    public static void setBookOpenState(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void setBookOpenSource(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void setBookStatus(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void updateBookStatus(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void updateBookState(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void saveInt(String path, int state) {
        recordOpenBook(path, state);
    }

    public static void clearBookStatus() {
        synchronized (sBookStates) {
            sBookStates.clear();
        }
    }

    /** The language of the book whose item is about to be made (read by DBAdapter). */
    public static void setBookLang(int lang) {
        pendingBookLanguage = String.valueOf(lang);
    }

    public static void setLang(int lang) {
        setBookLang(lang);
    }

    public static void setLang(String lang) {
        pendingBookLanguage = lang == null ? "" : lang;
    }

    public static void setBookLanguage(String lang) {
        setLang(lang);
    }

    public static void setBookLanguage(int lang) {
        setBookLang(lang);
    }

    public static void setAppLanguage(int lang) {
        setBookLang(lang);
    }

    public static void setReadLanguage(int lang) {
        setBookLang(lang);
    }

    public static void logEvent(int type, String category, String action, String[] keys, String[] values) {
        LOG.I(category, action + " " + TextUtils.join(",", keys) + "=" + TextUtils.join(",", values));
    }

    public static void trackEvent(int type, String category, String action, String[] keys, String[] values) {
        logEvent(type, category, action, keys, values);
    }

    // ---- edition, channel and feature switches of this build: the default (English) edition
    // for Google Play, with the VIP tab; no paid state is assumed ----

    public static boolean isOverseasVersion() { return true; }
    public static boolean isGooglePlayChannel() { return true; }
    public static boolean isHuaweiChannel() { return false; }
    public static boolean isLiteVersion() { return false; }
    public static boolean isPrivate() { return false; }
    public static boolean isDefault() { return false; }
    public static boolean useAltLanguageCode() { return false; }
    public static boolean isTraditionalChinese() { return false; }
    public static boolean isTraditionalChineseEdition() { return false; }
    public static boolean isSpanishEdition() { return false; }
    public static boolean isThaiEdition() { return false; }
    public static boolean isIndonesianEdition() { return false; }
    public static boolean isPortugueseEdition() { return false; }
    public static boolean isKoreanEdition() { return false; }
    public static boolean isNovelWorldEdition() { return false; }
    public static boolean isTwRegion() { return false; }
    public static boolean isEsRegion() { return false; }
    public static boolean isPtRegion() { return false; }
    public static boolean isThRegion() { return false; }
    public static boolean isiReaderFlavor() { return false; }
    public static boolean isMyNovelFlavor() { return false; }
    public static boolean isStorySomeFlavor() { return false; }
    public static boolean isStoryRoomFlavor() { return false; }
    public static boolean isStoryaholicFlavor() { return false; }
    public static boolean isNovelWorld() { return false; }
    public static boolean isHuayuFlavor() { return false; }
    public static boolean isNovelPark() { return false; }
    public static boolean isRosaNovala() { return false; }
    public static boolean isIReaderPor() { return false; }
    public static boolean isThFlavor() { return false; }
    public static boolean isVipMode() { return true; }
    public static boolean isVipEnabled() { return false; }
    public static boolean isFourTabMode() { return false; }
    public static boolean isDynamicTabIcon() { return false; }
    public static boolean isTabIconTint() { return true; }
    public static boolean isSubscribeVersion() { return false; }
    public static boolean isSubscriptionEnabled() { return true; }
    public static boolean shouldHideSubscribe() { return false; }
    public static boolean shouldOpenVipHome() { return false; }
    public static boolean isOnlyShowVip() { return false; }
    public static boolean isWatchAdMode() { return false; }
    public static boolean isWatchAdUnlockMode() { return false; }
    public static boolean useHundredCoinRate() { return false; }
    public static boolean isChargeEnabled() { return true; }
    public static boolean isAutoBuyHidden() { return false; }
    public static boolean isPaymentHidden() { return false; }
    public static boolean isPackageOrderHidden() { return false; }
    public static boolean isPackageOrderBlocked() { return false; }
    public static boolean isQueryAllowed() { return true; }
    public static boolean isFreeMode() { return false; }
    public static boolean isDownloadLocked() { return false; }
    public static boolean isDrmEnabled() { return false; }
    public static boolean isChannelLimited() { return false; }
    public static boolean isBookDetailDisabled() { return false; }
    public static boolean isNewBookDetailDisabled() { return false; }
    public static boolean isNewBookDetailHidden() { return false; }
    public static boolean isBatchBuyHidden() { return false; }
    public static boolean isRecommendFeatureOn() { return true; }
    public static boolean isLanguageSwitchAllowed() { return true; }
    public static Boolean isSimplifiedComplexSupported() { return false; }
    public static boolean isShareDisabled() { return false; }
    public static boolean isShareHidden() { return false; }
    public static boolean isFacebookHidden() { return false; }
    public static boolean isThirdPartyLoginAvailable() { return true; }
    public static boolean isWelfareDisabled() { return false; }
    public static boolean isInvitationDisabled() { return false; }
    public static boolean isRestrictedMode() { return false; }
    public static boolean isLaunchBlocked() { return false; }
    public static boolean useWideDialog() { return isTablet(); }
    public static boolean shouldPassTouchThrough() { return false; }
    public static boolean isStoragePermissionRequired() { return false; }
    public static boolean needsStorageCheck() { return false; }
    public static boolean needsStorageRecheck() { return false; }
    public static boolean isUpgradeInstall() { return false; }
    public static boolean isLegacyInstall() { return false; }

    /** Ads are shown to users who are not VIP. */
    public static boolean isAdAllowed() { return !isVipUser(); }

    /** No paid state: billing answers unpaid. */
    public static boolean isVip() { return false; }
    public static boolean isVipUser() { return false; }
    public static boolean isVipLogin() { return isLogin() && isVipUser(); }

    /** True while a payment flow is open (set by none in this build). */
    public static boolean isPaying() { return false; }

    /** The app-lock screen is up. */
    public static boolean isAppLocked() {
        return currActivity instanceof AppLockActivityBase;
    }
}
