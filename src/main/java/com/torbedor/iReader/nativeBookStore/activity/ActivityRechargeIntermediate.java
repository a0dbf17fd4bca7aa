/*
 * Recharge screen that lists the available recharge ways as tabs over a ViewPager. onCreate binds
 * the views, sets a missing "order_from" to "none" and calls initTitleAndTabs, which starts
 * loadRechargeWays. A good Retrofit response goes through renderRechargeWays to bindRechargeWays,
 * which fills a RechargePagerAdapter whose pages are RechargeListFragment instances built with the
 * pay-way id, jump URL and order source. A failed or bad response goes through triggerLoadError to
 * showLoadError, whose retry requests the list again. An empty list closes this screen and opens
 * ActivityCharge instead. ChargeHelper is reset on create, on destroy and on the FAQ click, and it
 * gets the first chance at the back key.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import charge.ChargeHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import loading.LoadingErrorView;

import app.api.RechargeApiProvider;

import locale.LocaleUtil;

import account.ChargeRefresher;

/**
 * 中转充值表面，用于渲染充值方式和跳转至Web
 */
public class ActivityRechargeIntermediate extends FragmentActivityBase {
    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.public_top)
    public ZYTitleBar mTitleView;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.md_progress)
    public MaterialProgressBar mProgressBar;
    public Unbinder mUnbinder;
    /**
     * Created on the first successful bind and reused by later binds.
     */
    public RechargePagerAdapter pagerAdapter;

    public String orderFrom;

    public LoadingErrorView loadingErrorView;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base status-bar setup is turned off, and a white status bar is set right after
        // super.onCreate; the swipe-back gesture is also disabled.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initBaseStatusBar(this, Color.WHITE);
        setGuestureEnable(false);
        setContentView(R.layout.act_recharge_intermediate_page);
        mUnbinder = ButterKnife.bind(this);
        orderFrom = getIntent().getStringExtra("order_from");
        // An empty or missing source becomes "none". It is later passed to every page fragment and
        // to the click event below.
        if (TextUtils.isEmpty(orderFrom)) {
            orderFrom = "none";
        }
        initTitleAndTabs();

        // initTitleAndTabs has already started the network request, so the reset and the analytics
        // events happen while the request is in flight.
        ChargeHelper.getInstance().reset();

        //FireBase上传充值页点击事件
        BEvent.firebaseEvent("recharge_click", "show");

        // Logs the top-up click once per creation, tagged with the order source.
        BEvent.iEventClick(orderFrom, "top_up","","");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChargeHelper.getInstance().reset();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 680 shows the success toast and refreshes through ChargeRefresher. 690 and 691 show the
        // failure toast, and only 691 also hides the progress dialog through APP.
        switch (msg.what) {
            case 680:
                APP.showToast(R.string.vip_buy_succ);
                ChargeRefresher.refresh();
                break;
            case 690:
                APP.showToast(R.string.vip_buy_fail);
                break;
            case 691:
                APP.showToast(R.string.vip_buy_fail);
                APP.hideProgressDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When ChargeHelper consumes the back key, the activity stays open.
            if (ChargeHelper.getInstance().handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTitleAndTabs() {
        mTitleView.setTitle(R.string.charge_title);
        mTitleView.getLeftIconView().setImageResource(R.drawable.icon_back);
        mTitleView.getTitleView().setTextColor(APP.getResColor(R.color.font_black));
        // The button is given the id title_tv_faq so the lookup below can colour its text with the
        // theme colour.
        mTitleView.addRightButton(R.id.title_tv_faq, APP.getString(R.string.vip_question_answer_text), v -> {
            ChargeHelper.getInstance().reset();
            if (LocaleUtil.getLanguage().startsWith("th-")) {
                Intent intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Online.openUrl("https://app.example/u/p/feedback.php", -1, "", false);
            }
        });
        ((TextView) mTitleView.findViewById(R.id.title_tv_faq)).setTextColor(APP.getResColor(R.color.app_theme_color));

        // Linking the tabs to the pager makes the tabs follow the adapter, so each page gets a tab
        // titled by getPageTitle once the adapter is set.
        mTabLayout.setupWithViewPager(mViewPager);
        loadRechargeWays();
    }

    private void loadRechargeWays() {
        // The progress bar stays visible until a bind or an error hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        new RechargeApiProvider().requestRechargeWayPage()
                .enqueue(new Callback<Result<RechargeWayListBean>>() {
                    @Override
                    public void onResponse(Call<Result<RechargeWayListBean>> call, @NonNull Response<Result<RechargeWayListBean>> response) {
                        // Responses that arrive while the activity is finishing are ignored, as
                        // are failures (see onFailure).
                        if (isFinishing()) {
                            return;
                        }
                        Result<RechargeWayListBean> result = response.body();
                        // A null body, a result that is not ok, or a null payload all count as a
                        // load error.
                        if (result == null || !result.isOk() || result.body == null) {
                            triggerLoadError(ActivityRechargeIntermediate.this);
                        } else {
                            renderRechargeWays(ActivityRechargeIntermediate.this, result.body);
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<RechargeWayListBean>> call, Throwable t) {
                        if (isFinishing()) {
                            return;
                        }
                        triggerLoadError(ActivityRechargeIntermediate.this);
                    }
                });
    }

    private void showLoadError() {
        // Runs through mHandler. The error view is inflated from its stub on the first error only
        // and reused after that, and its retry runs loadRechargeWays again.
        mHandler.post(() -> {
            if (loadingErrorView == null) {
                ViewStub stub = findViewById(com.torbedor.read.storyroom.R.id.loading_error_view_stub);
                loadingErrorView = LoadingErrorView.inflate(stub, v -> {
                    loadRechargeWays();
                });
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (loadingErrorView != null) {
                loadingErrorView.show();
            }
        });
    }

    private void bindRechargeWays(RechargeWayListBean recharge) {
        if (isFinishing()) {
            return;
        }
        List<RechargeWayListBean.RechargeWay> list = recharge.recharge_list;
        // A null or empty list, or views that are not bound, count as an error: this screen closes
        // without animation and ActivityCharge opens with an empty source, which becomes "none"
        // there.
        if (list == null || list.isEmpty()
                || mTabLayout == null || mViewPager == null) {
            showLoadError();
            this.finishNoAnim();
            ActivityCharge.start(this, "");
            return;
        }
        // The UI changes are posted through mHandler and checked again against isFinishing when
        // they run.
        mHandler.post(() -> {
            if (isFinishing()) {
                return;
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (mViewPager != null) {
                mViewPager.setVisibility(View.VISIBLE);
            }

            if (loadingErrorView != null) {
                loadingErrorView.hide();
            }

            // The first bind creates and attaches the adapter, with ways set before setAdapter so
            // getCount and getItem see the list. Later binds swap the list and call
            // notifyDataSetChanged, which rebuilds every page because getItemPosition returns
            // POSITION_NONE.
            if (pagerAdapter == null) {
                pagerAdapter = new RechargePagerAdapter(getSupportFragmentManager());
                pagerAdapter.setWays(list);
                if (mViewPager != null) {
                    mViewPager.setAdapter(pagerAdapter);
                }
            } else {
                pagerAdapter.setWays(list);
                pagerAdapter.notifyDataSetChanged();
            }

            if (mTabLayout != null) {

                // Tab i is paired with list item i, because the tabs come from the adapter built
                // on the same list. For example, three ways give three tabs.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != null) {
                        View view = View.inflate(getApplicationContext(), R.layout.recharge_tab_item, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        TextView recommend = view.findViewById(R.id.tv_recommend);
                        TextView title = view.findViewById(android.R.id.text1);

                        RechargeWayListBean.RechargeWay rechargeWay = list.get(i);
                        // Only is_hot == 1 shows the recommend badge; any other value, or a null
                        // way, hides it.
                        if (rechargeWay != null && rechargeWay.is_hot == 1) {
                            recommend.setVisibility(View.VISIBLE);
                        } else {
                            recommend.setVisibility(View.GONE);
                        }

                        // The title TextView is stored as the tab tag so the selection listener
                        // can recolour it later.
                        tab.setTag(title);
                        tab.setCustomView(view);
                        // The tab that is already selected is coloured here, because the listener
                        // is not triggered for it.
                        if (tab.isSelected()) {
                            title.setTextColor(APP.getResColor(R.color.app_theme_color));
                        }
                    }
                }
            }
        });

        if (mTabLayout != null) {
            // Selecting a tab gives its title the theme colour, and unselecting it turns the title
            // back to font_black. Tabs without a TextView tag are skipped.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getTag() instanceof TextView) {
                        ((TextView) tab.getTag()).setTextColor(APP.getResColor(R.color.app_theme_color));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getTag() instanceof TextView) {
                        ((TextView) tab.getTag()).setTextColor(APP.getResColor(R.color.font_black));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The closing transition is applied after super.finish.
        Util.overridePendingTransitionFinish(this);
    }

    public class RechargePagerAdapter extends FragmentStatePagerAdapter {
        public List<RechargeWayListBean.RechargeWay> ways;

        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds each page's arguments from way pos. setWays must have been called first, because
         * ways is read without a null check.
         */
        private Fragment createPageFragment(int pos) {
            RechargeWayListBean.RechargeWay way = ways.get(pos);
            Fragment fragment = new RechargeListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_PAY_WAY", way.id);
            bundle.putCharSequence("PARAM_JUMP_URL", way.jump_url);
            bundle.putCharSequence("PARAM_ORDER_FROM", getOrderFrom(ActivityRechargeIntermediate.this));
            fragment.setArguments(bundle);
            return fragment;
        }

        public void setWays(List<RechargeWayListBean.RechargeWay> ways) {
            this.ways = ways;
        }

        public List<RechargeWayListBean.RechargeWay> getWays() {
            return ways;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and recreate every page whenever the data
            // changes.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The pager has no pages until setWays supplies a non-null list.
            return ways != null ? ways.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the list falls back to PagerAdapter's default title.
            if (ways != null && ways.size() > position) {
                return ways.get(position).name;
            }
            return super.getPageTitle(position);
        }
    }

    /**
     * Static bridge used by the Retrofit callback to reach the private showLoadError.
     */
    public static void triggerLoadError(
            final ActivityRechargeIntermediate activity
    ) {
        activity.showLoadError();
    }

    public static void renderRechargeWays(
            final ActivityRechargeIntermediate activity,
            RechargeWayListBean recharge
    ) {
        // Forwards to bindRechargeWays, which also handles the case of an empty list.
        activity.bindRechargeWays(recharge);
    }

    public static String getOrderFrom(
            final ActivityRechargeIntermediate activity
    ) {
        return activity.orderFrom;
    }

    /**
     * Static entry point. The "order_from" extra is read and normalised in onCreate.
     */
    public static void start(Context context, String from) {
        final Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
        intent.putExtra("order_from", from);
        context.startActivity(intent);
    }
}
