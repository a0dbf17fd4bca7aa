/*
 * Fetches the device's advertising ID info when run, and reports the outcome to the zzcal
 * callback. On success the info object goes to zzd. If one of the four caught exception types is
 * thrown, the exception goes to zze and is then logged through zzbzt.zzh.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
    public final Context context;
    public final zzcal callback;

    public AdvertisingIdFetcher(zzbyt source, Context context, zzcal callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // This call blocks, and it throws IllegalStateException when made on the main thread,
            // so run() belongs on a background thread.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            this.callback.zzd(info);
            return;
        }
        catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception) {
            // The callback is told before the log call, so it hears of the failure even if logging
            // throws.
            this.callback.zze(exception);
            zzbzt.zzh("Exception while getting advertising Id info", exception);
            return;
        }
    }
}
