/*
 * Static, stateless helpers for the booklist screens, so they can be called in any order. They
 * cover event id constants, launchers that open booklist pages through Online.openUrl, a builder
 * for share JSON, a date trimmer, a network check that also warns the user, and small string
 * helpers.
 */
package app.booklist4;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BooklistUtils {
    public static final int BOOKLIST_EVENT_BASE = 31200;// 书单

    /**
     * DETAIL is 31201, GOTO 31207, LONG 31213, THIS 31214 and THROWS 31220. Each offset appears
     * only once, so every id in this class is distinct.
     */
    public static final int BOOKLIST_EVENT_DETAIL = BOOKLIST_EVENT_BASE + 1;
    public static final int BOOKLIST_EVENT_IMPORT = BOOKLIST_EVENT_BASE + 2;
    public static final int BOOKLIST_EVENT_NATIVE = BOOKLIST_EVENT_BASE + 3;
    public static final int BOOKLIST_EVENT_PUBLIC = BOOKLIST_EVENT_BASE + 4;
    public static final int BOOKLIST_EVENT_CHAR = BOOKLIST_EVENT_BASE + 5;
    public static final int BOOKLIST_EVENT_ELSE = BOOKLIST_EVENT_BASE + 6;
    public static final int BOOKLIST_EVENT_GOTO = BOOKLIST_EVENT_BASE + 7;
    public static final int BOOKLIST_EVENT_THIS = BOOKLIST_EVENT_BASE + 14;
    public static final int BOOKLIST_EVENT_LONG = BOOKLIST_EVENT_BASE + 13;
    public static final int BOOKLIST_EVENT_VOID = BOOKLIST_EVENT_BASE + 15;
    public static final int BOOKLIST_EVENT_BREAK = BOOKLIST_EVENT_BASE + 16;
    public static final int BOOKLIST_EVENT_RETURN = BOOKLIST_EVENT_BASE + 17;
    public static final int BOOKLIST_EVENT_STATIC = BOOKLIST_EVENT_BASE + 18;
    public static final int BOOKLIST_EVENT_SWITCH = BOOKLIST_EVENT_BASE + 19;
    public static final int BOOKLIST_EVENT_THROWS = BOOKLIST_EVENT_BASE + 20;

    /**
     * The three ISBN-variant launchers pass the URL through URL.applyEnvAndParams before opening
     * it. openBooklistDetailPage, openBooklistEditPage and openBooklistSharePage open the
     * concatenated URL as is.
     */
    public static void openBooklistWebPage(String bookListId) {
        final String url = URL.BOOK_VIEW1_ISBN_URL + bookListId;
        String finalUrl = URL.applyEnvAndParams(url);
        Online.openUrl(finalUrl, -1, "");
    }

    public static void openBooklistDetailPage(String bookListId) {
        final String url = URL.BOOK_VIEW0_URL + bookListId;
        Online.openUrl(url, -1, "");
    }


    public static void openBooklistRankPage(String bookListId) {
        final String url = URL.BOOK_VIEW2_ISBN_URL + bookListId;
        String finalUrl = URL.applyEnvAndParams(url);
        Online.openUrl(finalUrl, -1, "");
    }

    public static void openBooklistEditPage(String bookListId) {
        final String url = URL.BOOK_VIEW1_URL + bookListId;
        Online.openUrl(url, -1, "");
    }

    public static void openBooklistSharePage(String bookListId) {
        final String url = URL.BOOK_VIEW2_URL + bookListId;
        Online.openUrl(url, -1, "");
    }

    public static void openBooklistBooksPage(String bookListId) {
        final String url = URL.BOOK_VIEW0_ISBN_URL + bookListId;
        String finalUrl = URL.applyEnvAndParams(url);
        Online.openUrl(finalUrl, -1, "");
    }

    /**
     * attr is attached to att before sub_type is put into it. That still works because the
     * JSONObject holds the reference, so the later put appears in the output. A null title,
     * summary, url or picUrl removes that key instead of storing null. If a JSONException does
     * occur, the partly filled object is returned rather than null.
     */
    public static JSONObject buildActivityShareJson(String title, String summary, String url, String picUrl) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject att = new JSONObject();
            JSONObject attr = new JSONObject();
            att.put("type", "activity");
            att.put("pos", "bookshop");
            att.put("attr", attr);
            attr.put("sub_type", "booklist");
            json.put("title", title);
            json.put("summary", summary);
            json.put("url", url);
            json.put("picUrl", picUrl);
            json.put("shareType", "none");
            json.put("Speaker", "");
            json.put("isEdit", false);
            json.put("attract", att);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    //2015-01-19 16:30:20格式的日期，输出2015-01-19
    public static String formatDateOnly(String oldDate) {
        // parse reads only the leading text, so characters after the seconds are ignored. Input
        // that does not start with the full pattern, such as "2015-01-19", fails and is returned
        // unchanged. A null oldDate throws a NullPointerException from parse, which this catch
        // does not handle.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(oldDate);
            return sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldDate;
        }
    }

    /**
     * Shows the network error toast whenever it returns true, so each check that fails also
     * informs the user. Only a getNetType result of -1 leads to the toast and true.
     */
    public static boolean isNetworkUnavailable() {
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            return true;
        }
        return false;
    }

    /**
     * A null or empty first name always gives false, even when both names are empty. Otherwise
     * equals decides, so a null second name gives false: ("a","a") is true and ("","") is false.
     */
    public static boolean isEqualNonEmpty(String user1Name, String user2ame) {
        if (TextUtils.isEmpty(user1Name)) return false;
        if (user1Name.equals(user2ame)) {
            return true;
        }
        return false;
    }

    /**
     * Each name is followed by a space, and a newline goes in front: names A and B give "\nA B ".
     * A null bookName appears as "null" through string concatenation. A null or empty list gives
     * "" with no newline.
     */
    public static String joinBookNames(ArrayList<CommentBook> infoAttachBook) {
        if (infoAttachBook != null && infoAttachBook.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (CommentBook commentBook : infoAttachBook) {
                sb.append(commentBook.bookName + " ");
            }
            sb.insert(0, "\n");
            return sb.toString();
        }
        return "";
    }
}
