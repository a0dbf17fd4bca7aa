/*
 * Static helpers that decide whether to open the launch-ad screen, and that keep its settings and
 * ad records in the key-value store behind SPHelperTemp. Timeouts, the daily show count and the ad
 * id are stored as plain ints and strings, each with a built-in default. The current and next ad
 * configs are stored as Gson JSON and read back through the model's getModel and isValid, so a
 * missing or invalid record reads as null. startSplashAd consults shouldShowSplash, and then
 * startLaunchAd opens ActivityLaunchAd and bumps the daily count. canShowAd combines the
 * warm-start interval, measured from lastBackgroundTime, with the top-of-stack check and the
 * splashAllowed flag.
 */
package ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree;
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2;

import app.ad3.AdScheduler;

import app.bookstore.DateUtils;

import app.kit.ActivityStack;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdManager {

    public static final String LOG_TAG = "AdLogTemp";

    /**
     * Store keys for the JSON of the current and next ad; saveCurrentAd and saveNextAd write them,
     * and getCurrentAd and getNextAd read them.
     */
    public static final String KEY_OP_AD_CURRENT = "key_op_ad_current";
    public static final String KEY_OP_AD_NEXT = "key_op_ad_next";

    public static final String KEY_AD_URL = "key_ad_url";
    public static final String KEY_GOTO_URL = "key_goto_url";

    /**
     * 闪屏广告最长出现的时间
     */
    public static final int SPLASH_TIMEOUT_DEFAULT = 3;

    /**
     * 热启后闪屏检查间隔，单位秒
     */
    public static final int HOT_START_TIMEOUT_DEFAULT = 10 * 60;

    /**
     * Fallback that getGoogleAdTimeout returns when key_load_google_ad_timeout has never been
     * stored.
     */
    public static final int GOOGLE_AD_TIMEOUT_DEFAULT = 1;

    /**
     * Millisecond timestamp that checkWarmStartAdEnabled compares with System.currentTimeMillis.
     * resetLastBackgroundTime sets it to -1, which makes that check return false until a new time
     * is set.
     */
    public static Long lastBackgroundTime = 0L;
    /**
     * Atomic, so every thread reads and writes one shared value; while it is true, canShowAd
     * returns true whatever the warm-start checks say.
     */
    public static AtomicBoolean splashAllowed = new AtomicBoolean(true);

    public static boolean googleAdLoaded = false;
    /**
     * Held only in memory, unlike the current and next ads, which are persisted as JSON.
     */
    public static AdOpenScreeConfigModelV2 cachedAd = null;

    /**
     * Clears only the daily show counter that incrementShowCount raises, and always returns true.
     */
    public static boolean resetDataOnAccountChange() {
        SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
        LOG.E(LOG_TAG, "cleanDataWhenAccountChange : timeDelta  cleanDataWhenAccountChange  ");
        return true;
    }


    public static int getGoogleAdTimeout() {
        return SPHelperTemp.getInstance().getInt("key_load_google_ad_timeout", GOOGLE_AD_TIMEOUT_DEFAULT);
    }

    // hot
    public static boolean checkWarmStartAdEnabled() {
        // A negative time, as stored by resetLastBackgroundTime, turns the warm-start ad off.
        if (lastBackgroundTime < 0) return false;
        long timeDelta = Math.abs(System.currentTimeMillis() - lastBackgroundTime);
        int adWarmIntervalTime = getHotStartTimeout();
        LOG.E(LOG_TAG, "checkWarmStartAdEnabled : timeDelta : " + timeDelta + " adWarmIntervalTime " + adWarmIntervalTime);
        // The stored interval is in seconds, so it is scaled to milliseconds in long arithmetic;
        // with the default 600, a gap of 540000 ms gives false and a gap of 600000 ms gives true.
        return timeDelta >= (adWarmIntervalTime * 1000L);
    }

    public static int getHotStartTimeout() {
        return SPHelperTemp.getInstance().getInt("key_hot_start_show_splash_time_out", HOT_START_TIMEOUT_DEFAULT);
    }

    public static int getSplashTimeout() {
        return SPHelperTemp.getInstance().getInt("key_show_splash_timeout", SPLASH_TIMEOUT_DEFAULT);
    }

    public static void setSplashTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_show_splash_timeout", timeout);

    }

    public static void setSplashDayTimes(int timeout) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", timeout);
    }

    /**
     * Persists the ad as the next ad and then hands it to AdScheduler, in that order, so the
     * stored record is in place before the scheduler call.
     */
    public static void scheduleAd(final AdOpenScreeConfigModelV2 ad) {
        // postDelayed returns at once; the work runs one second (1000 ms) later on the app
        // handler's thread.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveNextAd(ad);
                // Schedule next ad
                AdScheduler.INSTANCE.scheduleAd(ad);
            }
        }, 1000);

    }

    public static String getGoogleAdId() {
        return SPHelperTemp.getInstance().getString("key_get_google_ad_id", "");
    }

    public static void setGoogleAdId(String adId) {
        SPHelperTemp.getInstance().setString("key_get_google_ad_id", adId);
    }

    /**
     * Adds one to the stored daily count; a missing value reads as 0, so the first call stores 1,
     * and a stored 2 becomes 3.
     */
    public static void incrementShowCount() {
        int nTodayStartTimes = SPHelperTemp.getInstance().getInt("key_show_today_sum", 0);
        nTodayStartTimes++;
        LOG.I(LOG_TAG, "showAdView() startTimes: " + nTodayStartTimes);
        SPHelperTemp.getInstance().setInt("key_show_today_sum", nTodayStartTimes);
    }

    public static void setGoogleAdTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_load_google_ad_timeout", timeout);
    }


    public static boolean isGoogleAdLoaded() {
        return googleAdLoaded;
    }

    public static void setGoogleAdLoaded(Boolean loaded) {
        googleAdLoaded = loaded;
    }

    public static void setCachedAd(AdOpenScreeConfigModelV2 cachedAd) {
        SplashAdManager.cachedAd = cachedAd;
    }

    /**
     * Does nothing for a null or finishing activity. Otherwise it opens the ad screen unless
     * isSkip skips this launch, and it always passes false for the is_show_google_ad extra.
     */
    public static void startSplashAd(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (shouldShowSplash()) {
            startLaunchAd(activity, false);
        }
    }


    public static boolean isSplashDisabled() {
        return false;
    }

    public static void resetLastBackgroundTime() {
        lastBackgroundTime = -1L;
    }

    /**
     * True when splashAllowed is set, or when the app has stayed in the background at least the
     * warm-start interval and the given activity is on top of ActivityStack.
     */
    public static boolean canShowAd(Activity context) {
        return (checkWarmStartAdEnabled() && isTopActivityAllowed(context)) || isSplashAllowed();
    }

    public static boolean isTopActivityAllowed(Activity activity) {
        boolean activityAllowed = activity != null;
        return activityAllowed && ActivityStack.INSTANCE.isTopActivity(activity);
    }

    public static boolean shouldShowAnyAd() {
        return shouldShowSplash() || isSplashDisabled();
    }

    public static void setLastBackgroundTime(Long lastBackgroundTime) {
        SplashAdManager.lastBackgroundTime = lastBackgroundTime;
    }

    /**
     * Skips on the first recorded launch, or when DateUtils reports a new user today. The call has
     * a side effect through isFirstStartApp, so it reports a first start only once for the stored
     * data, and the DateUtils check is not reached on that call.
     */
    public static boolean isSkip() {
        boolean isSkip = false;
        if (isFirstStartApp() || DateUtils.isNewUserToday2()) {
            isSkip = true;
        }

        LOG.I(LOG_TAG, "isSikp() isSkip: " + isSkip);
        return isSkip;
    }

    public static boolean shouldShowSplash() {
        return !isSkip();
    }

    /**
     * Compares with the stored current ad. Operation ads match on id and type, and other ads must
     * also have an equal image url id. Returns false when the argument is null or the stored
     * record is missing or invalid.
     */
    public static boolean isSameAsCurrentAd(AdOpenScreeConfigModelV2 ad) {
        if (ad == null) return false;
        AdOpenScreeConfigModelV2 current = getCurrentAd();
        if (current == null) return false;
        return isOperationAd(current) ? Objects.equals(current.getAdId(), ad.getAdId())
                && Objects.equals(current.getAdType(), ad.getAdType())
                : Objects.equals(current.getAdId(), ad.getAdId())
                && Objects.equals(current.getAdType(), ad.getAdType())
                && current.getImgUrlId() == ad.getImgUrlId();
    }

    /**
     * Same matching rule as isSameAsCurrentAd, applied to the stored next ad.
     */
    public static boolean isSameAsNextAd(AdOpenScreeConfigModelV2 ad) {
        if (ad == null) return false;
        AdOpenScreeConfigModelV2 next = getNextAd();
        if (next == null) return false;
        return isOperationAd(next) ? Objects.equals(next.getAdId(), ad.getAdId())
                && Objects.equals(next.getAdType(), ad.getAdType())
                : Objects.equals(next.getAdId(), ad.getAdId())
                && Objects.equals(next.getAdType(), ad.getAdType())
                && next.getImgUrlId() == ad.getImgUrlId();
    }

    public static AdOpenScreeConfigModelV2 getCachedAd() {
        return cachedAd;
    }

    /**
     * Parses the JSON saved by saveNextAd; a record that does not parse to a valid model comes
     * back as null, so callers cannot tell a missing record from an invalid one.
     */
    public static AdOpenScreeConfigModelV2 getNextAd() {
        String json = SPHelperTemp.getInstance().getString(KEY_OP_AD_NEXT, null);
        AdOpenScreeConfigModelV2 data = AdOpenScreeConfigModelV2.Companion.getModel(json);
        if (data == null || !data.isValid()) return null;
        return data;
    }

    /**
     * Same as getNextAd, but reads KEY_OP_AD_CURRENT.
     */
    public static AdOpenScreeConfigModelV2 getCurrentAd() {
        String json = SPHelperTemp.getInstance().getString(KEY_OP_AD_CURRENT, null);
        AdOpenScreeConfigModelV2 data = AdOpenScreeConfigModelV2.Companion.getModel(json);
        if (data == null || !data.isValid()) return null;
        return data;
    }

    public static void setHotStartTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_hot_start_show_splash_time_out", timeout);
    }

    public static void setSplashAllowed(boolean allowed) {
        splashAllowed.set(allowed);
    }

    public static boolean isSplashAllowed() {
        return splashAllowed.get();
    }

    public static void startLaunchAdFree(Activity activity) {
        // The cached-ad check belongs to the SplashAdManager in package ads.splash, not to this
        // class, which has the same simple name.
        if (activity != null && !activity.isFinishing() && ads.splash.SplashAdManager.Companion.getInstance().hasCachedAd(false)) {
            Intent intent = new Intent(activity, ActivityLaunchAdFree.class);
            safedkStartActivity(activity, intent);
        }
    }

    /**
     * Passes showGoogleAd to ActivityLaunchAd through the is_show_google_ad extra. The count rises
     * only after startActivity returns normally; any exception skips the count and is ignored.
     */
    public static void startLaunchAd(Activity activity, boolean showGoogleAd) {
        try {
            Intent intent = new Intent(activity, ActivityLaunchAd.class);
            intent.putExtra("is_show_google_ad", showGoogleAd);
            safedkStartActivity(activity, intent);
            incrementShowCount();
        } catch (Exception ignore) {

        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Looks only at the in-memory cachedAd, not at the stored current or next ad.
     */
    public static Boolean hasValidCachedAd() {
        AdOpenScreeConfigModelV2 ad = getCachedAd();
        return ad != null && ad.isValid();
    }

    /**
     * True only while the flag has never been set, and the same call then sets it, so every later
     * call returns false; each check uses up the first-start state.
     */
    public static boolean isFirstStartApp() {
        boolean isFirstStart = !SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false);
        LOG.I(LOG_TAG, "isFirstStartApp() isFirstStart: " + isFirstStart);
        if (isFirstStart) {
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
        }
        return isFirstStart;
    }

    /**
     * A null ad or a null type also counts as an operation ad, so the looser id-and-type match and
     * the single-image check apply to it.
     */
    public static boolean isOperationAd(AdOpenScreeConfigModelV2 ad) {
        return ad == null || ad.getAdType() == null || ad.getAdType().equals("operation");
    }

    /**
     * Writes null in place of JSON when the ad asks for the client cache to be deleted. Any
     * exception, including a null ad failing on getDelClientCache, also writes null.
     */
    public static void saveCurrentAd(AdOpenScreeConfigModelV2 ad) {
        try {
            boolean clientDelCache = ad.getDelClientCache();
            if (clientDelCache) {
                SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, null);
            } else {
                String result = new Gson().toJson(ad).toString();
                SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, result);
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, null);
        }
    }

    /**
     * Same storage policy as saveCurrentAd, but for KEY_OP_AD_NEXT; scheduleAd calls it before
     * handing the ad to AdScheduler.
     */
    public static void saveNextAd(AdOpenScreeConfigModelV2 ad) {
        try {
            boolean clientDelCache = ad.getDelClientCache();
            if (clientDelCache) {
                SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, null);
            } else {
                String result = new Gson().toJson(ad).toString();
                SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, result);
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, null);
        }
    }

    /**
     * Checks that the ad's images are already in VolleyLoader's cache at 100x100, each under a key
     * that FileDownloadConfig derives from the url. Operation ads need only the main image, and
     * other ads also need the book image.
     */
    public static boolean isAdImageReady(AdOpenScreeConfigModelV2 model) {
        if (model == null) return false;
        if (model.getImgUrl() == null) return false;
        if (!model.isValid()) return false;
        Bitmap bookBitMap;
        Bitmap opBitMap = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.getImgUrl()), 100, 100);
        if (opBitMap == null) return false;
        if (!isOperationAd(model)) {
            bookBitMap = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.getBookImgUrl()), 100, 100);
            return bookBitMap != null && opBitMap != null;
        }
        return opBitMap != null;
    }

}
