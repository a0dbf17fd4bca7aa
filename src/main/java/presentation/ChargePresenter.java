package presentation;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.databinding.GoogleChargeLayoutItemBinding;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.RechargeApiProvider;
import backup.GooglePayManager;
import charge.ChargeHelper;
import contract.ChargeView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the top-up items of one payment way (36 Google Play) for a recharge screen, shows them as
 * item views and starts the purchase of the one tapped. cancelFlag is raised when the screen goes.
 */
public class ChargePresenter {
    public final ChargeView view;
    public final String from;
    public final int payWay;
    public final AtomicBoolean cancelFlag = new AtomicBoolean(false);

    public ChargePresenter(ChargeView view, String from, int payWay) {
        this.view = view;
        this.from = from;
        this.payWay = payWay;
    }

    public AtomicBoolean getCancelFlag() {
        return cancelFlag;
    }

    /** Connects to the store, so a tap on an item can be paid. */
    public void start() {
        GooglePayManager.getInstance().initBillingManager();
    }

    public void refresh() {
        view.showRefreshing();
        new RechargeApiProvider().requestRechargeList(from, payWay).enqueue(new Callback<Result<RechargeListBean>>() {
            @Override
            public void onResponse(Call<Result<RechargeListBean>> call, Response<Result<RechargeListBean>> response) {
                if (cancelFlag.get()) {
                    return;
                }
                Result<RechargeListBean> result = response.body();
                if (result == null || !result.isOk() || result.body == null || result.body.getItems() == null || result.body.getItems().isEmpty()) {
                    view.showLoadError();
                    return;
                }
                view.showChargeList(result.body.getItems());
            }

            @Override
            public void onFailure(Call<Result<RechargeListBean>> call, Throwable t) {
                if (!cancelFlag.get()) {
                    view.showLoadError();
                }
            }
        });
    }

    /** One item view per bean, appended to the list: coins, vouchers, price; a tap buys it. */
    public void bindChargeList(List<ChargeBean> beans, ViewGroup chargeList) {
        LayoutInflater inflater = LayoutInflater.from(chargeList.getContext());
        for (ChargeBean bean : beans) {
            GoogleChargeLayoutItemBinding item = GoogleChargeLayoutItemBinding.inflate(inflater, chargeList, false);
            item.tvCoinNum.setText(String.valueOf(bean.mCoin));
            item.tvIvouchersNum.setText(bean.mVoucher > 0 ? "+" + bean.mVoucher : "");
            item.tvPrice.setText(bean.mAmoutShow);
            item.tvPriceBase.setText(bean.mBaseAmoutShow);
            item.tvPriceBase.setVisibility(TextUtils.isEmpty(bean.mBaseAmoutShow) ? View.GONE : View.VISIBLE);
            item.tvPriceBase.getPaint().setFlags(item.tvPriceBase.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            item.tvTag.setVisibility(TextUtils.isEmpty(bean.mCornerContent) ? View.GONE : View.VISIBLE);
            item.tvTag.setText(bean.mCornerContent);
            item.getRoot().setOnClickListener(v -> {
                ChargeHelper.getInstance().setPaying(true);
                GooglePayManager.getInstance().startPay(false, bean.mFeeID, String.valueOf(bean.mDoloar), "");
            });
            chargeList.addView(item.getRoot());
        }
    }
}
