/*
 * Builds a small dependency graph from the given context, clock, util and config, then hands out
 * objects built from it. Each plain input is wrapped as a provider with zzgvp.while__4, and the
 * zzbwx, zzbwz and zzbye factories are wrapped with zzgvn.double__3. The constructor's order
 * matters because each factory receives providers assigned on earlier lines. double__3 builds a
 * new zzbxa on every call, while import__3 and while__5 return whatever their providers' zzb
 * yields.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbww;
import com.google.android.gms.internal.ads.zzbwx;
import com.google.android.gms.internal.ads.zzbwz;
import com.google.android.gms.internal.ads.zzbxa;
import com.google.android.gms.internal.ads.zzbxb;
import com.google.android.gms.internal.ads.zzbxe;
import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class AdServiceComponent extends zzbxz {
  public final AdServiceComponent self = this;
  public final Clock clock;
  public final zzgwb contextProvider;
  public final zzgwb utilProvider;
  
  public final zzgwb configProvider;
  
  public final zzgwb stateProvider;
  
  public final zzgwb clockProvider;
  
  public final zzgwb settingsProvider;
  
  public final zzgwb settingsFactory;
  public final zzgwb adProviderSource;
  
  public AdServiceComponent(Context context, Clock clock, zzg util, zzbxy config, zzbxe handler)
  {
    this.clock = clock;
    this.contextProvider = zzgvp.while__4(context);
    this.utilProvider = zzgvp.while__4(util);
    this.configProvider = zzgvp.while__4(config);
    this.stateProvider = zzgvn.double__3(new zzbwx(contextProvider, utilProvider, configProvider));
    this.clockProvider = zzgvp.while__4(clock);
    this.settingsProvider = zzgvn.double__3(new zzbwz(clockProvider, utilProvider, configProvider));
    // settingsFactory is left unwrapped, unlike its neighbours. It needs both clockProvider and
    // settingsProvider, so it must be built after them and before adProviderSource.
    this.settingsFactory = new zzbxb(clockProvider, settingsProvider);
    this.adProviderSource = zzgvn.double__3(new zzbye(contextProvider, settingsFactory));
  }
  
  @Override public final zzbxa double__3()
  {
    // The settings provider's output is cast to AdSettings2 and paired with the same clock stored
    // at construction.
    return new zzbxa(clock, (AdSettings2)settingsProvider.zzb());
  }
  
  @Override public final AdProvider import__3()
  {
    return (AdProvider)adProviderSource.zzb();
  }
  
  @Override public final zzbww while__5()
  {
    return (zzbww)stateProvider.zzb();
  }
}
