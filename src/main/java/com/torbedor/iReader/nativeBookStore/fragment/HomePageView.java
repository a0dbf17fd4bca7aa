/*
 * Builds the book-store home screen: a tab strip over a ViewPager of channel pages, plus floating
 * entries for the welfare voucher, recharge, VIP price, cash invite card, the limit and retain
 * countdown balls, and an operations float image. A ChannelPresenter created in onCreate loads
 * channels and reports back through the HomePageCallback methods (onHomeLoading, onHomeRetry,
 * onHomePageLoaded, onTabsLoaded), which build a fresh HomePagerAdapter and page-change listener
 * for each load. Activity info fetched with Retrofit is kept in commonInfo. ActivityBadgeFlags
 * turns it into a bit mask, tested in the order 0x4 invite, 0x2 recharge, 0x1 retain, which picks
 * the single ball to show. The operations float appears only while neither ball is visible.
 * EventBus subscriptions, live from onCreate to onDestroy, trigger refetches, and visibility
 * changes are passed down to cached child pages and drive analytics.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.floatingbar.FloatingBarContinueRead;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.search.model.SearchWordAggregation;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.PagedChannelFragment;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventBookShelfHideRetainFloat;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventHomePageHideRetainFloat;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventJumpToFbChannel;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserHasSignData;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.opt.activity.model.SignEnter;
import com.torbedor.read.kt.statistic.model.BookPageEnterClickEventModel;
import com.torbedor.read.kt.statistic.model.BookPageEnterShowEventModel;
import com.torbedor.read.kt.statistic.model.ClickFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ClickGearLimitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallClickEventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallShowEventModel;
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel;
import com.torbedor.read.kt.statistic.model.ShowFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ShowGearLImitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ShowInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;

import app.bookstore.RechargeLauncher;
import app.bookstore.ActivityBadgeFlags;
import app.bookstore.AlphaAnimHelper;

import popup.PopupManager;

import backup.UrlRouter;

import app.eventbus.SetWrapper;

import app.kit.ConfigSwitch;

import app.util.StringUtils;

import floatviewandbanner.FloatViewAndBannerManager;

import app.vip.VipSubscribeManager;

import app.store.callback.PositionListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.SensorDataReporter;
import app.analytics2.BindStatusChecker;
import app.analytics2.DeepLinkListenerRegistry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.abtest.CommonConfigManager;

import api.NewSignRepository;
import api.ActivityRepository;
import api.RetainRepository;
import api.NewUserRechargeManager;

import app.store.view.HomePageCallback;

import app.statistic.PageEventTracker;

import bookstore2.ChannelPresenter;

import app.util3.TabLayoutUtils;

/**
 * One onClick serves every view registered with setOnClickListener(this) and dispatches on the
 * view id. The HomePageCallback methods are the presenter's way of pushing load states and channel
 * data into this fragment.
 */
public class HomePageView extends BookStoreFragmentBase implements HomePageCallback, View.OnClickListener {

    private static final String TAG = "HomePageView";

    /**
     * Checked in onActivityResult. An OK result with this code carries a "sort_data" list that
     * replaces the presenter's channels.
     */
    private static final int SORT_REQUEST_CODE = 1;
    private ChannelPresenter channelManager;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced by a new adapter on every onHomePageLoaded and null before the first load, so the
     * methods that read it check for null first.
     */
    private HomePagerAdapter pagerAdapter;
    private FloatingActionButton chatFab;
    private ViewGroup loadingProgress;
    /**
     * Read from the fragment arguments. Channels whose key starts with this text are selected
     * after a load.
     */
    private String tabPosition;

    /**
     * Index the pager is moved to after a load. It is captured from the pager before each reload
     * and can be overwritten by selectJumpTab. refreshCurrentTab reports this stored index, not
     * the pager's live item.
     */
    private int currentTabIndex = 0;
    /**
     * Tab type to jump to after a load. It is "fb_ads" when the fb ads switch and config flag ask
     * for it, otherwise it is reset in onTabsLoaded.
     */
    private String jumpTabKey = "";

    private View errorView;
    private TextView searchText;
    /**
     * Suggested search term from requestSearchWords. It stays null until a response carries one,
     * and the search click reads it only for analytics.
     */
    private ActivityWordEntry searchSuggestEntry;
    private LinearLayoutCompat newbieLayout = null;
    private FrameLayout homepageLayout = null;
    private FrameLayout retainFloatLayout = null;
    private ImageView retainFloatCloseView = null;
    private TextView retainFloatText = null;
    private TextView retainFloatCountdownText = null;
    private FrameLayout limitFloatLayout = null;
    private ImageView limitFloatCloseView = null;
    private TextView limitFloatTopText = null;
    private TextView limitFloatCountdownText = null;
    private ImageView limitBallBgView = null;
    private ImageView limitFloatTagView = null;
    private FloatingBarContinueRead floatingBar;
    /**
     * Kept so the next onTabsLoaded can remove it before adding its own. Without that, every
     * reload would stack another listener on the same ViewPager and each page change would be
     * reported several times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    private AtomicBoolean pendingLoad = new AtomicBoolean(false);
    /**
     * Prize behind the retain ball. It is set by updateLimitFloat, showInviteStayBall and
     * requestRetainPrize. The retain ball's click and close handlers read its ids for analytics
     * and as the recharge source task id.
     */
    private ReceivePrize retainPrize = null;
    /**
     * One timer shared by the limit ball and the retain ball. startCountDown cancels whatever it
     * holds before starting a new one, so at most one ball countdown runs at a time.
     */
    private CountDownTimer retainCountDownTimer = null;

    /**
     * Last activity info received. It is set to null after an empty or failed fetch, so readers
     * other than the limit-ball click handlers check it first.
     */
    private ActivityCommonInfo commonInfo = null;

    private ViewGroup cashInviteeLayout;
    private ImageView inviteCloseView;
    private TextView cashInviteTitleText;
    private TextView cashValidDateText;
    private TextView cashInviteClaimText;
    /**
     * Separate from retainCountDownTimer, so the cash invite card's countdown runs alongside a
     * ball countdown.
     */
    private CountDownTimer inviteCountDownTimer;

    private ViewGroup vipEnterLayout;
    private TextView vipPriceText;

    private RelativeLayout welfareEnterLayout;
    private TextView voucherEnterText;

    private @Nullable
    ImageWithDelete floatImageView;

    private boolean isBookShelfStore;

    private LinearLayout newUserTopShadow;
    /**
     * Last value from EventNewUserHasSignData. The top shadow is shown only when this is true and
     * page 0 is selected.
     */
    private boolean hasSignData = false;
    /**
     * Analytics context for the welfare entry events. It takes the first tab's key after a load
     * and the selected tab's id on each page change.
     */
    private String channelKey = "";
    private String channelName = "";
    /**
     * Set in onPause. onResume uses it to tell a return from a pause apart from the first resume.
     */
    private boolean paused = false;
    private View maskView;
    /**
     * Raised by a successful EventPayResult and consumed by checkRechargeDialog the next time this
     * page is visible.
     */
    private boolean needRechargeCheck = false;
    /**
     * Starts empty, so the first unforced trace of any operation id is reported.
     */
    private String lastOperationId = ""; // 缓存浮层弹窗operation_id

    // 状态变化时重新加载频道
    private BindStatusChecker accountListener = new BindStatusChecker() {
        @Override
        public void onStatusChanged(@Nullable String value) {
            if (channelManager != null) {
                channelManager.loadChannels(true);
            }
        }
    };


    /**
     * Creates the fragment with no arguments, so onCreateView reads no isBookShelfStore or
     * tabPosition from it.
     */
    public static HomePageView newInstance() {
        return new HomePageView();
    }

