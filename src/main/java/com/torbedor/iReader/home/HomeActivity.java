/*
 * Runs the app's home screen: a bottom tab bar whose menu ids map, through the static tabs table
 * built in initTabs, to fragment classes that switchFragment shows, hides or creates on first use
 * and keeps in fragmentCache. A tab change goes through selectTabInternal, which records the
 * static currentTab, saves a launch-state code, reports exposure and swaps the fragment. Other
 * parts of the app reach the page through the static start helpers (intent extras read in
 * onNewIntent), local broadcasts, event-bus subscriptions and handler messages routed by
 * onHandleMessage. Several one-shot popups (recommended book, renewal failure, VIP success,
 * compensation, invite cash) are each guarded by a per-instance boolean so they show at most once
 * per page instance. onCreate has to build the tab table before any tab is selected, and onDestroy
 * undoes each registration that onCreate makes.
 */
package com.torbedor.iReader.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.popup.PaymentPrizeHelper;
import app.popup.RecommendBookPopup;
import app.popup.VipCompensatePopup;
import app.popup.VipRenewalFailedPopup;
import app.popup.VipSubscribeSuccPopup;

import com.facebook.FacebookSdkNotInitializedException;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.account.vip.HomeVipFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.model.BookShelf;
import com.torbedor.read.kt.model.CommonConfigBean;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.DelayChapterList;
import com.torbedor.read.kt.model.DotConfigBean;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventCashInviteeWindowShow;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventPopupRequestFinish;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.EventShowCommonPopup;
import com.torbedor.read.kt.model.EventShowRecommendBook;
import com.torbedor.read.kt.model.EventSigned;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.EventUpLoadTagsSuccess;
import com.torbedor.read.kt.model.EventVipSubscriceFailed;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.ResultCompensate;
import com.torbedor.read.kt.model.UcenterPage;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;
import com.torbedor.read.kt.statistic.model.ClickCompensateEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ShowCompensateEventModels;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import com.torbedor.read.ui.activity.WelcomeActivity;

