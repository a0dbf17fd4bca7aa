/*
 * Reads a payment order reply into public fields. isPaySuccessResponse copies fifteen values from
 * the JSON and returns true only if every key is present and can be read as its type; any
 * exception, including one from a null response, gives false. onRechargeStart does nothing.
 */
package app.fee;

import org.json.JSONObject;

public class PayOrderRequest extends AbstractRechargeHandler {

    public String vacCode;
    public boolean vacPay;
    public String customCode;
    public String phone;
    public String loginName;
    public String callbackUrl;
    public String company;
    public String game;
    public String cpId;
    public String cpCode;
    public String appId;
    public String orderId2;
    public String buyStr;
    public int money;
    public boolean otherPays;

    @Override
    public boolean isPaySuccessResponse(JSONObject response) {
        try {
            // Reading stops at the first missing key, and fields read before it keep their new
            // values.
            orderId2 = response.getString("orderId");
            cpId = response.getString("cpId");
            cpCode = response.getString("cpCode");
            appId = response.getString("appId");
            vacCode = response.getString("vacCode");
            customCode = response.getString("customCode");
            callbackUrl = response.getString("callbackUrl");
            company = response.getString("company");
            game = response.getString("game");
            phone = response.getString("phone");
            money = response.getInt("money");
            buyStr = response.getString("buyStr");
            vacPay = response.getBoolean("vacPay");
            otherPays = response.getBoolean("otherPays");
            loginName = response.getString("loginName");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onRechargeStart() {

    }
}
