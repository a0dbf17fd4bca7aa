/*
 * Thread that, when run, builds a new zzbzy from null and passes the stored message to its zza, so
 * that call happens off the starting thread.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzy;

public final class MessageSenderThread extends Thread {
    public final String message;

    public MessageSenderThread(zzbzm ignored, String message) {
        super();
        this.message = message;
    }

    @Override
    public final void run() {
        new zzbzy(null).zza(this.message);
    }
}
