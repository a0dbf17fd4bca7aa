package com.torbedor.iReader.account.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.AccountDetailLayoutBinding;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.UserInfo;

import android.content.Intent;

import api.UserProfileRepository;
import app.bookstore.RechargeLauncher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's account (the "my account" entry of the me tab): the coin and voucher balances of
 * UserInfo, a top-up button, and the records: top-ups, purchases, vouchers, coupons and top-up
 * cards. Pulling down loads the balances again.
 */
public class ActivityAccountDetail extends FragmentActivityBase implements View.OnClickListener {
    public AccountDetailLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitleTextResource(R.string.account_detail_title);
        binding.titleBar.getLeftIconView().setOnClickListener(v -> finish());
        binding.rechargeBtn.setOnClickListener(this);
        binding.rechargeRecord.setOnClickListener(this);
        binding.consumeRecord.setOnClickListener(this);
        binding.voucher.setOnClickListener(this);
        binding.voucherClick.setOnClickListener(this);
        binding.discount.setOnClickListener(this);
        binding.topupCard.setOnClickListener(this);
        binding.rootLayout.setOnRefreshListener(this::loadUserInfo);
        loadUserInfo();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from a top-up or a record page: the balances may have changed.
        loadUserInfo();
    }

    private void loadUserInfo() {
        new UserProfileRepository().fetchUserInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                binding.rootLayout.setRefreshing(false);
                if (response.body() != null && response.body().body != null) {
                    bindUserInfo(response.body().body);
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                binding.rootLayout.setRefreshing(false);
                APP.showToast(R.string.tip_net_error);
            }
        });
    }

    public void bindUserInfo(UserInfo userInfo) {
        if (isFinishing()) {
            return;
        }
        binding.iconValue.setText(String.valueOf(userInfo.getCoin_amount()));
        binding.voucherValue.setText(String.valueOf(userInfo.getVoucher_amount()));
    }

    @Override
    public void onClick(View v) {
        if (Util.doubleClickFilter()) {
            return;
        }
        if (v == binding.rechargeBtn) {
            RechargeLauncher.launchRecharge(this, RechargeLauncher.ACCOUNT);
        } else if (v == binding.rechargeRecord) {
            ActivityChargeRecoder.start(this);
        } else if (v == binding.consumeRecord) {
            startActivity(new Intent(this, ActivityAccountAsset.class));
        } else if (v == binding.voucher || v == binding.voucherClick) {
            ActivityVoucherRecoder.start(this);
            return;
        } else if (v == binding.discount) {
            startActivity(new Intent(this, ActivityCoupon.class));
        } else if (v == binding.topupCard) {
            ActivityTopUpCard.Companion.launch(this, null);
            return;
        } else {
            return;
        }
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
