/*
 * Posts a finished in-app purchase (store order id, purchase token, product details) to the
 * backend, which either creates a one-time order or checks a subscription, then reports the result
 * with a progress dialog, toasts, an event-bus post, the listener and analytics. There are two
 * product flows (createPurchaseOrder, createFeeOrder) and two subscription flows
 * (checkSubscribeOrder, checkPurchaseSubscription). Each one clears requesting when its response
 * comes back. On a network error, or on a code outside a small terminal set, a flow hands off to
 * schedulePayRetry or scheduleSubsRetry, which calls the flow again after RETRY_DELAY_MS. Those
 * schedulers share the payRetryCount or subsRetryCount field with the matching exhaustion check.
 * Success and terminal codes remove the token from the failed-payment JSON kept in preferences.
 */
package app.fee;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.util.HashMap;
import java.util.Map;

import api.NewUserRechargeManager;
import app.analytics2.SensorDataReporter;
import app.core.SmsSender;
import app.eventbus.SetWrapper;
import app.statistic.TechEventTracker;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * 支付处理基类
 * 封装支付（google）和订阅（google）通用回调处理逻辑
 */
public abstract class AbstractRechargeHandler {
    //充值状态
    public static final int STATE_NEW = 1;              // new order
    public static final int STATE_PENDING = 2;          // pending

    /**
     * Preference key, read through SPHelper, for a JSON object whose keys are purchase tokens.
     * removeLocalPayCache deletes a token's entry once the backend gives a final answer.
     */
    public static final String FAILED_PAY_INFO_KEY = "sKeyFailedPayInfo";
    /**
     * 多次重试
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Delay in milliseconds that APP.postDelayed waits before each retry of a failed request.
     */
    public static final long RETRY_DELAY_MS = 2000L;
    /**
     * Counts the attempt in progress, starting at 1; the count is exhausted once it passes
     * MAX_RETRY_COUNT. Trace: attempts 1, 2 and 3 each fail while the count is not above 3, so the
     * scheduler raises it to 2, 3 and then 4 and retries. Attempt 4 fails with 4 > 3, so
     * CONSUM_FAIL is reported and nothing more is scheduled. That makes four attempts in total.
     * Only the schedulers increment it, so it stops at 4 and fits in a byte.
     */
    public byte payRetryCount = 1;
    /**
     * Separate counter used by createFeeOrder and checkSubscribeOrder through scheduleSubsRetry.
     * The product path createFeeOrder therefore spends this counter and not payRetryCount.
     */
    public byte subsRetryCount = 1;
    /**
     * Called only on the SUCCESS branch of handlePayResult, with orderId as the body argument.
     */
    public OnPayResultListener resultListener;
    /**
     * Set from the response body's order_id by the two order-creation flows. The subscription
     * flows do not assign it; they pass whatever value it holds to onVipSuccess.
     */
    public String orderId;
    public int orderState;
    /**
     * Volatile so isRequesting sees updates made by response callbacks. In this class it is only
     * ever set to false: on the early-return validation paths and as the first step of every
     * response callback.
     */
    public volatile boolean requesting;

    /**
     * handlePayResult treats SUCCESS as the success path; every other value takes the failure
     * path.
     */
    public enum PayResult {
        SUCCESS,    // 支付订单创建成功
        PAY_FAIL,   // 支付失败
        CONSUM_FAIL // 支付订单被消耗的失败回调
    }

    public void onPayPrepare() {
    }
    /**
    *$<功能，重置订阅>
    **/
    public void resetSubsRetry(){
        // Reset to 1, not 0, because the counter counts the current attempt; called after a
        // success so the next purchase gets a full set of retries.
        subsRetryCount = 1;
    }
    /**
     *$<功能，重置充值>
     **/
    public void resetPayRetry(){
        payRetryCount = 1;
    }
    /**
     * True from the fourth attempt on, since the counter starts at 1 and the limit is 3.
     */
    public boolean isSubsRetryExhausted(){
        return subsRetryCount > MAX_RETRY_COUNT;
    }

    public boolean isPayRetryExhausted(){
        return payRetryCount > MAX_RETRY_COUNT;
    }

