package com.torbedor.read.kt.model;

/**
 * The end of a payment: status 0 is success, other values failures; payWay is the recharge way
 * used. infoJson carries the store's purchase details.
 */
public class EventPayResult {
    private final int status;
    private final int payWay;
    private String infoJson;

    public EventPayResult(int status, int payWay) {
        this.status = status;
        this.payWay = payWay;
    }

    public int getStatus() {
        return status;
    }

    public int getPayWay() {
        return payWay;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public String getInfoJson() {
        return infoJson;
    }

    public void setInfoJson(String infoJson) {
        this.infoJson = infoJson;
    }

    /**
     * The text to show after a VIP subscription: infoJson of a checked subscription order is its
     * body marked with infoType "vipSuccessTip", the text under "desc". Null for anything else.
     */
    public String getVipSuccessTip() {
        if (infoJson == null) {
            return null;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject(infoJson);
            if (!"vipSuccessTip".equals(body.optString("infoType"))) {
                return null;
            }
            String desc = body.optString("desc", null);
            return desc;
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
