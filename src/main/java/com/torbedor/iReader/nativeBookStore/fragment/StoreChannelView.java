/*
 * A store channel page that shows a scrolling list of store items for one channel, with an
 * optional comment section and optional new-user reward cards. On first view creation it reads its
 * channel settings from the fragment arguments and builds the adapter, refresh layout and title
 * bar. It then asks a StoreItemLoader for items. The presenter answers through the
 * StoreItemCallback and CommentCallback methods, which swap in the item list, error view or auth
 * view, and edit the adapter's visible list in place for comments and replies. A static listener
 * list with a pending flag lets notifyChannelListeners reload every live channel page, or the next
 * one to register.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.BookStoreDecoration;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventNewUserRefreshData;
import com.torbedor.read.kt.model.SignTotal;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.eventbus.SetWrapper;

import app.bookstore.ActivityBadgeFlags;
import app.bookstore.BookStoreJsonParser;
import app.bookstore.BookStoreNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import app.analytics2.AppPrefs;
import app.analytics2.SensorDataReporter;

import app.store.view.CommentCallback;
import app.store.view.StoreItemCallback;

import app.download3.TaskInfo;

import app.store.callback.PositionListener;
import app.store.callback.WelfareStatusLoader;

import app.analytics5.UmengEvents;

import app.util3.LanguageManager;

import bookstore2.BasePresenter;
import bookstore2.BookDetailCommentPresenter;
import bookstore2.StoreItemLoader;

public class StoreChannelView extends BookStoreFragmentBase implements StoreItemCallback, CommentCallback, View.OnClickListener {
    /**
     * Keys for the fragment's argument Bundle; onCreateView reads KEY_ID, KEY_NAME, KEY_POSITION,
     * KEY_CHANNEL_PARENT_ID, KEY_TYPE, KEY_TITLE, KEY_ISBOOKSHELF and
     * KEY_CHANNEL_IS_HIDE_HEAD_OFFSET.
     */
    public static final String KEY_ID = "ID";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_POSITION = "POSITION";
    public static final String KEY_CHANNEL_PARENT_ID = "CHANNEL_PARENT_ID";
    public static final String KEY_DATA = "DATA";
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_ISBOOKSHELF = "ISBOOKSHELF";
    public static final String KEY_ISHOMEPAGE = "ISHOMEPAGE";
    public static final String KEY_CHANNEL_IS_SUB_CHANNEL = "CHANNEL_IS_SUB_CHANNEL";
    public static final String KEY_CHANNEL_IS_HIDE_HEAD_OFFSET = "CHANNEL_IS_HIDE_HEAD_OFFSET";
    public static final String KEY_TYPE = "type";
    public static final int VIEW_TYPE_DEFAULT = 2;

    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public StoreHomePageRVAdapter adapter;
    public StoreItemLoader presenter;
    public BookDetailCommentPresenter channelLoader;
    public SwipeRefreshLayout refreshLayout;
    public ZYTitleBar titleBar;
    public ZYShadowBottomLinearLayout rootLayout;
    /**
     * Pre-fetched channel JSON from setDataJson; it is parsed only while the root view is first
     * built.
     */
    public String dataJson;
    public View errorView;
    public View authView;
    /**
     * Set when the user leaves for the auth web page, so that onResume does a full reload; cleared
     * on refresh and on each successful load.
     */
    public boolean needRefresh = false;
    public boolean showTitle;
    public boolean isBookshelf;
    /**
     * Starts true and is recomputed by checkAdStyle only when a non-empty item list arrives.
     */
    public boolean isTopAdStyle = true;
    public String channelId;
    public String channelName;
    public int position;
    public String parentChannelId;
    public ViewStub bottomViewStub;
    /**
     * Shared by every instance and guarded by the ChannelReloadListener.class monitor; each page
     * adds itself in registerChannelListener(true) and removes itself on destroy.
     */
    public static List<ChannelReloadListener> sListeners = new ArrayList<>();

    /**
     * Records a reload request made while no page was registered; the next registration consumes
     * it and reloads once.
     */
    public static boolean sPendingReload = false;
    public String prePageInfo;

    /**
     * The flag becomes true only when the first item's style is one of the three listed names. For
     * example, a first item styled "AD_STYLE_BIG_IMG" gives true, and a null or other style gives
     * false. A null or empty list leaves the previous value.
     */
    private void checkAdStyle(List<BaseStoreItemBean> items) {
        if (items != null && !items.isEmpty()) {
            BaseStoreItemBean first = items.get(0);
            isTopAdStyle = !TextUtils.isEmpty(first.mStyle) && (
                    first.mStyle.equals("AD_STYLE_TOP_IMAGE")
                            || first.mStyle.equals("AD_STYLE_BIG_IMG")
                            || first.mStyle.equals("SECTION_STYLE_CUSTOM_PD")
            );
        }
    }

    /**
     * Created once and then reused, so the same instance can later be removed from sListeners by
     * identity.
     */
    public ChannelReloadListener reloadListener;
    public boolean isPaused = false;
    /**
     * Exists only if new-user tasks were enabled when the view was built; otherwise
     * loadNewUserTasks does nothing.
     */
    public WelfareStatusLoader newUserHelper;
    public PositionListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetWrapper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, the existing rootView and widgets are reused and
        // only the presenter is re-pointed at this instance. All setup below runs only the first
        // time.
        if (rootView != null) {
            presenter.setView(this);
        } else {
            View createView = inflater.inflate(R.layout.store_homepage_page_layout, null);
            createView = wrapRootView(createView);
            rootView = createView;
            rootView.setBackgroundColor(APP.getColor(R.color.white));
            // The cast holds because createPresenter returns a StoreItemLoader.
            presenter = (StoreItemLoader) createPresenter();

            String type = "";
            if (getArguments() != null) {
                channelId = getArguments().getString(KEY_ID, "");
                channelName = getArguments().getString(KEY_NAME, "");
                position = getArguments().getInt(KEY_POSITION, 0);
                parentChannelId = getArguments().getString(KEY_CHANNEL_PARENT_ID, "");
                type = getArguments().getString(KEY_TYPE, "");
            }

            adapter = new StoreHomePageRVAdapter(getActivity(), handler, channelId, isBookshelf);
            if (getArguments() != null) {
                // The head offset is hidden by default when there is no NAV_DATA list or it has
                // exactly one entry. An explicit KEY_CHANNEL_IS_HIDE_HEAD_OFFSET overrides this:
                // with three tabs and no flag the result is false, and with the flag set to true
                // it is true.
                List<?> navData = (List<?>) getArguments().getSerializable("NAV_DATA");
                boolean hidden = navData == null || navData.size() == 1;
                boolean hideHeadOffset = getArguments().getBoolean(KEY_CHANNEL_IS_HIDE_HEAD_OFFSET, hidden);
                adapter.setHeadOffsetHidden(hideHeadOffset);
            }
            adapter.setVipEnabled(false);
            adapter.setChannelView(StoreChannelView.this);
            adapter.setFilterKey(channelName);
            PageEventParam params = new PageEventParam(type, channelId, "discover", position);
            adapter.setPageEventParam(params);

            rootLayout = (ZYShadowBottomLinearLayout) findViewById(R.id.store_homepage_root);
            titleBar = (ZYTitleBar) findViewById(R.id.home_title);
            showTitle = getArguments().getBoolean(KEY_TITLE, true);
            isBookshelf = getArguments().getBoolean(KEY_ISBOOKSHELF, false);
            refreshLayout = (SwipeRefreshLayout) findViewById(com.torbedor.read.storyroom.R.id.home_pull_loading);
            recyclerView = (RecyclerView) findViewById(R.id.home_page_recycleview);
            recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageCache(), true));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // totalDy subtracts each dy, so it tracks the negated scroll distance. Scrolling
                // down 120px and then up 20px reports -100. It is only updated and forwarded while
                // new-user tasks are enabled.
                private int totalDy = 0;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isNewUserTaskEnabled()) {
                        totalDy -= dy;
                        if (scrollListener != null) {
                            scrollListener.onPositionSelected(totalDy);
                        }
                    }
                }
            });
            recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            if (isNewUserTaskEnabled()) {
                newUserHelper = new WelfareStatusLoader();
            }
            // The count check keeps a second BookStoreDecoration from being stacked if this setup
            // ever runs on a RecyclerView that already has one.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new BookStoreDecoration(0, 64));
            }

            if (showTitle) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
                titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
                titleBar.adjustForStatusBar();
            } else {
                // With no title bar, the root background and bottom shadow are removed.
                rootView.setBackground(null);
                titleBar.setVisibility(View.GONE);
                rootLayout.hideShadow();
            }
            prePageInfo = getArguments().getString("PrePageInfo", "");
            bottomViewStub = (ViewStub) findViewById(R.id.comment_bottom_layout);

            // The spinner starts 60dp above the top and pulls down to 85dp, both converted to
            // pixels for the current screen density.
            refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(getContext(), 60), Util.dipToPixel(getContext(), 85));
            refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A manual pull clears any pending full reload, refreshes the new-user cards,
                    // and reloads the channel with loadSilently(channelId, true).
                    needRefresh = false;
                    loadNewUserTasks();
                    presenter.loadSilently(channelId, true);
                }
            });

            // When pre-fetched JSON parses, the adapter gets items before any network call, so
            // onViewCreated sees a non-empty adapter and skips the initial load. A parse failure
            // is ignored and leaves the adapter empty, so that load still happens.
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    JSONObject data = new JSONObject(dataJson);
                    List<BaseStoreItemBean> items = BookStoreJsonParser.parseItems(data);
                    checkAdStyle(items);
                    adapter.setItems(items);
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A null refreshLayout means the widgets were never set up, so nothing can be loaded or
        // shown.
        if (refreshLayout == null) {
            return;
        }
        if (rootView != null) {
            // The initial load runs only while the adapter has no items, so returning to a
            // populated page does not reload it. The channel id is re-read from the arguments
            // first.
            if (adapter.getItemCount() == 0) {
                if (getArguments() != null) {
                    channelId = getArguments().getString(KEY_ID);
                }
                loadNewUserTasks();
                presenter.loadWithParam(channelId, prePageInfo);
            }
        } else if (adapter.isItemsEmpty()) {
            loadNewUserTasks();
            presenter.loadWithParam(channelId, prePageInfo);
        }
        // The channel click event is logged each time the view is created, including recreations
        // that reuse the root view.
        BEvent.iEventClick("", "channel", "", channelId);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 121://下载进度更新
                // The task arrives as a Serializable in the message Bundle, and its percent is
                // truncated to an int: 57.9 becomes 57.
                TaskInfo downloadTask = (TaskInfo) msg.getData().getSerializable("downloadInfo");
                if (downloadTask != null) {
                    String path = downloadTask.filePath;
                    int progress = (int) downloadTask.percent;
                    updateDownloadProgress(path, progress);
                }
                break;
            case 122://下载完成
                // For this case the path travels in msg.obj instead of the Bundle, and progress is
                // forced to 100 so the item shows as complete.
                String filePath = (String) msg.obj;
                if (filePath != null) {
                    updateDownloadProgress(filePath, 100);
                }
                break;
            // The next two codes both refresh the new-user cards. 1000003 does a full load, which
            // can show the loading state, while 1000004 uses the silent reload. 1000005 only opens
            // the settings prompt.
            case 1000003:
                loadNewUserTasks();
                presenter.load(channelId);
                break;
            case 1000004:
                loadNewUserTasks();
                presenter.loadSilently(channelId, true);
                break;
            case 1000005:
                showSettingDialog();
                break;
            default:
                break;
        }
    }


    private void updateDownloadProgress(String filePath, int progress) {
        // The item view is found by its file-path tag and must also carry its DownloadAbleBean
        // under store_download_object_type. If no visible view matches, the update is dropped.
        // Only exactly 100 marks the bean complete.
        View tag = recyclerView.findViewWithTag(filePath);
        if (tag != null && tag.getTag(R.id.store_download_object_type) != null) {
            DownloadAbleBean entity = (DownloadAbleBean) tag.getTag(R.id.store_download_object_type);
            entity.mProgress = progress;
            entity.mIsComplete = progress == 100;
            ((BaseStoreItemView) tag).setProgress(entity.mProgress);
        }
    }

    /**
     * Called once from onCreateView. Its result is cast to StoreItemLoader there.
     */
    public BasePresenter createPresenter() {
        return new StoreItemLoader(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The teardown order releases the presenter's view reference and the adapter's
        // back-reference to this page, then removes this page's reload listener from the static
        // list so that list no longer holds it, then leaves the event bus.
        if (presenter != null) presenter.detach();
        if (adapter != null) {
            adapter.clearChannelView();
        }
        registerChannelListener(false);
        SetWrapper.unregister(this);
    }

    @Override
    public String getPageName() {
        return "StoreChannelView";
    }

    @Override
    public void onStoreStart() {
        // The refresh spinner is driven by the presenter: started here and stopped by the error,
        // message and retry callbacks.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onStoreError(final String url) {
        // The auth stub is inflated only once, because a ViewStub leaves the hierarchy after
        // inflation. The click listener is replaced on every call so it always opens the latest
        // URL.
        if (authView == null) {
            authView = ((ViewStub) findViewById(R.id.store_auth)).inflate();
        }
        authView.findViewById(R.id.tv_store_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needRefresh makes onResume reload the channel when the user comes back from the
                // web page.
                needRefresh = true;
                Online.openWebPage(URL.applyEnvAndParams(url), -1, null, false);
                showSettingDialog();
            }
        });
        refreshLayout.setRefreshing(false);
        // Clearing the items leaves the auth view as the only content, and any earlier error view
        // is hidden.
        adapter.setItems(null);
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStoreMessage(final String errCode) {
        refreshLayout.setRefreshing(false);
        // The list is hidden and the error view inflated from its stub on the first error only.
        // Its retry button, bound once, reloads through loadItems with the forcing flag set.
        recyclerView.setVisibility(View.INVISIBLE);
        if (errorView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.store_loading_error);
            errorView = stub.inflate();
            ((TextView) errorView.findViewById(R.id.online_error_btn_retry)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNewUserTasks();
                    presenter.loadItems(channelId, prePageInfo, true);
                }
            });
        }
        if (authView != null) {
            authView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        // The channel exposure is reported as not normal, together with the error code passed in.
        SensorDataReporter.statistics
                .trackEventPairs("channel_expose", "channel_id", channelId
                        , "channel_name", channelName, "is_normal_expose", false, "error_code", errCode);
    }

    @Override
    public void onStoreFinish() {
        // Each finished load also reloads the comment list. The comment bottom bar is inflated
        // from its stub on the first finish only, which also turns on the bottom shadow.
        getChannelLoader().loadCommentList();
        if (bottomLayout == null) {
            bottomLayout = (LinearLayout) bottomViewStub.inflate();
            rootLayout.setBottomShadowShow(true);
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The send-comment window opens only when requireLogin returns true for the
                    // current activity.
                    if (ActivityBadgeFlags.requireLogin(getActivity())) {
                        channelLoader.openSendCommentWindow();
                    }
                }
            });
        }
    }

    private void showSettingDialog() {
        // No prompt is shown when the app lock setting is enabled. Otherwise the dialog is posted
        // on the application handler to appear 2000ms later.
        if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
            return;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleMsgDialogUtil.showMsgSelectDialog(getActivity(),
                        APP.getString(R.string.tts_dlg_restmind_title),
                        APP.getString(R.string.store_to_setting_password),
                        R.array.store_to_setting, new Listener_CompoundChange() {
                            @Override
                            public void onCompoundChangeListener(View view, final CharSequence key, int which, Object value) {
                                // Only a Boolean true choice opens the settings screen with the
                                // slide-in transition. Any other value closes the dialog without
                                // action.
                                if (value instanceof Boolean) {
                                    boolean show = (boolean) value;
                                    if (show) {
                                        Intent i = new Intent(getActivity(), ActivitySettingAbroad.class);
                                        startActivityWithLog(getActivity(), i);
                                        Util.overridePendingTransition(getActivity(), R.anim.anim_slide_item_in, R.anim.anim_slide_item_out);
                                    }
                                }
                            }
                        });
            }
        }, 2000);
    }

    public static void startActivityWithLog(Activity activity, Intent intent) {
        // The call is logged before the null check, so a null intent is still logged but never
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onStoreItemsLoaded(List<BaseStoreItemBean> items) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        needRefresh = false;
        recyclerView.setVisibility(View.VISIBLE);
        checkAdStyle(items);
        // 去除errorView
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (authView != null) {
            authView.setVisibility(View.GONE);
        }
        // 增加韩国描述底栏
        appendKoreanDesc(items);
        adapter.setItems(items);

        // isNoRecommendData already includes isRefreshByUserTags, so the combined check equals
        // isNoRecommendData. The flag is cleared before navigating, so the jump to the user's
        // selected tags happens once per flagged refresh.
        boolean isRefreshByUserTags = AppPrefs.INSTANCE.getBoolean("IS_REFRESH_BY_USER_TAGS", false);
        boolean isNoRecommendData = isRefreshByUserTags && AppPrefs.INSTANCE.getBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", false);
        //用户标签无推荐数据时，按所选标签跳转
        if (isRefreshByUserTags && isNoRecommendData) {
            AppPrefs.INSTANCE.putBoolean("IS_REFRESH_BY_USER_TAGS", false);
            BaseEntity baseEntity = new BaseEntity();
            baseEntity.text = AppPrefs.INSTANCE.getString("USER_SELECTED_TAGS", "");
            BookStoreNavigator.dispatchItemClick(channelId, "tag", baseEntity);
        }

    }

    private void appendKoreanDesc(List<BaseStoreItemBean> items) {
        // The footer is added only for language tags starting with "ko-" and only to a non-empty
        // list. The last-item check prevents duplicates when the same list comes back: [A, B]
        // becomes [A, B, KR_DESC], and a second pass leaves it unchanged.
        if (LanguageManager.detectAppLanguage().startsWith("ko-")) {
            if (items != null && !items.isEmpty()) {
                BaseStoreItemBean item = items.get(items.size() - 1);
                if (!"STYLE_KR_DESC".equals(item.mStyle)) {
                    BaseStoreItemBean entity = new BaseStoreItemBean();
                    entity.mStyle = "STYLE_KR_DESC";
                    items.add(entity);
                }
            }
        }
    }

    @Override
    public void onStoreRetry() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCommentError() {
    }

    @Override
    public void onCommentLoaded(final CommentBean comment) {
        // Comment callbacks post their list edits to the application handler and check
        // isUiDestroyed before touching the adapter.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                if (comment == null || adapter == null || adapter.getVisibleItems() == null) {
                    return;
                }
                // The new comment is inserted at the index of the first "comment_item" entry,
                // pushing the old one down. If there is no such entry, nothing is added or
                // redrawn.
                List<BaseStoreItemBean> items = adapter.getVisibleItems();
                for (int i = 0; i < items.size(); i++) {
                    BaseStoreItemBean item = items.get(i);
                    if ("comment_item".equals(item.mStyle)) {
                        items.add(i, new StoreCommentTypeBean(comment));
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onCommentTypesLoaded(final boolean agree, final boolean refresh, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (types == null || types.size() == 0 || adapter == null || adapter.getVisibleItems() == null) {
                    return;
                }
                // Conversion happens before the list edit. A refresh keeps existing comment rows
                // and adds the new ones, while a non-refresh load first removes every
                // "comment_item" row so the new page replaces it.
                List<StoreCommentTypeBean> typesList = convertComments(types);
                List<BaseStoreItemBean> items = adapter.getVisibleItems();
                if (items == null) {
                    items = new ArrayList<>();
                }
                if (!refresh) {
                    try {
                        if (items.size() > 0) {
                            Iterator<BaseStoreItemBean> iterator = items.iterator();
                            while (iterator.hasNext()) {
                                BaseStoreItemBean next = iterator.next();
                                if ("comment_item".equals(next.mStyle)) {
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // New rows go right after the first "comment" header. For example, [banner,
                // comment, item, item] on a non-refresh load becomes [banner, comment, new1,
                // new2]. Without a header the rows are dropped, but the adapter is still notified.
                for (int i = 0; i < items.size(); i++) {
                    BaseStoreItemBean item = items.get(i);
                    if (item.mStyle.equals("comment")) {
                        items.addAll(i + 1, typesList);
                        break;
                    }
                }
                if (isUiDestroyed()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps each type code to the matching wrapper: 0 is a comment, 1 a reply, 2 a "more replies"
     * row. Entries with any other code are skipped, so the result can be shorter than the input.
     */
    private List<StoreCommentTypeBean> convertComments(List<CommentTypeBean> types) {
        List<StoreCommentTypeBean> items = new ArrayList<>(types.size());
        for (int i = 0; i < types.size(); i++) {
            CommentTypeBean commentTypeBean = types.get(i);
            if (commentTypeBean.mType == 0) {
                items.add(new StoreCommentTypeBean(commentTypeBean.mCommentBean));
            } else if (commentTypeBean.mType == 1) {
                items.add(new StoreCommentTypeBean(commentTypeBean.mCommentReplyBean));
            } else if (commentTypeBean.mType == 2) {
                items.add(new StoreCommentTypeBean(commentTypeBean.mCommentMoreReplyBean));
            }
        }
        return items;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is never reset in this class, so after the first pause every resume reloads the
        // new-user cards.
        isPaused = true;
        if (adapter != null) {
            adapter.stopBanners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            loadNewUserTasks();
        }
        // Set by onStoreError when the user went to the auth page; a full load brings the channel
        // back.
        if (needRefresh) {
            presenter.load(channelId);
        }
        if (adapter != null) {
            // The adapter is told the parent page's key, or an empty string when there is no
            // parent.
            adapter.setCurrentPageKey(getParentBase() != null ? getParentBase().getPageKey() : "");
        }
    }

    @Override
    public void onVisibilityChanged(boolean isLoading) {
        if (adapter != null) {
            // Becoming visible refreshes the new-user cards and page key. Becoming hidden stops
            // the banners, as onPause does.
            if (isLoading) {
                loadNewUserTasks();
                adapter.setVipEnabled(false);
                adapter.setCurrentPageKey(getParentBase() != null ? getParentBase().getPageKey() : "");
            } else {
                adapter.stopBanners();
            }
        }
    }


    @Override
    public void onCommentPosted(String replyId, int type) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Passing true creates the listener on first use, adds it to the shared list under the class
     * lock, and runs any pending reload once. Passing false removes it and drops the reference so
     * a later add creates a new one.
     */
    public void registerChannelListener(boolean add) {
        if (add) {
            if (reloadListener == null) {
                reloadListener = new ChannelReloadListener() {
                    @Override
                    public void onReload() {
                        if (presenter != null) {
                            loadNewUserTasks();
                            presenter.loadSilently(channelId, true);
                        }
                    }
                };
            }
            synchronized (ChannelReloadListener.class) {
                sListeners.add(reloadListener);
            }
            if (sPendingReload) {
                sPendingReload = false;
                if (presenter != null) {
                    loadNewUserTasks();
                    presenter.loadSilently(channelId, true);
                }
            }
        } else if (reloadListener != null) {
            synchronized (ChannelReloadListener.class) {
                sListeners.remove(reloadListener);
            }
            reloadListener = null;
        }
    }

    /**
     * Created on first use with the channelId known at that moment and a page size of 5; later
     * calls return the same loader.
     */
    public BookDetailCommentPresenter getChannelLoader() {
        if (channelLoader == null) {
            channelLoader = new BookDetailCommentPresenter(StoreChannelView.this, channelId);
            channelLoader.setChannel("channel");
            channelLoader.setPageSize(5);
        }
        return channelLoader;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * With no registered pages the request is saved in sPendingReload for the next registration.
     * Otherwise each listener is called synchronously while the lock is held.
     */
    public static void notifyChannelListeners() {
        synchronized (ChannelReloadListener.class) {
            if (sListeners.size() == 0) {
                sPendingReload = true;
                return;
            }
            for (ChannelReloadListener listener : sListeners) {
                listener.onReload();
            }
        }
    }

    @Override
    public void onCommentCountLoaded(final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                try {
                    // Looks at the row after position. Only a StoreCommentTypeBean with a "more
                    // replies" part gets its loading flag cleared. A missing row, other type, or
                    // any exception leaves the list as it is.
                    if (position + 1 < adapter.getVisibleItems().size()) {
                        BaseStoreItemBean bean = adapter.getVisibleItems().get(position + 1);
                        if (!(bean instanceof StoreCommentTypeBean)) {
                            return;
                        }
                        CommentMoreReplyBean moreBean = ((StoreCommentTypeBean) bean).mCommentMoreReplyBean;
                        if (moreBean == null) {
                            return;
                        }
                        moreBean.isLoadingMore = false;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
            }
        });

    }

    @Override
    public void onReplyLoaded(final CommentReplyBean reply, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                if (reply == null || adapter == null || adapter.getVisibleItems() == null) {
                    return;
                }
                List<BaseStoreItemBean> items = adapter.getVisibleItems();
                // The reply is inserted right after the row at position, shifting later rows down.
                items.add(position + 1, new StoreCommentTypeBean(reply));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onReplyPosted(String replyId, final int position) {
        APP.hideProgressDialog();
        // The row at position is marked deleted according to its style, as a comment or as a
        // reply, and the list is redrawn. Rows that are not StoreCommentTypeBean are left
        // unchanged.
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                BaseStoreItemBean bean = adapter.getVisibleItems().get(position);
                if (!(bean instanceof StoreCommentTypeBean)) {
                    return;
                }
                StoreCommentTypeBean typeBean = (StoreCommentTypeBean) bean;
                if ("comment_item".equals(typeBean.mStyle)) {
                    typeBean.mCommentBean.mStatus = "delete";
                } else if ("comment_item_reply".equals(typeBean.mStyle)) {
                    typeBean.mCommentReplyBean.status = "delete";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMoreRepliesLoaded(final int position, final CommentMoreReplyBean moreReplyBean, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                // The "more replies" row after position first takes the paging state of the new
                // result. The new rows are then inserted at position + 1, ahead of it. With
                // position 4 and two replies, they land at 5 and 6 and the "more" row moves to 7.
                if (position + 1 < adapter.getVisibleItems().size()) {
                    StoreCommentTypeBean itemBean = ((StoreCommentTypeBean) adapter.getVisibleItems().get(position + 1));
                    CommentMoreReplyBean bean = itemBean.mCommentMoreReplyBean;
                    if (bean != null && moreReplyBean != null) {
                        bean.isLoadingMore = moreReplyBean.isLoadingMore;
                        bean.page = moreReplyBean.page;
                        bean.pageCount = moreReplyBean.pageCount;
                    }
                }
                if (types != null && types.size() > 0) {
                    adapter.getVisibleItems().addAll(position + 1, convertComments(types));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCommentDeleted(int position) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.startSearch(getActivity());
            BEvent.umEvent("channel_operation", UmengEvents.toEventMap("operation", "click_search"));
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only once the comment bar exists. The windows with ids 900000012
        // and 900000014 are dismissed in that order, one per press, and the press is consumed.
        // Otherwise it falls through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && bottomLayout != null) {
            if (windowControl != null && windowControl.isShowing(900000012)) {
                windowControl.dissmiss(900000012);
                return true;
            }
            if (windowControl != null && windowControl.isShowing(900000014)) {
                windowControl.dissmiss(900000014);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ChannelReloadListener {
        void onReload();
    }


    /**
     * Only takes effect if called before the first onCreateView, the only place dataJson is
     * parsed.
     */
    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    @Subscribe
    public void onEventChannelChanged(EventHomeChannelChanged event) {
        if (adapter != null) {
            // Forwards the newly selected channel id so the adapter can update its banners.
            adapter.updateBanners(event.getChannelId());
        }
    }

    @Subscribe
    public void refreshNewUserData(EventNewUserRefreshData event) {
        if (event != null) {
            loadNewUserTasks();
        }
    }
    /**
     * New-user cards apply only to a guest who is not VIP and only on the first channel tab
     * (position 0).
     */
    private boolean isNewUserTaskEnabled() {
        return !APP.isLogin() && !APP.isVip() && position == 0;
    }

    private void loadNewUserTasks() {
        if (isNewUserTaskEnabled()) {
            // The check runs again at call time, but the helper exists only if it was enabled when
            // the view was built. Each available reward adds its card, and a "no welfare" answer
            // clears the adapter's pending items; every branch redraws the list.
            if (newUserHelper != null) {
                newUserHelper.loadWelfare(new WelfareStatusLoader.WelfareStatusCallback() {
                    @Override
                    public void onSignAvailable(@NonNull SignTotal signInfo) {
                        NewUserSignBean signBean = NewUserSignBean.build(signInfo, 0);
                        adapter.addItem(signBean, true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReadTaskAvailable(@NonNull ReadTaskList readTaskList) {
                        NewUserReadTaskBean itemBean = NewUserReadTaskBean.build(readTaskList, 0);
                        adapter.addItem(itemBean, true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoWelfare() {
                        adapter.clearPendingItems();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The listener gets the accumulated offset from the scroll listener in onCreateView, and only
     * while new-user tasks are enabled.
     */
    public void setScrollListener(PositionListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
