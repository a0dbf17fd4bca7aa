/*
 * Top-up screen that leaves data loading to ChargePresenter and implements ChargeView, so the
 * presenter updates the UI through showRefreshing, showChargeList, showLoadError and
 * showActiveTime. onCreate sets a missing "order_from" extra to "none", creates the presenter,
 * wires the views in initViews and then asks for a refresh. Pull-to-refresh and the error view's
 * retry also call presenter.refresh(). The ChargeHelper singleton is reset on create, on destroy
 * and before the FAQ button leaves the screen, and it gets the first chance to consume the back
 * key.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import charge.ChargeHelper;

import java.util.List;

import contract.ChargeView;

import loading.LoadingErrorView;

import presentation.ChargePresenter;

import account.ChargeRefresher;

import locale.LocaleUtil;

public class ActivityCharge extends ActivityBase implements ChargeView {

    public ZYTitleBar                 titleBar;
    public SwipeRefreshLayout         refreshLayout;
    public ViewGroup                  chargeList;

    public ChargePresenter            presenter;

    public Unbinder                   mUnbinder;

    public LoadingErrorView           loadingErrorView;

    public View                       activeTimeView;
    public ActiveCountDownView        countDownView;

    public View                       activeTimeContent;
    public TextView                   activeTimeText;
    /**
     * Set to true by the countdown finish listener and never cleared, so later showActiveTime
     * calls keep the active-time banner hidden even if the presenter still reports a countdown.
     */
    public boolean                    countdownFinished = false;

    /**
     * Needs presenter to be assigned already: the refresh and retry lambdas call it later, and the
     * last step calls presenter.start().
     */
    private void initViews() {
        titleBar = findViewById(R.id.public_top);
        titleBar.setTitle(R.string.charge_title);

        titleBar.addRightButton(APP.getString(R.string.vip_question_answer_text), v -> {
            ChargeHelper.getInstance().reset();
            // A language code starting with "th-" opens the in-app feedback activity; every other
            // language opens the feedback page through Online.openUrl.
            if (LocaleUtil.getLanguage().startsWith("th-")) {
                Intent intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Online.openUrl("https://app.example/u/p/feedback.php", -1, "", false);
            }
        });

        refreshLayout = findViewById(R.id.refresh);

        chargeList = findViewById(R.id.charge_list);

        activeTimeView = findViewById(R.id.charge_active_time);
        countDownView = findViewById(R.id.charge_countdown_view);

        activeTimeContent = findViewById(R.id.charge_active_time_tv_content);
        activeTimeText = findViewById(R.id.charge_active_time_tv);

        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);

        ViewStub stub = findViewById(com.torbedor.read.storyroom.R.id.loading_error_view_stub);
        loadingErrorView = LoadingErrorView.inflate(stub, v -> {
            presenter.refresh();
        });

        // When the countdown ends, both parts of the banner are hidden and the flag keeps
        // showActiveTime from showing them again.
        countDownView.setFinishListener(() -> {
            countdownFinished = true;
            activeTimeView.setVisibility(View.GONE);
            activeTimeContent.setVisibility(View.GONE);
        });

        presenter.start();
    }

    @Override
    public void showRefreshing() {
        // Posted through mHandler rather than applied at once, so the spinner turns on when the
        // handler runs the task.
        mHandler.post(() -> refreshLayout.setRefreshing(true));
    }

    @Nullable
    @Override
    public View getTitleBarParent() {
        // Returns null before initViews has set titleBar, or when the title bar's parent is not a
        // ViewGroup.
        if (titleBar != null && titleBar.getParent() instanceof ViewGroup) {
            return (ViewGroup) titleBar.getParent();
        }
        return null;
    }

    @Override
    public void showChargeList(List<ChargeBean> beans) {
        // A list that arrives after the activity has started finishing is dropped.
        if (isFinishing()) return;
        refreshLayout.setRefreshing(false);
        
        // Removes children from the end until one is left, so the first child stays and only rows
        // from an earlier bind are cleared. With four children, indices 3, 2 and 1 are removed
        // before the presenter adds the new rows.
        while (chargeList.getChildCount() > 1) {
            chargeList.removeViewAt(chargeList.getChildCount() - 1);
        }

        presenter.bindChargeList(beans, chargeList);
    }

    @Override
    public int getThemeColor() {
        return APP.getResColor(R.color.app_theme_color);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for RESULT_OK with a returned intent that carries shouldRefresh=true; a
        // missing intent or extra means no reload.
        if (resultCode == RESULT_OK && presenter != null) {
            if (data != null && data.getBooleanExtra("shouldRefresh", false)) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_charge_layout);

        String from = getIntent().getStringExtra("order_from");
        // A missing or empty source becomes "none". For example, ActivityRechargeIntermediate's
        // fallback call start(this, "") arrives here as "none".
        if (TextUtils.isEmpty(from)) {
            from = "none";
        }

        mUnbinder = ButterKnife.bind(this);
        // Created before initViews because initViews wires lambdas to the presenter and calls
        // presenter.start().
        presenter = new ChargePresenter(this, from, 36);

        initViews();

        presenter.refresh();

        ChargeHelper.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the cancel flag that the presenter exposes once the screen is destroyed.
        presenter.getCancelFlag().set(true);
        ChargeHelper.getInstance().reset();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 680 shows the success toast and refreshes through ChargeRefresher. 690 and 691 both show
        // the failure toast, but only 691 also hides the progress dialog. Other codes are left to
        // super.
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
                hideProgressDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When ChargeHelper consumes the back key, the activity skips its default back
            // handling, so the screen stays open.
            if (ChargeHelper.getInstance().handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the end of the recharge page view each time the screen pauses.
        BEvent.umOnPageEnd("me_recharge_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Resources getAppResources() {
        return getResources();
    }

    @Override
    public void showLoadError() {
        // Runs on the UI thread so the presenter may report the error from any thread. It stops
        // the refresh spinner and shows the error view, whose retry calls presenter.refresh().
        runOnUiThread(() -> {
            if (isFinishing()) return;
            refreshLayout.setRefreshing(false);
            loadingErrorView.show();
        });
    }

    /**
     * Static entry point. The "order_from" extra it sets is read and normalised in onCreate.
     */
    public static void start(Context context, String from) {
        final Intent intent = new Intent(context, ActivityCharge.class);
        intent.putExtra("order_from", from);
        context.startActivity(intent);
    }

    @Override
    public void showActiveTime(long countDown,String startTime, String endTime) {
        // A zero countdown, or a countdown that has already finished once, hides the banner.
        if (countDown == 0 || countdownFinished) {
            activeTimeView.setVisibility(View.GONE);
            activeTimeContent.setVisibility(View.GONE);
        } else {
            // The clock icon is shown only for language codes starting with "zh-".
            if(LocaleUtil.getLanguage().startsWith("zh-")){
                findViewById(R.id.iv_time).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.iv_time).setVisibility(View.GONE);
            }
            activeTimeView.setVisibility(View.VISIBLE);
            activeTimeView.setVisibility(View.VISIBLE);
            activeTimeContent.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            countDownView.startCountDown(countDown);
            // The label text is followed by the start and end times joined by a dash. For example,
            // startTime "10:00" and endTime "12:00" end the text with "10:00-12:00".
            activeTimeText.setText(APP.getString(R.string.text_active_time)+startTime+"-"+endTime);
        }
    }
}
