/*
 * On each broadcast, classifies the active network into an int code and passes it to the zzfb sink
 * through zzfb.while__6. Wi-Fi, WiMAX and Ethernet get fixed codes, and mobile connections are
 * split further by subtype. A missing connectivity service or a SecurityException gives 0. When
 * the code is 5 and zzfn.while__4 is at least 31, the receiver takes a telephony-callback path
 * instead of reporting directly; that path itself reports 5 only if it throws.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.zzez;
import com.google.android.gms.internal.ads.zzfb;
import com.google.android.gms.internal.ads.zzfn;

import java.util.Objects;

public final class NetworkTypeReceiver extends BroadcastReceiver {
    /**
     * Receives each computed code, and is also handed to NetworkTypeListener on the callback path.
     */
    public final zzfb sink;

    /**
     * The zzez argument is not stored.
     */
    public NetworkTypeReceiver(zzfb sink, zzez ignored) {
        this.sink = sink;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int type;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            // With no connectivity service at all, the code is 0.
            type = 0;
        } else {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A missing active network, or one that is not connected, gives 1.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    type = 1;
                } else {
                    int typeValue = activeNetworkInfo.getType();
                    switch (typeValue) {
                        case ConnectivityManager.TYPE_WIFI:
                            type = 2;
                            break;
                        case ConnectivityManager.TYPE_WIMAX:
                            type = 5;
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            type = 7;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                            // Mobile types are refined by subtype. GPRS and EDGE give 3, and the
                            // thirteen subtypes from UMTS to TD_SCDMA give 4. LTE gives 5, IWLAN
                            // gives 2, NR gives 9 or 0, and any other subtype gives 6.
                            switch (activeNetworkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    type = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    type = 4;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    type = 5;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                    type = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    // NR counts as 9 only when zzfn.while__4 is at least 29;
                                    // otherwise it becomes 0.
                                    if (zzfn.while__4 >= 29) {
                                        type = 9;
                                    } else {
                                        type = 0;
                                    }
                                    break;
                                default:
                                    type = 6;
                                    break;
                            }
                            break;
                        default:
                            // Any other connection type, for example Bluetooth, gives 8.
                            type = 8;
                            break;
                    }
                }
            } catch (SecurityException ignored) {
                // getActiveNetworkInfo can throw SecurityException when the app lacks
                // network-state permission, and that case reports 0.
                type = 0;
            }
        }
        // Every code except 5 goes straight to the sink, and so does 5 when zzfn.while__4 is below
        // 31. Only the remaining case continues to the telephony route.
        if (zzfn.while__4 < 31 || type != 5) {
            zzfb.while__6(sink, type);
            return;
        }
        zzfb sinkRef = this.sink;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // A missing telephony service throws NullPointerException here, which the catch below
            // turns into a plain report of 5.
            Objects.requireNonNull(telephonyManager);
            NetworkTypeListener listener = new NetworkTypeListener(sinkRef);
            telephonyManager.registerTelephonyCallback(context.getMainExecutor(), listener);
            telephonyManager.unregisterTelephonyCallback(listener);
        } catch (RuntimeException e) {
            // Any runtime failure on this path still delivers 5, so the broadcast is not left
            // without a code.
            zzfb.while__6(sinkRef, 5);
        }
    }
}
