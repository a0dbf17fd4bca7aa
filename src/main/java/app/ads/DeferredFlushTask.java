/*
 * Runnable that, when run, passes the result of zzfif.public__4() to zzfif.double__3.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfif;

public final class DeferredFlushTask implements Runnable {
  @Override 
  public final void run()
  {
    zzfif.double__3(zzfif.public__4());
  }
}
