/*
 * Keeps the application context and builds an AudioRouteReceiver from this monitor plus the given
 * handler and listener.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzhl;

public final class AudioRouteMonitor {

  public final Context appContext;
  public final AudioRouteReceiver receiver;

  public AudioRouteMonitor(Context context, Handler handler, zzhl listener) {
    // Keeps the application context rather than the caller's context, whose lifetime may be
    // shorter.
    appContext = context.getApplicationContext();
    receiver = new AudioRouteReceiver(this, handler, listener);
  }

}
