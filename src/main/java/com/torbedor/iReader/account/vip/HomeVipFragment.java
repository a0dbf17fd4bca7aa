/*
 * Renders a VIP membership page in three states (overdue, subscribed and not subscribed), plus a
 * store channel list below them. A SubscribeFeeViewModel supplies three LiveData streams:
 * subscription info, the selected payment way and the product cashier list. Each observer
 * re-checks the current subscription info before it binds, so payment UI appears only for users
 * who are neither subscribed nor in renewal failure. Purchases go through
 * RechargeController.startPayment, while login and account-driven state flow through a
 * VipChargeController that reports back via the VipChargeCallback methods. The fragment registers
 * with the event bus in onCreateView and unregisters in onDestroy, and a successful payment event
 * triggers a refetch of subscription info.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.cache.RechargeController;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VipHomePageLayoutBinding;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.dialog.VipRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickVipItemEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipContentEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipItemEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.adapter.FeeVipTabItemAdapter;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import app.eventbus.SetWrapper;

import app.bookstore.BookStoreJsonParser;
import app.bookstore.PageTrackUtil;

import backup.GooglePayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.DateUtils;

import app.vip.VipChargeController;
import app.vip.VipChargeCallback;
import app.vip.VipPageData;
import app.vip.VipProduct;
import app.vip.VipUtils;
import app.vip.VipMembership;

import app.statistic.PageEventTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics5.UmengEvents;

/**
 * Acts as the VipChargeCallback for the controller created in onCreate. It is also the click
 * listener for the back arrow and for product views, and onClick tells these apart by view id.
 */
public class HomeVipFragment extends BookStoreFragmentBase implements VipChargeCallback, View.OnClickListener {
    public static final String TAG = "SubscribeVip";
    /**
     * Assigned in onCreateView, and every bind helper reads it, so none of them may run before the
     * view has been inflated.
     */
    public VipHomePageLayoutBinding binding;
    public SlideAccountView slideAccountView;
    public StoreHomePageRVAdapter storeAdapter;
    public FeeVipTabItemAdapter tabAdapter;
    public VipUnSubscribeRightAdapter rightAdapter;
    /**
     * Read from the "showBack" argument in onCreate; a missing key yields false. initViews uses it
     * to decide whether the back arrow is shown.
     */
    public boolean showBack = false;
    /**
     * errorView stays null until showLoadError first inflates its stub, which is why hideErrorView
     * checks for null.
     */
    public View errorView, loadingView;
    /**
     * Written only by applyMembershipToUi, so it stays false until the charge controller delivers
     * page data. onClick reads it to choose between charging a product and opening login.
     */
    public boolean loggedIn;
    /**
     * Stays null when the network was unavailable in onCreateView; in that case no observers or
     * cached-state binding are set up.
     */
    public SubscribeFeeViewModel viewModel = null;
    public VipChargeController vipChargeController;
    public RechargeController rechargeController;
    /**
     * Toggled by the arrow on the subscribed card. While it is true the benefits list is hidden
     * and the down arrow is shown. Because it is a field, the choice survives a rebind of the
     * subscribed info.
     */
    public boolean rightExpanded = true;
    /**
     * Updated by the tab selection callback and reported with the buy event. It starts at 0,
     * matching tabAdapter.updateData(list, 0).
     */
    public int selectedPosition = 0;
    public  String extraTag = "";

