/*
 * Shows a list of recharge options inside a pull-to-refresh container and acts as the view side of
 * a RechargePresenter. onCreateView inflates or reuses the root view and binds its widgets.
 * setupPresenter then builds the presenter from the fragment arguments and starts the first load.
 * Pull-to-refresh, the error view's retry and an OK activity result carrying a refresh flag each
 * call loadData again. The presenter reports back through showRefreshing, showChargeList and
 * showError, and the last two touch views only while the host activity is not finishing.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import contract.RechargeView;

import loading.LoadingErrorView;

import presenter.RechargePresenter;

public class RechargeListFragment extends BookStoreFragmentBase implements RechargeView {
    /**
     * Bundle keys for the fragment arguments; setupPresenter reads the pay way as an int, which is
     * 0 when absent, and the order source as a string.
     */
    public final static String PAY_WAY_KEY = "PARAM_PAY_WAY";
    public final static String JUMP_URL_KEY = "PARAM_JUMP_URL";
    public final static String ORDER_FROM_KEY = "PARAM_ORDER_FROM";

    @BindView(R.id.public_top)
    public ZYTitleBar mZYTitleBar;
    @BindView(R.id.charge_list)
    public ConstraintLayout mChargeListContent;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fl_reminder_root)
    public FrameLayout mFLReminderRoot;
    @BindView(R.id.tv_recharge_tips)
    public TextView mTvRechargeTips;
    /**
     * Holds the bindings made by ButterKnife.bind in onCreateView.
     */
    public Unbinder unbinder;

    public LoadingErrorView errorView;
    public RechargePresenter presenter;

    /**
     * The title bar is hidden either way. Without arguments no presenter, error view or refresh
     * listener is created, so the later callbacks that check presenter do nothing.
     */
    private void setupPresenter() {
        mZYTitleBar.setVisibility(View.GONE);
        if (getArguments() != null) {
            int payWay = getArguments().getInt(PAY_WAY_KEY);
            String fromKey = getArguments().getString(ORDER_FROM_KEY);
            presenter = new RechargePresenter(this, fromKey, payWay);
            mFLReminderRoot.setVisibility(View.VISIBLE);
            mTvRechargeTips.setVisibility(View.VISIBLE);
            presenter.init();
            // The lambda reruns loadData and acts as the retry action of the error view, so every
            // reload path goes through the same presenter method.
            errorView = LoadingErrorView.inflate((ViewStub) findViewById(com.torbedor.read.storyroom.R.id.loading_error_view_stub), view -> presenter.loadData());
            presenter.loadData();
            mSwipeRefreshLayout.setOnRefreshListener(()-> presenter.loadData());
            mSwipeRefreshLayout.setColorSchemeResources(R.color.app_theme_color);
        }
    }

    @Override
    public Resources getHostResources() {
        return getResources();
    }

    @Override
    public void showError() {
        // Wrapped in APP.runOnUiThread so it can be called from any thread; the activity check
        // skips view work for a missing or closing screen.
        APP.runOnUiThread(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                mSwipeRefreshLayout.setRefreshing(false);
                errorView.show();
            }
        });
    }

    @Override
    public void showChargeList(List<ChargeBean> list) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Keeps only the first child of the container and removes the rest from the end, so
            // repeated loads don't stack old rows. For example, 4 children become 1 before
            // bindChargeList fills the container again.
            while (mChargeListContent.getChildCount() > 1) {
                mChargeListContent.removeViewAt(mChargeListContent.getChildCount() - 1);
            }
            presenter.bindChargeList(list, mChargeListContent);
        }
    }

    @Override
    public void onChargeResult(long id, String productId, String certifiedID) {
    }


    @Override
    public String getFragmentName() {
        return "RechargeListFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK with a returned intent whose shouldRefresh extra is true; any
        // other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (presenter != null && data != null) {
                if (data.getBooleanExtra("shouldRefresh", false)) {
                    presenter.loadData();
                }
            }
        }
    }

    @Override
    public void showRefreshing() {
        // handler comes from the base class; if it is null the spinner is not shown. The inner
        // null check covers a call made before the views are bound.
        if (handler != null) {
            handler.post(() -> {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }
            );
        }
    }

    @Nullable
    @Override
    public View getContentView() {
        return rootView;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView kept from an earlier onCreateView is detached from its old parent so it can
        // be returned again, because Android rejects adding a view that already has a parent.
        // Otherwise the layout is inflated and wrapped by the base class.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            View view = inflater.inflate(R.layout.google_charge_layout, container, false);
            rootView = wrapRootView(view);
        }
        // Binding and setupPresenter run on every call, so each recreation of the view builds a
        // new presenter and loads the data again.
        unbinder = ButterKnife.bind(this, rootView);
        setupPresenter();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // presenter is null when the fragment was created without arguments.
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
