/*
 * Holds the older page-tracking helpers: string prefixes for page identifiers, a method that
 * copies the previous page's id into a Bundle, and a method that appends an id to a URL as a
 * "track" query parameter. The class and these members are marked deprecated.
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.LOG;

/**
 * 页面上报以前的方式，
 * 请勿在此添加新代码
 */
@Deprecated
public class PageTrackUtil {

    /**
     * Every prefix has the form "pp:<page>_pt:<type>_pi:" and ends with "pi:", so an id can be
     * appended directly.
     */
    public static final String PREFIX_BOOK_LIST = "pp:booklist_pt:pt_pi:";
    public static final String PREFIX_CATEGORY = "pp:category_pt:pt_pi:";
    public static final String PREFIX_CATEGORY_LIST = "pp:categorylist_pt:pt_pi:";
    public static final String PREFIX_CHAT_STORY = "pp:chatstory_pt:pt_pi:";
    public static final String PREFIX_CHANNEL_BANNER = "pp:channel_pt:banner_pi:";
    public static final String PREFIX_CHANNEL_ONE_BOOK = "pp:channel_pt:onebook_pi:";
    public static final String PREFIX_CHANNEL_ONE_BOOK_TEXT = "pp:channel_pt:onebooktext_pi:";
    public static final String PREFIX_CHANNEL_MANY_BOOKS = "pp:channel_pt:manybooks_pi:";
    public static final String PREFIX_CHANNEL_MANY_BOOKS_DIA_COUNT = "pp:channel_pt:manybooksdiacount_pi:";
    public static final String PREFIX_CHANNEL_IMAGE_TEXT = "pp:channel_pt:imagetext_pi:";
    public static final String PREFIX_CHANNEL_IMAGE_TEXT_LIST = "pp:channel_pt:imagetextlist_pi:";
    public static final String PREFIX_CHANNEL_PICTURE = "pp:channel_pt:picture_pi:";
    public static final String PREFIX_CHANNEL_SUBJECT = "pp:channel_pt:subject_pi:";
    @Deprecated
    public static final String KEY_PRE_PAGE_INFO = "PrePageInfo";

    /**
     * 传递 {@link #KEY_PRE_PAGE_INFO} 到新页面
     *
     * @param intent    目标页面 Intent
     * @param prePageId 前个页面上传的 pi id
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static void putPrePageInfo(@Nullable Bundle intent, @Nullable String prePageId) {
        // Nothing is written when the bundle is null or the id is null or empty, so the next page
        // finds no entry rather than an empty one.
        if (intent != null && !TextUtils.isEmpty(prePageId)) {
            intent.putString(KEY_PRE_PAGE_INFO, prePageId);
        }
    }

    /**
     * @param url 原始地址
     * @param pi  pi id
     * @return 重新封装的带上报参数的 url
     */
    @Deprecated
    public static String appendTrackParam(@Nullable String url, @Nullable String pi) {
        // If either argument is null or empty, the URL is returned unchanged, which may be null.
        if (!TextUtils.isEmpty(pi) && !TextUtils.isEmpty(url)) {
            // The separator depends on whether a query already exists: "a/b" with pi "x" becomes
            // "a/b?track=x", and "a/b?c=1" becomes "a/b?c=1&track=x".
            if (url.contains("?")) {
                url = url + "&track=" + pi;
            } else {
                url = url + "?track=" + pi;
            }
            LOG.I("PageTrackerUrl", url);
        }
        return url;
    }

}
