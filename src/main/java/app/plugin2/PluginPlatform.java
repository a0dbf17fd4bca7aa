/*
 * Host-side implementation of the plugin platform interface: plugins call it for app contexts,
 * cover images, store navigation, analytics, HTTP fetches, local book search and opening, login
 * and web pages. Most methods forward to a host singleton or utility. The one piece of shared
 * state is the static map of per-plugin contexts keyed by plugin name. getAPPContext fills it
 * lazily, clearPluginContext empties an entry, and isReadyLoad reads it, so a cleared plugin is
 * reloaded on its next context request. An instance with an empty plugin name stands for the host
 * itself and skips the map entirely.
 */
package app.plugin2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.action.LocalActionRouter;
import app.analytics2.SensorDataReporter;
import app.api.RequestSigner;
import app.book.BookFile;
import app.book.BookPosition;
import app.book.BookSettings;
import app.bookdetail2.BookDetailInReadManager;
import app.book2.CartoonBookUtil;
import app.reader.ui.BookCoverDrawable;
import download.DownloadPlatform;
import app.kit.ClickThrottle;
import app.localfiles.LocalFileManager;
import localsearch.BookRecordManager;
import app.office.WpsOpener;
import backup.UrlRouter;
import app.statistic.PageEventTracker;
import app.download3.TaskInfo;
import app.util.BitmapUtils;
import app.util.PackageUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;

import http.cache.HttpCache;
import http.cache.ResponseType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPlatform implements IPlatform

