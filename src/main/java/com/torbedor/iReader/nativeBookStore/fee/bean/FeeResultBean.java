/*
 * Holds a chapter fee response read by Gson and works out from it whether reading is free, whether
 * the user must recharge, how much is missing, and what the first voucher changes. The checks
 * build on one another: getRealPrice applies the first voucher, isNeedRecharge compares that price
 * with the balances after ruling out the free cases, and getLessBalance reports a shortfall only
 * when isNeedRecharge is true. When APP.isSubscribeVersion is true, the free and recharge
 * decisions follow the VIP status in vipInfo instead of prices.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.delayunlock.bean.DelayInfo;
import com.torbedor.read.kt.subscribe.model.VipInfoInRead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

@Keep
public class FeeResultBean {
    public FeeInfoBean fee_info;
    public DownloadBookBean download_info;
    public float max_recharge_discount;
    public boolean is_download;   // true  表示 vip畅读
    public ArrayList<CouponBean> voucher_list;   // voucher_list 为空， 表示没有可用优惠券
    // 连阅版
    @SerializedName("vip_info")
    public VipInfoInRead vipInfo;
    /**
     * 是否支持连阅卡延迟解锁
     */
    @SerializedName("delay_info")
    public DelayInfo delayInfo;

    /**
     * Defaults to the gift-purchase button (4) when the response sets no button_show.
     */
    public int button_show = BUTTON_SHOW_TYPE_GIFT;

    /**
     * Free when any of three cases holds: is_download is set; outside the subscribe version,
     * fee_info exists with a price of zero or less; inside the subscribe version, vipInfo reports
     * status 1.
     */
    public boolean isFree(){
        return is_download || (fee_info != null && fee_info.price <= 0 && !APP.isSubscribeVersion()) ||(APP.isSubscribeVersion() && vipInfo != null && vipInfo.getVipStatus() == 1);
    }

    /**
     * In the subscribe version only the VIP status decides, and vipInfo is expected to be set
     * here.
     */
    public boolean isNeedRecharge() {
        if (APP.isSubscribeVersion()){
            return vipInfo.getVipStatus() != 1;
        }
        if (fee_info == null) {
            return false;
        }
        if (isFree()) {
            return false;
        }
        // Example: a real price of 120 with 100 coins and 30 vouchers needs no recharge when
        // vouchers are allowed (120 > 130 is false) but does when they are not (120 > 100).
        if (fee_info.is_vouchers_allowed) {
            return getRealPrice() > (fee_info.coin_balance + fee_info.vouchers_balance);// 需要充值
        } else {
            return getRealPrice() > fee_info.coin_balance;
        }
    }

    /**
     * Subtracts the balances from fee_info.price, not from getRealPrice; price 150 with 100 coins
     * and 30 allowed vouchers gives 20. Returns 0 whenever no recharge is needed.
     */
    public int getLessBalance(){
        if (isNeedRecharge()){
            if (fee_info.is_vouchers_allowed){
                return fee_info.price - (fee_info.coin_balance + fee_info.vouchers_balance);// 需要充值
            } else {
                return fee_info.price - fee_info.coin_balance;
            }
        }
        return 0;
    }

    /**
     * Only the first voucher counts, here as in getCouponText, getCouponKey and getRealPrice; each
     * returns an empty string for a null or empty list.
     */
    public String getCouponName() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).voucherName;
        }
        return "";
    }

    public String getCouponText() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).getDiscountText();
        }
        return "";
    }

    public String getCouponKey() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).key;
        }
        return "";
    }

    /**
     * The first voucher's discount multiplies the price, the product is cut to an int, then
     * rounded down to a multiple of 6; for example 100 × 0.5 = 50, 50 % 6 = 2, giving 48. With no
     * fee_info the price is 0.
     */
    public int getRealPrice(){
        if (fee_info == null){
            return 0;
        }
        if (voucher_list != null && voucher_list.size() > 0) {
            float discount = voucher_list.get(0).discount;
            int price = (int) (fee_info.price * discount);
            return price - (price % 6); // 向下取6的倍数
        } else {
            return fee_info.price;
        }
    }

    public static final int BUTTON_SHOW_TYPE_OTHER = 0;// 0：其它类型
    public static final int BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK = 1;// 1：普通无限+（广告解锁）
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK = 2;// 2：激励广告解锁
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK_ES = 3;// 3：激励广告解锁+领取额外奖励
    public static final int BUTTON_SHOW_TYPE_GIFT = 4;// 4：礼物购买
    /**
     * SOURCE retention keeps this annotation for lint checks of button_show values only; it is not
     * present at runtime.
     */
    @IntDef(value = {
            BUTTON_SHOW_TYPE_OTHER,
            BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK,
            BUTTON_SHOW_TYPE_AD_UNLOCK,
            BUTTON_SHOW_TYPE_AD_UNLOCK_ES,
            BUTTON_SHOW_TYPE_GIFT,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonShowTypes{}
}
