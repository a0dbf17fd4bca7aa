package app.eventbus;

import app.vip.VipSubscribeManager;

/** Product subscriptions of the signed-in user. */
public class SubscriptionManager {

    /**
     * Called when the signed-in account changed: the VIP subscription known so far was the previous
     * account's, so it is dropped and the VIP listeners are told, until the new account's is fetched.
     */
    public static void setProductSubscribeState() {
        VipSubscribeManager.INSTANCE.setVipSubscribeInfo(null);
    }
}
