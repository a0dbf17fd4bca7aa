/*
 * Runs Play Billing purchases and subscriptions through a BillingManager, and keeps a local record
 * of purchases whose server order may still need confirming. The public entry points
 * (startPayInternal, startPaySubscribe, isPaySuccessResponse) build a ParamOnPurchase and pass it
 * through startPurchaseFlow to launchPurchase. launchPurchase caches the param in pendingPurchases
 * under a key and hands that key to the billing flow. Results come back through the
 * PurchaseUpdateHandler registered in initBillingManager and the static accessors at the end,
 * reaching handlePurchasedResult or handleQueriedPurchase, which create or check server orders and
 * report analytics. The inherited requesting flag blocks a second launch while one is in flight,
 * and records stored under "sKeyFailedPayInfo" are replayed by retryFailedPurchases.
 */
package backup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.PayFailure;
import com.torbedor.read.kt.statistic.model.PaySuccess;
import com.torbedor.read.kt.statistic.model.StartPay;
import com.torbedor.read.kt.statistic.model.StartSubscription;
import com.torbedor.read.kt.statistic.model.SubscriptionFailure;
import com.torbedor.read.kt.statistic.model.SubscriptionSuccess;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.StringUtils;

import app.analytics2.SensorDataReporter;

import api.UserProfileRepository;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.statistic.PageEventTracker;
import app.statistic.TechEventTracker;

