/*
 * Shows one recharge package described by a serializable ChargeBean and starts a purchase for it
 * through GooglePayManager. The bean comes from saved state under "mChargeBean" when the activity
 * is recreated, or else from the intent, and bindChargeInfo fills the binding's views from it,
 * closing the activity when it is missing. The subscribe button hands the bean's fee id and dollar
 * amount to GooglePayManager, whose result listener, set in onCreate, returns RESULT_OK with
 * shouldRefresh set to true and finishes. The third rule's text turns two pipe-marked segments
 * into ActivityLinkSpan links that open the legal provision and policy screens.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargePackBinding;

import backup.GooglePayManager;

/**
 * 充值包
 *
 */
@Deprecated
public class ActivityRechargePack extends ActivityBase {

    /**
     * Inflated in onCreate before bindChargeInfo runs, since every binding step writes into it.
     */
    public ActRechargePackBinding binding;

    /**
     * 传递过来的充值信息
     */
    @Nullable
    public ChargeBean chargeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //强制隐藏屏幕滤镜
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        //恢复数据
        if (savedInstanceState != null) {
            // Saved state takes priority over the intent, and it is read under the same key that
            // onSaveInstanceState writes.
            chargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        } else {
            //获取数据
            Intent intent = getIntent();
            chargeBean = (ChargeBean) intent.getSerializableExtra("chargeBean");
        }
        //绑定布局
        binding = ActRechargePackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //绑定数据
        bindChargeInfo();
        //设置回调
        GooglePayManager.getInstance().setResultListener((containerGooglePayFragment, dataDto) -> {
            Intent data = new Intent();
            data.putExtra("shouldRefresh", true);
            setResult(RESULT_OK, data);
            finish();
        });
    }


    /**
     * 如果为 null 则finish代表不存在此数据
     */
    private void bindChargeInfo() {
        // A missing bean leaves nothing to show, so the activity finishes before any field is
        // read.
        if (chargeBean == null) {
            finish();
            return;
        }
        binding.titleBar.setTitleText(chargeBean.mContent);
        binding.nameText.setText(chargeBean.mContent);
        // mCoin is used both to pick the plural form and as the format argument, so in English a
        // value of 1 selects the singular wording.
        binding.icoinsText.setText(
                APP.getResources()
                        .getQuantityString(R.plurals.charge_coin_num_plus,
                                chargeBean.mCoin,
                                chargeBean.mCoin)
        );
        binding.ivouchersText.setText(
                APP.getResources()
                        .getQuantityString(R.plurals.charge_voucher_num,
                                chargeBean.mVoucher,
                                chargeBean.mVoucher)
        );
        binding.priceText.setText(String.valueOf(chargeBean.mAmount));
        binding.priceUnitText.setText(chargeBean.mCoinUnit);
        binding.priceBottomText.setText(String.valueOf(chargeBean.mAmount));
        binding.priceUnitBottomText.setText(chargeBean.mCoinUnit);
        // 数值
        binding.coinNumText.setText(String.valueOf(chargeBean.mCoin));
        binding.ivouchersNumText.setText(String.valueOf(chargeBean.mVoucher));
        // 说明
        binding.icoinsTipsText.setText(APP.formatString(R.string.get_some_icoins, chargeBean.mCoin));
        binding.ivouchersTipsText.setText(APP.formatString(R.string.get_some_ivouchers_per_day, chargeBean.mGiftVoucherPerDay));

        // 规则
        binding.rule1Text.setText(APP.formatString(R.string.rule_desc_1, chargeBean.mCoin, chargeBean.mGiftVoucherPerDay, chargeBean.mGiftDayNum, chargeBean.mVoucher));

        binding.subscribeButton.setOnClickListener(this::onSubscribeBtnClick);

        setupRuleDescription();

    }

    private void setupRuleDescription() {
        //处理第3条规则描述
        String ruleDescription = APP.getString(R.string.rule_desc_3);
        // The offsets assume exactly four pipes. For "a|bc|d|ef|g": start1=1, end1=4-1=3,
        // start2=6-2=4, end2=9-3=6. In the stripped "abcdefg" this marks [1,3)="bc" and
        // [4,6)="ef". Each subtraction accounts for the pipes that sit before that position and
        // are removed.
        int start1 = ruleDescription.indexOf("|");
        int end1 = ruleDescription.indexOf("|", start1 + 1) - 1;
        int start2 = ruleDescription.indexOf("|", end1 + 2) - 2;
        int end2 = ruleDescription.lastIndexOf("|") - 3;
        SpannableString content = new SpannableString(ruleDescription.replaceAll("\\|", ""));
        ActivityLinkSpan link1 = new ActivityLinkSpan(ActivityLegalProvision.class);
        ActivityLinkSpan link2 = new ActivityLinkSpan(ActivityPolicy.class);
        // With fewer pipes, indexOf returns -1 and the offsets become negative or out of order, so
        // setSpan throws; the exception is printed and the method returns without setting
        // rule3Text.
        try {
            content.setSpan(link1, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(link2, start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        binding.rule3Text.setText(content);
        // LinkMovementMethod is what lets the ClickableSpans in this TextView receive taps.
        binding.rule3Text.setMovementMethod(LinkMovementMethod.getInstance());
        binding.rule3Text.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public int getStatusBarColor() {
        return APP.getColor(R.color.app_theme_color);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (savedInstanceState != null) {
            chargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        //保存数据
        outState.putSerializable("mChargeBean", chargeBean);
        super.onSaveInstanceState(outState);
    }

    /**
     * 订阅按钮点击事件
     */
    public void onSubscribeBtnClick(View view) {
        if (chargeBean == null) {
            return;
        }
        String payCode = chargeBean.mFeeID;
        // Only this one fee id is changed, with "coins" replaced by "coin"; every other id is
        // passed unchanged, along with mDoloar converted to a string.
        if ("ireader_renew_coins_1_fee_usd_lx4d99".equals(payCode)) {
            payCode = payCode.replace("coins", "coin"); //ireader_renew_coin_1_fee_usd_lx4d99
        }
        //发起充值
        GooglePayManager.getInstance().startPayQuick(
                true,
                payCode,
                String.valueOf(chargeBean.mDoloar)
        );
    }

    /**
     * A text link that opens the given activity class from APP.getCurrActivity() and applies the
     * left-push transition.
     */
    public static class ActivityLinkSpan extends ClickableSpan {
        public Class<? extends Activity> activityClass;

        public ActivityLinkSpan(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(APP.getCurrActivity(), activityClass);
            startActivity(APP.getCurrActivity(), intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(APP.getResources().getColor(R.color.md_text_color));
            super.updateDrawState(ds);
        }

        public static void startActivity(Activity activity, Intent intent) {
            // After logging the call, a null intent is ignored rather than passed to
            // startActivity.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }

    }
}
