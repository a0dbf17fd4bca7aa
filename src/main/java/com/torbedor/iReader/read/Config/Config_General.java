/*
 * Holds the app's general settings in public fields backed by the "GeneralSetting"
 * shared-preferences file. load builds a new object and fills its fields from stored keys with
 * defaults. It also normalises the saved reading style against the detected app language and fixes
 * some flags to set values whatever is stored. Each setter writes its field and persists it
 * through Util.setSetting under a key. Some setters also trigger side effects: a feature task, a
 * night-theme update or an image-cache key prefix. exportSettings writes a subset of fields to a
 * stream, and resetToDefault and clearAll wipe the stored file without touching the in-memory
 * fields.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

import app.util3.LanguageManager;

public class Config_General
{
    /**
     * File name of the store; ConfigMgr backs it up as GeneralSetting.xml.
     */
    public static final String    PREF_NAME = "GeneralSetting";

    /**
     * Opened by the constructor and used by every setter to persist changes.
     */
    public SharedPreferences      preferences;

    public boolean                disableAntimation;
    public boolean                enableDrawRenderArea;
    public boolean                enableDrawMarginArea;
    public boolean                enableDrawSectArea;
    public boolean                enableDrawLineArea;
    public boolean                shakeSortBook;
    public boolean                enablePush;
    /** Per-kind push switches (update and activity news, recommendations, tickets, sign-in reminders). */
    public boolean                updateActivityPushEnabled;
    public boolean                recommendPushEnabled;
    public boolean                ticketPushEnabled;
    public boolean                signPushEnabled;
    public boolean                showReadProgress;
    public boolean                autoNightMode;
    public boolean                disableCoverFlow;
    public boolean                disableShelfCover;
    public boolean                disableOnlineCover;
    public String                 appLockPassword;
    public boolean                shakeOpenBook;
    public boolean                shakeOpenNoTip;
    public boolean                shakeRecoverBook;
    public boolean                shakeSortFirst;
    /**
     * restInterval, showOptionMenu, showUpdateInfo, disableOnlineCover and screenBrightnessStep
     * are never filled by load. exportSettings writes them as their Java defaults unless other
     * code has set them.
     */
    public int                    restInterval;
    public boolean                noticeSign;
    public int                    shakeSortMode;
    public boolean                noticeUpdate;
    public boolean                noticeTicket;
    public boolean                noticeRecommend;
    public boolean                noticeActivity;
    public boolean                showOptionMenu;
    public boolean                showUpdateInfo;
    public String                 mReaderSkin;
    /**
     * After load this holds either "theme_bg_yejian7" or a name containing "theme_new".
     */
    public String                 readStyleRec;
    // the reading mode the feature bits report (off unless set)
    public boolean                mEnableFeature14;
    public String                 mBookShlefCurrClass;
    public String                 bookShlefClassList;
    public boolean                mEnableNight;
    public boolean                appLockEnabled;
    public boolean                reserved;
    public boolean                shakeEnabled;
    public boolean                soundEnabled;
    public boolean                vibrateEnabled;
    public boolean                notifyEnabled;
    public boolean                privacyMode;
    public boolean                cloudSyncEnabled;
    public boolean                adBlockEnabled;
    public boolean                doubleTapEnabled;
    public int                    generalIntOption;
    public String                 generalStringOption;
    
    public int                    recentListSortType;
    public int                    recentListFilterType;
    public int                    fileBrowserSortType;
    public int                    fileBrowserFilterType;
    public String                 backupPath;
    public String                 lastBrowseDir;

    /**
     * 屏幕自动旋转方式
     */
    public int                    screenOrientation;
    public int                    screenBrightnessStep;
    public boolean                landscape;
    public int                    mLabSortMode;
    public String                 classesJson;

    /**
     * 构造函数
     */
    public Config_General()
    {
        // Each instance opens its own handle, so setters work even on an object made with new
        // instead of load.
        preferences = APP.getAppContext().getSharedPreferences(PREF_NAME, APP.getPrefsMode());
    }

    /** Forgets the stored settings, so the next load gives the defaults. */
    public void resetToDefault()
    {
        // commit writes synchronously. The fields keep their current values until load is called
        // again.
        preferences.edit().clear().commit();
    }

    /**
     * 读取配置
     */
    public static Config_General load()
    {
        // The config is built first, so a failure part way through still returns an object. Fields
        // read before the exception keep their values, and the rest stay at Java defaults.
        Config_General config = new Config_General();
        try
        {
            SharedPreferences preferences = APP.getAppContext().getSharedPreferences(PREF_NAME,
                                                                                     APP.getPrefsMode());
            config.recentListSortType = Util.getIntValue(preferences, "RecentListSortType", 0);
            config.recentListFilterType = Util.getIntValue(preferences, "RecentListFilterType", 0);
            config.fileBrowserSortType = Util.getIntValue(preferences, "FileBrowserSortType", 0);
            // The defaults of 8 for the file filter and 2 for orientation differ from the 0 used
            // by the other list types.
            config.fileBrowserFilterType = Util.getIntValue(preferences, "FileBrowserFilterType", 8);
            config.screenOrientation = Util.getIntValue(preferences, "ScreenOrientation", 2);
            config.backupPath = Util.getStrValue(preferences, "BackupPath", SDCARD.getStorageDir());
            config.lastBrowseDir = Util.getStrValue(preferences, "LastBrowseDir", "/");
            config.enableDrawRenderArea = preferences.getBoolean("EnableDrawRenderArea", false);
            config.enableDrawMarginArea = preferences.getBoolean("EnableDrawMarginArea", false);
            config.enableDrawSectArea = preferences.getBoolean("EnableDrawSectArea", false);
            config.enableDrawLineArea = preferences.getBoolean("EnableDrawLineArea", false);
            // Read here, but overwritten to true further down whatever is stored.
            config.disableAntimation = preferences.getBoolean("DisableAntimation", true);
            config.showReadProgress = preferences.getBoolean("showReadProgress", true);
            config.autoNightMode = preferences.getBoolean("AutoNightMode", false);
            config.disableShelfCover = preferences.getBoolean("DisableShelfCover", false);
            config.disableCoverFlow = preferences.getBoolean("DisableCoverFlow", false);
            config.mReaderSkin = Util.getStrValue(preferences, "ReaderTheme", "经典木纹");
            config.bookShlefClassList = Util.getStrValue(preferences, "BookShlefClassList", "[{className:全部图书,classType:0}]");
            config.mBookShlefCurrClass = Util.getStrValue(preferences, "BookShlefClassName", "全部图书");
            config.mEnableNight = preferences.getBoolean("EnableNight", false);
            // Example: "th-TH" gives theme_new_bg2, while "th-MY" and any other tag ending in "MY"
            // keep theme_new_bg1, as does any tag not starting with "th-".
            String language = LanguageManager.detectAppLanguage();
            String def = "theme_new_bg1";//默认风格
            if(!language.endsWith("MY")) {
                if(language.startsWith("th-")) {
                    def = "theme_new_bg2";
                }
            }
            config.readStyleRec = Util.getStrValue(preferences, "ReadStyleRec", def);
            // Example: a stored "theme_bg_yejian3" becomes "theme_bg_yejian7", and a stored
            // "theme_bg3" (no "theme_new") falls back to def. A stored "theme_new_bg5" is kept.
            if (config.readStyleRec.contains("theme_bg_yejian")) {
                config.readStyleRec = "theme_bg_yejian7";
            } else if (!config.readStyleRec.contains("theme_new")) {
                config.readStyleRec = def;
            }
            config.enablePush = preferences.getBoolean("EnablePush", true);
            config.updateActivityPushEnabled = preferences.getBoolean("EnableUpdateActivityPush", true);
            config.recommendPushEnabled = preferences.getBoolean("EnableRecommendPush", true);
            config.ticketPushEnabled = preferences.getBoolean("EnableTicketPush", true);
            config.signPushEnabled = preferences.getBoolean("EnableSignPush", true);
            config.appLockEnabled = preferences.getBoolean("EnableAppLock", false);
            config.shakeEnabled = preferences.getBoolean("EnableShake", true);
            config.soundEnabled = preferences.getBoolean("EnableSound", true);
            config.vibrateEnabled = preferences.getBoolean("EnableVibrate", true);
            config.notifyEnabled = preferences.getBoolean("EnableNotify", true);
            config.privacyMode = preferences.getBoolean("PrivacyMode", false);
            config.cloudSyncEnabled = preferences.getBoolean("EnableCloudSync", true);
            config.adBlockEnabled = preferences.getBoolean("EnableAdBlock", false);
            config.doubleTapEnabled = preferences.getBoolean("EnableDoubleTap", false);
            config.generalIntOption = Util.getIntValue(preferences, "GeneralIntOption", 0);
            // These two use getString with a null default, so they are null when never saved,
            // unlike the Util.getStrValue fields above.
            config.generalStringOption = preferences.getString("GeneralStringOption", null);
            config.appLockPassword = preferences.getString("AppLockPassword", null);
            config.landscape = preferences.getBoolean("Landscape", false);
            config.mEnableFeature14 = preferences.getBoolean("EnableFeature14", false);
            config.mLabSortMode = Util.getIntValue(preferences, "LabSortMode", 0);
            config.classesJson = Util.getStrValue(preferences, "ClassesJson", "[]");

            //shake to open
            config.shakeOpenBook = false;
            // These values are fixed and never read back. The shake setters write keys such as
            // "shake_open_book", but load does not read them, so they do not survive a reload.
            config.shakeOpenNoTip = true;
            config.shakeSortBook = false;
            config.shakeRecoverBook = false;
            config.shakeSortMode = -1;
            config.shakeSortFirst = true;

            // Only noticeUpdate keeps its stored value. The next block sets the other four notice
            // flags to true after they are read.
            config.noticeUpdate = preferences.getBoolean("notice_update", true);
            config.noticeRecommend = preferences.getBoolean("notice_recommend", true);
            config.noticeActivity = preferences.getBoolean("notice_activity", true);
            config.noticeTicket = preferences.getBoolean("notice_ticket", true);
            config.noticeSign = preferences.getBoolean("notice_sign", true);
            
            //默认打开所有推送通知
            config.noticeTicket = true;
            config.noticeActivity = true;
            config.noticeRecommend = true;
            config.noticeSign = true;	
            config.disableAntimation=true;
        }
        catch (Exception e)
        {
            // The error is printed and not rethrown. Callers always receive a config, possibly
            // partly filled.
            e.printStackTrace();
        }
        return config;
    }

    public boolean isSupported()
    {
        // Returns false in every case.
        return false;
    }

    /**
     * Each setter in this pattern updates the in-memory field first, then persists it through
     * Util.setSetting on the instance's own preferences.
     */
    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
        Util.setSetting(preferences, "EnablePush", enablePush);
    }

    /**
     * It stores into showReadProgress under the "showReadProgress" key, so this flag and the
     * read-progress flag are one value.
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        setShowReadProgress(keepScreenOn);
    }

    public void setShakeEnabled(boolean enabled) {
        this.shakeEnabled = enabled;
        Util.setSetting(preferences, "EnableShake", enabled);
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        Util.setSetting(preferences, "EnableSound", enabled);
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
        Util.setSetting(preferences, "EnableVibrate", enabled);
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
        Util.setSetting(preferences, "EnableNotify", enabled);
    }

    public void setPrivacyMode(boolean enabled) {
        this.privacyMode = enabled;
        Util.setSetting(preferences, "PrivacyMode", enabled);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        // It writes autoNightMode and the "AutoNightMode" key, so the two share one stored value.
        setAutoNightMode(enabled);
    }

    public void setCloudSyncEnabled(boolean enabled) {
        this.cloudSyncEnabled = enabled;
        Util.setSetting(preferences, "EnableCloudSync", enabled);
    }

    public void setAdBlockEnabled(boolean enabled) {
        this.adBlockEnabled = enabled;
        Util.setSetting(preferences, "EnableAdBlock", enabled);
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
        Util.setSetting(preferences, "EnableDoubleTap", enabled);
    }

    public void setGeneralIntOption(int value) {
        this.generalIntOption = value;
        Util.setSetting(preferences, "GeneralIntOption", value);
    }

    public void setGeneralStringOption(String value) {
        this.generalStringOption = value;
        Util.setSetting(preferences, "GeneralStringOption", value);
    }

    public void setShakeSortBook(boolean shakeSortBook) {
        this.shakeSortBook = shakeSortBook;
        Util.setSetting(preferences, "shake_sort_book", shakeSortBook);
    }

    public void setShowReadProgress(boolean showReadProgress){
        this.showReadProgress = showReadProgress;
        Util.setSetting(preferences, "showReadProgress", showReadProgress);
    }

    public void setDisableAntimation(boolean disableAntimation) {
        this.disableAntimation = disableAntimation;
        Util.setSetting(preferences, "DisableAntimation",disableAntimation);
    }

    public void setDisableCoverFlow(boolean disableCoverFlow) {
        this.disableCoverFlow = disableCoverFlow;
        Util.setSetting(preferences, "DisableCoverFlow", disableCoverFlow);
    }


    public void setEnableDrawMarginArea(boolean enableDrawMarginArea) {
        this.enableDrawMarginArea = enableDrawMarginArea;
        Util.setSetting(preferences, "EnableDrawMarginArea", enableDrawMarginArea);
    }

    public void setEnableDrawRenderArea(boolean enableDrawRenderArea) {
        this.enableDrawRenderArea = enableDrawRenderArea;
        Util.setSetting(preferences, "EnableDrawRenderArea", enableDrawRenderArea);
    }

    public void setEnableDrawSectArea(boolean enableDrawSectArea) {
        this.enableDrawSectArea = enableDrawSectArea;
        Util.setSetting(preferences, "EnableDrawSectArea", enableDrawSectArea);
    }

    public void setEnableDrawLineArea(boolean enableDrawLineArea) {
        this.enableDrawLineArea = enableDrawLineArea;
        Util.setSetting(preferences, "EnableDrawLineArea", enableDrawLineArea);
    }

    public void setDisableShelfCover(boolean disableShelfCover) {
        this.disableShelfCover = disableShelfCover;
        Util.setSetting(preferences, "DisableShelfCover", disableShelfCover);
    }

    public void setShakeOpenBook(boolean shakeOpenBook) {
        this.shakeOpenBook = shakeOpenBook;
        Util.setSetting(preferences, "shake_open_book", shakeOpenBook);
    }

    public void setShakeOpenNoTip(boolean shakeOpenNoTip) {
        this.shakeOpenNoTip = shakeOpenNoTip;
        Util.setSetting(preferences, "shake_open_no_tip", shakeOpenNoTip);
    }

    public void setShakeRecoverBook(boolean shakeRecoverBook) {
        this.shakeRecoverBook = shakeRecoverBook;
        Util.setSetting(preferences, "shake_recover_book", shakeRecoverBook);
    }

    /**
     * Sets the flag to false both in memory and in storage. There is no setter that turns it back
     * on.
     */
    public void clearShakeSortFirst() {
        shakeSortFirst = false;
        Util.setSetting(preferences, "shake_sort_first", false);
    }

    public void setShakeSortMode(int shakeSortMode) {
        this.shakeSortMode = shakeSortMode;
        Util.setSetting(preferences, "shake_sort_mode", shakeSortMode);
    }

    public void setAutoNightMode(boolean autoNightMode){
        this.autoNightMode = autoNightMode;
        Util.setSetting(preferences, "AutoNightMode", autoNightMode);
    }

    public void setNoticeUpdate(boolean noticeUpdate) {
        this.noticeUpdate = noticeUpdate;
        Util.setSetting(preferences, "notice_update", noticeUpdate);
    }

    public void setNoticeTicket(boolean noticeTicket) {
        this.noticeTicket = noticeTicket;
        Util.setSetting(preferences, "notice_ticket", noticeTicket);
    }

    public void setNoticeRecommend(boolean noticeRecommend) {
        this.noticeRecommend = noticeRecommend;
        Util.setSetting(preferences, "notice_recommend", noticeRecommend);
    }

    public void setNoticeActivity(boolean noticeActivity) {
        this.noticeActivity = noticeActivity;
        Util.setSetting(preferences, "notice_activity", noticeActivity);
    }

    public void setNoticeSign(boolean noticeSign) {
        this.noticeSign = noticeSign;
        Util.setSetting(preferences, "notice_sign", noticeSign);
    }

    public void setBookShlefClassName(String mBookShlefCurrClass) {
        this.mBookShlefCurrClass = mBookShlefCurrClass;
        Util.setSetting(preferences, "BookShlefClassName", mBookShlefCurrClass);
    }

    public void setBookShlefClassList(String bookShlefClassList) {
        this.bookShlefClassList = bookShlefClassList;
        Util.setSetting(preferences, "BookShlefClassList", bookShlefClassList);
    }

    public void setClassesJson(String classesJson) {
        this.classesJson = classesJson;
        Util.setSetting(preferences, "ClassesJson", classesJson);
    }

    public void setAppLockPassword(String appLockPassword) {
        this.appLockPassword = appLockPassword;
        Util.setSetting(preferences, "AppLockPassword", appLockPassword);
        // After persisting, it queues feature task 14 through TaskMgr.
        TaskMgr.getInstance().addFeatureTask(14);
    }

    /**
     * The flag is persisted before the feature task is queued and before NightThemeManager updates
     * the current activity. isState is passed through unchanged, and the last argument is always
     * false.
     */
    public void setNightMode(boolean isNightMode, boolean isState)
    {
        mEnableNight = isNightMode;
        Util.setSetting(preferences, "EnableNight", isNightMode);

        TaskMgr.getInstance().addFeatureTask(9);
        NightThemeManager.updateNightMode(APP.getCurrActivity(), isState, false);

    }
    public void changeNight(boolean isNightMode){
        // Same as setNightMode with isState false.
        setNightMode(isNightMode, false );
    }
    /**
     * The value is stored as given, with no normalisation. load replaces it with the default on
     * the next read unless it contains "theme_bg_yejian" or "theme_new".
     */
    public void changeReadStyleRec(String theme){
       this.readStyleRec = theme;
        Util.setSetting(preferences, "ReadStyleRec", theme);
    }

    public void setRecentListSortType(int type) {
        recentListSortType = type;
        Util.setSetting(preferences, "RecentListSortType", type);
    }

    public void setRecentListFilterType(int type) {
        recentListFilterType = type;
        Util.setSetting(preferences, "RecentListFilterType", type);
    }

    public void setAppLockEnabled(boolean enable) {
        appLockEnabled = enable;
        Util.setSetting(preferences, "EnableAppLock", enable);
    }

    public void setReaderSkin(String skin) {
        mReaderSkin = skin;
        // The image loader's key prefix is switched to the new skin before the value is persisted.
        VolleyLoader.getInstance().setKeyPrefix(skin);
        Util.setSetting(preferences, "ReaderTheme", skin);
    }

    /**
     * Writes fields in a fixed order. ScreenOrientation and ScreenBrightnessStep are converted to
     * strings first, while the other values go to the matching Util.saveSetting overload. An
     * IOException from the stream reaches the caller.
     */
    public void exportSettings(OutputStream os) throws IOException {
        Util.saveSetting(os, "BackupPath", backupPath);
        Util.saveSetting(os, "LastBrowseDir", lastBrowseDir);

        Util.saveSetting(os, "RecentListSortType", recentListSortType);
        Util.saveSetting(os, "RecentListFilterType", recentListFilterType);

        Util.saveSetting(os, "ScreenOrientation", String.valueOf(screenOrientation));

        Util.saveSetting(os, "FileBrowserSortType", fileBrowserSortType);
        Util.saveSetting(os, "FileBrowserFilterType", fileBrowserFilterType);

        Util.saveSetting(os, "ShowOptionMenu", showOptionMenu);
        Util.saveSetting(os, "IsShowUpdateInfo", showUpdateInfo);

        Util.saveSetting(os, "ScreenBrightnessStep", String.valueOf(screenBrightnessStep));
        Util.saveSetting(os, "DisableShelfCover", disableShelfCover);
        Util.saveSetting(os, "DisableAntimation", disableAntimation);
        Util.saveSetting(os, "showReadProgress", showReadProgress);
        Util.saveSetting(os, "AutoNightMode", autoNightMode);
        Util.saveSetting(os, "DisableOnlineCover", disableOnlineCover);
        Util.saveSetting(os, "ReaderTheme", mReaderSkin);
        Util.saveSetting(os, "RestInterval", restInterval);
        Util.saveSetting(os, "DisableCoverFlow", disableCoverFlow);
        Util.saveSetting(os, "BookShlefClassName", mBookShlefCurrClass);
        Util.saveSetting(os, "BookShlefClassList", bookShlefClassList);
        Util.saveSetting(os, "EnableNight", mEnableNight);
        Util.saveSetting(os, "ReadStyleRec", readStyleRec);
        Util.saveSetting(os, "EnablePush", enablePush);
    }

    public void clearAll() {
        // Unlike resetToDefault, apply writes in the background, and the fields in memory are left
        // as they are.
        preferences.edit().clear().apply();
    }
}
