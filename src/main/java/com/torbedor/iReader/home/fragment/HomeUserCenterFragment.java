/*
 * Drives the account ("mine") tab: it shows the login header, coin and voucher balances, a
 * recharge entry that can turn into a promotional banner with a countdown, invitation entries and
 * VIP subscription cards, and it routes every tap through one click handler. User data arrives
 * through UserInfoViewModel LiveData into bindUserInfo. When APP.isVipEnabled() is true, a
 * SubscribeFeeViewModel with three observers also drives the VIP panel. The order of setup
 * matters: onCreate registers with SetWrapper and builds userInfoViewModel, and onCreateView runs
 * setupViewModel before initViews because initViews reads subscribeFeeViewModel in VIP mode.
 * Retrofit callbacks, posted runnables and @Subscribe handlers reach private state through the
 * static accessors near the end.
 */
package com.torbedor.iReader.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.PaymentPrizeHelper;

import app.customtabs.CustomTabsUtil;

import billing.cache.RechargeController;

import app.community.CommunityLinks;

import app.eventbus.SetWrapper;

import app.launcher.CloudNavigator;

import app.message.BannerConfig;

import app.statistic.PageEventTracker;

import app.util3.LanguageManager;

import backup.GooglePayManager;

import billing.cache.ThirdPayManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.account.vip.VipUnSubscribeRightAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.databinding.HomeUserCenterLayoutBinding;
import com.torbedor.read.kt.UserCenter.UserInfoViewModel;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.FragmentSubscription;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventFristChargeHideFloat;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.PkRightShow;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.ClickMineBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineInviteUserEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineItemEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineMoreEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineVipContent;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipContent;
import com.torbedor.read.kt.statistic.model.MineEnterWelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.MineTabEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.ActivitySubscribe;
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import app.bookstore.RechargeLauncher;

import popup.PopupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.messagecenter.RedPointManager;

import app.search.ViewUtils;

import app.kit.ActivityStack;
import app.kit.ConfigSwitch;

import kotlin.Unit;

import floatviewandbanner.FloatViewAndBannerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics2.SensorDataReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ActivityRepository;
import api.RetainRepository;
import api.NewUserRechargeManager;

import app.home.CopyUserNameListener;

import app.vip.VipUtils;

/**
 * Fragment for the user centre tab; it is its own click listener for every entry wired in
 * initViews.
 */
public class HomeUserCenterFragment extends BookStoreFragmentBase implements View.OnClickListener {

    /**
     * Public tag string for VIP subscription logging; the methods below pass the same literal
     * "SubscribeVip" directly.
     */
    public static final String SUBSCRIBE_VIP_TAG = "SubscribeVip";

