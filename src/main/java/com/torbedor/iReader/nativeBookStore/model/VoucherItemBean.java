package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * One voucher of the voucher records: its value, kind (giftType), when it was got and expires,
 * and its use (useStatus 1 in use with useAmount spent, 2 used up, 3 unused, 4 expired).
 * type 1 marks a header row labelled by availableDate.
 */
public class VoucherItemBean {
    private int type;
    private String availableDate;
    private String expirationTime;
    private int value;
    private int giftType;
    private int useStatus;
    private int useAmount;

    public static VoucherItemBean parse(JSONObject obj) {
        VoucherItemBean bean = new VoucherItemBean();
        bean.availableDate = obj.optString("available_date");
        bean.expirationTime = obj.optString("expiration_time");
        bean.value = obj.optInt("value");
        bean.giftType = obj.optInt("gift_type");
        bean.useStatus = obj.optInt("use_status");
        bean.useAmount = obj.optInt("use_amount");
        return bean;
    }

    public int getType() {
        return type;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getValue() {
        return value;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public int getUseAmount() {
        return useAmount;
    }
}
