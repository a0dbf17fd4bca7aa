/*
 * Receives Play Billing callbacks for a GooglePayManager and turns them into app actions. Each
 * callback first forwards its result as a string map to the billing manager's event methods, then
 * decides what to do: reconnect on service errors, hand a completed purchase to
 * handlePurchaseSuccess, report failures and cancels, or acknowledge and consume purchases found
 * by a query. Shared pay state lives on the presenter and is reached through GooglePayManager's
 * static accessors; the billing manager may be null, so most uses check it first. Progress dialogs
 * are shown and hidden here as a purchase moves through these steps.
 */
package backup;

import billing.cache.SkuDetailCache;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;

import app.eventbus.SetWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;

import app.statistic.TechEventTracker;

/**
 * Google支付回调
 */
public class PurchaseUpdateHandler implements BillingManager.BillingUpdatesListener {
    /**
     * The pay manager whose billing manager, stored purchase params and pay flags the callbacks
     * read and update.
     */
    public final GooglePayManager presenter;

    public PurchaseUpdateHandler(GooglePayManager presenter) {
        this.presenter = presenter;
    }

    /**
     * Finishes a purchase returned by a query: subscriptions are acknowledged, every other sku
     * type is consumed, and both results are forwarded with an isRenew flag. Returns at once if
     * there is no billing manager.
     */
    private void consumePurchase(final Purchase purchase, String skuType) {
        if (GooglePayManager.getBillingManager(presenter) == null) {
            return;
        }
        // Read before the async call, so the failure event names the state the purchase had when
        // the query returned.
        final boolean acknowledged = purchase.isAcknowledged();
        purchase.getPurchaseState();

        // An unacknowledged purchase with an order id is first handed to handlePurchaseQuery; the
        // acknowledge or consume below runs either way.
        if (!acknowledged && !purchase.getOrderId().isEmpty()) {
            GooglePayManager.handlePurchaseQuery(presenter, skuType, purchase);
        }

        if ("subs".equals(skuType)) {
            final AcknowledgePurchaseParams consumeParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Response code 0 is success; any other code is logged as a failure named from the
            // acknowledged flag and the code, e.g. qpf_csmr_false_6.
            GooglePayManager.getBillingManager(presenter).acknowledgePurchase(consumeParams, billingResult -> {
                final Map<String, String> resultMap = new HashMap<>();
                resultMap.put("resultCode", String.valueOf(billingResult.getResponseCode()));
                resultMap.put("isRenew", "true");
                if (GooglePayManager.getBillingManager(presenter) != null) {
                    GooglePayManager.getBillingManager(presenter).onQueryPurchasesFinishedResultEvent(resultMap, billingResult.getResponseCode() + "");
                }
                //消耗失败计入打点
                if (billingResult.getResponseCode() != 0) {
                    String failName = "qpf_csmr_" + acknowledged + "_" + billingResult.getResponseCode();
                    BEvent.logPayFailedInfoByFba(failName, purchase.getOriginalJson());
                }
            });


        } else {
            // Non-subscription purchases are consumed by token so the item can be bought again;
            // failures are logged as qpf_csm_<acknowledged>_<code>.
            GooglePayManager.getBillingManager(presenter).consumeAsync(purchase.getPurchaseToken(), (result, s) -> {
                final Map<String, String> resultMap = new HashMap<>();
                resultMap.put("resultCode", String.valueOf(result.getResponseCode()));
                resultMap.put("isRenew", "false");
                if (GooglePayManager.getBillingManager(presenter) != null) {
                    GooglePayManager.getBillingManager(presenter).onQueryPurchasesFinishedResultEvent(resultMap, result.getResponseCode() + "");
                }
                //消耗失败计入打点
                if (result.getResponseCode() != 0) {
                    String failName = "qpf_csm_" + acknowledged + "_" + result.getResponseCode();
                    BEvent.logPayFailedInfoByFba(failName, purchase.getOriginalJson());
                }
            });
        }
    }

