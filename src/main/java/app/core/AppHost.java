/*
 * Declares the host services that core code reaches through one interface: contexts and the
 * current activity, display metrics, dialogs, stored values, network requests, signed headers,
 * sharing, book opening, and status-bar and app-lock setup. AppHostImpl fulfils each call by
 * delegating to application singletons.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import app.net.header.RequestHeaderParam;

public interface AppHost {
    Context getAppContext();

    /**
     * Returns true only for a live activity; the implementation treats null, finishing and
     * destroyed activities all as invalid.
     */
    boolean isActivityValid(Activity curr);

    float getDisplayDensity(Context ctx);

    Activity getCurrActivity();

    void showProgressDialog(String string);

    void setEnableScrollToLeft(boolean s);

    void hideProgressDialog();

    int getDisplayWidth();

    String getPackageName();

    String getString(@StringRes int resId);

    void initScreenFilter(Context contex);

    String getUserName();

    void getData(boolean a, String url, OnHttpsEventCacheListener listener);

    boolean isNightMode();

    Handler getHandler2();

    void refreshApp();

    String getUserAvatar2();

    void postData(String url, Map<String, String> params, OnHttpEventListener listener);

    void setEnableScrollToRight(boolean n);

    int getDisplayHeight();

    void share(String title, String content, String link, String type, String userStatus, String source, String shared);

    Resources getResources();

    int getNetType();

    /**
     * In the implementation this only schedules the delayed app lock; removeAppLockCallbacks is
     * the matching call that removes its callbacks.
     */
    void startServices();

    void onDestroy();

    void initActivity(Activity activity);

    void openBook(Message msg);

    /**
     * Returns header parameters built from the given map and does not start a request; the
     * implementation passes both arguments to the signer.
     */
    RequestHeaderParam createNetworkTask(boolean isSecret, Map<String, String> params);

    void initStatusBar(Activity activity, int statusColor);

    boolean canOpenBook(String path);

    void saveFlag(String name1, boolean isConnected);

    String getUtdid(Context context);

    void saveInt(String name1, int type);

    void postFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener);

    void removeAppLockCallbacks();

    Context getTopContext();

    boolean isPrivate();
}
