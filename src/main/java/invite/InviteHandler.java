/*
 * Builds and shares invitation deep links and acts on incoming ones. The outgoing paths
 * (shareBook, showImportInvite, showAppInvite and the two scheduled prompts) assemble a small JSON
 * payload and turn it into a link through SharingInvite.getDeepLink. They then hand the text, link
 * and label to showInviteDialog. Incoming links arrive through handleIntent, which either replays
 * pendingDeepLink or reads the intent's data URI. handleDeepLink then cuts out the JSON and
 * dispatches on its Action value to a book, a web page or the local import screen. The static
 * flags inviteReady and inviteHandled are shared by every caller, and reset clears both.
 */
package invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.SharingInvite;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.book2.CartoonBookUtil;
import app.download4.ChapterTaskManager;
import app.util.StringUtils;
import app.util3.LanguageManager;

import org.json.JSONObject;

public class InviteHandler {
    /**
     * These are the Action values in the JSON payload. handleDeepLink compares against them, while
     * shareBook and showImportInvite write the book-detail and import values as literal text.
     */
    public static final String ACTION_WEB = "web";
    public static final String ACTION_BOOK_DETAIL = "bdetail";

    public static final String ACTION_OPEN_IMPORT = "openImport";

    /**
     * handleIntent sets this to true on every call, and reset sets it back to false.
     */
    public static AtomicBoolean inviteReady = new AtomicBoolean(false);
    /**
     * handleIntent checks this before acting on an intent URI, and ignores such URIs while it is
     * true; reset sets it back to false.
     */
    public static AtomicBoolean inviteHandled = new AtomicBoolean(false);

    /**
     * Holds a link waiting to be processed; handleIntent gives it priority over the intent's own
     * URI. handleDeepLink sets it to null before parsing, so it is consumed once even if parsing
     * then throws.
     */
    public static String pendingDeepLink = null;

    public static void showInviteDialog(Activity context, String title, String message, String url, String imageUrl, String actionLabel) {
    }

