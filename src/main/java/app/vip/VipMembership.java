/*
 * Holds a user's VIP membership as read from JSON by parseMembership. isActive decides membership
 * from the level alone.
 */
package app.vip;

import org.json.JSONObject;

@Deprecated
public class VipMembership {

    public String expireAt;
    public int level;
    public String renewTime;
    public int remainingDays;
    public boolean renewEnabled;
    public String productId;

    public boolean isRenewEnabled() {
        return renewEnabled;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getRenewTime() {
        return renewTime;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public int getLevel() {
        return level;
    }

    public void setRenewTime(String renewTime) {
        this.renewTime = renewTime;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRenewEnabled(boolean renewEnabled) {
        this.renewEnabled = renewEnabled;
    }

    /**
     * Active means non-null with a level of zero or above, so level 0 counts as active.
     */
    public static boolean isActive(VipMembership member) {
        return member != null && isValidLevel(member.getLevel());
    }

    public static boolean isValidLevel(int level) {
        return level >= 0;
    }

    public static VipMembership parseMembership(JSONObject item) {
        // A null item gives null, not an empty membership.
        if (item == null) {
            return null;
        }
        try {
            VipMembership membership = new VipMembership();
            membership.setExpireAt(item.optString("expire_at"));
            // A missing level defaults to -1, which isValidLevel rejects, so isActive is false for
            // such a record. Other missing keys become empty strings, 0 or false.
            membership.setLevel(item.optInt("level", -1));
            membership.setRenewTime(item.optString("renew_time"));
            membership.setRemainingDays(item.optInt("remaining_days"));
            membership.setRenewEnabled(item.optBoolean("is_renew_enabled"));
            membership.setProductId(item.optString("product_id"));
            return membership;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