    /**
     * Clears the initialized flag on every setup result. On success it may query existing
     * purchases and reload the sku cache, each only while APP.isQueryAllowed() is false; on
     * failure it retries the connection for some codes.
     */
    @Override
    public void onBillingClientSetupFinished(BillingResult billingResult, boolean connected) {

        GooglePayManager.setInitialized(false);

        if (connected) {

            LOG.I(GooglePayManager.getChannelName(presenter), "Setup successful. Querying inventory.");
            if (!APP.isQueryAllowed()) {
                presenter.queryExistingPurchases();
            }
            if (!APP.isQueryAllowed()) {
                SkuDetailCache.INSTANCE.reloadSkuCache();
            }

        } else if (billingResult != null) {
            // In the billing library's codes, -3, -1, 2 and 6 are service timeout, disconnected,
            // unavailable and error, and these are retried; any other code, such as billing
            // unavailable, gets no retry.
            final int responseCode = billingResult.getResponseCode();
            switch (responseCode) {
                case -3:
                case -1:
                case 2:
                case 6:
                    if (GooglePayManager.getBillingManager(presenter) != null) {
                        GooglePayManager.getBillingManager(presenter).startServiceConnection(null, "onBillingClientSetupFinished");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only forwards the consume result as a token, code and message map; no purchase state changes
     * here.
     */
    @Override
    public void onConsumeFinished(String token, int result, String debugInfo) {
        final HashMap<String, String> consumeMap = new HashMap<>();
        consumeMap.put("token", token);
        consumeMap.put("code", result + "");
        consumeMap.put("msg", debugInfo);
        if (GooglePayManager.getBillingManager(presenter) != null) {
            GooglePayManager.getBillingManager(presenter).onConsumeFinishedEvent(consumeMap);
        }
    }

    /**
     * Handles the result of a purchase flow. After forwarding the result, codes 0 and 7 with
     * purchases go down the per-purchase path; every other case is a failure, cancel or
     * already-owned case handled in the else branch.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, int resultCode, String failedReason) {
        final Map<String, String> purchaseMap = new HashMap<>();
        purchaseMap.put("resultCode", String.valueOf(resultCode));
        purchaseMap.put("list", String.valueOf(purchases));
        purchaseMap.put("msg", failedReason);
        if (GooglePayManager.getBillingManager(presenter) != null) {
            GooglePayManager.getBillingManager(presenter).onPurchasesUpdatedEvent(purchaseMap, resultCode + "");
        }

        // Code 2 also asks the billing manager to reconnect, independently of the branches below.
        if (GooglePayManager.getBillingManager(presenter) != null && resultCode == 2) {
            GooglePayManager.getBillingManager(presenter).startServiceConnectionOnServiceUnavailable("OnPurchase");
        }

        if ((resultCode == 0 || resultCode == 7)
                && (purchases != null) && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.getPurchaseState();
                // Only a PURCHASED purchase with a non-empty order id counts as paid; any other
                // state, or one without an order id, falls to the intermediate-state branch.
                if (purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.getOrderId().isEmpty()) {
                    // This method does not hide the dialog when a param is found; it is hidden
                    // here only when none is found.
                    APP.showProgressDialog(APP.getString(R.string.progressing), false);

                    // The profile id set on the purchase is the key used to look up its stored
                    // ParamOnPurchase; it stays null without account identifiers.
                    String kvId = null;
                    if (purchase.getAccountIdentifiers() != null) {
                        kvId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                        LOG.E("PurchaseMap ", " getObfuscatedAccountId " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                    }
                    LOG.E("PurchaseMap ", " getObfuscatedProfileId " + kvId);

                    ParamOnPurchase paramOnPurchase = GooglePayManager.getParamByKey(presenter, kvId);
                    if (paramOnPurchase != null) {
                        GooglePayManager.handlePurchaseSuccess(presenter, paramOnPurchase, purchase);
                    } else {
                        //没有就丢弃
                        final Map<String, String> exeMap = new HashMap<>();
                        exeMap.put("key", kvId);
                        exeMap.put("purchase", purchase.toString());
                        String errorMsg = "paraIsNullOnPurchasesUpdated";
                        TechEventTracker.error(TechEventTracker.EventCategory.PAY.toString(), errorMsg, exeMap, kvId);

                        APP.hideProgressDialog();
                        GooglePayManager.setPaying(presenter, false);
                        if (GooglePayManager.getPurchaseHelper(presenter) != null) {
                            GooglePayManager.getPurchaseHelper(presenter).hideProgressDialogs();
                            GooglePayManager.getPurchaseHelper(presenter).clearActivities();
                        }
                        presenter.queryExistingPurchases();//读出本地的未消耗订单
                    }
                }
                //中间态
                else {
                    // Ends the flow for this purchase: dialogs and tracked activities are cleared,
                    // and the state is logged, e.g. state 2 gives pchs_st_2.
                    APP.hideProgressDialog();
                    GooglePayManager.setProcessing(presenter, false);
                    if (GooglePayManager.getPurchaseHelper(presenter) != null) {
                        GooglePayManager.getPurchaseHelper(presenter).hideProgressDialogs();
                        GooglePayManager.getPurchaseHelper(presenter).clearActivities();
                    }
                    String middleState = "pchs_st_" + purchaseState;
                    BEvent.logPayFailedInfoByFba(middleState);

                    final Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("m", "onPurchasesUpdated_1");
                    dataMap.put("resultCode", String.valueOf(resultCode));
                    ParamOnPurchase param = GooglePayManager.getCurrentParamOf(presenter);
                    if (param != null) {
                        // A state other than PURCHASED is reported with code 101; a PURCHASED one
                        // that lacks an order id keeps the original resultCode.
                        if (purchaseState != Purchase.PurchaseState.PURCHASED) {
                            presenter.reportPayFailure("其他", 101, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), dataMap);
                        } else {
                            presenter.reportPayFailure("其他", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), dataMap);
                        }
                    } else {
                        if (purchaseState != Purchase.PurchaseState.PURCHASED) {
                            presenter.reportPayFailureWithMap("其他", 101, dataMap);
                        } else {
                            presenter.reportPayFailureWithMap("其他", resultCode, dataMap);
                        }
                    }
                }
            }
        } else {

            // Failure path: reached when the code is neither 0 nor 7, or when the purchase list is
            // null or empty.
            final Map<String, String> dataMap = new HashMap<>();
            // Code 7 without purchases only clears the UI and busy flag and queries existing
            // purchases, then returns before the failure reports and the cleanup below.
            if (resultCode == 7) {
                APP.hideProgressDialog();
                if (GooglePayManager.getPurchaseHelper(presenter) != null) {
                    GooglePayManager.getPurchaseHelper(presenter).hideProgressDialogs();
                    GooglePayManager.getPurchaseHelper(presenter).clearActivities();
                }
                GooglePayManager.setBusyState(presenter, false);
                presenter.queryExistingPurchases();//读出本地的未消耗订单

                return;
            }
            // Every code except 1 is logged, e.g. -3 as pchs_upst_-3, and reported as a failure:
            // -3 under the label 超时 with only its message, others under 其他 with a method tag and
            // the code.
            if (resultCode != 1) {
                final String name = "pchs_upst_" + resultCode;
                BEvent.logPayFailedInfoByFba(name);
                GooglePayManager.logFailedKeyOf(presenter, resultCode + "");

                if (resultCode == -3) {
                    dataMap.put("message", failedReason);
                    ParamOnPurchase param = GooglePayManager.getCurrentParamOf(presenter);
                    if (param != null) {
                        presenter.reportPayFailure("超时", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), dataMap);
                    } else {
                        presenter.reportPayFailureWithMap("超时", resultCode, dataMap);
                    }
                } else {
                    dataMap.put("m", "onPurchasesUpdated_2");
                    dataMap.put("resultCode", String.valueOf(resultCode));
                    dataMap.put("message", failedReason);
                    ParamOnPurchase param = GooglePayManager.getCurrentParamOf(presenter);
                    if (param != null) {
                        presenter.reportPayFailure("其他", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), dataMap);
                    } else {
                        presenter.reportPayFailureWithMap("其他", resultCode, dataMap);
                    }
                }
            } else {
                // Code 1 is a cancel: it calls onUserCanceled, posts an EventPayResult with status
                // 1, and reports result 2 plus a cancel failure, with or without the current
                // param.
                GooglePayManager.onUserCanceled(presenter);
                EventPayResult eventPayResult = new EventPayResult(1, GooglePayManager.queryConnectionState(presenter));
                SetWrapper.post(eventPayResult);
                dataMap.put("message", failedReason);
                ParamOnPurchase param = GooglePayManager.getCurrentParamOf(presenter);
                if (param != null) {
                    GooglePayManager.reportResultOf(presenter, 2, param.getSkuId(), param.isRenew());
                    presenter.reportPayFailure("cancel", 1, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), dataMap);
                } else {
                    GooglePayManager.reportResultOf(presenter, 2, "", false);
                    presenter.reportPayFailureWithMap("cancel", 1, dataMap);
                }
            }

            // Follow-up per code: -3 and -1 show a service tip and reconnect, 6 asks the user to
            // clear the Google Play cache and reconnects, 1 logs a topupcancel event, and 2 only
            // shows the tip since its reconnect was requested above.
            switch (resultCode) {
                case -3:
                case -1:
                    APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
                    GooglePayManager.getBillingManager(presenter).startServiceConnection(null, "onPurchasesUpdated");
                    break;
                case 6:
                    APP.showToast(R.string.please_clear_google_play_cache);//清缓存，不是重启
                    GooglePayManager.getBillingManager(presenter).startServiceConnection(null, "onPurchasesUpdated");
                    break;
                case 1:
                    ParamOnPurchase param = GooglePayManager.getCurrentParamOf(presenter);
                    if (param != null) {
                        BEvent.firebaseEvent("recharge_click", "topupcancel", param.getSkuId(), String.valueOf(GooglePayManager.readConnectionState(presenter)));
                    } else {
                        BEvent.firebaseEvent("recharge_click", "topupcancel", "", String.valueOf(GooglePayManager.checkConnectionState(presenter)));
                    }
                    break;
                case 2:
                    APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
                    break;
                default:
                    break;
            }

            // Shared cleanup for every failure path except the early return for code 7: clears the
            // purchasing flag and all progress dialogs.
            GooglePayManager.setPurchasing(presenter, false);
            APP.hideProgressDialog();
            if (GooglePayManager.getPurchaseHelper(presenter) != null) {
                GooglePayManager.getPurchaseHelper(presenter).hideProgressDialogs();
                GooglePayManager.getPurchaseHelper(presenter).clearActivities();
            }
        }
    }

    /**
     * Handles a query of existing purchases of one sku type: forwards the result, reconnects on
     * code 2, and consumes each PURCHASED item when the code is 0; items in other states are
     * skipped.
     */
    @Override
    public void onQueryPurchasesFinished(List<Purchase> purchases, int resultCode, String dbInfo, String type) {
        final Map<String, String> purchaseMap = new HashMap<>();
        purchaseMap.put("resultCode", String.valueOf(resultCode));
        purchaseMap.put("message", dbInfo);
        purchaseMap.put("list", String.valueOf(purchases));

        if (GooglePayManager.getBillingManager(presenter) != null) {
            GooglePayManager.getBillingManager(presenter).onQueryPurchasesFinishedEvent(purchaseMap, resultCode + "");
        }
        if (GooglePayManager.getBillingManager(presenter) != null && resultCode == 2) {
            GooglePayManager.getBillingManager(presenter).startServiceConnectionOnServiceUnavailable("onQuery");
        }

        if (resultCode == 0 && (purchases != null) && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {

                int purchaseState = purchase.getPurchaseState();
                if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                    consumePurchase(purchase, type);
                }
            }
        }
        // Timeout, disconnect and error codes restart the connection; code 2 has its own reconnect
        // above.
        if (resultCode == -3 ||
                resultCode == -1 ||
                resultCode == 6) {
            GooglePayManager.getBillingManager(presenter).startServiceConnection(null, "onQueryPurchasesFinished");
        }
    }

}
