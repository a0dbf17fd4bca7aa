/*
 * Reads an SMS destination and body from the server's JSON reply and, on recharge start, hands
 * both to SmsSender to compose the message.
 */
package app.fee;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.SmsSender;

public class SmsPayment extends AbstractRechargeHandler {
    public String smsAddress;
    public String smsContent;

    /**
     * Returns false if either key is missing; the address may already be overwritten when reading
     * the content fails.
     */
    @Override
    public boolean isPaySuccessResponse(JSONObject obj) {
        try {
            smsAddress = obj.getString("SmsAddress");
            smsContent = obj.getString("SmsContent");
            return true;
        } catch (JSONException e) {
            LOG.E("json", "FeeSMS4 initFormJson error");
        }
        return false;
    }

    @Override
    public void onRechargeStart() {
        SmsSender.composeSms(smsAddress, smsContent);
    }

}