    /**
     * Substitutes a fixed image URL when the caller left the image null or empty, so the dialog
     * receives a non-empty image. Every other field of param is forwarded unchanged.
     */
    public static void shareInvite(final Activity activity, InviteParams param) {

        if (TextUtils.isEmpty(param.getImage())) {
            param.setImage("https://i.imgur.com/JicIZAF.jpg");
        }
        showInviteDialog(activity, param.getTitle(), param.getMessage(), param.getLink(), param.getImage(), param.getCallText());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void reset(GoogleApiClient mGoogleApiClient, Activity activity) {
        inviteReady.set(false);
        inviteHandled.set(false);
    }

    /**
     * Sets inviteReady first, then processes at most one link; a stored pendingDeepLink wins even
     * when the intent carries its own URI. An intent URI is handled only when it begins with the
     * app's own scheme prefix and inviteHandled is false. A null intent (when nothing is pending)
     * or any parsing failure throws inside the try and is only printed, so callers never see an
     * exception.
     */
    public static void handleIntent(Intent intent) {
        try {
            inviteReady.set(true);
            if (pendingDeepLink != null) {
                handleDeepLink(pendingDeepLink);
            } else {
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                String url = uri.toString();
                if (url != null && url.startsWith("bookapp://oversea") && !inviteHandled.get()) {
                    handleDeepLink(url);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening this link makes handleDeepLink launch the local import screen. No image is passed,
     * so the dialog gets null for it.
     */
    public static void showImportInvite() {
        String title = APP.getString(R.string.invite_import_title);
        String message = APP.getString(R.string.invite_import_msg);
        String urlParams = "{\"Action\":\"openImport\"}";
        String deepLink = SharingInvite.getDeepLink(urlParams);
        String actionLabel = APP.getString(R.string.invite_app_calltext);
        showInviteDialog(APP.getCurrActivity(), title, message, deepLink, null, actionLabel);
    }

    /**
     * Returns false without scheduling when book is null. Otherwise it posts a confirmation dialog
     * on the application handler after delay milliseconds and returns true. The show event is
     * logged at scheduling time, not when the dialog appears. Only a Boolean true result runs
     * showImportInvite and logs the ok event.
     */
    public static boolean scheduleImportPrompt(BookItem book, long delay) {
        if (book == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(() -> {
            SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_local_msg), (view, sequence, index, result) -> {
                if (result instanceof Boolean) {
                    boolean isConfirmed = (boolean) result;
                    if (isConfirmed) {
                        showImportInvite();
                        BEvent.gaEvent("mail_share_dialog", "dialog_back_ok", null, null);
                    }
                }
            });
        }, delay);
        BEvent.gaEvent("mail_share_dialog", "dialog_back_show", null, null);
        return true;
    }

    /**
     * Does nothing when either marker is missing, when "param=" sits at index 0, or when the end
     * marker comes before it. Malformed JSON throws JSONException to the caller, and an unknown or
     * absent Action is ignored.
     */
    public static void handleDeepLink(String url) throws Exception {
        pendingDeepLink = null;
        // The JSON payload sits between "param=" and "&endkey"
        int isParamPos = url.indexOf("param=");
        int isParamEndKeyPos = url.indexOf("&endkey");
        if (isParamPos > 0 && isParamEndKeyPos > isParamPos) {
            // Skips the six characters of "param=". With "param=" at index 10 and "&endkey" at 40,
            // the JSON is characters 16 through 39.
            String urlParams = url.substring(isParamPos + 6, isParamEndKeyPos);

            JSONObject jsonObject = new JSONObject(urlParams);
            String action = jsonObject.optString("Action");
            if (ACTION_BOOK_DETAIL.equals(action)) {
                // optInt yields 0 for a missing or non-numeric bid, so such links stop here along
                // with negative ids.
                int bookid = jsonObject.optInt("bid");
                if (bookid <= 0) {
                    return;
                }
                // A book missing from the local database is shown through its online detail page.
                // A local book is opened directly, preferring a downloaded cartoon, then the book
                // file if it exists on disk. The read toast is shown even when neither opening
                // path applies.
                BookItem book = DBAdapter.getInstance().queryBookID(bookid);
                if (book == null) {
                    // 跳转书详情
                    Online.openUrl(URL.BOOK_DETAIL_CLIENT_URL + bookid, -1, "", true);
                    APP.showToast(R.string.invite_into_book_detail);
                } else {
                    if (CartoonBookUtil.isDownloaded(book)) {
                        CartoonBookUtil.openCartoon(book.mBookID, -1, -1);
                    } else {
                        if (FILE.isExist(book.mFile)) {
                            ChapterTaskManager.openBookOnline(book.mFile, -1, true);
                        }
                    }
                    APP.showToast(R.string.invite_into_book_read);
                }
            } else if (ACTION_WEB.equals(action)) {
                String webUrl = jsonObject.optString("url");
                // Only a non-empty URL accepted by URL.isIreaderHost is opened, but the toast
                // below appears either way.
                if (!TextUtils.isEmpty(webUrl) && URL.isIreaderHost(webUrl)) {
                    Online.openUrl(webUrl, -1, "", true);
                }
                APP.showToast(R.string.invite_into_web);
            } else if (ACTION_OPEN_IMPORT.equals(action)) {
                // Without a current activity there is nothing to start the import screen from, so
                // the link is dropped with no toast.
                if (APP.getCurrActivity() == null) {
                    return;
                }
                Intent intent = new Intent(APP.getCurrActivity(), ActivityLocalBook.class);
                startActivitySafe(APP.getCurrActivity(), intent);
                // Called right after starting the activity so the slide transition applies to that
                // launch.
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                APP.showToast(R.string.invite_into_import);
            }
        }
    }

    /**
     * Builds a book-detail payload from the book's id, so opening the link runs the
     * ACTION_BOOK_DETAIL branch of handleDeepLink for that id. quoteTitle's second argument is
     * true only when the detected app language starts with "zh". Any exception, including one from
     * a null book or language, is printed and the share is abandoned.
     */
    public static void shareBook(BookItem book) {
        try {
            InviteParams param = new InviteParams();
            String urlParams = "{\"Action\":\"bdetail\",\"bid\":" + book.mBookID + "}";
            String deepLink = SharingInvite.getDeepLink(urlParams);

            String message;
            String language = LanguageManager.detectAppLanguage();
            String title = APP.getString(R.string.invite_book_title);
            message = String.format(APP.getString(R.string.invite_book_message), StringUtils.quoteTitle(book.mName, language.startsWith("zh")));
            String actionLabel = APP.getString(R.string.invite_book_calltext);
            param.setTitle(title);
            param.setMessage(message);
            param.setLink(deepLink);
            param.setCallText(actionLabel);
            shareInvite(APP.getCurrActivity(), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user first; only a Boolean true answer opens the invite dialog, which then gets
     * null for both link and image.
     */
    public static void showAppInvite() {

        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_dialog_title), APP.getString(R.string.invite_app_dialog_msg), (view, sequence, index, result) -> {
            if (result instanceof Boolean) {
                boolean isConfirmed = (boolean) result;
                if (isConfirmed) {
                    String title = APP.getString(R.string.invite_app_title);
                    String message = APP.getString(R.string.invite_app_message);

                    String actionLabel = APP.getString(R.string.invite_app_calltext);

                    showInviteDialog(APP.getCurrActivity(), title, message, null, null, actionLabel);
                }
            }
        });

    }

    /**
     * Schedules the same way as scheduleImportPrompt, with i as the delay in milliseconds. A
     * confirmed dialog shares the captured book via shareBook and logs the finish ok event; the
     * finish show event is logged at scheduling time.
     */
    public static boolean scheduleBookSharePrompt(BookItem book, long i) {

        if (book == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(() -> {
            SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_msg), (view, sequence, index, result) -> {
                if (result instanceof Boolean) {
                    boolean isConfirmed = (boolean) result;
                    if (isConfirmed) {
                        shareBook(book);
                        BEvent.gaEvent("mail_share_dialog", "dialog_finish_ok", null, null);
                    }
                }
            });
        }, i);
        BEvent.gaEvent("mail_share_dialog", "dialog_finish_show", null, null);
        return true;
    }

    /**
     * Returns quietly when intent is null. Otherwise it starts the intent from activity, which
     * must not be null.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);

    }

}