    /**
     * Asks RetainRepository for the activity prize and swaps the recharge button for the
     * promotional layout when the response carries a non-empty personal recharge text. A failed
     * call only logs and leaves the views alone.
     */
    public void fetchRetainPrize() {
        RetainRepository retainRepository = new RetainRepository();
        LOG.E("retain", "userName: " + Account.getInstance().getUserName());
        retainRepository.fetchActivityPrizes().enqueue(new Callback<Result<ActivityPrizeInfo>>() {

            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "getActivityAndPrize getRetainTest onFailure");
            }

            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                // The full chain body → body → receivePrize → personRechargeText must be non-null
                // before anything is read; otherwise the else branch rebuilds the banner from
                // locally cached float data.
                if (!(response.body() == null || response.body().body == null || response.body().body.getReceivePrize() == null || response.body()
                        .body.getReceivePrize().getPersonRechargeText() == null)) {
                    LOG.E("retain", "HomeUserCenterFragment getActivityAndPrize getOnGoingActivity()");
                    final String personRechargeText = response.body().body.getReceivePrize().getPersonRechargeText();
                    if (!TextUtils.isEmpty(personRechargeText)) {
                        getActiveLayout(HomeUserCenterFragment.this).setVisibility(View.VISIBLE);
                        getRechargeButton(HomeUserCenterFragment.this).setVisibility(View.GONE);
                        // Position 4 is the same slot used by updateRechargeBanner,
                        // exposeFloatView and the recharge click, so the banner, the float view
                        // and the analytics label all read the same cached items.
                        List<FloatViewAndBannerLocalDataItem> dataList = FloatViewAndBannerManager.INSTANCE
                                .getNonDeletedItemsTemplate18(4);
                        if (dataList != null && dataList.size() > 0) {
                            getActiveLayout(HomeUserCenterFragment.this).setVisibility(View.VISIBLE);
                            getRechargeButton(HomeUserCenterFragment.this).setVisibility(View.GONE);
                            getRechargeNameView(HomeUserCenterFragment.this).setText(dataList.get(0).getTitle());
                            // The subtitle and its icon are only revealed when the first item has
                            // a non-empty subtitle; when it is empty they keep whatever visibility
                            // they already had.
                            if (!dataList.get(0).getSub_title().isEmpty()) {
                                getRechargeFirstView(HomeUserCenterFragment.this).setText(dataList.get(0).getSub_title());
                                getRechargeFirstView(HomeUserCenterFragment.this).setVisibility(View.VISIBLE);
                                firstIconView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // No cached banner item, so the generic fee_recharge label is used and
                            // the server's personal recharge text fills the subtitle.
                            getRechargeNameView(HomeUserCenterFragment.this)
                                    .setText(APP.getAppContext().getResources().getString(R.string.fee_recharge));
                            getRechargeFirstView(HomeUserCenterFragment.this).setText(personRechargeText);

                        }
                        // The Lottie view is stopped and hidden whenever the promotional layout is
                        // shown, so the animation does not keep running behind it.
                        if (getRechargeLottieView(HomeUserCenterFragment.this) != null) {
                            getRechargeLottieView(HomeUserCenterFragment.this).pauseAnimation();
                            getRechargeLottieView(HomeUserCenterFragment.this).cancelAnimation();
                            getRechargeLottieView(HomeUserCenterFragment.this).setVisibility(View.GONE);
                        }
                    } else {
                        getActiveLayout(HomeUserCenterFragment.this).setVisibility(View.GONE);
                        getRechargeButton(HomeUserCenterFragment.this).setVisibility(View.VISIBLE);
                    }
                    // The server gives the countdown in seconds, and the timer wants milliseconds:
                    // for example 90 becomes 90000 ms. When it finishes, onFinish hides the
                    // promotional layout and shows the plain recharge button again. The countdown
                    // starts for both empty and non-empty text.
                    long countDownNum = response.body().body.getReceivePrize().getCountDownNum();
                    startRetainCountdown(countDownNum * 1000);
                } else {
                    refreshRechargeBanner(HomeUserCenterFragment.this);
                }
            }
        });
    }

    /**
     * Reloads prize info and float data, then 3000 ms later rebuilds the recharge banner from
     * local data if the helper holds prize info that has no receive-prize part. The delay gives
     * the two refreshes time to finish before the helper is read.
     */
    public void scheduleRetainCheck() {
        PaymentPrizeHelper.getInstance().refresh();
        FloatViewAndBannerManager.INSTANCE.loadFloatData();
        APP.postDelayedTaskAfter(3000, new Runnable() {
            @Override
            public void run() {
                ActivityPrizeInfo prizeInfo = PaymentPrizeHelper.getInstance().getPrizeInfo();
                if (prizeInfo != null && prizeInfo.getReceivePrize() == null) {
                    refreshRechargeBanner(HomeUserCenterFragment.this);
                }
            }
        });
    }

    /**
     * Caches the host HomeActivity. onResume and onVisibilityChanged read its dotConfig;
     * homeActivity stays null when the host is a different activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof HomeActivity) {
            this.homeActivity = (HomeActivity) getActivity();
        }
    }

    /**
     * Request code 28672 is the one used when ActivityAccountDetail is opened from the account
     * entry. Only a RESULT_OK return refreshes the header name and avatar, re-sends the message
     * red-dot count and hides the login prompts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 28672:
                if (resultCode == Activity.RESULT_OK) {
                    refreshLoginState();
                    dispatchMessageEvent();
                    if (binding != null) {
                        binding.layoutLoginTips.setVisibility(View.GONE);
                        binding.vipLoginBtn.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single dispatcher for every view registered in initViews, keyed by view id. Most branches
     * send analytics even when checkLoggedIn(true) fails; in that case the target screen is
     * replaced by the login screen.
     */
    @Override
    public void onClick(View v) {
        // doubleClickFilter returning true means the tap was filtered out, so the whole branch
        // chain is skipped.
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.user_center_help_layout) {
            Online.openWebPage(URL.getFeedbackUrl(), -1, "", false);
            BEvent.firebaseScreenEvent("help_center");
            BEvent.firebaseEvent("mine_click", "help");
            trackMineClick("帮助中心");
        } else if (id == R.id.user_center_setting) {
            startActivity(new Intent(getActivity(), ActivitySettingAbroad.class));
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            BEvent.firebaseScreenEvent("setting");
            trackMineClick("设置");
        } else if (id == R.id.user_center_my_books_layout) {
            PageEventTracker.handleEvent(new ClickMineItemEventModel("my_book"));
            if (checkLoggedIn(true)) {
                CloudNavigator.openCloudShelf(getActivity(), true);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            trackMineClick("我的书籍");
        } else if (id == R.id.user_center_consume_history) {
            PageEventTracker.handleEvent(new ClickMineItemEventModel("consume_history"));
            if (checkLoggedIn(true)) {
                startActivity(new Intent(getActivity(), ActivityAccountAsset.class));
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            trackMineClick("我的书籍");
        } else if (id == R.id.person_login) {
            openLogin();
            BEvent.firebaseEvent("mine_click", "login");
            trackMineClick("登录");
        } else if (id == R.id.user_center_my_avatar) {
            openUserEditOrLogin();
            BEvent.firebaseEvent("mine_click", "portrait");
        } else if (id == R.id.user_center_recharge_item || id == R.id.layout_activie) {
            // The label sent to MineTabEventModel is the first cached banner item's title when it
            // is non-empty, otherwise the recharge button's current text. Float data is reloaded
            // before the recharge screen opens.
            String rechargeBtnTitle = "充值";
            List<FloatViewAndBannerLocalDataItem> dataList = FloatViewAndBannerManager.INSTANCE
                    .getNonDeletedItemsTemplate18(4);

            if (dataList != null && dataList.size() > 0) {
                if (!TextUtils.isEmpty(dataList.get(0).getTitle())) {
                    rechargeBtnTitle = dataList.get(0).getTitle();
                } else {
                    rechargeBtnTitle = rechargeButton.getText().toString();
                }
            } else {
                rechargeBtnTitle = rechargeButton.getText().toString();
            }
            PageEventTracker.handleEvent(new MineTabEventModel(rechargeBtnTitle));
            if (checkLoggedIn(true)) {
                FloatViewAndBannerManager.INSTANCE.loadFloatData();
                RechargeLauncher.launchRecharge(getActivity(), "mine");
                BEvent.iEventClick("me", "recharge", "", "");
            }
            BEvent.firebaseEvent("mine_click", "recharge");
            trackMineClick("充值");
        } else if (id == R.id.user_center_my_account_layout) {
            if (checkLoggedIn(true)) {
                startActivityForResult(new Intent(getActivity(), ActivityAccountDetail.class), 28672);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "myaccount");
            trackMineClick("账户入口");
        } else if (id == R.id.user_center_message_center) {
            Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
            startActivity(intent);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            trackMineClick("消息中心");
        } else if (id == R.id.found_share) {
            MessageReqLink link = new MessageReqLink(APP.getString(R.string.share_text_title), APP.getString(R.string.share_text_content), APP
                    .getString(R.string.share_text_summary), ShareUtil.getPosExp(), ShareUtil.getTypeExp(),
                    APP.getString(R.string.facebook_home_share_url), URL.SHARE_APP_IMAGE);
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, link, new ShareStatus() {
            });
            BEvent.firebaseEvent("mine_click", "share");
            trackMineClick("分享");
        } else if (id == R.id.found_facebook) {
            // Languages whose saved code starts with "in-" get an external page instead of the
            // community page; initViews switches the same row's icon and text for that prefix.
            if (LanguageManager.getSavedLanguage().startsWith("in-")) {
                APP.openExternalUrl("https://www.instagram.com/example/");
            } else {
                CommunityLinks.openCommunityPage(getActivity(), false);
            }
            BEvent.firebaseEvent("mine_click", "fbgroup");
            trackMineClick("facebook社区");
        } else if (id == R.id.found_sign) {
            if (checkLoggedIn(true)) {
                PageEventTracker.handleEvent(new WelfareHomeEventModel());
                PageEventTracker.handleEvent(new MineEnterWelfareHomeEventModel());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivity(intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                BEvent.iEventClick("me", "check_in", "", "");
            }
            BEvent.firebaseEvent("mine_click", "checkin");
            trackMineClick("赚奖励");
        } else if (id == R.id.user_center_head_content) {
            openUserEditOrLogin();
        } else if (id == R.id.user_vip_center_head_content || id == R.id.layout_login_tips) {
            if (binding != null && binding.layoutLoginTips != null) {
                binding.layoutLoginTips.setVisibility(View.GONE);
            }
            openUserEditOrLogin();
        } else if (id == R.id.found_gift) {
            Online.openWebPageSimple(URL.applyEnvAndParams(URL.GIFT_CENTER_URL), -1, "");
            BEvent.firebaseEvent("mine_click", "gift");
            trackMineClick("自有平台兑换码");
        } else if (id == R.id.tv_write_story) {
            PageEventTracker.handleEvent(new ClickMineItemEventModel("write_for"));
            // The target page depends only on URL.isDebugEnv().
            String url = URL.isDebugEnv() ? "https://www.debug-host.example/web/writer-benefit" : "https://www.release-host.example/web/writer-benefit";
            CustomTabsUtil.openUrl(getActivity(), false, url);
            BEvent.firebaseEvent("mine_click", "write");
            trackMineClick("投稿");
        } else if (id == R.id.tv_my_fill_invitation_code) {
            // Both invitation entries act only after loadInvitation has stored an entry with the
            // needed part: invitees for the code-filling screen, the inviter for the reward link.
            if (invitationEntry != null && invitationEntry.getInvitees() != null) {
                PageEventTracker.handleEvent(new ClickMineInviteUserEventModel("invite_code"));
                Intent intent = new Intent(getActivity(), ActivityFillInvitationCode.class);
                intent.putExtra("arg_invitees", invitationEntry.getInvitees());
                startActivity(intent);
                Util.overridePendingTransition(getActivity());
            }
        } else if (id == R.id.layout_vip_unsubscribe || id == R.id.layout_vip_subscribed) {
            // subscribeTitle is empty until bindPkRights or showVipActivated sets it, so the
            // "more" event is sent only once one of them has run.
            if (!TextUtils.isEmpty(subscribeTitle)) {
                PageEventTracker.handleEvent(new ClickMineMoreEventModel(subscribeTitle));
            }
            PageEventTracker.handleEvent(new EnterVipEventModel(0, "mine"));
            VipHomeActivity.launch(getActivity());
        } else if (id == R.id.cl_invite_new_users) {
            if (invitationEntry != null && invitationEntry.getInviter() != null) {
                PageEventTracker.handleEvent(new ClickMineInviteUserEventModel("invite_get"));
                Online.openWebPageFromActivity(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1,
                        "", false);
            }

        }
    }

    /**
     * Set to true in onPause and otherwise not reset in this class. onResume reloads user info and
     * invitations whenever it is true.
     */
    public boolean paused = false;

    /**
     * Created only in setupViewModel and only when VIP mode is on; in other modes it stays null,
     * which resetSubscribeState checks for.
     */
    public SubscribeFeeViewModel subscribeFeeViewModel = null;

    /**
     * Set in onCreateView. Methods reached from callbacks and messages guard against it being null
     * before using it.
     */
    public HomeUserCenterLayoutBinding binding;

    /**
     * The decoration bindVipList last added to subscribeCardContainer. It is kept so a rebind can
     * remove it first, leaving exactly one decoration and no doubled spacing.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetWrapper.register(this);
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is assigned before initViews because the findViewById calls there look up views
        // in the inflated layout.
        binding = HomeUserCenterLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        setupViewModel();
        initViews();
        // Snaps the horizontal subscription card list so cards settle at the left edge.
        LeftSnapHelper snapHelper = new LeftSnapHelper();
        snapHelper.attachToRecyclerView(binding.subscribeCardContainer);
        // A null result means the load produced nothing: the login prompt and guide are shown.
        // Code 7 also opens the login screen. Any other result is bound through bindUserInfo,
        // which can run even with a null body.
        userInfoViewModel.getItemLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                scheduleTipDismiss();
                onUserInfoEmpty();
                showLoginGuideLayout();
            } else if (result.code == 7) {
                showLoginGuideLayout();
                scheduleTipDismiss();
                openLogin();
            } else {
                bindUserInfo(result.body);
            }
            // In VIP mode the prompts are hidden only for a logged-in account with bindings;
            // otherwise scheduleTipDismiss shows them and starts the 5-second auto-hide.
            if (APP.isVipEnabled() && result != null && result.body != null) {
                showNickname(result.body);
                if (checkLoggedIn(false) && result.body != null && result.body.getHas_bindings()) {
                    binding.vipLoginBtn.setVisibility(View.GONE);
                    binding.layoutLoginTips.setVisibility(View.GONE);
                } else {
                    scheduleTipDismiss();
                }
            }
        });
        // The first load fires right after the observer is attached and only when an account is
        // logged in; otherwise the header stays in its logged-out state.
        refreshUserInfo();
        return rootView;
    }

    /**
     * Logged in means a non-empty user name and a token on Account. With showLoginPopup set to
     * true, a failed check also opens LoginActivity, so callers can simply skip their action on
     * false.
     */
    private boolean checkLoggedIn(boolean showLoginPopup) {
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            return true;
        }
        if (showLoginPopup) {
            openLogin();
        }
        return false;
    }

    /**
     * VIP mode only. It shows the login tip and login button, then replaces any pending message
     * 90085 with one due 5000 ms later. Removing first means repeated calls restart the 5-second
     * window instead of queueing several hides. handleMessage hides only the tip layout.
     */
    private void scheduleTipDismiss() {
        if (APP.isVipEnabled()) {
            binding.layoutLoginTips.setVisibility(View.VISIBLE);
            binding.vipLoginBtn.setVisibility(View.VISIBLE);
            APP.removeMessage(90085);
            APP.sendMessageDelay(90085, null, 5 * 1000);
        }
    }

    /**
     * Nothing is requested while logged out, so the observer is not fed for anonymous users from
     * here.
     */
    private void refreshUserInfo() {
        if (checkLoggedIn(false)) {
            userInfoViewModel.loadUserInfo();
        }
    }

    /**
     * Clears the red-dot count provider that syncMessageRedDot may have installed, so
     * RedPointManager no longer calls into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RedPointManager.getInstance().setCountProvider(null);
        SetWrapper.unregister(this);
    }

    /**
     * The retain countdown's onFinish changes views of this layout, so the timer is stopped when
     * the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread. It plays only when asked and
     * not already animating; any other case, including a play request during a running animation,
     * pauses and cancels.
     */
    @Subscribe
    public void onEvent(EventPlayAnimation eventPlayAnimation) {
        if (eventPlayAnimation.isPlay() && !rechargeLottieView.isAnimating()) {
            playRechargeAnimation();
        } else {
            rechargeLottieView.pauseAnimation();
            rechargeLottieView.cancelAnimation();
        }
    }

    @Subscribe
    public void onEvent(EventRefreshAccountInfo event) {
        refreshUserInfo();
    }

    /**
     * A completed task can change the prize state, so the retain prize is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteTask(EventCompleteTask obj) {
        fetchRetainPrize();
    }

    /**
     * Once the dot config is ready, the welfare entry's dot is switched off; onResume and
     * onVisibilityChanged do the same when homeActivity already holds a dotConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDotConfigReady(EventDotConfigReady obj) {
        if (dotLabelView != null) {
            dotLabelView.setEnableDot(false);
        }
    }

    /**
     * Besides restoring the plain recharge button, this sets firstChargeHidden, which makes the
     * next delayed check in onResume skip one banner rebuild and then clear the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFristChargeHideFloat(EventFristChargeHideFloat obj) {
        firstChargeHidden = true;
        if (activeLayout != null) {
            activeLayout.setVisibility(View.GONE);
        }
        if (rechargeButton != null) {
            rechargeButton.setVisibility(View.VISIBLE);
        }
        if (rechargeLottieView != null) {
            rechargeLottieView.pauseAnimation();
            rechargeLottieView.cancelAnimation();
            rechargeLottieView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads float data, restores the plain recharge button and stops the countdown so a later
     * onFinish does not run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat obj) {
        FloatViewAndBannerManager.INSTANCE.loadFloatData();
        LOG.E("retain", "HomeUserCenterFragment EventBookShelfHideRetainFloat");
        activeLayout.setVisibility(View.GONE);
        rechargeButton.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The float image is hidden only when its tag is an Integer equal to the removed item's id;
     * views with other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove delete) {
        if (floatImageView != null && floatImageView.getTag() instanceof Integer) {
            int num = (int) floatImageView.getTag();
            if (delete.getId() == num) {
                floatImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * New float data has arrived, so the float popup is shown again if the fragment is currently
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult result) {
        exposeFloatView(isVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        updateVoucherHint();
    }

    /**
     * Only successful payments are handled. VIP mode refetches subscription state first, and user
     * info is reloaded in both modes. The success tip appears only outside VIP mode, while the tab
     * is visible and when the event has a non-empty tip; an exception while showing it is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult result) {
        if (result.isSuccess()) {
            if (APP.isVipEnabled()) {
                resetSubscribeState();
            }
            refreshUserInfo();
            try {
                if (!APP.isVipEnabled()) {
                    if (visibleToUser) {
                        if (!TextUtils.isEmpty(result.getVipSuccessTip())) {
                            SubscribeSuccessTip tip = new SubscribeSuccessTip();
                            tip.setVoucherDesc(result.getVipSuccessTip());
                            tip.show(getActivity().getSupportFragmentManager(), "subscribe");
                        }
                    }
                }
            } catch (Exception e) {

            }
            GooglePayManager.getInstance().checkBindingThen(null);
        }
    }


    /**
     * Created on first use in startPayment and bound to the current activity; the agreement result
     * event below forwards its outcome to the same instance.
     */
    public RechargeController paypalAgreementHelper;

    /**
     * Results that arrive before any payment has created the helper are dropped.
     */
    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult result) {
        if (paypalAgreementHelper != null) {
            paypalAgreementHelper.onCheckResult(result.isSuccess(), result.getBaToken());
        }
    }

    /**
     * After switching accounts both login prompts are hidden without waiting for user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchUserSucc(EventSwitchUserSucc event) {
        binding.layoutLoginTips.setVisibility(View.GONE);
        binding.vipLoginBtn.setVisibility(View.GONE);
    }

    /**
     * Runs only when the tab is shown again: invitations are reloaded and the top VIP strip is
     * hidden in VIP or restricted mode, matching initViews.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            LOG.logInfo("ReqInvitation: onHiddenChanged");
            loadInvitation();
            if (APP.isVipEnabled() || APP.isRestrictedMode()) {
                binding.layoutVipTop.setVisibility(View.GONE);
            } else {
                binding.layoutVipTop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Starts refreshes of float data and prize info, then after 4000 ms decides whether to rebuild
     * the banner. A set firstChargeHidden flag makes that check skip once and clear the flag, so
     * one hide event suppresses exactly one rebuild.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (dotLabelView != null && homeActivity != null && homeActivity.dotConfig != null) {
            dotLabelView.setEnableDot(false);
        }

        FloatViewAndBannerManager.INSTANCE.loadFloatData();
        PaymentPrizeHelper.getInstance().refresh();
        APP.postDelayedTaskAfter(4000, new Runnable() {
            @Override
            public void run() {
                if (!isFirstChargeHidden(HomeUserCenterFragment.this)) {
                    ActivityPrizeInfo prizeInfo = PaymentPrizeHelper.getInstance().getPrizeInfo();
                    if (prizeInfo != null && prizeInfo.getReceivePrize() == null) {
                        refreshRechargeBanner(HomeUserCenterFragment.this);
                    }
                } else {
                    setFirstChargeHidden(HomeUserCenterFragment.this, false);
                }
            }
        });
        // Data is reloaded here only after a pause has been seen; the first resume relies on
        // onCreateView and onViewCreated, which already loaded them.
        if (paused) {
            refreshUserInfo();
            LOG.logInfo("ReqInvitation: onResume");
            loadInvitation();
        }
        refreshLoginState();
        //触发用户可见
        exposeFloatView(isVisible());
        if (APP.isVipEnabled()) {
            resetSubscribeState();
        }

        // The host is notified only when this fragment is visible inside a HomeActivity.
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifyPopupTab();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 暴露悬浮视图
     *
     * @param visibleToUser
     */
    private void exposeFloatView(boolean visibleToUser) {
        if (floatImageView != null && visibleToUser) {
            FloatViewAndBannerManager.INSTANCE.showFloatPopup(4, floatImageView, "mine_user_center");
        }
    }

    /**
     * Fields set in initViews, loadInvitation and onActivityCreated. invitationEntry keeps the
     * last successful load and is read by the invitation click branches.
     */
    public DotLabelTextView dotLabelView;
    public InvitationEntry invitationEntry;
    public ImageWithDelete floatImageView;
    public HomeActivity homeActivity;

    /**
     * Stores visibility in the base-class field that the popup and exposure methods read. On
     * becoming visible, the refreshes are posted to run after the current message. If the UI is
     * already destroyed, the method returns before the voucher popup, the subscription refresh and
     * the exposure tracking.
     */
    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
        if (visibleToUser) {
            if (dotLabelView != null && homeActivity != null && homeActivity.dotConfig != null) {
                dotLabelView.setEnableDot(false);
            }
            if (isUiDestroyed()) {
                return;
            }
            handler.post(() -> {
                refreshUserInfo();
                refreshLoginState();
                dispatchMessageEvent();
            });

            exposeFloatView(true);
        }
        if (this.visibleToUser) {
            showRechargeVoucherPopup();
            if (APP.isVipEnabled()) {
                resetSubscribeState();
            }
        }
        // Called on every visibility change; trackVipProductExposure itself returns early unless
        // the tab is visible and user info is loaded.
        trackVipProductExposure();
    }

    /**
     * Needs loaded user info with a positive recharge_voucher or voucher_amount (for example
     * voucher_amount 0 and recharge_voucher 3 qualifies) and a visible tab. Popup 4 is shown only
     * when there is no PopupManager, or when it is idle and cannot show at position 5.
     */
    private void showRechargeVoucherPopup() {
        if (ConfigSwitch.INSTANCE.isPopupDisabled()) {
            return;
        }
        if (userInfo != null && (userInfo.getRecharge_voucher() > 0 || userInfo.getVoucher_amount() > 0) && visibleToUser) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && (activity instanceof HomeActivity)) {
                PopupManager popupManager = ((HomeActivity) activity).getPopupManager();
                if (popupManager == null || (!popupManager.isShowing() && !popupManager.canShowAtPosition(5))) {
                    ConfigSwitch.INSTANCE.showPopup(activity, 4, null);
                }
            }
        }
    }

    /**
     * First invitation load after the view exists; later loads come from onHiddenChanged and from
     * onResume after a pause.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LOG.logInfo("ReqInvitation: onCreateView");
        loadInvitation();
    }

    /**
     * Skipped in restricted mode. A failed call or an empty body binds null, which hides both
     * invitation entries. Only a successful body is stored in invitationEntry before binding.
     */
    private void loadInvitation() {
        if (APP.isRestrictedMode()) {
            return;
        }
        new ActivityRepository().getInvitationList().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                setInvitationEntryAndRefresh(HomeUserCenterFragment.this, null);
            }

            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                if (response.body() == null || response.body().body == null) {
                    setInvitationEntryAndRefresh(HomeUserCenterFragment.this, null);
                } else {
                    setInvitationEntry(HomeUserCenterFragment.this, response.body().body);
                    setInvitationEntryAndRefresh(HomeUserCenterFragment.this, getInvitationEntry(HomeUserCenterFragment.this));
                }
            }
        });
    }

    /**
     * The header shows the nickname when set, otherwise the user name, in both the normal and VIP
     * header, and the avatars are redrawn. The method always ends by marking Account not ready.
     */
    private void refreshLoginState() {
        if (checkLoggedIn(false)) {
            loginButton.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Account.getInstance().getNickName())) {
                userNameText.setText(Account.getInstance().getNickName());
                if (binding != null && binding.userVipNameText != null) {
                    binding.userVipNameText.setText(Account.getInstance().getNickName());
                }
            } else {
                userNameText.setText(Account.getInstance().getUserName());
                if (binding != null && binding.userVipNameText != null) {
                    binding.userVipNameText.setText(Account.getInstance().getUserName());
                }
            }
            avatarView.invalidateHeadPic();
            if (binding != null && binding.userVipCenterMyAvatar != null) {
                binding.userVipCenterMyAvatar.invalidateHeadPic();
            }
        } else {
            loginButton.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.GONE);
        }
        refreshAccount();
    }

    public void onUserInfoEmpty() {
    }

    /**
     * A config of type 0 counts as a single dot (count 1); any other type uses its number, for
     * example type 1 with number 4 gives 4. The dispatch is posted to the application handler
     * instead of running inline.
     */
    private void dispatchMessageEvent() {
        BannerConfig item = RedPointManager.getInstance().getItem("open://message");
        if (item != null && item.isShow) {
            final int count = item.type == 0 ? 1 : item.number;
            IreaderApplication.getInstance().getHandler().post(() -> RedPointManager.getInstance().dispatchCount(count));
        }
    }

    /**
     * Resets Account's ready flag on every login-state refresh.
     */
    private void refreshAccount() {
        Account.getInstance().setReady(false);
    }

    /**
     * View references looked up in initViews. userInfo stays null until bindUserInfo receives a
     * non-null result, and the popup, exposure and edit-profile checks depend on it.
     */
    public LinearLayout userNameLayout;
    public TextView userNameText;
    public Button loginButton;
    public ImageView firstIconView;
    public TextView rechargeNameView;
    public TextView rechargeFirstView;
    public SlideAccountView avatarView;
    public TextView coinNumText, voucherNumText;
    /**
     * Set by the first-charge hide event and cleared by onResume's delayed check, so it suppresses
     * one banner rebuild.
     */
    public boolean firstChargeHidden = false;
    public UserInfo userInfo = null;

    /**
     * Looks up views, wires click listeners, sets visibility by mode and starts the retain prize
     * check. In VIP mode it also binds any subscription state the ViewModel already holds, so it
     * must run after setupViewModel.
     */
    private void initViews() {
        dotLabelView = binding.foundSign;
        rechargeLottieView = (LottieAnimationView) findViewById(R.id.recharege_lottie_anim);
        rechargeButton = (MaterialButton) findViewById(R.id.user_center_recharge_item);
        activeLayout = (LinearLayout) findViewById(R.id.layout_activie);
        rechargeNameView = (TextView) findViewById(R.id.tv_recharege_name);
        rechargeFirstView = (TextView) findViewById(R.id.tv_recharege_first);
        firstIconView = (ImageView) findViewById(R.id.iv_first);
        binding.loginGuideTitle.setText(Html.fromHtml(getString(R.string.login_guide_des)));
        loginButton = (Button) findViewById(R.id.person_login);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        userNameLayout = (LinearLayout) findViewById(R.id.user_name_layout);
        TextView facebookText = (TextView) findViewById(R.id.found_facebook);

        // For "in-" languages the community row gets a different icon and label; the click branch
        // uses the same prefix to pick its target.
        if (LanguageManager.getSavedLanguage().startsWith("in-")) {
            facebookText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_login_instagram, 0, R.drawable.user_arrow, 0);
            facebookText.setText(R.string.setting_account_ins);
        }

        if (APP.isFacebookHidden()) {
            facebookText.setVisibility(View.GONE);
        }
        avatarView = (SlideAccountView) findViewById(R.id.user_center_my_avatar);
        coinNumText = (TextView) findViewById(R.id.user_coin_num);
        voucherNumText = (TextView) findViewById(R.id.user_voucher_num);
        // 帮助中心
        View help = (View) findViewById(R.id.user_center_help_layout);
        help.setOnClickListener(this);
        // 我的书籍
        View myBooks = findViewById(R.id.user_center_my_books_layout);
        myBooks.setOnClickListener(this);
        binding.userCenterConsumeHistory.setOnClickListener(this);

        // The consume-history entry is only offered in the normal mode.
        if (APP.isVipEnabled() || APP.isRestrictedMode()) {
            binding.userCenterConsumeHistory.setVisibility(View.GONE);
        }
        // 我的账户
        View account = (View) findViewById(R.id.user_center_my_account_layout);
        account.setOnClickListener(this);
        // 分享APP
        findViewById(R.id.found_share).setOnClickListener(this);
        //FB社区
        findViewById(R.id.found_facebook).setOnClickListener(this);
        //充值
        findViewById(R.id.user_center_recharge_item).setOnClickListener(this);
        findViewById(R.id.layout_activie).setOnClickListener(this);
        //消息中心
        findViewById(R.id.user_center_message_center).setOnClickListener(this);
        //设置
        findViewById(R.id.user_center_setting).setOnClickListener(this);
        //赚奖励
        dotLabelView.setOnClickListener(this);
        findViewById(R.id.tv_write_story).setOnClickListener(this);
        View foundGift = findViewById(R.id.found_gift);
        View vGiftLine = findViewById(R.id.v_gift_line);
        //google exchange
        if (!Util.isHuaweiChannel() && !LanguageManager.detectAppLanguage().startsWith("zh-")) {
            foundGift.setVisibility(View.GONE);
            vGiftLine.setVisibility(View.GONE);
        } else {
            foundGift.setVisibility(View.VISIBLE);
            vGiftLine.setVisibility(View.VISIBLE);
        }
        foundGift.setVisibility(View.GONE);
        vGiftLine.setVisibility(View.GONE);
        foundGift.setOnClickListener(this);

        findViewById(R.id.user_center_head_content).setOnClickListener(this);
        findViewById(R.id.user_vip_center_head_content).setOnClickListener(this);
        findViewById(R.id.layout_login_tips).setOnClickListener(this);
        findViewById(R.id.layout_vip_unsubscribe).setOnClickListener(this);
        findViewById(R.id.layout_vip_subscribed).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        binding.clInviteNewUsers.setOnClickListener(this);
        // Deletes the cached file at the path derived from the current avatar before
        // refreshLoginState redraws the avatar.
        FILE.delete(PATH.getCacheMd5Path(Account.getInstance().getUserAvatar()));

        refreshLoginState();
        floatImageView = (ImageWithDelete) findViewById(R.id.float_image_view_id);
        updateVoucherHint();
        updateRechargeBanner();

        // The delay depends on the page source recorded by PaymentPrizeHelper. The source is
        // cleared at once, so it affects only this view build, and fetchRetainPrize runs once that
        // delay has passed.
        long delay = Util.getRetainDelay(PaymentPrizeHelper.getInstance().getPageSource());
        PaymentPrizeHelper.getInstance().setPageSource("");
        LOG.E("retain", "Util.getRetainDelay: $delay");
        APP.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                fetchRetainPrize();
            }
        }, delay);
        binding.tvMyFillInvitationCode.setOnClickListener(this);
        binding.userCenterMyBooksLayout.setText(APP.getString(R.string.home_user_my_books));

        // The VIP layout replaces the normal header, card list and account row. Subscription info
        // that the ViewModel already holds is bound directly in the same way as its observer; with
        // none, resetSubscribeState starts a fetch whose result arrives through that observer.
        if (APP.isVipEnabled()) {
            binding.layoutVipTop.setVisibility(View.GONE);
            binding.userCenterHeadContent.setVisibility(View.GONE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            binding.layoutVipUnsubscribeFlRoot.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.VISIBLE);
            VipSubscribeInfo vipSubscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
            if (vipSubscribeInfo != null) {
                bindVipStatus(vipSubscribeInfo);
                if (vipSubscribeInfo.isSubscribed()) {
                    showVipActivated(vipSubscribeInfo.getVip_info());
                } else if (!vipSubscribeInfo.isRenewalFailed()) {
                    if (subscribeFeeViewModel.getSelectedRechargeWay() != null) {
                        bindPaymentWay(subscribeFeeViewModel.getSelectedRechargeWay(),
                                subscribeFeeViewModel.getRechargeWayType());
                    }
                    // When a recharge way list is already loaded, rights are bound from the cached
                    // cashier list; otherwise the cashier list is fetched for the selected way,
                    // and its observer binds the rights.
                    if (subscribeFeeViewModel.getRechargeWayListValue() != null) {
                        bindPkRights(vipSubscribeInfo.isExpired(), subscribeFeeViewModel.getCashierListValue());
                    } else {
                        subscribeFeeViewModel.fetchCashierList(subscribeFeeViewModel.getSelectedRechargeWay(), 2, null, null);
                    }
                }
            } else {
                resetSubscribeState();
            }


        } else {
            // Restricted mode keeps only the plain header; the normal mode shows the top strip,
            // card list and account row.
            if (APP.isRestrictedMode()) {
                binding.layoutVipTop.setVisibility(View.GONE);
                binding.userCenterHeadContent.setVisibility(View.VISIBLE);
                binding.subscribeCardContainer.setVisibility(View.GONE);
                binding.userCenterMyAccountLayout.setVisibility(View.GONE);
                binding.userVipCenterHeadContent.setVisibility(View.GONE);
            } else {
                binding.layoutVipTop.setVisibility(View.VISIBLE);
                binding.userCenterHeadContent.setVisibility(View.VISIBLE);
                binding.subscribeCardContainer.setVisibility(View.VISIBLE);
                binding.userCenterMyAccountLayout.setVisibility(View.VISIBLE);
                binding.userVipCenterHeadContent.setVisibility(View.GONE);
            }
        }
    }

    public UserInfoViewModel userInfoViewModel;

    /**
     * Runs once per fragment instance and only in VIP mode. The observers use the fragment as
     * lifecycle owner, so they stay attached across view recreation until the fragment is
     * destroyed.
     */
    private void setupViewModel() {
        if (!APP.isVipEnabled()) {
            return;
        }
        if (subscribeFeeViewModel == null) {
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);

            // Subscribed users get the activated panel. Users who are not subscribed and whose
            // renewal has not failed get the payment way and rights, each only if already loaded.
            // A failed renewal shows only the status from bindVipStatus.
            subscribeFeeViewModel.getSubscribeInfoLiveData().observe(this, vipSubscribeInfo -> {
                        if (vipSubscribeInfo != null) {
                            bindVipStatus(vipSubscribeInfo);
                            if (vipSubscribeInfo.isSubscribed()) {
                                showVipActivated(vipSubscribeInfo.getVip_info());
                            } else if (!vipSubscribeInfo.isRenewalFailed()) {
                                if (subscribeFeeViewModel.getSelectedRechargeWay() != null) {
                                    bindPaymentWay(subscribeFeeViewModel.getSelectedRechargeWay(),
                                            subscribeFeeViewModel.getRechargeWayType());
                                }
                                if (subscribeFeeViewModel.getCashierListValue() != null) {
                                    bindPkRights(vipSubscribeInfo.isExpired(),
                                            subscribeFeeViewModel.getCashierListValue());
                                }
                            }
                        }
                    }
            );

            // A new cashier list is bound only for users who are not subscribed and whose renewal
            // has not failed, using the expiry flag from the current subscription info.
            subscribeFeeViewModel.getCashierListLiveData().observe(this, vipProductCashierV2s -> {
                        VipSubscribeInfo vipSubscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
                        if (vipSubscribeInfo != null && !vipSubscribeInfo.isSubscribed() && !vipSubscribeInfo.isRenewalFailed()) {
                            bindPkRights(subscribeFeeViewModel.getSubscribeInfoValue().isExpired(), vipProductCashierV2s);
                        }
                    }
            );

            // A payment way change updates the row under the same subscription conditions and also
            // ignores a null way.
            subscribeFeeViewModel.getSelectedRechargeWayLiveData().observe(this, rechargeWayV2 -> {
                        VipSubscribeInfo vipSubscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
                        if (vipSubscribeInfo != null && !vipSubscribeInfo.isSubscribed() && !vipSubscribeInfo.isRenewalFailed() && rechargeWayV2 != null) {

                            bindPaymentWay(rechargeWayV2, subscribeFeeViewModel.getRechargeWayType());
                        }
                    }
            );
        }
    }

    public LinearLayout activeLayout;
    public MaterialButton rechargeButton;
    public LottieAnimationView rechargeLottieView;

    /**
     * At most one retain countdown at a time; startRetainCountdown cancels the old one, and
     * onDestroyView and the hide-retain event clear it.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Public entry that opens the login screen from outside this class.
     */
    public void openLoginPage() {
        openLogin();
    }

    private void openLogin() {
        LoginActivity.startFromFragment(this, null);
    }

    /**
     * The profile editor opens only for a logged-in account whose loaded user info has bindings;
     * every other case goes to login and is tracked as a login click.
     */
    private void openUserEditOrLogin() {
        if (checkLoggedIn(false) && userInfo != null && userInfo.getHas_bindings()) {
            ActivityUserEdit.start(getActivity());
            trackMineClick("我的个人信息");
        } else {
            openLogin();
            trackMineClick("登录");
        }
    }

    /**
     * Title from the last rights or activated panel binding, reused as the label for the VIP
     * "more" click event.
     */
    public String subscribeTitle = "";

    /**
     * Sends one exposure event per item, with its index, only while visible and after user info is
     * loaded. Subscription entries are reported with true; when there are none, cashier products
     * are reported with false, so the two lists are never reported together.
     */
    private void trackVipProductExposure() {
        if (!(visibleToUser && userInfo != null)) {
            return;
        }
        List<VipSubscriptionInfoInMine> vip_subscription_info = userInfo.getVip_subscription_info();
        if (vip_subscription_info != null && vip_subscription_info.size() > 0) {
            for (int i = 0; i < vip_subscription_info.size(); i++) {
                VipSubscriptionInfoInMine subItem = vip_subscription_info.get(i);
                EventModel eventModel = new GetMineVipContent(subItem.getProductId(), true, i);
                eventModel.setEvent_time(ActivityStack.INSTANCE.getPreciseTime() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                PageEventTracker.handleEvent(eventModel);
            }
        } else {
            VipProductCashierList vipProductCashier = userInfo.getVip_product_cashier_list();
            if (vipProductCashier != null) {
                List<VipProductCashier> vipProductCashierList = vipProductCashier.getList();
                if (vipProductCashierList != null && vipProductCashierList.size() > 0) {
                    for (int i = 0; i < vipProductCashierList.size(); i++) {
                        VipProductCashier subItem = vipProductCashierList.get(i);
                        EventModel eventModel = new GetMineVipContent(subItem.getProductId(), false, i);
                        eventModel.setEvent_time(ActivityStack.INSTANCE.getPreciseTime() + "");
                        eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                        PageEventTracker.handleEvent(eventModel);
                    }
                }
            }
        }
    }

    /**
     * All three VIP panels are hidden first and only the one matching the status is shown again.
     * Days above 1 use the plural string: 5 gives vip_more_expired with 5, while 1 or 0 gives
     * vip_one_expired. Status 1 swaps the star icon. Status 2 shows the overdue panel and reads
     * vip_info for its tip. A status outside 0–3 leaves every panel hidden.
     */
    private void bindVipStatus(VipSubscribeInfo bean) {
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);
        int vip_status = bean.getVip_status();
        int expireDays = bean.getExpireDays();
        String expired;
        if (expireDays > 1) {
            expired = String.format(APP.getString(R.string.vip_more_expired), expireDays);
        } else {
            expired = String.format(APP.getString(R.string.vip_one_expired), expireDays);
        }
        VipInfo vipInfo = bean.getVip_info();
        binding.ivVipMineStar.setImageResource(R.drawable.icon_me_star);
        switch (vip_status) {
            case 0:
                PageEventTracker.handleEvent(new GetMineVipBuyEventModel("未订阅", "0"));

                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(APP.getString(R.string.vip_not_activated));
                break;
            case 1:
                PageEventTracker.handleEvent(new GetMineVipBuyEventModel("订阅中", "1"));
                binding.ivVipMineStar.setImageResource(R.drawable.icon_mine_subscribed_star);
                binding.tvVipStatus.setVisibility(View.GONE);
                break;
            case 2:
                PageEventTracker.handleEvent(new GetMineVipBuyEventModel("已欠费", "2"));
                binding.tvVipStatus.setText(expired);
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black)));
                break;
            case 3:
                PageEventTracker.handleEvent(new GetMineVipBuyEventModel("已过期", "3"));
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(expired);

                break;
        }
    }

    /**
     * A null or empty list changes nothing. Only the first cashier product drives the title, the
     * rights list and the order button.
     */
    private void bindPkRights(boolean isExpired, List<VipProductCashierV2> vipProductCashierList) {
        if (vipProductCashierList == null) {
            return;
        }
        if (vipProductCashierList.size() <= 0) {
            return;
        }
        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);

        String title = VipUtils.getMineTitleByVipStatus(isExpired, vipProductCashierList.get(0).getPkMineTitleShow());
        LOG.E("SubscribeVip", "title: " + title);
        subscribeTitle = title;
        binding.tvMineVipTitle.setText(title);

        // Copies at most the first three rights: with five, indexes 0, 1 and 2 are kept. The
        // adapter is rebuilt on each call, but the spacing decoration is added only when the list
        // has none, so repeated binds do not stack spacing.
        if (vipProductCashierList.get(0).getPkRightShow() != null) {
            int pkRightsListSize = vipProductCashierList.get(0).getPkRightShow().size();
            ArrayList<PkRightShow> pkRightShowList = new ArrayList<>();
            for (int i = 0; i < pkRightsListSize; i++) {
                if (i < 3) {
                    pkRightShowList.add(vipProductCashierList.get(0).getPkRightShow().get(i));
                }
            }

            unsubscribeRightAdapter = new VipUnSubscribeRightAdapter(pkRightShowList, 3);
            if (binding.mineVipRightRecycleview.getItemDecorationCount() == 0) {
                binding.mineVipRightRecycleview.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }

            binding.mineVipRightRecycleview.setLayoutManager(
                    new LinearLayoutManager(APP.getCurrentContext(), RecyclerView.VERTICAL, false));
            binding.mineVipRightRecycleview.setAdapter(unsubscribeRightAdapter);
        }

        // The button and its listener are set only when the product has button text. A click sends
        // the buy event when a product id exists and always starts payment for the first product.
        if (vipProductCashierList.get(0).getPkMineButtonShow() != null) {
            binding.tvOrderBtn.setText(vipProductCashierList.get(0).getPkMineButtonShow());
            binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (vipProductCashierList.get(0).getProductId() != null) {
                        PageEventTracker.handleEvent(new ClickMineBuyEventModel(vipProductCashierList.get(0).getPkMineButtonShow(), vipProductCashierList.get(0).getProductId()));
                    }


                    startPayment(vipProductCashierList.get(0));
                }
            });
        }
    }

    public VipUnSubscribeRightAdapter unsubscribeRightAdapter;

    /**
     * The analytics price is the introductory amount as text (for example 4.99 becomes "4.99"), or
     * "none" when there is no introductory price. Payment goes through one RechargeController
     * created on first use, using the recharge way currently selected in subscribeFeeViewModel.
     */
    private void startPayment(VipProductCashierV2 vipItem) {
        if (vipItem != null) {
            String price = vipItem.getIntroducePrice() != null ? String.valueOf(vipItem.getIntroducePrice().getAmount()) : "none";
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("recharge_type", "36");
            eventParams.put("inner_item_id", vipItem.getProductId());
            eventParams.put("outer_item_id", vipItem.getExternalProductId());
            eventParams.put("from", "mine");
            PayModelFunKt.tracePayEvent("pay_click", eventParams);

            if (paypalAgreementHelper == null) {
                paypalAgreementHelper = new RechargeController();
                paypalAgreementHelper.setActivity(getActivity());
            }
            paypalAgreementHelper.startPayment(
                    subscribeFeeViewModel.getSelectedRechargeWay(),
                    vipItem.getExternalProductId(),
                    price, vipItem.getProductId(), "1", "mine", "0");

        } else {
            LOG.E("SubscribeVip", "vipItem == null");
        }
    }

    /**
     * The subscribed panel is shown even when vipInfo is null. Only status 1 fills the expiry
     * text, which also becomes subscribeTitle.
     */
    private void showVipActivated(VipInfo vipInfo) {
        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        if (vipInfo == null) {
            return;
        }
        if (vipInfo.getVipStatus() == 1) {
            String vipActivatedExpiresOn = String.format(APP.getString(R.string.vip_activated_expires_on), vipInfo.getExpireTime());
            binding.tvActivatedExpiresOn.setText(vipActivatedExpiresOn);
            subscribeTitle = vipActivatedExpiresOn;
        }
    }

    /**
     * Runs on the main thread and returns if the UI is gone or the info is null. userInfo is
     * assigned before showRechargeVoucherPopup and trackVipProductExposure because both read the
     * field. The subscription card list is bound only outside VIP mode.
     */
    public void bindUserInfo(UserInfo userInfo) {
        APP.runOnMainThread(() -> {
            if (isUiDestroyed() || userInfo == null) {
                return;
            }
            // The number font is created from the CherryDin.OTF asset each time user info is
            // bound.
            Typeface typeface = Typeface.createFromAsset(APP.getAppContext().getAssets(), "CherryDin.OTF");
            coinNumText.setTypeface(typeface);
            voucherNumText.setTypeface(typeface);
            coinNumText.setText(String.valueOf(userInfo.getCoin_amount()));
            voucherNumText.setText(String.valueOf(userInfo.getVoucher_amount()));
            if (userInfo.getHas_bindings()) {
                applyLoggedInLayout();
                binding.userNameTips.setText(userInfo.getName());
                binding.layoutCopyClick.setOnClickListener(new CopyUserNameListener(this));
            } else {
                showLoginGuideLayout();
            }
            this.userInfo = userInfo;
            showRechargeVoucherPopup();
            if (!APP.isVipEnabled()) {
                bindVipList(userInfo.getVip_subscription_info(), userInfo.getVip_product_cashier_list());
            }
            trackVipProductExposure();

        });
    }

    /**
     * The row's click opens a dialog with the ViewModel's current way list and selection. Picking
     * a way posts it and refetches the cashier list, and the observers then rebind this row and
     * the rights. Type 0 hides the row, type 1 shows plain text without an arrow, and any other
     * type adds a 12 dp arrow.
     */
    private void bindPaymentWay(RechargeWayWrapV2 wayWrapV2, int type) {
        binding.paymentTypeId.setOnClickListener(v -> {
            RechargeWayListDialogV2 rechargeDialog = new RechargeWayListDialogV2();
            rechargeDialog.setWayList(subscribeFeeViewModel.getRechargeWayListLiveData().getValue());
            rechargeDialog.setSelectedWay(subscribeFeeViewModel.getSelectedRechargeWayLiveData().getValue());
            rechargeDialog.setItemClickListener(rechargeWayV2 -> {
                subscribeFeeViewModel.postSelectedRechargeWay(rechargeWayV2);
                subscribeFeeViewModel.fetchCashierList(rechargeWayV2, 2, null, null);
                rechargeDialog.dismiss();
                return null;
            });
            rechargeDialog.show(getParentFragmentManager(), pageTag);
        });
        String type43Way = APP.getString(R.string.payment_method) + ":" + wayWrapV2.getWay().getName();
        if (type == 0) {
            binding.paymentTypeId.setVisibility(View.GONE);
        } else if (type == 1) {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.setText(type43Way);
            binding.paymentTypeId.setCompoundDrawables(null, null, null, null);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            try {
                Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_black);
                if (rightDrawable != null) {
                    rightDrawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 12),
                            Util.dipToPixel(APP.getAppContext(), 12));
                    binding.paymentTypeId.setCompoundDrawables(null, null, rightDrawable, null);
                }

            } catch (Exception e) {
            }
            binding.paymentTypeId.setText(type43Way);

        }
    }

    /**
     * Message 90085 is the delayed hide queued by scheduleTipDismiss; only the tip layout is
     * hidden, and other messages go to the base class.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 90085 && binding != null) {
            binding.layoutLoginTips.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }

    /**
     * A null entry hides both invitation entries. Otherwise the invite card shows when the inviter
     * can invite, and the code entry shows for invitees marked as new users. Exceptions inside are
     * caught and ignored.
     */
    private void bindInvitation(InvitationEntry entry) {
        if (binding == null) {
            return;
        }
        try {
            if (entry == null) {
                binding.clInviteNewUsers.setVisibility(View.GONE);
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
                return;
            }
            if (entry.getInviter() != null && entry.getInviter().getCanInvite()) {
                binding.clInviteNewUsers.setVisibility(View.VISIBLE);
                int prizeAmount = entry.getInviter().getPrizeAmount();
                // The cash type puts the amount into the title and hides the reward label; the
                // other type shows a fixed title and a "+amount voucher" label.
                if (entry.isCashType()) {
                    binding.ivInviteIcon.setImageResource(R.drawable.ic_invite_new_dollar);
                    binding.tvInviteTitle.setText(String.format(APP.getString(R.string.get_x_by_invitation), prizeAmount));
                    binding.tvInviteReward.setVisibility(View.GONE);
                } else {
                    binding.ivInviteIcon.setImageResource(R.drawable.ic_my_gold_coin);
                    binding.tvInviteTitle.setText(APP.getString(R.string.invited_to_get_reward));
                    binding.tvInviteReward.setVisibility(View.VISIBLE);
                    String reward = "+" + prizeAmount + " " + getResources().getString(R.string.voucher);
                    binding.tvInviteReward.setText(reward);
                    // Limit the title width so it does not overlap the reward text
                    binding.tvInviteReward.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int leftMargin = ((ConstraintLayout.LayoutParams) getBinding(HomeUserCenterFragment.this).tvInviteReward
                                        .getLayoutParams()).leftMargin;
                                int spacing = (int) HomeUserCenterFragment.this.getResources().getDimension(R.dimen.dp_5);
                                int maxWidth = getBinding(HomeUserCenterFragment.this).inviteRightAnchor.getLeft()
                                        - getBinding(HomeUserCenterFragment.this).tvInviteTitle.getLeft()
                                        - getBinding(HomeUserCenterFragment.this).tvInviteReward.getMeasuredWidth()
                                        - leftMargin - spacing;
                                getBinding(HomeUserCenterFragment.this).tvInviteTitle.setMaxWidth(maxWidth);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } else {
                binding.clInviteNewUsers.setVisibility(View.GONE);
            }
            if (entry.getInvitees() != null && entry.getInvitees().isNewUser()) {
                binding.tvMyFillInvitationCode.setVisibility(View.VISIBLE);
            } else {
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
            }
            // The entry's type is copied onto the invitees object, which the code-filling screen
            // receives as its extra.
            entry.getInvitees().setType(entry.getType());
        } catch (Exception e) {
        }
    }

    /**
     * Skipped when detached. When the new-user activity is enabled, the hint shows a 16 dp icon
     * and the amount text with a 20 dp bottom margin and wrapped height; otherwise it is emptied
     * and shrunk to a 3 dp strip with a 12 dp margin.
     */
    private void updateVoucherHint() {
        if (getContext() == null) {
            return;
        }
        if (NewUserRechargeManager.Companion.isActivityEnabled()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dollar_icon_with_color);
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_16));
            binding.newbieTip.setCompoundDrawables(drawable, null, null, null);
            binding.newbieTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_6));
            binding.newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), NewUserRechargeManager.Companion.getActivityAmount()));
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding.newbieTip.setCompoundDrawables(null, null, null, null);
            binding.newbieTip.setText("");
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_12);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_3);
        }

    }

    /**
     * A cached banner item for position 4 replaces the plain recharge button with the promotional
     * layout using the first item's title and subtitle; with none, the plain button returns.
     */
    private void updateRechargeBanner() {
        List<FloatViewAndBannerLocalDataItem> dataList = FloatViewAndBannerManager.INSTANCE.getNonDeletedItemsTemplate18(4);
        if (dataList != null && dataList.size() > 0) {
            activeLayout.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.GONE);
            rechargeNameView.setText(dataList.get(0).getTitle());
            // An empty subtitle hides both the subtitle text and its icon.
            if (!dataList.get(0).getSub_title().isEmpty()) {
                rechargeFirstView.setText(dataList.get(0).getSub_title());
                rechargeFirstView.setVisibility(View.VISIBLE);
                firstIconView.setVisibility(View.VISIBLE);
            } else {
                rechargeFirstView.setVisibility(View.GONE);
                firstIconView.setVisibility(View.GONE);
            }

            playRechargeAnimation();

        } else {
            activeLayout.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.VISIBLE);
        }
    }

    private void playRechargeAnimation() {
    }

    /**
     * Static accessors and forwarders let anonymous callbacks and other classes reach this
     * fragment's private views, fields and methods.
     */
    public static LottieAnimationView getRechargeLottieView(HomeUserCenterFragment fragment) {
        return fragment.rechargeLottieView;
    }

    public static MaterialButton getRechargeButton(HomeUserCenterFragment fragment) {
        return fragment.rechargeButton;
    }

    public static void refreshRechargeBanner(HomeUserCenterFragment fragment) {
        fragment.updateRechargeBanner();
    }

    public static TextView getRechargeNameView(HomeUserCenterFragment fragment) {
        return fragment.rechargeNameView;
    }

    public static TextView getRechargeFirstView(HomeUserCenterFragment fragment) {
        return fragment.rechargeFirstView;
    }

    public static boolean isFirstChargeHidden(HomeUserCenterFragment fragment) {
        return fragment.firstChargeHidden;
    }

    /**
     * Returns the value it just assigned.
     */
    public static boolean setFirstChargeHidden(HomeUserCenterFragment fragment, boolean value) {
        return fragment.firstChargeHidden = value;
    }

    public static HomeUserCenterLayoutBinding getBinding(HomeUserCenterFragment fragment) {
        return fragment.binding;
    }

    public static LinearLayout getActiveLayout(HomeUserCenterFragment fragment) {
        return fragment.activeLayout;
    }

    /**
     * Starts payment for a product from outside this class through the same path as the order
     * button.
     */
    public static void requestPayment(HomeUserCenterFragment fragment, VipProductCashierV2 vipItem) {
        fragment.startPayment(vipItem);
    }

    /**
     * Binds the entry to the views without storing it; setInvitationEntry stores it.
     */
    public static void setInvitationEntryAndRefresh(HomeUserCenterFragment fragment, InvitationEntry entry) {
        fragment.bindInvitation(entry);
    }

    public static InvitationEntry getInvitationEntry(HomeUserCenterFragment fragment) {
        return fragment.invitationEntry;
    }

    public static InvitationEntry setInvitationEntry(HomeUserCenterFragment fragment,
                                                     InvitationEntry invitationEntry) {
        return fragment.invitationEntry = invitationEntry;
    }

    /**
     * Starts the retain countdown from outside this class; the duration is in milliseconds.
     */
    public static void startCountdown(HomeUserCenterFragment fragment, long millisInFuture) {
        fragment.startRetainCountdown(millisInFuture);
    }

    /**
     * Any running timer is cancelled first. onTick does nothing, so the 1000 ms interval only
     * matters for timing. When the time is up, the promotional layout is hidden and the plain
     * recharge button shown.
     */
    private void startRetainCountdown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LOG.E("retain", "HomeUserCenter createTimer() onFinish");
                getActiveLayout(HomeUserCenterFragment.this).setVisibility(View.GONE);
                getRechargeButton(HomeUserCenterFragment.this).setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Opens FragmentSubscription with true and records the click under its own label.
     */
    public void onGoogleExchangeClick(View view) {
        FragmentSubscription.launchPage(true);
        trackMineClick("google兑换码");
    }

    /**
     * Every tab click is sent as a "me_click" event with the label under the "button_click" key.
     */
    private void trackMineClick(String eventParam) {
        SensorDataReporter.INSTANCE.trackEventPairs("me_click", "button_click", eventParam);
    }

    /**
     * With the stored flag false, the login tip is hidden. With it true, the flag is cleared one
     * second later and a non-empty nickname is put into the VIP header.
     */
    private void showNickname(UserInfo body) {
        if (!SPHelper.getInstance().getBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false)) {
            binding.layoutLoginTips.setVisibility(View.GONE);
        } else {
            APP.getCurrHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false);
                }
            }, 1000);

            if (!TextUtils.isEmpty(body.getNick())) {
                binding.userVipNameText.setText(body.getNick());
            }
        }
    }

    /**
     * With both lists empty, the card list is hidden. Otherwise old views and the old decoration
     * are removed and one adapter is built: subscription entries take priority, and cashier
     * products are used only when there are none.
     */
    private void bindVipList(List<VipSubscriptionInfoInMine> subscriptionList,
                             VipProductCashierList vipProductCashierList) {
        if ((subscriptionList == null || subscriptionList.isEmpty()) && (vipProductCashierList == null || vipProductCashierList.getList().isEmpty())) {
            binding.subscribeCardContainer.setVisibility(View.GONE);
            return;
        }
        binding.subscribeCardContainer.setVisibility(View.VISIBLE);
        binding.subscribeCardContainer.removeAllViews();
        if (itemDecoration != null) {
            binding.subscribeCardContainer.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        RecyclerView.Adapter adapter = null;
        if (subscriptionList != null && subscriptionList.size() > 0) {
            // hasPk tells the subscription adapter whether cashier products also exist.
            final boolean hasPk = vipProductCashierList != null && vipProductCashierList.getList().size() > 0;
            SubscribeItemViewHorScrollAdapter subscribeItemViewHorScrollAdapter = new SubscribeItemViewHorScrollAdapter(subscriptionList, hasPk);
            subscribeItemViewHorScrollAdapter.setOnItemClick(subItem -> {
                EventModel eventModel = new ClickMineVipContent(subItem.getProductId(), subscriptionList.indexOf(subItem));
                eventModel.setEvent_time(ActivityStack.INSTANCE.getPreciseTime() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                PageEventTracker.handleEvent(eventModel);
                ActivitySubscribe.Companion.start(getActivity());
                return Unit.INSTANCE;
            });
            adapter = subscribeItemViewHorScrollAdapter;
            itemDecoration = new SubscribeUnSubscribeItemDecoration();
        } else if (vipProductCashierList != null && vipProductCashierList.getList().size() > 0) {
            MyUnSubscribeItemViewHorScrollAdapter subscribeItemViewHorScrollAdapter = new MyUnSubscribeItemViewHorScrollAdapter(vipProductCashierList.getList(), true);
            // Tapping a cashier card tracks the click and the payment event, then pays directly
            // through a new ThirdPayManager for that item instead of opening a screen.
            subscribeItemViewHorScrollAdapter.setOnItemClick(cashierItem -> {
                EventModel eventModel = new ClickMineVipContent(cashierItem.getProductId(), vipProductCashierList.getList().indexOf(cashierItem));
                eventModel.setEvent_time(ActivityStack.INSTANCE.getPreciseTime() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                PageEventTracker.handleEvent(eventModel);
                Map<String, String> eventParams = new HashMap<>();
                eventParams.put("recharge_type", "36");
                eventParams.put("inner_item_id", cashierItem.getProductId());
                eventParams.put("outer_item_id", cashierItem.getExternalProductId());
                eventParams.put("from", "mine");
                PayModelFunKt.tracePayEvent("pay_click", eventParams);

                ThirdPayManager thirdPayManager = new ThirdPayManager();
                thirdPayManager.setCashierItem(cashierItem);
                thirdPayManager.payVipProduct("2", "mine", "");
                return Unit.INSTANCE;
            });
            adapter = subscribeItemViewHorScrollAdapter;
            itemDecoration = new SubscribeUnSubscribeItemDecoration();

        }
        if (adapter != null) {
            binding.subscribeCardContainer.setAdapter(adapter);
            binding.subscribeCardContainer.setLayoutManager(
                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.subscribeCardContainer.addItemDecoration(itemDecoration);
        }

    }

    /**
     * Hides the card list and asks for fresh subscription info; the result reaches the
     * subscription observer, which rebinds the VIP panel. Without the ViewModel (outside VIP mode)
     * only the hide happens.
     */
    private void resetSubscribeState() {
        binding.subscribeCardContainer.setVisibility(View.GONE);
        if (subscribeFeeViewModel == null) {
            return;
        }
        subscribeFeeViewModel.fetchSubscribeInfo(2, null, null);
    }

    /**
     * Logged-out header: a 154 × 48 dp panel with the guide background, title and gift logo, the
     * name and copy views hidden, and 16 sp name text.
     */
    private void showLoginGuideLayout() {
        binding.loginGuidePanel.setBackgroundResource(R.drawable.login_home_bg);
        binding.loginGuidePanel.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPxFloat(getContext(), 154f), ViewUtils.dpToPxFloat(getContext(), 48f)));
        binding.loginGuideTitle.setVisibility(View.VISIBLE);
        binding.loginGiftLogo.setVisibility(View.VISIBLE);
        binding.userNameTips.setVisibility(View.GONE);
        binding.layoutCopy.setVisibility(View.GONE);
        binding.layoutCopyClick.setVisibility(View.GONE);
        binding.userNameText.setTextSize(16f);
        binding.loginArrow.setImageResource(R.drawable.login_guide_arrow);
    }

    /**
     * Logged-in header: the inverse of showLoginGuideLayout, with a 47 × 48 dp panel and no
     * background, the name and copy views shown, and 20 sp name text.
     */
    private void applyLoggedInLayout() {
        binding.loginGuidePanel.setBackground(null);
        binding.loginGuidePanel.setLayoutParams(
                new LinearLayout.LayoutParams(ViewUtils.dpToPxFloat(getContext(), 47f), ViewUtils.dpToPxFloat(getContext(), 48f)));
        binding.loginGuideTitle.setVisibility(View.GONE);
        binding.loginGiftLogo.setVisibility(View.GONE);

        binding.userNameTips.setVisibility(View.VISIBLE);
        binding.layoutCopy.setVisibility(View.VISIBLE);
        binding.layoutCopyClick.setVisibility(View.VISIBLE);
        binding.userNameText.setTextSize(20f);
        binding.loginArrow.setImageResource(R.drawable.my_icon_arrow_r);
    }

    /**
     * Sends the current count and installs a provider with the same rule as dispatchMessageEvent,
     * returning -1 when the message item is missing or hidden. onDestroy removes the provider.
     */
    private void syncMessageRedDot() {
        dispatchMessageEvent();
        RedPointManager.getInstance().setCountProvider(map -> {
            BannerConfig bannerConfig = map.get("open://message");
            if (bannerConfig != null && bannerConfig.isShow) {
                return bannerConfig.type == 0 ? 1 : bannerConfig.number;
            }
            return -1;
        });
    }
}
