/*
 * Implements the host services as thin pass-throughs to application singletons, account data,
 * device info, the request helper and the share platform. Only a few methods add logic:
 * isActivityValid checks the activity itself, getNetType supplies the application context, share
 * builds a link message, and openBook unpacks a message bundle into launch arguments. No state is
 * held, so every call reads the current value from its target.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.ut.device.UTDevice;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import app.api.RequestSigner;
import app.launcher.BookBrowserLauncher;
import app.net.header.RequestHeaderParam;
import app.statistic.TechEventTracker;

public class AppHostImpl implements AppHost {

    @Override
    public Context getAppContext() {
        return APP.getAppContext();
    }

    @Override
    public boolean isPrivate() {
        return APP.isPrivate();
    }

    @Override
    public float getDisplayDensity(Context context) {
        return DeviceInfor.displayDensity(context);
    }

    @Override
    public Activity getCurrActivity() {
        return APP.getCurrActivity();
    }

    @Override
    public void showProgressDialog(String msg) {
        APP.showProgressDialog(msg);
    }

    @Override
    public void setEnableScrollToLeft(boolean enable) {
        APP.setEnableScrollToLeft(enable);
    }

    @Override
    public boolean isActivityValid(Activity activity) {
        // Null is checked first, so the other two calls never run on null. An activity that is
        // finishing but not yet destroyed already counts as invalid.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public String getPackageName() {
        return APP.getPackageName();
    }

    @Override
    public String getString(int id) {
        return APP.getString(id);
    }

    @Override
    public void initScreenFilter(Context contex) {
        ScreenFilterService.initScreenFilter(contex);
    }

    @Override
    public void refreshApp() {
        APP.refreshApp();
    }

    @Override
    public String getUserName() {
        return Account.getInstance().getUserName();
    }

    @Override
    public void getData(boolean isScrect, String url, OnHttpsEventCacheListener listener) {
        RequestUtil.onGetData(isScrect, url, listener);
    }

    @Override
    public void removeAppLockCallbacks() {
        IreaderApplication.getInstance().removeAppLockCallbacks();
    }

    @Override
    public boolean isNightMode() {
        // Reads the night flag from the general config on every call, so a change there shows up
        // at the next query without any refresh here.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @Override
    public Handler getHandler2() {
        return IreaderApplication.getInstance().getHandler();
    }

    @Override
    public void saveFlag(String key, boolean value) {
        APP.saveFlag(key, value);
    }

    @Override
    public String getUserAvatar2() {
        return Account.getInstance().getUserAvatar();
    }

    @Override
    public void postData(String url, Map<String, String> reqParams, OnHttpEventListener listener) {
        RequestUtil.onPostData(url, reqParams, listener);
    }

    @Override
    public void setEnableScrollToRight(boolean enable) {
        APP.setEnableScrollToRight(enable);
    }

    @Override
    public Resources getResources() {
        return APP.getResources();
    }

    @Override
    public void saveInt(String key, int value) {
        APP.saveInt(key, value);
    }

    @Override
    public int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public void share(String title, String content, String link, String title_dld, String content_dld,
                      String resType, String resImageUrl) {
        // The seven strings go into the link message in the order received, so callers must follow
        // this parameter order exactly.
        MessageReqLink messageReqLink = new MessageReqLink(title, content, link, title_dld, content_dld, resType, resImageUrl);
        // The share is shown from the top activity found by AppFacade, with ShareEnum.NONE. The
        // callback only defers to the ShareStatus base behaviour, so results and errors get no
        // extra handling here.
        Share.getInstance().onShare(AppFacade.getTopActivity(), ShareEnum.NONE, messageReqLink, new ShareStatus() {
            @Override
            public void onShareStatus(MessageReq req, int flag, String errMsg) {
                super.onShareStatus(req, flag, errMsg);
            }
        });
    }

    @Override
    public void postFile(String url, Map<String, String> reqParams, String fileName, OnHttpEventListener listener) {
        RequestUtil.onPostFile(url, reqParams, fileName, listener);
    }

    @Override
    public boolean canOpenBook(String path) {
        // Answers by asking whether the feature keyed by this path is enabled; the path is not
        // checked on disk here.
        return APP.isFeatureEnabled(path);
    }

    @Override
    public RequestHeaderParam createNetworkTask(boolean isSecret, Map<String, String> reqHeader) {
        // Both arguments go straight to the signer, and its result is returned unchanged.
        return RequestSigner.buildSignedParams(isSecret, reqHeader);
    }

    @Override
    public String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    @Override
    public Context getTopContext() {
        return APP.getTopContext();
    }

    @Override
    public int getNetType() {
        // Uses the application context rather than any activity, so the answer does not depend on
        // which screen is showing.
        return DeviceInfor.getNetType(APP.getAppContext());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void hideProgressDialog() {
        APP.hideProgressDialog();
    }

    @Override
    public void startServices() {
        // Starting services here means only scheduling the delayed app lock on the application
        // instance.
        IreaderApplication.getInstance().scheduleAppLockDelayed();
    }

    @Override
    public void initActivity(Activity activity) {
        APP.initActivity(activity);
    }

    @Override
    public void initStatusBar(Activity activity, int statusColor) {
        SystemBarUtil.initBaseStatusBar(activity, statusColor);
    }

    @Override
    public void openBook(Message msg) {
        // The info event is logged before the launch, so it is recorded even if the launch call
        // then throws.
        TechEventTracker.info("app", "GA4F_openBook_impl", null);
        // Missing bundle keys fall back to defaults: getData() gives an empty bundle when none was
        // set, ints read 0, booleans read false, bookId reads "0", the page strings read "", and
        // the other strings read null. ChapIndex is clamped, so -3 or a missing key both give
        // chapter 0, while 5 stays 5. The fourth argument is always false.
        BookBrowserLauncher.launchBookBrowser(msg.getData().getString("BookPathName"),
                Math.max(0, msg.getData().getInt("ChapIndex")),
                msg.getData().getBoolean("OnlineRead"),
                false, msg.getData().getBoolean("FromWeb"),
                msg.getData().getInt("requestCode", 0),
                msg.getData().getString("from_page", ""),
                msg.getData().getString("from_page_type", ""),
                msg.getData().getString("from_page_key", ""),
                msg.getData().getBoolean("isSkipDetail", false),
                msg.getData().getString("bookId", "0"),
                msg.getData().getSerializable("bookDetail"),
                msg.getData().getString("deepLink"),
                msg.getData().getString("isDeepLink"));
    }
}