import app.bookstore.ActivityBadgeFlags;
import app.bookstore.RechargeLauncher;
import app.bookstore.loader.HomeLaunchHelper;
import app.action.BookShelfManager;
import app.action.LocalActionRouter;
import app.action.RateUsHelper;
import app.analytics2.AppPrefs;
import app.analytics2.GoogleDeferredDeepLink;
import app.analytics2.SensorDataReporter;
import app.abtest.AbTestConfig;
import app.abtest.CommonConfigManager;
import app.core.LaunchStateHelper;
import app.eventbus.SetWrapper;
import app.invitation.CountdownPopup;
import app.invitation.InviteCodeCashRewardDialog;
import account.sync.BookshelfCallback;
import app.plugin.api.MessageReceiver;
import app.plugin.api.PluginHost;
import app.plugin.api.PluginRecord;
import app.promo.FragmentTransactions;
import app.promo.PromoDialogManager;
import app.shelf.ui.ShelfView;
import app.statistic.PageEventTracker;
import app.statistic.TechEventTracker;
import app.update.SoftUpdateManager;
import app.usage.UseTimeTracker;
import app.util.PackageUtils;
import app.util.StringUtils;
import app.util3.LanguageManager;
import app.vip.VipSubscribeManager;
import api.CompensateRepository;
import backup.GooglePayManager;
import backup.UrlRouter;
import cache.CacheManager;
import deeplink.AppsFlyerManager;
import deeplink.DeepLinkRouter;
import executor.TaskExecutor;
import floatviewandbanner.FloatViewAndBannerManager;
import popup.PopupManager;
import reward.BaseRewardPlacement;
import subscribe.card.SubscribeCardHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends FragmentActivityBase implements MessageReceiver, PluginHost {

    public static final String SHOW_TIME = "show_time";
    /**
     * Created with the base class handler at construction time; initBookShelf later gives it the
     * shelf fragment, and onHandleMessage lets it consume a message before the current fragment
     * and the store manager see it.
     */
    private final BookshelfCallback messageDispatcher = new BookshelfCallback(mHandler);
    private final HomeLaunchHelper homeLauncher = new HomeLaunchHelper();
    private BookStoreFragmentBase currentFragment;
    /**
     * One fragment per tab entry class, filled lazily by createFragment and searched by
     * switchFragment and onEventShowCommonPopup; a class whose creation threw never gets an entry,
     * so each later selection of that tab tries to create it again.
     */
    private HashMap<Class, BookStoreFragmentBase> fragmentCache = new HashMap<>();
    /**
     * Instance copy of the last tab reported for exposure, separate from the static currentTab;
     * selectTabInternal compares against it so that a reselect of the same tab does not send a
     * second "home_page_expose" event.
     */
    private int selectedTab = R.id.home_store;
    private BroadcastReceiver languageReceiver;
    private BroadcastReceiver bookshelfReceiver;
    private ReadPointNavigationView bottomNav;
    private RecommendBook recommendBook;
    private PopupManager popupManager;
    private SubscribeViewModel subscribeViewModel = null;
    private boolean isFirstStart = true;
    /**
     * Created lazily by updateDotConfig and reused, so a config that lacks a section keeps that
     * section's earlier flag value before the object is posted on the event bus again.
     */
    public EventDotConfigReady dotConfig;
    private ViewGroup homeLayout;
    private boolean isTabSwitching = false;
    private ViewGroup toastContainer;
    private RecommendBookPopup recommendDialog;
    private VipRenewalFailedPopup renewalDialog;
    private VipSubscribeSuccPopup vipSuccessDialog;
    public boolean isShakeSignIcon;
    private View vipBubbleView;
    private TextView vipBubblePrice;
    private VipSubscribeManager.VipSubscribeListener vipSubscribeListener;
    /**
     * Set to true the first time the VIP tab is tapped in VIP mode and never set back to false
     * here, so the price bubble stays hidden for the rest of this page's life.
     */
    private boolean isBubbleHidden = false;
    /**
     * Whether updateVipBubbleState last decided that the bubble has content to show; the shelf
     * mode listener only toggles visibility while this is true.
     */
    private boolean isVipBubbleShown = false;
    /**
     * In VIP mode this hides the price bubble while the shelf is in normal-edit or drag mode, so
     * it does not cover the editing shelf, and shows it again in other modes unless the user has
     * already dismissed it by opening the VIP tab.
     */
    private BookShelfManager.ModeListener bookShelfEditListener = new BookShelfManager.ModeListener() {
        @Override
        public void onModeChanged(ShelfView.EditMode mode) {
            if (APP.isVipMode()) {
                if (isVipBubbleShown) {
                    if (mode == ShelfView.EditMode.Edit_Normal || mode == ShelfView.EditMode.Edit_Drag) {
                        vipBubbleView.setVisibility(View.GONE);
                    } else {
                        if (!isBubbleHidden) vipBubbleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Does nothing when no activity is current. The boolean extra it adds is read in onNewIntent,
     * which selects the tab 50 ms later; handleIntentExtras, which runs on creation, reads only
     * other keys.
     */
    public static void openHomeWithExtra(String extra) {
        Context context = APP.getCurrActivity();
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra(extra, true);
            context.startActivity(intent);
        }
    }

    public static void startStoreTab() {
        openHomeWithExtra("openStore");
    }

    /**
     * Besides the shelf flag, passes the shake-icon flag that onNewIntent copies into
     * isShakeSignIcon.
     */
    public static void startHomeWithShelf(boolean isShake) {
        Context context = APP.getCurrActivity();
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("openShelf", true);
            intent.putExtra("key_is_shake_sign_icon", isShake);
            context.startActivity(intent);
        }
    }

    public static void startRankingTab() {
        openHomeWithExtra("openRanking");
    }

    public static void startMineTab() {
        openHomeWithExtra("openMine");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered first so that events posted during the rest of the setup already reach this
        // page; onDestroy unregisters it.
        SetWrapper.register(this);
        APP.homeHandler = getHandler();
        // The tab table has to exist before any selection, because selectTabInternal and
        // switchFragment both read tabs to find the fragment class.
        initTabs();
        BookStoreFragmentManager.getInstance().init();
        // Set before super.onCreate so that the base class already sees the flag when its own
        // onCreate runs; the status bar is set up by SystemBarUtil a few lines below instead.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);
        homeLauncher.setActivity(this);
        SystemBarUtil.initMainStatusBar(this);
        
        setGuestureEnable(false);
        // initViews must run before initBottomNav and initBookShelf, because both use bottomNav
        // and its inflated menu.
        initViews();
        
        initBottomNav();
        // Selecting the shelf here creates the shelf fragment, so that it can be wired to the
        // message dispatcher; handleIntentExtras then makes the selection the intent asks for,
        // which is the shelf unless a shake flag names another tab.
        initBookShelf();
        initNewFeatures();
        registerLanguageReceiver();
        registerBookshelfReceiver();
        handleIntentExtras();
        initAnalytics();
        LocalActionRouter.handleJumpIntent(this, getIntent());
        onHomeReady();
        handleWelcomeFlow();
        // Starts the red-dot flags from the common config already held by the manager;
        // updateDotConfig returns at once when that is still null, and later config events fill it
        // in.
        updateDotConfig(CommonConfigManager.INSTANCE.getDotConfig());
        
        handleFacebookIntent();
        homeLauncher.handleDynamicLink(getIntent());
        APP.setActivityActive(this, true);
        
        handleUpdateJump();
        
        homeLauncher.recordAppVersion();
        BEvent.firebaseUserProperty("user_read", String.valueOf(AppPrefs.INSTANCE.getBoolean("HAS_READED_BOOK", false)));
        
        homeLauncher.scheduleUserReport();
        
        FloatViewAndBannerManager.INSTANCE.reloadFloatData(false);
        FloatViewAndBannerManager.INSTANCE.loadFloatData();
        CancelAccountViewModel.Companion.setHomeAlive(true);
        PaymentPrizeHelper.getInstance().init(this);
        initSubscribeViewModel();
        APP.runOnBackground(AbTestConfig.INSTANCE::syncConfig);
        
        // notifyAll is only legal while holding the monitor of the object it is called on, so the
        // call runs inside a synchronized block on that same object; it wakes any thread waiting
        // on the deep-link helper returned by init().
        synchronized (AppsFlyerManager.deepLinkHelper.init()) {
            AppsFlyerManager.deepLinkHelper.init().notifyAll();
        }
        BookShelfManager.getInstance().addModeListener(bookShelfEditListener);
        // Starts the two-minute repeating idle task; onDestroy cancels it.
        scheduleIdleTask();
        
        // onResume makes the same call, so on creation in VIP mode the subscription info is
        // requested twice; loadSubscribeInfo creates its view model and observer only once.
        if (APP.isVipMode()) loadSubscribeInfo();
    }

    /**
     * The menu resource must match the entries initTabs put into tabs for the same mode: VIP mode
     * has a VIP tab, four-tab mode has neither VIP nor welfare, and the default has welfare. Any
     * id that the menu lacks makes selectTabInternal fall back to the store tab.
     */
    private void initViews() {
        bottomNav = findViewById(R.id.home_bottom_content);
        homeLayout = findViewById(R.id.home_layout);
        toastContainer = findViewById(R.id.toast_view_id);

        if (APP.isVipMode()) {
            bottomNav.inflateMenu(R.menu.home_bottom_menu_vip);
        } else if (APP.isFourTabMode()) {
            bottomNav.inflateMenu(R.menu.home_bottom_menu_free_4);
        } else {
            bottomNav.inflateMenu(R.menu.home_bottom_menu);
        }
        if (APP.isDynamicTabIcon()) {
            homeLauncher.loadTabIcons(bottomNav.getMenu());
        }
        // The header spacer is always made visible and given the fixed height IMenu.MENU_HEAD_HEI,
        // whatever tab is current.
        View top = findViewById(R.id.bookShelf_head_top_view);
        top.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = IMenu.MENU_HEAD_HEI;
        top.setLayoutParams(params);
        vipBubbleView = findViewById(R.id.cl_home_bubble_vip);
        vipBubblePrice = findViewById(R.id.tv_bubble_vip_price);
        // Kept in a field so that onDestroy can remove exactly this listener from the shared
        // VipSubscribeManager.
        vipSubscribeListener = new VipSubscribeManager.VipSubscribeListener() {
            @Override
            public void onVipSubscribeChanged(@Nullable VipSubscribeInfo info) {
                updateVipBubbleState(info);
            }
        };
        VipSubscribeManager.INSTANCE.addListener(vipSubscribeListener);
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        // This extra is set when the language receiver restarts the page; the broadcast sent here
        // uses a different action from the one this page listens for, so it does not restart the
        // page a second time.
        if (intent.getBooleanExtra("lang_setting_finish", false)) {
            APP.showToast(getResources().getString(R.string.language_set_sccuess_tip));
            Share.getInstance().init(APP.getAppContext());
            Intent broadcastIntent = new Intent("com.torbedor.iReader.setting.finish_activity_lang");
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        }
        isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
        // selectedTab is set before the call, so the exposure check in selectTabInternal sees the
        // same tab and reports only because isInit is true; a normal launch with no shake flag
        // ends on the shelf tab.
        if (intent.getBooleanExtra("shake_to_book_store", false)) {
            selectedTab = R.id.home_store;
            selectTabInternal(R.id.home_store, true);
        } else if (intent.getBooleanExtra("shake_to_cartoon", false)) {
            selectedTab = R.id.home_welfare;
            selectTabInternal(R.id.home_welfare, true);
        } else {
            selectedTab = R.id.home_shelf;
            selectTabInternal(R.id.home_shelf, true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before handleFacebookIntent and the router calls, because those
        // helpers read getIntent() rather than the intent passed in.
        setIntent(intent);
        handleFacebookIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
            // The page is finished first and the process is killed in a posted task, so the kill
            // runs only after the current message, including the finish request, has been handled.
            if (extras.getBoolean("isExit")) {
                finish();
                mHandler.post(() -> {
                    ScreenFilterService.stopFilterService(APP.getAppContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                });
            }
            if (extras.getBoolean("isRestart")) {
                finish();
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            // Every flag that is present posts its own delayed selection, and the posts run in
            // order, so with both openShelf and openMine set the mine tab is the one left
            // selected.
            if (extras.getBoolean("openShelf")) selectTabDelayed(R.id.home_shelf);
            if (extras.getBoolean("openStore")) selectTabDelayed(R.id.home_store);
            if (extras.getBoolean("openNewWelfare")) selectTabDelayed(R.id.home_welfare);
            if (extras.getBoolean("openVip")) selectTabDelayed(R.id.home_vip);
            if (extras.getBoolean("openMine")) selectTabDelayed(R.id.home_mine);
            if (extras.getBoolean("openRanking")) selectTabDelayed(R.id.home_rank);
        }
        // Makes this page the app's current activity and handler target again, since another page
        // may have replaced them while this one was in the background.
        APP.attachActivity(this);
        APP.homeHandler = getHandler();
        LocalActionRouter.handleJumpIntent(this, intent);
        homeLauncher.handleDynamicLink(intent);
        synchronized (AppsFlyerManager.deepLinkHelper.init()) {
            AppsFlyerManager.deepLinkHelper.init().notifyAll();
        }
    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the key written by onSaveInstanceState and falls back to the store tab;
        // currentTab is static, so it is assigned here before selectTab runs.
        currentTab = savedInstanceState.getInt("position", R.id.home_store);
        selectTab(currentTab);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 16 the progress dialog is hidden and the store tab is opened only on
        // the first such result ever, tracked by the stored "firstGotoStore" flag, which defaults
        // to true and is then set to false.
        if (requestCode == 16) {
            APP.hideProgressDialog();
            if (SPHelperTemp.getInstance().getBoolean("firstGotoStore", true)) {
                selectTab(R.id.home_store);
                SPHelperTemp.getInstance().setBoolean("firstGotoStore", false);
            }
            PromoDialogManager.showPendingTip();
        } else if (requestCode == 28672) {
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if ((requestCode == 8194 || requestCode == 8195) && data != null
                && data.getBooleanExtra("isGoToBookStore", false)) {
            selectTab(R.id.home_store);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the back-press count and its pending reset, so a single press made before the
        // page was left cannot combine with the next press and exit the app.
        backPressCount = 0;
        mHandler.removeCallbacks(resetBackPressTask);
        SoftUpdateManager.checkUpdateOnLaunch();
        PromoDialogManager.showPendingTip();
        APP.setActivityActive(this, true);
        RateUsHelper.maybeShowRating(RateUsHelper.RateScene.BACK_FROM_READ_PAGE);
        // The popup manager is created lazily on the first resume, so showPopupIfNeeded,
        // notifyPopupTab and shouldShowPopup do nothing before then.
        if (popupManager == null) popupManager = new PopupManager(this);
        showPopupIfNeeded();
        if (APP.isVipMode()) loadSubscribeInfo();
        // Hides any progress dialog half a second after resuming.
        APP.runDelayed(500, new Runnable() {
            @Override
            public void run() {
                APP.hideProgressDialog();
            }
        });
        trackTabEvent(currentTab);
        // The stored flag is false only on the first resume ever: that time the prize refresh
        // waits 3000 ms and the flag is set; every later resume, across launches, refreshes at
        // once.
        if (SPHelperTemp.getInstance().getBoolean("key_start_app_first_start_home_retain", false)) {
            PaymentPrizeHelper.getInstance().refresh();
        } else {
            APP.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PaymentPrizeHelper.getInstance().refresh();
                }
            }, 3000);
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start_home_retain", true);
        }
        // Re-arms the self-repeating popup check each time the page comes back.
        scheduleCheckPopups();
        
        // Compensation info is requested on every resume, but compensateShown stops a second
        // dialog for the same page instance.
        requestCompensateInfo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores a fresh false flag object in the float-view manager in place of the previous one.
        FloatViewAndBannerManager.INSTANCE.setLoading(new AtomicBoolean(false));
        SetWrapper.unregister(this);
        unregisterReceivers();
        BookStoreFragmentManager.getInstance().release();
        homeLauncher.clearActivity();
        CancelAccountViewModel.Companion.setShowDialog(false);
        // Handler callbacks are removed so that the idle task, the back-press reset, delayed tab
        // selections and the 90074 popup check cannot run against a destroyed page.
        cancelIdleTask();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        BookShelfManager.getInstance().reset();
        // Only this page's listener goes: on a language restart the new page has already added its own.
        VipSubscribeManager.INSTANCE.removeListener(vipSubscribeListener);
        if (APP.isVipMode()) VipSubscribeManager.INSTANCE.clearListeners();
        BookShelfManager.getInstance().clearModeListeners();
        // An observer added with observeForever is not tied to any lifecycle, so it has to be
        // removed here by hand; the view model exists only if loadSubscribeInfo has run.
        if (subscribeFeeViewModel != null) {
            subscribeFeeViewModel.getSubscribeInfoLiveData().removeObserver(subscribeInfoObserver);
        }
        TechEventTracker.info("app", "kill", null);
    }

    @Override
    public void handleMessage2(Message msg) {
        onHandleMessage(msg);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Cases that return stop at once; cases that break still fall through to the dispatcher,
        // the current fragment and the store manager below, so message 260, for instance, clears
        // the caches and is still forwarded.
        switch (msg.what) {
            case 1000002:
                selectTab(R.id.home_shelf);
                return;
            case 1000006:
                selectTab(R.id.home_store);
                return;
            case 260:
                clearCache();
                DBAdapter.getInstance().resetReadPercent();
                break;
            case 1111113:
                SoftUpdateManager.showUpdateDialog(this);
                return;
            // Messages 221 and 11100002 reset state kept for one account: the recommend popup may
            // show again, the renewal popup is marked as already shown, the global retain flags
            // are cleared, and the user-center fragment, when it is current, fetches its prize
            // again.
            case 221:
            case 11100002:
                renewalShown = true;
                resetRecommend();
                SetWrapper.post(new EventRetainSwitchUser());
                if (APP.isVipMode()) SetWrapper.post(new EventSwitchUserSucc());
                if (currentFragment instanceof HomeUserCenterFragment) {
                    LOG.E("retain", "homeAcitivty HomeUserCenterFragment login succ");
                    ((HomeUserCenterFragment) currentFragment).fetchRetainPrize();
                }
                resetAppFlags();
                break;
            // Message 90074 is the one scheduleCheckPopups queues for itself, so handling it
            // re-arms the next check, forming a loop whose delay comes from SubscribeCardHelper.
            case 90074:
                scheduleCheckPopups();
                break;
            default:
                break;
        }
        // Once the dispatcher has consumed a message nothing else sees it; otherwise both the
        // current fragment and the store manager receive it.
        if (messageDispatcher.handleMessage(msg)) {
            return;
        }
        if (currentFragment != null) {
            currentFragment.handleMessage(msg);
        }
        BookStoreFragmentManager.getInstance().handleMessage(msg);
    }

    /**
     * Clears the global once-only popup flags and the two stored invitation strings, and resets
     * the reward placement, so that each of these can show again for the new account.
     */
    private void resetAppFlags() {
        APP.isRetainShown = false;
        APP.isChapterEndRetainShown = false;
        APP.isRechargeRetainShown = false;
        APP.isVipRetainShown = false;
        APP.isInviteCashShown = false;
        APP.retainShownSet.clear();
        SPHelperTemp.getInstance().setString("record_invitation_retain", "");
        SPHelperTemp.getInstance().setString("chapter_end_act_invitation", "");
        BaseRewardPlacement.Companion.getInstance().reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order: a pending message 3 is cancelled together with its
        // progress dialog, then a showing popup is dismissed, then the store manager and the shelf
        // fragment get the key, and only after that does the double-press exit logic run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                cancelProgressDialog();
                return true;
            }
            if (popupManager != null && popupManager.isShowing()) {
                popupManager.dismiss();
                return true;
            }
        }
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) return true;
        // The shelf fragment is offered the key only while the shelf tab is current; other tab
        // fragments do not see key presses here.
        if (currentTab == R.id.home_shelf && currentFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        // Every back press that reaches this point is consumed, so the base class never finishes
        // the page on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack()) return true;
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean shouldInterceptBack() {
        return false;
    }

    private void onHomeReady() {}

    private void initNewFeatures() {}

    /**
     * When the finish_activity broadcast arrives, the page finishes and starts a new copy of
     * itself with lang_setting_finish set, which handleIntentExtras turns into a toast and a
     * broadcast; the current language and locale are then reported as profile properties.
     */
    private void registerLanguageReceiver() {
        languageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                PluginFactory.notUseCache = false;
                Intent newIntent = new Intent(HomeActivity.this, HomeActivity.class);
                newIntent.putExtra("lang_setting_finish", true);
                startActivity(newIntent);
                SensorDataReporter.INSTANCE.profileSetPairs("language", LanguageManager.getCurrentLanguage(), "locale",
                        LanguageManager.detectAppLanguage());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(languageReceiver, filter);
    }

    /**
     * Each branch selects the tab and logs a click; the checked state of the item is set by
     * selectTabInternal itself. The welfare branch first stores that its red dot was clicked and
     * then recomputes the dot config, so the dot state uses the new value.
     */
    private final ReadPointNavigationView.OnItemSelectedListener navigationListener = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.home_shelf) {
            selectTab(itemId);
            BEvent.firebaseEvent("tab_click", "bookshelf");
        } else if (itemId == R.id.home_store) {
            selectTab(itemId);
            BEvent.firebaseEvent("tab_click", "fiction");
        } else if (itemId == R.id.home_rank) {
            selectTab(itemId);
            BEvent.firebaseEvent("tab_click", "rank");
        } else if (itemId == R.id.home_vip) {
            if (APP.isVipMode() && !isBubbleHidden) {
                vipBubbleView.setVisibility(View.GONE);
                isBubbleHidden = true;
            }
            selectTab(itemId);
            BEvent.firebaseEvent("tab_click", "vip");
        } else if (itemId == R.id.home_welfare) {
            selectTab(itemId);
            AppPrefs.INSTANCE.putBoolean("HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT", true);
            updateDotConfig(CommonConfigManager.INSTANCE.getDotConfig());
            BEvent.firebaseEvent("tab_click", "welfare");
        } else if (itemId == R.id.home_mine) {
            selectTab(itemId);
            BEvent.firebaseEvent("tab_click", "mine");
            SetWrapper.post(new EventPlayAnimation(true));
        }
        // The tab name is read after selectTab has updated currentTab, so it names the tab just
        // opened.
        SensorDataReporter.INSTANCE.trackEventPairs("home_page_click", "page", getCurrentTabName());
        showPopupIfNeeded();
        if (itemId == R.id.home_shelf) {
            isShelfTab = true;
        } else {
            isShelfTab = false;
        }
        // In VIP mode every tap, even on the same tab, refreshes the subscription info.
        if (APP.isVipMode()) loadSubscribeInfo();
        return false;
    };

    private void initBottomNav() {
        bottomNav.setOnItemSelectedListener(navigationListener);
        bottomNav.disableShifting();
        // A null tint list makes the bar draw the icons in their own colours instead of tinting
        // them.
        if (!APP.isTabIconTint()) {
            bottomNav.setItemIconTintList(null);
        }
    }

    /** Shows or hides the bottom tab bar. */
    public void setBarVisible(boolean visible) {
        bottomNav.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static table from menu item id to a PluginRecord holding the position index, title, icon,
     * entry fragment class and key; static methods such as getCurrentTabIndex read it without an
     * instance.
     */
    public static SparseArray<PluginRecord> tabs = new SparseArray<>();
    /**
     * Static, so getCurrentTabName and getCurrentTabIndex can read the selected tab from anywhere;
     * it is saved to and restored from instance state under "position".
     */
    public static int currentTab = R.id.home_store;
    // Re-posts itself every two minutes while the home page is alive.
    private final Runnable idleTask = () -> {
        // The purchase restore is skipped while a payment is running, but the task still
        // reschedules itself below.
        if (!APP.isPaying()) {
            GooglePayManager.getInstance().restorePurchases();
        }
        scheduleIdleTask();
    };

    private void initTabs() {
        // Cleared first because the table is static and would otherwise keep entries from a
        // previous page or mode.
        tabs.clear();
        tabs.put(R.id.home_shelf, new PluginRecord(0, R.string.home_bottom_shelf,
                R.drawable.icon_shelf_unselect, HomeBookShelfFragment.class, "shelf"));
        tabs.put(R.id.home_store, new PluginRecord(1, R.string.home_bottom_novel,
                R.drawable.icon_homestore_unselect, HomePageView.class, "store"));
        tabs.put(R.id.home_rank, new PluginRecord(2, R.string.rankings, R.drawable.icon_ranking_unselected,
                RankCategoryFragment.class, "ranking"));
        // Index values follow the mode: VIP mode gives shelf 0, store 1, rank 2, vip 3, mine 4;
        // four-tab mode puts mine at 3; the default puts welfare at 3 and mine at 4.
        int mineIndex;
        if (APP.isVipMode()) {
            tabs.put(R.id.home_vip, new PluginRecord(3, R.string.vip_title, R.drawable.icon_home_vip_unselect,
                    HomeVipFragment.class, "vip"));
            mineIndex = 4;
        } else if (APP.isFourTabMode()) {
            mineIndex = 3;
        } else {
            tabs.put(R.id.home_welfare, new PluginRecord(3, R.string.welfare_title,
                    R.drawable.icon_welfare_unselect, HomeNewWelfareFragment.class, "new_welfare"));
            mineIndex = 4;
        }
        tabs.put(R.id.home_mine, new PluginRecord(mineIndex, R.string.home_bottom_user,
                R.drawable.icon_my_unselect, HomeUserCenterFragment.class, "me"));
    }

    private void initBookShelf() {
        // Selecting the shelf tab is what creates the shelf fragment, so the cache lookup below
        // finds it; if creation threw, the dispatcher is given null and no dispatcher is set on a
        // fragment.
        selectTabInternal(R.id.home_shelf, true);
        HomeBookShelfFragment fragment = (HomeBookShelfFragment) fragmentCache.get(HomeBookShelfFragment.class);
        messageDispatcher.setFragment(fragment);
        if (fragment != null) {
            fragment.setMessageDispatcher(messageDispatcher);
        }
    }

    private void switchFragment(Class fragmentClass) {
        // Walks every tab: cached fragments of other tabs are hidden and marked unselected, while
        // the matching one is either shown with its per-type refresh hooks or, if not yet cached,
        // created, which also makes it current.
        for (int i = 0; i < tabs.size(); i++) {
            PluginRecord plugin = tabs.valueAt(i);
            BookStoreFragmentBase fragment = fragmentCache.get(plugin.entryClass);
            if (!plugin.entryClass.equals(fragmentClass)) {
                if (fragment != null) {
                    FragmentTransactions.hideFragment(this, fragment);
                    fragment.setTabSelected(false);
                }
                continue;
            }
            if (fragment != null) {
                FragmentTransactions.showFragment(this, fragment);
                currentFragment = fragment;
                if (fragment instanceof HomePageView) {
                    ((HomePageView) fragment).showInviteStayBall();
                }
                if (fragment instanceof HomeBookShelfFragment) {
                    ((HomeBookShelfFragment) currentFragment).refreshShelf();
                    ((HomeBookShelfFragment) currentFragment).updateShelfHeader();
                }
                if (fragment instanceof HomeUserCenterFragment) {
                    ((HomeUserCenterFragment) currentFragment).scheduleRetainCheck();
                }
                fragment.setTabSelected(true);
            } else {
                createFragment(fragmentClass);
            }
        }
        // After the switch, currentTab is passed to the popup manager to dismiss its pending
        // popup.
        notifyPopupTab();
    }

    private void selectTabDelayed(final int tabId) {
        // The 50 ms delay lets the new intent finish being delivered before book detail fragments
        // are removed and the tab is switched.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBookDetailFragments();
                selectTab(tabId);
            }
        }, 50);
    }

    private void removeBookDetailFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookDetailFragment) {
                // commitAllowingStateLoss avoids an exception when this runs after the page state
                // was saved, at the cost of losing the removal if the state is restored.
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    private void trackTabEvent(int tabId) {
        // Only reports while this page is the app's current activity, so calls made while another
        // page is on top are dropped.
        if (APP.getCurrActivity() != this) return;
        EventModel event = null;
        switch (tabId) {
            case R.id.home_shelf:
                event = new EnterBookShelfEventModel();
                break;
            case R.id.home_welfare:
                event = new WelfareHomeEventModel();
                break;
            case R.id.home_vip:
                // The index sent is pluginId plus one: in VIP mode the VIP record has pluginId 3,
                // so 4 is sent; a missing record gives -1 + 1 = 0.
                event = new EnterVipEventModel((tabs.get(tabId) != null ? tabs.get(tabId).pluginId : -1) + 1, "tab");
                break;
            case R.id.home_mine:
                // selectTabInternal calls this before it updates currentTab, so on a tab tap the
                // mine event carries the id of the tab being left; from onResume both values are
                // equal.
                event = new EnterMineEventModel(currentTab);
                break;
            default:
                break;
        }
        if (event != null) PageEventTracker.handleEvent(event);
    }

    private void createFragment(Class fragmentClass) {
        try {
            // Created by reflection, so every tab fragment class needs a public no-argument
            // constructor; any failure is only printed, leaving currentFragment unchanged and the
            // cache without an entry.
            BookStoreFragmentBase fragment = (BookStoreFragmentBase) fragmentClass.newInstance();
            fragment.setShowBackButton(false);
            fragmentCache.put(fragmentClass, fragment);
            if (fragmentClass.equals(HomePageView.class)) {
                // The store page receives the manager's store data before it is added, so it has
                // content from its first layout.
                fragment.setStoreData(BookStoreFragmentManager.getInstance().getStoreData());
            }
            FragmentTransactions.addFragment(this, fragment, fragmentClass.getSimpleName());
            currentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectTab(int tabId) {
        selectTabInternal(tabId, false);
    }

    private void selectTabInternal(int tabId, boolean isInit) {
        trackTabEvent(tabId);
        MenuItem item = bottomNav.getMenu().findItem(tabId);
        // An id the inflated menu does not have, such as welfare in VIP mode, is replaced by the
        // store tab, and that replacement is what gets stored and shown.
        if (item == null) {
            item = bottomNav.getMenu().findItem(R.id.home_store);
            tabId = R.id.home_store;
        }
        currentTab = tabId;
        item.setChecked(true);
        if (APP.isDynamicTabIcon()) {
            homeLauncher.updateMenuIcon(item, bottomNav.getMenu());
        }
        // Saved codes: store 1, shelf 0, welfare or vip 3, mine 4; the rank tab saves no code and
        // leaves the previous one in place.
        if (tabId == R.id.home_store) {
            LaunchStateHelper.saveLaunchState(1);
        } else if (tabId == R.id.home_shelf) {
            LaunchStateHelper.saveLaunchState(0);
        } else if (tabId == R.id.home_welfare || tabId == R.id.home_vip) {
            LaunchStateHelper.saveLaunchState(3);
        } else if (tabId == R.id.home_mine) {
            LaunchStateHelper.saveLaunchState(4);
        }
        if (tabs != null && tabs.get(tabId) != null && tabs.get(tabId).entryClass != null) {
            switchFragmentOf(tabs.get(tabId).entryClass);
        }
        // Resource ids are positive, so this is always true once selectedTab holds a tab id;
        // exposure is reported on the first selection (isInit) or when the tab really changes.
        if (selectedTab > 0) {
            if (isInit || selectedTab != tabId) {
                SensorDataReporter.INSTANCE.trackEventPairs("home_page_expose", "page", getCurrentTabName(),
                        "is_default_enter", isInit);
            }
            selectedTab = tabId;
        }
    }

    private void switchFragmentOf(Class fragmentClass) {
        switchFragment(fragmentClass);
    }

    /**
     * Maps the static currentTab to the fixed label strings used in reporting; any tab not listed
     * gets the same label as the welfare tab.
     */
    public static String getCurrentTabName() {
        if (currentTab == R.id.home_shelf) {
            return "\u4e66\u67b6";
        } else if (currentTab == R.id.home_welfare) {
            return "\u798f\u5229";
        } else if (currentTab == R.id.home_store) {
            return "\u4e66\u57ce";
        } else if (currentTab == R.id.home_mine) {
            return "\u6211\u7684";
        } else if (currentTab == R.id.home_rank) {
            return "\u6392\u884c";
        } else if (currentTab == R.id.home_vip) {
            return "vip";
        } else {
            return "\u798f\u5229";
        }
    }

    public static int getCurrentTabIndex() {
        // Returns the tab's position index from the table, or -1 when currentTab has no record in
        // the current mode.
        PluginRecord variable = tabs.get(currentTab);
        if (variable != null) return variable.pluginId;
        return -1;
    }

    private void initSubscribeViewModel() {
        if (subscribeViewModel == null) {
            // Created once; the description LiveData is observed with this page's lifecycle, and
            // each non-empty value can become a top banner through showTopBanner.
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.getDesc().observe(this, this::showTopBanner);
        }
    }

    private void updateSignDot(boolean showUserCenterDot) {
        // This only ever hides the badge; a true value leaves whatever badge is already shown
        // untouched.
        if (bottomNav != null && !showUserCenterDot) {
            bottomNav.hideBadge();
        }
    }

    private void resetRecommend() {
        // Lets the recommended-book popup show again after an account change, since recommendShown
        // goes back to false.
        recommendDialog = null;
        recommendIndex = 0;
        recommendShown = false;
        recommendBook = null;
    }

    public void notifyPopupTab() {
        if (popupManager != null) {
            popupManager.dismissPendingPopup(currentTab);
        }
    }

    public PopupManager getPopupManager() {
        if (popupManager == null) {
            popupManager = new PopupManager(this);
        }
        return popupManager;
    }

    private void showPopupIfNeeded() {
        if (popupManager != null) {
            // Asks the manager for a popup only when it has no pending position (-1), nothing is
            // showing and the recommend popup is not on screen; getRecommendPopupState tells it
            // whether the recommend popup may show.
            if (popupManager.getCurrentPopPosition() == -1 && !popupManager.isShowing()) {
                if (recommendDialog != null && recommendDialog.isShowing()) {
                    return;
                }
                popupManager.observePopup(getRecommendPopupState(), null);
            }
        }
    }

    private void showTopBanner(String message) {
        // Marks the day as used before showing, so at most one banner is shown per day even if the
        // text arrives again.
        if (shouldShowPopup() && !TextUtils.isEmpty(message)) {
            SubscribeCardHelper.INSTANCE.markShownToday();
            SubscribeCardHelper.INSTANCE.showToast(toastContainer, message);
        }
    }

    private boolean shouldShowPopup() {
        // True only when the manager exists, reports that it cannot show at the current tab, and
        // no card has been shown today.
        return popupManager != null
                && !popupManager.canShowAtPosition(currentTab)
                && !SubscribeCardHelper.INSTANCE.hasShownToday();
    }

    private void loadSubscribeInfo() {        
        // The view model and its forever observer are created once per page and removed in
        // onDestroy; later calls only push cached info and fetch again.
        if(subscribeFeeViewModel == null){
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            subscribeInfoObserver = new Observer<VipSubscribeInfo>() {
                @Override
                public void onChanged(VipSubscribeInfo subscribeInfo) {
                    LOG.E("http","requestSubscribeInfo onChanged");
                    if (subscribeInfo != null) {
                        VipSubscribeManager.INSTANCE.setVipSubscribeInfo(subscribeInfo);
                        // The renewal popup is shown at most once per page because renewalShown is
                        // set when it appears; the success popup needs vipSuccessPending, which
                        // onEventPayResult sets.
                        if (subscribeInfo.isRenewalFailed() && !renewalShown) {
                            showRenewalDialog();
                        }
                        if (subscribeInfo.isSubscribed() && vipSuccessPending) {
                            showVipSuccessDialog();
                        }
                    }
                }
            };
            subscribeFeeViewModel.getSubscribeInfoLiveData().observeForever(subscribeInfoObserver);
        }
        // Any cached info is pushed to the manager at once, so the bubble can update before the
        // new request returns.
        VipSubscribeInfo cachedInfo = subscribeFeeViewModel.getSubscribeInfoValue();
        if (cachedInfo != null) {
            VipSubscribeManager.INSTANCE.setVipSubscribeInfo(cachedInfo);
        }
        // On a cold launch with nothing cached, the fetch waits 5000 ms; otherwise it starts
        // immediately.
        if (APP.isColdLaunch && cachedInfo == null) {
            APP.runDelayed(5000, () -> subscribeFeeViewModel.fetchSubscribeInfo(5, null, null));
        } else {
            subscribeFeeViewModel.fetchSubscribeInfo(5, null, null);
        }
    }

    private void unregisterReceivers() {
        // Each field is set to null after unregistering, so a second call does nothing.
        if (languageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(languageReceiver);
            languageReceiver = null;
        }
        unregisterBookshelfReceiver();
    }

    private void initAnalytics() {
        GoogleDeferredDeepLink.Companion.checkDeferDeepLink();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpLoadTagsSuccess(EventUpLoadTagsSuccess event) {
        selectTab(R.id.home_store);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonConfigBack(CommonConfigBean commonConfigBean) {
        // Both this handler and the next one receive the same CommonConfigBean event, so each
        // posted config updates the dots twice; this one has no null check.
        updateDotConfig(commonConfigBean.getRed_dot());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommonConfig(CommonConfigBean commonConfigBean) {
        if (commonConfigBean != null) {
            updateDotConfig(commonConfigBean.getRed_dot());
        }
    }

    private void updateVipBubbleState(@Nullable VipSubscribeInfo info) {
        if (isDestroyed()) return;
        // A dismissed bubble or missing info always hides it and marks it as not shown.
        if (isBubbleHidden || info == null) {
            vipBubbleView.setVisibility(View.GONE);
            isVipBubbleShown = false;
            return;
        }
        String priceText = info.getVipBubbleText();
        // Shown only for an unsubscribed user with a non-blank price text, and then only while the
        // shelf is in normal mode; otherwise hidden.
        if (info.isUnsubscribed() && !StringUtils.isBlank(priceText)) {
            vipBubbleView.setVisibility(BookShelfManager.getInstance().isNormalMode() ? View.VISIBLE : View.GONE);
            // The text and margin are updated only when the text changed, avoiding a measure and
            // layout pass on every info update.
            if (!vipBubblePrice.getText().toString().equals(priceText)) {
                vipBubblePrice.setText(priceText);
                adjustBubbleMargin();
                vipBubblePrice.requestLayout();
            }
            isVipBubbleShown = true;
        } else {
            vipBubbleView.setVisibility(View.GONE);
            isVipBubbleShown = false;
        }
    }

    // Centres the bubble over the point at 70% of the screen width.
    private void adjustBubbleMargin() {
        if (vipBubblePrice == null) return;
        String priceText = vipBubblePrice.getText().toString();
        if (TextUtils.isEmpty(priceText)) return;
        TextPaint paint = vipBubblePrice.getPaint();
        if (paint != null) {
            // The bubble width is the text width plus 20 dp of padding. On a 1080 px wide screen
            // with a 200 px bubble, the left margin is 1080 × 0.7 − 100 = 656 px.
            float valueWidth = paint.measureText(priceText) + Util.dipToPixel(this, 20);
            float newMargin = DeviceInfor.DisplayWidth() * 0.7f - valueWidth / 2.0f;
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) vipBubbleView.getLayoutParams();
            marginLayoutParams.leftMargin = (int) newMargin;
            vipBubbleView.setLayoutParams(marginLayoutParams);
        }
    }

    private void handleWelcomeFlow() {        
        // Pages started from the welcome page skip loading the common config here;
        // onEventAccountReady loads it as well.
        if (getIntent().getBooleanExtra("is_from_welcome_page", false)) {
            return;
        }
        CommonConfigManager.INSTANCE.loadCommonConfig();
    }

    private void registerBookshelfReceiver() {
        bookshelfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only while the store tab is current, and then selects the store tab
                // through goToBookStore.
                if (isReady()) {
                    goToBookStore(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.ui.go_to_bookshelf");
        LocalBroadcastManager.getInstance(this).registerReceiver(bookshelfReceiver, filter);
    }

    public void goToBookStore(boolean visible) {
        // With false this does nothing.
        if (visible) selectTab(R.id.home_store);
    }

    private void unregisterBookshelfReceiver() {
        if (bookshelfReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bookshelfReceiver);
            bookshelfReceiver = null;
        }
    }

    @Override
    public boolean isReady() {
        // Host checks: ready means the store tab is current and loaded means the shelf tab is
        // current; the recommend popup and the bookshelf broadcast both depend on isReady.
        return currentTab == R.id.home_store;
    }

    @Override
    public boolean isLoaded() {
        return currentTab == R.id.home_shelf;
    }

    private int recommendIndex = 0;
    /**
     * Set when the renewal popup appears and also by the account-change messages, so after such a
     * message no renewal popup shows for this page instance.
     */
    private boolean renewalShown = false;

    @Subscribe
    public void onEventVipSubscriceFailed(EventVipSubscriceFailed event) {
        if (!renewalShown) showRenewalDialog();
    }

    private void showRenewalDialog() {
        // Shown only while a HomeActivity is the current activity, anchored to that activity's
        // content view; the flag is set only if the popup actually became visible.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof HomeActivity) {
            renewalDialog = new VipRenewalFailedPopup(APP.getCurrActivity());
            renewalDialog.setListener(new VipRenewalFailedPopup.VipRenewalListener() {
                @Override
                public void onConfirm() {}

                @Override
                public void onDismiss() {}
            });
            if (!renewalDialog.isShowing()) {
                renewalDialog.showAtLocation(APP.getCurrActivity().getWindow().<View>findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
                renewalShown = true;
            }
        }
    }

    /**
     * Set by a successful payment with a payment way above zero and cleared once the success popup
     * is shown, so each such payment yields at most one popup.
     */
    private boolean vipSuccessPending = false;

    private void showVipSuccessDialog() {
        // Needs the pending flag and a current activity that is not finishing; otherwise the flag
        // stays set for the next subscription update.
        if (!vipSuccessPending) return;
        Activity activity = APP.getCurrActivity();
        if (activity != null && !activity.isFinishing()) {
            vipSuccessDialog = new VipSubscribeSuccPopup(activity);
            vipSuccessDialog.setListener(new VipSubscribeSuccPopup.Listener() {
                @Override
                public void onConfirm() {}

                @Override
                public void onClose() {}
            });
            if (!vipSuccessDialog.isShowing()) {
                vipSuccessDialog.showAtLocation(activity.getWindow().<View>findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
                vipSuccessPending = false;
            }
        }
    }

    private void handleFacebookIntent() {        
        try {
            // Reads getIntent(), so from onNewIntent it has to run after setIntent; if the SDK is
            // not initialized the exception is dropped and the page continues.
            DeepLinkRouter.INSTANCE.handleIntent(this, getIntent());
            DeepLinkRouter.INSTANCE.fetchDeferredLink(this);
        } catch (FacebookSdkNotInitializedException e) {}
    }

    // Stored as "versionCode,url"; the jump is reported once the app has been updated past that version.
    private void handleUpdateJump() {        
        String pendingJump = AppPrefs.INSTANCE.getString("JUMP_INFO_AFTER_UPDATE", null);
        if (pendingJump != null) {
            try {
                // With a limit of 2, only the first comma splits, so commas inside the URL are
                // kept: "12,a,b" gives version "12" and URL "a,b".
                String[] parts = pendingJump.split(",", 2);
                if (parts.length == 2) {
                    String version = parts[0];
                    String url = parts[1];
                    // The jump runs only when the installed version code is greater than the
                    // stored one: with "12,…" stored, version 13 jumps and version 12 waits.
                    if (PackageUtils.getAppVersionCode(APP.getAppContext()) > Util.parseInt(version)) {
                        if (UrlRouter.jump(url, "update_jump")) {
                            // The stored value is cleared only after the jump succeeds, so a
                            // failed jump is tried again on the next creation; any parse or
                            // routing exception is dropped.
                            AppPrefs.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE", null);
                            Map<String, String> props = new HashMap<>();
                            props.put("zyUrl", url);
                            props.put("zyVersion", version);
                            BEvent.iEvent("push_update", props);
                        }
                    }
                }
            } catch (Exception e) {}
        }
    }

    private boolean isShelfTab;

    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        // Reloads the config and reports the share once the account is ready, regardless of where
        // the page was launched from.
        CommonConfigManager.INSTANCE.loadCommonConfig();
        initNewFeatures();
        homeLauncher.reportShare();
    }

    private Runnable resetBackPressTask = new Runnable() {
        @Override
        public void run() {
            // Run 3 seconds after a first back press, so a second press after that counts as a new
            // first press.
            backPressCount = 0;
        }
    };

    // The first press shows a hint; a second press within 3 seconds exits the app.
    private void handleBackPress() {        
        backPressCount++;
        LOG.I("qiu", "" + backPressCount);
        // A count of 1 only shows the hint; any higher count, reached within the 3-second window,
        // clears the badge flags, collects usage data and exits.
        if (backPressCount == 1) {
            APP.showToast(R.string.app_exist);
            mHandler.postDelayed(resetBackPressTask, 3000);
        } else {
            resetPreferences();
            mHandler.removeCallbacks(resetBackPressTask);
            UseTimeTracker.getInstance().getUsageJson();
            APP.exitApp();
        }
    }

    private int backPressCount = 0;

    private void resetPreferences() {        
        // Resets the three badge flags before the app exits.
        ActivityBadgeFlags.setHideRecharge(false);
        ActivityBadgeFlags.setShowActivityBadge(false);
        ActivityBadgeFlags.setShowTaskBadge(false);
    }

    @Subscribe
    public void onEventSigned(EventSigned event) {
        // A sign-in refetches the dot config, which may change the red dots.
        homeLauncher.fetchDotConfig();
    }

    private void scheduleIdleTask() {
        if (mHandler != null) {
            // Removing before posting keeps at most one pending copy of the idle task, however
            // often it is scheduled.
            mHandler.removeCallbacks(idleTask);
            mHandler.postDelayed(idleTask, 120000L);
        }
    }

    private void cancelIdleTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(idleTask);
        }
    }

    private void clearCache() {
        // The cache is cleared on the calling thread, while the books directory, if it exists, is
        // deleted on a background executor.
        CacheManager.clearCache();
        final File b = new File(PATH.getFilesBooksDir());
        if (b.exists() && b.isDirectory()) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(b);
                }
            });
        }
    }

    private boolean recommendShown = false;

    public int getRecommendPopupState() {
        // Returns 1 only while the store tab is current and the recommend popup has not shown yet;
        // otherwise 0.
        if (isReady() && !recommendShown) {
            return 1;
        }
        return 0;
    }

    @Subscribe
    public void onEventShowRecommendBook(EventShowRecommendBook event) {
        // The book is stored even when the popup cannot show now, so it is the one used once it
        // does show.
        recommendBook = event.getRecommendBook();
        if (!isReady() || recommendBook == null) return;
        if (!recommendShown) showRecommendBook();
    }

    private void showRecommendBook() {
        Activity activity = APP.getCurrActivity();
        if (activity != null) {
            // The popup is built with this page and anchored to its window, but it is shown only
            // when some activity is current.
            recommendDialog = new RecommendBookPopup(this, recommendBook);
            recommendDialog.setListener(new RecommendBookPopup.Listener() {
                @Override
                public void onConfirm() {}

                @Override
                public void onClose() {}
            });
            if (!recommendDialog.isShowing()) {
                recommendDialog.showAtLocation(getWindow().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                recommendShown = true;
            }
            // The show event is tracked on each call, including when the popup was already
            // showing.
            PageEventTracker.handleEvent(new ShowRecommendBookEventModel(recommendBook.bookId, "freq"));
        }
    }

    private VipCompensatePopup compensateDialog = null;

    @Nullable
    private SubscribeFeeViewModel subscribeFeeViewModel = null;
    /**
     * Created together with the view model in loadSubscribeInfo; onDestroy removes it from the
     * view model's LiveData.
     */
    Observer<VipSubscribeInfo> subscribeInfoObserver = null;

    private void requestCompensateInfo() {
        Call<Result<CompensateInfo>> call =
                new CompensateRepository().fetchCompensateInfo();
        call.enqueue(new Callback<Result<CompensateInfo>>() {
            @Override
            public void onResponse(Call<Result<CompensateInfo>> call,
                                   final Response<Result<CompensateInfo>> b) {
                // An empty response or body is ignored, and a failed request is dropped, so
                // nothing is retried until the next resume.
                if (b == null || b.body() == null || b.body().body == null) {
                    return;
                }
                // The dialog waits 6000 ms when the launch-ad page is on top and 2000 ms
                // otherwise, posted on the current activity's handler.
                int delay = APP.getCurrActivity() instanceof ActivityLaunchAd ? 6000 : 2000;
                APP.getCurrHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!compensateShown) showCompensateDialog(b.body().body);
                    }
                }, delay);
            }

            @Override
            public void onFailure(Call<Result<CompensateInfo>> call, Throwable t) {}
        });
    }

    private boolean compensateShown = false;

    private void showCompensateDialog(CompensateInfo b) {
        // Nothing shows for a null info or an amount of zero or less; the flag is set before the
        // activity check, so even without an activity the dialog is not tried again.
        if (b == null) return;
        if (b.getAmount() <= 0) return;
        compensateShown = true;
        PageEventTracker.handleEvent(new ShowCompensateEventModels());
        if (APP.getCurrActivity() != null) {
            compensateDialog = new VipCompensatePopup(APP.getCurrActivity(), b);
            compensateDialog.setListener(new VipCompensatePopup.VipCompensateListener() {
                @Override
                public void onConfirm() {
                    PageEventTracker.handleEvent(new ClickCompensateEventModel());
                    redeemVoucher();
                }

                @Override
                public void onDismiss() {}
            });
            if (!compensateDialog.isShowing()) {
                compensateDialog.showAtLocation(APP.getCurrActivity().getWindow().<View>findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
            }
        }
    }

    private void redeemVoucher() {
        CompensateRepository compensateRepository = new CompensateRepository();
        Call<ResultCompensate> callCompensate =
                compensateRepository.fetchVipPayCompensation();
        // onResponse also runs for HTTP error statuses, so the voucher page opens and the dialog
        // closes for any server reply; only network failures do nothing.
        callCompensate.enqueue(new Callback<ResultCompensate>() {
            @Override
            public void onResponse(Call<ResultCompensate> call, Response<ResultCompensate> response) {
                Context context = APP.getTopContext();
                ActivityVoucherRecoder.start(context);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                        R.anim.push_left_out);
                if (compensateDialog != null) {
                    compensateDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResultCompensate> call, Throwable t) {}
        });
    }

    public void updateDotConfig(DotConfigBean dotConfigBean) {
        LOG.logInfo("DotConfigBean is null: " + (dotConfigBean == null));
        if (dotConfigBean == null) {
            return;
        }
        // Each section present in the config sets its flag to show_dot == 1; a missing section
        // leaves its earlier value in place, and the whole object is posted on the event bus.
        if (dotConfig == null) {
            dotConfig = new EventDotConfigReady();
        }
        BookShelf bookShelf = dotConfigBean.getBook_shelf();
        if (bookShelf != null) {
            dotConfig.setEnableSignIconAnim(bookShelf.getShow_dot() == 1);
        }
        DelayChapterList delayChapterList = dotConfigBean.getDelay_chapter_list();
        if (delayChapterList != null) {
            dotConfig.setShowDelayUnlockDot(delayChapterList.getShow_dot() == 1);
        }
        UcenterPage ucenterPage = dotConfigBean.getUcenter_page();
        if (ucenterPage != null) {
            dotConfig.setShowUserCenterDot(ucenterPage.getShow_dot() == 1);
            // Badge updates touch views, so they run on the UI thread; this event can arrive from
            // threads other than main.
            APP.runOnUi(() -> updateSignDot(dotConfig.getShowUserCenterDot()));
        }
        SetWrapper.post(dotConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCashInviteeWindowShow(EventCashInviteeWindowShow event) {
        final InvitationResultEntry b = event.getInvitationResultEntry();
        if (b == null) return;
        // Only cash-type entries that are allowed to show get the dialog, and not while the page
        // is finishing.
        if (b.isCashType() && b.canShow()) {
            if (isFinishing()) return;
            // Shown 120 ms later; the global cash flag is set once the dialog is shown, and both
            // the close and confirm actions report their click, with confirm also opening
            // recharge.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InviteCodeCashRewardDialog inviteCodeSuccCashRewardDialog =
                            new InviteCodeCashRewardDialog(HomeActivity.this, b);
                    inviteCodeSuccCashRewardDialog.setListener(new CountdownPopup.CountdownListener() {
                        @Override
                        public void onDismiss() {
                            PageEventTracker.handleEvent(new ClickInviteSuccessWindowEvent(
                                    StringUtils.emptyIfNull(b.getActId()), false, "close",
                                    b.isCashType(), true));
                        }

                        @Override
                        public void onConfirm() {
                            PageEventTracker.handleEvent(new ClickInviteSuccessWindowEvent(
                                    StringUtils.emptyIfNull(b.getActId()), false, "sure",
                                    b.isCashType(), true));
                            RechargeLauncher.launchRecharge(HomeActivity.this, "invite_code_popup");
                        }
                    });
                    inviteCodeSuccCashRewardDialog.showAtLocation(getWindow().<View>findViewById(android.R.id.content),
                            Gravity.CENTER, 0, 0);
                    APP.isInviteCashShown = true;
                    PageEventTracker.handleEvent(
                            new ShowInviteSuccessWindowEvent(StringUtils.emptyIfNull(b.getActId()),
                                    false, b.isCashType(), true));
                }
            }, 120);
        }
    }

    private void scheduleCheckPopups() {
        // VIP mode skips the whole popup check loop.
        if (APP.isVipMode()) {
            return;
        }
        initSubscribeViewModel();
        // VIP rights are reported only when no subscription card has been shown today.
        if (!SubscribeCardHelper.INSTANCE.hasShownToday()) {
            subscribeViewModel.reportVipRight();
        }
        if (mHandler != null) {
            // The pending check is removed first, so repeated calls leave one 90074 message,
            // delayed by the helper's time until the next allowed show.
            mHandler.removeMessages(90074);
            mHandler.sendEmptyMessageDelayed(90074,
                    SubscribeCardHelper.INSTANCE.millisUntilNextShow());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowCommonPopup(EventShowCommonPopup event) {
        if (popupManager == null) return;
        int position = popupManager.getCurrentPopPosition();
        // Position 0 means the current tab, so the pending popup is sent whenever the current
        // fragment is visible.
        if (position == 0) {
            if (currentFragment.isVisible()) notifyPopupTab();
        } else if (position <= tabs.size()) {
            PluginRecord data = tabs.get(popupManager.getTabIdFromType(position));
            Class entryFragment = null;
            if (data != null) entryFragment = data.entryClass;
            if (fragmentCache != null && entryFragment != null) {
                BookStoreFragmentBase fragment =
                        fragmentCache.get(entryFragment);
                if (currentFragment == fragment && currentFragment.isVisible()) {
                    notifyPopupTab();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        // A successful payment posts task-limit and banner events; in VIP mode a positive payment
        // way also queues the success popup before the subscription info is reloaded.
        if (event.isSuccess()) {
            SetWrapper.post(new EventCompleteTaskLimit());
            SetWrapper.post(new EventInviteCloseRechargeBanner());
            if (APP.isVipMode()) {
                if (event.getPayWay() > 0) vipSuccessPending = true;
                loadSubscribeInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopupRequestFinish(EventPopupRequestFinish event) {
        // A finished popup request re-arms the popup check, which in non-VIP mode may report VIP
        // rights again.
        scheduleCheckPopups();
    }
}
