package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.subscribe.model.CashierItemType;

import java.io.Serializable;
import java.util.List;

/**
 * One top-up item of the recharge list: its ids, price, the coins and vouchers it gives, its
 * gifts, corner tag and countdown.
 */
public class ChargeBean implements Serializable, CashierItemType {
    public String mID = "";
    public String mFeeID = "";
    public String mName;
    public String mContent;
    public float mAmount;
    public float mDoloar;
    public String mAmoutShow;
    public String mBaseAmoutShow;
    public String mCoinUnit;
    public String mTradePrice;
    public String mTradePriceCurrency;
    public int mCoin;
    public int iCoins;
    public int mVoucher;
    public int iVouchers;
    public float mDisplayVoucher;
    public float mVoucherPrice;
    public int mUseVoucherId;
    /** Share of the price a top-up card may pay, e.g. 0.3 for 30%. */
    public float mUseVoucherPrice;
    public int topupCardIVouchers;
    public int mBuiltInVoucherInstanceID;
    public int mGiftVoucherPerDay;
    public int mGiftDayNum;
    public List<Gift> mGifts;
    public String mCornerStyle;
    public String mCornerContent;
    public int mDefaultSelected;
    public int type;
    /** Seconds left of the item's offer. */
    public int mCountDown;
    public int mCountDownStatus;
    public String mCountDownKey;
    /** elapsedRealtime when mCountDown was read. */
    public long mTimeTemp;
    public String mH5String;

    /** A top-up card can pay part of this item. */
    public boolean canUserTopUpCard() {
        return mUseVoucherPrice > 0;
    }

    public int getICoins() {
        return iCoins;
    }

    public int getIVouchers() {
        return iVouchers;
    }

    /** A gift that comes with the item. */
    public static class Gift implements Serializable {
        public int mCoin;
        public int mBaseGift;
        public int mVoucher;
    }
}
