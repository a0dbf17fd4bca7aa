/*
 * Runs the VIP purchase flow over HTTP and reports every outcome through the VipChargeCallback
 * given to the constructor. requestVipCharge loads page data into vipPageData, which getProduct
 * then indexes by position. requestChargeInfo fetches the charge order for a fee id and passes on
 * its body with PayLoad rebuilt. pollOrderStatus and checkOrderStatus call each other to query an
 * order again every retryDelayMs, until it settles or the attempts run out. Each request listener
 * acts only on event types 5 and 0.
 */
package app.vip;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import backup.GooglePayManager;

import org.json.JSONObject;

import executor.TaskExecutor;

public class VipChargeController {

    /**
     * Latest page from parseVipPageData, read by getProduct. It is null until the first successful
     * response, and null again after a body that fails to parse.
     */
    public VipPageData vipPageData;
    /**
     * 最大轮询次数
     */
    public static final int maxRetries = 3;
    /**
     * 订单状态查询间隔时间
     */
    public static final long retryDelayMs = 3000;
    /**
     * No method checks this for null, so every request needs a callback from the constructor.
     */
    public VipChargeCallback callback;


    public VipChargeController(VipChargeCallback callback) {
        this.callback = callback;
    }

    public void requestVipCharge(final boolean loading) {
        callback.setLoading(loading);
        RequestUtil.onGetData(false, "https://api.books.example/account/charge/vip", new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int eventType, Object resourceOrResID) {
                // Only event types 5 and 0 are handled, and type 5 carries the response text as a
                // String. Any other type leaves the callback untouched.
                switch (eventType) {
                    case 5:
                        parseVipPageData((String) resourceOrResID, loading);
                        break;
                    case 0:
                        // onVipLoaded runs on this failure path too, so the loading flag reaches
                        // the callback whether or not the request succeeds.
                        callback.onVipLoaded(loading);
                        callback.showLoadError();
                        break;
                }
            }
        });
    }

    /**
     * vipPageData is replaced before the callbacks run, so getProduct already sees the new list. A
     * missing or malformed body makes parsePageData return null, and that null is stored and
     * passed on. Invalid top-level JSON keeps the old value and only reports showLoadError.
     */
    private void parseVipPageData(String result, boolean loading) {
        try {
            JSONObject item = new JSONObject(result);
            LOG.I("vipPageData", "response code=" + item.optInt("code"));
            vipPageData = VipPageData.parsePageData(item.optJSONObject("body"));
            callback.onVipLoaded(loading);
            callback.onVipPageLoaded(vipPageData);
        } catch (Exception e) {
            callback.showLoadError();
        }
    }

    public void requestChargeInfo(final boolean loading, String productId) {
        // productId is appended as given, and recharge_type is fixed at 36.
        String url = "https://api.books.example/account/charge/info/android?recharge_type=36&fee_id=" + productId;
        callback.showLoading();
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int eventType, Object resourceOrResID) {
                switch (eventType) {
                    case 5:
                        // hideLoading comes before parsing, so it still runs when
                        // handleChargePayload goes on to report onRequestFailed.
                        callback.hideLoading();
                        handleChargePayload(loading, (String) resourceOrResID);
                        break;
                    case 0:
                        callback.onRequestFailed();
                        break;
                }
            }
        });
    }

    /**
     * Passes the body on with PayLoad rebuilt as a JSON string holding only feeId, user, orderId
     * and, when it is non-empty, amount. For example,
     * {"feeId":"9","user":"u1","orderId":"o7","amount":""} becomes
     * {"feeId":"9","user":"u1","orderId":"o7"}. A missing body throws NullPointerException, which
     * ends in onRequestFailed.
     */
    private void handleChargePayload(boolean loading, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            obj.optInt("code");
            JSONObject body = obj.optJSONObject("body");
            String payload = body.optString("PayLoad");
            if (!TextUtils.isEmpty(payload)) {
                // If PayLoad is not valid JSON, the inner catch swallows the error, the original
                // string stays in body, and onChargeResult still runs.
                try {
                    JSONObject payloadObj = new JSONObject(payload);
                    StringBuffer sb = new StringBuffer();
                    sb.append("{\"feeId\":\"");
                    sb.append(payloadObj.optString("feeId"));
                    sb.append("\",\"user\":\"");
                    sb.append(payloadObj.optString("user"));
                    sb.append("\",\"orderId\":\"");
                    sb.append(payloadObj.optString("orderId"));
                    String amount = payloadObj.optString("amount"); // 检查 amount 字段
                    if (!TextUtils.isEmpty(amount)) {
                        sb.append("\",\"amount\":\"");
                        sb.append(amount);
                    }
                    sb.append("\"}");
                    body.put("PayLoad", sb.toString());
                } catch (Exception e) {

                }
            }
            callback.onChargeResult(loading,body);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRequestFailed();
        }
    }

    /**
     * Returns null when there is no page, no product list, or position is at or past the end. For
     * a list of 3, position 3 gives null.
     */
    public VipProduct getProduct(int position) {
        if (vipPageData == null || vipPageData.getProducts() == null || vipPageData.getProducts().size() <= position) {
            return null;
        }
        return vipPageData.getProducts().get(position);
    }


    // 开启轮询检查订单状态
    private void pollOrderStatus(final String url, final int attempt) {
        // An attempt above maxRetries sends no request and reports STATUS_ERROR. If polling starts
        // at attempt 1, requests go out for attempts 1, 2 and 3, and attempt 4 ends the poll.
        if (attempt > maxRetries) {
            // 达到最大重试次数
            callback.onPollResult(VipChargeCallback.STATUS_ERROR);
            return;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int eventType, Object resourceOrResID) {
                switch (eventType) {
                    case 5:
                        String result = (String) resourceOrResID;
                        //连接成功的回调
                        checkOrderStatus(url, result, attempt);
                        break;
                    case 0:
                        // A failed request also uses up an attempt, and the retry is posted to the
                        // application's handler after retryDelayMs.
                        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollOrderStatus(url, attempt + 1); // 继续尝试
                            }
                        }, retryDelayMs); // 延迟重试
                        break;
                }
            }
        });
    }

    private void checkOrderStatus(String url, String result, int attempt) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject body = obj.optJSONObject("body");
            // optInt gives 0 when status is absent, so a body without status is treated as still
            // processing and polling continues.
            int status = body.optInt("status"); // 1表示成功，0表示处理中
            if (status == 1) {
                // 订单成功
                callback.onPollResult(VipChargeCallback.STATUS_SUCCESS);
            } else if (status == 0) {
                // 订单处理中，继续轮询
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollOrderStatus(url, attempt + 1); // 继续尝试
                    }
                }, retryDelayMs);
            } else {
                // 其他状态
                callback.onPollResult(VipChargeCallback.STATUS_FAILURE);
            }
        } catch (Exception e) {
            // Invalid JSON or a missing body ends here, so the poll stops with STATUS_FAILURE and
            // does not retry.
            callback.onPollResult(VipChargeCallback.STATUS_FAILURE);
        }
    }

    public void refreshAccount() {
        // retryFailedPurchases runs as a task submitted to TaskExecutor, not inline in this call.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GooglePayManager.getInstance().retryFailedPurchases();
            }
        });
    }

}
