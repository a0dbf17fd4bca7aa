/*
 * Receives every result from VipChargeController: page data, loading state, charge responses,
 * request failures and order-poll outcomes. Poll outcomes arrive as one of the three status
 * constants.
 */
package app.vip;

import org.json.JSONObject;

public interface VipChargeCallback {

    int STATUS_SUCCESS = 0;
    int STATUS_FAILURE = -1;
    int STATUS_ERROR = -2;

    void onVipPageLoaded(VipPageData vipPageData);

    void setLoading(boolean loading);

    void showLoading();

    void hideLoading();

    void onVipLoaded(boolean loading);

    void onChargeResult(boolean loading, JSONObject body);

    void onRequestFailed();

    void showLoadError();

    void onChargeCancelled();

    void onPollResult(int status);
}
