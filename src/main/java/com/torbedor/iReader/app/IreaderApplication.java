package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.torbedor.iReader.DB.DBAdapter;

import java.lang.ref.WeakReference;

import app.ad.manager.AdPool;
import app.bookshelf.cover.InternalBookLoader;
import app.core.AppFacade;
import app.core.AppHostImpl;
import app.theme.SkinTheme;

/**
 * The app's Application: it fills in APP and AppFacade, opens the app's database and its shelf table, reads the device and storage facts the
 * app's code expects at hand, counts started activities and arms the app lock while the app is
 * away.
 */
public class IreaderApplication extends Application {

    /** How long the app may stay in the background before the lock screen is asked for. */
    private static final long APP_LOCK_DELAY = 60 * 1000L;

    private static IreaderApplication sInstance;

    private Handler handler;
    /** The mounted skin's resources; dropped when the skin file is gone. */
    public Resources skinResource;

    private final Runnable appLockRunnable = () -> AppFacade.isAppLockDue = true;

    public static IreaderApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        handler = new Handler(Looper.getMainLooper());
        APP.sApp = this;
        APP.currentInstance = this;
        AppFacade.setHost(new AppHostImpl());
        registerActivityLifecycleCallbacks(new StartedActivityCounter());

        v4.ContextInitializer.initialize(this); // a push may start the app with no screen: its service reads MMKV
        PATH.initStorageDir();
        // The reading themes are preference files of the app's own: PATH names where they lie.
        PATH.sharedPrefsDir = getApplicationInfo().dataDir + "/shared_prefs/";
        DBAdapter.getInstance().open();
        InternalBookLoader.getInstance().initShelfTable();
        InternalBookLoader.getInstance().copyThemeFiles();
        InternalBookLoader.getInstance().copyCoverFiles(); // the reader's cover and price page templates
        Device.initDeviceInfo();
        DeviceInfor.initDisplayMetrics();
        APP.mITheme = new SkinTheme(null, this);
    }

    public Handler getHandler() {
        return handler;
    }

    /** The context the application wraps, for plug-ins and views that need the app's own. */
    public Context getAppContextHolder() {
        return getBaseContext();
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    /** The app went to the background: the lock is asked for once the delay has passed. */
    public void scheduleAppLockDelayed() {
        handler.removeCallbacks(appLockRunnable);
        handler.postDelayed(appLockRunnable, APP_LOCK_DELAY);
    }

    /** The app is back before the delay ran out: no lock. */
    public void removeAppLockCallbacks() {
        handler.removeCallbacks(appLockRunnable);
    }

    private static class StartedActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            APP.sStartedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            APP.sStartedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The ads are shown over the activity in front.
            AdPool.INSTANCE.onActivityResumed(new WeakReference<>(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
