/*
 * Turns a JSON response into a consent state and a timestamp and passes both to the sink in one
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbxa;
import com.google.android.gms.internal.ads.zzcmm;

import org.json.JSONObject;

public final class ConsentUpdateListener implements zzcmm {

    public final zzbxa consentSink;

    public ConsentUpdateListener(zzbxa consentSink) {
        this.consentSink = consentSink;
    }

    @Override
    public void while__4(JSONObject response) {
        long timestamp = response.optLong("timestamp");
        // The state is 0 by default. "npa_reset" set to true gives -1 and wins over "npa", which
        // gives 1. Missing keys read as false, and a missing timestamp reads as 0. For example,
        // {"npa":true,"npa_reset":true} yields -1.
        int consentState = 0;
        if (response.optBoolean("npa_reset")) {
            consentState = -1;
        } else if (response.optBoolean("npa")) {
            consentState = 1;
        }
        this.consentSink.while__5(consentState, timestamp);
    }
}