    /**
     * The presenter and the EventBus and deep-link registrations are made here and not in
     * onCreateView. They last for the fragment's whole life, across view recreations, and are
     * undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelManager = new ChannelPresenter(this);
        channelManager.setTabIndex(1);
        SetWrapper.register(this);
        DeepLinkListenerRegistry.INSTANCE.addListener(accountListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused. A View can have only one parent and addView
        // throws when it already has one, so the cached root is detached from its old container
        // before being returned again.
        if (rootView != null) {
            ViewParent p = rootView.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        } else {
            // Everything below runs only on the first inflation. Arguments, view lookups, click
            // wiring and the initial entry state are set up once per fragment instance.
            Bundle bundle = getArguments();
            if (null != bundle) {
                isBookShelfStore = bundle.getBoolean("isBookShelfStore", false);
                tabPosition = bundle.getString("tabPosition");
            }
            rootView = wrapRootView(inflater.inflate(R.layout.store_homepage_layout, container, false));
            searchText = rootView.findViewById(R.id.tv_search);
            searchText.setOnClickListener(this);
            chatFab = findView(R.id.store_chat_write_fab);
            // The fab's tag marks whether the chatstory page owns it: onPageSelected sets 1 when a
            // chatstory tab is selected and null otherwise. It starts hidden.
            chatFab.setTag(null);
            chatFab.setOnClickListener(this);
            chatFab.hide();
            floatImageView = findView(R.id.float_image_view_id);
            tabLayout = findView(R.id.home_tab);
            viewPager = findView(R.id.home_viewpager);
            loadingProgress = findView(R.id.home_loading_progress);
            newbieLayout = findView(R.id.newbie_id);
            homepageLayout = findView(R.id.homepage_layout);
            findView(R.id.newbie_id).setOnClickListener(this);
            retainFloatLayout = findView(R.id.layout_retain_float_view);
            retainFloatCloseView = findView(R.id.iv_retain_float_close);
            retainFloatText = findView(R.id.iv_retain_float_text);
            retainFloatCountdownText = findView(R.id.iv_retain_float_countdown);
            retainFloatCloseView.setOnClickListener(this);
            retainFloatLayout.setOnClickListener(this);
            limitFloatLayout = findView(R.id.layout_limit_float_view);
            limitFloatCloseView = findView(R.id.iv_float_limit_close);
            limitFloatTopText = findView(R.id.tv_limit_float_text_top);
            limitFloatCountdownText = findView(R.id.iv_limit_float_countdown);
            limitBallBgView = findView(R.id.iv_limit_ball_bg);
            limitFloatTagView = findView(R.id.iv_float_limit_tag);
            newUserTopShadow = findView(R.id.new_user_top_shadow);
            voucherEnterText = findView(R.id.tv_enter_voucher);
            welfareEnterLayout = findView(R.id.layout_welfare_enter);
            vipEnterLayout = findView(R.id.rl_store_vip_enter);
            vipPriceText = findView(R.id.tv_store_vip_price);
            limitFloatCloseView.setOnClickListener(this);
            limitFloatLayout.setOnClickListener(this);
            cashInviteeLayout = findView(R.id.cl_cash_invitee_floating_view);
            inviteCloseView = findView(R.id.iv_float_invite_close);
            cashInviteTitleText = findView(R.id.tv_float_cash_invite_title);
            cashValidDateText = findView(R.id.tv_cash_valid_date);
            cashInviteClaimText = findView(R.id.tv_cash_invite_claim);
            cashInviteeLayout.setOnClickListener(this);
            inviteCloseView.setOnClickListener(this);

            // There are three entry states. With welfare disabled, every entry is hidden. A VIP
            // user gets only the VIP price entry, once subscription info allows it. Anyone else
            // gets the newbie and welfare entries.
            if (APP.isWelfareDisabled()) {
                // hide all entry when control disabled
                welfareEnterLayout.setVisibility(View.GONE);
                newbieLayout.setVisibility(View.GONE);
                vipEnterLayout.setVisibility(View.GONE);
            } else {
                if (APP.isVipUser()) {
                    welfareEnterLayout.setVisibility(View.GONE);
                    newbieLayout.setVisibility(View.GONE);
                    vipEnterLayout.setVisibility(View.GONE);
                    vipEnterLayout.setOnClickListener(this);
                    // Cached subscription info is applied at once, and the listener below covers
                    // later changes. The listener is added only on first inflation, so there is
                    // one per fragment instance.
                    if (VipSubscribeManager.INSTANCE.getVipSubscribeInfo() != null) {
                        updateVipEnter(VipSubscribeManager.INSTANCE.getVipSubscribeInfo());
                    }
                    VipSubscribeManager.INSTANCE.addListener(new VipSubscribeManager.VipSubscribeListener() {
                        @Override
                        public void onVipSubscribeChanged(@Nullable VipSubscribeInfo info) {
                            updateVipEnter(info);
                        }
                    });
                } else {
                    vipEnterLayout.setVisibility(View.GONE);
                    refreshNewbieState();
                    setupWelfareEntry();
                }
            }

            // Fetched once per inflation. Later refreshes come from the task, retain and
            // user-switch events and from countdown timers finishing.
            requestActivityInfo();

        }
        return rootView;
    }

    /**
     * The VIP entry is visible only when the user is unsubscribed and the entry text is not blank.
     * For example, an unsubscribed user with text "$4.99" sees the entry with that price and
     * triggers a show report, while a subscribed user or null info hides it. The isUnavailable
     * check guards the listener path, which can fire when the view is not usable.
     */
    private void updateVipEnter(@Nullable VipSubscribeInfo vipSubscribeInfo) {
        if (isUnavailable()) {
            return;
        }
        if (vipSubscribeInfo != null) {
            String vipEnterText = vipSubscribeInfo.getVipEnterText();
            int showVipContent = vipSubscribeInfo.isUnsubscribed() && !StringUtils.isBlank(vipEnterText) ? View.VISIBLE : View.GONE;
            vipEnterLayout.setVisibility(showVipContent);
            if (showVipContent == View.VISIBLE) {
                vipPriceText.setText(vipEnterText);
                VipSubscribeManager.INSTANCE.reportGetVipContent(1, vipEnterText);
            }
        } else {
            vipEnterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the welfare entry's click and resets the entries: the newbie entry is shown for
     * non-VIP users and the welfare entry is hidden. The sign-in data is then requested after a
     * delay, and the response decides whether the welfare entry replaces the newbie entry. It is
     * also called again on a user switch.
     */
    public void setupWelfareEntry() {
        welfareEnterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageEventTracker.handleEvent(new WelfareHomeEventModel());
                // The event content is the reward label followed by the current voucher text, for
                // example the label plus "+5".
                String evt_content = APP.getString(R.string.label_earn_rewards) + voucherEnterText.getText();
                PageEventTracker.handleEvent(new BookPageEnterClickEventModel(channelKey, evt_content, channelName));
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivity(intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        if (APP.isVipUser()) {
            newbieLayout.setVisibility(View.GONE);
        } else {
            newbieLayout.setVisibility(View.VISIBLE);
        }
        welfareEnterLayout.setVisibility(View.GONE);
        NewSignRepository signRepository = new NewSignRepository();
        int welfare_delay_time = 0;
        // Only the very first call in the app's stored preferences waits 3000 ms; every later call
        // requests immediately. The flag is written before the request runs, so a failed first
        // request does not earn a second delay.
        if (!SPHelperTemp.getInstance().getBoolean("key_user_is_first_welfare", false)) {
            welfare_delay_time = 3000;
            SPHelperTemp.getInstance().setBoolean("key_user_is_first_welfare", true);
        }
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                signRepository.fetchSignEnterForDay(2).enqueue(new Callback<Result<SignEnter>>() {
                    @Override
                    public void onResponse(Call<Result<SignEnter>> call, Response<Result<SignEnter>> response) {
                        // Three outcomes. A voucher count above zero shows the welfare entry with
                        // "+N" and hides the newbie entry. A count of zero or below, an empty body
                        // or a failure hides the welfare entry and shows the newbie entry to
                        // non-VIP users.
                        if (response != null && response.body() != null && response.body().body != null) {
                            int voucherNum = response.body().body.getTap_info().getTap();
                            if (voucherNum > 0) {
                                welfareEnterLayout.setVisibility(View.VISIBLE);
                                // For example, a tap count of 5 sets the voucher text to "+5".
                                // That text is then reused in the show event and in the click and
                                // unhide events.
                                voucherEnterText.setText("+" + response.body().body.getTap_info().getTap());
                                voucherEnterText.setVisibility(View.VISIBLE);
                                newbieLayout.setVisibility(View.GONE);
                                String evt_content = APP.getString(R.string.label_earn_rewards) + voucherEnterText.getText();
                                PageEventTracker.handleEvent(new BookPageEnterShowEventModel(channelKey, evt_content, channelName));
                            } else {
                                voucherEnterText.setVisibility(View.GONE);
                                welfareEnterLayout.setVisibility(View.GONE);
                                if (APP.isVipUser()) {
                                    newbieLayout.setVisibility(View.GONE);
                                } else {
                                    newbieLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            welfareEnterLayout.setVisibility(View.GONE);
                            if (APP.isVipUser()) {
                                newbieLayout.setVisibility(View.GONE);
                            } else {
                                newbieLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<SignEnter>> call, Throwable t) {
                        welfareEnterLayout.setVisibility(View.GONE);
                        if (APP.isVipUser()) {
                            newbieLayout.setVisibility(View.GONE);
                        } else {
                            newbieLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, welfare_delay_time);

    }

    /**
     * When the root view exists, channels load without forcing. Otherwise the loading spinner is
     * shown through onHomeRetry. Search words are re-requested on every view creation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (rootView != null) {
            channelManager.loadChannels(false);
        } else {
            pendingLoad.set(true);
            onHomeRetry();
        }
        requestSearchWords();
        // The continue-reading bar follows this fragment's lifecycle through the observer. The
        // fragment keeps its root view, so one bar and observer serve every view creation.
        if (floatingBar == null) {
            floatingBar = new FloatingBarContinueRead(homepageLayout);
            getLifecycle().addObserver(floatingBar);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both countdown timers are cancelled so their ticks and finish callbacks stop touching views
     * and firing requests after the fragment is gone. Unregistering from EventBus matches the
     * register in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SetWrapper.unregister(this);
        if (retainCountDownTimer != null) {
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        cancelInviteCountDown();
        DeepLinkListenerRegistry.INSTANCE.removeListener(accountListener);
    }

    /**
     * Re-evaluates the operations float with the fragment's current visibility, without forcing a
     * repeat analytics report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        if (floatImageView != null) {
            updateFloatVisibility(isVisible(), false);
        }
    }

    /**
     * Hides the float only when its default tag holds an Integer equal to the removed id. Any
     * other tag, including none, leaves it alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (floatImageView != null) {
            Object fv = floatImageView.getTag();
            if (fv instanceof Integer) {
                int id = (int) fv;
                if (event.getId() == id) {
                    floatImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpToFbChannel(EventJumpToFbChannel event) {
        jumpToFbChannel();
    }

    /**
     * Waits for the delay the event carries, or 5000 ms when the event is null, then refetches
     * activity info so the balls reflect the completed task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTaskLimit(EventCompleteTaskLimit eventCompleteTask) {
        int delayMillis = 5000;
        if (null != eventCompleteTask) {
            delayMillis = eventCompleteTask.getDelay();
        }
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestActivityInfo();
            }
        }, delayMillis);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTask(EventCompleteTask eventCompleteTask) {
        requestActivityInfo();
    }

    /**
     * The shadow is shown only while page 0 is selected. Any other page, or no sign data, hides
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventNewUserShowSignView(EventNewUserHasSignData eventHasSignData) {
        this.hasSignData = eventHasSignData.getHasSignData();
        if (this.hasSignData && newUserTopShadow != null && viewPager.getCurrentItem() == 0) {
            newUserTopShadow.setVisibility(View.VISIBLE);
        } else {
            newUserTopShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless fb ads are enabled. It selects the first tab whose type is "fb_ads". If
     * no tab matches, the pager moves to whatever currentTabIndex already held. The config flag is
     * cleared so the next onTabsLoaded does not jump again.
     */
    private void jumpToFbChannel() {
        if (!APP.fbAdsEnabled) {
            return;
        }
        jumpTabKey = "fb_ads";
        if (pagerAdapter != null) {
            selectJumpTab(pagerAdapter.getTabs());
            viewPager.setCurrentItem(currentTabIndex);
        }
        CommonConfigManager.INSTANCE.setFbPage(false);
    }

    private void hideMaskView() {
        if (isUnavailable()) {
            return;
        }
        AlphaAnimHelper.fadeIn(maskView, 1.0F, 0.0F, 150, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Only non-VIP users see the newbie entry, so only they get its label and icon refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        if (!APP.isVipUser()) {
            refreshNewbieState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBookShelfHideRetainFloat(EventBookShelfHideRetainFloat event) {
        requestActivityInfo();
    }

    /**
     * Hides the retain ball and restores the float image unless the limit ball is showing. After 6
     * s, requestRetainPrize is called and may bring the retain ball back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        LOG.E("retain", "homeViewPage EventBookShelfHideRetainFloat");
        retainFloatLayout.setVisibility(View.GONE);
        if (floatImageView != null && limitFloatLayout.getVisibility() != View.VISIBLE) {
            floatImageView.setVisibility(View.VISIBLE);
        }
        APP.postDelayed(() -> requestRetainPrize(), 6000L);
    }

    /**
     * A user switch hides the new-user shadow, refetches activity info, and rebuilds the welfare
     * entry unless welfare is disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetainSwitchUser(EventRetainSwitchUser eventRetain) {
        if (newUserTopShadow != null) {
            newUserTopShadow.setVisibility(View.GONE);
        }
        requestActivityInfo();
        if (!APP.isWelfareDisabled()) {
            setupWelfareEntry();
        }
    }

    /**
     * Builds the analytics page name from the selected tab: a category tab gives
     * "ChannelPage_Category", and any other tab gives "ChannelPage_" plus its id, so id "12" gives
     * "ChannelPage_12". TAG is returned when nothing is loaded or the pager index is past the tab
     * list.
     */
    @Override
    public String getPageName() {
        if (null == pagerAdapter || null == pagerAdapter.getTabs() || null == viewPager) {
            return TAG;
        }
        int pos = viewPager.getCurrentItem();
        if (pos >= pagerAdapter.getTabs().size()) {
            return TAG;
        }
        StoreTabBean tab = pagerAdapter.getTabs().get(pos);
        if ("category".equals(tab.getType())) {
            return "ChannelPage_Category";
        }

        return "ChannelPage_" + tab.getId();
    }

    /**
     * Sends a page-enter report for currentTabIndex. It does nothing while no tabs are loaded or
     * the index is out of range.
     */
    private void refreshCurrentTab() {
        if (null == pagerAdapter || null == pagerAdapter.getTabs() || pagerAdapter.getTabs().size() <= currentTabIndex) {
            return;
        }
        StoreTabBean tab = pagerAdapter.getTabs().get(currentTabIndex);
        if (null != tab) {
            reportPageEnter(tab.getId(), tab.getName(), currentTabIndex);

        }

    }

    @Override
    public void onClick(View v) {
        long subtraction = 0;

        if (Util.doubleClickFilter(subtraction)) {
            return;
        }

        // Opens search and, when a suggested term is shown, reports its click. The actId comes
        // from the link's "actId" query parameter: a link with actId=77 gives "77", a link without
        // it gives null, and a blank link gives "none".
        if (v.getId() == R.id.tv_search) {
            String channelId = channelManager.getChannelKey(viewPager.getCurrentItem());
            String from = "search_" + channelId;
            BEvent.firebaseEvent("fiction_click", "search");

            PluginFactory.startSearch(getActivity(), "书城");
            if (null != searchSuggestEntry) {
                String url = searchSuggestEntry.getLinkUrl();
                String actId;
                if (StringUtils.isBlank(url)) {
                    actId = "none";
                } else {
                    Uri uri = Uri.parse(url);
                    actId = uri.getQueryParameter("actId");
                }
                PageEventTracker.handleEvent(new ClickSearchSuggestActEvent(searchSuggestEntry.getSearchTerm(), actId, 0));
            }

        } else if (v.getId() == R.id.online_error_btn_retry) {
            channelManager.loadChannels(true);

        } else if (v.getId() == R.id.store_chat_write_fab) {
            PluginFactory.startPluginActivity(getActivity(), 2, null);
            HashMap chatstoryEventParam = new HashMap();
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
            chatstoryEventParam.put("af_content_type", "channel");
        } else if (v.getId() == R.id.newbie_id) {
            String activityUrl = "充值详情页";
            String statName = "书城-充值";
            if (NewUserRechargeManager.Companion.isActivityEnabled()) {
                String url = NewUserRechargeManager.Companion.getActivityUrl();
                if (!TextUtils.isEmpty(url)) {
                    UrlRouter.route(url, "");
                    statName = NewUserRechargeManager.Companion.getActivityName();
                    activityUrl = url;
                } else {
                    RechargeLauncher.launchRecharge(getContext(), "discoverIcon");
                }
            } else {
                RechargeLauncher.launchRecharge(getContext(), "discoverIcon");
            }
            SensorDataReporter.INSTANCE.trackEventPairs("fiction_icon_click", "page", "书城", "name", statName,
                    "url", activityUrl);
        } else if (v.getId() == R.id.layout_retain_float_view) {
            String taskId = "";
            if (retainPrize != null) {
                taskId = String.valueOf(retainPrize.getActivityId());

                PageEventTracker.handleEvent(
                        new ExpireRetentionBallClickEventModel("sure",
                                String.valueOf(retainPrize.getActivityId()),
                                String.valueOf(retainPrize.getTaskId())));
            }
            RechargeLauncher.launchRechargeFrom(getContext(), "stay_window_ball", taskId);

        } else if (v.getId() == R.id.layout_limit_float_view) {
            // Flags are re-read at click time and tested in the same order as updateLimitFloat:
            // the invite bit is tested before the recharge bit. With neither bit set, the click
            // does nothing.
            int config = ActivityBadgeFlags.getBadgeFlags();
            if ((config & 0x4) == 0x4) {
                if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                    Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                    String actId = StringUtils.emptyIfNull(invitees.getActId());
                    PageEventTracker.handleEvent(new ClickInviteStayBallEvent(actId, "sure"));
                    RechargeLauncher.launchRechargeFrom(getContext(), "stay_window_ball", actId);
                }
            } else if ((config & 0x2) == 0x2) {
                PageEventTracker.handleEvent(new ClickGearLimitStayBallEventModel("", "sure"));
                RechargeLauncher.launchRecharge(getContext(), "stay_window_ball");
            }
        } else if (v.getId() == R.id.iv_retain_float_close) {
            if (retainPrize != null) {
                PageEventTracker.handleEvent(
                        new ExpireRetentionBallClickEventModel("close",
                                String.valueOf(retainPrize.getActivityId()),
                                String.valueOf(retainPrize.getTaskId())));
            }
            // Hides the retain ball, tells other screens through EventBus, and records the
            // dismissal in ActivityBadgeFlags.
            retainFloatLayout.setVisibility(View.GONE);
            SetWrapper.post(new EventHomePageHideRetainFloat());
            ActivityBadgeFlags.setHideRetain(true);
        } else if (v.getId() == R.id.iv_float_limit_close) {
            // The broadcast goes out first. The hide flag for whichever ball the bits select is
            // recorded. The limit ball is then hidden in every case, even when neither bit is set.
            SetWrapper.post(new EventHomePageHideRetainFloat());
            int config = ActivityBadgeFlags.getBadgeFlags();
            if ((config & 0x4) == 0x4) {
                if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                    Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                    ActivityBadgeFlags.setHideInvite(true);
                    PageEventTracker.handleEvent(new ClickInviteStayBallEvent(StringUtils.emptyIfNull(invitees.getActId()), "close"));
                }
                ActivityBadgeFlags.setHideInvite(true);
            } else if ((config & 0x2) == 0x2) {
                PageEventTracker.handleEvent(new ClickGearLimitStayBallEventModel("", "close"));
                ActivityBadgeFlags.setHideRecharge(true);
            }
            limitFloatLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_store_vip_enter) {
            String vipEvent = vipPriceText.getText().toString();
            VipSubscribeManager.INSTANCE.reportClickVipContent(1, vipEvent);
            PageEventTracker.handleEvent(new EnterVipEventModel(0, "freq"));
            VipHomeActivity.launch(getActivity());
        } else if (v.getId() == R.id.cl_cash_invitee_floating_view) {
            // The click is reported only for a cash-type invite that can show. The recharge page
            // with the "invite_code" source opens either way.
            if (commonInfo != null && commonInfo.getInvitationEntry() != null
                    && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    PageEventTracker.handleEvent(new ClickFreqFooterContentEvent("sure", invitees.getActId()));
                }
            }
            RechargeLauncher.launchRecharge(getActivity(), "invite_code");
        } else if (v.getId() == R.id.iv_float_invite_close) {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
            // A static flag is set, so updateCashInviteCard keeps the card hidden on later
            // activity-info fetches.
            APP.inviteDismissed = true;
            if (commonInfo != null && commonInfo.getInvitationEntry() != null
                    && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    PageEventTracker.handleEvent(new ClickFreqFooterContentEvent("close", invitees.getActId()));
                }
            }
        }
    }

    @Override
    public void onPopAdLoaded(StorePopADBean data) {

    }

    /**
     * Runs the tab report and the forced float report only while the fragment is visible.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (isVisible()) {
            refreshCurrentTab();
            if (floatImageView != null) {
                updateFloatVisibility(isVisible(), true);
            }
        }
    }

    /**
     * Builds a new adapter from the presenter's visible channels. The pager's current item is
     * captured first, so a reload keeps the user's tab when it still exists. Nothing happens once
     * the fragment has no activity.
     */
    @Override
    public void onHomePageLoaded(HomePageBean data) {
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }

        currentTabIndex = viewPager.getCurrentItem();
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        List<StoreTabBean> channels = channelManager.filterVisibleChannels(data.getChannels());
        onTabsLoaded(channels);
        // 根据传入的 tabPosition 选中对应频道
        if (!TextUtils.isEmpty(tabPosition) && channels != null) {
            // Every channel is checked and the loop does not stop, so the last key starting with
            // tabPosition wins. For example, "novel" matching "novel_male" then "novel_female"
            // selects the second.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i) == null || channels.get(i).getKey() == null) {
                    continue;
                }
                if (channels.get(i).getKey().startsWith(tabPosition)) {
                    if (i < pagerAdapter.getCount()) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }

        refreshCurrentTab();

    }

    /**
     * Only the banners of the channel on top play: the channel pages are told which channel that
     * is (they stop the banners of every other channel).
     */
    private void showTopBanner(String channelId) {
        SetWrapper.post(new EventHomeChannelChanged(channelId));
    }

    /**
     * page_number is 1-based, so index 0 is reported as "1". An empty key is reported as "none".
     */
    private void reportPageEnter(String pageKey, String pageName, int pageNumber) {

        EventModel eventModel = new EnterBookMallEventModel();
        eventModel.setPage_number(String.valueOf(pageNumber + 1));
        eventModel.setPage(pageName);
        eventModel.setPage_key(TextUtils.isEmpty(pageKey) ? "none" : pageKey);
        eventModel.setPage_type("freq");
        PageEventTracker.handleEvent(eventModel);
    }


    /**
     * Binds a loaded tab list to the pager and tab strip. The chat fab is hidden unless the first
     * tab is a chatstory tab. An empty or null list stops after that, leaving the old pager
     * content in place. Otherwise it sets the adapter, installs a new selection listener, lays out
     * the tab strip, and picks the starting page.
     */
    @Override
    public void onTabsLoaded(List<StoreTabBean> tabs) {
        if (isUnavailable()) {
            return;
        }
        if (tabs == null || tabs.size() == 0 || !tabs.get(0).getType().equals("chatstory")) {
            chatFab.hide();
            chatFab.setTag(null);
        }
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        if (tabs.size() > 0) {
            // Until the user changes page, the welfare analytics use the first tab's key and name.
            channelKey = tabs.get(0).getKey();
            channelName = tabs.get(0).getName();
        }

        BEvent.firebaseScreenEvent("channel");
        pagerAdapter.setTabs(tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
        // 首页频道切换事件监听
        final List<StoreTabBean> finalTabs = tabs;
        // Each load replaces the previous page-change listener on the same ViewPager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // A failure while handling a selection is only printed, so the pager keeps
                // working.
                try {
                    if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
                        StoreTabBean tab = pagerAdapter.getTabs().get(i);
                        reportPageEnter(tab.getId(), tab.getName(), i);
                        channelKey = tab.getId();
                        channelName = tab.getName();
                        showTopBanner(tab.getId());
                        SetWrapper.post(new EventHomeChannelChanged(tab.getId()));
                        SensorDataReporter.INSTANCE.trackEventPairs("channel_click",
                                "channel_id", tab.getId(), "channel_name", tab.getName());
                        if (pagerAdapter.getTabs().get(i).getType().equals("category")) {
                            BookStoreFragmentManager.getInstance().setCurrentPage("ChannelPage_Category");
                            if ("chatstory".equals(tab.getId())) {
                            }
                        } else {
                            String page_name = "ChannelPage_" + pagerAdapter.getTabs().get(i).getId();
                            BookStoreFragmentManager.getInstance().setCurrentPage(page_name);
                        }
                        BEvent.firebaseEvent("fiction_click", "fiction_click", tab.getId(), tab.getName());

                    }
                    BEvent.firebaseScreenEvent("channel");
                    // Selecting a tab marked light asks the presenter to reset that channel by
                    // name and index.
                    if (finalTabs.get(i).isLight()) {
                        channelManager.resetChannel(finalTabs.get(i).getName(), i);
                    }
                    if (!finalTabs.get(i).getType().equals("chatstory")) {
                        chatFab.setTag(null);
                        chatFab.hide();
                    } else {
                        chatFab.setTag(1);
                        chatFab.show();
                    }
                    // Only the newly selected cached page is told it is visible here. Pages not
                    // yet created, or already destroyed by the adapter, are skipped.
                    if (pagerAdapter.getCachedFragment(i) != null) {
                        pagerAdapter.getCachedFragment(i).setVisible(true);
                    }

                    if (i != 0) {
                        newUserTopShadow.setVisibility(View.GONE);
                    } else {
                        if (hasSignData) {
                            newUserTopShadow.setVisibility(View.VISIBLE);
                        } else {
                            newUserTopShadow.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Banners of the first tab are marked as playing at load time, before the starting page
        // below is chosen.
        if (tabs.size() > 0) {
            final String channelId = tabs.get(0).getId();
            showTopBanner(channelId);
        }
        // The first tab's light flag is cleared, so selecting it later never triggers
        // resetChannel.
        if (tabs.size() >= 1) {
            tabs.get(0).setIsLight(false);
        }
        List<String> tabNames = new ArrayList<>();
        for (StoreTabBean tab : tabs) {
            tabNames.add(tab.getName());
        }
        // With fewer than two tabs the strip is hidden and the pager's top margin is set to 0. A
        // single tab therefore fills the space the strip would take.
        tabLayout.setVisibility(tabNames.size() >= 2 ? View.VISIBLE : View.GONE);
        if (tabNames.size() < 2) {
            // 修改首页内容区域高度
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            layoutParams.topMargin = 0;
            viewPager.setLayoutParams(layoutParams);
        }
        TabLayoutUtils.populateTabs(tabLayout, tabNames, 12, 18, false);

        // 书城添加fb广告tab逻辑
        boolean fbJump = APP.fbAdsEnabled
                && CommonConfigManager.INSTANCE.getFbPage();
        if (fbJump) {
            jumpTabKey = "fb_ads";
            CommonConfigManager.INSTANCE.setFbPage(false);
        } else {
            jumpTabKey = "";
        }
        // When no tab type matches jumpTabKey, currentTabIndex keeps the value captured in
        // onHomePageLoaded.
        selectJumpTab(tabs);
        // An index left over from a longer list falls back to the first page. For example, index 5
        // with 3 new tabs selects page 0.
        if (tabs.size() > currentTabIndex) {
            viewPager.setCurrentItem(currentTabIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Reports the page actually shown, after any jump and fallback.
        if (tabs.size() > viewPager.getCurrentItem()) {
            StoreTabBean tab = tabs.get(viewPager.getCurrentItem());
            BEvent.firebaseEvent("fiction_click", "fiction_show", tab.getId(), tab.getName());
        }

    }

    /**
     * The first tab whose type equals jumpTabKey wins. A null list or no match leaves
     * currentTabIndex unchanged.
     */
    private void selectJumpTab(List<StoreTabBean> tabs) {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            StoreTabBean tab = tabs.get(i);
            if (jumpTabKey.equals(tab.getType())) {
                currentTabIndex = i;
                break;
            }
        }
    }

    /**
     * Does nothing once pages are loaded. Otherwise it reports a "discover" page enter, hides the
     * spinner and shows the error view. The ViewStub is inflated only on the first call, because a
     * ViewStub removes itself when inflated and cannot be inflated twice; later calls just make
     * the view visible again.
     */
    @Override
    public void onHomeLoading() {
        if (isUnavailable()) {
            return;
        }
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            return;
        }

        reportPageEnter("", "discover", currentTabIndex);

        loadingProgress.setVisibility(View.GONE);

        if (errorView == null) {
            ViewStub err = findView(R.id.store_loading_error);
            errorView = err.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            ((TextView) errorView.findViewById(R.id.online_error_btn_retry)).setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides any error view and shows the loading spinner while a load runs.
     */
    @Override
    public void onHomeRetry() {
        if (isUnavailable()) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingProgress.setVisibility(View.VISIBLE);
        MaterialProgressBar progressBar = findView(R.id.md_progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and progress bar without showing the error view.
     */
    @Override
    public void onHomeEmpty() {
        if (isUnavailable()) {
            return;
        }
        loadingProgress.setVisibility(View.GONE);
        MaterialProgressBar progressBar = findView(R.id.md_progress);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The unchecked cast and the presenter update share one catch, so a missing or mistyped
        // "sort_data" is printed and leaves the channels unchanged.
        if (requestCode == SORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                List<StoreTabBean> result = (List<StoreTabBean>) data.getSerializableExtra("sort_data");
                channelManager.updateChannels(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A state pager adapter over the current tab list. It also keeps its own map from position to
     * created page, so the host can reach live child fragments to pass visibility on to them.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        private List<StoreTabBean> tabs;
        private SparseArray<CommonFragmentBase> fragmentCache = new SparseArray<>();

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returning POSITION_NONE makes the pager treat every existing page as gone whenever the
         * data set changes, so all pages are rebuilt from the current tabs.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * The entry is dropped when its page is destroyed, so getCachedFragment returns null for
         * positions whose page is not alive.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            fragmentCache.remove(position);
        }

        List<StoreTabBean> getTabs() {
            return this.tabs;
        }

        @Override
        public int getCount() {
            return tabs != null ? tabs.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        void setTabs(List<StoreTabBean> list) {
            this.tabs = list;
        }

        /**
         * Picks the page class from the tab type: category, chatstory, weekupdate, inner with an
         * activity-list key, fb_ads, and anything else becomes a StoreChannelView. An "inner" tab
         * with another key also falls through to StoreChannelView. Every page gets NAME, POSITION,
         * type "freq" and this fragment as parent.
         */
        private Fragment createFragment(int position) {
            String type = tabs.get(position).getType();
            StoreTabBean tab = tabs.get(position);
            BookStoreFragmentBase fragmentBase = null;
            Bundle bundle = new Bundle();
            if (type.equals("category")) {
                CategoryHomeFragment fragment = new CategoryHomeFragment();
                bundle.putString("KEY", tab.getKey());
                bundle.putBoolean("STORE_CHANNEL", true);
                bundle.putBoolean("TITLE", false);
                fragmentBase = fragment;
            } else if (type.equals("chatstory")) {
                StoryPageFragment fragment = new StoryPageFragment();
                bundle.putBoolean("TITLE", false);
                try {
                    // Reading the channel's raw JSON is allowed to fail: the error is printed and
                    // the page is created without DATA.
                    String data = channelManager.getFirstOriJsonForIndex(position);
                    bundle.putString("DATA", data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fragmentBase = fragment;
            } else if (type.equals("weekupdate")) {
                WeekUpdateFragment fragment = new WeekUpdateFragment();
                bundle.putBoolean("TITLE", false);
                try {
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels2());
                    bundle.putString("ID", tab.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fragmentBase = fragment;
            } else if (type.equals("inner") && tab.getKey().startsWith("native://activitylist")) {
                SubjectHomePage fragment = new SubjectHomePage();
                bundle.putBoolean("TITLE", false);
                fragmentBase = fragment;
            } else if (type.equals("fb_ads")) {
                PagedChannelFragment fragment = new PagedChannelFragment();
                bundle.putBoolean("TITLE", false);
                bundle.putString("LABEL", tab.getKey());
                fragmentBase = fragment;
            } else {
                StoreChannelView fragment = new StoreChannelView();
                fragmentBase = fragment;
                // Moves the new-user shadow with the list's scroll. The top margin follows the
                // item top only while its absolute value is at most the shadow's height. For
                // example, with height 120, a top of -40 sets the margin to dipToPixel(-40), while
                // -200 leaves it unchanged.
                fragment.setScrollListener(new PositionListener() {

                    @Override
                    public void onPositionSelected(int itemCurrentTop) {
                        if (newUserTopShadow != null) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) newUserTopShadow.getLayoutParams();
                            if (Math.abs(itemCurrentTop) <= layoutParams.height) {
                                layoutParams.topMargin = Util.dipToPixel(APP.getAppContext(), itemCurrentTop);
                                newUserTopShadow.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
                try {
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels2());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("ID", tab.getId());
                bundle.putBoolean("TITLE", false);
            }
            bundle.putString("NAME", tab.getName());
            bundle.putInt("POSITION", position);
            bundle.putString("type", "freq");
            fragmentBase.setArguments(bundle);
            fragmentBase.setParentBase(HomePageView.this);

            // Recorded at creation so setVisible and onPageSelected can reach the page until
            // destroyItem removes it.
            fragmentCache.put(position, fragmentBase);
            return fragmentBase;
        }

        CommonFragmentBase getCachedFragment(int position) {
            return fragmentCache.get(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is unhidden and the welfare entry is showing, the entry's show event
        // is sent again.
        if (!hidden) {
            if (welfareEnterLayout.getVisibility() == View.VISIBLE) {
                String evt_content = APP.getString(R.string.label_earn_rewards) + voucherEnterText.getText();
                PageEventTracker.handleEvent(new BookPageEnterShowEventModel(channelKey, evt_content, channelName));
            }
        }
    }

    /**
     * Only a change from hidden to visible reports the current tab and forces a float trace. Every
     * call passes visibility to the cached pages, runs the pending recharge check when visible,
     * and shows the continue-reading bar on any true call.
     */
    @Override
    public void setVisible(boolean isVisible) {
        if (isVisible && !this.visibleToUser) {
            // 由不可见变为可见时上报当前频道并刷新浮层
            refreshCurrentTab();
            if (floatImageView != null) {
                updateFloatVisibility(true, true);
            }
        }
        this.visibleToUser = isVisible;

        if (viewPager != null && pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CommonFragmentBase fragment = pagerAdapter.getCachedFragment(i);
                if (fragment != null) {
                    // Only the selected page is visible. For example, when this fragment is
                    // visible on item 1, page 1 gets true and every other cached page gets false;
                    // when it is hidden, all get false.
                    fragment.setVisible(this.visibleToUser && viewPager.getCurrentItem() == i);
                }
            }
        }
        if (this.visibleToUser) {
            checkRechargeDialog();
        }
        LOG.logInfo("HomePageView#setVisible: isVisible=" + isVisible + ", mIsVisible=" + this.visibleToUser);
        if (isVisible) {
            if (floatingBar != null) {
                floatingBar.show();
            }
        }
    }

    private void hideFloatImage() {
        if (floatImageView != null) {
            floatImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most one ball for the given bit mask. All three overlays are hidden first, then the
     * first matching bit in the order 0x4, 0x2, 0x1 picks the branch. For example, 0x6 shows only
     * the invite ball, and 0 hands over to the operations float. Nothing changes while commonInfo
     * is null.
     */
    public void updateLimitFloat(int config) {
        if (commonInfo == null) {
            return;
        }
        // 1.默认全部隐藏
        limitFloatLayout.setVisibility(View.GONE);
        hideFloatImage();
        retainFloatLayout.setVisibility(View.GONE);

        if ((config & 0x4) == 0x4) {
            limitFloatLayout.setVisibility(View.VISIBLE);
            if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                limitFloatTopText.setText(String.valueOf(invitees.getInvitedAmount()));
                limitBallBgView.setImageResource(R.drawable.ic_invitee_limit_ball_bg);
                limitFloatTagView.setImageResource(R.drawable.img_invitee_limit_ball_gift_box);
                // The server countdown is in seconds, while startCountDown takes milliseconds,
                // hence the factor 1000: 90 becomes 90000.
                if (commonInfo.getInvitationEntry().getInvitees().getCountDown() > 0) {
                    startCountDown(commonInfo.getInvitationEntry().getInvitees().getCountDown() * 1000, config, limitFloatCountdownText, limitFloatLayout);
                }
                // The show event is sent only when the host HomeActivity is ready and this
                // fragment is visible. When that is not the case, showInviteStayBall in onResume
                // can send it later.
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity) getActivity()).isReady()) {
                    String extName = StringUtils.emptyIfNull(invitees.getActId());
                    String val = String.valueOf(invitees.getInvitedAmount());
                    PageEventTracker.handleEvent(new ShowInviteStayBallEvent(extName, val));
                }
            }
        } else if ((config & 0x2) == 0x2) {
            if (commonInfo != null && commonInfo.getRecharge_floatingwindow() != null) {
                String orderId = "";
                String val = "+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity) getActivity()).isReady()) {
                    PageEventTracker.handleEvent(new ShowGearLImitStayBallEventModel(orderId, val));
                }
            }
            // The recharge ball is shown even without a floating-window object. Its text is set
            // only for a discount above 0, so a discount of 20 shows "+20%".
            limitFloatLayout.setVisibility(View.VISIBLE);
            limitBallBgView.setImageResource(R.drawable.limit_ball_bg);
            limitFloatTagView.setImageResource(R.drawable.float_limit_time_bg);
            if (commonInfo.getRecharge_floatingwindow() != null && commonInfo.getRecharge_floatingwindow().getDiscount() > 0) {
                limitFloatTopText.setText("+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%");
            }
            if (commonInfo.getRecharge_floatingwindow() != null && commonInfo.getRecharge_floatingwindow().getCountDown() > 0) {
                startCountDown(commonInfo.getRecharge_floatingwindow().getCountDown() * 1000, config, limitFloatCountdownText, limitFloatLayout);
            }
        } else if ((config & 0x1) == 0x1) {
            // The ball is shown as soon as a prize exists. The text and countdown are filled only
            // when the button text is non-empty and the countdown is above zero.
            if (commonInfo.getToRetain() != null && commonInfo.getToRetain().getReceivePrize() != null) {
                retainPrize = commonInfo.getToRetain().getReceivePrize();
                retainFloatLayout.setVisibility(View.VISIBLE);
                LOG.E("retain", "HomeBookShelfFragment  getReceivePrize()");
                String msg = retainPrize.getCountDownButtonText();
                long retainCountDownNum = retainPrize.getCountDownNum();
                if (!TextUtils.isEmpty(msg) && retainCountDownNum > 0) {
                    retainFloatLayout.setVisibility(View.VISIBLE);
                    retainFloatText.setText(msg);
                    startCountDown(retainPrize.getCountDownNum() * 1000, config, retainFloatCountdownText, retainFloatLayout);
                }
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity) getActivity()).isReady()) {
                    PageEventTracker.handleEvent(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(), String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
                }
            }
        } else {
            // With no ball bit set, the operations float takes the slot, since all three overlays
            // were hidden above.
            updateFloatVisibility(isVisible(), false);
        }
    }

    /**
     * A one-shot check. When a payment succeeded and the page is visible, the flag is cleared
     * whether or not a popup was shown. The popup at position 2 is shown only when no popup
     * manager exists, or when it is neither showing nor able to show at position 2.
     */
    private void checkRechargeDialog() {
        // 充值成功弹窗
        if (needRechargeCheck && visibleToUser) {
            if (!ConfigSwitch.INSTANCE.isPopupDisabled()) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                    PopupManager manager = ((HomeActivity) activity).getPopupManager();
                    if (manager == null || (!manager.isShowing() && !manager.canShowAtPosition(2))) {
                        ConfigSwitch.INSTANCE.showPopup(activity, 2, null);
                    }
                }
            }
            needRechargeCheck = false;
        }
    }

    /**
     * Uses the default posting thread mode, so it runs on the poster's thread. It only raises the
     * flag, and checkRechargeDialog acts on it later on the main thread.
     */
    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult payResult) {
        if (payResult.isSuccess()) {
            needRechargeCheck = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recharge check runs here as well as in setVisible, so a payment that finished in
        // another screen is handled when the user comes back.
        checkRechargeDialog();

        // After a pause, the current ball's show event is re-sent if the host is ready.
        if (paused && getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                && ((HomeActivity) getActivity()).isReady()) {
            showInviteStayBall();
        }
        // The account refresh is broadcast 2 s after every resume.
        APP.postDelayed(() -> SetWrapper.post(new EventRefreshAccountInfo()), 2000);

        // 暂停后恢复 && 是否当前可见 && 是否当前页面
        if (paused && isVisible() && isCurrentPage()) {
            refreshCurrentTab();
            if (floatImageView != null) {
                updateFloatVisibility(isVisible(), true);
            }
        }

        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifyPopupTab();
        }
        if (!isHidden() && floatingBar != null) {
            floatingBar.show();
        }
    }


    /**
     * Sends only the show event for the ball the current flags select, in the same 0x4, 0x2, 0x1
     * order as updateLimitFloat. No view changes; the only side effect is updating retainPrize in
     * the retain branch.
     */
    public void showInviteStayBall() {
        if (commonInfo == null) {
            return;
        }
        int config = ActivityBadgeFlags.getBadgeFlags();
        if ((config & 0x4) == 0x4) {
            if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                String extName = StringUtils.emptyIfNull(invitees.getActId());
                String val = String.valueOf(invitees.getInvitedAmount());
                PageEventTracker.handleEvent(new ShowInviteStayBallEvent(extName, val));
            }
        } else if ((config & 0x2) == 0x2) {
            if (commonInfo.getRecharge_floatingwindow() != null) {
                String orderId = "";
                String val = "+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                PageEventTracker.handleEvent(new ShowGearLImitStayBallEventModel(orderId, val));
            }
        } else if ((config & 0x1) == 0x1) {
            if (commonInfo.getToRetain() != null && commonInfo.getToRetain().getReceivePrize() != null) {
                retainPrize = commonInfo.getToRetain().getReceivePrize();

                PageEventTracker.handleEvent(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(), String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The enabled state of the new-user recharge activity switches the label on or off and swaps
     * the dollar icon between its colour and stroke versions.
     */
    public void refreshNewbieState() {
        if (NewUserRechargeManager.Companion.isActivityEnabled()) {
            findView(R.id.newbie_txt_id).setVisibility(View.VISIBLE);
            ((ImageView) findView(R.id.dollar_img)).setImageResource(R.drawable.dollar_icon_with_color);
        } else {
            findView(R.id.newbie_txt_id).setVisibility(View.GONE);
            ((ImageView) findView(R.id.dollar_img)).setImageResource(R.drawable.dollar_icon_black_stroke);
        }
    }

    /**
     * Any failure, error body or missing term shows the default search hint. A usable term
     * replaces the hint and sends a show event, whose actId is taken from the link exactly as in
     * the search click.
     */
    public void requestSearchWords() {
        new ActivityRepository().getSearchWords().enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response == null || response.body() == null || !response.body().isOk() || response.body().body == null) {
                    searchText.setText(R.string.search_edit_view__hint);
                    return;
                }
                searchSuggestEntry = response.body().body.getActivity();
                if (searchSuggestEntry == null || !StringUtils.isNotNullLiteral(searchSuggestEntry.getSearchTerm())) {
                    searchText.setText(R.string.search_edit_view__hint);
                    return;
                }
                searchText.setText(searchSuggestEntry.getSearchTerm());
                String actId;
                String url = searchSuggestEntry.getLinkUrl();
                if (StringUtils.isBlank(url)) {
                    actId = "none";
                } else {
                    Uri uri = Uri.parse(url);
                    actId = uri.getQueryParameter("actId");
                }
                PageEventTracker.handleEvent(new ShowSearchSuggestActEvent(searchSuggestEntry.getSearchTerm(), actId, 0));
            }

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                searchText.setText(R.string.search_edit_view__hint);
            }
        });
    }

    public void requestRetainPrize() {
        new RetainRepository().fetchActivityPrizes().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                // With a prize, the retain ball is shown only for non-empty text and a positive
                // countdown, and no timer is started here. The float image is hidden whenever a
                // prize exists. Without a prize, the ball is hidden and the float is re-evaluated.
                if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
                    retainPrize = response.body().body.getReceivePrize();
                    LOG.E("retain", "HomePageView  onResponse getReceivePrize()");
                    String msg = "";
                    if (response.body().body.getReceivePrize().getCountDownButtonText() != null) {
                        msg = response.body().body.getReceivePrize().getCountDownButtonText();
                    }
                    long retainCountDownNum = response.body().body.getReceivePrize().getCountDownNum();
                    if (!TextUtils.isEmpty(msg) && retainCountDownNum > 0) {
                        retainFloatLayout.setVisibility(View.VISIBLE);
                        retainFloatText.setText(msg);
                        PageEventTracker.handleEvent(new ExpireRetentionBallShowEventModel(msg, String.valueOf(retainPrize.getActivityId()),
                                String.valueOf(retainPrize.getTaskId())));
                    }
                    if (floatImageView != null) {
                        floatImageView.setVisibility(View.GONE);
                    }
                } else {
                    if (retainFloatLayout != null) {
                        retainFloatLayout.setVisibility(View.GONE);
                    }
                    updateFloatVisibility(isVisible(), false);
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "HomePageView getActivityAndPrize getRetainTest onFailure");
                retainFloatLayout.setVisibility(View.GONE);
                // On failure the float image is made visible directly, without the checks in
                // updateFloatVisibility.
                floatImageView.setVisibility(View.VISIBLE);
            }
        });

    }

    // 请求活动信息，按优先级展示邀请、限时充值、挽留浮层
    public void requestActivityInfo() {
        new ActivityRepository().getActivityInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                // Order matters: the cash card is updated before the balls, and both read the
                // commonInfo just stored. An empty body or a failure zeroes the flags and hides
                // only the cash card; any ball already on screen is left as it is.
                if (response != null && response.body() != null && response.body().body != null) {
                    commonInfo = response.body().body;
                    updateCashInviteCard();
                    updateLimitFloat(ActivityBadgeFlags.computeBadgeFlags(commonInfo));
                } else {
                    commonInfo = null;
                    ActivityBadgeFlags.setBadgeFlags(0);
                    cashInviteeLayout.setVisibility(View.GONE);
                    cancelInviteCountDown();
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                commonInfo = null;
                ActivityBadgeFlags.setBadgeFlags(0);
                cashInviteeLayout.setVisibility(View.GONE);
                cancelInviteCountDown();
            }
        });
    }

    /**
     * Hides the card and stops its timer when the invite data is missing. Otherwise it copies the
     * entry's type and actId into the invitee, so later handlers reading the invitee see the
     * entry's id. The card shows only for a cash-type invite that can show and was not dismissed
     * in this app session.
     */
    private void updateCashInviteCard() {
        if (commonInfo == null || commonInfo.getInvitationEntry() == null
                || commonInfo.getInvitationEntry().getInvitees() == null) {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
            return;
        }
        Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
        invitees.setType(commonInfo.getInvitationEntry().getType());
        invitees.setActId(commonInfo.getInvitationEntry().getActId());
        if (invitees.isCashType() && invitees.canShow() && !APP.inviteDismissed) {
            cashInviteeLayout.setVisibility(View.VISIBLE);
            // The invite title string is formatted with the prize amount, and the resulting text
            // is also sent as the show event's content.
            cashInviteTitleText.setText(String.format(APP.getString(R.string.invitee_send_you_x_ivouchers), invitees.getPrizeAmount()));
            PageEventTracker.handleEvent(new ShowFreqFooterContentEvent(cashInviteTitleText.getText().toString(), invitees.getActId()));
            startInviteCountDown(invitees.getCountDown(), cashValidDateText, cashInviteeLayout);
        } else {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
        }
    }

    private void cancelInviteCountDown() {
        if (inviteCountDownTimer != null) {
            inviteCountDownTimer.cancel();
            inviteCountDownTimer = null;
        }
    }

    /**
     * Takes the countdown in seconds and multiplies by 1000, so 90 becomes 90000 ms with 1 s
     * ticks. A value of 0 or less hides the container. When the timer finishes, the card is
     * hidden, activity info is refetched, and other screens are told to close the recharge banner.
     */
    private void startInviteCountDown(long countDown, TextView validDateText, @NonNull ViewGroup container) {
        if (container == null) {
            return;
        }
        if (countDown <= 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            cancelInviteCountDown();
            inviteCountDownTimer = new CountDownTimer(countDown * 1000, 1000) {
                Util.TimeTextPredicate timeFormatter = new Util.TimePredicateHMS();

                @Override
                public void onTick(long millisUntilFinished) {
                    String formatTime = Util.getCountdownFormatTime(millisUntilFinished, timeFormatter);
                    validDateText.setText(formatTime);
                }

                @Override
                public void onFinish() {
                    container.setVisibility(View.GONE);
                    requestActivityInfo();
                    SetWrapper.post(new EventInviteCloseRechargeBanner());
                }
            }.start();
        }
    }

    /**
     * Takes milliseconds, unlike startInviteCountDown. The parameters share names with fields but
     * refer to whichever ball is passed in. Starting a timer for one ball cancels the other ball's
     * timer. When it finishes, the passed layout is hidden and activity info is refetched, which
     * can show the next ball.
     */
    private void startCountDown(long countDown, int config, TextView retainFloatCountdownText, FrameLayout retainFloatLayout) {
        if (countDown <= 0) {
            return;
        } else {
            if (retainFloatLayout != null) {
                retainFloatLayout.setVisibility(View.VISIBLE);
            }
            if (retainCountDownTimer != null) {
                retainCountDownTimer.cancel();
                retainCountDownTimer = null;
            }
            retainCountDownTimer = new CountDownTimer(countDown, 1000) {

                // Used only for the invite ball. It gives days with a "d:" suffix and zero-padded
                // hours, minutes and seconds: 1 day 2 h 3 min 4 s becomes "1d:02:03:04".
                Util.TimeTextPredicate timeFormatter = new Util.TimeTextPredicate() {
                    DecimalFormat df = new DecimalFormat("00");

                    @Override
                    public String predicate(int day, int hour, int minute, int second) {
                        String dayPart = day + "d:";
                        String hourStr = df.format(hour);
                        String hourPart = hourStr + ":";
                        String minuteStr = df.format(minute);
                        String minutePart = minuteStr + ":";
                        String secondStr = df.format(second);
                        return dayPart + hourPart + minutePart + secondStr;
                    }
                };

                @Override
                public void onTick(long millisUntilFinished) {
                    // The invite bit selects the day-based format above. The recharge and retain
                    // balls use the shared countdown text from Util.
                    if ((config & 0x4) == 0x4) {
                        String time = Util.getCountdownFormatTime(millisUntilFinished, timeFormatter);
                        retainFloatCountdownText.setText(time);
                    } else {
                        String time = Util.getCountdownTimeText(millisUntilFinished);
                        retainFloatCountdownText.setText(time);
                    }
                }

                @Override
                public void onFinish() {
                    retainFloatLayout.setVisibility(View.GONE);
                    requestActivityInfo();
                    // Only the invite countdown tells other screens to close the recharge banner
                    // when it ends.
                    if ((config & 0x4) == 0x4) {
                        SetWrapper.post(new EventInviteCloseRechargeBanner());
                    }
                }
            }.start();
        }
    }

    // 限时浮层和挽留浮层都不可见时才展示运营浮层
    private void updateFloatVisibility(boolean visible, boolean forceReport) {
        // The manager is asked to show the popup and reports whether it did. The trace runs only
        // when it showed and the caller says the page is visible. When a ball is visible, the
        // float is hidden instead.
        if (limitFloatLayout.getVisibility() != View.VISIBLE && retainFloatLayout.getVisibility() != View.VISIBLE) {
            if (FloatViewAndBannerManager.INSTANCE.showFloatPopup(2, floatImageView, "bookmall") && visible) {
                traceFloatPopup(forceReport);
            }
            return;
        }
        floatImageView.setVisibility(View.GONE);
    }

    /**
     * The float's statistic tag is a JSON string with "operation_id" and "name". A forced call
     * always reports. An unforced call reports only when the id differs from the last one
     * reported, so two unforced calls with the same id report once. A missing key throws
     * JSONException, which is printed, and nothing is reported.
     */
    private void traceFloatPopup(boolean forceReport) {
        if (floatImageView != null && floatImageView.getVisibility() == View.VISIBLE) {
            Object tag = floatImageView.getTag(R.id.statistic_property_id);
            if (tag instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) tag);
                    String operationId = json.getString("operation_id");
                    String name = json.getString("name");
                    if (forceReport) {
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, name);
                        lastOperationId = operationId;
                    } else if (!lastOperationId.equals(operationId)) {
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, name);
                        lastOperationId = operationId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
