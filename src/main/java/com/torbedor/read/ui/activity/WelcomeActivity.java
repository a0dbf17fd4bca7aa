/*
 * Splash screen that waits for several independent conditions before handing the user to
 * HomeActivity. The storage-permission flow starts from onAttachedToWindow or onResume, and
 * onPermissionGranted runs init(), which rebuilds launchIntent and sets bit 0x02 in readyFlags.
 * Separately, onStart requests the app-open ad once, and its listener sets FLAG_AD_DONE. Each of
 * these paths posts message 15 to the main-thread handler. That message calls goToBookShelf only
 * when init is done, the ad is done or ads are off, the activity is not stopped, and permission is
 * granted. goToBookShelf forwards launchIntent once and finishes.
 */
package com.torbedor.read.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.TsUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.AdOpenScreenInfoModel;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import app.abtest.AbTestConfig;
import app.abtest.CommonConfigManager;
import app.ad.callback.ResultListener;
import app.ad.manager.AdPool;
import app.ad2.AdConfigRepository;
import ads.splash.SplashAdManager;
import app.analytics2.AppPrefs;
import app.analytics2.DataMigrator;
import app.analytics2.GoogleDeferredDeepLink;
import app.analytics2.SensorDataReporter;
import app.bookstore.DateUtils;
import app.chapterend.OpenExceptionStore;
import app.core.AppFacade;
import app.core.LaunchStateHelper;
import app.eventbus.SetWrapper;
import app.kit.ActivityStack;
import app.office.WpsOpener;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionUtils;
import app.permission.StartupPermissionHelper;
import app.push2.PushMessage;
import app.statistic.TechEventTracker;
import app.statistic2.StartAppEventHelper;
import app.store.callback.NativeStore;
import app.util.PackageUtils;
import app.util.StringUtils;
import app.util3.LanguageManager;
import app.util3.ScreenTypeUtil;
import app.reader.ui.ToastUtil;
import api.AdRepository;
import api.NewUserRechargeManager;
import backup.UrlRouter;
import deeplink.AppsFlyerManager;
import font.FontManager;
import font.ttf.FontNameParser;
import push.BadgeManager;
import v4.ContextInitializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * 欢迎页
 */
public class WelcomeActivity extends FragmentActivity {
    public static final String KEY_NEED_START_BOOK_SHELF = "needStartBookShelf";
    public static final String TAG = "WelcomeActivity";
    public static final String AD_LOG_TAG = "WelcomeActivity_AD";

    /**
     * Message code whose obj must be a String; onHandleMessage casts it and shows it as a toast,
     * and any other object type would throw ClassCastException.
     */
    public static final int MSG_SHOW_MESSAGE = 2;

    /**
     * Set in onStop and cleared in onStart; while true, message 15 never navigates, which is why
     * onStart may post message 15 again.
     */
    public boolean wasStopped;
    /**
     * One-shot guard: message 15 is posted by init, the ad listener, onStart and sendEnterMessage,
     * so without it HomeActivity could be launched more than once.
     */
    public boolean hasOpenedBookShelf;
    /**
     * Holds the intent that started this activity until init replaces it with a HomeActivity
     * intent carrying the original data and extras.
     */
    public Intent launchIntent;

    /**
     * Set only by onPermissionGranted; message 15 navigates only when true, and onResume restarts
     * the permission flow while it is false.
     */
    public boolean permissionGranted = false;
    /**
     * Set when the settings screen (request 4101) returns; onStart reads it to skip one re-post of
     * message 15, then clears it.
     */
    public boolean returnedFromSettings = false;

    /**
     * Bit set of startup readiness: 0x02 marks init finished and FLAG_AD_DONE (0x04) marks the
     * splash ad finished. After both, the value is 0x06, which satisfies the check in
     * onHandleMessage.
     */
    public int readyFlags = 0;
    public int launchState = 0;
    public final static int FLAG_AD_DONE = 0x04;

