/*
 * TelephonyCallback that, on each display-info change, passes a value to its zzfb owner through
 * zzfb.while__6. The value is 10 when the override network type is 3, 4 or 5, and 5 otherwise.
 */
package app.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.gms.internal.ads.zzfb;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final zzfb owner;

    public NetworkTypeListener(zzfb owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();

        boolean nr = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        // For example, override type 4 sets nr to true, so 10 is passed; override type 0 passes 5.
        zzfb.while__6(this.owner, 1 == (nr ? 1 : 0) ? 10 : 5);
    }
}