    /**
     * Must run after binding is inflated. When the back arrow is shown, the scroll view is also
     * reset to the top.
     */
    private void initViews() {
        if (showBack) {
            binding.ivVipBack.setVisibility(View.VISIBLE);
            binding.nestedScrollView.scrollTo(0, 0);
        } else {
            binding.ivVipBack.setVisibility(View.GONE);
        }
        // The back arrow routes to this fragment's onClick, which matches it by id. Any other view
        // passed there is treated as a product tile.
        findViewById(R.id.iv_vip_back).setOnClickListener(this);
        loadingView = findViewById(R.id.home_loading_progress);
        binding.tvVipRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules dialog opens only after subscription info carrying rule content has
                // arrived; before that, tapping does nothing.
                VipSubscribeInfo info = viewModel != null ? viewModel.getSubscribeInfoValue() : null;
                if (info != null && info.getRule_content() != null) {
                    VipRuleDialog dialog = new VipRuleDialog(info.getRule_content());
                    dialog.show(getParentFragmentManager(), "sign rule");
                }
            }
        });
    }

    /**
     * Does nothing when viewModel is null. The result is not returned here; it reaches the
     * subscription-info observer set up in onCreateView.
     */
    private void requestSubscribeInfo() {
        if (viewModel != null) {
            viewModel.fetchSubscribeInfo(3, null, null);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isUserVisible) {
        super.onVisibilityChanged(isUserVisible);
        // This fires only on the change from hidden to visible, because visibleToUser still
        // holds the previous state here. It has to be updated after this check, not before.
        if(isUserVisible && !visibleToUser){
            if(storeAdapter != null){
                storeAdapter.setVipEnabled(true);
            }
        }
        visibleToUser = isUserVisible;
        // Refetches on every report of being visible, not only on the hidden-to-visible change
        // handled above.
        if(isUserVisible) {
            requestSubscribeInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672 is the request code used when onClick launches LoginActivity. A successful login
        // reloads charge info with false, unlike the initial request in onCreateView, which passes
        // true.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            vipChargeController.requestVipCharge(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vip_back) {
            if (getActivity() != null) {
                getActivity().finish();
                Util.overridePendingTransitionFinish(getActivity());
            }
        } else {
            if (loggedIn) {
                // The tag must hold an Integer index into the controller's products; a null
                // product returns without charging.
                int monthProductIndex = (int) v.getTag();
                VipProduct itemData = vipChargeController.getProduct(monthProductIndex);
                if (itemData == null) {
                    return;
                }
                vipChargeController.requestChargeInfo(itemData.isSubscription(), itemData.getFeeId());
            } else {
                // Starts login for a result so that onActivityResult can reload charge info once
                // login succeeds.
                safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(this,
                        new Intent(getActivity(), LoginActivity.class), 28672);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it survives view recreation; onCreateView relies
        // on it being non-null.
        if (vipChargeController == null) {
            vipChargeController = new VipChargeController(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            showBack = bundle.getBoolean("showBack");
        }
        SystemBarUtil.initMainStatusBar(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it the two @Subscribe handlers below
        // would receive no events.
        SetWrapper.register(this);
        binding = VipHomePageLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        initViews();
        // Created here so that parseChannelResponse can attach it when the channel response
        // arrives.
        storeAdapter = new StoreHomePageRVAdapter(getActivity(), handler, "", false);
        storeAdapter.setVipEnabled(true);
        // tabAdapter is given the horizontal product recycler, and bindCashierList later installs
        // it as that recycler's adapter.
        tabAdapter = new FeeVipTabItemAdapter(APP.getAppContext(), binding.vipUnsubscribeRecycler);
        //大卡-左对齐
        LeftSnapHelper helper = new LeftSnapHelper();
        helper.attachToRecyclerView(binding.vipRightContainer);

        // These controller requests go out on every view creation; their results arrive later
        // through onVipPageLoaded and the other callbacks.
        vipChargeController.refreshAccount();
        vipChargeController.requestVipCharge(true);
        // Created only once and bound to the activity current at that time.
        if (rechargeController == null) {
            rechargeController = new RechargeController();
            rechargeController.setActivity(getActivity());
        }
        // When offline, the view model, its observers and the cached-state binding below are all
        // skipped.
        if (APP.isNetworkAvailable()) {
            // Scoped to this fragment, so values cached by an earlier view are still present and
            // the else-branch below can bind them without refetching.
            viewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            // Observing with the view lifecycle owner detaches these observers when the view is
            // destroyed.
            viewModel.getSubscribeInfoLiveData().observe(getViewLifecycleOwner(), new Observer<VipSubscribeInfo>() {
                @Override
                public void onChanged(VipSubscribeInfo vipSubscribeInfo) {
                    if (vipSubscribeInfo != null) {
                        //隐藏错误页、重试按钮
                        hideErrorView();
                        bindSubscribeInfo(vipSubscribeInfo);
                        // The subscribed state shows only the subscribed card. Renewal failure
                        // shows only what bindSubscribeInfo set. Any other state binds the payment
                        // ways and the cashier list if they are already cached; for example, an
                        // expired user with a cached list gets bindCashierList(true, list),
                        // assuming isExpired() is true for that user.
                        if(vipSubscribeInfo.isSubscribed()) {
                            VipInfo vipInfo = vipSubscribeInfo.getVip_info();
                            bindSubscribedInfo(vipInfo);
                        } else if(!vipSubscribeInfo.isRenewalFailed()) {
                            if (viewModel.getSelectedRechargeWay() != null) {
                                bindRechargeWays(viewModel.getSelectedRechargeWay());
                            }
                            if (viewModel.getCashierListValue() != null) {
                                bindCashierList(vipSubscribeInfo.isExpired(),viewModel.getCashierListValue());
                            }
                        }
                    }
                    // Reset on every emission, including a null one.
                    binding.tvRuleTips.setText(getText(R.string.vip_rules_tips));
                }
            });
            viewModel.getSelectedRechargeWayLiveData().observe(getViewLifecycleOwner(), new Observer<RechargeWayWrapV2>() {

                @Override
                public void onChanged(RechargeWayWrapV2 wrap) {
                    // Reads the current subscription info before binding. If that info has not
                    // arrived yet, nothing is bound here, and the subscription observer binds the
                    // cached way when the info lands.
                    VipSubscribeInfo vipSubscribeInfo = viewModel.getSubscribeInfoValue();
                    if(vipSubscribeInfo != null && !vipSubscribeInfo.isRenewalFailed() && !vipSubscribeInfo.isSubscribed() && wrap!= null) {//已经开通跟续费不展示支付方式
                        bindRechargeWays(wrap);
                    }
                }
            });
            viewModel.getCashierListLiveData().observe(getViewLifecycleOwner(), new Observer<List<VipProductCashierV2>>() {
                @Override
                public void onChanged(List<VipProductCashierV2> vipProducts) {
                    // Same gate as the payment-way observer. The expired flag comes from the
                    // current subscription info, not from the list.
                    VipSubscribeInfo vipSubscribeInfo = viewModel.getSubscribeInfoValue();

                    if(vipSubscribeInfo != null && !vipSubscribeInfo.isRenewalFailed() && !vipSubscribeInfo.isSubscribed()) {//已经开通跟续费不展示支付方式
                        bindCashierList(vipSubscribeInfo.isExpired(),vipProducts);
                    }
                }
            });
            // Cached path for a recreated view: the info already in the view model is bound at
            // once instead of being fetched again.
            VipSubscribeInfo vipInfo = viewModel.getSubscribeInfoValue();
            if (vipInfo == null) {
                requestSubscribeInfo();
            } else {
                bindSubscribeInfo(vipInfo);
                if(vipInfo.isSubscribed()) {
                    VipInfo vipData = vipInfo.getVip_info();
                    bindSubscribedInfo(vipData);
                    // Subscribed users return before any payment UI is bound.
                    return rootView;
                }

                // Renewal failure also stops here, leaving only the overdue block that
                // bindSubscribeInfo may have shown.
                if(vipInfo.isRenewalFailed()) return rootView;

                // Unlike the observers, this path binds without checking the selected way for
                // null.
                bindRechargeWays(viewModel.getSelectedRechargeWay());
                if (viewModel.getCashierListValue() == null) {
                    // With no cached list, a fetch is started; its result arrives through the
                    // cashier-list observer above.
                    viewModel.fetchCashierList(viewModel.getSelectedRechargeWay(), 3, null, null);
                } else {
                    bindCashierList(vipInfo.isExpired(),viewModel.getCashierListValue());
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events can still arrive after the view is gone.
        SetWrapper.unregister(this);
    }

    /**
     * Only a successful payment, with network available, triggers a refresh; failed payments are
     * ignored here.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult result) {
        if (result.isSuccess()) {
            if (APP.isNetworkAvailable()) {
                requestSubscribeInfo();
            }
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The handler forwards
     * the success flag and token to the recharge controller.
     */
    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        if (rechargeController != null) {
            rechargeController.onCheckResult(event.isSuccess(), event.getBaToken());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, only the channel list reloads;
        // subscription info is not requested here.
        if (!hidden) {
            LOG.E(TAG,"onHiddenChanged() :requestSubscribeVipInfo");
            requestSubscribeVipInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.E(TAG,"onResume(), requestSubscribeVipInfo()");
        // Both requests run on every resume. Together with onVisibilityChanged, subscription info
        // may be requested more than once when the page appears.
        requestSubscribeInfo();
        requestSubscribeVipInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name","me_myvip_page"));
    }

    @Override
    public void showLoading() {
        // Controller-driven loading uses the app-wide progress dialog rather than the in-layout
        // loading view.
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void hideLoading() {
        APP.hideProgressDialog();
    }

    /**
     * Closes the dialog before showing the failure toast, so it does not stay on screen.
     */
    @Override
    public void onRequestFailed() {
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void onChargeCancelled() {
        // After a cancel the dialog stays open with the query tip until a later onPollResult or
        // hideLoading closes it.
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    @Override
    public void onChargeResult(boolean succ, JSONObject obj) {
        // Neither succ nor obj is read here. The only effect is a toast, shown when
        // GooglePayManager has no instance.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Returns early if isUiDestroyed() reports true, since the callback may arrive
                // after the UI is gone.
                if (isUiDestroyed()) {
                    return;
                }
                if (GooglePayManager.getInstance() == null) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        });
    }

    @Override
    public void onPollResult(int status) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                APP.hideProgressDialog();
                // Status -2 shows the timeout toast and -1 the failure toast. Status 0 reloads
                // charge info and notifies store channel listeners. Any other value only closes
                // the dialog.
                switch (status) {
                    case -2:
                        APP.showToast(R.string.vip_query_time_out);
                        break;
                    case 0:
                        APP.showToast(R.string.vip_buy_succ);
                        vipChargeController.requestVipCharge(false);
                        StoreChannelView.notifyChannelListeners();
                        break;
                    case -1:
                        APP.showToast(R.string.vip_query_fail);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Left empty; loading is shown through the progress dialog instead.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showLoadError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                // Relies on initViews having assigned loadingView.
                loadingView.setVisibility(View.GONE);
                ((MaterialProgressBar)findViewById(R.id.md_progress)).setVisibility(View.GONE);
                if (errorView == null) {
                    // A ViewStub can be inflated only once, so the first failure inflates it and
                    // keeps the result. Later failures just make the same view visible again.
                    ViewStub zleStub = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = zleStub.inflate();
                    final TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    // Retry reissues both requests. The error view is hidden again when new
                    // subscription info reaches the observer.
                    btnRetry.setOnClickListener(v -> {
                        requestSubscribeInfo();
                        requestSubscribeVipInfo();
                    });
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * All three status layouts and the time label are hidden first, so nothing from a previous
     * status stays visible. Statuses 0 and 1 only record an event and leave the layout to
     * bindCashierList or bindSubscribedInfo. Unknown statuses leave everything hidden.
     */
    private void bindSubscribeInfo(VipSubscribeInfo info) {
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);
        binding.tvVipTime.setVisibility(View.GONE);
        int vipStatus = info.getVip_status();
        VipInfo vipInfo = info.getVip_info();

        switch (vipStatus) {
            case 0:
                PageEventTracker.handleEvent(new ShowVipContentEventModel("未订阅","0"));
                break;
            case 1:
                PageEventTracker.handleEvent(new ShowVipContentEventModel("订阅中","1"));
                break;
            case 2:
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                // Status 2 requires a non-null vip info, because it is dereferenced here.
                CharSequence content = vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black));
                binding.vipInvalidContent.setText(content);
                PageEventTracker.handleEvent(new ShowVipContentEventModel("已欠费","2"));
                break;
            case 3:
                binding.tvVipTime.setVisibility(View.VISIBLE);
                String time;
                int expiredDays = info.getExpireDays();
                // Picks the plural string for counts above 1; for example, 5 days gives
                // vip_more_expired with 5. Counts of 1 or less, including 0, use vip_one_expired.
                if (expiredDays > 1) {
                    time = String.format(APP.getString(R.string.vip_more_expired), expiredDays);
                } else {
                    time = String.format(APP.getString(R.string.vip_one_expired), expiredDays);
                }
                binding.tvVipTime.setText(time);
                binding.tvVipNickname.setText(Account.getInstance().getNickName());
                PageEventTracker.handleEvent(new ShowVipContentEventModel("已过期","3"));
                break;
            default:
                break;
        }
    }

    public void requestSubscribeVipInfo() {
        String url = "https://api.bookapp.example/store/vip/channel?scene=3&payType=2&not_query_vip=1";
        // The tracking parameter is appended to the channel URL before the request is made. Only
        // event 5 is handled, with the response object cast to a String; all other events are
        // ignored.
        RequestUtil.onGetData(false, true, PageTrackUtil.appendTrackParam(url,""), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean postResult, int httpEvent, Object object) {
                if(httpEvent == 5) {
                    String items = (String) object;
                    parseChannelResponse(items);
                }
            }
        });
    }

    /**
     * Parses on the thread that delivered the callback and switches to the UI thread only for view
     * work. A code other than 0 is ignored silently. A missing body or malformed JSON throws, and
     * the exception is logged by the catch.
     */
    private void parseChannelResponse(String items) {
        try {
            JSONObject obj = new JSONObject(items);
            if (obj.optInt("code") == 0) {
                JSONObject body = obj.optJSONObject("body");
                JSONArray blocks = body.optJSONArray("data");
                List storeItems = BookStoreJsonParser.parseStoreItems(blocks);
                getActivity().runOnUiThread(()->{
                    // The layout manager and adapter are set again on every response. The
                    // decoration is added only when none exists, so repeated loads do not stack
                    // extra spacing.
                    binding.homeVipRecycleview.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
                    binding.homeVipRecycleview.setAdapter(storeAdapter);
                    storeAdapter.setItems(storeItems);
                    if(binding.homeVipRecycleview.getItemDecorationCount() == 0) {
                        binding.homeVipRecycleview.addItemDecoration(new StoreItemDecoration(0,0,0,15,0,0));
                    }
                });
            }
        } catch (Exception e) {
            LOG.E(TAG,"e:" + e.toString());
        }
    }

    private void bindRechargeWays(RechargeWayWrapV2 way) {
        // Type 0 hides the payment selector entirely; otherwise the selector gets the full list
        // from LiveData and marks the given way as selected.
        if (viewModel.getRechargeWayType() == 0) {
            binding.paymentTypeId.setVisibility(View.GONE);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.bindRechargeWay(getActivity(), viewModel.getRechargeWayListLiveData().getValue(), way, rechargeWay -> {
                // Choosing a way posts it as the selection and refetches the cashier list for it;
                // the new list arrives through the cashier-list observer.
                viewModel.postSelectedRechargeWay(rechargeWay);
                viewModel.fetchCashierList(rechargeWay, 2, null, null);
                return null;
            });
        }
    }

    /**
     * A null item is only logged. The introductory price amount is sent as a string, or "none"
     * when there is no introductory price. Both tracking events fire before payment starts.
     */
    private void purchaseVipProduct(VipProductCashierV2 selectedItem) {
        if (selectedItem != null) {
            String introduce = "none";
            if(selectedItem.getIntroducePrice() != null) {
                introduce = String.valueOf(selectedItem.getIntroducePrice().getAmount());
            }
            PageEventTracker.handleEvent(
                    new ClickVipBuyEventModel(selectedItem.getPkMineButtonShow(), selectedItem.getProductId(), selectedPosition));
            Map<String, String> params = new HashMap<>();
            params.put("recharge_type", "36");
            params.put("inner_item_id", selectedItem.getProductId());
            params.put("outer_item_id", selectedItem.getExternalProductId());
            params.put("from", "vip");
            PayModelFunKt.tracePayEvent("pay_click", params);
            // requireNonNull throws NullPointerException if no payment way is selected when a
            // purchase starts.
            rechargeController.startPayment(Objects.requireNonNull(viewModel.getSelectedRechargeWay()), selectedItem.getExternalProductId(),introduce, selectedItem.getProductId(), "1","vip","0");
        } else {
            LOG.E(TAG, "vipItem == null");
        }
    }

    private void bindCashierList(boolean isExpired,List<VipProductCashierV2> cashierList) {
        // A null or empty list returns early, so the unsubscribed layout stays hidden after
        // bindSubscribeInfo.
        if(cashierList == null) return;
        if(cashierList.size() <= 0) return;
        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);
        binding.tvVipNickname.setText(Account.getInstance().getNickName());
        binding.userUnsubscribeMyAvatar.invalidateHeadPic();
        // The title, benefits and initial button text all come from the first product, which is
        // the one selected by default.
        String title = VipUtils.getMineTitleByVipStatus(isExpired,cashierList.get(0).getPkMineTitleShow());
        LOG.E(TAG,"title: " + title);
        binding.vipTvTitle.setText(title);
        if(cashierList.get(0).getPkRightShow() != null) {
            // A new benefits adapter is built on every bind, replacing whichever one was created
            // before, including one from the subscribed card.
            rightAdapter = new VipUnSubscribeRightAdapter(cashierList.get(0).getPkRightShow(),2);
            if (binding.vipRightContainer.getItemDecorationCount() == 0) {
                binding.vipRightContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.VERTICAL, false));
            binding.vipRightContainer.setAdapter(rightAdapter);
        }

        if(cashierList.get(0).getPkMineButtonShow() != null) {
            binding.tvOrderBtn.setText(cashierList.get(0).getPkButtonShow());
        }

        // A new layout manager is set on each bind, while the decoration is added only once.
        binding.vipUnsubscribeRecycler.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.HORIZONTAL, false));
        binding.vipUnsubscribeRecycler.setAdapter(tabAdapter);
        if(binding.vipUnsubscribeRecycler.getItemDecorationCount() == 0) {
            binding.vipUnsubscribeRecycler.addItemDecoration(new StoreItemDecoration(0,0,15,0,0,0));
        }

        // Selection starts at index 0, matching the first-item click event below and the default
        // of selectedPosition.
        tabAdapter.updateData(cashierList,0);

        int size = cashierList.size();
        // One show event is recorded per product, then a click event for the first product to mark
        // it as the default selection.
        for ( int i = 0; i < size; i++) {
            VipProductCashierV2 item = cashierList.get(i);
            PageEventTracker.handleEvent(
                    new ShowVipItemEventModel(item.getPkMineButtonShow(), 0, item.getProductId()));
        }
        if (size > 0) {
            PageEventTracker.handleEvent(new ClickVipItemEventModel(
                    cashierList.get(0).getPkMineButtonShow(), 0, cashierList.get(0).getProductId()));
        }
        // These listeners are replaced on every bind, so only the latest cashier list drives them.
        tabAdapter.setOnItemSelected(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer integer, VipProductCashierV2 vipProductCashierV2) {
                // Selecting a tab stores its position and refreshes the benefits list and button
                // text from that product.
                selectedPosition = integer;
                if (rightAdapter != null) {
                    rightAdapter.updateList(vipProductCashierV2.getPkRightShow());
                    rightAdapter.notifyDataSetChanged();
                }
                binding.tvOrderBtn.setText(vipProductCashierV2.getPkButtonShow());
                PageEventTracker.handleEvent(new ClickVipItemEventModel(
                        vipProductCashierV2.getPkButtonShow(), integer, vipProductCashierV2.getProductId()));
                return null;
            }
        });
        // Tapping the tab that is already selected buys it directly, the same as pressing the
        // order button.
        tabAdapter.setOnItemReselected(new Function1<VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(VipProductCashierV2 vipProductCashierV2) {
                purchaseVipProduct(vipProductCashierV2);
                return null;
            }
        });
        tabAdapter.setOnPositionChanged(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer integer, VipProductCashierV2 vipProductCashierV2) {
                return null;
            }
        });
        // Buys whatever tabAdapter reports as selected; a null selection is only logged by
        // purchaseVipProduct.
        binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseVipProduct(tabAdapter.getSelectedItem());
            }
        });
    }

    private void bindSubscribedInfo(VipInfo vipInfo) {
        // With null info the subscribed layout stays hidden after bindSubscribeInfo.
        if(vipInfo == null) return;
        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        String val = vipInfo.getExpireTime();
        // The expiry string is inserted as received, without date parsing.
        String formatVal = String.format(APP.getString(R.string.vip_activated_expires_on), val);
        binding.tvEndDate.setText(formatVal);
        binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
        binding.userVipSubscribedAvatar.invalidateHeadPic();
        if(vipInfo.getPkRightShow() != null) {
            rightAdapter = new VipUnSubscribeRightAdapter(vipInfo.getPkRightShow(),0);
            if (binding.vipRightSubscribedContainer.getItemDecorationCount() == 0) {
                binding.vipRightSubscribedContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightSubscribedContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.VERTICAL, false));
            binding.vipRightSubscribedContainer.setAdapter(rightAdapter);
        }

        // The initial state follows rightExpanded: true hides the list and shows the down arrow.
        if(rightExpanded) {
            binding.vipRightSubscribedContainer.setVisibility(View.GONE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
        } else {
            binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
        }

        binding.layoutArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightExpanded) {
                    binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
                } else {
                    binding.vipRightSubscribedContainer.setVisibility(View.GONE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
                }
                // The flag is flipped after the views are updated, so the next click does the
                // opposite. A later rebind restores whatever state the user last chose.
                rightExpanded = !rightExpanded;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the back key unconsumed for the host to handle; other keys go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onVipPageLoaded(final VipPageData pageInfo) {
        // Deferred to the application handler, then skipped if the UI has been destroyed or the
        // page data is null.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                if (pageInfo != null) {
                    applyMembershipToUi(pageInfo.getUserVipInfo());
                }
            }
        });
    }

    @Override
    public void onVipLoaded(boolean _loggedIn) {
    }

    /**
     * Logs the call and starts the activity for a result on the given fragment, doing nothing for
     * a null intent.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }


    private void applyMembershipToUi(final VipMembership info) {
        // Counts as logged in only with a non-empty user name and a token. Only then are the
        // nicknames and both avatars refreshed.
        if(!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()){
            //已登录的匿名或非匿名用户
            binding.tvVipNickname.setText(Account.getInstance().getNickName());
            binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
            binding.userVipSubscribedAvatar.invalidateHeadPic();
            binding.userUnsubscribeMyAvatar.invalidateHeadPic();
            loggedIn = true;
       }else {
           loggedIn = false;
        }
        // An active membership for a logged-in user stores its level as the account's VIP type.
        if (VipMembership.isActive(info) && loggedIn) {
            String time = info.getExpireAt();
           try {
               // If parsing or formatting fails, the raw expiry string is kept.
               long endTime = DateUtils.parseDateTimeToMillis(time);
               time = DateUtils.formatDate(endTime);
           }catch (Exception e) {
                time = info.getExpireAt();
           }
            Account.getInstance().setVipType(info.getLevel());

        } else if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
            //未登录用户显示用户名
            binding.tvVipNickname.setText(Account.getInstance().getUserName());
        }
    }
    @Override
    public String getPageName() {
        // Returns null as the page name.
        return null;
    }
}
