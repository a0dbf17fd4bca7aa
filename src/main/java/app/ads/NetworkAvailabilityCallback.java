/*
 * Network callback that keeps the monitor's availability flag, from zzbzc.public__4, set to true
 * when a network becomes available and false when it is lost.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.android.gms.internal.ads.zzbzc;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final zzbzc monitor;

    @Override
    public final void onAvailable(Network network) {
        zzbzc.public__4(this.monitor).set(true);
    }

    @Override
    public final void onLost(Network network) {
        zzbzc.public__4(this.monitor).set(false);
    }

    public NetworkAvailabilityCallback(zzbzc monitor) {
        this.monitor = monitor;
    }
}
