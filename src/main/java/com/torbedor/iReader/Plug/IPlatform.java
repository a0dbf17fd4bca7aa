package com.torbedor.iReader.Plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What the host app offers its plug-in pages (search and the like): its context and folders,
 * covers, navigation to store pages, signed URLs, HTTP, statistics, local books and web pages.
 */
public interface IPlatform {

    Context getAPPContext();

    String getPlugDir();

    int getDisplayWidth();

    int getDisplayHeight();

    Drawable getCoverDrawable(Context context, int dResId, String bookname, String coverPath, String coverUrl, Drawable inPut, View v);

    Drawable getCoverDrawable(Context context, int dResId, String bookname, String coverPath, String coverUrl);

    void gotoBookDetail(String bookId, String bookName, String author, String coverPath);

    void gotoBookDetail(String bookId, String bookName, String author, String coverPath, String from);

    String getHostVersion();

    String appendURLParamWithBasePHP(String url);

    String appendURLParam(String url);

    String getURLParamNoSign();

    void gotoCategory(String categoryId);

    void gotoChannel(String channelId);

    void gotoRank(String url);

    void downloadEbk3(int bookId, String file, int bookType, String bookName, boolean lifo, HashMap<String, Object> ext);

    String getPlugDir(String pluginName);

    int getAppVersion();

    String getPlugLibsDir(String pluginName);

    void event(String id);

    void event(String prefix, String p_category_id);

    void event(String key, int count);

    void event(String idIn, HashMap<String, String> map);

    void track(String boardName, JSONObject jsonObject);

    void track(String boardName, String... values);

    void trackV2(String boardName, JSONObject jsonObject);

    void trackClickSearchResultContent(String boardName, String content, int position);

    void gaEvent(String page, String event, String name, @Nullable Long catetory);

    void gaSendScreen(String screenName);

    void onActivityPageStart(Activity activity, String pageName);

    void onActivityPageEnd(Activity activity, String pageName);

    void onFragmentPageStart(String pageName);

    void onFragmentPageEnd(String pageName);

    void trackClickV2(String boardName, JSONObject jsonObject);

    void startHttpPost(String url, IHttpEvent callback);

    void startHttpGet(String url, boolean useCache, IHttpEvent event);

    String getSecurityStr(String t);

    void showToast(String msg);

    void iEventClick(String block, String page, String position, String id);

    void sendMessage(int key, String type);

    boolean isLoginSuccess();

    boolean isPackageInstalled(String packageName);

    boolean installPackage(String destinationPath);

    void parseNativeUrl(String url, String ext, boolean isJson, boolean canUserCustomBro);

    void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback callback);

    String getUserName();

    LocalSearchBookInfo[] searchLocalBook(String keyword);

    boolean isDebug();

    void login(Fragment fragment, int code);

    void openLocalBook(LocalSearchBookInfo localSearchBookInfo, ClearInvalidBookListener listener);

    Drawable getLocalBookCover(LocalSearchBookInfo localSearchBookInfo);

    LocalSearchBookInfo getLocalBook(int bookId, String bookName);

    void openWebView2Url(String url, int titleV2, String customeHeader);

    void openWebView2UrlInNewWeb(String url, int titleV2, String customeHeader);

    void startCaptureActivity(Activity activity);

    void startCaptureActivity(Fragment f);

    void invokeJavascriptActionDoCommend(String url);
}
