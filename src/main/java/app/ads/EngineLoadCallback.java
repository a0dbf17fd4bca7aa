/*
 * Handles a JS engine that has finished loading for a zzbmk manager. Under the manager's lock, it
 * resets a manager value to 0, calls native__3 on any different engine that was current, and
 * installs this callback's engine as current. When the zzbcw.native__3 flag is on and the manager
 * has a tracker, the tracer is marked with true and its zzl output goes to that tracker. The lock
 * keeps these steps from interleaving with other code that holds the same monitor.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfft;

public final class EngineLoadCallback implements zzcap {
  public final zzbmk manager;
  public final zzbmj engine;
  public final zzfff tracer;

  @Override 
  public final void zza (Object result)
  {
    zzblf loadedEngine = (zzblf)result;
    synchronized (zzbmk.native__3(manager))
    {
      zzbmk.while__8(manager, 0);
      // The identity check keeps the engine being installed from being marked when it is already
      // current.
      if ((zzbmk.double__4(manager) != null) && (engine != zzbmk.double__4(manager)))
      {
        zze.zza("New JS engine is loaded, marking previous one as destroyable.");
        zzbmk.double__4(manager).native__3();
      }
      zzbmk.while__9(manager, engine);
      if (((Boolean)zzbcw.native__3.while__7()).booleanValue()) {
        if (zzbmk.import__3(manager) != null) {
          zzfft tracker = zzbmk.import__3(manager);
          tracer.zzf(true);
          tracker.while__5(
          tracer
          .zzl());
        }
      }
      return;
    }
  }
  
  public EngineLoadCallback(zzbmk manager, zzbmj engine, zzfff tracer)
  {
    this.manager = manager;
    this.engine = engine;
    this.tracer = tracer;
  }
}