    /**
     * 支付结果回调接口
     */
    public interface OnPayResultListener {
        /**
         * In the shown calls, body is the orderId field.
         */
        void onPayResult(PayResult payResult, String body);
    }

    public void setResultListener(OnPayResultListener payResultListener) {
        this.resultListener = payResultListener;
    }

    public void onRechargeStart() {
    }

    /**
     * 获取支付地址
     *
     * @return 地址
     */
    public String getNotifyUrl() {
        // Endpoint that both createPurchaseOrder and createFeeOrder post to. It is public and
        // non-final, so a subclass can point those flows elsewhere.
        return "https://api.books.example/account/charge/googleplay/notify";
    }


    /**
     * Sent as recharge_type and used as a label in the analytics events. The subscription flows
     * skip onVipSuccess when this returns 75.
     */
    public int getRechargeType() {
        return 36;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /*************************** 支付校验 consum 回调 ********************************/
    /**
     * 创建充值订单，code 为 0 时说明充值成功
     */
    public void createPurchaseOrder(ParamOnPurchase paramPurchase, String purchaseToken, String googleOrder, boolean showProgress, boolean showError, String pageName) {
        // 检查商品有效性
        if (paramPurchase == null || !paramPurchase.isValid() || TextUtils.isEmpty(purchaseToken)) {
            // An invalid purchase or an empty token ends the flow quietly: it only clears
            // requesting and hides the dialog, with no listener call, event post or trace.
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        // Trace payload for this attempt. The response callback captures it and adds msg,
        // inner_order or c before tracing the outcome, so each attempt, retries included, gets a
        // fresh map.
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", paramPurchase.getSkuId());
        map.put("outer_order", googleOrder);
        map.put("token", purchaseToken);
        map.put("inner_item_id", paramPurchase.getGearId());
        // The start of the attempt is traced before the dialog appears and before the request goes
        // out.
        PayModelFunKt.tracePayEvent("INAPPS_create_order", map, pageName);
        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing),false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("fee_id", paramPurchase.getSkuId());
        params.put("token", purchaseToken);
        params.put("fee", paramPurchase.getAmount());
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", getRechargeType() + "");
        params.put("promo_code",paramPurchase.getRedeemCode());
        params.put("client_id", DeviceInfor.getAdvertisingId());
        String rechargeSource = SensorDataReporter.getRechargeSource();
        // order_from uses the purchase's own source when it has one, and otherwise the reporter's
        // current recharge source.
        if(!TextUtils.isEmpty(paramPurchase.getSource())){
            params.put("order_from",paramPurchase.getSource());
        }else{
            params.put("order_from",rechargeSource);
        }
        if(!TextUtils.isEmpty(paramPurchase.getActId())){
            params.put("act_id",paramPurchase.getActId());
        }
        if(!TextUtils.isEmpty(paramPurchase.getActType())&&TextUtils.isEmpty(paramPurchase.getGearId())){
            params.put("act_type",paramPurchase.getActType()+"_"+paramPurchase.getGearId());
        }else {
            params.put("act_type",paramPurchase.getActType());
        }
        // The flag and the id are both sent; a voucher id of 0 gives use_voucher "0" and
        // voucher_id "0".
        params.put("use_voucher",paramPurchase.getUseVoucherId()>0?"1":"0");
        params.put("voucher_id", String.valueOf(paramPurchase.getUseVoucherId()));
        // activityPage becomes "operationAct" when the source is that value, and otherwise the
        // purchase's recharge page. recharge_page is sent only as a fallback from this value, when
        // getRecharge_page is empty.
        String activityPage =  "operationAct".equals(paramPurchase.getSource())?"operationAct":paramPurchase.getRechargePage();
        if(!TextUtils.isEmpty(paramPurchase.getRecharge_page())){
            params.put("recharge_page",paramPurchase.getRecharge_page());
        }else{
            params.put("recharge_page",activityPage);
        }
        // The key decision uses the computed activityPage, not the recharge_page value actually
        // sent. For "operationAct" the act id is the key; otherwise getRecharge_page_key wins over
        // getRechargePageKey.
        if("operationAct".equals(activityPage)){
            params.put("recharge_page_key",paramPurchase.getActId());
        }else{
            if(!TextUtils.isEmpty(paramPurchase.getRecharge_page_key())){
                params.put("recharge_page_key",paramPurchase.getRecharge_page_key());
            }else {
                params.put("recharge_page_key",paramPurchase.getRechargePageKey());
            }
        }
        if(!TextUtils.isEmpty(paramPurchase.getGearId())){
            params.put("client_item_id",paramPurchase.getGearId());
        }
        if(!TextUtils.isEmpty(paramPurchase.getSub_source())){
            params.put("sub_source",paramPurchase.getSub_source());
        }else if(!TextUtils.isEmpty(paramPurchase.getSub_source())){
            params.put("sub_source",paramPurchase.getSub_source());
        }else {
            // With no sub_source on the purchase, the act id is used when
            // StringUtils.isNotNullLiteral accepts it, and otherwise the reporter's current
            // source.
            params.put("sub_source",StringUtils.isNotNullLiteral(paramPurchase.getActId())?paramPurchase.getActId():SensorDataReporter.getCurrentSource());
        }
        params.put("use_built_in_voucher",paramPurchase.getBuiltInVoucherID()>0?"1":"0");
        params.put("built_in_voucher_id", String.valueOf(paramPurchase.getBuiltInVoucherID()));
        // af_id is the AppsFlyer device id; gaid repeats the advertising id already sent as
        // client_id.
        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        params.put("gaid", DeviceInfor.getAdvertisingId());
        params.put("third_order_id", googleOrder);
        // In the callback, status 0 is treated as a network failure and status 5 as a received
        // response. Any other status only clears requesting.
        RequestUtil.onPostData(getNotifyUrl(), params, (request, status, data) -> {
            // Cleared before any branching, so a retry posted from this callback or a new purchase
            // finds the flag free.
            requesting = false;
            if (status == 0) {
                String msg = "net error: " + (data == null ? "" : data.toString());
                map.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", map, pageName);
                // A final failure is reported only when retries are used up or the caller passed
                // showError false. Otherwise the failure stays silent and schedulePayRetry tries
                // again. With showError false the failure is reported and nothing is retried.
                if (isPayRetryExhausted()||!showError) {
                    notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, paramPurchase.isRenew(), paramPurchase.getSkuId(), paramPurchase.getSendVoucherPrice(), null);
                }
                // FBA 支付失败信息
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if(showError){
                    schedulePayRetry(paramPurchase, purchaseToken, googleOrder, msg);
                }
            } else if (status == 5) {
                boolean success = false;
                int code = -1;
                try {
                    // If data is not a String or not valid JSON, this throws. The catch swallows
                    // it, so code stays -1, success stays false, and the finally block takes the
                    // retry branch.
                    JSONObject responObject = new JSONObject((String) data);
                    code = responObject.optInt("code");
                    JSONObject bodyObj = responObject.optJSONObject("body");
                    // Success needs code 0, a body object and an order_id that isNotNullLiteral
                    // accepts. A code-0 reply without an order id is traced with c=0 and retried
                    // like an unknown code.
                    if (code == 0 && bodyObj != null) {
                        orderId = bodyObj.optString("order_id");
                        bodyObj.optString("amount");
                        success =StringUtils.isNotNullLiteral(orderId);
                        map.put("inner_order", orderId);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", map, pageName);
                    }
                } catch (Exception e) {
                    // 解析失败时按返回码处理
                } finally {
                    // The finally block runs whether parsing threw or not, so every status-5
                    // response ends in exactly one of three ways: success, terminal failure or
                    // retry.
                    if (success) {
                        resetPayRetry();
                        notifyPayResult(PayResult.SUCCESS, purchaseToken, paramPurchase.isRenew(), paramPurchase.getSkuId(), paramPurchase.getSendVoucherPrice(), null);
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", paramPurchase.getSkuId(), String.valueOf(getRechargeType()));
                        // A confirmed order no longer needs the locally saved copy of its token.
                        removeLocalPayCache(purchaseToken, code);
                    } else {
                        map.put("c", code + "");
                        // Code 400007 is traced under the success event name, even though it takes
                        // the non-success branch below.
                        if (code == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", map, pageName);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", map, pageName);
                        }
                        // These four codes are final: no retry is scheduled and the token is
                        // dropped from the local cache. 400007 only hides the dialog; the others
                        // report CONSUM_FAIL.
                        if (code == 8 || code == 2 || code == 400007 || code == 3) {
                            if (code == 400007) {
                                hideProgressOnly(purchaseToken, paramPurchase.isRenew());
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, paramPurchase.isRenew(), paramPurchase.getSkuId(), paramPurchase.getSendVoucherPrice(), null);
                                // FBA 支付失败信息
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeLocalPayCache(purchaseToken, code);
                        } else {
                            // Any other code, including -1 from a parse failure, is handled like a
                            // network failure: report if exhausted or non-interactive, and retry
                            // if showError.
                            if (isPayRetryExhausted()||!showError) {
                                notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, paramPurchase.isRenew(), paramPurchase.getSkuId(), paramPurchase.getSendVoucherPrice(), null);
                            }
                            // FBA 支付失败信息
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if(showError) {
                                schedulePayRetry(paramPurchase, purchaseToken, googleOrder, code + "");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     *$<功能，延期>
     **/
    private void schedulePayRetry(ParamOnPurchase paramPurchase, String purchaseToken, String googleOrder, String reason) {
        // The hook runs on every failure routed here, even when retries are exhausted. The failure
        // reason is passed as its pageName argument.
        onBeforeCreateOrder(paramPurchase, purchaseToken, googleOrder, reason);
        // When exhausted, the caller has already reported CONSUM_FAIL, because it checks
        // exhaustion before calling this method; so simply stopping here ends the flow.
        if (isPayRetryExhausted()) {
            return;
        }
        // The counter is raised before posting, and the lambda reads the field when it runs. The
        // retry's page name is therefore, for example, "saveFailedPayInfoAndTryAgain_2".
        payRetryCount++;
        APP.postDelayed(() -> {
            // Renewing purchases go back to checkPurchaseSubscription, so that subscription flow
            // shares payRetryCount with createPurchaseOrder.
            if (paramPurchase.isRenew()) {
                // Retries always pass showProgress and showError as true, so the dialog reappears
                // and the chain keeps going until the counter is exhausted.
                checkPurchaseSubscription(paramPurchase, purchaseToken,googleOrder, true, true, "saveFailedPayInfoAndTryAgain_" + payRetryCount);
            } else {
                createPurchaseOrder(paramPurchase, purchaseToken, googleOrder, true, true, "saveFailedPayInfoAndTryAgain_" + payRetryCount);
            }
        }, RETRY_DELAY_MS);
    }

    /**
     * 创建订单 consum 回调，code 为 0 时说明充值成功
     *
     * @param googleOrder google给的订单id
     */
    public void createFeeOrder(String skuId, final String purchaseToken, String googleOrder, boolean showProgress, boolean showError, String pageName) {
        // Same flow as createPurchaseOrder, but for callers that have only the store sku and
        // token; the backend parameters are fixed defaults, not purchase details.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(purchaseToken)) {
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", skuId);
        map.put("outer_order", googleOrder);
        map.put("token", purchaseToken);
        PayModelFunKt.tracePayEvent("INAPPS_create_order", map, pageName);
        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing),false);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("fee_id", skuId);
        params.put("token", purchaseToken);
        // With no purchase object, fee is fixed at "1" and the built-in voucher flag at "0"; no
        // voucher or activity fields are sent.
        params.put("fee", "1");
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", getRechargeType() + "");
        params.put("client_id", DeviceInfor.getAdvertisingId());
        params.put("order_from", SensorDataReporter.getRechargeSource());
        params.put("sub_source", SensorDataReporter.getCurrentSource());
        params.put("use_built_in_voucher", "0");
        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        params.put("gaid", DeviceInfor.getAdvertisingId());
        params.put("third_order_id", googleOrder);
        RequestUtil.onPostData(getNotifyUrl(), params, (request, status, data) -> {
            requesting = false;
            if (status == 0) {
                String msg = "net error: " + (data != null ? data.toString() : "");
                map.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", map, pageName);
                // This flow checks and advances subsRetryCount, not payRetryCount.
                if (isSubsRetryExhausted()||!showError) {
                    notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, false, skuId, 0, null);
                }
                // FBA 支付失败信息
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if(showError) {
                    scheduleSubsRetry(false, skuId, purchaseToken, googleOrder, msg);
                }
            } else if (status == 5) {
                boolean success = false;
                int code = -1;
                try {
                    JSONObject responObject = new JSONObject((String) data);
                    code = responObject.optInt("code");
                    JSONObject bodyObj = responObject.optJSONObject("body");
                    if (code == 0 && bodyObj != null) {
                        orderId = bodyObj.optString("order_id");
                        bodyObj.optString("amount");
                        success = StringUtils.isNotNullLiteral(orderId);
                        map.put("inner_order", orderId);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", map, pageName);
                    }
                } catch (Exception e) {
                    // 解析失败时按返回码处理
                } finally {
                    if (success) {
                        resetSubsRetry();
                        // With price 0, handlePayResult shows the vip_buy_succ toast rather than
                        // the top-up tip.
                        notifyPayResult(PayResult.SUCCESS, purchaseToken, false, skuId, 0, null);
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId, String.valueOf(getRechargeType()));
                        removeLocalPayCache(purchaseToken, code);
                    } else {
                        map.put("c", code + "");
                        if (code == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", map, pageName);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", map, pageName);
                        }
                        if (code == 8 || code == 2 || code == 400007 || code == 3) {
                            if (code == 400007) {
                                hideProgressOnly(purchaseToken, false);
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, false, skuId, 0, null);
                                // FBA 支付失败信息
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeLocalPayCache(purchaseToken, code);
                        } else {

                            if (isSubsRetryExhausted()||!showError) {
                                notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, false, skuId, 0, null);
                            }

                            // FBA 支付失败信息
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if(showError) {
                                scheduleSubsRetry(false, skuId, purchaseToken, googleOrder, code + "");
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * 订阅订单校验（只有商品id和token）
     */
    public void checkSubscribeOrder(String skuId, String purchaseToken, String googleOrder, boolean showProgress, boolean showError, String pageAction) {
        // An empty token is also logged under the sku_null label.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(purchaseToken)) {
            BEvent.logPayFailedInfoByFba("sku_null");
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing),false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", skuId);
        map.put("outer_order", googleOrder);
        map.put("token", purchaseToken);
        PayModelFunKt.traceSubsEvent("SUBS_check_order", map, pageAction);
        Map<String, String> params = new HashMap<>();
        params.put("purchase_token", purchaseToken);
        // product_id is sent empty because this variant knows only the store sku, which goes in
        // external_product_id.
        params.put("product_id", "");
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", skuId);
        params.put("gaid", DeviceInfor.getAdvertisingId());
        params.put("third_order_id", googleOrder);
        RequestUtil.onPostData("https://api.books.example/account/charge/google/vip_subscribe", params, (request, status, result) -> {
            requesting = false;
            if (status == 0) {
                // Network failure is reported before the retry is scheduled, and msg is added to
                // the trace map only after scheduling.
                if (isSubsRetryExhausted()||!showError) {
                    notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, true, skuId, 0, null);
                }
                // FBA 支付失败信息
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (result == null ? "" : result.toString());
                if(showError) {
                    scheduleSubsRetry(true, skuId, purchaseToken, googleOrder, msg);
                }
                map.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
            } else if (status == 5) {
                int code = -1;
                boolean success = false;
                String body = null;
                String price = "";
                try {
                    String response = (String) result;
                    LOG.E("recharge", " result " + response);
                    JSONObject responObject = new JSONObject(response);
                    code = responObject.optInt("code");
                    // Unlike the order flows, code 0 alone means success; the body is optional.
                    // Without a body, infoJson stays null and price stays "".
                    if (code == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", map, pageAction);
                        success = true;
                        JSONObject bodyObj = responObject.optJSONObject("body");
                        if (bodyObj != null) {
                            // The body gets an infoType marker and is sent on as infoJson for the
                            // success event.
                            bodyObj.put("infoType", "vipSuccessTip");
                            body = bodyObj.toString();
                            // optDouble yields NaN when price is missing, giving "NaN"; a body
                            // {"price":4.99} gives "4.99".
                            price = bodyObj.optDouble("price") + "";
                        }
                    }
                } catch (Exception e) {
                    map.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
                } finally {
                    if (success) {
                        resetSubsRetry();
                        notifyPayResult(PayResult.SUCCESS, purchaseToken, true, skuId, 0, body);
                        // onVipSuccess is skipped when getRechargeType returns 75. It receives the
                        // orderId field, which this flow does not assign, and the fixed currency
                        // "US".
                        if(getRechargeType()!=75){
                            onVipSuccess(orderId, price, "US", skuId,true);
                        }
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId, String.valueOf(getRechargeType()));
                        removeLocalPayCache(purchaseToken, code);
                    } else {
                        map.put("c", code + "");
                        // Codes 400007 and -2062 are traced under the success event name, though
                        // through the error-trace call.
                        if (code != 400007 && code != -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", map, pageAction);
                        }
                        // The terminal set here also includes -2062. 400007 and -2062 only hide
                        // the dialog; the other codes report failure. All of them drop the cached
                        // token.
                        if (code == 8 || code == 2 || code == 400007 || code == 3 || code == -2062) {
                            if (code != 400007 && code != -2062) {
                                // Passing showProgress as showTip means a check that ran without a
                                // dialog also fails without a toast. notifyPayResult would always
                                // show the toast.
                                handlePayResult(PayResult.CONSUM_FAIL, purchaseToken, true, skuId, 0, null, showProgress);
                                // FBA 支付失败信息
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            } else {
                                hideProgressOnly(purchaseToken, true);
                            }
                            removeLocalPayCache(purchaseToken, code);
                        } else {
                            if (isSubsRetryExhausted()||!showError) {
                                handlePayResult(PayResult.CONSUM_FAIL, purchaseToken, true, skuId, 0, null, showProgress);
                            }
                            // FBA 支付失败信息
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if(showError) {
                                scheduleSubsRetry(true, skuId, purchaseToken, googleOrder, code + "");
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     *$<功能，订阅谷歌返回值处理>
     **/
    public void checkPurchaseSubscription(ParamOnPurchase paramPurchase, String purchaseToken, String googleOrder, boolean showProgress, boolean showError, String pageAction) {
        if (paramPurchase == null || !paramPurchase.isValid()) {
            BEvent.logPayFailedInfoByFba("sku_null");
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing),false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", paramPurchase.getSkuId());
        map.put("outer_order", googleOrder);
        map.put("token", purchaseToken);
        map.put("inner_item_id", paramPurchase.getProductId());
        PayModelFunKt.traceSubsEvent("SUBS_check_order", map, pageAction);
        Map<String, String> params = new HashMap<>();
        params.put("purchase_token", purchaseToken);
        // Unlike checkSubscribeOrder, this variant sends the internal product id and the scene
        // fields taken from the purchase object.
        params.put("product_id", paramPurchase.getProductId());//订阅的谷歌商品id
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", paramPurchase.getSkuId());//服务端商品id
        params.put("subscribe_scene", paramPurchase.getSubscribeScene());//订阅场景
        params.put("scene_key", paramPurchase.getBookId()); //订阅场景key
        params.put("gaid", DeviceInfor.getAdvertisingId());
        params.put("third_order_id", googleOrder);
        RequestUtil.onPostData("https://api.books.example/account/charge/google/vip_subscribe", params, (request, status, result) -> {
            requesting = false;
            if (status == 0) {
                // Retries here use payRetryCount and schedulePayRetry. That scheduler returns to
                // this method only when paramPurchase.isRenew() is true; otherwise it calls
                // createPurchaseOrder.
                if (isPayRetryExhausted()||!showError) {
                    notifyPayResult(PayResult.CONSUM_FAIL, purchaseToken, true, paramPurchase.getSkuId(), 0, null);
                }
                // FBA 支付失败信息
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (result != null ? result.toString() : "");
                if(showError) {
                    schedulePayRetry(paramPurchase, purchaseToken, googleOrder, msg);
                }
                map.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
            } else if (status == 5) {
                int code = -1;
                boolean success = false;
                String body = null;
                String price = "";
                try {
                    String response = (String) result;
                    LOG.E("recharge", " result " + response);
                    JSONObject responObject = new JSONObject(response);
                    code = responObject.optInt("code");
                    if (code == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", map, pageAction);
                        success = true;
                        JSONObject bodyObj = responObject.optJSONObject("body");
                        if (bodyObj != null) {
                            bodyObj.put("infoType", "vipSuccessTip");
                            body = bodyObj.toString();
                            price = bodyObj.optDouble("price") + "";
                        }
                    }
                } catch (Exception e) {
                    map.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
                } finally {
                    if (success) {
                        resetPayRetry();
                        notifyPayResult(PayResult.SUCCESS, purchaseToken, true, paramPurchase.getSkuId(), 0, body);
                        if(getRechargeType()!=75){
                            onVipSuccess(orderId, price, "US", paramPurchase.getSkuId(),true);
                        }
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", paramPurchase.getSkuId(), String.valueOf(getRechargeType()));
                        removeLocalPayCache(purchaseToken, code);
                    } else {
                        map.put("c", code + "");
                        // Same code mapping as checkSubscribeOrder: 400007 and -2062 are traced as
                        // success and end quietly, while 8, 2 and 3 end with a failure report.
                        if (code == 400007 || code == -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", map, pageAction);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, pageAction);
                        }
                        if (code == 8 || code == 2 || code == 400007 || code == 3 || code == -2062) {
                            if (code == 400007 || code == -2062) {
                                hideProgressOnly(purchaseToken, true);
                            } else {
                                handlePayResult(PayResult.CONSUM_FAIL, purchaseToken, true, paramPurchase.getSkuId(), 0, null, showProgress);
                                // FBA 支付失败信息
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeLocalPayCache(purchaseToken, code);
                        } else {
                            if (isPayRetryExhausted()||!showError) {
                                handlePayResult(PayResult.CONSUM_FAIL, purchaseToken, true, paramPurchase.getSkuId(), 0, null, showProgress);
                            }
                            // FBA 支付失败信息
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if(showError) {
                                schedulePayRetry(paramPurchase, purchaseToken, googleOrder, code + "");
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     *$<功能，接口延期>
     **/
    private void scheduleSubsRetry(boolean isProduct, String skuId, String purchaseToken, String googleOrder,String reason) {
        // The save hook runs before the exhaustion check on every failure routed here. isProduct
        // true retries checkSubscribeOrder; false retries createFeeOrder.
        onSaveFailedPayInfo(isProduct, skuId, purchaseToken, googleOrder,reason);
        if (isSubsRetryExhausted()) {
            return;
        }
        // Raised before posting, so the retry's page name carries the new count, as in
        // schedulePayRetry.
        subsRetryCount++;
        APP.postDelayed(() -> {
            if (isProduct) {
                checkSubscribeOrder(skuId, purchaseToken, googleOrder, true, true, "saveFailedPayInfoAndTryAgain_" + subsRetryCount);
            } else {
                createFeeOrder(skuId, purchaseToken, googleOrder, true, true, "saveFailedPayInfoAndTryAgain_" + subsRetryCount);
            }
        }, RETRY_DELAY_MS);
    }
    /**
     * 接口保存失败对象
     */
    public void onSaveFailedPayInfo(boolean isProduct, String skuId, String purchaseToken, String googleOrder,String reason){

    }
    /**
     * 谷歌返回订阅
     */
    public void onVipSuccess(String orderId,String price,String currency,String skuId,boolean isAutoRenew) {

    };
    /**
     * 商品订单失败、准备重试时回调
     */
    public void onBeforeCreateOrder(ParamOnPurchase paramPurchase, String purchaseToken, String googleOrder,String pageName) {

    };
    /**
     * 移除本地缓存
     *
     * @param purchaseToken token
     */
    private void removeLocalPayCache(final String purchaseToken, int errorCode) {
        // Returns without tracing when StringUtils.isNullString rejects the token.
        if (StringUtils.isNullString(purchaseToken)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("t", purchaseToken);
        // An empty default skips parsing entirely, so nothing is removed and the trace goes out
        // without a msg.
        String failedPayInfo = SPHelper.getInstance().getString(FAILED_PAY_INFO_KEY, "");
        try {
            if (StringUtils.isNotNullLiteral(failedPayInfo)) {
                JSONObject rootObject = new JSONObject(failedPayInfo);
                // JSONObject.remove returns null when the token is absent. Preferences are
                // rewritten only when an entry actually existed, and its saved value is traced.
                Object orderObj = rootObject.remove(purchaseToken);
                if (orderObj != null) {
                    SPHelper.getInstance().setString(FAILED_PAY_INFO_KEY, rootObject.toString());
                    map.put("msg", orderObj.toString());
                }
            }
        } catch (Exception e) {
            // A corrupt stored value does not throw from here; its stack trace is recorded in the
            // trace instead.
            map.put("msg", Log.getStackTraceString(e));
        }
        // Sent every time the token passes the first check, labelled with the caller's code, for
        // example 0 after a success.
        TechEventTracker.info(TechEventTracker.EventCategory.PAY.name(), "remove_local_cache", map, errorCode + "");
    }

    public boolean isPaySuccessResponse(JSONObject responObject) {
        return false;
    }

    /**
     * 支付成功 失败都走这里
     *
     * @param purchaseToken 购买使用的token
     * @param skuId         商品ID
     * @param renew         是否是自动续费订阅
     * @param price         商品价格
     * @param infoJson      支付成功提示框之类的信息
     */
    public void notifyPayResult(PayResult resultCode, String purchaseToken, boolean renew, String skuId, float price, String infoJson) {
        // Always shows the failure toast, unlike direct handlePayResult calls that pass their own
        // showTip.
        handlePayResult(resultCode,purchaseToken,renew,skuId,price,infoJson,true);
    }

   /**
    * Ends a flow for the codes handled here as already settled: no result event, toast or listener
    * call. Subclasses can override it to react.
    */
   public void hideProgressOnly(String purchaseToken, boolean renew) {
       APP.hideProgressDialog();
    }

    /** Shows the progress dialog with msg while the channel's payment starts. */
    public void showProgress(String msg) {
        APP.showProgressDialog(msg);
    }

    public void handlePayResult(PayResult resultCode, String purchaseToken, boolean renew, String skuId, float price, String infoJson,boolean showTip) {
        // The dialog is hidden first on both branches, so every reported outcome removes it.
        APP.hideProgressDialog();
        if (resultCode == PayResult.SUCCESS) {
            // EventPayResult status 0 marks success and 2 marks failure; both carry
            // getRechargeType and are posted through SetWrapper.
            EventPayResult c = new EventPayResult(0, getRechargeType());
            c.setInfoJson(infoJson);
            SetWrapper.post(c);
            // A price of zero or less gives the vip_buy_succ toast, and a positive one the top-up
            // tip. For example, a send-voucher price of 1.5 from createPurchaseOrder shows the
            // tip, while the subscription flows pass 0. Success toasts are skipped while the app
            // is in the background.
            if (price <= 0) {
                if (!APP.isInBackground()) {
                    APP.showToast(R.string.vip_buy_succ);
                }
            } else {
                if (!APP.isInBackground()) {
                    APP.showToast(R.string.top_up_tip_after_recharge);
                }
            }
            // NewUserRechargeManager is told about every success, whichever flow reported it.
            NewUserRechargeManager.Companion.onRechargeSuccess();
            if (resultListener != null) {
                // The listener gets orderId, not infoJson, as its body argument.
                resultListener.onPayResult(resultCode, orderId);
            }
        } else {
            EventPayResult c = new EventPayResult(2, getRechargeType());
            SetWrapper.post(c);
            // Unlike the success toasts, the failure toast does not check whether the app is in
            // the background.
            if (showTip) {
                APP.showToast(R.string.vip_buy_fail);
            }
            BEvent.firebaseEvent("recharge_click", "topupfailed", skuId, String.valueOf(getRechargeType()));
        }
    }
    /**
     *$<功能，错误弹出>
     **/
    public void showOrderError(String msg){
        // When the dialog's callback runs, it resets SmsSender, then sends message 606 and empty
        // message 603 through APP, in that order.
        APP.showDialog(msg, result -> {
            SmsSender.reset();
            APP.sendMessage(606);
            APP.sendEmptyMessage(603);
        }, null);
    }
}
