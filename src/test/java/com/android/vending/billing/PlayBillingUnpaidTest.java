package com.android.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

import app.account.LoginController;
import app.account.LoginType;
import backend.BackendServer;
import backup.GooglePayManager;
import backup.PurchaseUpdateHandler;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;

/**
 * The app's own top-up path can't reach Google Play here, so a purchase attempt ends
 * unpaid; only a purchase the test signs itself and hands to the billing listener is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBillingUnpaidTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void purchaseAttemptEndsUnpaid() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        GooglePayManager pay = GooglePayManager.getInstance();
        pay.initBillingManager();
        settle();

        pay.startPay(false, "coins_100", "0.99", "");
        settle();

        assertFalse(pay.isServiceConnected());
        // the app's toast shows its text in its own view (app.reader.ui.ToastUtil)
        android.view.ViewGroup toast = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(APP.getString(R.string.recharge_no_gp_service_tip),
                ((android.widget.TextView) toast.getChildAt(0)).getText().toString());
        assertTrue(pay.billingManager.mPurchases.isEmpty());
    }

    @Test
    public void onlyAPurchaseSignedWithTheAppKeyIsAccepted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair store = generator.generateKeyPair();
        KeyPair other = generator.generateKeyPair();
        final List<?>[] heard = new List<?>[1];
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(),
                Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP), new BillingManager.BillingUpdatesListener() {
            @Override public void onBillingClientSetupFinished(BillingResult billingResult, boolean success) { }
            @Override public void onConsumeFinished(String token, int resultCode, String errorMsg) { }
            @Override public void onPurchasesUpdated(List<Purchase> purchases, int responseCode, String errorMsg) { heard[0] = purchases; }
            @Override public void onQueryPurchasesFinished(List<Purchase> purchases, int responseCode, String msg, String skuType) { }
        });
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"t1\",\"purchaseState\":0}";

        manager.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(json, sign(other, json))));
        assertTrue(manager.mPurchases.isEmpty());

        manager.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(json, sign(store, json))));
        assertEquals(1, manager.mPurchases.size());
        assertEquals("t1", manager.mPurchases.get(0).getPurchaseToken());
        assertEquals(1, heard[0].size());
    }

    private static String sign(KeyPair key, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(data.getBytes());
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /**
     * A purchase handed to the app's billing listener becomes an order only when the store was
     * paid for it (BackendServer.storePaid, the stand-in's test seam): then the user's coins grow.
     */
    @Test
    public void onlyAPaidPurchaseAddsCoins() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair store = generator.generateKeyPair();
        GooglePayManager pay = GooglePayManager.getInstance();
        pay.billingManager = new BillingManager(RuntimeEnvironment.getApplication(),
                Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP), new PurchaseUpdateHandler(pay));
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        for (String token : new String[]{"unpaid-1", "paid-1"}) {
            pay.pendingPurchases.put(token, new ParamOnPurchase("inapp", "coins_100", "0.99", "", 0, 0f, "test", "",
                    0, "", "", "", "", "", "", "", "", "", ""));
            String json = "{\"orderId\":\"GPA." + token + "\",\"productId\":\"coins_100\",\"purchaseToken\":\"" + token
                    + "\",\"purchaseState\":0,\"obfuscatedProfileId\":\"" + token + "\"}";
            if (token.startsWith("paid")) {
                BackendServer.storePaid(token, "coins_100");
            }
            pay.billingManager.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(json, sign(store, json))));
            settle();
            assertEquals(token.startsWith("paid") ? 100 : 0, BackendServer.coins("u1001"));
        }
    }

    /** With no payment ways listed, no way is the default one (and nothing throws). */
    @Test
    public void noPaymentWayIsDefaultWhenNoneIsListed() {
        assertFalse(com.torbedor.read.kt.statistic.model.ShowPayEvent.Companion.isDefaultPayWay(1, Collections.emptyList()));
    }
}