{

    /**
     * Shared by every instance. Entries are added only by the instance getAPPContext, after the
     * plugin has been loaded into the context, and removed only by clearPluginContext.
     */
    public static HashMap<String, PluginContext> mContextMap = new HashMap<String, PluginContext>();
    /**
     * Null or empty means the host rather than a plugin: getAPPContext then returns the
     * application context and both isReadyLoad checks report true.
     */
    public String mPluginName = null;
    /**
     * Built with a null argument in both constructors. Its only use here is
     * invokeJavascriptActionDoCommend, which hands it command URLs.
     */
    public JavascriptAction mAction;

    public PluginPlatform(String pluginName)
    {
        super();
        mPluginName = pluginName;
        mAction = new JavascriptAction(null);
    }

    /**
     * Leaves mPluginName null, so this instance acts as the host: getAPPContext returns the plain
     * application context and getPlugDir passes null through.
     */
    public PluginPlatform()
    {
        mAction = new JavascriptAction(null);
    }

    /**
     * Empty or null names are ignored. Removing an entry forces the next getAPPContext call for
     * that plugin to build and load a fresh PluginContext.
     */
    public static void clearPluginContext(String pluginName)
    {
        if (!TextUtils.isEmpty(pluginName))
        {
            mContextMap.remove(pluginName);
        }
    }

    /**
     * A non-empty name is ready only when a context is already cached and the plugin APK file
     * exists. Unlike the instance overload, this one does not check the plugin's lib directory, so
     * it can return true where the instance check returns false.
     */
    public static boolean isReadyLoad(String pluginName)
    {
        if(TextUtils.isEmpty(pluginName))
            return true;
        PluginContext context = mContextMap.get(pluginName);
        if(context != null)
        {
            if(FILE.isExist(PluginUtil.getAPKPath(pluginName)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the static overload, plus the plugin's inner lib directory must exist. For
     * example, a cached context and an APK present but no lib dir yields false.
     */
    public boolean isReadyLoad()
    {
        if(TextUtils.isEmpty(mPluginName))
            return true;
        PluginContext context = mContextMap.get(mPluginName);
        if(context != null)
        {
            if(FILE.isExist(PluginUtil.getAPKPath(mPluginName)) && FILE.isDirExist(PluginUtil.getLibFileInside(mPluginName)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily creates and caches one PluginContext per plugin name, and later calls return the
     * cached one. The returned Context is the PluginContext itself, not the application context,
     * except for the host case.
     */
    @Override
    public Context getAPPContext()
    {
        if(TextUtils.isEmpty(mPluginName))
            return APP.getAppContext();
        PluginContext context = mContextMap.get(mPluginName);
        if(context == null)
        {
            // Runs only on the first load after a clear or a cold start: web plugins get their old
            // plugin cleared before the new load.
            if(PluginUtil.isWebPlugin(mPluginName))
            {
                PluginWeb pWeb = (PluginWeb) PluginFactory.createPlugin(mPluginName);
                pWeb.clearOldPlugin();
            }
            // The plugin is loaded before the put, so the map never holds a context that was not
            // asked to load. If loadPlugin throws, nothing is cached and the next call tries
            // again.
            context = new PluginContext(IreaderApplication.getInstance().getAppContextHolder());
            context.loadPlugin(mPluginName);
            mContextMap.put(mPluginName, context);
        }
        return context;
    }

    @Override
    public String getPlugDir()
    {
        return getPlugDir(mPluginName);
    }

    public void clearPluginContext()
    {
        clearPluginContext(mPluginName);
    }

    @Override
    public int getDisplayWidth()
    {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public int getDisplayHeight()
    {
        return DeviceInfor.DisplayHeight();
    }

    /**
     * Returns a cover drawable that shows a default bitmap first and swaps in the real cover once
     * it is found on disk or downloaded. A passed-in BookCoverDrawable is reused rather than
     * replaced, which suits recycled views.
     */
    @Override
    public Drawable getCoverDrawable(Context context, int dResId, String bookname, String coverPath, String coverUrl, Drawable inPut,
                                     final View v)
    {
        int resId = dResId;
        String path = coverPath;

        // With no explicit cover path, the cache path is the cover directory plus the MD5 of
        // coverUrl plus ".jpg", so the same URL always maps to the same file.
        if (TextUtils.isEmpty(path))
        {
            String md5 = MD5.getMD5(coverUrl);
            path = PATH.getCoverDir() + md5 + ".jpg";
        }

        if (dResId != 0)
        {
            resId = R.drawable.store_item_book_default_cover;
        }

        // The default bitmap is fetched with the plugin name as a prefix, so each plugin's
        // resource is looked up under its own key.
        Bitmap defaultbBitmap = VolleyLoader.getInstance().getWithPrefix(context, resId, mPluginName);

        Bitmap diskBitmap = VolleyLoader.getInstance().getCachedBitmap(path);

        final BookCoverDrawable coverDrawable;

        // reuse the passed drawable when it is already a cover drawable
        if (!(inPut instanceof BookCoverDrawable))
        {
            coverDrawable = new BookCoverDrawable(context, null, defaultbBitmap, null, -1);
        } else
        {
            coverDrawable = (BookCoverDrawable) inPut;
            coverDrawable.setCover(defaultbBitmap);
        }
        // caption holds the cache key for the cover this drawable currently wants. The async
        // listener compares against it, so a reused drawable ignores a late response meant for a
        // previous book.
        coverDrawable.caption = path;

        // No usable bitmap on disk: the old cover is cleared from the view and a network load is
        // started with the path as cache key. Otherwise the disk bitmap is applied right away and
        // no request is made.
        if (BitmapUtils.isBitmapInvalid(diskBitmap))
        {
            coverDrawable.clearCover(v);

            final BookCoverDrawable target = coverDrawable;
            VolleyLoader.getInstance().get(coverUrl, target.caption, new ImageListener() {

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    // A response is applied only when its bitmap is valid and its cache key still
                    // matches the caption. Matching responses replace the cover with an animated
                    // change.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && response.mCacheKey.equals(target.caption))
                    {
                        target.animateCoverChange(response.mBitmap, v);
                        target.invalidateSelf();

                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }
            });
        } else
        {
            coverDrawable.updateCover(diskBitmap);
            coverDrawable.invalidateSelf();
        }

        return coverDrawable;
    }

    /**
     * Always builds a new drawable. The disk and network bitmaps are requested at the size of the
     * default bitmap, so the real cover and the placeholder match in size.
     */
    @Override
    public Drawable getCoverDrawable(Context context, int dResId, String bookname, String coverPath, String coverUrl)
    {
        int resId = dResId;
        String path = coverPath;

        if (TextUtils.isEmpty(path))
        {
            String md5 = MD5.getMD5(coverUrl);
            path = PATH.getCoverDir() + md5 + ".jpg";
        }
        // Held in a final local so the listener below can compare the response key against the
        // path this call asked for.
        final String key = path;

        if (dResId != 0)
        {
            resId = R.drawable.store_item_book_default_cover;
        }

        Bitmap defaultbBitmap = VolleyLoader.getInstance().getWithPrefix(context, resId, mPluginName);

        // The placeholder's width and height become the decode size for both the disk lookup and
        // the network request below.
        final int width = defaultbBitmap.getWidth();
        final int height = defaultbBitmap.getHeight();

        Bitmap diskBitmap = VolleyLoader.getInstance().getCachedBitmap(key, width, height);

        // The disk bitmap is passed straight to the constructor. If it is invalid, the drawable
        // shows the default and the fetch below fills it in later.
        final BookCoverDrawable coverDrawable = new BookCoverDrawable(context, null, defaultbBitmap, diskBitmap, -1);

        if (BitmapUtils.isBitmapInvalid(diskBitmap))
        {
            VolleyLoader.getInstance().get(coverUrl, key, new ImageListener() {

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap))
                    {
                        // ignore responses for a cover that is no longer requested
                        if (!response.mCacheKey.equals(key))
                        {
                            return;
                        }
                        coverDrawable.updateCover(response.mBitmap);
                        coverDrawable.invalidateSelf();
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }
            }, width, height);
        }

        return coverDrawable;
    }

    /**
     * Same as the five-argument overload with a null source, so the bundle's source and FromPage
     * origin are null.
     */
    @Override
    public void gotoBookDetail(String bookId, String bookName, String author, String coverPath)
    {
        gotoBookDetail(bookId, bookName, author, coverPath, null);
    }


    @Override
    public void gotoBookDetail(String bookId, String bookName, String author, String coverPath, String from)
    {
        // A call within 2000 ms of the previous click is dropped silently, which guards against
        // opening the detail page twice.
        if (ClickThrottle.INSTANCE.isViewClickTooSoon(2000))
        {
            return;
        }

        // The lambda is the fallback the opener can run: it packs the book fields into a bundle
        // and opens store fragment type 1. It returns Unit.INSTANCE because the callback is a
        // Kotlin function type.
        BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(bookName, -1, String.valueOf(bookId), () -> {
            Bundle bd = new Bundle();
            bd.putString("mBookId", String.valueOf(bookId));
            bd.putString("mSource", from);
            bd.putString(BookDetailFragment.BOOK_NAME_KEY, bookName);
            bd.putString(BookDetailFragment.AUTHOR_KEY, author);
            bd.putString(BookDetailFragment.COVER_PATH_KEY, coverPath);
            // Carries the caller's source as the origin page, with the other two FromPage fields
            // left empty.
            bd.putSerializable("FROM_PAGE_INFO", new FromPage(from, "", ""));

            BookStoreFragmentManager.getInstance().openFragment(1, bd, true);
            return Unit.INSTANCE;
        });
    }

    @Override
    public String getHostVersion()
    {
        return Device.VERSION_ID;
    }

    /**
     * Expects a path-style url. The base host is prepended before the environment and common query
     * parameters are applied, so the caller should not pass an absolute URL.
     */
    @Override
    public String appendURLParamWithBasePHP(String url)
    {
        url = "https://base.example" + url;
        return URL.applyEnvAndParams(url);
    }

    @Override
    public String appendURLParam(String url)
    {
        return URL.applyEnvAndParams(url);
    }

    @Override
    public String getURLParamNoSign()
    {
        RequestSigner.buildSignedParams(false, null);
        return URL.getDefaultQueryParams();
    }

    /**
     * Non-numeric or null ids make parseInt throw. The exception is caught and printed, and no
     * fragment is opened.
     */
    @Override
    public void gotoCategory(String categoryId)
    {
        try
        {
            Bundle bd = new Bundle();
            bd.putInt("categoryId", Integer.parseInt(categoryId));
            BookStoreFragmentManager.getInstance().startFragment(4, bd);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoChannel(String channelId)
    {
        // Store fragment type 6 receives the channel id, with TITLE set to true.
        Bundle bd = new Bundle();
        bd.putString("ID", channelId);
        bd.putBoolean("TITLE", true);
        BookStoreFragmentManager.getInstance().openFragment(6, bd, true);
    }

    @Override
    public void gotoRank(String url)
    {
        // The rank url is passed as the section id of the more-list fragment (store fragment type
        // 7).
        Bundle bd = new Bundle();
        bd.putString(MoreListFragment.SECTION_ID_KEY, url);
        BookStoreFragmentManager.getInstance().openFragment(7, bd, true);
    }

    /**
     * Forwards every argument unchanged to the download platform. lifo and ext are interpreted
     * there.
     */
    @Override
    public void downloadEbk3(int bookId, String file, int bookType, String bookName, boolean lifo, HashMap<String, Object> ext)
    {
        DownloadPlatform.getInstance().downloadBook(bookId, file, bookType, bookName, lifo, ext);
    }

    @Override
    public String getPlugDir(String pluginName)
    {
        return PluginUtil.getPlugDir(pluginName);
    }

    @Override
    public int getAppVersion()
    {
        return 202;
    }

    @Override
    public String getPlugLibsDir(String pluginName)
    {
        // Returns the shared data plugins directory whatever the plugin name is.
        return PATH.getDataPluginsDir();
    }

    /**
     * Single-id events are sent with an empty string as the second value.
     */
    @Override
    public void event(String id)
    {
        BEvent.firebaseEvent(id, "");
    }

    @Override
    public void event(String prefix, String p_category_id)
    {
        BEvent.firebaseEvent(prefix, p_category_id);
    }

    /**
     * The count is sent as its decimal string, for example 5 becomes "5".
     */
    @Override
    public void event(String key, int count)
    {
        BEvent.firebaseEvent(key, count + "");
    }

    @Override
    public void event(String idIn, HashMap<String, String> map)
    {
        BEvent.firebaseEvent(idIn, map);
    }

    @Override
    public void track(String boardName, JSONObject jsonObject)
    {
        SensorDataReporter.INSTANCE.trackEvent(boardName, jsonObject);
    }

    @Override
    public void track(String boardName, String... values)
    {
    }

    @Override
    public void trackV2(String boardName, JSONObject jsonObject)
    {
        PageEventTracker.handleSearchEvent(boardName, jsonObject);
    }

    @Override
    public void trackClickSearchResultContent(String boardName, String content, int position)
    {
        PageEventTracker.trackClickSearchResult(boardName, content, position);
    }

    /**
     * page and name are sent under the keys "category" and "label". A null catetory is sent as 0.
     */
    @Override
    public void gaEvent(String page, String event, String name, @Nullable Long catetory)
    {
        Map<String, String> map = new HashMap<>();
        map.put("category", page);
        map.put("label", name);
        BEvent.firebaseEvent(event, map, catetory == null ? 0 : catetory);
    }

    @Override
    public void gaSendScreen(String screenName)
    {
        BEvent.firebaseScreenEvent(screenName);
    }

    @Override
    public void onActivityPageStart(Activity activity, String pageName)
    {
    }

    @Override
    public void onActivityPageEnd(Activity activity, String pageName)
    {
    }

    @Override
    public void onFragmentPageStart(String pageName)
    {
    }

    @Override
    public void onFragmentPageEnd(String pageName)
    {
    }

    @Override
    public void trackClickV2(String boardName, JSONObject jsonObject)
    {
        PageEventTracker.trackSearchSuggestAct(boardName, jsonObject);
    }

    @Override
    public void startHttpPost(String url, final IHttpEvent callback)
    {
    }

    /**
     * Loads the URL as text through the HTTP cache, storing cached responses under the cache
     * directory. The callback gets the data only when the response type is Strings; any other type
     * is reported as error code 0 with the message "error".
     */
    @Override
    public void startHttpGet(String url, boolean useCache, final IHttpEvent event)
    {

        HttpCache.getInstance().
                fetchWithOptions(url, PATH.getCacheDir(), useCache, true, ResponseType.Strings,
                        (requestUrl, filePath, type, data, extra) -> {
                            if (type == ResponseType.Strings)
                            {
                                event.onHttpEventSuccess(data);
                            } else
                            {
                                event.onHttpEventError(0, "error");
                            }
                        });
    }

    @Override
    public String getSecurityStr(String t)
    {
        // Delegates hashing of the given text to the native security runtime.
        return Security.hash(t);
    }

    @Override
    public void showToast(String msg)
    {
        APP.showToast(msg);
    }

    @Override
    public void iEventClick(String block, String page, String position, String id)
    {
        BEvent.iEventClick(block, page, position, id);
    }

    @Override
    public void sendMessage(int key, String type)
    {
        APP.postMessage(key, type);
    }

    /**
     * Login state is judged only by whether the account holds a token.
     */
    @Override
    public boolean isLoginSuccess()
    {
        return Account.getInstance().hasToken();
    }

    @Override
    public boolean isPackageInstalled(String packageName)
    {
        return PackageUtils.isAppInstalled(APP.getAppContext(), packageName);
    }

    /**
     * Opens the app detail screen for the given path and reports true whatever happened there.
     */
    @Override
    public boolean installPackage(String destinationPath)
    {
        PackageUtils.launchAppDetail(APP.getAppContext(), destinationPath);
        return true;
    }

    @Override
    public void parseNativeUrl(String url, String ext, boolean isJson, boolean canUserCustomBro)
    {
        UrlRouter.handleNativeUrl(url, ext, canUserCustomBro);
    }

    @Override
    public void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback callback)
    {
        // Sets the download receiver's status callback.
        DownloadReceiver.getInstance().setStatusCallback(callback);
    }

    @Override
    public String getUserName()
    {

        return Account.getInstance().getUserName();
    }

    /**
     * Refreshes the local record index for the keyword, then searches it. Returns null, not an
     * empty array, when nothing matches. A null record leaves a null slot at its index, so the
     * array length always equals the number of matches.
     */
    @Override
    public LocalSearchBookInfo[] searchLocalBook(String keyword)
    {

        BookRecordManager.getInstance().refresh(keyword);
        ArrayList<BookSettings> catchedBooks = BookRecordManager.getInstance().search(keyword);
        LocalSearchBookInfo[] bookInfoArray = null;
        LocalSearchBookInfo bookInfo = null;
        BookSettings settings = null;
        if (catchedBooks != null && catchedBooks.size() > 0)
        {
            bookInfoArray = new LocalSearchBookInfo[catchedBooks.size()];
            for (int i = 0; i < catchedBooks.size(); i++)
            {
                settings = catchedBooks.get(i);
                if (settings == null)
                {
                    continue;
                }
                bookInfo = new LocalSearchBookInfo();
                bookInfo.mID = settings.id;
                bookInfo.mBookName = settings.name;
                bookInfo.mBookPath = settings.path;
                bookInfo.mCoverPath = settings.coverPath;
                bookInfo.mType = settings.type;
                bookInfo.mBookId = settings.bookId;
                bookInfo.mAuthor = settings.author;
                // In Traditional Chinese mode the author and title are converted with mode 1
                // before being handed to the plugin. Path and other fields stay as stored.
                if (APP.isTraditionalChinese())
                {
                    bookInfo.mAuthor = core.convertStrFanJian(settings.author, 1);
                    bookInfo.mBookName = core.convertStrFanJian(settings.name, 1);
                }

                // map the record's download state to the plugin's status codes
                switch (settings.position.status)
                {
                    case 0:
                        bookInfo.mDownloadStatus = 4;
                        break;
                    case 1:
                        bookInfo.mDownloadStatus = 1;
                        break;
                    case 2:
                        bookInfo.mDownloadStatus = 2;
                        break;
                    case 3:
                        bookInfo.mDownloadStatus = 3;
                        break;
                    default:
                        bookInfo.mDownloadStatus = 4;
                        break;
                }
                bookInfo.mDownloadPercent = settings.position.percent;
                bookInfoArray[i] = bookInfo;
            }
        }
        return bookInfoArray;
    }

    /**
     * True only in a debuggable APK whose storage directory holds the dg.dg file with JSON whose
     * "huidu" field is the string "true". A missing file, empty content, a different value or
     * malformed JSON all give false.
     */
    @Override
    public boolean isDebug()
    {

        if (Util.isApkDebugable(APP.getAppContext()))
        {
            String path = SDCARD.getStorageDir() + "dg.dg";
            File file = new File(path);
            if (file.exists())
            {
                try
                {
                    String huidu = Util.readJson(path);
                    if (!TextUtils.isEmpty(huidu))
                    {
                        JSONObject obj = new JSONObject(huidu);
                        String landu = obj.optString("huidu");
                        if ("true".equals(landu))
                            return true;
                        else
                            return false;
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Does nothing without a current activity. With a fragment, the fragment starts the login so
     * the result comes back to it; otherwise the current activity receives it. Either way the
     * panel animation is applied afterwards.
     */
    @Override
    public void login(Fragment fragment, int code)
    {
        if (APP.getCurrActivity() == null)
            return;
        Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
        // Marks the login as launched from search.
        intent.putExtra("LauncherBy", LauncherByType.SEARCH);
        if (fragment == null)
        {
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(APP.getCurrActivity(), intent,
                    code);
        } else
        {
            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(fragment, intent, code);
        }
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * Dispatches a local book to a reader by file type. A missing path is first resolved from the
     * database by book id; the name passed is empty, so a book with no database record ends the
     * call.
     */
    @Override
    public void openLocalBook(LocalSearchBookInfo localSearchBookInfo, ClearInvalidBookListener listener)
    {
        if (localSearchBookInfo == null)
        {
            return;
        }
        if (TextUtils.isEmpty(localSearchBookInfo.mBookPath))
        {
            localSearchBookInfo = getLocalBook((int) localSearchBookInfo.mBookId, "");
            if (localSearchBookInfo == null)
            {
                return;
            }
        }
        // For a missing file whose database record is not flagged as downloaded, the
        // clear-invalid-book dialog is shown, but only from a ProxyFragmentActivity. In every
        // other case the code goes on to open the path anyway.
        if (!FILE.isExist(localSearchBookInfo.mBookPath))
        {
            // the file is missing: offer to clear the invalid book
            BookItem book = DBAdapter.getInstance().queryBook(localSearchBookInfo.mBookPath);
            if (book != null && !CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize))
            {
                Activity activity = APP.getCurrActivity();
                if (activity instanceof ProxyFragmentActivity)
                {
                    ((ProxyFragmentActivity) activity).showClearInvalidBookDialog(localSearchBookInfo.mBookPath, listener);
                    return;
                }
            }
        }
        Class openClass = null;
        // Categories three and four open in the HTML reader, category twelve in the pdf plugin's
        // activity, office types through the office plugin, and everything else in the TXT reader.
        if (BookFile.isCategoryThree(localSearchBookInfo.mType) || BookFile.isCategoryFour(localSearchBookInfo.mType))
        {
            openClass = Activity_BookBrowser_HTML.class;
        } else if (BookFile.isCategoryTwelve(localSearchBookInfo.mType))
        {
            // Without the pdf plugin installed, a download dialog is shown instead of opening the
            // book.
            if (!PluginManager.isInstall("pluginwebdiff_pdf"))
            {
                LocalFileManager.getInstance().showPdfDownloadDialog(APP.getCurrActivity());
                return;
            } else
            {
                try
                {
                    // The plugin's latest version is loaded and then its reader activity is looked
                    // up by class name on the application class loader. Any Throwable, including a
                    // missing class, is printed and the open is abandoned.
                    PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                    openClass = IreaderApplication.getInstance().getClassLoader()
                            .loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                } catch (Throwable e)
                {
                    e.printStackTrace();
                    return;
                }
            }
        } else
        {
            if (!BookFile.isOfficeType(localSearchBookInfo.mType))
            {
                openClass = Activity_BookBrowser_TXT.class;
            } else
            {
                // Office files never reach openLocalFile. Either the plugin dialog is shown or the
                // document is opened directly, and a failed open shows a toast.
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false))
                {
                    LocalActionRouter.showOfficePluginDialog();
                } else
                {
                    boolean result = WpsOpener.openDocument(localSearchBookInfo.mBookPath);
                    if (!result)
                    {
                        APP.showToast(R.string.tip_openbook_fail);
                    }
                }
                return;
            }
        }
        // Only the HTML, pdf and TXT branches get here, each with openClass set.
        LocalFileManager.getInstance().openLocalFile(APP.getCurrActivity(), localSearchBookInfo.mType,
                localSearchBookInfo.mBookPath, openClass);
    }

    @Override
    public Drawable getLocalBookCover(LocalSearchBookInfo localSearchBookInfo)
    {
        // Builds a placeholder cover from the title and the type's default bitmap at position 0.
        // No stored cover image is loaded here.
        app.action.BookCoverDrawable drawable = new app.action.BookCoverDrawable(APP.getAppContext(),
                localSearchBookInfo.mBookName, BitmapUtils.getDefaultCover(localSearchBookInfo.mType),
                new BookPosition(0), false, false, (byte) 3, localSearchBookInfo.mType);
        drawable.setCompact(false);
        return drawable;
    }

    /**
     * Builds book info from the database record, or, when there is none, from a file of that name
     * in the books directory. Returns null when neither is usable.
     */
    @Override
    public LocalSearchBookInfo getLocalBook(int bookId, String bookName)
    {
        LocalSearchBookInfo tempbook = new LocalSearchBookInfo();
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null)
        {
            // Without a record, an empty name or a missing file gives null. A found file is
            // reported with only its path set and status 4.
            if (TextUtils.isEmpty(bookName))
                return null;
            String filePathArg = PATH.getBooksDir() + bookName;
            if (!FILE.isExist(filePathArg))
                return null;
            tempbook.mBookPath = filePathArg;
            tempbook.mDownloadStatus = 4;
            return tempbook;
        }
        tempbook.mBookName = book.mName;
        tempbook.mBookPath = book.mFile;
        tempbook.mCoverPath = book.mCoverPath;
        tempbook.mID = book.mID;
        tempbook.mType = book.mType;
        tempbook.mBookId = book.mBookID;
        // Books flagged as downloaded report status 4 at once, skipping the download-task lookup.
        if (CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize))
        {
            tempbook.mDownloadStatus = 4;
            return tempbook;
        }
        // An active download task supplies both percent and status. With no task, an existing file
        // counts as status 4 and a missing file gives null. Percent stays at its default unless a
        // task is found.
        TaskInfo info = DownloadPlatform.getInstance().findTaskInfo(book.mFile);
        if (info != null)
        {
            tempbook.mDownloadPercent = (float) info.percent;
            tempbook.mDownloadStatus = info.status;
        } else
        {
            if (FILE.isExist(book.mFile))
            {
                tempbook.mDownloadStatus = 4;
            } else
            {
                return null;
            }
        }

        return tempbook;
    }

    @Override
    public void openWebView2Url(String url, int titleV2, String customeHeader)
    {
        // Appends the environment and common parameters before the URL is opened in the current
        // web view.
        url = appendURLParam(url);
        Online.openInWebView(url, titleV2, customeHeader);
    }

    /**
     * Opens the URL in a new web activity. Does nothing without a current activity, and builds and
     * starts the intent on that activity's UI thread, so it may be called from any thread.
     */
    @Override
    public void openWebView2UrlInNewWeb(String url, int titleV2, String customeHeader)
    {
        url = appendURLParam(url);
        final String finalUrl = url;
        final Activity currentActivity = APP.getCurrActivity();
        if (currentActivity == null)
        {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Book status is cleared before the web activity starts.
                APP.clearBookStatus();
                Intent intent;
                intent = new Intent(currentActivity, ActivityWeb.class);
                intent.putExtra("url", finalUrl);
                intent.putExtra("naviIndex", titleV2);
                intent.putExtra("rightStr", customeHeader);
                // The request code 4099 is the one the calling activity will see in its result.
                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(currentActivity, intent,
                        4099);
                Util.overridePendingTransition(currentActivity, R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * On API level 17 devices of one brand, a ProxyFragmentActivity is finished without animation.
     * Everywhere else only the slide-in transition is applied.
     */
    @Override
    public void startCaptureActivity(Activity activity)
    {
        if (android.os.Build.VERSION.SDK_INT == 17 && !TextUtils.isEmpty(Build.BRAND)
                && "ZTE".equalsIgnoreCase(Build.BRAND))
        {
            if (activity instanceof ProxyFragmentActivity)
                ((ProxyFragmentActivity) activity).finishNoAnim();
        } else
        {
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startCaptureActivity(Fragment f)
    {
        // Same device check as the Activity overload, applied to the fragment's host activity.
        if (android.os.Build.VERSION.SDK_INT == 17 && !TextUtils.isEmpty(Build.BRAND)
                && "ZTE".equalsIgnoreCase(Build.BRAND))
        {
            if (f.getActivity() instanceof ProxyFragmentActivity)
                ((ProxyFragmentActivity) f.getActivity()).finishNoAnim();
        } else
        {
            Util.overridePendingTransition(f.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void invokeJavascriptActionDoCommend(String url)
    {

        // Passes the URL to the shared JavascriptAction as a command.
        mAction.do_command(url);
    }


    /**
     * Logs the call, then starts the activity for a result. A null intent is ignored without
     * starting anything.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of the wrapper above: logs, ignores a null intent, otherwise starts for a
     * result so the result returns to the fragment.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }


    public static final String PUBLIC_KEY1 =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6" +
                    "BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgR" +
                    "f4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+" +
                    "uJ7iFlMlpfzT7r1TXQIDAQAB";
    public static final String PUBLIC_KEY2 =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCq" +
                    "Hp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8" +
                    "+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOy" +
                    "ycAeCO421FQXq4C/2wIDAQAB";
    public static final String PUBLIC_KEY3 =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBP" +
                    "GVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884D" +
                    "S6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKp" +
                    "IZGB73/4V8GiMITW3QIDAQAB";


}
