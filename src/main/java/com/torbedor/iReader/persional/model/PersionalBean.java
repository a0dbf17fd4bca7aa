/*
 * Holds a signed-in user's account data as a plain mutable record: balances for coins, vouchers
 * and recharge vouchers, coupon expiry values, profile text such as nick, mail, avatar and
 * creation time, and level, registration type, status and a binding flag. Each getter returns its
 * field and each setter overwrites it, with no checks or conversion. Unset fields keep Java's
 * defaults of zero, false and null. Every field is also public, so callers can bypass the
 * accessors, and the accessors guard no invariant.
 */
package com.torbedor.iReader.persional.model;

import app.vip.VipMembership;

/**
 * 数据结构 获得用户信息
 */

public class PersionalBean {

    public int mRechargeVoucher;
    public int mVouncherAmount;

    public String mVersionId;
    public int mCoinAmount;
    /** 券过期时间 */
    public int mCouponExpire;
    public String mCreateTime;
    public boolean mHasBindings;
    public String mImageAvatar;
    public int mLevel;
    public String mMail;
    public String mNick;
    /** 注册手机号码 */
    public int mPhone;
    /** 真实优惠券过期时间 */
    public int mRealCouponExpire;
    public int mRegType;
    public String mStatus;

    /**
     * Marked deprecated, yet getVipInfo and setVipInfo still read and write it without a
     * deprecation mark of their own.
     */
    @Deprecated
    public VipMembership mVipInfo;

    public int getCoinAmount() {
        return mCoinAmount;
    }

    public int getCouponExpire() {
        return mCouponExpire;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getImageAvatar() {
        return mImageAvatar;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getMail() {
        return mMail;
    }

    public String getNick() {
        return mNick;
    }

    public int getPhone() {
        return mPhone;
    }

    public int getRealCouponExpire() {
        return mRealCouponExpire;
    }

    public int getRechargeVoucher() {
        return mRechargeVoucher;
    }

    public int getRegType() {
        return mRegType;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getVersionId() {
        return mVersionId;
    }

    public VipMembership getVipInfo() {
        return mVipInfo;
    }

    public int getVouncherAmount() {
        return mVouncherAmount;
    }

    /**
     * Uses the is-prefix form for a boolean bean property and returns false until setHasBindings
     * is called.
     */
    public boolean isHasBindings() {
        return mHasBindings;
    }

    public void setCoinAmount(int coinAmount) {
        mCoinAmount = coinAmount;
    }

    public void setCouponExpire(int couponExpire) {
        mCouponExpire = couponExpire;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setHasBindings(boolean hasBindings) {
        mHasBindings = hasBindings;
    }

    public void setImageAvatar(String imageAvatar) {
        mImageAvatar = imageAvatar;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public void setPhone(int phone) {
        mPhone = phone;
    }

    public void setRealCouponExpire(int realCouponExpire) {
        mRealCouponExpire = realCouponExpire;
    }

    public void setRechargeVoucher(int rechargeVoucher) {
        mRechargeVoucher = rechargeVoucher;
    }

    public void setRegType(int regType) {
        mRegType = regType;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setVersionId(String versionId) {
        mVersionId = versionId;
    }

    public void setVipInfo(VipMembership vipInfo) {
        mVipInfo = vipInfo;
    }

    public void setVouncherAmount(int vouncherAmount) {
        mVouncherAmount = vouncherAmount;
    }
}
