/*
 * Wraps a Play Billing BillingClient. The constructor builds the client and starts connecting.
 * Each purchase, purchase query, SKU details query and consume request goes through
 * executeServiceRequest, which runs it at once when the client is ready and otherwise hands it to
 * startServiceConnection to run after a successful setup. ZyBillingClientStateListener receives
 * setup results; a disconnection schedules ConnectRunnable with a delay that doubles with
 * restartDelayTime, and an OK setup resets that count. Purchase results arrive in
 * onPurchasesUpdated, which keeps purchases whose signature verifies in mPurchases before passing
 * the outcome to the BillingUpdatesListener, while mIsPurchasing blocks a second flow from
 * starting.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import billing.cache.SkuDetailCache;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics2.SensorDataReporter;
import app.statistic.TechEventTracker;
import app.util.StringUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsParams;

/**
 * Handles all the interactions with Play Store (via Billing library), maintain connection to
 * it through BillingClient and cache temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Source tag the constructor passes to its first connection; startServiceConnection skips
     * ending a DISCONNECTED client only for this tag.
     */
    public static final String FROM_INIT = "init";

    /**
     * A reference to BillingClient
     **/
    @Nullable
    public volatile BillingClient mBillingClient;

    /**
     * Purchases from the latest onPurchasesUpdated whose signatures verified. handlePurchase
     * appends to it, and initiatePurchaseFlow and updateSubscribe clear it before a new flow, so
     * it holds only the current flow's verified results.
     */
    public final List<Purchase> mPurchases = new ArrayList<>();

    public static final String TAG = "BillingManager";

    /**
     * Key needed for validating purchases
     */
    public final String mPublickKey;

    /**
     * Receives setup, purchase, query and consume outcomes; onPurchasesUpdated and the
     * one-argument consumeAsync call it without a null check, so it is expected to be non-null.
     */
    public final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Context given at construction; reCreateBillingClient builds its client on the application
     * instance instead.
     */
    public final Context mContext;

    /**
     * One listener reused across connection attempts. Before each startConnection,
     * startServiceConnection overwrites its executeOnSuccess and from, so only the latest stored
     * request runs on success. destroy sets it to null, and the next connection attempt creates a
     * new one.
     */
    public ZyBillingClientStateListener mBillingClientStateListener = null;

    /**
     * Time of the latest startConnection call in milliseconds. A CONNECTING client older than 60 s
     * is ended and restarted, and startServiceConnectionOnServiceUnavailable reconnects only when
     * this is more than 20 s old.
     */
    public volatile long lastStartConnectionTime = 0;

    /**
     * True if a manager has a purchase flow in progress which has not yet finished/cancelled
     */
    public volatile boolean mIsPurchasing;
    /**
     * Indicates that caller has pending transactions to be consumed (which means, that
     * state on the Play Market is yet unknown).
     */
    public Set<String> mTokensToBeConsumed;
    public final int MAX_RETRY_TIME = 20;
    /**
     * Serialises the body of startServiceConnection, so two posted attempts cannot both check the
     * client state and call startConnection at the same time.
     */
    public final Object connectLock = new Object();
    /**
     * Callbacks through which the manager reports results; each responseCode is a
     * BillingClient.BillingResponseCode value, and each message is the BillingResult debug message
     * or an empty string.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished(BillingResult billingResult, boolean success);
        void onConsumeFinished(String token, int resultCode, String errorMsg);
        void onPurchasesUpdated(List<Purchase> purchases, int responseCode, String errorMsg);
        void onQueryPurchasesFinished(List<Purchase> purchases, int responseCode, String msg, String skuType);
    }

    /**
     * Number of reconnects scheduled since the last reset. restartServiceConnectionDelay
     * increments it to pick the delay. An OK setup, a ConnectRunnable that finds the client ready,
     * or any failed setup result sets it back to zero. A SERVICE_DISCONNECTED result therefore
     * always waits 2 s, while repeated onBillingServiceDisconnected calls keep doubling the wait.
     */
    public int restartDelayTime = 0;

    /**
     * Builds the client with pending purchases enabled and this object as the purchase listener,
     * then begins connecting with the FROM_INIT tag. The connection is started through APP.post
     * and completes asynchronously, so the client may not be ready when the constructor returns.
     */
    public BillingManager(Context context, final String publicKey, final BillingUpdatesListener billingUpdatesListener) {
        mPublickKey = publicKey;
        LOG.I(TAG, "Creating Billing client.");
        mContext = context;
        mBillingUpdatesListener = billingUpdatesListener;

        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this).build();

        LOG.I(TAG, "Starting setup.");
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        mBillingClientStateListener = new ZyBillingClientStateListener();
        startServiceConnection(null, FROM_INIT);
    }


    /**
     * Used when the current client is in the CLOSED state. Builds a new client with the same
     * settings and this object as listener; the caller then starts the connection on the new
     * instance.
     */
    private void reCreateBillingClient() {
        this.mBillingClient = BillingClient.newBuilder(IreaderApplication.getInstance())
                .enablePendingPurchases()
                .setListener(this).build();
    }

    /**
     * Receives the setup result and disconnection callbacks of the billing client
     */
    public class ZyBillingClientStateListener implements BillingClientStateListener {
        /**
         * Request to run after a successful setup. startServiceConnection sets it, and a failed
         * setup passes it on to the delayed retry so it is not lost.
         */
        public Runnable executeOnSuccess = null;

        /**
         * Source tag of the current attempt, attached to every setup event this listener reports.
         */
        public String from = null;

        private ZyBillingClientStateListener() {
        }

        /**
         * On OK, resets the back-off, tells the listener of success and runs the stored request.
         * On SERVICE_DISCONNECTED, schedules a delayed reconnect that carries the same request and
         * does not notify the listener. Every other failure is reported to the listener as
         * unsuccessful. In every case mIsPurchasing is cleared at the end.
         */
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

            int responseCode = billingResult.getResponseCode();
            LOG.I(TAG, "Setup finished. Response code: " + responseCode);
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                restartDelayTime = 0;
                // The billing client is ready. You can query purchases here.

                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult,true);
                }

                if (executeOnSuccess != null) {
                    // Runs after the listener has been told. executeServiceRequest relies on this
                    // to finish a request that arrived before the client was ready.
                    executeOnSuccess.run();
                }
                Map<String, String> map = new HashMap<>();
                map.put("m", "onBillingSetupFinished");
                map.put("code", String.valueOf(responseCode));
                onSetupSuccessEvent(map, from);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("m", "onBillingSetupFinished");
                map.put("code", String.valueOf(responseCode));
                map.put("msg", billingResult.getDebugMessage());
                onSetupFailEvent(map, from);

                // Reset before scheduling, so restartServiceConnectionDelay raises it to 1 and the
                // retry waits 2000 ms rather than a growing delay.
                restartDelayTime = 0;
                if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {//billing异常未初始化,重新init
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", map, from);
                    restartServiceConnectionDelay(executeOnSuccess);
                } else {
                    if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener.onBillingClientSetupFinished(billingResult,false);
                    }
                }
                // For these three codes the installed Play Store version is also traced, in
                // addition to the handling above.
                if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED || responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                    traceGPVersion();
                }
            }
            // Cleared on every setup result, success or failure, so a flag left set by an
            // interrupted flow does not keep blocking initiatePurchaseFlow.
            mIsPurchasing = false;


        }

        /**
         * Schedules a reconnect that carries the stored request. restartDelayTime is not reset
         * here, so consecutive disconnections wait 2, 4, 8 and so on up to 128 s. The failure
         * event's source joins the method name and the attempt tag, for example
         * onBillingServiceDisconnected_init.
         */
        @Override
        public void onBillingServiceDisconnected() {
            PayModelFunKt.tracePayEvent("reCreateBillingClient", new HashMap<>(), from);
            restartServiceConnectionDelay(executeOnSuccess);
            Map<String, String> map = new HashMap<>();
            map.put("m", "onBillingServiceDisconnected");
            onSetupFailEvent(map, "onBillingServiceDisconnected" + "_" + from);
        }
    }

    /**
     * Event helpers pass the map and, where given, a source tag to PayModelFunKt. The setup init
     * and success events use tracePayEvent; the others use tracePayErrorEvent.
     */
    public void onSetupInitEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayEvent("Setup_init", map, from);
    }

    public void onSetupSuccessEvent(Map<String, String> map, String source) {
        PayModelFunKt.tracePayEvent("Setup_success", map, source);
    }

    public void onSetupFailEvent(Map<String, String> map, String source) {
        PayModelFunKt.tracePayErrorEvent("Setup_failure", map, source);
    }

    /**
     * The only helper that sends no source tag.
     */
    public void onConsumeFinishedEvent(Map<String, String> map) {
        PayModelFunKt.tracePayErrorEvent("ConsumeFinished", map);
    }

    public void onQueryPurchasesFinishedResultEvent(Map<String, String> map, String source) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinishedResult", map, source);
    }

    public void onQueryPurchasesFinishedEvent(Map<String, String> map, String source) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinished", map,source);
    }

    public void onPurchasesUpdatedEvent(Map<String, String> map, String source) {
        PayModelFunKt.tracePayErrorEvent("onPurchasesUpdated", map,source);
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        // Also called directly with an empty list when a SKU details query fails, so the listener
        // hears of that failure through the same path as a real purchase result.
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // With OK, only purchases that pass the signature check are added to mPurchases.
                // The listener still receives the full list below.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LOG.I(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                LOG.E(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
        // Called for every response code, including USER_CANCELED. The purchases list is passed as
        // received and may be null.
        mBillingUpdatesListener.onPurchasesUpdated(purchases, responseCode, billingResult != null ? billingResult.getDebugMessage() : "");
        // Ends the flow guard whether the flow succeeded, was cancelled or failed, so a new flow
        // can start.
        mIsPurchasing = false;
    }

    public void initiatePurchaseFlow(final String skuId, final String type, final String amount, final String oldSubScribeSkuId) {
        // Rejected calls only send an error event and the listener is not called. This covers an
        // empty skuId or type, a purely numeric skuId such as 12345, or a call while a flow is
        // still running.
        if (StringUtils.isNullString(skuId) || StringUtils.isNullString(type) || mIsPurchasing || TextUtils.isDigitsOnly(skuId)) {

            Map<String, String> map = new HashMap<>();
            map.put("skuId", skuId);
            map.put("type", type);
            map.put("amount", amount);
            map.put("mIsPurchasing", "" + mIsPurchasing);

            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map);

        }else {
            // Clears the previous flow's results before the new one starts.
            mPurchases.clear();
            Runnable purchaseFlowRequest = () -> {
                LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);

                List<String> skuList = new ArrayList<>();
                skuList.add(skuId);
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(type)
                        .build();

                // The activity is read when the request runs, which may be after waiting for a
                // connection. With no client or no current activity, nothing is launched and no
                // event is sent.
                final Activity currAct = APP.getCurrActivity();
                if (mBillingClient != null && currAct != null) {
                    // 优先从缓存中取SkuDetails
                    if (type.equals(BillingClient.SkuType.INAPP)) {
                        // A cached INAPP entry skips the network query. The query path below
                        // stores its result in this cache, so a repeat purchase of the same id
                        // normally comes from here.
                        SkuDetails cacheSkuDetail = SkuDetailCache.INSTANCE.getPurchaseSkuDetail(skuId);
                        if (cacheSkuDetail != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("c", String.valueOf(cacheSkuDetail));
                            map.put("skuId", skuId);
                            map.put("type", type);
                            map.put("amount", amount);
                            map.put("paramsGetSkuType", params.getSkuType());
                            map.put("paramsGetSkusList", String.valueOf(params.getSkusList()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", map, skuId);

                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(cacheSkuDetail);
                            builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                            builder.setObfuscatedProfileId(oldSubScribeSkuId);
                            launchBillingFlow(currAct, builder.build());

                            // Inside this INAPP branch the type never equals SUBS, so this reports
                            // top_up_click.
                            String event = "top_up_click";
                            if (BillingClient.SkuType.SUBS.equals(type)) {
                                event = "subscription_click";
                            }

                            SensorDataReporter.statistics.trackEventPairs(event,
                                    "source", SensorDataReporter.getRechargeSource(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(amount),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code", "0");
                            // Returning skips the details query and its second launch.
                            return;
                        }
                    } else if (type.equals(BillingClient.SkuType.SUBS)) {
                        // Same as the INAPP branch, but reads the subscription cache and always
                        // reports subscription_click.
                        SkuDetails cacheSkuDetail = SkuDetailCache.INSTANCE.getSubscribeSkuDetail(skuId);
                        if (cacheSkuDetail != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("c", String.valueOf(cacheSkuDetail));
                            map.put("skuId", skuId);
                            map.put("type", type);
                            map.put("amount", amount);
                            map.put("paramsGetSkuType", params.getSkuType());
                            map.put("paramsGetSkusList", String.valueOf(params.getSkusList()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", map, skuId);
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(cacheSkuDetail);
                            builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                            builder.setObfuscatedProfileId(oldSubScribeSkuId);
                            launchBillingFlow(currAct, builder.build());

                            SensorDataReporter.statistics.trackEventPairs("subscription_click",
                                    "source", SensorDataReporter.getRechargeSource(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(amount),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code", "0");

                            return;
                        }
                    }

                    // 根据skuId查询SkuDetails
                    mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {

                        // A failed or empty query goes to onPurchasesUpdated with an empty list,
                        // which notifies the listener and clears mIsPurchasing.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", String.valueOf(billingResult.getResponseCode()));
                            map.put("list", String.valueOf(skuDetailsList));
                            map.put("msg", billingResult.getDebugMessage());
                            map.put("skuId", skuId);
                            map.put("type", type);
                            map.put("amount", amount);
                            map.put("paramsGetSkuType", params.getSkuType());
                            map.put("paramsGetSkusList", String.valueOf(params.getSkusList()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync", map, "" + billingResult.getResponseCode());

                            onPurchasesUpdated(billingResult, new ArrayList<>());
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", String.valueOf(billingResult.getResponseCode()));
                        map.put("list", String.valueOf(skuDetailsList));
                        map.put("msg", billingResult.getDebugMessage());
                        map.put("skuId", skuId);
                        map.put("type", type);
                        map.put("amount", amount);
                        map.put("paramsGetSkuType", params.getSkuType());
                        map.put("paramsGetSkusList", String.valueOf(params.getSkusList()));
                        PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync_ok", map, "" + billingResult.getResponseCode());


                        // Only the first entry is used, since the query asked for a single id.
                        SkuDetails skuDetails = skuDetailsList.get(0);

                        // The type reported by SkuDetails picks the cache, matching the INAPP and
                        // SUBS lookups above.
                        if (skuDetails.getType().equals("inapp")) {
                            SkuDetailCache.INSTANCE.putPurchaseSkuDetail(skuId, skuDetails);
                        } else if (skuDetails.getType().equals("subs")) {
                            SkuDetailCache.INSTANCE.putSubscribeSkuDetail(skuId, skuDetails);
                        }

                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails);
                        builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                        builder.setObfuscatedProfileId(oldSubScribeSkuId);
                        BillingFlowParams flowParams = builder.build();

                        // Checked again because this callback can arrive after destroy cleared the
                        // client or after the current activity went away. The activity is read
                        // fresh instead of reusing currAct.
                        if (mBillingClient == null || APP.getCurrActivity() == null) {
                            return;
                        }
                        launchBillingFlow(APP.getCurrActivity(), flowParams);


                        String event = "top_up_click";
                        if (BillingClient.SkuType.SUBS.equals(type)) {
                            event = "subscription_click";
                        }

                        SensorDataReporter.statistics.trackEventPairs(event,
                                "source", SensorDataReporter.getRechargeSource(),
                                "type", "GooglePay",
                                "amount", Util.parseDouble(amount),
                                "billing_id", skuId,
                                "is_normal_expose", true,
                                "error_code", "0");
                    });
                }
            };

            // Runs the request now if the client is ready, otherwise after the next successful
            // setup.
            executeServiceRequest(purchaseFlowRequest, "initiatePurchaseFlow");
        }
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    public void queryPurchases() {
        // Sends the INAPP and SUBS queries independently, so the listener can receive two
        // onQueryPurchasesFinished calls in either order, each tagged with its skuType. The SUBS
        // query is skipped when subscriptions are unsupported. A null client makes the request do
        // nothing.
        Runnable queryToExecute = () -> {
            // Start time shared by both callbacks, so each logged elapsed time counts from before
            // the INAPP query was sent.
            long time = System.currentTimeMillis();
            if (mBillingClient == null) {
                return;
            }

            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                    (billingResult, list) -> {
                        onQueryPurchasesFinished(billingResult, list, BillingClient.SkuType.INAPP);
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            LOG.E(TAG, "queryPurchasesAsync(SkuType.INAPP) got an error response code: " + billingResult.getResponseCode());
                        }
                        LOG.I(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                    });
            if (areSubscriptionsSupported()) {

                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                        (billingResult, list) -> {
                            onQueryPurchasesFinished(billingResult, list, BillingClient.SkuType.SUBS);
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                LOG.E(TAG, "queryPurchasesAsync(SkuType.SUBS) got an error response code: " + billingResult.getResponseCode());
                            }
                            LOG.I(TAG, "Querying subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                        });


            } else {
                LOG.I(TAG, "Skipped subscription purchases query since they are not supported");
            }
        };

        executeServiceRequest(queryToExecute, "queryPurchases");
    }

    /**
     * Asks the client synchronously whether SUBSCRIPTIONS is supported. A null client counts as
     * unsupported, and any non-OK code is logged and treated as unsupported.
     */
    public boolean areSubscriptionsSupported() {
        if (mBillingClient == null) {
            return false;
        }
        int responseCode = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            LOG.E(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(BillingResult billingResult, List<Purchase> purchases, String skuType) {
        // Have we been disposed of in the meantime? If so, then quit
        if (mBillingClient == null) {
            LOG.E(TAG, "Billing client was null  - quitting");
            return;
        }

        // The size is logged as null when the query returned no list.
        LOG.I(TAG, skuType.toUpperCase() + ", Query inventory was finished. size : " + (purchases != null ? purchases.size() : null));

        // The list is forwarded as received, without the signature check that onPurchasesUpdated
        // applies.
        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onQueryPurchasesFinished(purchases, billingResult.getResponseCode(), billingResult != null ? billingResult.getDebugMessage() : "", skuType);
        }


    }

    /**
     * Delayed reconnect posted by restartServiceConnectionDelay. One instance is reused, so
     * removeCallbacks can cancel a pending retry before a new one is posted. If the client became
     * ready in the meantime, it only resets the back-off. Otherwise it reconnects with the tag
     * reStart and the stored request.
     */
    public class ConnectRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private ConnectRunnable() {
        }

        @Override
        public void run() {
            if (!isServiceConnected()) {
                startServiceConnection(executeOnSuccess, "reStart");
            } else {
                restartDelayTime = 0;
            }

        }
    }

    /**
     * Posted two minutes after each startConnection. It records the connection state and, if the
     * client is still CONNECTING, calls startServiceConnection. Because more than 60 s have
     * passed, that call's age check then ends the stalled connection and starts a new one.
     */
    public class CheckConnectionStatusRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private CheckConnectionStatusRunnable() {
        }

        @Override
        public void run() {
            if (mBillingClient != null) {
                int status = mBillingClient.getConnectionState();
                HashMap<String, String> map = new HashMap<>();
                map.put("status ", "" + status);
                TechEventTracker.info(TechEventTracker.EventCategory.BILL.name(), "checkConnectStatus", map, "" + status);
                if (status == BillingClient.ConnectionState.CONNECTING) {
                    startServiceConnection(executeOnSuccess, "checkConnect");
                }
            }
        }

    }

    /**
     * Single instances, so the handler's removeCallbacks can drop an earlier posting of the same
     * runnable.
     */
    public final ConnectRunnable mConnectRunnable = new ConnectRunnable();
    public final CheckConnectionStatusRunnable mCheckConnectionStatusRunnable = new CheckConnectionStatusRunnable();

    /**
     * Each call replaces any pending retry, and its request, with the new one. The delay for
     * restartDelayTime n is 2^min(n,7) seconds. After the increment, 1 gives 2000 ms, 3 gives 8000
     * ms, and 7 or more gives 128000 ms.
     */
    private void restartServiceConnectionDelay(Runnable success) {
        restartDelayTime++;
        mConnectRunnable.executeOnSuccess = success;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        // Exponential back-off: 2^n seconds, capped at 2^7 seconds
        IreaderApplication.getInstance().getHandler().postDelayed(mConnectRunnable, (long) Math.pow(2, Math.min(restartDelayTime, 7)) * 1000);
    }


    /**
     * Start a call to Play Billing Service to set up a new connection
     */
    public void startServiceConnection(Runnable executeOnSuccess, String from) {
        // All checks and the startConnection call run inside connectLock within the posted
        // runnable, so competing attempts see each other's state changes in order.
        Runnable runnable = () -> {
            synchronized (connectLock) {
                if (mBillingClient != null) {
                    // A ready client needs no new connection; only an event is recorded.
                    if (mBillingClient.isReady()) {
                        PayModelFunKt.tracePayEvent("Client_isReady", new HashMap<>(), from);
                    } else {

                        // A connection started less than 60 s ago is left to finish and this call
                        // returns. An older one is treated as stalled and ended so a new attempt
                        // can begin. For example, a connection started 30 s ago returns here, and
                        // one started 90 s ago is ended and the attempt continues.
                        if (mBillingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING) {
                            if (System.currentTimeMillis() - lastStartConnectionTime > 60 * 1000) {
                                PayModelFunKt.tracePayEvent("StartConnectionTooLong", new HashMap<>(), from);
                                mBillingClient.endConnection();
                            } else {
                                PayModelFunKt.tracePayEvent("hasStartConnection", new HashMap<>(), from);
                                return;
                            }
                        }

                        // A DISCONNECTED client is ended, which moves it to CLOSED, unless this is
                        // the constructor's first attempt. The check below then replaces it.
                        if (!FROM_INIT.equals(from) && mBillingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                            mBillingClient.endConnection();
                        }

                        // A CLOSED client, including one just ended above, is replaced before
                        // connecting.
                        if (mBillingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
                            Map<String, String> map = new HashMap<>();
                            map.put("m", "startServiceConnection");
                            PayModelFunKt.tracePayEvent("reCreateBillingClient", map, from);
                            reCreateBillingClient();
                        }

                        Map<String, String> map = new HashMap<>();
                        onSetupInitEvent(map, from);

                        // Recreated when destroy has cleared it.
                        if (mBillingClientStateListener == null) {
                            mBillingClientStateListener = new ZyBillingClientStateListener();

                        }
                        // These fields are shared by all attempts, so this attempt overwrites the
                        // request and tag of any earlier one still waiting for setup.
                        mBillingClientStateListener.executeOnSuccess = executeOnSuccess;
                        mBillingClientStateListener.from = from;

                        // Recorded before startConnection, so the 60 s and 20 s age checks measure
                        // from this attempt.
                        lastStartConnectionTime = System.currentTimeMillis();
                        mBillingClient.startConnection(mBillingClientStateListener);
                        // Replaces any earlier status check, so only one is pending, two minutes
                        // after the latest attempt.
                        IreaderApplication.getInstance().getHandler().removeCallbacks(mCheckConnectionStatusRunnable);
                        IreaderApplication.getInstance().getHandler().postDelayed(mCheckConnectionStatusRunnable, 60 * 2 * 1000);
                    }
                } else {
                    // After destroy the client may be null; the attempt then only reports a
                    // failure event.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("m", "startServiceConnection");
                    map.put("info", "mBillingClient is null");
                    onSetupFailEvent(map, from);
                }
            }
        };
        APP.post(runnable);
    }

    /**
     * Restarts the connection when the service is unavailable and the last attempt is more than 20 seconds old
     */
    public void startServiceConnectionOnServiceUnavailable(String from) {
        // Age is compared in whole seconds by integer division. A last attempt 20999 ms ago gives
        // 20 and is skipped; 21000 ms gives 21 and reconnects. Ending the client first lets
        // startServiceConnection replace the closed client with a new one.
        APP.post(() -> {
            if ((System.currentTimeMillis() - lastStartConnectionTime) / 1000 > 20) {
                if (mBillingClient != null) {
                    mBillingClient.endConnection();
                }
                startServiceConnection(null, "ServiceUnavailable_" + from);
            }
        });
    }


    /**
     * Queries for in-app and subscriptions SKU details.
     */
    public void querySkuDetailsAsync(final String skuType,
                                     final List<String> skuList, SkuDetailsResponseListener listener) {

        // Waits for a ready client, then forwards the result to the caller's listener, if any,
        // before any tracing. A failed or empty result also records the Play Store version. With
        // no client, the request does nothing and the listener is never called.
        executeServiceRequest(() -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(skuType);
            if (mBillingClient != null) {
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {


                            @Override
                            public void onSkuDetailsResponse(@NonNull final BillingResult billingResult,
                                                             @Nullable List<SkuDetails> skuDetailsList) {
                                if (listener != null) {
                                    listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                                }

                                if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||  skuDetailsList == null ||  skuDetailsList.isEmpty()){
                                    traceGPVersion();
                                }
                            }
                        });
            }
        }, "querySkuDetailsAsync");


    }

    /**
     * Consumes the purchase and reports the result through
     * {@link BillingUpdatesListener#onConsumeFinished(String, int, String)}
     *
     * @param purchaseToken purchaseToken
     */
    public void consumeAsync(final String purchaseToken) {
        // A token that is already scheduled is only reported, it is still consumed again
        if (mTokensToBeConsumed == null) {
            // The set is created lazily on the first consume.
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LOG.I(TAG, "Token was already scheduled to be consumed - skipping...");
            BEvent.logPayFailedInfoByFba("pay_tk_al_csmd");
        }
        // The token stays in the set until a consume returns OK. A failed consume leaves it there,
        // so a retry of the same token is reported as already scheduled.
        mTokensToBeConsumed.add(purchaseToken);

        // outToken is the token the library returns with the result. The listener is told of every
        // result, OK or not.
        ConsumeResponseListener onConsumeListener = (billingResult, outToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                mTokensToBeConsumed.remove(outToken);
            }
            mBillingUpdatesListener.onConsumeFinished(outToken, billingResult.getResponseCode(), billingResult != null ? billingResult.getDebugMessage() : "");
        };

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        Runnable consumeRequest = () -> {
            if (mBillingClient != null) {
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }

        };
        executeServiceRequest(consumeRequest, "consumeAsync");
    }

    /**
     * @param purchaseToken purchaseToken
     * @param listener      onConsumeResponse
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        // Unlike the single-argument form, this does not track the token in mTokensToBeConsumed or
        // notify the BillingUpdatesListener; the result goes only to the given listener.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        Runnable consumeRequest = () -> {
            if (mBillingClient != null) {
                mBillingClient.consumeAsync(consumeParams, listener);
            }

        };
        executeServiceRequest(consumeRequest, "consumeAsync");

    }


    /**
     * Calls the client directly instead of through executeServiceRequest, so it neither waits for
     * nor starts a connection. With a null client, the listener is never called.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams purchaseParams, AcknowledgePurchaseResponseListener listener) {
        if (mBillingClient != null) {
            mBillingClient.acknowledgePurchase(purchaseParams, listener);
        }
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    private void handlePurchase(final Purchase purchase) {
        // A purchase with a bad signature is logged, reported as sign_error and left out of
        // mPurchases. The listener still sees it in the full list passed by onPurchasesUpdated.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            LOG.I(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            BEvent.logPayFailedInfoByFba("sign_error");
            //上报失败
            return;
        }
        LOG.I(TAG, "Got a verified purchase: " + purchase);
        mPurchases.add(purchase);
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * <p>
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // Checks signedData against mPublickKey with Security.verifyPurchase; an IOException
        // counts as an invalid signature.
        try {
            return Security.verifyPurchase(mPublickKey, signedData, signature);
        } catch (IOException e) {
            LOG.E(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    public boolean isServiceConnected() {
        // A null client, as after destroy, counts as not connected.
        return mBillingClient != null && mBillingClient.isReady();
    }


    /**
     * Clean resources
     */
    public void destroy() {
        // Cancels the pending reconnect and drops the state listener. The client is ended and set
        // to null only when it is ready at this moment.
        LOG.I(TAG, "Destroying the manager.");
        mBillingClientStateListener = null;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }


    public Context getContext() {
        return mContext;
    }


    /**
     * Launches on the activity's UI thread. mIsPurchasing becomes true only when the launch
     * returns OK, and the result code is traced either way. A null activity or null params, or a
     * client cleared before the UI thread runs, only reports initiatePurchaseFlow_fail.
     */
    private void launchBillingFlow(final Activity activity, final BillingFlowParams billingFlowParam) {

        if (activity == null || billingFlowParam == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("actIsNull", (activity == null) + "");
            map.put("billingIsNull", (billingFlowParam == null) + "");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map, null);
            return;
        }
        activity.runOnUiThread(() -> {
            if (mBillingClient != null) {
                BillingResult result = mBillingClient.launchBillingFlow(activity, billingFlowParam);
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsPurchasing = true;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("msg", result.getDebugMessage());
                map.put("code", result.getResponseCode() + "");
                PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_result", map, result.getResponseCode() + "");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("clientIsNull", "true");
                PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map, null);
            }
        });
    }

    /**
     * Records the installed Play Store app's versionName and versionCode as a PAY tech event. If
     * the package lookup throws, the event carries the exception class name instead.
     */
    final void traceGPVersion() {
        try {
            PackageManager manager = IreaderApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.android.vending", 0);
            if (info != null) {
                Map<String, String> map = new HashMap<>();
                map.put("v", info.versionName);
                map.put("vc", info.versionCode + "");
                TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "googlePlayVersion", map, info.versionCode + "");
            } else {
                TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "googlePlayVersion", new HashMap<>(), "null");
            }
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            if (e instanceof PackageManager.NameNotFoundException) {
                map.put("msg", "NameNotFoundException");
            } else {
                map.put("msg", Log.getStackTraceString(e));
            }
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "googlePlayVersion", new HashMap<>(), e.getClass().getName());
        }
    }


    /**
     * @param skuId           product id
     * @param amount          product amount
     */


    public void updateSubscribe(String skuId, String amount, String oldSubScribeSku) {
        if (StringUtils.isNullString(skuId) || mIsPurchasing) {
            return;
        }

        // This first query is sent directly on the client, without waiting for a connection; only
        // the later details query waits through executeServiceRequest.
        if (mBillingClient != null) {
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, list) -> {

                List<Purchase> oldPurchases = list;
                if (oldPurchases.isEmpty()) {
                    initiatePurchaseFlow(skuId, BillingClient.SkuType.SUBS, amount, oldSubScribeSku);
                } else {
                    mPurchases.clear();
                    // When several subscriptions are returned, only the first is replaced.
                    Purchase purchase = oldPurchases.get(0);
                    Runnable purchaseFlowRequest = () -> {
                        LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);
                        List<String> skuList = new ArrayList<>();
                        skuList.add(skuId);
                        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                .setSkusList(skuList)
                                .setType(BillingClient.SkuType.SUBS)
                                .build();

                        if (mBillingClient == null) {
                            return;
                        }
                        mBillingClient.querySkuDetailsAsync(params, (billingResult1, skuDetailsList) -> {
                            if (billingResult1.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                                // A failed details query is reported through onPurchasesUpdated
                                // with an empty list, as in initiatePurchaseFlow.
                                onPurchasesUpdated(billingResult1, new ArrayList<>());
                                return;
                            }

                            SkuDetails skuDetails = skuDetailsList.get(0);
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(purchase.getPurchaseToken()).setReplaceSkusProrationMode(4).build())
                                    .setSkuDetails(skuDetails)
                                    .build();

                            // The client or activity may have gone while the query ran; in that
                            // case nothing is launched.
                            if (mBillingClient == null || APP.getCurrActivity() == null) {
                                return;
                            }
                            mBillingClient.launchBillingFlow(APP.getCurrActivity(), flowParams);
                            mIsPurchasing = true;

                            SensorDataReporter.statistics.trackEventPairs("subscription_click",
                                    "source", SensorDataReporter.getRechargeSource(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(amount),
                                    "billing_ids", skuDetails.getSku(),
                                    "is_normal_expose", true,
                                    "error_code", "0");


                        });
                    };

                    executeServiceRequest(purchaseFlowRequest, "updateSubscribe");
                }
            });
        }
    }

    /**
     * The readiness check and the request both run inside a runnable given to APP.post. When the
     * client is not ready, the request is passed to startServiceConnection, which stores it to run
     * after an OK setup when it starts a new connection. The from argument tags the connection
     * events.
     */
    private void executeServiceRequest(Runnable runnable, String from) {
        Runnable runnable1 = () -> {
            if (isServiceConnected()) {
                runnable.run();
            } else {
                startServiceConnection(runnable, from);
            }
        };

        APP.post(runnable1);

    }

    /**
     * Returns null after destroy has ended a ready client.
     */
    public BillingClient getBillingClient() {
        return mBillingClient;
    }


}