    /**
     * All startup work runs as one task handed to APP.runOnInit, and the steps inside depend on
     * their order.
     */
    private void init() {
        APP.runOnInit(() -> {
            // one-shot data migration
            new DataMigrator().migrateIfNeeded();

            initChannelId();
            APP.initAppState();
            OpenExceptionStore.INSTANCE.clearExceptionFiles();
            trackUserProperties();

            try {
                ContextInitializer.initialize(APP.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Data and extras must be read from the original intent before launchIntent is
            // overwritten below; if reading throws, both stay null and startup continues with a
            // plain HomeActivity intent.
            Uri data = null;
            Bundle extras = null;
            try {
                if (launchIntent != null) {
                    data = launchIntent.getData();
                    extras = launchIntent.getExtras();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // launchIntent is replaced before handlePushExtras runs, because that method sets its
            // push URI on whatever launchIntent currently holds.
            launchIntent = new Intent(this, HomeActivity.class);
            // A deep-link URI wins; push extras are inspected only when there is no data.
            if (data != null) {
                launchIntent.setData(data);
            } else {
                // Handle push notification extras
                handlePushExtras(extras);
            }
            // Copied after handlePushExtras so the pushType and fromPush keys it adds reach
            // HomeActivity as well.
            if (extras != null) {
                launchIntent.putExtras(extras);
            }

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // pushId arrives as a string and is parsed to the notification id to cancel, e.g. "17"
            // cancels notification 17. A non-numeric value throws NumberFormatException, which is
            // caught, and the notification stays.
            if (extras != null && extras.containsKey("pushId")) {
                try {
                    int messageId = Integer.parseInt(extras.getString("pushId", "0"));
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel(messageId);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            FontManager.INSTANCE.installBundledFonts();
            APP.finishStartup();

            BadgeManager.getInstance().clearIconBadge(APP.getAppContext());
            WpsOpener.setOpener(null, APP.getAppContext());
            app.store.callback.NativeStore.getInstance().init(APP.getAppContext());

            updateBookLanguages();

            // Marks init complete, then posts message 15 at once. Navigation still waits for
            // FLAG_AD_DONE unless ads are not allowed.
            readyFlags |= 0x02;
            handler.sendEmptyMessage(15);

            // The recharge fetch and A/B preload are deferred to an idle moment so they do not
            // compete with the launch.
            APP.postIdle(() -> {
                new NewUserRechargeManager().fetchActivityInfo();
                AbTestConfig.INSTANCE.preload();
            });
        });
    }

    /**
     * Keeps the per-day splash counter. A "yyyy-MM-dd" string of today's date is stored, and
     * key_show_today_sum is reset to 0 on the first launch or when the stored day differs from
     * today. Default timeouts are applied only while key_get_ad_config is still false.
     */
    private void initAdConfig() {
        LOG.I(AD_LOG_TAG, "initAdconfig()");
        //获取当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 判断是否首次打开app
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            LOG.I(AD_LOG_TAG, "first start app");
            // 首次进入app
            // 设置app已经不是首次进入状态
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            // 设置记录今日
            SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
            // 今日打开app 的显示开屏次数设置为 0
            SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);

            if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                LOG.I(AD_LOG_TAG, "no Data server");
                // 没有服务器配置数据
                ad.SplashAdManager.setHotStartTimeout(10 * 60);
                ad.SplashAdManager.setSplashTimeout(3);
                ad.SplashAdManager.setGoogleAdTimeout(1);
            }
        } else {
            // 非首次打开，
            String startAppTime = SPHelperTemp.getInstance().getString("key_start_app_today", "");
            String today = simpleDateFormat.format(new Date());
            LOG.I(AD_LOG_TAG, "非首次打开， startAppTime: " + startAppTime + "  , today: " + today);
            // Reduces to "stored day is empty or differs from today"; a second launch on the same
            // day leaves the counter alone.
            if (TextUtils.isEmpty(startAppTime) || (!TextUtils.isEmpty(startAppTime) && !startAppTime.equals(today))) {

                LOG.I(AD_LOG_TAG, "非今日，对应的值设为false, 目的reset今日开屏次数");
                SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
                SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);

                if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                    LOG.I(AD_LOG_TAG, "reset 配置数据");
                    // 不改变服务器配置数据
                    ad.SplashAdManager.setHotStartTimeout(10 * 60);
                    ad.SplashAdManager.setSplashTimeout(3);
                    ad.SplashAdManager.setGoogleAdTimeout(1);
                }
            }
        }
    }

    /**
     * Posts message 15 immediately if init has set 0x02; otherwise tries once more after 2000 ms,
     * and onHandleMessage still applies its full check either way.
     */
    private void sendEnterMessage() {
        if (handler != null) {
            if ((readyFlags & 0x02) != 0) {
                handler.sendEmptyMessage(15);
            } else {
                long delay = 2000;
                APP.postDelayed(delay, () -> {
                    if (null != handler) handler.sendEmptyMessage(15);
                });
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered first so account events posted during startup reach the subscribers below;
        // onDestroy unregisters it.
        SetWrapper.register(this);
        UrlRouter.urlHandled.set(false);
        APP.splashActivity = null;// splash activity 无论是否开启开屏，应该始终为null
        // Computed once here; onStart, onStop and the "user_type" events read this cached value.
        APP.isNewUser = Util.isNewUser();
        LOG.E("NewUser", "APP.isNewUser " + APP.isNewUser + " isNewUser " + Util.isNewUser());
        // New users get preference flags recorded. Returning users send an app_open event whose
        // source is the stored media_source, falling back to the AppsFlyer media source.
        if (APP.isNewUser) {
            AppPrefs.INSTANCE.putBoolean("IS_NEW_USER_FROM_VERSION_862", true);
            AppPrefs.INSTANCE.putBoolean("USE_SET_NOTIFICATION_ENABLE", Util.isNotificationEnabled(this));
        } else {
            SensorDataReporter.INSTANCE
                    .trackEventPairs("app_open",
                                     "source",
                                     AppPrefs.INSTANCE.getString("media_source", AppsFlyerManager.INSTANCE.getMediaSource()));

        }
        if (Util.isNewUser()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true);
        }

        // 延迟打开悬浮窗开关默认为true
        SPHelper.getInstance().setBoolean("key_welfare_is_show_float", true);
        SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", true);
        adLifecycle = new GoogleDeferredDeepLink();
        try {
            // An IllegalArgumentException from the superclass is caught and printed so the splash
            // can still build its window.
            super.onCreate(savedInstanceState);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        SystemBarUtil.initMainStatusBar(this);
        setTheme(R.style.welcome_style_null);
        refreshAppContext();
        setContentView(R.layout.welcome);
        ScreenTypeUtil.detectCutout();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(null);

        // marks that onCreate ran
        app.statistic.TechEventTracker.info("app", "GA4F_WelcomeActivity_onCreate", null);

        // adLifecycle is created before super.onCreate but initialised only here; onStart and
        // onStop later call resumeListening and scheduleAutoUnregister on it.
        adLifecycle.init(this);
        wasStopped = false;
        hasOpenedBookShelf = false;
        APP.setWelcomeStarted(this, true);
        // Captures the launching intent so init can later copy its data and extras into the
        // HomeActivity intent.
        launchIntent = getIntent();

        // The day counter and default timeouts are maintained only when ads are allowed; splash is
        // marked allowed regardless.
        if (APP.isAdAllowed()) {
            initAdConfig();
        }
        ad.SplashAdManager.setSplashAllowed(true);
        StartAppEventHelper.INSTANCE.reset();
        if (!APP.isUserLoggedIn()) {
            AdPool.INSTANCE.initMaxSdkWhenLoggedIn();
        }

        if (APP.isAdAllowed()) {
            AdConfigRepository.Companion.stopCountDownForUpdateConfig();
            AdConfigRepository.Companion.startCountDownForUpdateConfig();
            // The ad strategy: asked now when an account is in place, else once one is (a login).
            AdConfigRepository.Companion.initAdConfigWhenLoggedIn();
        }

    }


    /**
     * Bound to the main looper, so onHandleMessage and goToBookShelf run on the UI thread
     * whichever thread posts message 15.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    /**
     * Message 15 is the launch gate and MSG_SHOW_MESSAGE shows a toast; other codes are ignored.
     */
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                int expectFlags = 0x02;
                // Example: with readyFlags 0x02 and ads allowed, nothing happens until the ad
                // listener adds 0x04; with ads not allowed, 0x02 alone passes.
                if ((readyFlags & expectFlags) == expectFlags && ((readyFlags & FLAG_AD_DONE) == FLAG_AD_DONE || !APP.isAdAllowed()) && !wasStopped) {
                    // Without permission the message is simply dropped; onPermissionGranted later
                    // runs init, which posts message 15 again.
                    if (permissionGranted) goToBookShelf();
                }
                break;
            case MSG_SHOW_MESSAGE:
                String tip = (String) msg.obj;
                ToastUtil.showIfNotEmpty(tip);
                break;
            default:
                break;
        }
    }

    /**
     * 将字体文件从assets目录拷贝到字体目录中
     *
     * @param fontNameInAsset 字体文件在assets目录下的文件名
     * @param tempName        拷贝时使用的临时文件名
     * @param fontNameInLib   拷贝到字体目录后的字体文件名
     * @param index           字体的顺序
     * @return 是否拷贝成功
     */
    private boolean copyFontFromAssets(String fontNameInAsset, String tempName, String fontNameInLib, int index) {
        // Copies through a temp file in the cache dir and renames it into the font dir, so the
        // final path appears only after a complete copy.
        String path = PATH.getFontDir() + fontNameInLib;
        String tempPath = PATH.getCacheDir() + tempName;
        // An existing target file counts as success without registering the font again.
        if (!FILE.isExist(path)) {
            try {
                FILE.delete(tempPath);
                FILE.copy(this.getResources().getAssets().open(fontNameInAsset), tempPath);
                FILE.rename(tempPath, path);
                String fontName = new FontNameParser().readFontName(path);
                // The font is registered with TypefaceManager and FontManager only when its parsed
                // name is not already known.
                if (!app.core.FontManager.getInstance().containsFont(fontName)) {
                    TypefaceManager.getInstance().addNewFont(path);
                    app.core.FontManager.getInstance().addFont(fontName, path, index);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // swallow the back key on the splash screen
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Keys other than back go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    public void showSdcardDeniedDialog() {
        // Its single button asks for storage permission again through StartupPermissionHelper.
        PermissionDialogs.showCustomButtonDialog(
                this,
                APP.getString(R.string.sdcard_permission_denied),
                APP.getString(R.string.sdcard_permission_update),
                (dialog, which) -> StartupPermissionHelper.requestStoragePermission(this, false)
        );
    }

    @Override
    public void finish() {
        super.finish();
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4101 is the request code used by showPermissionSettingsDialog. On return, all storage
        // permissions present starts init through onPermissionGranted; otherwise the splash
        // finishes.
        if (requestCode == 4101) {
            returnedFromSettings = true;
            if (PermissionUtils.hasAllPermissions(this, StartupPermissionHelper.STORAGE_PERMISSIONS)) {
                onPermissionGranted();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // entry point of the storage-permission flow
        StartupPermissionHelper.startAfterSplash(this);
    }

    /**
     * Ensures the app-open ad is requested once per instance, even though onStart runs again after
     * every stop.
     */
    public boolean adRequested = false;

    @Override
    public void onRestart() {
        super.onRestart();
        refreshAppContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAppContext();
        // isPaused gates onEventAccountReady.
        isPaused = false;
        NightThemeManager.refreshNightModeOnResume(this);
        // Re-enters the permission flow on each resume while storage permission is required and
        // not yet granted, for example after a dialog or the settings screen.
        if (APP.isStoragePermissionRequired() && !permissionGranted) {
            StartupPermissionHelper.startAfterSplash(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshAppContext();
        adLifecycle.resumeListening();
        // onStop removed pending message 15, so after a restart it is posted again. The exceptions
        // are a return from settings (onActivityResult drives that case) and new users. Non-zero
        // readyFlags means at least one stage has already finished.
        if (wasStopped) {
            wasStopped = false;
            if (returnedFromSettings || APP.isNewUser) {
                returnedFromSettings = false;
            } else {
                if (readyFlags != 0) handler.sendEmptyMessage(15);
            }
        }
        TsUtil.cachedTimes = ActivityStack.INSTANCE.getPreciseTime();
        // Ad data is preloaded only for users who are neither new nor new today.
        APP.postIdle(() -> {
            if (!Util.isNewUser() && !DateUtils.isNewUserToday2()) {
                preloadAdData();
            }
        });

        // Returns early when ads are off or were already requested; the flag is set before the
        // request so the listener is registered once.
        if (!APP.isAdAllowed() || adRequested) return;
        adRequested = true;


        SplashAdManager.Companion.getInstance().setAdContainer((ViewGroup) findViewById(R.id.native_ad_root));
        SplashAdManager.Companion.getInstance().setCurrentActivity(this);
        SplashAdManager.Companion.getInstance().showAppOpenAd(true, new ResultListener() {

            @Override
            public void onResult(int resultType, @Nullable String resultMessage, @Nullable String otherInfo) {

                long passedTime = System.currentTimeMillis() - WelcomeActivity.getLaunchTime(WelcomeActivity.this);
                long timeout = (long) (2000 - passedTime);
                long delay = Math.max(timeout, 0);

                // Result types 0, 5, 1 and 7 return without marking the ad done, so navigation
                // keeps waiting.
                if (resultType == 0) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", default");
                    return;
                }
                if (resultType == 5) {
                    return;
                }
                if (resultType == 1) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", show");
                    return;
                }
                if (resultType == 7) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", displayed");
                    return;
                }
                // Types 2, 3 and 4, and any other value not handled above, fall through to mark
                // FLAG_AD_DONE.
                if (resultType == 2) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", showEnd");
                } else if (resultType == 3) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", fail");
                } else if (resultType == 4) {
                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", notShow");
                }
                LOG.logInfo("广告位：开屏: resultType=" + resultType + ", notShow");
                WelcomeActivity.addFlag(WelcomeActivity.this, FLAG_AD_DONE);
                // No message is posted once the activity is finishing or destroyed.
                if (WelcomeActivity.this.handler == null || WelcomeActivity.this.isFinishing() || WelcomeActivity.this.isDestroyed()) return;
                WelcomeActivity.this.handler.sendEmptyMessage(15);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
        // Pending launch messages are dropped so no navigation happens while stopped; onStart
        // posts message 15 again when needed.
        handler.removeMessages(15);
        adLifecycle.scheduleAutoUnregister();

        // Reports new/old user both as an event and as a user property, from the APP.isNewUser
        // value computed in onCreate.
        BEvent.firebaseEvent("user_type", APP.isNewUser ? "new" : "old");
        BEvent.firebaseUserProperty("user_type", !APP.isNewUser ? "old" : "new");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanCurrActivity();
        SetWrapper.unregister(this);
    }

    private void cleanCurrActivity() {
        // Clears the global only if it still points here, so a newer activity that already
        // registered itself is kept.
        if (APP.getCurrActivity() == this) {
            APP.setCurrActivity(null);
        }
    }

    public static long getLaunchTime(WelcomeActivity welcomeActivity) {
        // launchTime is set when the instance is constructed, before onCreate runs.
        return welcomeActivity.launchTime;
    }

    @Override
    public void onPause() {
        IMenu.initSysStatusBar(this);
        super.onPause();
        // Set after super.onPause and cleared in onResume; onEventAccountReady skips its work
        // while true.
        isPaused = true;
    }

    public boolean isPaused;

    public static int addFlag(WelcomeActivity activity, int flag) {
        // ORs the bit in and returns the new value; adding a bit that is already set changes
        // nothing, e.g. 0x06 | 0x04 stays 0x06.
        int flag2 = activity.readyFlags;
        activity.readyFlags = flag2 | flag;
        return activity.readyFlags;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventAccountReady(EventAccountReady event) {
        if (!isPaused) {
            // Common config loads on account-ready only while the splash is not paused.
            CommonConfigManager.INSTANCE.loadCommonConfig();
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventAccountRegisterFailed(EventAccountRegisterFailed event) {
        // A failed account registration does not block launch: it goes through the same message 15
        // gate.
        sendEnterMessage();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are delegated to StartupPermissionHelper together with this activity.
        StartupPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showSdcardReasonDialog() {
        PermissionDialogs.showCustomButtonDialog(
                this,
                APP.getString(R.string.sdcard_permission_reason),
                APP.getString(R.string.label_ok),
                (dialog, which) -> StartupPermissionHelper.requestStoragePermission(this, false)
        );
    }

    public void showSdcardTipDialog(PermissionCallback cb) {
        // The tip dialog reports the user's choice through the callback supplied by the caller.
        PermissionDialogs.showAllowDialogRes(this, R.string.sdcard_permission_tip, cb);
    }

    public void showPermissionSettingsDialog() {
        PermissionDialogs.showMessageDialog(
                this,
                APP.getString(R.string.sp_denied_never_ask_tip),
                (dialog, which) -> {
                    // The positive button opens this app's details page in system settings with
                    // request code 4101, handled in onActivityResult; any other button finishes
                    // the splash.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent settingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", APP.getAppContext().getPackageName(), null);
                        settingIntent.setData(uri);
                        APP.startActivityForResult(settingIntent, 4101);
                    } else {
                        finish();
                    }
                }
        );
    }

    public void goToBookShelf() {
        LOG.E("AdLogTemp", "goToBookSHelf " + hasOpenedBookShelf);
        // The flag is set before the intent is handed on, so repeated message 15 deliveries return
        // here.
        if (hasOpenedBookShelf) {
            return;
        }

        // Launch time is stored in milliseconds under lastLaunchTime.
        SPHelperTemp.getInstance().setLong("lastLaunchTime", System.currentTimeMillis());
        hasOpenedBookShelf = true;
        LaunchStateHelper.handleLaunchIntent(this, launchIntent);
        AppFacade.currentActivity = null;
        // With ads allowed the exit has no animation; otherwise it fades with push_alpha_in and
        // push_alpha_out.
        if (APP.isAdAllowed()) {
            Util.overridePendingTransition(WelcomeActivity.this, 0, 0);
        } else {
            Util.overridePendingTransition(WelcomeActivity.this, R.anim.push_alpha_in,
                                           R.anim.push_alpha_out);
        }
        finish();
    }

    /**
     * Field initialiser, so it records construction time; the ad listener measures elapsed time
     * from it.
     */
    public long launchTime = System.currentTimeMillis();
    public GoogleDeferredDeepLink adLifecycle;

    /**
     * Called from onCreate, onRestart, onStart and onResume so both global pointers follow this
     * activity through every visible state.
     */
    private void refreshAppContext() {
        APP.setCurrActivity(this);
        AppFacade.currentActivity = this;
    }

    private void trackUserProperties() {
        // Super properties and the analytics login, which fetches the user name with a blocking
        // call, run inside APP.runAsync rather than directly in the init task.
        APP.runAsync(() -> {
            SensorDataReporter.INSTANCE.registerSuperPropertyPairs(
                "language", LanguageManager.getCurrentLanguage(),
                "is_protect_eyes_enable", ConfigMgr.getInstance().getReadConfig().mProtectEyes,
                "version_code", PackageUtils.getAppVersionCode(getApplicationContext()),
                "version_name", PackageUtils.getAppVersionName(getApplicationContext()),
                "locale", LanguageManager.detectAppLanguage(),
                "region", LanguageManager.getRegion(),
                "af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())
            );

            SensorsDataAPI.sharedInstance().login(com.torbedor.iReader.account.Account.getInstance().getUserNameBlocking());
        });
    }

    public void onPermissionGranted() {
        // The flag is set before init so message 15 posted at the end of init can pass the
        // permission check.
        permissionGranted = true;
        init();
    }

    private void preloadAdData() {
        APP.runAsync(new Runnable() {
            @Override
            public void run() {
                AdRepository adRepository = new AdRepository();
                // Reads the stored opening-screen ad id and, when present, builds its model before
                // the repository loads config and shows the launch screen.
                String opAdIdString = SPHelperTemp.getInstance().getString("key_op_ad_id", null);
                if (!TextUtils.isEmpty(opAdIdString)) {
                    AdOpenScreenInfoModel model = AdOpenScreenInfoModel.Companion.getModel(opAdIdString);
                    if (model != null) {
                        int appSource = Integer.parseInt(model.getAdId());
                    }
                }

                adRepository.loadAdConfig();
                adRepository.showLaunchScreen();
            }
        });

    }


    private boolean isLauncherIntent(@Nullable Intent intent) {
        // A null intent yields an empty action, so the method returns true only for ACTION_MAIN
        // with the LAUNCHER category.
        String action = intent == null ? "" : intent.getAction();
        Set<String> categories = intent == null ? null : intent.getCategories();
        return !StringUtils.isNullString(action)
                && action.equals(Intent.ACTION_MAIN)
                && categories != null
                && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    private void updateBookLanguages() {
        try {
            ArrayList<BookItem> list = DBAdapter.queryALLBook();
            // The whole shelf is reported only when no previous upload count is recorded.
            if (StringUtils.isNullString(SensorDataReporter.getLastUploadBookShelfCount())) {
                // 如果从未上传过书架统计信息
                APP.runAsync(() ->{
                     SensorDataReporter.reportBookShelf(list);
                });
            }
            // Collects positive book IDs missing a language, e.g. books 5 (""), 7 ("en") and 0
            // ("") give {5}; ArraySet removes duplicate IDs before the database update.
            if (list.size() > 0) {
                ArraySet<Integer> uploadIds = new ArraySet<>(list.size());
                for (BookItem item : list) {
                    if (item.mBookID > 0 && TextUtils.isEmpty(item.mBookLanguage)) {
                        uploadIds.add(item.mBookID);
                    }
                }
                if (uploadIds.size() > 0) {
                    DBAdapter.getInstance().updateBooksLanguageInfo(uploadIds);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * 处理推送通知数据并设置到 launchIntent 中
     */
    private void handlePushExtras(Bundle extras) {
        // Action 2 or 3 with both data and notification strings marks the extras as a push and
        // points launchIntent at the push URI. It also reports a click event built from the same
        // three values. Any other action leaves everything untouched.
        if (extras == null) return;
        try {
            int action = Util.parseInt(extras.getString("action"));
            String data = extras.getString("data");
            String notification = extras.getString("notification");

            if ((action == 2 || action == 3) && data != null && notification != null) {
                // These keys go into the same extras bundle that init then copies into
                // launchIntent.
                extras.putString("pushType", "anis");
                extras.putBoolean("fromPush", true);
                launchIntent.setData(Uri.parse("three://push/getui"));

                // 上报推送点击事件
                Map<String, String> pushMap = new HashMap<>();
                pushMap.put("action", String.valueOf(action));
                pushMap.put("data", data);
                pushMap.put("notification", notification);
                PushActionReceiver.Companion.trackEvent("click", pushMap, PushMessage.parseMessage(data, notification, String.valueOf(action)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 Channel ID
     */
    private void initChannelId() {
        // The stored customer id is kept only on the dev flavour when it passes isNotNullLiteral;
        // otherwise the fixed "120192" is used, and both globals receive the same value.
        String channelid = SPHelper.getInstance().getString(Device.CUSTOMER_ID_KEY, null);
        if (!Util.isDevFlavour() || !StringUtils.isNotNullLiteral(channelid)) {
            channelid = "120192";
        }
        Device.CUSTOMER_ID = channelid;
        Util.APP_CHANNEL_ID = channelid;
    }

    private void setTranslucentStatus() {}

}