import app.fee.AbstractRechargeHandler;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GooglePayManager extends AbstractRechargeHandler {

    /**
     * Static, so it is shared by every instance. initBillingManager sets it before the billing
     * manager is actually built, so repeated init calls return early. disposeManager and
     * setInitialized clear it.
     */
    public static volatile boolean isInitialized;
    /**
     * 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms. retryFailedPurchases drops stored records
     * whose lastTime is older than this.
     */
    public static final long EXPIRE_TIME_MS = 12L * 60L * 60L * 1000L;

    /**
     * Created lazily by launchPurchase, which registers the current activity on it before each
     * launch. disposeManager clears its activities.
     */
    public ActivityTracker purchaseHelper;
    /**
     * Stays null until the task posted by initBillingManager runs, and becomes null again after
     * disposeManager. Most callers test isServiceConnected, which also covers null, before using
     * it.
     */
    public BillingManager billingManager;
    /**
     * Read from outside this class through the getChannelName accessor.
     */
    public String channelName = "FeeGooglePlay";
    /**
     * On a successful result, handlePayResult stores the purchase token here, not a SKU.
     */
    public String lastSku;
    /**
     * Eagerly created instance returned by getInstance. The constructor is public, so other
     * instances can still be made, but they share the static isInitialized flag.
     */
    public static GooglePayManager INSTANCE = new GooglePayManager();
    @NonNull
    public final Map<String, String> extraParams = new HashMap<>();
    /**
     * Maps the key from ParamOnPurchase.getParamKey to the full purchase context, so the billing
     * result can be matched back to the request. cachePurchaseParam fills it, and findParamByKey
     * and getCurrentParam read it. As a concurrent map it needs no external lock for these puts
     * and gets.
     */
    public ConcurrentHashMap<String, ParamOnPurchase> pendingPurchases = new ConcurrentHashMap<>();
    /**
     * Key of the most recently launched purchase. An empty value makes getCurrentParam return
     * null.
     */
    public String currentParamKey = "";
    /**
     * Set by handlePurchasedResult after an in-app success. handlePayResult reads it once on a
     * successful result and then clears it.
     */
    public String lastRechargePage = "";

    /**
     * Reached through the onUserCanceled accessor. Its body is empty, so a cancel does nothing
     * further in this class.
     */
    private void onRelease() {

    }

    public static GooglePayManager getInstance() {
        return INSTANCE;
    }

    public GooglePayManager() {

    }

    /**
     * Runs two steps. The billing query happens only while the service is connected, but the
     * replay of locally stored records runs either way.
     */
    public void restorePurchases() {
        queryExistingPurchases();
        retryFailedPurchases();
    }

    public boolean isServiceConnected() {
        return billingManager != null && billingManager.isServiceConnected();
    }

    /**
     * Does nothing when disconnected. Query results do not come back from this call; they arrive
     * later through the billing listener.
     */
    public void queryExistingPurchases() {
        if (isServiceConnected()) {
            billingManager.queryPurchases();
        }
    }

    public void retryFailedPurchases() {
        // The store is a single JSON object keyed by purchase token (byQuery records) or by param
        // key (full records). A missing store reads as "".
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            if (StringUtils.isNotNullLiteral(failedPayInfo)) {
                JSONObject jo = new JSONObject(failedPayInfo);
                // Walks the keys with an explicit iterator so that expired entries can be removed
                // through it while iterating.
                Iterator<String> it = jo.keys();
                boolean removeKey = false;
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject item = jo.optJSONObject(key);
                    // Values that are not JSON objects are skipped and kept in the store
                    // untouched.
                    if (item == null) {
                        continue;
                    }
                    // Example: a record saved 13 h ago gives 46,800,000 ms, which exceeds
                    // 43,200,000, so it is removed and logged as "remove_local_cache". A record
                    // without lastTime reads 0 and therefore always counts as expired.
                    if (isExpired(item)) {
                        it.remove();
                        removeKey = true;
                        Map<String, String> map = new HashMap<>();
                        map.put("t", key);
                        map.put("msg", item.toString());
                        TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "remove_local_cache", map, "invalid");
                        continue;
                    }
                    // byQuery records come from onSaveFailedPayInfo and hold only sku, isRenew and
                    // orderId, so they are rechecked by SKU alone. Other records hold a full
                    // purchase context and are rebuilt into a ParamOnPurchase.
                    boolean isQuery = item.optBoolean("byQuery", false);
                    String sk = item.optString("sku");
                    String orderID = item.optString("orderId");
                    if (isQuery) {
                        boolean isRenew = item.optBoolean("isRenew", false);
                        if (isRenew) {
                            // The store key, which is the purchase token for byQuery records, is
                            // passed in the token position.
                            checkSubscribeOrder(sk, key, orderID, false, false, "reTryAllUnNotifiedPurchase");
                        } else {
                            createFeeOrder(sk, key, orderID, false, true, "reTryAllUnNotifiedPurchase");
                        }
                    } else {
                        String skuType = item.optString("skuType");
                        String amount = item.optString("amount");
                        String redeemCode = item.optString("redeemCode");
                        // optDouble returns NaN for a missing key, so a record without
                        // sendVoucherPrice rebuilds with NaN here rather than 0.
                        float sendVoucherPrice = (float) item.optDouble("sendVoucherPrice");
                        // Missing integer fields read as 0, the same default the start methods
                        // pass.
                        int useVoucherId = item.optInt("useVoucherId");
                        String rechargePage = item.optString("rechargePage");
                        String rechargePageKey = item.optString("rechargePageKey");
                        int builtInVoucherID = item.optInt("builtInVoucherID");
                        String actType = item.optString("actType");
                        String gearId = item.optString("gearId");
                        String actId = item.optString("actId");
                        String recharge_page = item.optString("recharge_page");
                        String recharge_page_key = item.optString("recharge_page_key");
                        String source = item.optString("source");
                        String sub_source = item.optString("sub_source");
                        String productId = item.optString("productId");
                        String bookId = item.optString("bookId");
                        String scene = item.optString("scene");
                        // The argument order must match the ParamOnPurchase constructor exactly,
                        // because every field is a String or a number and a swapped pair would
                        // still compile.
                        ParamOnPurchase param = new ParamOnPurchase(skuType,
                                sk,
                                amount,
                                redeemCode,
                                useVoucherId,
                                sendVoucherPrice,
                                rechargePage,
                                rechargePageKey,
                                builtInVoucherID,
                                actType,
                                gearId,
                                actId,
                                recharge_page,
                                recharge_page_key,
                                source,
                                sub_source,
                                scene,
                                productId,
                                bookId);
                        // The renew flag of the rebuilt param picks between verifying a
                        // subscription and creating a one-time order.
                        if (param.isRenew()) {
                            checkPurchaseSubscription(param, key, orderID, false, false, "reTryAllUnNotifiedPurchase");
                        } else {
                            createPurchaseOrder(param, key, orderID, false, false, "reTryAllUnNotifiedPurchase");
                        }

                    }
                    // Shows the restore loading state once for each non-expired record that is
                    // retried.
                    APP.showLoading(APP.getString(R.string.online_back_restore), true);

                }
                // The store is written back only when something expired. Records that were retried
                // stay in place, so if nothing was removed the stored text is left exactly as it
                // was.
                if (removeKey) {
                    SPHelper.getInstance().setString("sKeyFailedPayInfo", jo.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing isInitialized lets a later initBillingManager build a fresh BillingManager.
     * Destroying the manager and nulling it makes isServiceConnected report false afterwards.
     */
    public void disposeManager() {
        resetState();
        isInitialized = false;
        resultListener = null;
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        extraParams.clear();
        if (purchaseHelper != null) {
            purchaseHelper.clearActivities();
        }
    }

    /**
     * The flag is set synchronously, so a second call made before the posted task runs still
     * returns here. The null check inside the task guards against building a second manager.
     */
    public void initBillingManager() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        APP.postTask(() -> {
            if (billingManager != null) {
                return;
            }
            // A new PurchaseUpdateHandler bound to this instance becomes the billing listener, and
            // the public key comes from getGooglePublicKey.
            billingManager = new BillingManager(APP.getAppContext(), getGooglePublicKey(), new PurchaseUpdateHandler(this));
        });
    }

    @Override
    public void onRechargeStart() {
    }

    /**
     * Fills every voucher, page and activity field with 0 or "" defaults.
     */
    public void startPay(boolean isSubscription, String sku, String amount, String redeemCode) {
        startPayInternal(isSubscription, sku, amount, redeemCode, 0, 0f, "", "", 0, "", "", 0, "", "", "", "");
    }

    @Override
    public void hideProgressOnly(String purchaseToken, boolean acknowledge) {
        super.hideProgressOnly(purchaseToken, acknowledge);
        if (acknowledge) {
            acknowledgePurchaseToken(purchaseToken);
        } else {
            consumePurchase(purchaseToken);
        }
    }

    /**
     * 内部方法，统一处理入口
     */
    private void startPurchaseFlow(ParamOnPurchase param) {
        launchPurchase(false, param);
    }

    /**
     * Called by checkBindingThen whenever it does not open the login dialog.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * A null item never counts as expired. Otherwise the record is expired when more than
     * EXPIRE_TIME_MS has passed since its lastTime.
     */
    private boolean isExpired(JSONObject item) {
        return item != null && System.currentTimeMillis() - item.optLong("lastTime") > EXPIRE_TIME_MS;
    }


    /**
     * Returns null when no purchase has been launched yet or when the key is no longer in the map.
     */
    private ParamOnPurchase getCurrentParam() {
        if (TextUtils.isEmpty(currentParamKey)) {
            return null;
        }
        return pendingPurchases.get(currentParamKey);
    }

    @Override
    public void notifyPayResult(PayResult result, String purchaseToken, boolean isConsume, String sku, float amount, String errorMessage) {
        handlePayResult(result, purchaseToken, isConsume, sku, amount, errorMessage, true);
    }

    @Override
    public void handlePayResult(PayResult result, String purchaseToken, boolean isConsume, String sku, float amount, String errorMessage, boolean logEvent) {
        super.handlePayResult(result, purchaseToken, isConsume, sku, amount, errorMessage, logEvent);
        // The binding check runs only after a success that started from one of the three listed
        // recharge pages. Clearing lastRechargePage first means it runs once per purchase.
        if (result == PayResult.SUCCESS && !TextUtils.isEmpty(lastRechargePage) && ("orderpluginpopup".equals(lastRechargePage) || "recharge".equals(lastRechargePage) || "orderPlugin".equals(lastRechargePage))) {
            lastRechargePage = "";
            checkBindingThen(null);
        }
        // A true isConsume leads to acknowledging the token and a false one to consuming it; this
        // is the opposite pairing from hideProgressOnly's flag.
        if (isConsume) {
            acknowledgePurchaseToken(purchaseToken);
        } else {
            consumePurchase(purchaseToken);
        }
        if (result == PayResult.SUCCESS) {
            lastSku = purchaseToken;
        }
        // Reports result code 0 for success and 1 for anything else, passing isConsume as the
        // renew flag.
        reportPayResult(result == PayResult.SUCCESS ? 0 : 1, sku, isConsume);
    }

    /**
     * When no billing manager exists, the token is left unconsumed and only a failure event is
     * logged.
     */
    private void consumePurchase(@NonNull String purchaseToken) {
        if (billingManager != null) {
            billingManager.consumeAsync(purchaseToken);
        } else {
            BEvent.logPayFailedInfoByFba("csm_asyc_null");
        }
    }

    /**
     * Takes the last "_" segment and turns every "d" into ".". Example: "coin_4d99" splits into
     * ["coin", "4d99"] and yields "4.99". A string without "_" is returned whole after the same
     * replacement, and a string made only of underscores splits to an empty array and yields "".
     */
    private String parsePriceFromSku(String productIdFromH5) {
        if (StringUtils.isNotNullLiteral(productIdFromH5)) {
            String[] parts = productIdFromH5.split("_");
            if (parts.length > 0) {
                String last = parts[parts.length - 1];
                last = last.replace("d", ".");
                return last;
            }
        }
        return "";
    }

    /**
     * Reached through logFailedKeyOf. Its body is empty.
     */
    private void logFailedKey(String key) {
    }

    /**
     * The acknowledge callback ignores its BillingResult, so a failed acknowledge is not reported
     * here. With no billing manager, only a failure event is logged.
     */
    private void acknowledgePurchaseToken(String consumeToken) {
        AcknowledgePurchaseParams acknowledgeParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(consumeToken)
                        .build();
        if (billingManager != null) {
            billingManager.acknowledgePurchase(acknowledgeParams, billingResult -> {
            });
        } else {
            BEvent.logPayFailedInfoByFba("cfm_rnphs_null");
        }
    }

    /**
     * Sends app event 660 with the SKU, the renew flag, the inherited orderId field and the result
     * code. A JSON error only prints a stack trace.
     */
    private void reportPayResult(int resultCode, String productId, boolean isRenew) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("isRenew", isRenew);
            json.put("orderId", orderId);
            json.put("resultCode", resultCode);
            APP.sendEvent(660, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPaySuccessResponse(JSONObject responseData) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("recharge_type", "36");
            map.put("inner_item_id", "");
            map.put("outer_item_id", responseData.optString("ProductId"));
            map.put("from", "h5");
            PayModelFunKt.tracePayEvent("pay_click", map);
            // A disconnected service shows a toast and returns false. A filtered double click
            // returns false silently. In both cases the click event above has already been traced.
            if (!isServiceConnected() || Util.doubleClickFilter(0L)) {
                if (!isServiceConnected())
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                return false;
            }
            LOG.logInfo(" data:  " + responseData.toString());
            // IsRenew true maps to "subs", and a missing or false IsRenew maps to "inapp".
            String skuType = responseData.optBoolean("IsRenew", false) ? "subs" : "inapp";
            String productId = responseData.optString("ProductId");
            if (TextUtils.isEmpty(productId)) {
                return false;
            }
            // The amount is derived from the product ID by parsePriceFromSku, for example
            // "vip_9d99" gives "9.99".
            ParamOnPurchase param = new ParamOnPurchase(skuType,
                    productId,
                    parsePriceFromSku(productId),
                    "",
                    responseData.optInt("outerVoucherId"),
                    0f,
                    "",
                    "",
                    responseData.optInt("innerVoucherId"),
                    responseData.optString("ActType"),
                    "",
                    responseData.optString("ActId"),
                    "",
                    "",
                    responseData.optString("source"),
                    responseData.optString("subSource"),
                    "",
                    "",
                    "");

            // This start event is logged with the page "operationAct" before launchPurchase runs.
            PageEventTracker.handleEvent(StartPay.Companion.getStarPayEvent("36", param.getAmount() + "", param.getSkuId(), "operationAct", "none", ""));
            startPurchaseFlow(param);
            return true;
        } catch (Throwable e) {
            // Any Throwable, including one from the flow launch, is swallowed and the method
            // returns false.
            e.printStackTrace();
        }
        return false;
    }

    // XOR-decodes every byte with the given key.
    private String xorBytes(byte[] bytes, int key) {
        // Each output byte keeps only the low 8 bits of bytes[i] ^ key. The result is decoded with
        // the platform default charset.
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ key);
        }
        return new String(out);
    }

    /**
     * The listener always receives a response. When disconnected it gets a BillingResult with code
     * 6, the billing library's ERROR code, and a null list, so listeners must handle a null list.
     */
    public void querySkuDetails(String billingType, List<String> list, final SkuDetailsResponseListener listener) {
        if (isServiceConnected()) {
            billingManager.querySkuDetailsAsync(billingType, list, listener);
        } else {
            if (listener != null) {
                BillingResult.Builder builder = BillingResult.newBuilder();
                builder.setResponseCode(6);
                listener.onSkuDetailsResponse(builder.build(), null);
            }
        }
    }

    /**
     * The same as startPay with an empty redeem code.
     */
    public void startPayQuick(boolean isSubscription, String sku, String amount) {
        startPay(isSubscription, sku, amount, "");
    }

    /**
     * Its body is empty. disposeManager and startSubscriptionFlow call it before their other work.
     */
    public void resetState() {

    }

    private String getFixedToken() {
        return "5993870412975";
    }

    /**
     * The first argument is the deduplication key; callers in this class pass the purchase token
     * there. A token that was already reported returns at once, and saveTokenToCache runs only
     * after a report. isVip is unboxed, so it must not be null.
     */
    public void reportPaySuccess(String price, String currency, String detail, Boolean isVip, String rechargePage, String productId) {
        if (PaySuccess.Companion.tokenHasReportToken(price)) {
            return;
        }
        if (APP.isSubscriptionEnabled()) {
            // In subscription mode an empty page is reported as "queue".
            String page = TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
            SubscriptionSuccess subscriptionSuccess = new SubscriptionSuccess(currency, detail, productId, page);
            subscriptionSuccess.setToken(price);
            PageEventTracker.handleEvent(subscriptionSuccess);
        } else {
            String payScene = isVip ? "vip" : "";
            PageEventTracker.handleEvent(PaySuccess.Companion.getPaySuccessEvent(price, "36", currency, detail, rechargePage, payScene));
        }
        PaySuccess.Companion.saveTokenToCache(price);
    }

    /**
     * Builds one analytics map and sends it to either the subscription or the in-app error trace,
     * then sends a page failure event.
     */
    public void reportPayFailure(String failureType, int failureCode, String amount, String skuType, String skuId, String s1, String rechargePage, Map<String, String> map) {
        Map<String, String> values = new HashMap<>();
        values.put("outer_item_id", skuId);
        // "q" marks the SKU-less query path and "b" a purchase that has a SKU type, matching the
        // "f" values set in handleQueriedPurchase and handlePurchasedResult.
        values.put("f", TextUtils.isEmpty(skuType) ? "q" : "b");
        // Example: type "其他" and code 100 give "{type:其他,code:100}".
        values.put("msg", "{type:" + failureType + ",code:" + failureCode + "}");
        if (map != null) {
            // Entries from the extra map are added after the base keys, so they override
            // outer_item_id, f or msg when the same key is present.
            values.putAll(map);
        }
        String payScene = "subs".equals(skuType) ? "vip" : "";
        if ("subs".equals(skuType)) {
            PayModelFunKt.traceSubsErrorEvent("SUBS_failure", values);

        } else {
            PayModelFunKt.tracePayErrorEvent("INAPPS_failure", values);
        }
        if (APP.isSubscriptionEnabled()) {
            String page = TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
            SubscriptionFailure subscriptionFailure = new SubscriptionFailure(amount + "", skuId, s1, page);
            subscriptionFailure.setPay_failure_type(failureType);
            subscriptionFailure.setPay_failure_code(failureCode + "");
            PageEventTracker.handleEvent(subscriptionFailure);
        } else {
            PayFailure failure2 = PayFailure.Companion.getPayFailureEvent(failureCode, failureType, "36", amount, skuId, rechargePage, payScene);
            PageEventTracker.handleEvent(failure2);
        }
    }

    /**
     * productId goes into the s1 slot that reportPayFailure passes to SubscriptionFailure.
     */
    public void reportPayFailureSimple(String failureType, int failureCode, String amount, String skuType, String skuId, String productId, String rechargePage) {
        reportPayFailure(failureType, failureCode, amount, skuType, skuId, productId, rechargePage, null);
    }

    /**
     * Only the type, code and map are passed. In subscription mode the page therefore becomes
     * "queue", and the "f" value is "q".
     */
    public void reportPayFailureWithMap(String failureType, int failureCode, Map<String, String> map) {
        reportPayFailure(failureType, failureCode, "", "", "", "", "", map);
    }

    /**
     * Handles purchases returned by a billing query, with no cached param. The SKU is the first
     * listed, or "" when there is none, and success is reported without an amount or page.
     */
    private void handleQueriedPurchase(String type, Purchase p) {
        String sku = p.getSkus().size() > 0 ? p.getSkus().get(0) : "";
        Map<String, String> values = new HashMap<>();
        values.put("outer_item_id", sku);
        values.put("f", "q");
        values.put("outer_order", p.getOrderId());
        values.put("token", p.getPurchaseToken());
        // Resets the inherited subscription retry state before the order work starts.
        resetSubsRetry();
        if ("inapp".equals(type)) {
            createFeeOrder(sku, p.getPurchaseToken(), p.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", values);
            reportPaySuccess(p.getPurchaseToken(), "", sku, false, "", "");
        } else if ("subs".equals(type)) {
            checkSubscribeOrder(sku, p.getPurchaseToken(), p.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", values);
            reportPaySuccess(p.getPurchaseToken(), "", sku, true, "", "");
        } else {
            // An unknown type only logs an error event, so no order is created and nothing is
            // settled.
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", values);
        }
    }

    /**
     * Handles a purchase that comes back with its cached param, so order creation and reporting
     * use the full context recorded at launch.
     */
    private void handlePurchasedResult(ParamOnPurchase param, Purchase p) {
        Map<String, String> values = new HashMap<>();
        values.put("outer_item_id", param.getSkuId());
        values.put("f", "b");
        values.put("outer_order", p.getOrderId());
        values.put("token", p.getPurchaseToken());
        resetPayRetry();
        if ("inapp".equals(param.getSkuType())) {
            createPurchaseOrder(param, p.getPurchaseToken(), p.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", values);
            reportPaySuccess(p.getPurchaseToken(), param.getAmount(), param.getSkuId(), false, param.getRechargePage(), param.getProductId());
            // Set only for in-app purchases and after the success report, so that a later
            // successful handlePayResult can trigger checkBindingThen.
            lastRechargePage = param.getRechargePage();
        } else if ("subs".equals(param.getSkuType())) {
            checkPurchaseSubscription(param, p.getPurchaseToken(), p.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", values);
            reportPaySuccess(p.getPurchaseToken(), param.getAmount(), param.getSkuId(), true, param.getRechargePage(), param.getProductId());
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", values);
        }
    }

    /**
     * The context is captured before the request, so the dialog starts from whatever was current
     * when the check began. On an empty body or a network failure the callback still runs. On an
     * account without bindings the login dialog opens and the callback does not run.
     */
    public void checkBindingThen(CompletionCallback callback) {
        Context context = APP.getCurrentContext();
        new UserProfileRepository().fetchUserInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response == null || response.body() == null || response.body().body == null) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }
                Result<UserInfo> result = response.body();
                UserInfo info = result.body;
                // Uses the bindings flag from the personal bean converted from the fetched user
                // info.
                if (!info.toPersionalBean().isHasBindings()) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }


    /**
     * Does nothing for a null or invalid param. Otherwise it logs start events, checks the
     * connection, and then locks and launches the billing flow.
     */
    private void launchPurchase(boolean isUpdate, ParamOnPurchase param) {
        if (param == null || !param.isValid()) {
            return;
        }

        if (APP.isSubscriptionEnabled()) {
            PageEventTracker.handleEvent(new StartSubscription("" + param.getAmount(), param.getSkuId(), param.getProductId(), param.getRechargePage()));
        } else {
            PageEventTracker.handleEvent(StartPay.Companion.getStarPayEvent("36",
                    "" + param.getAmount(), param.getSkuId(), param.getRechargePage(), "none", ""));
        }
        // 打点 outer_item_id
        Map<String, String> values = new HashMap<>();
        values.put("outer_item_id", param.getSkuId());
        // A subscription is traced with the product ID as its inner item, and an in-app purchase
        // with the gear ID.
        if (param.getSkuType().equals("subs")) {
            values.put("inner_item_id", param.getProductId());
            PayModelFunKt.traceSubsEvent("SUBS", values);
        } else {
            // inner_item_id 为代币档位 ID
            values.put("inner_item_id", param.getGearId());
            PayModelFunKt.tracePayEvent("INAPPS", values);
        }
        // When disconnected it shows a toast, asks for a reconnect and returns without setting
        // requesting. This path assumes billingManager was already created by initBillingManager.
        if (!isServiceConnected()) {
            APP.showToast(R.string.recharge_no_gp_service_tip);
            billingManager.startServiceConnection(null, "startPurchase");
            Map<String, String> map = new HashMap<>();
            map.put("ServiceConnected", "false");
            // The failure, code 100, is reported only when the billing client exists.
            if (billingManager.getBillingClient() != null) {
                reportPayFailure("其他", 100, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), map);
            }
            return;
        }

        APP.showLoading(" ", false);
        if (purchaseHelper == null) {
            purchaseHelper = new ActivityTracker();
        }
        // Registers the activity current at launch so that the billing flow and the result
        // handling can reach it.
        purchaseHelper.addActivity(APP.getCurrActivity());
        // Set before launching, so every entry point that checks requesting rejects a second
        // purchase until the flag is cleared through one of the setters.
        requesting = true;
        // The cache key travels with the billing request so that the result can be matched back
        // through getParamByKey.
        String key = cachePurchaseParam(param);
        // A true isUpdate runs a subscription update and does not pass the SKU type.
        if (isUpdate) {
            billingManager.updateSubscribe(param.getSkuId(), param.getAmount(), key);
        } else {
            billingManager.initiatePurchaseFlow(param.getSkuId(), param.getSkuType(), param.getAmount(), key);
        }
    }

    public void startPaySubscribe(String skuId,
                                  String amount,
                                  String productId,
                                  String source,
                                  String rechargePage,
                                  String bookId
    ) {
        // Returns silently on a filtered double click, an empty SKU or amount, or a purchase
        // already in flight.
        if (Util.doubleClickFilter(0L) || StringUtils.isNullString(skuId)
                || StringUtils.isNullString(amount)) {
            return;
        }
        if (requesting) {
            return;
        }
        try {
            ParamOnPurchase param = new ParamOnPurchase("subs",
                    skuId,
                    amount,
                    "",
                    0,
                    0f,
                    rechargePage,
                    "",
                    0,
                    "",
                    "",
                    "",
                    "", "", "", "", source, productId, bookId);
            startPurchaseFlow(param);
        } catch (Throwable e) {
            e.printStackTrace();
            Map<String, String> map = new HashMap<>();
            map.put("m", "startPaySubscribe");
            map.put("exception", e.getMessage());
            reportPayFailure("其他", 6, amount, "subs", skuId, productId, rechargePage, map);
        }

    }

    public void startPayInternal(boolean isSubscription,
                                 String sku,
                                 String amount,
                                 String redeemCode,
                                 int useVoucherId,
                                 float sendVoucherPrice,
                                 String rechargePage,
                                 String rechargePageKey,
                                 int builtInVoucherID,
                                 String actType,
                                 String gearId,
                                 int actId,
                                 String recharge_page,
                                 String recharge_page_key,
                                 String source,
                                 String sub_source) {
        // A rejected call still shows the loading state again when a purchase is already in
        // flight.
        if (Util.doubleClickFilter(0L) || StringUtils.isNullString(sku)
                || StringUtils.isNullString(amount)) {
            if (requesting) {
                APP.showLoading(" ", true);
            }
            return;
        }
        if (requesting) {
            APP.showLoading(" ", true);
            return;
        }

        try {
            LOG.E("uilibcontrol", " source "+ SensorDataReporter.getRechargeSource());
            // The actId integer is passed to ParamOnPurchase as a string, and the last three
            // fields are left empty.
            String skuType = isSubscription ? "subs" : "inapp";
            ParamOnPurchase paramOnPurchase = new ParamOnPurchase(skuType, sku, amount, redeemCode,
                    useVoucherId,
                    sendVoucherPrice,
                    rechargePage,
                    rechargePageKey,
                    builtInVoucherID,
                    actType,
                    gearId,
                    actId + "",
                    recharge_page,
                    recharge_page_key,
                    source,
                    sub_source, "", "", "");
            startPurchaseFlow(paramOnPurchase);

        } catch (Throwable e) {
            // Clears the flag so that an exception during launch does not block later purchases.
            requesting = false;
            Map<String, String> map = new HashMap<>();
            map.put("m", "startPay");
            map.put("exception", e.getMessage());
            reportPayFailure("其他", 6, amount, "inapp", sku, "", rechargePage, map);
        }

    }

    public void startSubscriptionFlow(String sku, String price) {
        // Filters the same way as the other entry points, then calls resetState and launches in
        // update mode.
        if (Util.doubleClickFilter(0L) || StringUtils.isNullString(sku)
                || StringUtils.isNullString(price)) {
            return;
        }
        if (requesting) {
            return;
        }
        try {
            resetState();
            launchPurchase(true, null);
        } catch (Throwable e) {
            requesting = false;
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onBeforeCreateOrder(ParamOnPurchase param, String key, String orderId, String trackFrom) {
        if (param == null || !param.isValid() || TextUtils.isEmpty(key)) {
            return;
        }
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            JSONObject jo;
            if (StringUtils.isNullString(failedPayInfo)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(failedPayInfo);
            }
            JSONObject lastItem = jo.optJSONObject(key);
            // An existing full record (byQuery false) is kept and this call returns, so the first
            // saved context wins. An existing byQuery record is replaced by the richer one.
            if (lastItem != null) {
                boolean queryRes = lastItem.optBoolean("byQuery", false);
                if (!queryRes) {
                    return;
                }
            }
            JSONObject item = new JSONObject();
            item.put("skuType", param.getSkuType());
            item.put("sku", param.getSkuId());
            item.put("amount", param.getAmount());
            item.put("redeemCode", param.getRedeemCode());
            item.put("isRenew", param.isRenew());
            // A new lastTime restarts the 12-hour expiry for this key.
            item.put("lastTime", System.currentTimeMillis());
            item.put("sendVoucherPrice", param.getSendVoucherPrice());
            item.put("useVoucherId", param.getUseVoucherId());
            item.put("rechargePage", param.getRechargePage());
            item.put("rechargePageKey", param.getRechargePageKey());
            item.put("builtInVoucherID", param.getBuiltInVoucherID());
            item.put("actType", param.getActType());
            item.put("gearId", param.getGearId());
            item.put("actId", param.getActId());
            item.put("recharge_page", param.getRecharge_page());
            item.put("recharge_page_key", param.getRecharge_page_key());
            item.put("source", param.getSource());
            item.put("sub_source", param.getSub_source());
            item.put("productId", param.getProductId());
            item.put("bookId", param.getBookId());
            item.put("scene", param.getSubscribeScene());
            item.put("orderId", orderId);
            item.put("byQuery", false);
            jo.put(key, item);
            // The whole JSON object is rewritten each time, so the store holds every pending
            // record in a single string.
            SPHelper.getInstance().setString("sKeyFailedPayInfo", jo.toString());
            Map<String, String> map = new HashMap<>();
            map.put("t", key);
            map.put("msg", item.toString());
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "save_local_cache", map, trackFrom + "");
        } catch (Exception e) {
            Map<String, String> map = new HashMap<>();
            map.put("t", key);
            map.put("msg", Log.getStackTraceString(e));
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "save_local_cache_error", map, trackFrom);
        }
    }

    @Override
    public void onSaveFailedPayInfo(boolean isRenew, String sku, String purchaseToken, String orderId, String trackFrom) {
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(purchaseToken)) {
            return;
        }
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            JSONObject jo;
            if (StringUtils.isNullString(failedPayInfo)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(failedPayInfo);
            }
            JSONObject lastItem = jo.optJSONObject(purchaseToken);
            // Any existing record for this token, full or minimal, is left as it is.
            if (lastItem != null) {
                return;
            }
            JSONObject item = new JSONObject();
            item.put("sku", sku);
            item.put("isRenew", isRenew);
            item.put("lastTime", System.currentTimeMillis());
            item.put("orderId", orderId);
            item.put("byQuery", true);
            jo.put(purchaseToken, item);
            SPHelper.getInstance().setString("sKeyFailedPayInfo", jo.toString());
            Map<String, String> map = new HashMap<>();
            map.put("t", purchaseToken);
            map.put("msg", item.toString());
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "save_local_cache", map, trackFrom + "");
        } catch (Exception e) {
            Map<String, String> map = new HashMap<>();
            map.put("t", purchaseToken);
            map.put("msg", Log.getStackTraceString(e));
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "save_local_cache_error", map, trackFrom);
        }
    }

    /**
     * Same lookup as getCurrentParam, but for an explicit key. An empty key gives null.
     */
    private ParamOnPurchase findParamByKey(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        return pendingPurchases.get(param);
    }

    /**
     * The key is derived from the param by getParamKey, so a param that yields an existing key
     * overwrites that entry. It also becomes the current key.
     */
    private String cachePurchaseParam(ParamOnPurchase paramOnPurchase) {
        String payLoadKey = ParamOnPurchase.Companion.getParamKey(paramOnPurchase);
        LOG.E("PurchaseMap ", " key " + payLoadKey);
        LOG.E("PurchaseMap ", " param " + paramOnPurchase.toString());
        currentParamKey = payLoadKey;
        pendingPurchases.put(payLoadKey, paramOnPurchase);
        return payLoadKey;
    }

    /**
     * Read from the app's string resources and passed to the BillingManager constructor in
     * initBillingManager.
     */
    private String getGooglePublicKey() {
        return APP.getString(R.string.google_public_key);
    }

    public final byte[] encodedBlob0 = {
            0x78, 0x7C, 0x7C, 0x77, 0x7C, 0x5F, 0x74, 0x7B, 0x77, 0x52, 0x5E,
            0x44, 0x5D, 0x5E, 0x5C, 0x72, 0xC, 0x42
    };
    public final byte[] encodedBlob1 = {
            0x9, 0x7B, 0x78, 0x68, 0x7C, 0x7F, 0x78, 0x78, 0x76, 0x7A, 0x78,
            0x68, 0x1, 0x78, 0x74, 0x70, 0x70, 0x7B, 0x7A, 0x5E, 0x72, 0x7A,
            0x78, 0x68, 0x7C, 0x78, 0xB, 0x5C, 0x70, 0x72, 0x41, 0x72
    };
    public final byte[] encodedBlob2 = {
            0x16, 0x5E, 0x6C, 0x7F, 0x5C
    };
    public final byte[] encodedBlob3 = {
            0x5A, 0x46, 0x62, 0x47, 0x7, 0x5A, 0x77, 0x7D, 0x77, 0x66, 0x4A,
            0x18, 0xA, 0x69, 0x5, 0x78, 0x57, 0x18, 0x54, 0xB, 0x77, 0x43,
            0x5C, 0x6, 0x76, 0x1C, 0x18, 0x18, 0x7B, 0x56, 0x6B, 0x78, 0x45,
            0x74, 0x5A, 0x41, 0x61, 0x49, 0x54
    };
    public final byte[] encodedBlob4 = {
            0x40, 0x75, 0x7A, 0x7D, 0x5E, 0x6F, 0x62, 0x71, 0xB, 0x4E, 0x6A,
            0x4D, 0x4D, 0x79, 0x55, 0xE, 0x6D, 0x6A, 0x77, 0x6D, 0x17, 0x7B,
            0x60, 0x56, 0x71, 0x4D, 0x53, 0x40, 0x61, 0xA, 0x5D, 0x56, 0x50,
            0x41, 0x40, 0x53, 0x57, 0x61, 0x52, 0x4B, 0xE, 0x6E
    };
    public final byte[] encodedBlob5 = {
            0x5, 0x46, 0x78, 0x53, 0x53, 0x71, 0x42, 0x1C, 0x67, 0x73, 0x4,
            0x79, 0x41, 0x64, 0x65, 0x61, 0x4F, 0x65, 0x53, 0x53, 0x71, 0x47,
            0x4E, 0x53, 0x7E, 0x40, 0x56, 0x45, 0x79, 0x75, 0xE, 0x72, 0xE,
            0x78, 0x6E, 0x73, 0x78, 0x46, 0xE, 0x44, 0x5D, 0x52, 0x71
    };
    public final byte[] encodedBlob6 = {
            0x7E, 0x66, 0x69, 0x44, 0x65, 0x60, 0x57, 0x5A, 0x8, 0x7F, 0x1B,
            0x53, 0x7D, 0x40, 0x3, 0x67, 0x41, 0x5A, 0x74, 0x59, 0x43, 0x53,
            0x46, 0x60, 0x54, 0x9, 0x40, 0x56, 0x54, 0x1B, 0x7D, 0x62, 0x54,
            0x77, 0x56, 0x41, 0x76, 0x43, 0x56, 0x60, 0x78, 0x55, 0x77, 0x48,
            0x52, 0x9, 0x8, 0x5C, 0x74
    };
    public final byte[] encodedBlob7 = {
            0x44, 0x7A, 0x76, 0x5F, 0x53, 0x76, 0x7, 0x60, 0x41, 0x76, 0x5,
            0x4C, 0x41, 0x47, 0x47, 0x52, 0x40, 0x6, 0x61, 0x5D, 0x61, 0x64,
            0x2, 0x7E, 0x66
    };
    public final byte[] encodedBlob8 = {
            0x77, 0x57, 0x59, 0x56, 0x7D, 0x40, 0x70, 0x4B, 0x53, 0x59, 0x5B,
            0x47, 0x57, 0x61, 0x7A, 0x7A, 0x69, 0x76, 0x1E, 0x5B, 0x78, 0x42,
            0x67, 0x5D, 0x75, 0x48, 0x78, 0x5E, 0x45, 0x1A, 0x5, 0x1A
    };
    public final byte[] encodedBlob9 = {
            0x59, 0x7B, 0x74, 0x7F, 0x67, 0x51, 0x5B, 0x7C, 0x78, 0x4B, 0x75,
            0x51, 0x4B, 0x19, 0x47, 0x61, 0x63, 0x78, 0x53, 0xA, 0x62, 0x59,
            0x54, 0x65, 0x55, 0x3, 0x76, 0x6A, 0x47
    };
    public final byte[] encodedBlob10 = {
            0x61, 0x5A, 0x72, 0x4C, 0x5E, 0x9, 0x78, 0x7E, 0x7D, 0x78, 0x7A,
            0x40, 0x48, 0x58, 0x54, 0x4C, 0x5E, 0x40, 0x6B, 0x4E, 0x63, 0x75,
            0x7C, 0x72, 0x7D, 0x4F, 0x52, 0x7B, 0x8, 0x77
    };
    public final byte[] encodedBlob11 = {
            0x75, 0x55, 0x52, 0x6, 0x46, 0x7D, 0x74, 0x61, 0x55, 0x7F, 0x78,
            0x78, 0x7F, 0x71, 0x7, 0x60, 0x74, 0x74, 0x5A, 0x5C, 0x75, 0x5E,
            0x58, 0x5D, 0x43, 0x61, 0x7D, 0x60, 0x50, 0x50, 0x52, 0x42, 0x1C,
            0x54, 0x78, 0x51, 0x7E, 0x41, 0xF, 0x71, 0x59, 0x66, 0x7E, 0x73,
            0x76, 0x66, 0x76, 0x75
    };
    /**
     * Lists the twelve arrays in order, indexes 0 to 11. The array references are shared, so
     * changing a byte through either name changes both.
     */
    public byte[][] encodedBlobs = {
            encodedBlob0, encodedBlob1, encodedBlob2, encodedBlob3,
            encodedBlob4, encodedBlob5, encodedBlob6, encodedBlob7,
            encodedBlob8, encodedBlob9, encodedBlob10, encodedBlob11
    };
    public final String encodedSeed = "6etsQRjvL2C4gjA5nHeN7";
    public byte[] obfuscatedSalt = {0x71, 0x25, 0x72, 0x76, 0x22, 0x71, 0x72, 0x70, 0x21, 0x26, 0x75};
    public final String rsaPublicKeyA = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAot3fR3Y0WYGt+S2AISRHOZTjzrLsk9izcX6TUpIS9HiiEr3EMoNqP1ynpUW71Wo9PfnHCIMhorZKKH/2FRmEOdjMEcbY5Y5hQBYcvPW0gfdo0EB6fBHf6djgeinloayaTbGO823zbdLCAZ7h8d94gHEkaZKsP6cu/T41R7ac0WhvKcHfP28yhcfQo5lbQWF2ZYkxJBiY2TZuBVm8KMRq4iagq0m95K7mvRpUkj5vs8VdH7RR5fY5bV0nVVQUP/Ln3LSnfkoeTpAh7xBlx9JSKbdfUN0nbpiparr73uTbF/k+KJRHPdxH3zKUkf8mJL//F9CnhaV9sFKQmq0bijXujQIDAQAB";
    public final String rsaPublicKeyB = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsqEDlkXeMT4Px60SDEpGsG/AbkKeafpchxn7xHc9M87c2VmuQ/Ywjp6IqK6N33s2irDlpYSuF/i8Smd/3s2DRIDJVoTEpoLWcg3xJb25Ns6mxBaMR7yixATKeXuTR9nj9jdlC1u2VSIKJcmb1p8j7oZ3SvfKdR+9zkoGiTus15rWZ1FksE/93MZReCSgVCQ8LLohydJaet0PKyNPMYhqDjF0Qw5JCwVM3vM0ucCRjAY2xwIohaMek1mq0pb1IIvAekpxgG68vW+29TDUZeu5GIOqBS2r25T3w9yA1U8C1IEcIKokQU0SYPM8Sm9JEuzKYPVUVIFFOnbxL4yj5epCFwIDAQAB";

    // Accessors for PurchaseUpdateHandler, the billing listener that reports back to a manager.
    static BillingManager getBillingManager(GooglePayManager m) { return m.billingManager; }
    /**
     * Writes the static flag, so it affects every instance and decides whether initBillingManager
     * returns early.
     */
    static void setInitialized(boolean initialized) { isInitialized = initialized; }
    static ActivityTracker getPurchaseHelper(GooglePayManager m) { return m.purchaseHelper; }
    static String getChannelName(GooglePayManager m) { return m.channelName; }
    static ParamOnPurchase getCurrentParamOf(GooglePayManager m) { return m.getCurrentParam(); }
    /**
     * Lets the billing listener recover the cached param from the key it passed through the
     * billing flow.
     */
    static ParamOnPurchase getParamByKey(GooglePayManager m, String key) { return m.findParamByKey(key); }
    static void handlePurchaseQuery(GooglePayManager m, String type, Purchase p) { m.handleQueriedPurchase(type, p); }
    static void handlePurchaseSuccess(GooglePayManager m, ParamOnPurchase param, Purchase p) { m.handlePurchasedResult(param, p); }
    static void logFailedKeyOf(GooglePayManager m, String key) { m.logFailedKey(key); }
    static void reportResultOf(GooglePayManager m, int resultCode, String productId, boolean isRenew) { m.reportPayResult(resultCode, productId, isRenew); }
    static void onUserCanceled(GooglePayManager m) { m.onRelease(); }
    /**
     * This setter and the next three all write the same inherited requesting flag.
     */
    static void setPaying(GooglePayManager m, boolean requesting) { m.requesting = requesting; }
    static void setProcessing(GooglePayManager m, boolean requesting) { m.requesting = requesting; }
    static void setBusyState(GooglePayManager m, boolean requesting) { m.requesting = requesting; }
    static void setPurchasing(GooglePayManager m, boolean requesting) { m.requesting = requesting; }
    /**
     * This method and the next two all return the inherited getRechargeType value.
     */
    static int queryConnectionState(GooglePayManager m) { return m.getRechargeType(); }
    static int readConnectionState(GooglePayManager m) { return m.getRechargeType(); }
    static int checkConnectionState(GooglePayManager m) { return m.getRechargeType(); }
}
