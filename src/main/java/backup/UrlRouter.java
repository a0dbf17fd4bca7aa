package backup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.model.OpenBookModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import app.action.LocalActionRouter;
import app.bookdetail2.BookDetailInReadManager;
import app.bookstore.ChatStoryRouter;
import app.navigation.DeepLinkBookOpener;

/**
 * The app's link router. route() handles native:// links (trialread, bookstore, ranking, chat
 * stories) and returns false for anything else; openUrl() routes, and opens other http(s) links
 * in the web page.
 */
public class UrlRouter {

    /**
     * Set when a trialread link opens a book, so a repeated automatic open (deep link, clipboard)
     * is ignored; callers clear it, under any of these names, before an open the user asked for.
     */
    public static final AtomicBoolean bookOpened = new AtomicBoolean(false);
    public static final AtomicBoolean openFlag = bookOpened;
    public static final AtomicBoolean isOpeningBook = bookOpened;
    public static final AtomicBoolean openInProgress = bookOpened;
    public static final AtomicBoolean pendingClick = bookOpened;
    public static final AtomicBoolean recommendOpening = bookOpened;
    public static final AtomicBoolean urlHandled = bookOpened;
    public static final AtomicBoolean clipboardChecked = bookOpened;

    /** Where the current deep link came from, sent with store requests by encode(). */
    private static String source = "";
    private static String sourceId = "";

    public static void setSource(String source, String sourceId) {
        UrlRouter.source = source == null ? "" : source;
        UrlRouter.sourceId = sourceId == null ? "" : sourceId;
    }

    /** Starts a request from the given source with no deep link id. */
    public static void prepare(String source) {
        setSource(source, "");
    }

    /** The request context for a book: the book id and the deep link source, as base64 JSON. */
    public static String encode(String bookId) {
        JSONObject json = new JSONObject();
        try {
            json.put("book_id", bookId == null ? "" : bookId);
            json.put("source", source);
            json.put("source_id", sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static StringBuffer appendQueryMark(String url) {
        return LocalActionRouter.appendQueryMark(url);
    }

    public static boolean isUrlMatch(String url, String host) {
        return url != null && url.startsWith("native://" + host);
    }

    public static boolean route(String url, String source) {
        return route(source, url, null);
    }

    /** deepLinkUrl is the outside link that led here, kept with the book open. */
    public static boolean route(String source, String url, String deepLinkUrl) {
        if (TextUtils.isEmpty(url) || !url.startsWith("native://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("trialread".equals(host)) {
            String bookId = uri.getQueryParameter("id");
            if (TextUtils.isEmpty(bookId) || !bookOpened.compareAndSet(false, true)) {
                return true;
            }
            OpenBookModel model = new OpenBookModel(bookId);
            model.setChapId(Util.parseInt(uri.getQueryParameter("chapterid")));
            model.setRequestCode(Util.parseInt(uri.getQueryParameter("requestCode")));
            model.setOpenBook(true);
            model.setDeepLinkSource(source);
            model.setDeepLinkUrl(deepLinkUrl);
            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                // from inside the reader the book opens with its detail, as the store opens it (DeepLinkBookOpener's guard asks for it)
                BookDetailInReadManager.DEFAULT_OPENER.openBookDirect(model, () -> {
                    DeepLinkBookOpener.getInstance().parseNativeUrl(model);
                    return Unit.INSTANCE;
                });
            } else {
                DeepLinkBookOpener.getInstance().parseNativeUrl(model);
            }
            return true;
        }
        if ("bookstore".equals(host)) {
            HomeActivity.startStoreTab();
            return true;
        }
        if ("ranking".equals(host)) {
            HomeActivity.startRankingTab();
            return true;
        }
        return ChatStoryRouter.handleChatStoryUrl(url, source);
    }

    /** Like route(url, source): the page flag and extras only matter to web links (see openUrl). */
    public static boolean route(String url, String source, boolean needStartBookShelf, Bundle extras) {
        return route(url, source);
    }

    public static boolean routeUrl(String source, String url) {
        return openUrl(url, source);
    }

    public static boolean openUrl(String url, String source) {
        return openUrl(url, source, false, null);
    }

    public static boolean openUrl(String url, String source, boolean needStartBookShelf, Bundle extras) {
        if (route(url, source)) {
            return true;
        }
        if (url != null && url.toLowerCase().startsWith("http")) {
            Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
            bundle.putBoolean("needStartBookShelf", needStartBookShelf);
            Online.openUrlWithBundle(APP.getCurrActivity(), url, bundle);
            return true;
        }
        return false;
    }

    public static boolean open(String url, String source) {
        return openUrl(url, source);
    }

    public static boolean openRoute(String url, String source) {
        return openUrl(url, source);
    }

    public static boolean routeTo(String url, String source) {
        return openUrl(url, source);
    }

    public static boolean jump(String url, String source) {
        return openUrl(url, source);
    }

    public static boolean tryRouteUrl(String url, String source) {
        return route(url, source);
    }

    public static boolean isStoreLink(String url, String source) {
        return route(url, source);
    }

    /** From the plug-in platform: ext names the source. */
    public static boolean handleNativeUrl(String url, String ext, boolean canUserCustomBro) {
        return openUrl(url, ext);
    }
}
