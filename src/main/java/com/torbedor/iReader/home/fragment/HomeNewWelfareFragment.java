/*
 * Runs the welfare page, which has a seven-day sign-in grid, paged task lists, a reading-time
 * task, invitation entries, a rewarded-video floating ball and a banner. fetchSignInfo requests
 * the welfare detail and stores the sign dates and sign activity in signDates and signActivity. It
 * can also rebind the sign grid, the task pages and the reading task from that response. A tap on
 * a sign day goes to signOnDate, which posts a sign or re-sign request, shows a result or
 * recommended-book-sheet popup, and then fetches the voucher amount and welfare detail again. The
 * invitation, common-activity and rewarded-video requests run on their own on resume and each time
 * the fragment is unhidden. onCreateView must run before any other path, because it creates
 * binding, and most callbacks use binding without a null check.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.popup.NotReSignPopup;
import app.popup.RewardDialog;
import app.popup.SignInSuccessPopup;

import app.bookstore.RechargeLauncher;
import app.dialog2.ButtonDialog;
import app.ad.callback.ResultListener;
import ads.splash.WelfareAd;
import backup.GooglePayManager;
import backup.UrlRouter;
import app.kit.ClickThrottle;
import app.kit.ConfigSwitch;
import app.kit.SignUtils;
import app.util.StringUtils;
import app.invitation.InvitationPopup;
import app.banner.Banner;
import app.analytics2.AppPrefs;
import app.analytics2.SensorDataReporter;
import api.ActivityRepository;
import api.NewSignRepository;
import api.RetainRepository;
import api.UserProfileRepository;
import app.api.ReportService;
import app.api.VoucherRepository;
import app.statistic.PageEventTracker;
import app.reader.ui.ToastUtil;
import app.util3.LanguageManager;
import app.eventbus.SetWrapper;
import app.readtime.ReadTimeSignStore;
import ad.max.RewardedAdManager;
import app.ad.manager.AdPool;
import popup.PopupManager;
import floatviewandbanner.FloatViewAndBannerManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec;
import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LayoutReadingMarkRewardBinding;
import com.torbedor.read.databinding.NewSignLayoutBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.EventCloseWelfareBanner;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.RecBookSheetBody;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.SignActivity;
import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.SignReq;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.model.TaskRewardResult;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.WelfareCell;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize;
import com.torbedor.read.kt.rank.dialog.WelfareRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickNotHightUserBallEventModel;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.ReadTaskClickEventModel;
import com.torbedor.read.kt.statistic.model.ReadTaskShowEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareBannerEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentClickEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentShowEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentTopClickEventModel;
import com.torbedor.read.kt.statistic.model.clickInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showNotHightUserBallEventModel;
import com.torbedor.read.kt.view.ZYHorRecyclerView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;
import com.torbedor.read.kt.viewmodel.TaskViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNewWelfareFragment extends BookStoreFragmentBase implements View.OnClickListener, WelfareTaskAdapter.WelfareTaskCallback {
    public static final String TAG = "HomeNewSignFragment";
    /**
     * TAG and TAG_SIGN hold the same string. TAG_SIGN is the tag used for voucher and sign logs.
     * The same literal is also written inline in several LOG calls and as the KEY_START_TAG value
     * in startSignActivityWithBundle.
     */
    public static final String TAG_SIGN = "HomeNewSignFragment";
    /**
     * cancelReportTaskMessage removes this message id from the fragment's own handler in onStop.
     */
    public static final int MSG_WHAT_AUTO_REFRESH = 666666;
    /**
     * onReportTask uses this id for its delayed report on the application handler. Before posting,
     * it removes any earlier message with this id, so only the latest report stays pending.
     */
    public static final int MSG_WHAT_REPORT_TASK = 666667;
    /**
     * The value matches the 2000 ms literal that signOnDate uses as its tap interval.
     */
    public static final int SIGN_CLICK_INTERVAL_MS = 2000;
    /**
     * These are the two values of readTaskState. STATE_READY means at least one reading step is
     * finished but not yet claimed, so the reading button claims the prize. STATE_IDLE makes the
     * button send the user off to read.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    /**
     * This cache is static, so every instance of the fragment shares it. Each successful
     * fetchRecBookSheet replaces it, even with a body that has no book. A non-forced load returns
     * it without a network call only when it has a book.
     */
    public static RecBookSheetBody cachedRecBookSheet;
    /**
     * This static flag is set to false in onResume and when the fragment changes from hidden to
     * visible.
     */
    public static boolean shouldRefresh;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the prize amount parsed from the last sign or re-sign response, or 0 when parsing
     * throws. obtainIvouchers claims exactly this amount and does nothing when it is 0 or less.
     */
    public int ivoucherAmount;
    public LinearLayout claimContainer;
    public LinearLayout taskContainer;
    public TextView taskTagText;
    public TextView mainTitleText;
    public LinearLayout taskTagLayout;
    public TaskViewModel taskViewModel;
    public ImageWithDelete bannerView;
    public LinearLayout bannerContainer;
    public NewSignLayoutBinding binding;
    /**
     * missionName and missionAmount are only read by trackMissionClick. missionAmount goes through
     * Util.parseDouble before it is reported.
     */
    public String missionName;
    public String missionAmount;
    /**
     * fetchInvitationEntry sets this field. bindNewTaskCell reads it to decide whether to put an
     * invite task first, and the invite layouts and onAction read it to open the inviter link.
     */
    public InvitationEntry invitationEntry;
    public ReadTaskList readTaskList;
    /**
     * The invitation popup banner is created in onCreateView only when the global banner-closed
     * flag is not set. While it is showing, refreshBanner does not touch the regular banner.
     */
    public InvitationPopup bannerController;
    /**
     * Stays null until the first welfare detail that carries sign info. Re-signing in signOnDate,
     * the subtitle in refreshSignTitle and the rule click all read it.
     */
    public SignActivity signActivity;
    /**
     * Holds the time of the last accepted sign attempt. This covers taps and the automatic sign
     * from bindSignDates, and signOnDate uses it as a 2000 ms debounce.
     */
    public long lastSignClickTime;
    public View topContentView;
    public ImageView backButton;
    public TextView titleText;
    public LinearLayout titleBar;
    public ViewGroup signedLayoutContent;
    public ViewGroup signLayoutContentRed;
    public ViewGroup signLayoutContentBox;
    public LinearLayout signLayoutContent;
    public LinearLayout signedContentLayout;
    public TextView signItemNumCount;
    /**
     * A successful voucher claim dismisses this dialog if it is set, and onDestroy clears it.
     */
    public ButtonDialog popupDialog;
    public SignBean signBean = new SignBean();
    /**
     * Both onPause and every fetchSignInfo set this to true. refreshTasksOnResume refreshes only
     * while it is true.
     */
    public boolean pendingRefresh = false;
    /**
     * Read from the "showBack" argument in onCreate, and only for a logged-in user.
     * setupBackButtonAndScroll uses it to show or hide the back button.
     */
    public boolean showBackButton = false;
    /**
     * bindReadTaskList creates this adapter the first time it runs and attaches it to the progress
     * view once. Later binds only swap its list.
     */
    public ReadTaskAdapter readTaskAdapter = null;
    /**
     * pageSource and bookstoreUrl are passed to UrlRouter.routeTo when the reading button finds no
     * recommended book and the host is not HomeActivity.
     */
    public String pageSource = "welfare_v2";
    /**
     * Holds the comma-separated steps of finished but unclaimed reading steps, for example "2,3".
     * It is null when nothing can be claimed. bindReadTaskList builds it and receiveReadTaskPrize
     * sends it.
     */
    public String claimTaskIds = null;
    public int readTaskState = STATE_IDLE;
    public String bookstoreUrl = "native://bookstore";
    /**
     * Created on first use in showRewardVideoDialog. It is set back to null when the fragment is
     * unhidden and on network-error retry, so the next open builds a new dialog from the current
     * rewardVideoInfo.
     */
    public RewardDialog rewardVideoDialog = null;
    /**
     * Holds the sign days from the last welfare detail. The binding code expects seven entries,
     * and markTodaySigned changes them in place.
     */
    public ArrayList<SignDate> signDates = new ArrayList<>();
    public RewardVideoInfo rewardVideoInfo = null;
    /**
     * Holds the inviter prize from fetchActivityCommonInfo, or 0 when any part of that response is
     * missing or the call fails. bindNewTaskCell shows it as the invite task's amount.
     */
    public int inviterPrizeAmount = 0;
    /**
     * Holds the operation id of the last banner exposure that was reported. traceBannerExpose uses
     * it so a refresh that shows the same banner again is not reported twice.
     */
    public String lastExposedOperationId = "";
    /**
     * Created in onCreate only for a logged-in user, so it can stay null. It is passed to every
     * new task page adapter and released in onDestroy.
     */
    public WelfareAd adController = null;
    /**
     * Routes a rewarded-ad result by the source tag. A result code of 2 with source "from_sign"
     * claims ivoucherAmount, and with source "from_task" it reports task 24. Codes 3 and 4 show
     * the no-ad toast. Other codes, and an empty or unknown source, do nothing.
     */
    public ResultListener adCallback = new ResultListener() {
        @Override
        public void onResult(int code, @Nullable String message, @Nullable String source) {
            if (code == 2) {
                if (!TextUtils.isEmpty(source)) {
                    switch (source) {
                        case "from_sign":
                            obtainIvouchers();
                            break;
                        case "from_task":
                            reportTask(24);
                            break;
                    }
                }
            } else if (code == 3 || code == 4) {
                APP.showToast(R.string.tips_no_ad);
            }
        }
    };
    public int pageState = 0;

    /**
     * Feeds ReadTaskProgressView with one entry per reading step. For each step it reports whether
     * the step's time is reached (through readTaskList.isFinished), the step's read-time config,
     * whether its prize was already received, and a label view that shows the step's amount.
     */
    public static class ReadTaskAdapter extends ReadTaskProgressView.ReadingTaskAdapter {
        public ReadTaskList readTaskList;

        public ArrayList<ReadTaskInSign> taskItems = new ArrayList<>();

        @Override
        public int getCount() {
            return taskItems.size();
        }

        @Override
        public ReadTaskInSign getItem(int position) {
            return taskItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns false when readTaskList has not been set yet or the position is out of range,
         * because the thrown exception is logged and swallowed.
         */
        @Override
        public boolean isSpanEnabled(int position) {
            try {
                return readTaskList.isFinished(taskItems.get(position));
            } catch (Exception exception) {
                LOG.logError(exception.getMessage());
            }
            return false;
        }

        @Override
        public int getSpanTime(int position) {
            try {
                return taskItems.get(position).getReadTimeConfig();
            } catch (Exception exception) {
                LOG.logError(exception.getMessage());
            }
            return (position + 1) * 30;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_mark_reward, parent, false);
            }
            // Binds the recycled or newly inflated label view and writes the step amount as text.
            LayoutReadingMarkRewardBinding binding = LayoutReadingMarkRewardBinding.bind(convertView);
            ReadTaskInSign readTaskInSign = getItem(position);
            binding.tvReadingRewardText.setText(readTaskInSign.getAmount() + "");
            return convertView;
        }

        @Override
        public boolean isSpanDone(int position) {
            try {
                return taskItems.get(position).getReceiveStatus();
            } catch (Exception exception) {
                LOG.logError(exception.getMessage());
            }
            return false;
        }

        /**
         * A null task is ignored, so the progress view is not notified for it.
         */
        public void addTask(ReadTaskInSign task) {
            if (task != null) {
                this.taskItems.add(task);
                notifyDataSetChanged();
            }
        }

        /**
         * An index outside 0..getCount()-1 is ignored, and so is any index on an empty list.
         */
        public void removeTask(int position) {
            if (getCount() > 0 && position >= 0 && position < getCount()) {
                this.taskItems.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * Clears the old steps first, so a null list or a null read list leaves the adapter empty.
         * It keeps the list itself because isSpanEnabled asks it whether each step is finished.
         */
        public void setReadTaskList(ReadTaskList readTaskList) {
            taskItems.clear();
            this.readTaskList = readTaskList;
            if (readTaskList != null && readTaskList.getReadList() != null) {
                taskItems.addAll(readTaskList.getReadList());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Always reports six entries. Each view is a SignCardView built with the application context
     * and reused when a convertView is passed in. The selected index and the card ids are only
     * stored for callers to read back.
     */
    public class SignCardAdapter extends BaseAdapter {
        public int selectedIndex;
        public List<Integer> signCardIds;

        @Override
        public int getCount() {
            return 6;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = new SignCardView(APP.getAppContext());
            }
            return convertView;
        }

        public void setSignCardIds(List<Integer> signCardIds) {
            this.signCardIds = signCardIds;
        }

        public List<Integer> getSignCardIds() {
            return signCardIds;
        }
    }

    /**
     * Returns false once the host activity is gone (per the base class) or the fragment is
     * detached. The fetchSignInfo callbacks check this before they touch binding.
     */
    public boolean isActiveFragment() {
        if (isActivityGone() || isDetached()) {
            return false;
        }
        return true;
    }

    /**
     * Hides any progress dialog before the toast, so a failed claim does not leave a spinner on
     * screen.
     */
    public void showRewardFailureToast() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    public void showRewardSuccessToast() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_success);
    }

    /**
     * Runs only when bindReadTaskList found claimable steps and a list exists. The activity id and
     * the step ids are sent together. A body status of 1 triggers a full welfare reload and a
     * voucher refresh. Any other status or an error response shows the failure toast, and a
     * cancelled call is dropped without a toast.
     */
    private void receiveReadTaskPrize() {
        if (claimTaskIds != null && readTaskList != null) {
            NewSignRepository retainRepository = new NewSignRepository();
            Call<Result<ReadTaskReceivePrize>> call = retainRepository.receiveReadTaskPrize(readTaskList.getActId(), claimTaskIds.toString());
            call.enqueue(new Callback<Result<ReadTaskReceivePrize>>() {
                @Override
                public void onResponse(Call<Result<ReadTaskReceivePrize>> call, Response<Result<ReadTaskReceivePrize>> response) {
                    if (response != null && response.body() != null && response.body().isOk()) {
                        if (response.body().body.getStatus() == 1) {
                            fetchSignInfo(true);
                            refreshUserVoucherAmount();
                        } else {
                            showRewardFailureToast();
                        }
                    } else {
                        showRewardFailureToast();
                    }
                }

                @Override
                public void onFailure(Call<Result<ReadTaskReceivePrize>> call, Throwable t) {
                    if (!call.isCanceled()) {
                        showRewardFailureToast();
                    }
                }
            });
        }
    }

    /**
     * Waits 3000 ms on the current handler after a pay result, then reloads the voucher amount and
     * the full welfare detail.
     */
    @Subscribe
    public void onEventPayResult(EventPayResult event) {
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTasks();
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The bounds are set to the intrinsic size because a Drawable draws nothing without bounds,
     * for example when it is passed to setCompoundDrawables.
     */
    private Drawable loadSignSuccessIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Returns at once when popups are switched off in ConfigSwitch. Otherwise it needs the page to
     * be visible or an activity result, and a live HomeActivity host. Because && binds tighter
     * than ||, popup 16 is requested when there is no popup manager, or when the manager is not
     * showing and cannot show at position 4.
     */
    private void tryShowPopupDialog(boolean isActivityResult) {
        if (ConfigSwitch.INSTANCE.isPopupDisabled())
            return;
        if (visibleToUser || isActivityResult) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || !(activity instanceof HomeActivity))
                return;

            PopupManager popupMgr = ((HomeActivity) activity).getPopupManager();

            // Trace: with a popup manager that is not showing and can't show at position 4, the
            // result is false || (true && true) = true, so the popup is requested. If the manager
            // is already showing, the result is false.
            if (null == popupMgr || !popupMgr.isShowing() && !popupMgr.canShowAtPosition(4)) {
                ConfigSwitch.INSTANCE.showPopup(activity, 16, null);
            }
        }
    }

    /**
     * Receives the event that WelfareBanner.onClose posts, and closes the invitation popup if it
     * is still on screen.
     */
    @Subscribe
    public void onActivityBannerClose(EventCloseWelfareBanner event) {
        if (bannerController != null && bannerController.isShowing()) {
            bannerController.dismiss();
        }
    }

    /**
     * Only request code 28672 with RESULT_OK tries the popup. It passes false for
     * isActivityResult, so the popup still depends on visibleToUser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            tryShowPopupDialog(false);
        }
    }

    /**
     * Each time the fragment is shown again, this reloads the tasks (if a refresh is pending), the
     * rewarded-video entry, the inviter prize, the invitation entry and a forced book sheet. The
     * invitation banner is reloaded unless it was closed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Dropping the cached dialog makes the next float-ball tap build a dialog from the
            // freshly fetched rewardVideoInfo.
            rewardVideoDialog = null;
            refreshTasksOnResume();
            fetchRewardVideoActivity();
            fetchActivityCommonInfo();
            fetchInvitationEntry();
            fetchRecBookSheet(true, null);

            if (!APP.isBannerClosed && bannerController != null) {
                bannerController.loadInvitation();
            }
        }
    }

    /**
     * Registration always happens, but the status bar, the back-button argument and the ad
     * controller are set up only when the account has both an account and a token. A logged-out
     * user keeps adController null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetWrapper.register(this);
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SystemBarUtil.initMainStatusBar(getActivity());
            if (getArguments() != null) {
                showBackButton = getArguments().getBoolean("showBack");
            }
            adController = new WelfareAd();
            adController.setListener(adCallback);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Task reload runs only while the fragment is not hidden. The side sections are fetched on
     * every resume, and HomeActivity is told to update its popup tab only when this page is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        shouldRefresh = false;
        refreshBanner(isVisible(), true);
        if (!isHidden()) {
            refreshTasksOnResume();
        }

        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifyPopupTab();
        }
        fetchInvitationEntry();
        fetchRewardVideoActivity();
        fetchActivityCommonInfo();
        // The app language is upper-cased before it is compared. For example, "th-th" becomes
        // "TH-TH" and picks the Thai rewarded icon, while any other language picks the English
        // one.
        String country = LanguageManager.detectAppLanguage().toUpperCase();
        if (country != null && country.equals("TH-TH") && null != binding) {
            binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_th);
        } else {
            binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_en);
        }
    }

    /**
     * Marks that a reload is due, which the next refreshTasksOnResume will act on after 1500 ms.
     */
    @Override
    public void onPause() {
        super.onPause();
        pendingRefresh = true;
    }

    @Override
    public void onDestroy() {
        if (popupDialog != null) {
            popupDialog = null;
        }
        super.onDestroy();
        SetWrapper.unregister(this);
        if (adController != null) {
            adController.release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The banner refreshes only on a change from hidden to visible. visibleToUser is updated
        // afterwards so this comparison sees the previous value.
        if (visible && !this.visibleToUser) {
            shouldRefresh = false;
            refreshBanner(true, true);
        }
        this.visibleToUser = visible;
    }

    /**
     * Needs a logged-in user and a pending refresh. The reload is delayed by 1500 ms through
     * APP.postDelayed.
     */
    private void refreshTasksOnResume() {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && pendingRefresh) {
            LOG.E("HomeNewSignFragment", "onResume refreshTasks");
            APP.postDelayed(1500L, this::refreshTasks);
        }
    }

    /**
     * Reloads the voucher amount and the full welfare detail, which rebinds the sign grid, the
     * task pages and the reading task.
     */
    private void refreshTasks() {
        LOG.E("HomeNewSignFragment", "refreshTasks");
        refreshUserVoucherAmount();
        fetchSignInfo(true);
    }

    /**
     * Converts the user info to a PersionalBean and writes the voucher label and amount into
     * binding. A failed call only logs, so the old amount stays on screen.
     */
    private void refreshUserVoucherAmount() {
        UserProfileRepository retainRepository = new UserProfileRepository();
        Call<Result<UserInfo>> call = retainRepository.fetchUserInfo();
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    UserInfo userInfo = response.body().body;
                    PersionalBean persionalBean = userInfo.toPersionalBean();
                    LOG.E(TAG_SIGN, "requestUserInfo getVouncherAmount : " + persionalBean.getVouncherAmount());
                    binding.tvTitileVouchers.setText(APP.getString(R.string.fee_vouchers) + ":");
                    binding.tvUserIvouchers.setText(String.valueOf(persionalBean.getVouncherAmount()));
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                LOG.E(TAG_SIGN, "onFailure");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Claims the prize of the last sign. The gift type "2" and an empty third argument are sent
     * unchanged. Success refreshes the amount, shows a toast, calls SetWrapper.refresh and
     * dismisses popupDialog. A body without success shows the failure toast, and a network failure
     * only prints the stack trace.
     */
    private void obtainIvouchers() {
        LOG.E(TAG_SIGN, "obtainIvouchers : " + ivoucherAmount);
        if (ivoucherAmount <= 0) {
            return;
        }
        LOG.E("HomeNewSignFragment", "getCouponByActivity");
        VoucherRepository voucherRepository = new VoucherRepository();
        Call<Result<ResultStatus>> call = voucherRepository.claimGift("2", String.valueOf(ivoucherAmount), "");
        call.enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(@NotNull Call<Result<ResultStatus>> call, @NotNull Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null && result.body != null && result.body.successful) {
                    LOG.E(TAG_SIGN, "getCouponByActivity result.body.successful");
                    refreshUserVoucherAmount();
                    APP.showToast(R.string.claim_success);
                    SetWrapper.refresh();
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                } else {
                    APP.showToast(R.string.claim_failed);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Result<ResultStatus>> call, @NotNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds a new popup each time; the local variable hides the popupDialog field. Its confirm
     * and close callbacks do nothing, and it is shown centred over the page root.
     */
    private void showNoResignChanceDialog() {
        NotReSignPopup popupDialog = new NotReSignPopup(getActivity());
        popupDialog.setListener(new NotReSignPopup.Listener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onClose() {
            }
        });
        popupDialog.setReadyFlag(true);
        if (!popupDialog.isShowing()) {
            popupDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears every item's highlight first, so only one day is marked as today at a time. Position
     * 0..3 maps to child pos of the top row, 4..5 to child pos-4 of the bottom row, and 6 to
     * bottom child 2, the box. An out-of-range position returns before the box width is adjusted.
     */
    private void setSignInToday(int pos) {
        resetSignItemStyles();
        if (pos > 6 || pos < 0) {
            LOG.E("HomeNewSignFragment", "initSigninView error pos > 6 || pos < 0");
            return;
        }
        //前4天的UI都一样，为同一个容器子view
        if (pos <= 3) {
            RelativeLayout tv_signin_item_image = (RelativeLayout) signLayoutContentRed.getChildAt(pos).findViewById(R.id.layout_signin_item);
            TextView tv_signin_item_day = (TextView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_signin_item_day);
            TextView tv_sign_item_state = (TextView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_sign_item_state);

            //header的UI都一样
            tv_signin_item_image.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            tv_signin_item_day.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            tv_sign_item_state.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
            tv_signin_item_day.setTextColor(APP.getColor(R.color.public_white));
            tv_sign_item_state.setTextColor(APP.getColor((R.color.public_white)));
            tv_signin_item_day.setText(APP.getString(R.string.welfare_today_text));
            tv_sign_item_state.setText(APP.getString(R.string.welfare_checkin));
            //旋转动画
            startRotateAnimation(signLayoutContentRed.getChildAt(pos).findViewById(R.id.iv_animate));
        } else if (pos > 3 && pos < 6) {
            // For example, position 5 maps to bottom child 1.
            int truePos = pos - 4;
            RelativeLayout tv_signin_item_image = (RelativeLayout) signLayoutContentBox.getChildAt(truePos).findViewById(R.id.layout_signin_item);
            TextView tv_signin_item_day = (TextView) signLayoutContentBox.getChildAt(truePos).findViewById(R.id.tv_signin_item_day);
            TextView tv_sign_item_state = (TextView) signLayoutContentBox.getChildAt(truePos).findViewById(R.id.tv_sign_item_state);
            //header的UI都一样
            tv_signin_item_image.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            tv_signin_item_day.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            tv_sign_item_state.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
            tv_signin_item_day.setTextColor(APP.getColor(R.color.public_white));
            tv_sign_item_state.setTextColor(APP.getColor((R.color.public_white)));
            tv_signin_item_day.setText(APP.getString(R.string.welfare_today_text));
            tv_sign_item_state.setText(APP.getString(R.string.welfare_checkin));
            //旋转动画
            startRotateAnimation(signLayoutContentBox.getChildAt(truePos).findViewById(R.id.iv_animate));
        } else if (pos == 6) {
            //因为宝箱UI和同级View不同所以单写
            RelativeLayout tv_signin_item_image = (RelativeLayout) signLayoutContentBox.getChildAt(2).findViewById(R.id.layout_signin_item);
            TextView tv_signin_item_day = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            TextView tv_sign_item_state = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            TextView tv_last_day_sign_num = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_signin_last_day_triple);
            TextView tv_no_signin_item_day = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);
            //header的UI都一样
            tv_signin_item_image.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            tv_signin_item_day.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            tv_sign_item_state.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
            tv_signin_item_day.setTextColor(APP.getColor(R.color.public_white));
            tv_last_day_sign_num.setTextColor(APP.getColor((R.color.public_white)));
            tv_no_signin_item_day.setTextColor(APP.getColor((R.color.public_white)));
            tv_sign_item_state.setTextColor(APP.getColor((R.color.public_white)));
            tv_sign_item_state.setTextColor(APP.getColor((R.color.public_white)));
            tv_signin_item_day.setText(APP.getString(R.string.welfare_today_text));
            tv_sign_item_state.setText(APP.getString(R.string.welfare_checkin));
            //旋转动画
            startRotateAnimation(signLayoutContentBox.getChildAt(2).findViewById(R.id.iv_animate));
        }
        //宝箱显示布局的处理
        if (signLayoutContentBox.getChildCount() == 3) {
            // When the bottom row has exactly three children, the box is made as wide as two
            // ordinary items plus a 7dp gap. For example, 100px items with 7dp at 21px give a box
            // 221px wide.
            LinearLayout.LayoutParams midImageViewLayoutParams = (LinearLayout.LayoutParams) signLayoutContentBox.getChildAt(1).getLayoutParams();
            View boxSignItemViewLayout = signLayoutContentBox.getChildAt(2);
            LinearLayout.LayoutParams boxSignItemViewLayoutLayoutParams = (LinearLayout.LayoutParams) boxSignItemViewLayout.getLayoutParams();
            boxSignItemViewLayoutLayoutParams.width = midImageViewLayoutParams.width * 2 + Util.dipToPixel(APP.getAppContext(), 7);
            boxSignItemViewLayout.setLayoutParams(boxSignItemViewLayoutLayoutParams);
        }
    }

    /**
     * Stops and hides the rotating image on every item in both rows and restores the normal
     * backgrounds. Texts and text colours are left for bindSignItems to rewrite.
     */
    private void resetSignItemStyles() {
        int topCount = signLayoutContentRed.getChildCount();
        for (int i = 0; i < topCount; ++i) {
            signLayoutContentRed.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signLayoutContentRed.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout tv_signin_item_image = (RelativeLayout) signLayoutContentRed.getChildAt(i).findViewById(R.id.layout_signin_item);
            TextView tv_signin_item_day = (TextView) signLayoutContentRed.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            TextView tv_sign_item_state = (TextView) signLayoutContentRed.getChildAt(i).findViewById(R.id.tv_sign_item_state);
            tv_signin_item_image.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            tv_signin_item_day.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            tv_sign_item_state.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);
        }
        int bottomCount = signLayoutContentBox.getChildCount();
        for (int j = 0; j < bottomCount; ++j) {
            signLayoutContentBox.getChildAt(j).findViewById(R.id.iv_animate).clearAnimation();
            signLayoutContentBox.getChildAt(j).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout tv_signin_item_image = (RelativeLayout) signLayoutContentBox.getChildAt(j).findViewById(R.id.layout_signin_item);
            TextView tv_signin_item_day = (TextView) signLayoutContentBox.getChildAt(j).findViewById(R.id.tv_signin_item_day);
            TextView tv_sign_item_state = (TextView) signLayoutContentBox.getChildAt(j).findViewById(R.id.tv_sign_item_state);
            tv_signin_item_image.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            tv_signin_item_day.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            tv_sign_item_state.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);
        }
    }

    // 读取并清除首页的进入即签到标记
    private boolean isSignTabAvailable() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            // The flag is cleared as it is read, so one setting of isShakeSignIcon causes at most
            // one automatic sign.
            if (homeActivity.isShakeSignIcon) {
                homeActivity.isShakeSignIcon = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the host is not HomeActivity.
     */
    private void setHomeActivityBarVisible() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setBarVisible(true);
        }
    }

    /**
     * Uses the handler field from the base class. Nothing happens when that handler is null.
     */
    private void cancelReportTaskMessage() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_AUTO_REFRESH);
        }
    }

    /**
     * Reports one show event for the reading task. It picks the first unfinished step, sending its
     * amount, index and step with "progress", and stops there. If every step is finished, it
     * reports "done" with "none" at the last index. For example, steps [finished, finished, open]
     * send a progress event for index 2.
     */
    private void showFirstUnfinishedTask() {
        if (readTaskList != null && readTaskList.getReadList() != null) {
            ArrayList<ReadTaskInSign> readList = readTaskList.getReadList();
            String itemId = "none";
            for (int i = 0; i < readList.size(); i++) {
                ReadTaskInSign readTaskInSign = readList.get(i);
                if (readTaskList.isFinished(readTaskInSign)) {
                    if (i == readList.size() - 1) {
                        ContentParam param = new ContentParam(itemId, 0, itemId, "done");
                        PageEventTracker.handleEvent(new ReadTaskShowEventModel(i, param));
                    }
                } else {
                    String amount = readTaskInSign.getAmount() + "";
                    if (TextUtils.isEmpty(amount)) {
                        amount = itemId;
                    }
                    ContentParam param = new ContentParam(amount, i, String.valueOf(readTaskInSign.getStep()), "progress");
                    PageEventTracker.handleEvent(new ReadTaskShowEventModel(i, param));
                    break;
                }
            }
        }
    }

    /**
     * pos is a zero-based page index, and the adapter's base id is 100 × (pos + 1): page 0 uses
     * 100 and page 1 uses 200. When the container already has a child at pos, that child's
     * WelfareTaskAdapter gets the new tasks. Otherwise a new horizontal list is appended, which
     * lands at index pos only when pages are bound in order from 0.
     */
    private void bindTaskPage(int pos, ArrayList<TaskItemBean> tasks) {
        int groupPos = pos + 1;
        if (groupPos <= taskContainer.getChildCount()) {
            View minRecyclerView = taskContainer.getChildAt(pos);
            if (minRecyclerView instanceof RecyclerView) {
                WelfareTaskAdapter adapter = (WelfareTaskAdapter) ((RecyclerView) minRecyclerView).getAdapter();
                adapter.setTasks(tasks, 100 * groupPos);
            }
            return;
        }
        //绑定一页任务
        ZYHorRecyclerView recyclerView = new ZYHorRecyclerView(getActivity());
        WelfareTaskAdapter adapter = new WelfareTaskAdapter(APP.getCurrActivity());
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
        adapter.setTasks(tasks, 100 * groupPos);
        LinearLayoutManager taskLinearLayoutManager = new LinearLayoutManager(APP.getCurrentContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(taskLinearLayoutManager);
        recyclerView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 20), 0, 0);
        // Adds 10dp to the right of every task card.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = Util.dipToPixel(APP.getAppContext(), 10);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        // Each new page adapter gets the current ad controller, which is null for a logged-out
        // user.
        adapter.watchAdController = adController;
        taskContainer.addView(recyclerView);
    }

    /**
     * When today is already signed, the signed layout is shown. Otherwise today's index is found,
     * and if HomeActivity asked for a sign on entry, the sign request is sent at once without
     * binding the unsigned grid. Otherwise the unsigned grid is shown with today highlighted.
     */
    private void bindSignDates(ArrayList<SignDate> signDates) {
        if (SignUtils.hasSignedToday(signDates)) {
            signLayoutContent.setVisibility(View.GONE);
            signedContentLayout.setVisibility(View.VISIBLE);
            bindSignedDates(signDates);
        } else {
            int todayPosition = SignUtils.indexOfToday(signDates);
            if (isSignTabAvailable()) {
                signOnDate(todayPosition, signDates.get(todayPosition));
            } else {
                signLayoutContent.setVisibility(View.VISIBLE);
                signedContentLayout.setVisibility(View.GONE);
                setSignInToday(todayPosition);
                bindSignItems(signDates);
            }
        }
    }

    /**
     * A second attempt within 2000 ms of the last accepted one is ignored. For example, with the
     * last attempt at 10000, a tap at 11500 returns, while a tap at 12001 proceeds and becomes the
     * new mark. The server receives the day as clickPos + 1, so day indexes are 1-based there.
     * Status 2 matches no case and does nothing.
     */
    private void signOnDate(int clickPos, SignDate signDate) {
        if ((System.currentTimeMillis() - lastSignClickTime) <= 2000) {
            return;
        } else {
            lastSignClickTime = System.currentTimeMillis();
        }
        LOG.E("HomeNewSignFragment", "签到");
        int status = signDate.getSignStatus();
        NewSignRepository retainRepository = new NewSignRepository();
        switch (status) {
            //过期日期补签
            case 1:
                // With no re-sign chances left, a dialog is shown and no request is sent.
                // Otherwise the re-sign request goes out, and its prize is kept so the result
                // popup's ad path can claim it.
                if (signActivity.getReSignNum() == 0) {
                    LOG.E("HomeNewSignFragment", "补签状态状态下，签到次数已用完");
                    showNoResignChanceDialog();
                } else {
                    Call<Result<SignReq>> call = retainRepository.fetchSignRecord(signActivity.getId(), signDate.getSignDate(), clickPos + 1);
                    call.enqueue(new Callback<Result<SignReq>>() {
                        @Override
                        public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                            if (response != null && response.body() != null && response.body().isOk() && response.body().body != null) {
                                try {
                                    // A prize that fails to parse becomes 0, which later makes
                                    // obtainIvouchers return without a request.
                                    ivoucherAmount = Util.parseInt(response.body().body.getPrizeAmount());
                                } catch (Exception e) {
                                    ivoucherAmount = 0;
                                }
                                showSignResultDialog(response.body().body, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<SignReq>> call, Throwable throwable) {
                            LOG.E("HomeNewSignFragment", "retainRepository.resign onFailure");
                        }
                    });
                }
                break;
            //当天签到
            case 3:
                // A signed response clears the today highlight right away. The recommendation
                // dialog opens only after the pay manager's checkBindingThen calls back.
                LOG.E("HomeNewSignFragment", "今日签到");
                Call<Result<SignReq>> call = retainRepository.postSignIn(signActivity.getId(), signDate.getSignDate(), clickPos + 1);
                call.enqueue(new Callback<Result<SignReq>>() {
                    @Override
                    public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                        if (response != null && response.body() != null && response.body().isOk() && response.body().body != null) {
                            resetSignItemStyles();
                            SignReq signReq = response.body().body;
                            try {
                                ivoucherAmount = Util.parseInt(signReq.getPrizeAmount());
                            } catch (Exception e) {
                                ivoucherAmount = 0;
                            }
                            GooglePayManager.getInstance().checkBindingThen(new GooglePayManager.CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    showSignRecommendDialog(signReq);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<SignReq>> call, Throwable t) {
                        LOG.E("HomeNewSignFragment", "retainRepository.Signing onFailure");
                    }
                });
                break;
            //未到签到时间判定
            case 4:
                // This is the number of days until the tapped day. For example, with today at
                // index 2, tapping index 3 gives 1 and the single-day toast, while tapping index 5
                // gives 3 and the formatted toast with 3.
                int time_Still_ToComingDay = clickPos - SignUtils.indexOfToday(signDates);
                if (time_Still_ToComingDay < 2) {
                    ToastUtil.showIfNotEmpty(APP.getString(R.string.welfare_get_toast_one));
                } else {
                    ToastUtil.showIfNotEmpty(String.format(APP.getString(R.string.welfare_get_toast_more), time_Still_ToComingDay));
                }
                break;
        }
    }

    /**
     * Goes straight to the result popup when there is no reading list, all reading steps are done,
     * or the sign state code is "1". Otherwise it tries a recommended book sheet. That path never
     * calls showSignResultDialog, so nothing is refetched, and closing it marks today signed
     * locally so that updateSignViews switches to the signed layout.
     */
    private void showSignRecommendDialog(final SignReq signReq) {
        if (readTaskList == null || readTaskList.isAllFinished() || ReadTimeSignStore.INSTANCE.getSignStateCode().equals("1")) {
            showSignResultDialog(signReq, false);
            return;
        }
        loadRecBookSheet(new RecBookSheetCallback() {
            @Override
            public void onRecBookLoaded(RecBookSheetBody body) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                DialogSignRecBookSheet dialog = new DialogSignRecBookSheet(activity, signReq, body);
                dialog.show(binding.getRoot());
                dialog.setCloseListener(() -> {
                    markTodaySigned();
                    updateSignViews(true);
                });
            }

            @Override
            public void onNoRecBook() {
                showSignResultDialog(signReq, false);
            }
        });
    }

    /**
     * Each load calls exactly one of these methods: onRecBookLoaded with a body that has a book,
     * or onNoRecBook on an empty body, an error or a failure.
     */
    public interface RecBookSheetCallback {
        void onNoRecBook();

        void onRecBookLoaded(RecBookSheetBody body);
    }

    /**
     * A non-forced load, so a cached sheet with a book is returned without a network call.
     */
    public static void loadRecBookSheet(RecBookSheetCallback callback) {
        fetchRecBookSheet(false, callback);
    }

    /**
     * The cache answers only when the call is not forced, the cache has a book and a callback was
     * given. Anything else goes to the network, and the result replaces the cache. The method is
     * static and does not check the fragment, so callbacks must check their own activity.
     */
    public static void fetchRecBookSheet(boolean force, RecBookSheetCallback callback) {
        if (!force && cachedRecBookSheet != null && cachedRecBookSheet.hasRecBook() && callback != null) {
            callback.onRecBookLoaded(cachedRecBookSheet);
            return;
        }
        new NewSignRepository().getRecBookSheet().enqueue(new Callback<Result<RecBookSheetBody>>() {
            @Override
            public void onResponse(Call<Result<RecBookSheetBody>> call, Response<Result<RecBookSheetBody>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    cachedRecBookSheet = response.body().body;
                    if (cachedRecBookSheet.hasRecBook()) {
                        if (callback != null) callback.onRecBookLoaded(cachedRecBookSheet);
                    } else {
                        if (callback != null) callback.onNoRecBook();
                    }
                } else {
                    if (callback != null) callback.onNoRecBook();
                }
            }

            @Override
            public void onFailure(Call<Result<RecBookSheetBody>> call, Throwable t) {
                LOG.logError(t.toString());
                if (callback != null) callback.onNoRecBook();
            }
        });
    }

    /**
     * Returns when the activity is gone. Otherwise it reloads the voucher amount and the full
     * welfare detail before showing the popup, so the page behind it is already updated. Confirm
     * and close both call updateSignViews with isAddActivity, and a re-sign passes true, which
     * reloads again if today is still unsigned.
     */
    private void showSignResultDialog(SignReq signReq, boolean isAddActivity) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        refreshUserVoucherAmount();
        fetchSignInfo(true);
        SignInSuccessPopup popupDialog = new SignInSuccessPopup(activity, signReq, isAddActivity);
        popupDialog.setListener(new SignInSuccessPopup.Listener() {
            @Override
            public void onConfirm() {
                updateSignViews(isAddActivity);
                if (adController != null) {
                    // Tags the next ad result as "from_sign", so adCallback claims ivoucherAmount
                    // through obtainIvouchers.
                    adController.setSource("from_sign");
                }
            }

            @Override
            public void onClose() {
                updateSignViews(isAddActivity);
            }
        });
        popupDialog.setReadyState(true);
        if (!popupDialog.isShowing()) {
            popupDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    // 将今天标记为已签到
    private void markTodaySigned() {
        // Marks only the first entry whose isToday is 1, and does nothing when no entry is today.
        int length = signDates.size();
        for (int p = 0; p < length; p++) {
            if (signDates.get(p).isToday() == 1) {
                signDates.get(p).setSignStatus(2);
                break;
            }
        }
    }

    /**
     * 未签到时的七天签到项
     */
    private void bindSignItems(ArrayList<SignDate> signDateList) {
        // Needs exactly seven dates. Any other count only logs and leaves the grid as it was. Each
        // bound day also sends a show event with its status and index.
        if (signDateList == null) {
            LOG.E("HomeNewSignFragment", "initSignView signDateList == null");
            return;
        }
        if (signDateList.size() != 7) {
            LOG.E("HomeNewSignFragment", "initSignViesignDateList.size() != 7");
            return;
        }
        int size = signDateList.size();
        for (int i = 0; i < size; i++) {
            bindSignItem(signDateList.get(i), i);
            PageEventTracker.handleEvent(new WelfareSignContentShowEventModel(signDateList.get(i).getSignStatus(), i));
        }
    }

    /**
     * Uses the same position mapping as setSignInToday. The box at position 6 has no middle image,
     * so ivMidImage stays null there. Each call replaces the item's click listener with one that
     * carries the current date, and every tap goes through signOnDate.
     */
    private void bindSignItem(final SignDate date, final int pos) {
        int status = date.getSignStatus();
        TextView tvMidNumber = null, tvDay = null, tvState = null;
        ShapeableImageView ivMidImage = null;

        // 前面4天
        if (pos < 4) {
            tvState = (TextView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_sign_item_state);
            tvDay = (TextView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_signin_item_day);
            ivMidImage = (ShapeableImageView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_signin_item_mid_image);
            tvMidNumber = (TextView) signLayoutContentRed.getChildAt(pos).findViewById(R.id.tv_signin_item_mid_number);
            signLayoutContentRed.getChildAt(pos).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageEventTracker.handleEvent(new WelfareSignContentClickEventModel(date.getSignStatus(), pos));
                    signOnDate(pos, date);
                }
            });
        }
        // 后面2天
        else if (pos > 3 && pos < 6) {
            int posTrue = pos - 4;
            tvDay = (TextView) signLayoutContentBox.getChildAt(posTrue).findViewById(R.id.tv_signin_item_day);
            tvState = (TextView) signLayoutContentBox.getChildAt(posTrue).findViewById(R.id.tv_sign_item_state);
            ivMidImage = (ShapeableImageView) signLayoutContentBox.getChildAt(posTrue).findViewById(R.id.tv_signin_item_mid_image);
            tvMidNumber = (TextView) signLayoutContentBox.getChildAt(posTrue).findViewById(R.id.tv_signin_item_mid_number);
            signLayoutContentBox.getChildAt(posTrue).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageEventTracker.handleEvent(new WelfareSignContentClickEventModel(date.getSignStatus(), pos));
                    signOnDate(pos, date);
                }
            });

        }
        // 宝箱签到天
        else if (pos == 6) {
            tvDay = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            tvState = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            tvMidNumber = (TextView) signLayoutContentBox.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);
            signLayoutContentBox.getChildAt(2).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageEventTracker.handleEvent(new WelfareSignContentClickEventModel(date.getSignStatus(), pos));
                    signOnDate(6, date);
                }
            });
        }
        // The today item keeps the "today" label that setSignInToday wrote. Other days show "day
        // N" with N = pos + 1.
        if (date.isToday() != 1) {
            tvDay.setText(String.format(APP.getString(R.string.welfare_day_text), pos + 1));
        }

        // The gift is shown with a plus sign, for example 20 becomes "+20".
        tvMidNumber.setText("+" + "" + date.getCurrentGift());

        switch (status) {
            //任务时间未达到
            case 4:
                tvState.setText(APP.getString(R.string.welfare_wait_text));
                tvState.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                tvState.setAlpha(0.3f);
                if (ivMidImage != null){
                    ivMidImage.setImageResource(R.drawable.icon_state_signin);
                }
                break;
            //当天签到状态
            case 3:
                tvState.setText(APP.getString(R.string.welfare_checkin));
                tvState.setTextColor(APP.getColor(R.color.white));
                tvState.setAlpha(1);
                if (ivMidImage != null){
                    ivMidImage.setImageResource(R.drawable.icon_state_signin);
                }
                break;
            //漏签补签
            case 1:
                tvState.setText(APP.getString(R.string.welfare_checkin));
                tvState.setTextColor(APP.getColor(R.color.color_font_default_hint_));
                if (ivMidImage != null){
                    ivMidImage.setImageResource(R.drawable.icon_state_signin);
                }
                tvState.setAlpha(1);
                break;
            //已签到状态
            case 2:
                tvState.setText("+" + date.getCurrentGift());
                tvState.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                tvState.setAlpha(0.3f);
                // A signed ordinary day switches to the vouchers image resized to 36dp × 36dp. The
                // box keeps its own artwork.
                if (pos != 6) {
                    if (ivMidImage != null){
                        ivMidImage.setImageResource(R.drawable.signed_get_vouchers);
                    }
                    ViewGroup.LayoutParams layoutParams = ivMidImage.getLayoutParams();
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 36);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 36);
                    ivMidImage.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    /**
     * If today is signed, the signed layout is bound from the local dates. If today is not signed
     * and fullLoad is set, a partial fetch runs, refreshing dates, activity and title but not the
     * grid, and the unsigned layout is shown. Not signed without fullLoad changes nothing.
     */
    private void updateSignViews(boolean fullLoad) {
        boolean todaySigned = SignUtils.hasSignedToday(signDates);
        if (todaySigned) {
            signLayoutContent.setVisibility(View.GONE);
            signedContentLayout.setVisibility(View.VISIBLE);
            bindSignedDates(signDates);
        }
        if (!todaySigned && fullLoad) {
            fetchSignInfo(false);
            signLayoutContent.setVisibility(View.VISIBLE);
            signedContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds seven items of the signed layout in order. Each item gets a "day N" label and a
     * "+gift" text, and a tap still goes through signOnDate, so a missed day can be re-signed from
     * here. Status sets the colours and the image size: 20×24dp for waiting, today or missed days,
     * and 24×24dp for signed days.
     */
    private void bindSignedDates(ArrayList<SignDate> signDates) {
        if (signDates == null) {
            LOG.E(TAG_SIGN, "initSigndInview signDateList == null");
            return;
        }
        if (signDates.size() != 7) {
            LOG.E(TAG_SIGN, "initSigndInview ignDateList.size() != 7");
            return;
        }
        for (int i = 0; i < 7; i++) {
            SignDate date = signDates.get(i);
            int status = date.getSignStatus();
            PageEventTracker.handleEvent(new WelfareSignContentShowEventModel(date.getSignStatus(), i));

            TextView signedItemDay = (TextView) signedLayoutContent.getChildAt(i).findViewById(R.id.signed_item_day);
            ShapeableImageView signedItemImage = (ShapeableImageView) signedLayoutContent.getChildAt(i).findViewById(R.id.signed_item_image);
            TextView tvState = (TextView) signedLayoutContent.getChildAt(i).findViewById(R.id.tv_signed_item_state);
            tvState.setText(String.format(APP.getString(R.string.welfare_day_text), (i + 1)));
            signedItemDay.setText("+" + date.getCurrentGift());
            TextView finalSignedItemDay = signedItemDay;
            TextView finalTvState = tvState;
            final int pos = i;
            signedLayoutContent.getChildAt(i).findViewById(R.id.layout_signined_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageEventTracker.handleEvent(new WelfareSignContentClickEventModel(date.getSignStatus(), pos));
                    signOnDate(pos, date);

                }
            });

            ViewGroup.LayoutParams signedLp = signedItemImage.getLayoutParams();
            switch (status) {
                //任务时间未达到
                case 4:
                    finalSignedItemDay.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    finalTvState.setTextColor(APP.getColor((R.color.color_4c666666)));
                    signedItemImage.setImageResource(R.drawable.icon_state_signin);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                //当天签到状态
                case 3:
                    finalTvState.setTextColor(APP.getColor(R.color.color_4c666666));
                    signedItemImage.setImageResource(R.drawable.icon_state_signin);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                //漏签补签
                case 1:
                    // A missed day replaces the "day N" label with the check-in text, showing that
                    // it can still be re-signed.
                    finalTvState.setText(APP.getString(R.string.welfare_checkin));
                    finalSignedItemDay.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    finalTvState.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    signedItemImage.setImageResource(R.drawable.icon_state_signin);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                //已签到状态
                case 2:
                    finalSignedItemDay.setTextColor(APP.getColor(R.color.color_4c666666));
                    finalTvState.setTextColor(APP.getColor(R.color.color_4c666666));
                    signedItemImage.setImageResource(R.drawable.signed_get_vouchers);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 24);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    if (date.isToday() == 1) {
                        finalTvState.setText(APP.getString(R.string.welfare_today_text));
                    }
                    break;
            }
            //最后一项签到宝箱
            if (i == 6) {
                // The seventh item uses the voucher image at 20×24dp once signed, and the box
                // image at 28×24dp before that, overriding the status switch above.
                if (status == 2) {
                    signedItemImage.setImageResource(R.drawable.signed_get_vouchers);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                } else {
                    signedItemImage.setImageResource(R.drawable.signed_box_bg);
                    signedLp.width = Util.dipToPixel(APP.getAppContext(), 28);
                    signedLp.height = Util.dipToPixel(APP.getAppContext(), 24);
                }
            }
            signedItemImage.setLayoutParams(signedLp);
        }
    }

    private void bindReadTaskList(ReadTaskList readTaskList) {
        this.readTaskList = readTaskList;
        claimTaskIds = null;
        // No reading-time activity (none sent, or no steps): the section fetchSignInfo showed is hidden.
        if (readTaskList == null || readTaskList.getReadList() == null || readTaskList.getReadList().size() == 0) {
            binding.llReadingTask.setVisibility(View.GONE);
            return;
        }
        String title = readTaskList.getActivityName();
        if (TextUtils.isEmpty(title)) {
            title = APP.getString(R.string.reading_rewards);
        }
        binding.tvReadTaskTitle.setText(title);
        // 阅读任务
        int readTaskState = STATE_IDLE;
        ArrayList<ReadTaskInSign> readList = readTaskList.getReadList();
        for (int i = 0; i < readList.size(); i++) {
            ReadTaskInSign readTaskInSign = readList.get(i);
            if (readTaskInSign.getReceiveStatus()) {
                // For this to hide the button, every step before the last must also have been
                // claimed or passed over. An earlier "get" or "go" would have shown it again.
                if (i >= readList.size() - 1) {
                    // 全部完成，隐藏按钮
                    binding.btnReadTask.setVisibility(View.GONE);
                    claimTaskIds = null;
                }
            } else {
                binding.btnReadTask.setVisibility(View.VISIBLE);
                if (!readTaskList.isFinished(readTaskInSign)) {
                    if (readTaskState == STATE_READY) {
                        break;
                    }
                    // 还未完成
                    binding.btnReadTask.setText(R.string.welfare_go_text);
                    binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_go);
                    binding.btnReadTask.setTextColor(APP.getColor(R.color.color_FF6445));
                    readTaskState = STATE_IDLE;
                    break;
                } else {
                    // 已完成，可领奖
                    if (readTaskState != STATE_READY) {
                        binding.btnReadTask.setText(R.string.welfare_get_text);
                        binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_get);
                        binding.btnReadTask.setTextColor(APP.getColor(R.color.public_white));
                    }
                    readTaskState = STATE_READY;
                    if (claimTaskIds == null) {
                        claimTaskIds = String.valueOf(readTaskInSign.getStep());
                    } else {
                        claimTaskIds = claimTaskIds + "," + readTaskInSign.getStep();
                    }
                }
            }
        }
        this.readTaskState = readTaskState;

        // Sends the maximum and the user's current value from the list to the progress view
        // unchanged, before the adapter supplies the per-step entries.
        int timeMax = readTaskList.getMax_curr_min();
        int timeUse = readTaskList.getUser_curr_min();
        binding.rpvReadProgress.setTimeMax(timeMax);
        binding.rpvReadProgress.setTimeProgress(timeUse);
        if (readTaskAdapter == null) {
            readTaskAdapter = new ReadTaskAdapter();
            binding.rpvReadProgress.setAdapter(readTaskAdapter);
        }
        readTaskAdapter.setReadTaskList(readTaskList);
        showFirstUnfinishedTask();
    }

    /**
     * The back button is shown only when the "showBack" argument was set. Beyond 15dp of scroll,
     * the title bar turns white with black text and a black back button.
     */
    private void setupBackButtonAndScroll() {
        // The 15dp threshold is converted to pixels once, and the scroll listener compares scrollY
        // against it on every scroll.
        int scrollThreshold = Util.dipToPixel(getResources(), 15);
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.white)));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        Util.overridePendingTransitionFinish(getActivity());
                    }
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
        binding.nsvContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > scrollThreshold) {
                titleText.setTextColor(APP.getColor(R.color.black));
                backButton.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.black)));
                titleBar.setBackgroundResource(R.color.white);
            } else {
                titleText.setTextColor(APP.getColor(R.color.white));
                backButton.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.white)));
                titleBar.setBackgroundResource(R.color.transparent);
            }
        });
    }

    /**
     * The float ball shows only when the response has reward-video info, the user has not closed
     * the ball (the preference defaults to true) and today's ad limit is not reached. The hourly
     * count is written to the temporary preferences. Every missing-data or failure path clears
     * rewardVideoInfo and hides the ball.
     */
    private void fetchRewardVideoActivity() {
        RetainRepository retainRepository = new RetainRepository();
        Call<Result<ActivityEntryInfo>> call = retainRepository.fetchActivityEntries();
        call.enqueue(new Callback<Result<ActivityEntryInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityEntryInfo>> call, Response<Result<ActivityEntryInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null && response.body().body.getReward_video_activity() != null) {
                    rewardVideoInfo = response.body().body.getReward_video_activity();
                    if (rewardVideoInfo != null) {
                        if (SPHelper.getInstance().getBoolean("key_welfare_is_show_float", true)) {
                            SPHelperTemp.getInstance().setInt("key_show_rewarded_video_hour_count", rewardVideoInfo.getAdCountHour());
                            if (rewardVideoInfo.getAdCountLimitToday()) {
                                binding.floatImageViewRewarded.setVisibility(View.GONE);
                            } else {
                                binding.floatImageViewRewarded.setVisibility(View.VISIBLE);
                                PageEventTracker.handleEvent(new showNotHightUserBallEventModel());
                            }
                        } else {
                            binding.floatImageViewRewarded.setVisibility(View.GONE);
                        }
                    } else {
                        rewardVideoInfo = null;
                        binding.floatImageViewRewarded.setVisibility(View.GONE);
                    }
                } else {
                    rewardVideoInfo = null;
                    binding.floatImageViewRewarded.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityEntryInfo>> call, Throwable t) {
                rewardVideoInfo = null;
                binding.floatImageViewRewarded.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Updates only inviterPrizeAmount, which falls back to 0 on any missing invitation data or on
     * failure.
     */
    private void fetchActivityCommonInfo() {
        ActivityRepository repository = new ActivityRepository();
        Call<Result<ActivityCommonInfo>> call = repository.getActivityInfo();
        call.enqueue(new Callback<Result<ActivityCommonInfo>>() {

            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null
                        && response.body().body.getInvitationEntry() != null) {
                    InvitationEntry invitationEntry = response.body().body.getInvitationEntry();
                    if (invitationEntry != null && invitationEntry.getInviter() != null) {
                        inviterPrizeAmount = invitationEntry.getInviter().getPrizeAmount();
                    } else {
                        inviterPrizeAmount = 0;
                    }
                } else {
                    inviterPrizeAmount = 0;
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                inviterPrizeAmount = 0;
            }
        });
    }

    /**
     * When the inviter can invite, a show event is sent and the page shows the cash layout with a
     * formatted prize for cash-type entries, or the friends layout otherwise. In every other case
     * both layouts are hidden. The field keeps the server entry even when inviting is not
     * possible.
     */
    private void fetchInvitationEntry() {
        ActivityRepository repository = new ActivityRepository();
        Call<Result<InvitationEntry>> call = repository.getInvitationList();
        call.enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    if (invitationEntry != null && invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
                        PageEventTracker.handleEvent(new showInviteFriendsEventModel(invitationEntry.isCashType()));
                        if (invitationEntry.isCashType()) {
                            binding.layoutInviteFriends.setVisibility(View.GONE);
                            binding.layoutInviteGetCash.setVisibility(View.VISIBLE);
                            String inviteText = String.format(APP.getString(R.string.get_x), invitationEntry.getInviter().getPrizeAmount());
                            binding.tvCashInvitationTitle.setText(inviteText);
                        } else {
                            binding.layoutInviteFriends.setVisibility(View.VISIBLE);
                            binding.layoutInviteGetCash.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutInviteFriends.setVisibility(View.GONE);
                        binding.layoutInviteGetCash.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutInviteFriends.setVisibility(View.GONE);
                    binding.layoutInviteGetCash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                binding.layoutInviteFriends.setVisibility(View.GONE);
                binding.layoutInviteGetCash.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Leaves the slot alone while the invitation popup is showing and has not been closed.
     * Otherwise it asks the float-and-banner manager to fill bannerView for slot 6 on the
     * "welfare" page. The container is shown, and the exposure traced, only when the manager
     * reports it showed a banner.
     */
    private void refreshBanner(boolean isShow, boolean isFirst) {
        if (!APP.isBannerClosed && bannerController != null && bannerController.isShowing()) {
            return;
        }
        boolean isRefresh = FloatViewAndBannerManager.INSTANCE.showBanner(6, bannerView, -1, "welfare");
        if (bannerContainer != null) {
            if (isRefresh) {
                bannerContainer.setVisibility(View.VISIBLE);
                traceBannerExpose(bannerView, isFirst, isShow);
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs the page to be shown, through isShow or visibleToUser, and a banner whose statistics
     * tag is a JSON string with operation_id and url. A first trace always reports. Later traces
     * report only a new operation id: "a" then "a" reports once, and "a" then "b" reports twice. A
     * missing key throws JSONException, which is printed and skipped.
     */
    private void traceBannerExpose(ImageWithDelete bannerView, boolean isFirst, boolean isShow) {
        if (!isShow && !visibleToUser) {
            return;
        }
        if (bannerView == null) {
            return;
        }
        Object obj = bannerView.getTag(R.id.statistic_property_id);
        if (obj != null && obj instanceof String) {
            try {
                JSONObject object = new JSONObject((String) obj);
                String operation_id = object.getString("operation_id");
                String  url = object.getString("url");
                if (isFirst) {
                    ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView, url, operation_id, null);
                    lastExposedOperationId = operation_id;
                } else {
                    if (!lastExposedOperationId.equals(operation_id)) {
                        ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView, url, operation_id, null);
                        lastExposedOperationId = operation_id;
                    }
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread. It passes isFirst false, so a reload that keeps the same banner is
     * not reported again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        refreshBanner(isVisible(), false);
    }

    /**
     * Hides the banner and its container when the banner's Integer tag equals the removed id. The
     * float image is checked against the same id, and non-Integer tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (bannerView != null) {
            Object obj = bannerView.getTag();
            if (obj instanceof Integer) {
                int id = ((int) obj);
                if (event.getId() == id) {
                    bannerContainer.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
        FrameLayout floatImageView = binding.floatImageViewId;
        if (floatImageView != null) {
            Object obj = floatImageView.getTag();
            if (obj instanceof Integer) {
                int id = ((int) obj);
                if (event.getId() == id) {
                    binding.floatImageViewId.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Listener for the invitation popup banner. When it shows, the container stays visible and the
     * regular banner view is hidden, so the popup takes the slot.
     */
    class WelfareBanner implements Banner.Listener {

        @Override
        public void onShown() {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
        }

        /**
         * Sets the global closed flag first, so refreshBanner no longer steps aside for the popup.
         * It then posts the close event, which onActivityBannerClose also receives.
         */
        @Override
        public void onClose() {
            APP.isBannerClosed = true;
            refreshBanner(isVisible(), false);
            SetWrapper.post(new EventCloseWelfareBanner());

        }

        @Override
        public void onHidden() {

        }
    }

    /**
     * A logged-in user with an Activity context opens ActivitySign for request code 8195 with the
     * "from" extra. Any other case, including a logged-in user with a non-Activity context, opens
     * login with FLAG_ACTIVITY_NEW_TASK, which starting from a non-Activity context requires.
     */
    public static void startSignActivity(Context context, String from) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && context instanceof Activity) {
            Intent intent = new Intent(context, ActivitySign.class);
            intent.putExtra("from", from);
            Activity activity = (Activity) context;
            startActivityForResultSafely(activity, intent, 8195);
            Util.overridePendingTransition(activity);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startContextActivitySafely(context, intent);
        }
    }

    /**
     * Both paths start for request code 8195 and use the enter transition. When a bundle is
     * passed, the login path writes KEY_START_TAG into that same bundle object, not a copy.
     */
    public static void startSignActivityWithBundle(@NotNull Activity activity, @Nullable Bundle bundle) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            Intent intent = new Intent(activity, ActivitySign.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResultSafely(activity, intent, 8195);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle loginBundle = (bundle != null) ? bundle : new Bundle();
            loginBundle.putString("KEY_START_TAG", "HomeNewSignFragment");
            intent.putExtras(loginBundle);
            startActivityForResultSafely(activity, intent, 8195);
        }
        Util.overridePendingTransition(activity);
    }

    /**
     * Each of these three wrappers logs a fixed string, returns on a null intent, and otherwise
     * starts the intent unchanged.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startContextActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Today's ad limit is reached, so the float ball is hidden until fetchRewardVideoActivity
     * decides again.
     */
    @Subscribe
    public void onAdEvent(EventCountLimitToday eventCountLimitToday) {
        binding.floatImageViewRewarded.setVisibility(View.GONE);
    }


    /**
     * The dialog is built once with the application context and the rewardVideoInfo at that time.
     * Later opens reuse it but update the earned count from the current info. Closing it refetches
     * the reward-video entry so the float ball matches the new limit. Callers check that
     * rewardVideoInfo is not null first.
     */
    private void showRewardVideoDialog() {
        if (rewardVideoDialog == null) {
            rewardVideoDialog = new RewardDialog(APP.getAppContext(), rewardVideoInfo, 0);
        }
        rewardVideoDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        rewardVideoDialog.setRewardEnabled(true);
        rewardVideoDialog.updateVouchersEarned(rewardVideoInfo.getRewardCount());
        rewardVideoDialog.restartLimitTimer();
        rewardVideoDialog.setSourceTag("welfare");
        rewardVideoDialog.setOnDismissListener(() -> fetchRewardVideoActivity());
    }

    /**
     * Removes the pending auto-refresh message from the fragment handler when the page stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelReportTaskMessage();
    }

    /**
     * Sends the button name, the current mission name and amount, and the claim result as one
     * event.
     */
    public void trackMissionClick(String name, boolean isSuccessClaim) {
        SensorDataReporter.INSTANCE.trackEventPairs("mission_click",
                "source", "",
                "button_click", name,
                "mission_name", missionName,
                "amount", Util.parseDouble(missionAmount),
                "is_success_claim", isSuccessClaim);
    }

    private void logTaskItems(ArrayList<TaskItemBean> tasks) {
        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            LOG.E(TAG_SIGN, "i : " + i + " , name: " + tasks.get(i).getDisplay_name());
        }
    }

    /**
     * On success, the row at the result position is collapsed from its height to 0 over 250 ms
     * after a 100 ms delay. It is then removed, the claim time is stored when getButtonText is
     * true, and the tasks reload. A position at or beyond the child count skips both the animation
     * and the reload, leaving only the toast.
     */
    private void onTaskRewardClaimed(TaskRewardResult result) {
        if (result.getSuccessful()) {
            APP.showToast(R.string.claim_success);
            SetWrapper.refresh();
            if (claimContainer != null) {
                if (claimContainer.getChildCount() > result.getPosition()) {
                    View whiteView = claimContainer.getChildAt(result.getPosition());
                    TextView tvClaim = (TextView) whiteView.findViewById(com.torbedor.read.storyroom.R.id.tv_claim);
                    tvClaim.setEnabled(false);
                    final int heightFrom = whiteView.getHeight();
                    final int heightTo = 0;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(heightFrom, heightTo)
                            .setDuration(250);
                    valueAnimator.addUpdateListener(animation -> {
                        ViewGroup.LayoutParams layoutParams = whiteView.getLayoutParams();
                        layoutParams.height = (int) animation.getAnimatedValue();
                        whiteView.setLayoutParams(layoutParams);
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            whiteView.setVisibility(View.GONE);
                            if (claimContainer != null) {
                                claimContainer.removeView(whiteView);
                            }

                            if (result.getButtonText()) {
                                AppPrefs.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME",
                                        System.currentTimeMillis());
                            }
                            refreshTasks();
                        }
                    });
                    valueAnimator.setStartDelay(100);
                    valueAnimator.start();
                }
            }

        } else {
            APP.showToast(R.string.claim_failed);
        }
    }

    /**
     * Marks a refresh as pending and shows the top content before the request. A partial load
     * (full false) updates only the dates, the activity, the title and the section visibility. A
     * full load also rebinds the sign grid, the task pages and the reading task. A missing
     * sign_info keeps the previous dates.
     */
    private void fetchSignInfo(boolean full) {
        pendingRefresh = true;
        binding.noDataView.setVisibility(View.GONE);
        binding.topContent.setVisibility(View.VISIBLE);

        NewSignRepository retainRepository = new NewSignRepository();
        Call<Result<WelfareDetail>> call = retainRepository.getWelfareDetail();
        call.enqueue(new Callback<Result<WelfareDetail>>() {
            @Override
            public void onResponse(Call<Result<WelfareDetail>> call, Response<Result<WelfareDetail>> response) {
                if (!isActiveFragment()) return;
                if (response != null && response.body() != null && response.body().body != null) {
                    if (response.body().body.getSign_info() != null) {
                        signDates = response.body().body.getSign_info().getSignDateList();
                        signActivity = response.body().body.getSign_info().getSignActivity();
                        refreshSignTitle();
                        if (full) {
                            bindSignDates(response.body().body.getSign_info().getSignDateList());
                        }
                    }
                    // Both task sections are shown whenever task_info exists. bindWelfareCells and
                    // bindReadTaskList may then hide them again, but on a partial load they stay
                    // shown.
                    if (response.body().body.getTask_info() != null) {
                        binding.otherTaskLayout.setVisibility(View.VISIBLE);
                        binding.llReadingTask.setVisibility(View.VISIBLE);
                        if (full) {
                            bindWelfareCells(response.body().body.getTask_info());
                            bindReadTaskList(response.body().body.getRead_task_info());
                        }
                    } else {
                        binding.otherTaskLayout.setVisibility(View.GONE);
                        binding.llReadingTask.setVisibility(View.GONE);
                    }
                }
            }

            // On failure, every section is replaced with the network-error view. Its retry clears
            // the cached reward dialog and refetches the voucher amount, the tasks, the
            // reward-video entry, a forced book sheet and the invitation banner.
            @Override
            public void onFailure(Call<Result<WelfareDetail>> call, Throwable t) {
                pendingRefresh = true;
                if (!isActiveFragment()) return;
                binding.topContent.setVisibility(View.GONE);
                binding.otherTaskLayout.setVisibility(View.GONE);
                binding.llReadingTask.setVisibility(View.GONE);
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.noDataView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isActiveFragment()) return;
                        binding.noDataView.setVisibility(View.GONE);
                        rewardVideoDialog = null;
                        refreshUserVoucherAmount();
                        refreshTasks();
                        fetchRewardVideoActivity();
                        fetchRecBookSheet(true, null);
                        if (!APP.isBannerClosed && bannerController != null) {
                            bannerController.loadInvitation();
                        }
                    }
                });
                LOG.E(TAG_SIGN, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * A null cell hides the task section. The title and tag are set only when non-empty; an empty
     * tag does not hide a tag shown earlier. When the inviter can invite with a prize above 0, an
     * invite task goes first, showing "$" plus inviterPrizeAmount for cash type or the bare number
     * otherwise.
     */
    private void bindNewTaskCell(final WelfareCell welfareCell) {
        if (welfareCell == null) {
            LOG.E(TAG_SIGN, "initNewTaskView welfareCell == null");
            if (binding.otherTaskLayout != null)
                binding.otherTaskLayout.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(welfareCell.getMain_title())) {
            mainTitleText.setText(welfareCell.getMain_title());
        }
        if (!TextUtils.isEmpty(welfareCell.getTask_tag())) {
            taskTagLayout.setVisibility(View.VISIBLE);
            taskTagText.setText(welfareCell.getTask_tag());
        }

        ArrayList<TaskItemBean> taskItemBeans = new ArrayList<>();
        if (invitationEntry != null && invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
            int prizeAmount = invitationEntry.getInviter().getPrizeAmount();
            if (invitationEntry.getInviter().getCanInvite() && prizeAmount > 0) {
                TaskItemBean item = null;
                if (invitationEntry.isCashType()) {
                    TargetInfo targetInfo = new TargetInfo(1, 1, 1, 1, 1);
                    item = new TaskItemBean(StringUtils.fallbackIfEmpty(invitationEntry.getActId(), "0"),
                            APP.getString(R.string.get_cash_by_invitation), "task_invite_cash",
                            "$" + inviterPrizeAmount, 0, 0, null, targetInfo, null, null);
                } else {
                    TargetInfo targetInfo = new TargetInfo(1, 1, 1, 1, 1);
                    item = new TaskItemBean(StringUtils.fallbackIfEmpty(invitationEntry.getActId(), "0"),
                            APP.getString(R.string.welare_read_invatie_task_invite), "task_invite",
                            String.valueOf(inviterPrizeAmount), 0, 0, null, targetInfo, null, null);
                }
                taskItemBeans.add(item);
            }
        }
        taskItemBeans.addAll(welfareCell.getContent());
        if (taskItemBeans.size() == 0) {
            binding.otherTaskLayout.setVisibility(View.GONE);
        } else {
            binding.otherTaskLayout.setVisibility(View.VISIBLE);
        }

        // The tasks are cut into pages of 6, and tempTaskItemBeans is reused and cleared after
        // each page. For example, 14 tasks make pages [0,6), [6,12) and [12,14), with base ids
        // 100, 200 and 300.
        int total = taskItemBeans.size();
        ArrayList<TaskItemBean> tempTaskItemBeans = new ArrayList<>();
        int pageSize = 6;
        int pageCount = 0;
        for (int i = 0; i < total; i += pageSize) {
            int start = i;
            int end = Math.min(pageSize, total - i) + i;
            tempTaskItemBeans.addAll(taskItemBeans.subList(start, end));
            bindTaskPage(pageCount, tempTaskItemBeans);
            pageCount++;
            tempTaskItemBeans.clear();
        }
    }

    /**
     * trackSignModuleExpose and trackSignModuleClick send the given time value under "sign" or
     * "button_click" with an empty source.
     */
    private void trackSignModuleExpose(String time) {
        SensorDataReporter.INSTANCE.trackEventPairs("sign_module_expose", "source", "",
                "sign", time);
    }

    private void trackSignModuleClick(String time) {
        SensorDataReporter.INSTANCE.trackEventPairs("sign_module_click",
                "source", "",
                "button_click", time);
    }

    /**
     * Builds the plural sign-day text and styles a single character with sign_count_num: the first
     * digit found in the text.
     */
    private void showSignDayCount(int dayCount) {
        Resources resources = getResources();
        String quantityString = resources.getQuantityString(R.plurals.sign_day_text, dayCount, dayCount);
        int digitIndex = 0;
        while (digitIndex < quantityString.length() && !Character.isDigit(quantityString.charAt(digitIndex))) {
            digitIndex++;
        }
        SpannableString spannable = new SpannableString(quantityString);
        spannable.setSpan(new TextAppearanceSpan(APP.getAppContext(), R.style.sign_count_num), digitIndex,
                digitIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signItemNumCount.setText(spannable);
    }

    /**
     * One remaining day uses the singular title, and n > 1 days uses the formatted title with n.
     * Zero or fewer hides the count. The re-sign subtitle appears only after any day has been
     * signed, and then picks a text for 0, 1 or more chances. That path reads signActivity.
     */
    private void refreshSignTitle() {
        int remainingDays = SignUtils.remainingDays(signDates);
        String sigDayStr = remainingDays == 1 ? APP.getString(R.string.welfare_sign_title_one) :
                String.format(APP.getString(R.string.welfare_sign_title_more), remainingDays);
        if (remainingDays > 0) {
            binding.signItemNumCount.setVisibility(View.VISIBLE);
            binding.signItemNumCount.setText(sigDayStr);
        } else {
            binding.signItemNumCount.setVisibility(View.GONE);
        }

        if (!SignUtils.hasSigned(signDates)) {
            binding.layoutTilteSub.setVisibility(View.GONE);
        } else {
            binding.layoutTilteSub.setVisibility(View.VISIBLE);
            int reSignNum = signActivity.getReSignNum();
            if (reSignNum == 0) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_none));
            } else if (reSignNum == 1) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_one));
            } else if (reSignNum > 1) {
                String title = String.format(APP.getString(R.string.welfare_title_sub_more), signActivity.getReSignNum());
                binding.signItemNumCountSub.setText(title);
            }
        }
    }

    /**
     * Only cells with main task type 2 are bound. Each bound cell refills the pages from page 0,
     * so with several such cells the last one decides the pages. Without any, the task section is
     * hidden.
     */
    private void bindWelfareCells(ArrayList<WelfareCell> cells) {
        int size = cells.size();
        boolean hasNewTask = false;
        for (int i = 0; i < size; i++) {
            if (cells.get(i).getMain_task_type() == 2) {
                bindNewTaskCell(cells.get(i));
                hasNewTask = true;
            }
        }
        if (!hasNewTask && binding.otherTaskLayout != null) {
            binding.otherTaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by a task adapter for the invite task. It sends the click event and opens the inviter
     * link, and does nothing without an inviter.
     */
    @Override
    public void onAction() {
        if (invitationEntry != null && invitationEntry.getInviter() != null) {
            PageEventTracker.handleEvent(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
            Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
        }
    }

    /**
     * Sends the task id with 0 and an empty JSON object. The response is ignored and a failure is
     * only logged.
     */
    private void reportTask(int reportStuck) {
        LOG.E(TAG_SIGN, "看激励视频后，开始调用接口：reportTask()");
        ReportService reportService = new ReportService();
        Call<Result> call = reportService.submitTask(reportStuck, 0, "{}");
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {

            }

            @Override
            public void onFailure(@NotNull Call<Result> call, @NotNull Throwable t) {
                LOG.E(TAG_SIGN, "看激励视频后，reportTask failed: " + t.getMessage());
            }
        });
    }

    /**
     * Debounces task reports on the application handler: each call removes the pending report
     * before it posts. For example, calls (5, 3000) and then (7, 3000) one second later send only
     * task 7, about four seconds after the first call.
     */
    @Override
    public void onReportTask(int taskId, int delay) {
        LOG.E(TAG_SIGN, "onReportTask");
        Handler handler = IreaderApplication.getInstance().getHandler();
        handler.removeMessages(MSG_WHAT_REPORT_TASK);
        Message message = Message.obtain(handler, () -> reportTask(taskId));
        message.what = MSG_WHAT_REPORT_TASK;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Returns the rewarded ad held by AdPool.
     */
    private RewardedAdManager getReadConfigManager() {
        return AdPool.INSTANCE.getRewardAd();
    }

    /**
     * Shows the image and spins it about its centre once every 8 s, repeating forever with no
     * easing. resetSignItemStyles stops it.
     */
    private void startRotateAnimation(View ivAnimate) {
        ivAnimate.setVisibility(View.VISIBLE);
        float fromDegrees = 0f;
        float toDegrees = 360f;
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(8000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivAnimate.startAnimation(rotateAnimation);
    }

    /**
     * Called by a task adapter after a task action. It reloads the voucher amount and the full
     * welfare detail.
     */
    @Override
    public void onTaskAction(String source) {
        this.refreshUserVoucherAmount();
        this.fetchSignInfo(true);
    }

    /**
     * binding and rootView are set before bindViews, which reads views from them, and before any
     * fetch whose callback writes into binding. The first full welfare load, a voucher load and a
     * forced book-sheet load start here, and the invitation banner controller is created unless
     * the banner was closed.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        binding = NewSignLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        bindViews();
        refreshUserVoucherAmount();
        ReadTimeSignStore.INSTANCE.markFirstEnterSignToday();
        this.fetchSignInfo(true);
        fetchRecBookSheet(true, null);

        if (!APP.isBannerClosed && getActivity() != null) {
            bannerController = new InvitationPopup(getActivity(), binding.bannerViewLayout, 0);
            bannerController.setListener(new WelfareBanner());
        }
        return rootView;
    }

    private void bindViews() {
        backButton = binding.titlebarImage;
        titleText = binding.titlebarContent;
        titleBar = binding.layoutTitleBar1;
        taskContainer = binding.llTasks;
        claimContainer = binding.llNewTasks;
        signLayoutContent = binding.signLayoutContent;
        signedContentLayout = binding.signedLayoutContent;
        taskTagLayout = binding.layoutTaskHeader;
        taskTagText = binding.tvTaskVouchers;
        mainTitleText = binding.tvTaskName;
        signedLayoutContent = (ViewGroup) findViewById(R.id.signed_layout_content);
        signLayoutContentRed = (ViewGroup) findViewById(R.id.sign_layout_content_top);
        signLayoutContentBox = (ViewGroup) findViewById(R.id.sign_layout_content_bottom);
        topContentView = findViewById(R.id.top_content);
        signItemNumCount = (TextView) findViewById(R.id.sign_item_num_count);

        binding.tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the task title scrolls the page smoothly up by up to 2000px.
                binding.nsvContainer.smoothScrollBy(0, -2000);
            }
        });
        // Both invite layouts share this listener. Taps that come too soon are dropped, and the
        // link opens only when an inviter is known.
        View.OnClickListener inviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.INSTANCE.isViewClickTooSoon()) return;
                if (invitationEntry != null && invitationEntry.getInviter() != null) {
                    PageEventTracker.handleEvent(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
                    Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
                }
            }
        };
        binding.layoutInviteFriends.setOnClickListener(inviteClickListener);
        binding.layoutInviteGetCash.setOnClickListener(inviteClickListener);
        // Closing the ball stores false under key_welfare_is_show_float, so
        // fetchRewardVideoActivity keeps it hidden afterwards.
        binding.floatRewardedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.floatImageViewRewarded.setVisibility(View.GONE);
                PageEventTracker.handleEvent(new ClickNotHightUserBallEventModel("close"));
                SPHelper.getInstance().setBoolean("key_welfare_is_show_float", false);
            }
        });
        binding.floatImageViewRewarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardVideoInfo != null) {
                    PageEventTracker.handleEvent(new ClickNotHightUserBallEventModel("sure"));
                    showRewardVideoDialog();
                }

            }
        });
        bannerView = (ImageWithDelete) findViewById(R.id.banner_view_id);
        bannerView.setRadius(16f);

        bannerContainer = (LinearLayout) findViewById(R.id.banner_view_layout);
        // Does nothing until signActivity has loaded. Any exception thrown while showing the rule
        // dialog is printed and not passed on.
        findViewById(R.id.layout_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signActivity == null) {
                    return;
                }
                PageEventTracker.handleEvent(new WelfareSignContentTopClickEventModel("rule","rule"));
                String ruleText = SignUtils.pickRule(signActivity.getSignRule().getTextList());
                try {
                    WelfareRuleDialog dialog = new WelfareRuleDialog(ruleText);
                    dialog.show(getParentFragmentManager(), "sign rule");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The re-sign subtitle opens recharge with the "resign" source.
        binding.signItemNumCountSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeLauncher.launchRecharge(getContext(), "resign");
            }
        });
        binding.layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageEventTracker.handleEvent(new WelfareSignContentTopClickEventModel(
                        "ivoucher:" + binding.tvUserIvouchers.getText(),"ivoucher"));
                ActivityVoucherRecoder.start(APP.getCurrentContext());
            }
        });
        setupBackButtonAndScroll();
        // 阅读任务按钮：领取奖励或去完成任务
        binding.btnReadTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.INSTANCE.isViewClickTooSoon()) return;
                String buttonName = "";
                // STATE_READY claims the listed steps. Otherwise a recommended sheet opens the
                // book-sheet screen, using the current app activity when this fragment has none.
                // With no sheet, HomeActivity switches to the store tab, and any other host routes
                // to bookstoreUrl. The click event records "get" or "go".
                if (readTaskState == STATE_READY) {
                    receiveReadTaskPrize();
                    buttonName = "get";
                } else {
                    loadRecBookSheet(new RecBookSheetCallback() {
                        @Override
                        public void onRecBookLoaded(RecBookSheetBody body) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = APP.getCurrActivity();
                            }
                            if (activity != null) {
                                Intent intent = new Intent(activity, ActivityRewardBookSheetRec.class);
                                startActivitySafely(activity, intent);
                                Util.overridePendingTransition(activity);
                            }
                        }

                        @Override
                        public void onNoRecBook() {
                            if (getActivity() instanceof HomeActivity) {
                                ((HomeActivity) getActivity()).selectTab(R.id.home_store);
                            } else {
                                UrlRouter.routeTo(bookstoreUrl, pageSource);
                            }
                        }
                    });
                    buttonName = "go";
                }
                PageEventTracker.handleEvent(new ReadTaskClickEventModel(buttonName));
            }
        });
    }
}
