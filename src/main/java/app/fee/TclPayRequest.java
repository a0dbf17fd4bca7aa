/*
 * Checks a recharge reply for the channel given to the constructor and, when a recharge starts,
 * prepares payment parameters for the one channel it compares against, ignoring case.
 * isPaySuccessResponse must run first, because it stores the reply that onRechargeStart reads.
 */
package app.fee;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public class TclPayRequest extends AbstractRechargeHandler {
    public String channel;
    public JSONObject response;

    public TclPayRequest(String channel) {
        super();

        this.channel = channel;
    }

    @Override
    public void onRechargeStart() {
        if (channel.equalsIgnoreCase("TCL")) {
            sendPayBundle("00", response.optString("Tn", ""), null);
        }
    }

    /**
     * A null reply fails; for the compared channel an absent or empty Tn also fails, and every
     * other channel passes with any non-null reply.
     */
    @Override
    public boolean isPaySuccessResponse(JSONObject response) {
        this.response = response;

        if (response == null) {
            return false;
        }

        if (channel.equalsIgnoreCase("TCL")) {
            if (TextUtils.isEmpty(this.response.optString("Tn", ""))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns early when no activity is current; otherwise it fills a Bundle with request ID 2,
     * the mode, the Tn value and the extra string.
     */
    private void sendPayBundle(String mode, String tn, String extra) {
        if (APP.getCurrActivity() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("reqOriginalId", 2);
        bundle.putString("ex_mode", mode);
        bundle.putString("tn", tn);
        bundle.putString("extra", extra);
    }
}
