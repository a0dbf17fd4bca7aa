/*
 * Routes native chat story URLs to either the chat story list fragment or the chat story detail
 * plugin view, and reports an analytics event for each open. parseStoryCover turns a detail URL
 * into a StoryCoverItemBean. buildStoryBundle copies that bean into the Bundle that
 * openStoryDetail passes to the plugin. openStoryDetail can also be called directly with a bean
 * and an origin view.
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.plugin.PluginFactory;

import app.analytics5.UmengEvents;
import app.util.StringUtils;

/**
 * Route helpers for native://chatstory* URLs: open the chat story list or a chat story detail.
 */
public class ChatStoryRouter {

    /**
     * Try to handle chat story related URLs. Returns true if the URL was consumed.
     *
     * Supported schemes:
     *  <ul>
     *    <li>{@code native://chatstorylist} — open the chat story list.</li>
     *    <li>{@code native://chatstorydetail?id=...&name=...&author=...} — open a chat story detail.</li>
     *  </ul>
     */
    public static boolean handleChatStoryUrl(String aUrl, String pageName) {

        // aUrl must not be null. The detail prefix is tested first; a URL that matches neither
        // prefix returns false so the caller can handle it.
        if (aUrl.startsWith("native://chatstorydetail")) {
            StoryCoverItemBean item = parseStoryCover(aUrl);
            // There is no origin view for a URL, so the detail opens without the fly animation.
            openStoryDetail(item, null, pageName);
            return true;
        }
        if (aUrl.startsWith("native://chatstorylist")) {
            openStoryList(pageName);
            return true;
        }
        return false;
    }

    public static void openStoryList(String fromPage) {
        Bundle bundle = new Bundle();
        // 标题显示
        bundle.putBoolean("TITLE", true);
        bundle.putString("fromPage", fromPage);
        // 8: chat story list fragment
        BookStoreFragmentManager.getInstance().startFragment(8, bundle);
        // An empty or null fromPage is reported with the label "unknow".
        BEvent.gaEvent("ChatStory", "openStoryList", TextUtils.isEmpty(fromPage) ? "unknow" : fromPage, null);
    }

    /**
     * Parse the {@code native://chatstorydetail?...} query string into a
     * StoryCoverItemBean.
     */
    public static StoryCoverItemBean parseStoryCover(String url) {
        StoryCoverItemBean item = null;
        // url like native://chatstorydetail?id=...&name=...&author=...&des=...&small_image=...&normal_image=...
        int start = url.indexOf("?");
        // Without a "?", indexOf gives -1, so the whole URL is parsed as the query and its first
        // pair keeps the scheme in its key.
        String detail = url.substring(start + 1);
        String[] content = detail.split("&");
        // String.split never returns null, so a bean is always returned, with only the fields
        // whose keys were found set.
        if (content != null) {
            item = new StoryCoverItemBean();
            for (int i = 0; i < content.length; i++) {
                int index = content[i].indexOf("=");
                // index > 0 skips pairs with no "=" and pairs with an empty key; a value may be
                // empty. A repeated key is applied again, so the last one wins.
                if (index > 0) {
                    String key = content[i].substring(0, index);
                    String value = content[i].substring(index + 1);
                    try {
                        // Only name, author and des are URL-decoded; ids and image URLs are stored
                        // as given, and unknown keys are ignored.
                        switch (key) {
                            case "id":
                                item.setId(value);
                                break;
                            case "name":
                                item.setName(StringUtils.urlDecode(value));
                                break;
                            case "author":
                                item.setAuthor(StringUtils.urlDecode(value));
                                break;
                            case "des":
                                item.setDes(StringUtils.urlDecode(value));
                                break;
                            case "small_image":
                                item.setSmallImageUrl(value);
                                break;
                            case "normal_image":
                                item.setNormalImageUrl(value);
                                break;
                            case "read_uv":
                                item.setReadUV(Integer.parseInt(value));
                                break;
                            case "chapter_count":
                                item.setChapterCount(Integer.parseInt(value));
                                break;
                        }
                    } catch (Exception e) {
                        // A failure in one pair, e.g. read_uv=abc throwing NumberFormatException,
                        // is logged and skipped, and the remaining pairs are still parsed.
                        e.printStackTrace();
                    }
                }
            }
        }
        return item;
    }

    /**
     * Open a chat story detail through the plugin view:
     * <ul>
     *   <li>{@code hasFlyAnimation=false} when origin view is null</li>
     *   <li>{@code fromPage} -> {@code dialognovel_<page>}</li>
     *   <li>clicknovel_{id} as the event label</li>
     * </ul>
     * Callers may pass {@code view=null} (e.g. when invoked from {@link #handleChatStoryUrl}).
     */
    public static void openStoryDetail(StoryCoverItemBean item, View view, String pageName) {

        // item must not be null; its fields fill the bundle before fromPage and the optional
        // extras are added.
        Bundle bundle = buildStoryBundle(item);
        if (view == null) {
            bundle.putBoolean("hasFlyAnimation", false);
        }
        bundle.putString("fromPage", pageName);
        // PrePageInfo is put only when it is non-empty, after buildStoryBundle has already passed
        // it to PageTrackUtil.
        if (!TextUtils.isEmpty(item.getPrePageInfo())) {
            bundle.putString("PrePageInfo", item.getPrePageInfo());
        }
        // 1: chat story detail
        PluginFactory.startPluginView(APP.getCurrActivity(), 1, bundle, view);
        // For pageName "shelf" and id "42" this sends the action dialognovel_shelf and the label
        // clicknovel_42; an empty pageName becomes dialognovel_unknow.
        BEvent.gaEvent("ChatStory", "dialognovel_" + (TextUtils.isEmpty(pageName) ? "unknow" : pageName), "clicknovel_" + item.getId(), null);
        // page_show for the chat novel detail page
        BEvent.umEvent("page_show", UmengEvents.toEventMap(
                "page_name", "store_chatnovel_page",
                "chatnovel_id", item.getId()));
    }

    public static Bundle buildStoryBundle(StoryCoverItemBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", item.getName());
        bundle.putString("author_name", item.getAuthor());
        bundle.putInt("chapter_count", item.getChapterCount());
        bundle.putString("des", item.getDes());
        bundle.putString("id", item.getId());
        // The read count is stored as a string, while chapter_count, likes and comments are ints,
        // so readers must use the matching getter type.
        bundle.putString("uv", String.valueOf(item.getReadUV()));
        bundle.putString("cover_small", item.getSmallImageUrl());
        bundle.putString("cover_normal", item.getNormalImageUrl());
        bundle.putInt("num_like", item.getLikeNum());
        bundle.putInt("num_comment", item.getCommentNum());
        bundle.putBoolean("is_vote", item.isVote());
        PageTrackUtil.putPrePageInfo(bundle, item.getPrePageInfo());
        return bundle;
    }

    public static void onChatStoryEvent(String name, String value) {
        // no-op
    }
}
