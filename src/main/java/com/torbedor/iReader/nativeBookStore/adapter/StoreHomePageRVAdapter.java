/*
 * Drives a RecyclerView page of the book store: each entry in items carries a style string that
 * getItemViewType turns into a view type in two steps, first into an internal ordinal and then
 * into one of the VIEW_TYPE constants or the new-user type 52. Only the new-user block and the
 * horizontal single-row list are created and bound here; every other view type is created and
 * bound by the StoreAdapterExtension built in the constructor, which also receives the same items
 * list and the page event parameters. Rows kept in pendingItems stay at the front of items:
 * setItems prepends them to each new list, and addItem, removeItem and clearPendingItems edit both
 * lists together. Registered BannerLayouts auto-play only while currentPageKey equals pageName.
 * Comment actions reach the hosting StoreChannelView through a weak reference set by
 * setChannelView.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreSectionCustomPDBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.BookStoreEventModelsKt;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;
import com.torbedor.read.kt.statistic.model.VipEventModelsKt;

import app.bookstore.ActivityBadgeFlags;
import app.bookstore.BookFilePath;
import app.bookstore.BookStoreNavigator;
import app.bookstore.ImageLoadUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.book2.CartoonBookUtil;

import app.comment.CommentListAdapter;
import app.comment.HomePageCallback;

import app.config.AccessibilityConfig;

import app.api.RechargeApiProvider;

import app.util3.LanguageManager;

import app.kit.ClickThrottle;

import app.statistic.PageEventTracker;

import app.stat.BookStoreManager;

import backup.UrlRouter;

/**
 * Passes the constructor's Handler to DownloadAbleAdapter and keeps it again in handler2, which
 * the download callbacks below post to.
 */
public class StoreHomePageRVAdapter extends DownloadAbleAdapter {

    /**
     * View type ids run from 0 to 35 with 10 unused; getItemViewType can also return 52 for the
     * new-user block, NO_VIEW_TYPE, or whatever the extension returns for unmapped styles.
     */
    public static final int VIEW_TYPE_STYLE_BAR = 0;
    public static final int VIEW_TYPE_KR_SINGLE_ROW = 1;
    public static final int VIEW_TYPE_SECTION_SINGLE = 2;
    public static final int VIEW_TYPE_AD_TOP_IMAGE = 3;
    public static final int VIEW_TYPE_SECTION_HORIZON_DISCOUNT = 4;
    public static final int VIEW_TYPE_CUSTOM_IMAGE = 5;
    public static final int VIEW_TYPE_CUSTOM_TXT = 6;
    public static final int VIEW_TYPE_TITLE_BAR_IMAGE = 7;
    public static final int VIEW_TYPE_SECTION_TEXT = 8;
    public static final int VIEW_TYPE_AD_SMALL_IMAGE = 9;
    public static final int VIEW_TYPE_COMMENT = 11;
    public static final int VIEW_TYPE_COMMENT_ITEM = 12;
    public static final int VIEW_TYPE_COMMENT_ITEM_REPLY = 13;
    public static final int VIEW_TYPE_COMMENT_ITEM_MORE_REPLY = 14;
    public static final int VIEW_TYPE_COMMENT_BOTTOM = 15;
    public static final int VIEW_TYPE_NEW_STYLE67 = 16;
    public static final int VIEW_TYPE_NEW_STYLE66 = 17;
    public static final int VIEW_TYPE_SPS_H1 = 18;
    public static final int VIEW_TYPE_SPS_H2 = 19;
    public static final int VIEW_TYPE_SPS_CONTENT = 20;
    public static final int VIEW_TYPE_SPS_IMAGE = 21;
    public static final int VIEW_TYPE_STYLE_15 = 22;
    public static final int VIEW_TYPE_MENU = 23;
    public static final int VIEW_TYPE_CUSTOM_SINGLE = 24;
    public static final int VIEW_TYPE_CUSTOM_FOUR = 25;
    public static final int VIEW_TYPE_CUSTOM_SIX = 26;
    public static final int VIEW_TYPE_CUSTOM_RESERVED = 27;
    public static final int VIEW_TYPE_CUSTOM_BC = 28;
    public static final int VIEW_TYPE_AD_BIG_IMG = 29;
    public static final int VIEW_TYPE_CUSTOM_PD = 30;
    public static final int VIEW_TYPE_CUSTOM_SIX_MAXCP = 31;
    public static final int VIEW_TYPE_SIGLE_BOOK_COMMENT = 32;
    public static final int VIEW_TYPE_SIGLE_BOOK_WEEKLY = 33;
    public static final int VIEW_TYPE_KR_DESC = 34;
    public static final int VIEW_TYPE_CUSTOM_MANY = 35;
    /**
     * Returned by getItemViewType when items is null or empty or the position is past the end;
     * bindItemBar relies on this when it looks one row beyond the last row.
     */
    public static final int NO_VIEW_TYPE = -1;

    /**
     * Compared with pageName in updateBanners; banners play only while the two strings are equal.
     */
    public String currentPageKey;
    /**
     * 当前页面的PageEventParam
     */
    public PageEventParam pageEventParam;
    /**
     * Forwarded to the extension by setFromPageParam and attached to every exposure and click
     * event built in this class.
     */
    public FromPageParam fromPageParam;
    /**
     * Created lazily by registerBanner; as a HashSet it holds each BannerLayout once no matter how
     * often it is registered.
     */
    public Set<BannerLayout> bannerLayouts;
    /**
     * Weak, so the adapter does not keep the channel view alive; comment actions call get() and
     * skip their work when the view has been collected.
     */
    public WeakReference<StoreChannelView> channelViewRef;
    /**
     * 是否隐藏头部间距
     */
    public boolean headOffsetHidden;
    /**
     * The list passed to setItems, used by reference rather than copied, so edits made here
     * through addItem, removeItem and the collapse action change the caller's list as well.
     */
    public List<BaseStoreItemBean> items; // 需要显示的items数据
    public String pageName = "";

    /**
     * These pixel sizes are worked out once, when the adapter is constructed, from dp values using
     * the application context, so they do not follow later display changes.
     */
    public int sectionHeaderHeight = Util.dipToPixel(APP.getAppContext(), 54);
    public int horizontalPadding = Util.dipToPixel(APP.getAppContext(), 16);
    public int commentPaddingBottom = Util.dipToPixel(APP.getAppContext(), 15);
    public int commentPaddingSmall = Util.dipToPixel(APP.getAppContext(), 9);
    public int replyPaddingBottom = Util.dipToPixel(APP.getAppContext(), 5);
    public int labelIconSize = Util.dipToPixel(APP.getAppContext(), 42);

    /**
     * Rows that must stay at the head of items across data reloads; setItems puts them back at
     * index 0 of each new list.
     */
    public List<BaseStoreItemBean> pendingItems = new ArrayList<>();
    /**
     * Default title passed to the extension in the constructor and, as the first page name, to
     * each horizontal single-row adapter.
     */
    public String bookStoreName = "书城";
    /**
     * Second page name for the horizontal single-row adapters; setFilterKey also makes it the
     * extension's channel name.
     */
    public String filterKey = "";
    /**
     * Set only through setVipEnabled; exposure and click tracking use the VIP event variants only
     * when this is true and APP also reports a VIP user.
     */
    public boolean isVipState = false;
    /**
     * Read once at construction; buildUpdatePlanText reads indexes 0 to 6, so the resource array
     * must hold at least seven names.
     */
    public final String[] weekDayNames = APP.getResources().getStringArray(R.array.sign_days);

    /**
     * 动画相关
     */
    public int lastAnimatedPosition = -1;
    /**
     * Once true, animateIn returns at once; it is set when the first fade-in finishes.
     */
    public boolean hasAnimated = false;
    /**
     * When true, each row's fade-in is delayed 20 ms per position, so rows appear one after
     * another.
     */
    public boolean staggerAnimation = false;

    /**
     * Used to inflate layouts, build child views and read resources and display size.
     */
    public FragmentActivity activity;
    public Handler handler2;
    public StoreAdapterExtension adapterExtension;
    /**
     * Copied into every BookDownloadBean that the download callbacks post to handler2, and into
     * each horizontal single-row adapter's data.
     */
    public boolean isDownloadable;

    /**
     * The extension is set up entirely here, so it holds pageName as its channel name and
     * bookStoreName as its title until setFilterKey or other setters change them.
     */
    public StoreHomePageRVAdapter(FragmentActivity activity, Handler handler, String pageName, boolean isDownloadable) {
        super(handler);
        this.activity = activity;
        handler2 = handler;
        this.pageName = pageName;
        // The extension gets a reference to this adapter, so both must be built before any
        // binding, and getItemViewType and the create and bind methods can hand work to it.
        adapterExtension = new StoreAdapterExtension(pageName, this);
        adapterExtension.setActivity(activity);
        adapterExtension.setChannelName(pageName);
        adapterExtension.setTitle(bookStoreName);
        this.isDownloadable = isDownloadable;
    }

    /**
     * Static accessors that the anonymous click listeners below call with
     * StoreHomePageRVAdapter.this, so they read the adapter's current values when the click
     * happens, not when the row was bound.
     */
    public static StoreAdapterExtension getAdapterExtension(StoreHomePageRVAdapter adapter) {
        return adapter.adapterExtension;
    }

    public static PageEventParam getPageEventParam(StoreHomePageRVAdapter adapter) {
        return adapter.pageEventParam;
    }

    public static FromPageParam getFromPageParam(StoreHomePageRVAdapter adapter) {
        return adapter.fromPageParam;
    }

    public static String getPageName(StoreHomePageRVAdapter adapter) {
        return adapter.pageName;
    }

    /**
     * Returns the live list, not a copy, so the caller sees later edits and may see null before
     * setItems runs.
     */
    public static List getItems(StoreHomePageRVAdapter adapter) {
        return adapter.items;
    }

    public static boolean isVipEnabled(StoreHomePageRVAdapter adapter) {
        return adapter.isVipState;
    }

    /**
     * 停止自动轮播
     */
    public void stopBanners() {
        // Turns auto-play off as well as stopping it, so a later startAutoPlay call alone does not
        // restart a banner; updateBanners sets the flag back when the page matches.
        if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
            for (BannerLayout bannerLayout : bannerLayouts) {
                bannerLayout.setAutoPlay(false);
                bannerLayout.stopAutoPlay();
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the RecyclerView can be attached before setItems
        // runs.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays NO_VIEW_TYPE when there is nothing to show or the position is out of range, so the
        // style switches below only ever see an existing item.
        int style = NO_VIEW_TYPE;
        if (items != null && !isItemsEmpty() && position < items.size()) {
            int styleType = NO_VIEW_TYPE;
            // 先将样式字符串转换为中间序号，再映射为viewType
            switch (items.get(position).mStyle) {
                case "newUserSection":
                    // newUserSection maps to view type 52, which is not one of the VIEW_TYPE
                    // constants; onCreateViewHolder and onBindViewHolder both handle 52 directly.
                    styleType = 0;
                    break;
                case "AD_STYLE_SMALL_IMAGE":
                    styleType = 8;
                    break;
                case "SECTION_STYLE_CUSTOM_SINGLE":
                    styleType = 33;
                    break;
                case "STYLE_KR_DESC":
                    styleType = 1;
                    break;
                case "SECTION_STYLE_CUSTOM_FOUR":
                    styleType = 34;
                    break;
                case "SECTION_STYLE_CUSTOM_MANY":
                    styleType = 2;
                    break;
                case "SECTION_STYLE_HORIZON":
                    styleType = 14;
                    break;
                case "AD_STYLE_BIG_IMG":
                    styleType = 10;
                    break;
                case "SECTION_STYLE_TEXT":
                    styleType = 18;
                    break;
                case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
                    styleType = 5;
                    break;
                case "comment_item_more_reply":
                    styleType = 24;
                    break;
                case "sps_h1":
                    styleType = 27;
                    break;
                case "sps_h2":
                    styleType = 28;
                    break;
                case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
                    styleType = 3;
                    break;
                case "NEW_STYLE66":
                    styleType = 25;
                    break;
                case "NEW_STYLE67":
                    styleType = 26;
                    break;
                case "STYPE_TITLE_BAR_IMAGE":
                    styleType = 19;
                    break;
                case "comment_bottom":
                    styleType = 23;
                    break;
                case "SECTION_STYLE_HORIZON_DISCOUNT":
                    styleType = 17;
                    break;
                case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
                    styleType = 4;
                    break;
                // The digit strings "13" and "15" are style names too; "13" joins the single-row
                // group and "15" maps to VIEW_TYPE_STYLE_15.
                case "13":
                    styleType = 15;
                    break;
                case "15":
                    styleType = 31;
                    break;
                case "menu":
                    styleType = 32;
                    break;
                case "STYLE_BAR":
                    styleType = 7;
                    break;
                case "sps_content":
                    styleType = 29;
                    break;
                case "AD_STYLE_TOP_IMAGE":
                    styleType = 9;
                    break;
                case "comment_item_reply":
                    styleType = 22;
                    break;
                case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                    styleType = 13;
                    break;
                case "comment_item":
                    styleType = 21;
                    break;
                case "comment":
                    styleType = 20;
                    break;
                case "SECTION_STYLE_CUSTOM_IMAGE":
                    styleType = 11;
                    break;
                case "SECTION_STYLE_SINGLE":
                    styleType = 16;
                    break;
                case "SECTION_STYLE_CUSTOM_SIX":
                    styleType = 35;
                    break;
                case "SECTION_STYLE_CUSTOM_TXT":
                    styleType = 12;
                    break;
                case "SECTION_STYLE_CUSTOM_BC":
                    styleType = 36;
                    break;
                case "SECTION_STYLE_CUSTOM_PD":
                    styleType = 6;
                    break;
                case "sps_image":
                    styleType = 30;
                    break;
            }
            // Maps each ordinal from the first switch to its view type; the ordinals carry no
            // meaning of their own, so a new style needs an entry in both switches.
            switch (styleType) {
                case 0:
                    style = 52;
                    break;
                case 1:
                    style = VIEW_TYPE_KR_DESC;
                    break;
                case 2:
                    style = VIEW_TYPE_CUSTOM_MANY;
                    break;
                case 3:
                    style = VIEW_TYPE_SIGLE_BOOK_COMMENT;
                    break;
                case 4:
                    style = VIEW_TYPE_SIGLE_BOOK_WEEKLY;
                    break;
                case 5:
                    style = VIEW_TYPE_CUSTOM_SIX_MAXCP;
                    break;
                case 6:
                    style = VIEW_TYPE_CUSTOM_PD;
                    break;
                case 7:
                    style = VIEW_TYPE_STYLE_BAR;
                    break;
                case 8:
                    style = VIEW_TYPE_AD_SMALL_IMAGE;
                    break;
                case 9:
                    style = VIEW_TYPE_AD_TOP_IMAGE;
                    break;
                case 10:
                    style = VIEW_TYPE_AD_BIG_IMG;
                    break;
                case 11:
                    style = VIEW_TYPE_CUSTOM_IMAGE;
                    break;
                case 12:
                    style = VIEW_TYPE_CUSTOM_TXT;
                    break;
                // Three styles share one horizontal list layout:
                // SECTION_STYLE_SINGLE_ROW_VERTICAL, SECTION_STYLE_HORIZON and the string "13" all
                // become VIEW_TYPE_KR_SINGLE_ROW.
                case 13:
                case 14:
                case 15:
                    style = VIEW_TYPE_KR_SINGLE_ROW;
                    break;
                case 16:
                    style = VIEW_TYPE_SECTION_SINGLE;
                    break;
                case 17:
                    style = VIEW_TYPE_SECTION_HORIZON_DISCOUNT;
                    break;
                case 18:
                    style = VIEW_TYPE_SECTION_TEXT;
                    break;
                case 19:
                    style = VIEW_TYPE_TITLE_BAR_IMAGE;
                    break;
                case 20:
                    style = VIEW_TYPE_COMMENT;
                    break;
                case 21:
                    style = VIEW_TYPE_COMMENT_ITEM;
                    break;
                case 22:
                    style = VIEW_TYPE_COMMENT_ITEM_REPLY;
                    break;
                case 23:
                    style = VIEW_TYPE_COMMENT_BOTTOM;
                    break;
                case 24:
                    style = VIEW_TYPE_COMMENT_ITEM_MORE_REPLY;
                    break;
                case 25:
                    style = VIEW_TYPE_NEW_STYLE66;
                    break;
                case 26:
                    style = VIEW_TYPE_NEW_STYLE67;
                    break;
                case 27:
                    style = VIEW_TYPE_SPS_H1;
                    break;
                case 28:
                    style = VIEW_TYPE_SPS_H2;
                    break;
                case 29:
                    style = VIEW_TYPE_SPS_CONTENT;
                    break;
                case 30:
                    style = VIEW_TYPE_SPS_IMAGE;
                    break;
                case 31:
                    style = VIEW_TYPE_STYLE_15;
                    break;
                case 32:
                    style = VIEW_TYPE_MENU;
                    break;
                case 33:
                    style = VIEW_TYPE_CUSTOM_SINGLE;
                    break;
                case 34:
                    style = VIEW_TYPE_CUSTOM_FOUR;
                    break;
                case 35:
                    style = VIEW_TYPE_CUSTOM_SIX;
                    break;
                case 36:
                    style = VIEW_TYPE_CUSTOM_BC;
                    break;
                // Reached only by strings the first switch did not match, so the extension decides
                // their view type, and may return NO_VIEW_TYPE or types this class does not list.
                default:
                    style = adapterExtension.getItemViewType(position);
                    break;
            }
        }

        return style;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Lets the extension know when the adapter is attached to a RecyclerView and detached from
        // it; the null check covers calls made before the field is set.
        super.onAttachedToRecyclerView(recyclerView);
        if (adapterExtension != null) {
            adapterExtension.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (adapterExtension != null) {
            adapterExtension.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Turns a comma-separated flag list into a list of update days for the localized prefix
     * string. Index 0 to 5 select weekDayNames[i + 1] and index 6 wraps to weekDayNames[0]; from
     * the eighth entry on, flags are ignored. Example: "0,1,0,0,0,0,1" adds "、" plus
     * weekDayNames[2] for i = 1 and "、" plus weekDayNames[0] for i = 6. A null or empty string, or
     * one with no "1", gives "".
     */
    private String buildUpdatePlanText(String weeklyUpdate) {
        StringBuilder sb = new StringBuilder();
        boolean hasPlan = false;
        if (!StringUtils.isNullString(weeklyUpdate)) {
            String[] array = weeklyUpdate.split(",");
            for (int i = 0; i < array.length; i++) {
                // Only the exact text "1" marks a day; values such as " 1" or "true" do not count.
                if ("1".equals(array[i])) {
                    // 第7位对应weekDayNames的第一个
                    if (i == 6) {
                        sb.append("、");
                        sb.append(weekDayNames[0]);
                    } else if (i < 6) {
                        sb.append("、");
                        sb.append(weekDayNames[i + 1]);
                    }
                    hasPlan = true;
                }
            }
        }
        if (hasPlan) {
            // Every name is added with a leading separator, so substring(1) drops the one before
            // the first day; this is only reached when at least one day was added, so the builder
            // is never empty here.
            return String.format(APP.getString(R.string.update_plan_pre), sb.toString().substring(1));
        }
        return "";
    }

    /**
     * Static so the AnimatorListener inside animateIn can set the flag on the outer adapter; it
     * returns the value it was given.
     */
    public static boolean setHasAnimated(StoreHomePageRVAdapter adapter, boolean hasAnimated) {
        adapter.hasAnimated = hasAnimated;
        return hasAnimated;
    }

    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * 从items中移除pendingItems，并清空pendingItems
     */
    public void clearPendingItems() {
        // Removes the pending rows by equality from the visible list before dropping them; no
        // notify method is called, so the caller must refresh the view.
        if (items != null) {
            items.removeAll(pendingItems);
        }
        pendingItems.clear();
    }

    public void clearChannelView() {
        // Clears the referent and the field, so any later comment action that calls
        // channelViewRef.get() needs setChannelView to run first.
        if (channelViewRef != null) {
            channelViewRef.clear();
            channelViewRef = null;
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup;
        if (isItemsEmpty()) {
            return BaseRVHolder.create(activity, new View(activity));
        } else {
            switch (viewType) {
                // Builds the new-user block: a horizontal child RecyclerView with a left snap
                // helper and its own NewUserBlockAdapter, created once per holder; bindNewUser
                // later fetches that adapter from the view and hands it the sections.
                case 52:
                    viewGroup = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.store_homepage_new_user_layout, parent, false);
                    // The two tags mark this row as needing neither the start nor the end offset
                    // that other rows get.
                    viewGroup.setTag(R.id.book_store_view_tag_not_need_start_offset, true);
                    viewGroup.setTag(R.id.book_store_view_tag_not_need_end_offset, true);
                    BaseRVHolder baseRVHolder = BaseRVHolder.create(activity, viewGroup);

                    NewUserBlockAdapter adapter = new NewUserBlockAdapter(activity);
                    RecyclerView mRlNewUserBlock = (RecyclerView) viewGroup.findViewById(R.id.rl_new_user_block);
                    mRlNewUserBlock.addItemDecoration(new StoreItemDecoration(10, 0, 0, 0, 15, 15));
                    new LeftSnapHelper().attachToRecyclerView(mRlNewUserBlock);
                    mRlNewUserBlock.setLayoutManager(new LinearLayoutManager(APP.getContext(), RecyclerView.HORIZONTAL, false));
                    mRlNewUserBlock.setAdapter(adapter);
                    return baseRVHolder;
                // The child adapter, layout manager, snap helper and decoration are set up once
                // here; each bind in onBindViewHolder reuses the same StoreHorBookItemAdapter
                // through getAdapter and only swaps in new data.
                case VIEW_TYPE_KR_SINGLE_ROW:
                    viewGroup = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.store_item_book_horizon, parent, false);
                    RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(R.id.rv_store_item_single_row);
                    recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    new LeftSnapHelper().attachToRecyclerView(recyclerView);
                    recyclerView.addItemDecoration(new StoreItemDecoration(5, 0, 5, 20, 10, 10));
                    recyclerView.setAdapter(new StoreHorBookItemAdapter(activity, handler2, false, adapterExtension));
                    // With accessibility enabled the list gets a fixed content description so it
                    // can be found by that label.
                    if (AccessibilityConfig.enabled) {
                        Util.setContentDesc(recyclerView, "bangdan_list");
                    }
                    return BaseRVHolder.create(activity, viewGroup);
            }
            // Every other view type, including those the extension itself returned from
            // getItemViewType, is created by the extension.
            return adapterExtension.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Returns the live pending list; changes made through it are not mirrored in items.
     */
    public List<BaseStoreItemBean> getPendingItems() {
        return pendingItems;
    }

    /**
     * Example without clearing: pendingItems [A] and items [A, x, y]; addItem(B, false) makes
     * pendingItems [A, B] and inserts B at index 1, giving [A, B, x, y]. With clearPendingItems
     * true the old pending rows are first removed from both lists, so B becomes the only pending
     * row and goes to index 0.
     */
    public void addItem(BaseStoreItemBean baseStoreItemBean, boolean clearPendingItems) {
        if (clearPendingItems) {
            if (items != null) {
                items.removeAll(pendingItems);
            }
            pendingItems.clear();
        }
        // The row is added to pendingItems even while items is null, so the next setItems call
        // still puts it at the front.
        pendingItems.add(baseStoreItemBean);
        if (items != null && pendingItems != null) {
            // Only the new pending item is inserted, right after the earlier pending rows. This does not
            // call any notify method, so the caller has to refresh the view.
            items.add(pendingItems.size() - 1, baseStoreItemBean);
        }
    }

    /**
     * Shows the like count and state for a book; entity.getExt() must be non-null because it is
     * read before any check. A missing UserLikeInfo leaves the view untouched.
     */
    private void bindLikeInfo(BaseRVHolder baseRVHolder, SingleBookEntity entity) {
        BookExt.UserLikeInfo userLikeInfo = entity.getExt().getUserLikeInfo();

        TextView likeNum = (TextView) baseRVHolder.findView(R.id.tv_zan_num);
        if (userLikeInfo != null) {
            likeNum.setText(String.valueOf(userLikeInfo.count));
            // An already-liked book shows the done icon and the view is disabled; otherwise the
            // plain icon is shown and the view enabled.
            if (userLikeInfo.isLike) {
                likeNum.setTextColor(APP.getColor(R.color.app_theme_color));
                likeNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
                likeNum.setEnabled(false);
            } else {
                likeNum.setTextColor(APP.getColor(R.color.font_gray_999));
                likeNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan, 0);
                likeNum.setEnabled(true);
            }
            likeNum.setOnClickListener(v -> {
                // The listener reads the shared UserLikeInfo rather than a value copied at bind
                // time, so a second tap after a like does nothing.
                if (userLikeInfo.isLike) {
                    return;
                }
                // The count and icon change before the request is sent, and nothing in the
                // callback here rolls them back if it fails.
                userLikeInfo.isLike = true;
                likeNum.setText(String.valueOf(++userLikeInfo.count));
                likeNum.setTextColor(APP.getColor(R.color.app_theme_color));
                likeNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
                // A book value that is not a whole number is logged and sent as id 0.
                int valueInt = 0;
                try {
                    valueInt = Integer.parseInt(entity.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The like request is queued asynchronously with a HomePageCallback that is given
                // this adapter.
                new RechargeApiProvider().likeBook(entity.getValueType(), valueInt).enqueue(new HomePageCallback(this));
            });
        }
    }

    /**
     * Binds one reply under a comment: padding and divider depend on whether the next row is
     * another reply, the text names the replied-to user when the reply answers another reply, and
     * delete and reply actions go through the channel loader.
     */
    private void bindCommentReply(final BaseRVHolder holder, final int position, StoreCommentTypeBean
            cmtTypeBean) {
        final CommentReplyBean mCommentReplyBean = cmtTypeBean.mCommentReplyBean;
        BottomLineLinearLayout baseLayout = (BottomLineLinearLayout) holder.itemView;

        if (items.size() > position + 1
                && (items.get(position + 1).mStyle == "comment_item_reply"
                || items.get(position + 1).mStyle == "comment_item_more_reply")) {
            // While more replies follow, the bottom line is inset by horizontalPadding and the row
            // gets no bottom padding; the last reply gets commentPaddingBottom and a full-width
            // line.
            baseLayout.setLinePaddingRight(horizontalPadding);
            // Padding is only set when the current bottom value differs, which avoids a fresh
            // layout request on every bind.
            if (baseLayout.getPaddingBottom() != 0) {
                baseLayout.setPadding(0, 0, 0, 0);
            }
        } else {
            baseLayout.setLinePaddingRight(0);
            if (baseLayout.getPaddingBottom() != commentPaddingBottom) {
                baseLayout.setPadding(0, 0, 0, commentPaddingBottom);
            }
        }

        String mTitleContent;
        // A null parentId or one equal to parentCommentId means a direct reply to the comment,
        // shown with one name; otherwise the reply answers another reply and repliedNickName is
        // added. A deleted reply shows the deleted-text string in place of its content.
        if (mCommentReplyBean.parentId == null || mCommentReplyBean.parentId.equals(mCommentReplyBean.parentCommentId)) {

            mTitleContent = String.format(APP.getString(R.string.comment_reply_name), CommentListAdapter.htmlText(mCommentReplyBean.nickName),
                    mCommentReplyBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : CommentListAdapter.htmlText(mCommentReplyBean.content));
        } else {
            mTitleContent = String.format(APP.getString(R.string.comment_reply_other_name), CommentListAdapter.htmlText(mCommentReplyBean.nickName),
                    CommentListAdapter.htmlText(mCommentReplyBean.repliedNickName), mCommentReplyBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : CommentListAdapter.htmlText(mCommentReplyBean.content));
        }

        TextView textView = (TextView) holder.findView(R.id.reply_content_text);
        // The formatted string goes through Html.fromHtml; names and content are escaped first, so
        // markup in them is shown as text.
        textView.setText(Html.fromHtml(mTitleContent));
        // 当所属回复是自己时，显示删除
        ImageView deleteImageView = (ImageView) holder.findView(R.id.comment_reply_delete);
        // The delete icon shows only for a reply that is not deleted and whose userName equals the
        // signed-in account's user name; any other row hides it, which also resets recycled
        // holders.
        if (!mCommentReplyBean.isDeleted() && mCommentReplyBean.userName != null && mCommentReplyBean.userName.equals(Account.getInstance().getUserName())) {
            deleteImageView.setVisibility(View.VISIBLE);
            deleteImageView.setOnClickListener(v -> {
                StoreChannelView channelView = channelViewRef.get();
                if (channelView != null) {
                    // The adapter position is passed along so the loader can tell which row the
                    // dialog is about.
                    channelView.getChannelLoader().showDeleteCommentDialog(mCommentReplyBean.id, position);
                }
            });
        } else {
            deleteImageView.setVisibility(View.GONE);
        }

        final View commentReplyLayout = holder.findView(R.id.reply_comment_view_layout);
        commentReplyLayout.setOnClickListener(v -> {
            // Tapping a reply the user wrote does nothing; this compares the account's name with
            // the reply's, so it needs a non-null user name from Account.
            if (Account.getInstance().getUserName().equals(mCommentReplyBean.userName)) {
                return;
            }
            // Walks back to the nearest comment_item row. Example: a comment at index 4 with
            // replies at 5 and 6; tapping row 6 checks 5, then stops at 4, and 4 is passed to
            // showReplyWindow. If no comment row exists above, futhur ends at -1 and nothing
            // opens.
            int futhur = position - 1;
            // 往前找到最近的comment_item
            while (futhur >= 0 && !"comment_item".equals(items.get(futhur).mStyle)) {
                futhur--;
            }
            if (futhur >= 0) {
                StoreChannelView channelView = channelViewRef.get();
                if (channelView != null) {
                    // requireLogin returning false stops the reply window from opening.
                    if (!ActivityBadgeFlags.requireLogin(APP.getCurrActivity())) {
                        return;
                    }
                    // The window title uses the raw nickname, while the reply text above uses the
                    // escaped form; the parent comment id, the reply id, the reply bean and the
                    // comment's position are handed to the loader.
                    channelView.getChannelLoader().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), mCommentReplyBean.nickName),
                            mCommentReplyBean.parentCommentId, mCommentReplyBean.id, mCommentReplyBean, futhur);
                }
            }
        });
    }

    /**
     * Removes the row from both lists without notifying, so the caller must refresh the view.
     */
    public void removeItem(BaseStoreItemBean baseStoreItemBean) {
        if (items != null) {
            items.remove(baseStoreItemBean);
        }
        pendingItems.remove(baseStoreItemBean);
    }

    /**
     * 获取items
     */
    public List<BaseStoreItemBean> getVisibleItems() {
        return items;
    }

    /**
     * The extension is told first, then the flag is set; the if and else simply copy vipState into
     * isVipState.
     */
    public void setVipEnabled(boolean vipState) {
        if (adapterExtension != null) {
            adapterExtension.updateVipStatus(vipState);
        }
        if (vipState) {
            isVipState = true;
        } else {
            isVipState = false;
        }
    }

    /**
     * Binds one book card with cover, score, update plan and, when present, a reader comment with
     * avatar. The holder's itemView must be a SingleCommentItemView. Tags on the view carry the
     * entity and position type 5 for the download helpers.
     */
    private void bindSingleBookComment(BaseRVHolder baseRVHolder, final int position, final SingleBookEntity entity) {
        SingleCommentItemView singleCommentItemView = (SingleCommentItemView) baseRVHolder.itemView;
        singleCommentItemView.setCartoon(CartoonBookUtil.isCartoonBook(entity));
        // This path tag is replaced later in the method when the entity has a BookExt, so it only
        // stays when ext is null.
        singleCommentItemView.setTag(entity.getExt() == null ? null : BookFilePath.buildFilePath(entity.getValue(), entity.getExt().getFullName()));
        singleCommentItemView.setTag(R.id.store_download_object_type, entity);
        singleCommentItemView.setTag(R.id.store_home_page_position_type, 5);
        singleCommentItemView.setTag(R.id.store_home_page_position, entity.getPosition());
        singleCommentItemView.setBookID(entity.getValue());
        singleCommentItemView.setBookNameText(entity.getText());
        // The chapter count goes into the localized update-to string as text.
        singleCommentItemView.setUpdateCountText(String.format(APP.getString(R.string.update_to), "" + entity.getChapterCount()));

        singleCommentItemView.setScore(entity.getScore());

        BookExt ext = entity.getExt();

        if (ext != null) {
            // The category name is shown followed by a spaced vertical bar, with the update plan
            // text set right after it.
            singleCommentItemView.setCategoryName(ext.getCategoryName() + "  |  ");
            singleCommentItemView.setUpdatePlanText(buildUpdatePlanText(ext.getWeeklyUpdate()));
            singleCommentItemView.setCornerType(entity.getExt().getCornerType());
            CommentBean commentBean = ext.getComment();
            if (commentBean != null) {
                singleCommentItemView.setUserNameText(commentBean.mUserNick);
                singleCommentItemView.setCommentText(commentBean.mContent);
                singleCommentItemView.setRatingNum(commentBean.mVote);
                // An empty avatar URL leaves whatever avatar the view already shows.
                if (!StringUtils.isNullString(commentBean.mUserAvatar)) {
                    String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(commentBean.mUserAvatar);
                    Bitmap oldBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
                    // The avatar URL is stored on the view before the request so the callback can
                    // skip a bitmap that arrives after the view has been rebound to another book.
                    singleCommentItemView.setTag(R.id.store_volley_image_avatar_tag, commentBean.mUserAvatar);
                    // A usable cached bitmap is shown at once; otherwise the default avatar is
                    // shown while the network request runs.
                    if (!BitmapUtils.isBitmapInvalid(oldBitmap)) {
                        singleCommentItemView.setAvatarBitmap(oldBitmap);
                    } else {
                        singleCommentItemView.loadDefaultAvatar();
                        VolleyLoader.getInstance().get(commentBean.mUserAvatar, imagePath, new ImageListener() {
                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                // The result is applied only if the bitmap is valid and the view's
                                // tag still equals the request URL.
                                Object tag = singleCommentItemView.getTag(R.id.store_volley_image_avatar_tag);
                                if (!BitmapUtils.isBitmapInvalid(response.mBitmap) &&
                                        (tag != null && tag.equals(response.getRequestUrl()))) {
                                    singleCommentItemView.setAvatarBitmap(response.getBitmap());
                                }
                            }

                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }
                        });
                    }
                }
            }

            // The book type here is turned into a string before the path is built, unlike the
            // other bind methods, which call buildFilePathForId with the numeric type.
            String filePath = BookFilePath.buildFilePath(ext.getBookType() + "", ext.getFullName());
            singleCommentItemView.setTag(filePath);
            // The callback posts a message with the code shared by all three download callbacks in
            // this class; the BookDownloadBean copies the book id, type, full name, fee unit and
            // the adapter's isDownloadable flag for whoever handles handler2.
            bindDownloadItem(singleCommentItemView, entity, ext.getBookType(), entity.isDownload(), filePath, () -> {
                Message msg = Message.obtain();
                msg.what = 1000001;
                msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true, 0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isDownloadable);
                handler2.sendMessage(msg);
            });
        }

        // Covers use the same cache-then-fetch pattern: a cached bitmap that is neither null nor
        // recycled is shown without animation; otherwise the cover is cleared and fetched, and the
        // URL tag guards against rows that were rebound meanwhile.
        String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
        final Bitmap oldBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
        singleCommentItemView.setTag(R.id.store_volley_image_tag, entity.getImage());
        if (oldBitmap == null || oldBitmap.isRecycled()) {
            singleCommentItemView.clearCover();
            VolleyLoader.getInstance().get(entity.getImage(), imagePath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && singleCommentItemView.getTag(R.id.store_volley_image_tag) != null
                            && singleCommentItemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        singleCommentItemView.setCover(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        } else {
            singleCommentItemView.setCoverNoAnimation(oldBitmap);
        }

        // BaseItemClickListener first logs its own home_2 event, then this handler logs a home_1
        // event and opens the book, so one tap records two analytics events.
        singleCommentItemView.setOnClickListener(new BaseItemClickListener(pageName, position) {
            @Override
            public void onItemClick(View v) {
                String pageId = "home_1_" + getPageName(StoreHomePageRVAdapter.this);
                BEvent.gaEvent("NativeStoreActivity", pageId, pageId + "_booklist_" + entity.mRankID, null);
                entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
            }
        });
        // Example: a book named "Foo" with book type 1 gets "Foo_epub"; types other than 0, 1 and
        // 2, or a missing ext, leave "Foo_".
        if (AccessibilityConfig.enabled) {
            String bookName = entity.getText() + "_";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 0:
                        bookName += "ebk3";
                        break;
                    case 1:
                        bookName += "epub";
                        break;
                    case 2:
                        bookName += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(singleCommentItemView, bookName);
        }
    }

    public void setChannelView(StoreChannelView channelView) {
        // The old reference is cleared before it is replaced, so any listener still holding the
        // old WeakReference sees null.
        if (channelViewRef != null) {
            channelViewRef.clear();
        }
        channelViewRef = new WeakReference<>(channelView);
    }

    @Override
    public void onBindViewHolder(final BaseRVHolder holder, final int position) {
        if (isItemsEmpty()) {
            return;
        }

        // Only the final row gets the last-view tag, and only when the app language tag does not
        // start with "ko-"; every other row clears it because holders are recycled between
        // positions.
        if (position == items.size() - 1) {
            if (!LanguageManager.detectAppLanguage().startsWith("ko-")) {
                holder.itemView.setTag(R.id.store_tag_last_view, 0);
            } else {
                holder.itemView.setTag(R.id.store_tag_last_view, null);
            }
        } else {
            holder.itemView.setTag(R.id.store_tag_last_view, null);
        }

        // Only the first row gets this tag, and only while headOffsetHidden is true.
        if (headOffsetHidden && position == 0) {
            holder.itemView.setTag(R.id.store_item_hide_head_offset, true);
        }

        BaseStoreItemBean item = items.get(position);
        // The event type comes from the item's mRankStyle, not from mStyle, which chose the view
        // type.
        String itemEventType = BookStoreEventModelsKt.StyleTypeToEventType(item.mRankStyle);
        // getItemViewType itself never returns 51, so this branch runs only when the extension
        // supplied that type; such rows are cast to BookStoreListModel, and their exposure also
        // carries the rank name, a rule id and the tag "ranking".
        if (getItemViewType(position) != 51) {
            // The VIP exposure tracker is used only when APP reports a VIP user and the adapter's
            // VIP state is on; either flag being false picks the regular tracker.
            if (APP.isVipUser() && isVipState) {
                VipEventModelsKt.traceExposeGetVipBlock(holder.itemView, pageEventParam, new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), fromPageParam, null, null, null);
            } else {
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder.itemView, pageEventParam, new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), fromPageParam, null, null, null);

            }
        } else {
            BookStoreListModel bannerModel = (BookStoreListModel) item;
            // Stays "none" when the model has no data; otherwise the first data item's ranking
            // rule id becomes the action id.
            String actionId = "none";
            if (bannerModel.getDatas().size() > 0) {
                actionId = ((BookStoreItemRank) bannerModel.getDatas().get(0)).getRankingRuleId() + "";
            }
            if (APP.isVipUser() && isVipState) {
                VipEventModelsKt.traceExposeGetVipBlock(holder.itemView, pageEventParam, new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), fromPageParam, item.mRankName, actionId, "ranking");
            } else {
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder.itemView, pageEventParam, new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), fromPageParam, item.mRankName, actionId, "ranking");

            }
        }

        // getItemViewType is called again here and runs both string switches a second time.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_KR_SINGLE_ROW:
                StoreBookMulItemBean itemBean = (StoreBookMulItemBean) item;
                RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rv_store_item_single_row);
                StoreHorBookItemAdapter adapterBook = (StoreHorBookItemAdapter) recyclerView.getAdapter();
                adapterBook.setVipMode(isVipState);
                adapterBook.setFirstPage(bookStoreName);
                adapterBook.setSecondPage(filterKey);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The child list is scrolled back to the start because a recycled holder keeps the
                // scroll offset of the row it showed before.
                layoutManager.scrollToPosition(0);
                // Page names, VIP mode and data are set on the shared child adapter at each bind,
                // since the same adapter instance moves between rows as holders are recycled.
                adapterBook.setData(itemBean, pageName, position, isDownloadable);
                adapterBook.setFromPage(fromPageParam);
                adapterBook.setBlockEvent(new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName));
                adapterBook.setPageEvent(pageEventParam);
                View titleBarView = holder.findView(R.id.store_item_title_bar_common);
                TextView item_bar = (TextView) titleBarView.findViewById(R.id.tv_store_item_bar);
                item_bar.setText(StringUtils.nullToEmpty(itemBean.mRankName));
                titleBarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps that come too soon after a previous one are dropped before any
                        // tracking or navigation happens.
                        if (ClickThrottle.INSTANCE.isViewClickTooSoon()) {
                            return;
                        }
                        // VIP state is read through the static accessors when the tap happens, so
                        // a change made after binding is respected.
                        if (APP.isVipUser() && isVipEnabled(StoreHomePageRVAdapter.this)) {
                            PageEventTracker.handleEvent(ClickVipFreqContent.Companion.getClickFreqContent(getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), getFromPageParam(StoreHomePageRVAdapter.this), new ContentParam("more", position, "more", "button")));
                        } else {
                            PageEventTracker.handleEvent(ClickFreqContent.Companion.getClickFreqContent(getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(item.mRankID, position, itemEventType, itemEventType + "-" + item.mRankName), getFromPageParam(StoreHomePageRVAdapter.this), new ContentParam("more", position, "more", "button")));
                        }
                        BookStoreNavigator.dispatchItemClick(getPageName(StoreHomePageRVAdapter.this), "title_bar", itemBean.mBarBean);
                    }
                });
                break;
            // The new-user block, created with its own adapter in onCreateViewHolder.
            case 52:
                bindNewUser(holder, item, position);
                break;
            // All other view types are bound by the extension with the same holder and position.
            default:
                adapterExtension.onBindViewHolder(holder, position);
                break;

        }
    }

    /**
     * 绑定单本书，SECTION_STYLE_SINGLE样式时展示封面
     */
    private void bindCommonBook(BaseRVHolder holder, final int position, final SingleBookEntity entity) {
        int itemViewType = getItemViewType(position);
        final boolean showCover = itemViewType == VIEW_TYPE_SECTION_SINGLE;
        final CommonItemView commonItemView = (CommonItemView) holder.itemView;
        commonItemView.setCartoon(CartoonBookUtil.isCartoonBook(entity));
        commonItemView.setTag(BookFilePath.buildFilePath(entity.getValue(), entity.getExt().getFullName()));
        commonItemView.setTag(R.id.store_download_object_type, entity);
        // Position type 1 marks the cover variant and 0 the text-only variant for the download
        // helpers.
        commonItemView.setTag(R.id.store_home_page_position_type, showCover ? 1 : 0);
        commonItemView.setTag(R.id.store_home_page_position, entity.getPosition());
        commonItemView.setBookID(entity.getValue());
        commonItemView.setAuthorNameText(entity.getExt().getAuthor());
        commonItemView.setBookNameText(entity.getText());
        commonItemView.setBookDescriptionText(entity.getExt().getDescription());
        commonItemView.setIsShowCover(showCover);
        commonItemView.setCornerType(entity.getExt().getCornerType());
        commonItemView.setRatingNum(entity.getScore());
        // The hot badge shows only when mPopularCountShow is exactly 1.
        commonItemView.setShowHot(entity.mPopularCountShow == 1);
        commonItemView.setHotCount(entity.getExt().getPopularCount());
        commonItemView.setOnClickListener(new BaseItemClickListener(pageName, position) {
            @Override
            public void onItemClick(View v) {
                String pageId = "home_1_" + getPageName(StoreHomePageRVAdapter.this);
                BEvent.gaEvent("NativeStoreActivity", pageId, pageId + "_booklist_" + entity.mRankID, null);
                // The previous-page info records which variant was tapped: onebook for the cover
                // style, onebooktext otherwise.
                if (showCover) {
                    entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                } else {
                    entity.setPrePageInfo("pp:channel_pt:onebooktext_pi:" + entity.mRankID);
                }
                // Besides the two analytics events, the click sends a content event naming the
                // book and its mBookID as type "book".
                PageEventTracker.handleEvent(ClickFreqContent.Companion.getClickFreqContent(getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(entity.mRankID, position, entity.mRankType, ""), getFromPageParam(StoreHomePageRVAdapter.this), new ContentParam(entity.getText(), position, entity.mBookID, "book")));
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
            }
        });
        if (AccessibilityConfig.enabled) {
            String bookName = entity.getText() + "_";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 0:
                        bookName += "ebk3";
                        break;
                    case 1:
                        bookName += "epub";
                        break;
                    case 2:
                        bookName += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(commonItemView, bookName);
        }
        // Without a cover the view's animation is reset instead, so a recycled holder does not
        // carry over cover animation state.
        if (showCover) {
            String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
            final Bitmap oldBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
            commonItemView.setTag(R.id.store_volley_image_tag, entity.getImage());
            if (oldBitmap == null || oldBitmap.isRecycled()) {
                commonItemView.clearCover();
                VolleyLoader.getInstance().get(entity.getImage(), imagePath, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && commonItemView.getTag(R.id.store_volley_image_tag) != null
                                && commonItemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                            commonItemView.setCover(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                });
            } else {
                commonItemView.setCoverNoAnimation(oldBitmap);
            }
        } else {
            commonItemView.resetAnimation();
        }
        // This tag replaces the one set at the top of the method, so the download helper sees the
        // path built from the book type and full name.
        String filePath = BookFilePath.buildFilePathForId(entity.getExt().getBookType(), entity.getExt().getFullName());
        commonItemView.setTag(filePath);
        bindDownloadItem(commonItemView, entity, entity.getExt().getBookType(), entity.isDownload(), filePath, () -> {
            Message msg = Message.obtain();
            msg.what = 1000001;
            msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true, 0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isDownloadable);
            handler2.sendMessage(msg);
        });
    }

    /**
     * Hands the new-user sections to the child adapter created in onCreateViewHolder. Sections are
     * applied only when there are more than two; with two or fewer nothing on the holder is
     * changed.
     */
    private void bindNewUser(BaseRVHolder holder, BaseStoreItemBean item, int position) {
        NewUserBean newUserBean = (NewUserBean) item;
        NewUserBlockAdapter adapter = (NewUserBlockAdapter) ((RecyclerView) holder.findView(R.id.rl_new_user_block))
                .getAdapter();
        List<NewUserSection> newUserSection = newUserBean.getNewUserSection();
        if (newUserSection.size() > 2) {
            // An empty name leaves the layout's current title text in place.
            if (!TextUtils.isEmpty(newUserBean.getName())) {
                holder.setText2(R.id.id_new_user_title, newUserBean.getName());
            }
            adapter.setSections(newUserSection, position);
            // A missing id is passed to the child adapter as an empty string.
            String id = !TextUtils.isEmpty(newUserBean.getId()) ? newUserBean.getId() : "";
            adapter.setPageNames(newUserBean.getName(), id);
        }
    }

    /**
     * Binds a cartoon card with cover, name, chapter count and like state; an exposure is tracked
     * on each bind and a second, legacy event on each tap.
     */
    private void bindCartoonBook(BaseRVHolder holder, SingleBookEntity entity) {
        ImageLoadUtil.loadImageDefault((ImageView) holder.findView(com.torbedor.read.storyroom.R.id.iv_cover),
                entity.getCartoonImageUrl());
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_book_name, entity.getText());
        holder.setText2(R.id.tv_update_to,
                String.format(APP.getString(R.string.update_to), "" + entity.getChapterCount()));
        bindLikeInfo(holder, entity);
        holder.findView(R.id.v_click).setOnClickListener(v -> {
            String url;
            try {
                // The book name is URL-encoded as UTF-8 so spaces and symbols survive in the query
                // string; UTF-8 is a charset every Java platform must support, so the catch
                // branch, which passes a null URL, is not expected to run.
                url = "native://trialread?id=" + entity.getValue() + "&bookName="
                        + URLEncoder.encode(entity.getText(), "utf-8") + "&bookType=" + entity.getExt().getBookType();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
            }
            UrlRouter.open(url, "storeLink");
            // The rank index is passed one-based, so the first book in a rank is reported as 1.
            adapterExtension.trackExposureLegacy(entity.mRankType, entity.getRankStyle(), entity.mPopularCountShow,
                    entity.mIndexInRank + 1, entity.getValue(), entity.getText());
        });
        adapterExtension.trackExposure(entity.mRankType, entity.getRankStyle(), entity.mPopularCountShow,
                entity.mIndexInRank + 1, entity.getValue(), entity.getText());
    }

    /**
     * Binds the row under a comment's replies that offers more replies or a collapse. While a load
     * runs, both links are hidden behind a progress bar; afterwards the text depends on page and
     * pageCount.
     */
    private void bindCommentMoreReply(BaseRVHolder holder, final int position, StoreCommentTypeBean cmtTypeBean) {
        CommentMoreReplyBean moreReplyBean = cmtTypeBean.mCommentMoreReplyBean;
        TextView moreReplyText = (TextView) holder.findView(R.id.more_reply_text);
        TextView collapseText = (TextView) holder.findView(R.id.collapse_text);
        FrameLayout loadingLayout = (FrameLayout) holder.findView(R.id.comment_loading_layout);
        MaterialProgressBar loadingBar = (MaterialProgressBar) holder.findView(R.id.comment_loading_bar);
        if (moreReplyBean.isLoadingMore) {
            moreReplyText.setVisibility(View.GONE);
            // The listener is removed while loading so a second tap cannot start another request.
            moreReplyText.setOnClickListener(null);
            collapseText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            moreReplyText.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            int pageCount = moreReplyBean.pageCount;
            // A negative pageCount is treated as unknown and keeps offering more replies;
            // otherwise once page passes pageCount there are no more and the text cannot be
            // tapped. Example: pageCount 3 and page 4 shows the no-more text.
            if (pageCount >= 0 && moreReplyBean.page > pageCount) {
                moreReplyText.setText(R.string.comment_no_more_reply);
                moreReplyText.setOnClickListener(null);
            } else {
                moreReplyText.setText(R.string.comment_show_more_reply);
                moreReplyText.setTag(moreReplyBean);
                moreReplyText.setOnClickListener(v -> {
                    CommentMoreReplyBean tag = (CommentMoreReplyBean) v.getTag();
                    // The flag is set on the bean taken from the view's tag, and the full refresh
                    // rebinds this row into its loading state before the request is sent.
                    tag.isLoadingMore = true;
                    notifyDataSetChanged();
                    StoreChannelView channelView = channelViewRef.get();
                    if (channelView != null) {
                        // The loader gets the comment id, the next page, the page size and the
                        // position of the row just above this one.
                        channelView.getChannelLoader().loadMoreReplies(tag.parentId, tag.page, tag.pageSize, position - 1);
                    }
                });
            }
            // When page is 2, only the first page of replies is loaded, so there is nothing to
            // collapse; INVISIBLE rather than GONE keeps the row's layout the same.
            if (moreReplyBean.page == 2) {
                collapseText.setVisibility(View.INVISIBLE);
            } else {
                collapseText.setVisibility(View.VISIBLE);
                collapseText.setTag(moreReplyBean);
                collapseText.setOnClickListener(v -> {
                    CommentMoreReplyBean tag = (CommentMoreReplyBean) v.getTag();
                    // 跳过已加载的回复页，往前找到所属的comment_item
                    int commentIndex = position - 1;
                    int page = tag.page;
                    if (page > 2) {
                        int pageSize = tag.pageSize;
                        // A pageSize of zero or less keeps the start at position - 1 and relies on
                        // the loop alone.
                        if (pageSize > 0) {
                            commentIndex = position - (page - 2) * pageSize;
                        }
                    }
                    while (commentIndex >= 0 && !"comment_item".equals(items.get(commentIndex).mStyle)) {
                        commentIndex--;
                    }
                    if (commentIndex >= 0) {
                        // 只保留第一页回复，移除其后加载的回复
                        int removeIndex = commentIndex + tag.pageSize + 1;
                        // Each removal shifts later rows down, so the same index is removed again
                        // and again; the count is position - removeIndex, the number of rows that
                        // sat between the kept replies and this row.
                        for (int index = removeIndex; index < position; index++) {
                            items.remove(removeIndex);
                        }
                        // The bean is reset before the full refresh, so this row rebinds as if
                        // only the first page had been loaded.
                        tag.resetMoreReply();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void setFilterKey(String filterKey) {
        // The filter key also becomes the extension's channel name, replacing the page name set in
        // the constructor.
        this.filterKey = filterKey;
        adapterExtension.setChannelName(filterKey);
    }

    /**
     * 绑定单本书带下载按钮
     */
    private void bindBookWithDownload(BaseRVHolder holder, final int position, final SingleBookEntity entity) {
        final CommonItemView commonItemView = (CommonItemView) holder.itemView;
        commonItemView.setTag(R.id.store_download_object_type, entity);
        commonItemView.setTag(R.id.store_home_page_position_type, 4);
        commonItemView.setTag(R.id.store_home_page_position, entity.getPosition());
        commonItemView.bindEntity(entity);
        commonItemView.setOnClickListener(new BaseItemClickListener(pageName, position) {

            @Override
            public void onItemClick(View v) {
                // This handler opens the book before logging its home_1 event, the reverse of the
                // order in the other book rows; the home_2 event from BaseItemClickListener still
                // comes first.
                entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
                String pageId = "home_1_" + getPageName(StoreHomePageRVAdapter.this);
                BEvent.gaEvent("NativeStoreActivity", pageId, pageId + "_booklist_" + entity.mRankID, null);
            }
        });
        String filePath = BookFilePath.buildFilePathForId(entity.getExt().getBookType(), entity.getExt().getFullName());
        commonItemView.setTag(filePath);
        bindDownloadItem(commonItemView, entity, entity.getExt().getBookType(), entity.isDownload(), filePath, () -> {
            Message msg = Message.obtain();
            msg.what = 1000001;
            msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()), true, 0, entity.getExt().getBookType(), entity.getExt().getFullName(), entity.getExt().getFeeUnit(), isDownloadable);
            handler2.sendMessage(msg);

        });
        if (AccessibilityConfig.enabled) {
            String bookName = entity.getText() + "_";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 0:
                        bookName += "ebk3";
                        break;
                    case 1:
                        bookName += "epub";
                        break;
                    case 2://漫画
                        bookName += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(commonItemView, bookName);
        }

    }

    /**
     * Layout params with 16 dp side margins are only created when the view has none, so params set
     * elsewhere are left alone; padding is reset on each bind to 15 dp on three sides and 10 dp at
     * the bottom. The description is rendered from HTML.
     */
    private void bindCustomText(BaseRVHolder holder, final int position, final StoreCustomBean.ItemEntity entity) {
        TextView textView = (TextView) holder.itemView;
        if (textView.getLayoutParams() == null) {
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = params.leftMargin = Util.dipToPixel(activity, 16.0F);
            textView.setLayoutParams(params);
        }
        textView.setPadding(Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 10));
        textView.setOnClickListener(new BaseItemClickListener(pageName, position) {
            @Override
            public void onItemClick(View v) {
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
            }
        });
        textView.setText(Html.fromHtml(entity.getExt().getDescription()));
    }

    private void bindLabels(BaseRVHolder holder, MenuItemsBean itemsBean) {
        LinearLayout labelLayout = (LinearLayout) holder.findView(R.id.label_content);
        // All label views are removed first, because the same holder can be rebound with a
        // different label list.
        labelLayout.removeAllViews();
        for (BaseEntity baseEntity : itemsBean.mLabels) {
            LinearLayout iconLayout = new LinearLayout(activity);
            iconLayout.setOrientation(LinearLayout.VERTICAL);
            iconLayout.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            TextView textView = new TextView(activity);
            textView.setText(baseEntity.getText());
            textView.setGravity(Gravity.CENTER);
            // Each icon is a labelIconSize square above its caption, and each label column gets
            // width 0 with weight 1, so the labels share the row width equally; -1 is the value of
            // MATCH_PARENT for the height.
            iconLayout.addView(imageView, labelIconSize, labelIconSize);
            iconLayout.addView(textView);
            ImageLoadUtil.loadImageWithPlaceholder(imageView, baseEntity.getImage(), R.drawable.label_default_iv);
            labelLayout.addView(iconLayout, new LinearLayout.LayoutParams(0, -1, 1.0F));
            iconLayout.setOnClickListener(v -> BookStoreNavigator.openEntity(pageName, baseEntity));
            iconLayout.setBackground(activity.getResources().getDrawable(R.drawable.ripple_rect_bg));
        }
    }

    public void setHeadOffsetHidden(boolean headOffsetHidden) {
        this.headOffsetHidden = headOffsetHidden;
    }

    public void setCurrentPageKey(String currentPageKey) {
        // Setting the key also refreshes banner auto-play right away.
        this.currentPageKey = currentPageKey;
        updateBanners(currentPageKey);
    }

    /**
     * Binds a top-level comment: divider and bottom padding depend on whether a reply follows, the
     * agree button updates locally before the request, and delete, reply and avatar follow the
     * same rules as replies.
     */
    private void bindComment(final BaseRVHolder holder, final int position, StoreCommentTypeBean
            cmtTypeBean) {
        final CommentBean mCommentBean = cmtTypeBean.mCommentBean;
        BottomLineLinearLayout mCbl = (BottomLineLinearLayout) holder.itemView;
        // With a reply directly below, the divider is hidden and the tighter replyPaddingBottom is
        // used; otherwise the divider shows with commentPaddingSmall. Left, top and right padding
        // are kept as they are.
        if (items.size() > position + 1 && items.get(position + 1).mStyle == "comment_item_reply") {
            mCbl.setLineEnable(false);
            if (mCbl.getPaddingBottom() != replyPaddingBottom) {
                mCbl.setPadding(mCbl.getPaddingLeft(), mCbl.getPaddingTop(), mCbl.getPaddingRight(), replyPaddingBottom);
            }
        } else {
            mCbl.setLineEnable(true);
            if (mCbl.getPaddingBottom() != commentPaddingSmall) {
                mCbl.setPadding(mCbl.getPaddingLeft(), mCbl.getPaddingTop(), mCbl.getPaddingRight(), commentPaddingSmall);
            }
        }

        final AgreeView agreeView = (AgreeView) holder.findView(R.id.comment_agreeview);
        final TextView commentZan = (TextView) holder.findView(R.id.comment_zan);

        // The listener is attached only when the user can still agree; on a recycled holder an
        // older listener may stay, so the clickable state set after it decides whether taps get
        // through.
        if (mCommentBean.mIsCanAgree) {
            holder.findView(R.id.comment_agreeview).setOnClickListener(v -> {
                //点击事件
                final AgreeView cv = (AgreeView) holder.findView(R.id.comment_agreeview);
                final TextView cz = (TextView) holder.findView(R.id.comment_zan);
                // The count and state change in the bean and the view before likeComment is sent,
                // and the button is made unclickable so the same comment cannot be agreed twice
                // from this row.
                mCommentBean.mAgree++;
                mCommentBean.mIsCanAgree = false;

                cv.setClickable(false);
                cz.setText(String.valueOf(mCommentBean.mAgree));
                cz.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                cv.startAgree();

                StoreChannelView channelView = channelViewRef.get();
                if (channelView != null) {
                    channelView.getChannelLoader().likeComment(mCommentBean.mId);
                }
            });
        }

        // These calls run after setOnClickListener, which makes a view clickable, so setClickable
        // here is what leaves the button disabled for comments that cannot be agreed.
        agreeView.reset(mCommentBean.mIsCanAgree);
        agreeView.setClickable(mCommentBean.mIsCanAgree);
        commentZan.setTextColor(APP.getResources().getColor(mCommentBean.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        ((TextView) holder.findView(R.id.comment_user_name)).setText(mCommentBean.mUserNick);
        ((TextView) holder.findView(R.id.comment_status)).setText(Util.getMD(mCommentBean.mCreateTime));
        ((TextView) holder.findView(R.id.comment_text)).setText(mCommentBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : mCommentBean.mContent);
        commentZan.setText(String.valueOf(mCommentBean.mAgree));
        holder.findView(R.id.comment_ratingbar).setVisibility(View.GONE);

        final VipAvatarCircleImageView mIvComment = (VipAvatarCircleImageView) holder.findView
                (R.id.comment_icon);
        // The default icon is set first so a recycled holder does not show the previous avatar
        // while the new one loads.
        mIvComment.setImageResource(R.drawable.comment_item_user_icon);
        ((TextView) holder.findView(R.id.comment_reply_text)).setText(String.valueOf(mCommentBean.mReplyAll));
        View deleteView = holder.findView(R.id.comment_delete);
        if (!mCommentBean.isDeleted() && mCommentBean.mUserName != null && mCommentBean.mUserName.equals(Account.getInstance().getUserName())) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(v -> {
                StoreChannelView channelView = channelViewRef.get();
                if (channelView != null) {
                    channelView.getChannelLoader().showDeleteCommentDialog(mCommentBean.mId, position);
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
        }
        ((LinearLayout) holder.findView(R.id.comment_reply)).setOnClickListener(v -> {
            StoreChannelView channelView = channelViewRef.get();
            if (channelView != null) {
                if (!ActivityBadgeFlags.requireLogin(APP.getCurrActivity())) {
                    return;
                }
                channelView.getChannelLoader().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title),
                        mCommentBean.mUserNick),
                        mCommentBean.mId, mCommentBean.mId, null, position);
            }
        });

        mIvComment.setVip(mCommentBean.mIsVip);
        if (!TextUtils.isEmpty(mCommentBean.mUserAvatar)) {
            final String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(mCommentBean.mUserAvatar);
            // The tag holds the cache path, and the callback applies the bitmap only when the
            // response's cache key equals that path and the path ends with the view's current tag,
            // which holds while the view has not been rebound to another avatar.
            mIvComment.setTag(imagePath);
            VolleyLoader.getInstance().get(mCommentBean.mUserAvatar, imagePath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    VipAvatarCircleImageView cuv = (VipAvatarCircleImageView) holder.findView(R.id.comment_icon);

                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && response.mCacheKey.equals(imagePath) && imagePath.endsWith((String) cuv.getTag())) {
                        cuv.setImageBitmap(response.mBitmap);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }

    /**
     * Binds a full-width custom image that opens its entity on tap. entity is read without a null
     * check when its image path is built, so it must be non-null here even though the click
     * handler checks for null.
     */
    private void bindCustomImage(BaseRVHolder holder, final int position, final StoreCustomBean.ItemEntity entity) {
        final ImageView mCustomImage = (ImageView) holder.itemView;
        mCustomImage.setOnClickListener(new BaseItemClickListener(pageName, position) {
            @Override
            public void onItemClick(View v) {
                if (entity != null) {
                    // The rank id of the parent bean goes into the previous-page info, or an empty
                    // string when there is no parent.
                    entity.setPrePageInfo("pp:channel_pt:picture_pi:" + (entity.getParentBean() == null ? "" : entity.getParentBean().mRankID));
                }
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
            }
        });
        // The placeholder is set before the cache lookup, so a recycled view never shows the
        // previous image; a cached bitmap that is neither null nor recycled then replaces it at
        // once.
        mCustomImage.setImageResource(R.drawable.img_store_default_custom);
        String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
        final Bitmap oldBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
        mCustomImage.setTag(R.id.store_volley_image_tag, entity.getImage());
        if (oldBitmap == null || oldBitmap.isRecycled()) {
            mCustomImage.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(entity.getImage(), imagePath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && mCustomImage.getTag(R.id.store_volley_image_tag) != null
                            && mCustomImage.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        mCustomImage.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        } else {
            mCustomImage.setImageBitmap(oldBitmap);
        }
    }

    /**
     * Binds an image banner row; when the view has no layout params it gets full width and the
     * height from the store_image_height dimension.
     */
    private void bindImageBanner(final BaseRVHolder holder, final int position, final StoreImageBean entity) {
        final ImageView mImageView = (ImageView) holder.itemView;

        if (mImageView.getLayoutParams() == null) {
            mImageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.store_image_height)));
        }
        mImageView.setOnClickListener(new BaseItemClickListener(pageName, position) {
            @Override
            public void onItemClick(View v) {
                if (entity != null) {
                    // The previous-page info uses the entity's value rather than a rank id.
                    entity.setPrePageInfo("pp:channel_pt:manybooks_pi:" + entity.getValue());
                }
                BookStoreNavigator.openEntity(getPageName(StoreHomePageRVAdapter.this), entity);
            }
        });
        String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImageUrl());
        final Bitmap oldBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
        mImageView.setTag(R.id.store_volley_image_tag, entity.getImageUrl());
        if (oldBitmap == null || oldBitmap.isRecycled()) {
            mImageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(entity.getImageUrl(), imagePath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap)
                            && mImageView.getTag(R.id.store_volley_image_tag) != null
                            && mImageView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        mImageView.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        } else {
            mImageView.setImageBitmap(oldBitmap);
        }
    }

    /**
     * Binds a section title bar; only bars with more content get a click handler, ripple
     * background and more arrow.
     */
    public void bindItemBar(BaseRVHolder holder, final int position, final StoreItemBarBean barBean) {
        holder.setText2(R.id.tv_store_item_bar, barBean.mRankName);
        if (barBean.isMore()) {
            holder.itemView.setOnClickListener(new BaseItemClickListener(pageName, position) {
                @Override
                public void onItemClick(View v) {
                    // Taps that the double-click filter rejects are ignored.
                    if (Util.doubleClickFilter(0L)) {
                        return;
                    }
                    // The next row's view type decides the previous-page tag; for the last row,
                    // position + 1 equals the list size and getItemViewType returns NO_VIEW_TYPE,
                    // so the manybooks default is used.
                    int type = 0;
                    if (position < getItems(StoreHomePageRVAdapter.this).size()) {
                        type = StoreHomePageRVAdapter.this.getItemViewType(position + 1);
                    }
                    // 根据下一项的样式设置进入第二级页面的来源信息
                    if (type == VIEW_TYPE_SECTION_SINGLE) {
                        barBean.setPrePageInfo("pp:channel_pt:onebook_pi:" + barBean.mRankID);
                    } else if (type == VIEW_TYPE_SECTION_HORIZON_DISCOUNT) {
                        barBean.setPrePageInfo("pp:channel_pt:manybooksdiacount_pi:" + barBean.mRankID);
                    } else if (type == VIEW_TYPE_NEW_STYLE67) {
                        barBean.setPrePageInfo("pp:channel_pt:imagetext_pi:" + barBean.mRankID);
                    } else if (type == VIEW_TYPE_NEW_STYLE66) {
                        barBean.setPrePageInfo("pp:channel_pt:imagetextlist_pi:" + barBean.mRankID);
                    } else {
                        barBean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + barBean.mRankID);
                    }
                    // The block event uses the bar's mDataPosition, while the content event uses
                    // the adapter position.
                    PageEventTracker.handleEvent(ClickFreqContent.Companion.getClickFreqContent(getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(barBean.mRankID, barBean.mDataPosition, barBean.mRankType, ""), getFromPageParam(StoreHomePageRVAdapter.this), new ContentParam("more", position, "more", "button")));
                    BookStoreNavigator.dispatchItemClick(getPageName(StoreHomePageRVAdapter.this), "title_bar", barBean);
                    // 点击“更多”则打点
                    if (StoreHomePageRVAdapter.getAdapterExtension(StoreHomePageRVAdapter.this) != null) {
                        getAdapterExtension(StoreHomePageRVAdapter.this).trackMoreClick(barBean.mRankType, barBean.getRankStyle(), barBean.mPopularCountShow);
                    }
                }
            });
            // The more arrow is tinted with the app theme color each time the bar is bound.
            holder.itemView.setBackgroundResource(R.drawable.bg_store_common_item);
            holder.findView(R.id.tv_store_item_more).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_store_item_more_img).setVisibility(View.VISIBLE);
            ((ImageView) holder.findView(R.id.tv_store_item_more_img)).setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
        } else {
            // A bar without more content drops the listener and background left by a recycled
            // holder; INVISIBLE keeps the more text and arrow taking up space, so the title stays
            // in place.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.findView(R.id.tv_store_item_more).setVisibility(View.INVISIBLE);
            holder.findView(R.id.tv_store_item_more_img).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes and binds a banner row for small or big top ads. The height from resources is scaled
     * by screen width over a default width. Example: a 150 px height, 360 px default width and
     * 1080 px screen give 150 * 1080 / 360 = 450 px.
     */
    private void bindTopAd(BaseRVHolder holder, int position, final BaseStoreItemBean item) {
        final StoreADBean adBean = (StoreADBean) item;
        BannerLayout bannerLayout = (BannerLayout) holder.itemView;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int targetHeight = (int) activity.getResources().getDimension(R.dimen.store_top_ad_height);
        // Big-image ads use the taller dimension and turn on the arc shape.
        if (getItemViewType(position) == VIEW_TYPE_AD_BIG_IMG) {
            bannerLayout.setShowArc(true);
            targetHeight = (int) activity.getResources().getDimension(R.dimen.store_top_big_ad_height);
        }
        // 按屏幕宽度等比缩放banner高度
        targetHeight = targetHeight * size.x / (int) activity.getResources().getDimension(R.dimen.store_top_ad_default_width);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, targetHeight);
        // New layout params are built on each bind, with a 3.5 dp bottom margin.
        params.setMargins(0, 0, 0, Util.dipToPixel(activity, 3.5f));
        bannerLayout.setLayoutParams(params);
        if (adBean.getItems() != null && !adBean.getItems().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setDatas(adBean.getItems());
            // A banner tap reads the item at the tapped index from the bean's live list and
            // ignores null entries.
            bannerLayout.setOnBannerItemClickListener(position1 -> {
                StoreImageBean imageBean = (StoreImageBean) adBean.getItems().get(position1);
                if (imageBean != null) {
                    imageBean.setPrePageInfo("pp:channel_pt:banner_pi:" + item.mRankID);
                    BookStoreNavigator.openEntity(pageName, imageBean);
                }
            });
        } else {
            bannerLayout.setVisibility(View.GONE);
            // An empty ad list hides the banner and installs a no-op listener so taps do not reach
            // a handler left from earlier data.
            bannerLayout.setOnBannerItemClickListener(position1 -> {
            });
        }
        // Reapplies auto-play for the banners already registered; this method does not register
        // the banner it just bound.
        refreshBanners();
    }

    /**
     * 绑定pd流布局
     */
    private void bindPdItem(BaseRVHolder holder, BaseStoreItemBean item) {
        if (item instanceof StoreSectionCustomPDBean.ItemEntity) {
            StoreSectionCustomPDBean.ItemEntity entity = (StoreSectionCustomPDBean.ItemEntity) item;
            ImageLoadUtil.loadImageDefault((ImageView) holder.findView(com.torbedor.read.storyroom.R.id.iv_cover), entity.getImage());
            holder.setText2(com.torbedor.read.storyroom.R.id.tv_title, entity.getText());
            if (entity.getExt() != null) {
                holder.setText2(com.torbedor.read.storyroom.R.id.tv_desc, entity.getExt().getDescription());
                // The view count is hidden when empty and otherwise shown through a formatted
                // string.
                if (TextUtils.isEmpty(entity.getExt().getViewNum())) {
                    holder.findView(R.id.tv_browser_num).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.tv_browser_num).setVisibility(View.VISIBLE);
                    holder.setText2(R.id.tv_browser_num, activity.getString(R.string.view_num_browser, entity.getExt().getViewNum()));
                }
            }
            holder.itemView.setOnClickListener(v -> BookStoreNavigator.openEntity(pageName, entity));
        }
    }

    /**
     * 设置adapter中的items
     */
    public void setItems(List<BaseStoreItemBean> items) {
        this.items = items;
        // 添加pendingItems
        items.addAll(0, pendingItems);
        adapterExtension.setItems(items);
        try {
            notifyDataSetChanged();
            BookStoreManager.getInstance().onDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades in rows that appear for the first time, before any animation has finished. Example:
     * with staggerAnimation on, position 5 waits 5 * 20 = 100 ms and then fades over 350 ms;
     * positions at or below lastAnimatedPosition are skipped.
     */
    private void animateIn(final View itemView, int position) {
        if (hasAnimated) {
            return;
        }
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            itemView.setAlpha(0);
            itemView.animate().alpha(1.0f).setStartDelay(staggerAnimation ? position * 20 : 0).setInterpolator(new DecelerateInterpolator(0.8f)).setDuration(350)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The end listener forces full opacity in case the animation stops
                            // early, and the first row to finish turns off further animations.
                            itemView.setAlpha(1.0f);
                            setHasAnimated(StoreHomePageRVAdapter.this, true);
                        }
                    }).start();
        }
    }

    /**
     * Banners take part in updateBanners and stopBanners only once registered here.
     */
    public void registerBanner(BannerLayout bannerLayout) {
        if (bannerLayouts == null) {
            bannerLayouts = new HashSet<>();
        }

        bannerLayouts.add(bannerLayout);
    }

    public void refreshBanners() {
        updateBanners(currentPageKey);
    }

    /**
     * 仅当前页面的banner自动轮播，其余停止
     */
    public void updateBanners(String pageKey) {
        currentPageKey = pageKey;
        if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
            for (BannerLayout bannerLayout : bannerLayouts) {
                if (pageName.equals(pageKey)) {
                    bannerLayout.setAutoPlay(true);
                    bannerLayout.startAutoPlay();
                } else {
                    bannerLayout.setAutoPlay(false);
                    bannerLayout.stopAutoPlay();
                }
            }
        }
    }

    /**
     * Binds a book comment card with avatar, cover, names, comment and score. Each image shows its
     * placeholder first, then a cached bitmap or a fetched one; the URL tags keep late responses
     * off rebound views.
     */
    private void bindCommentBook(BaseRVHolder holder, CommentBookBean.CommentBookItemBean bean) {
        // Fresh full-width, wrap-content params replace whatever the view had.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        CircleImageView avatarView = (CircleImageView) holder.findView(R.id.comment_book_avatar);
        TextView usernameView = (TextView) holder.findView(R.id.comment_book_username);
        TextView commentView = (TextView) holder.findView(R.id.comment_book_comment);
        ImageView coverView = (ImageView) holder.findView(R.id.comment_book_cover);
        TextView nameView = (TextView) holder.findView(R.id.comment_book_bookname);
        TextView authorView = (TextView) holder.findView(R.id.comment_book_author);
        RatingBar mRatingBar = (RatingBar) holder.findView(R.id.comment_book_star);
        TextView starView = (TextView) holder.findView(R.id.comment_book_num);
        // 加载头像
        String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getUserPortrait());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
        avatarView.setTag(R.id.store_comment_book_protrait, bean.getUserPortrait());
        avatarView.setImageResource(R.drawable.profile_default_avatar);
        if (bitmap != null && !bitmap.isRecycled()) {
            avatarView.setImageBitmap(bitmap);
        } else {
            VolleyLoader.getInstance().get(bean.getUserPortrait(), imagePath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && avatarView.getTag(R.id.store_comment_book_protrait) != null && avatarView.getTag(R.id.store_comment_book_protrait).equals(response.getRequestUrl())) {
                        avatarView.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        // 加载名字
        usernameView.setText(bean.getUserName());
        // 设置评论内容
        commentView.setText(bean.getUserComment());
        // 加载封面
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getCover());
        Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        coverView.setTag(R.id.store_comment_book_cover, bean.getCover());
        coverView.setImageResource(R.drawable.store_item_book_default_cover);
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverView.setImageBitmap(coverBitmap);
        } else {
            VolleyLoader.getInstance().get(bean.getCover(), coverPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap)
                            && coverView.getTag(R.id.store_comment_book_cover) != null
                            && coverView.getTag(R.id.store_comment_book_cover).equals(response.getRequestUrl())) {
                        coverView.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        // 设置书名
        nameView.setText(bean.getBookName());
        // 设置作者
        authorView.setText(bean.getAuthor());
        // 设置评分
        mRatingBar.setRating(bean.getScore() / 2.0f);
        // The bar shows half the score, so a score of 8 fills 4 stars, while the text shows the
        // raw score.
        starView.setText(String.valueOf(bean.getScore()));
    }

    public void setPageEventParam(PageEventParam pageEventParam) {
        // Both setters store the value here and pass it on to the extension, which tracks events
        // on its own rows.
        this.pageEventParam = pageEventParam;
        adapterExtension.setPageEventParam(pageEventParam);
    }

    public void setFromPageParam(FromPageParam fromPageParam) {
        this.fromPageParam = fromPageParam;
        adapterExtension.setFromPageParam(fromPageParam);
    }

    /**
     * 点击时先上报打点，再交由onItemClick处理
     */
    public abstract static class BaseItemClickListener implements View.OnClickListener {
        public int position = 0;
        public String pageName;

        public BaseItemClickListener(String pageName, int position) {
            this.position = position;
            this.pageName = pageName;
        }

        @Override
        public void onClick(View v) {
            String pageid = "home_2_" + pageName;
            // The event label is one-based. Example: pageName "free" and position 2 give
            // "home_2_free" with label "home_2_free_3".
            BEvent.gaEvent("NativeStoreActivity", pageid, pageid + "_" + (position + 1), null);
            onItemClick(v);
        }

        public abstract void onItemClick(View v);
    }

}
