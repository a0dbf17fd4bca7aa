/*
 * Builder that collects the modules needed to create an AdServiceModule2. Each setter stores its
 * argument and returns this so calls can chain, and zzh assembles the result. zzh checks adModule,
 * contextModule and eventModule with zzgvw.while__6 against their classes, so those three setters
 * must run before it. Targeting and requestConfig are passed as they stand and may still be null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzckc;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder2 implements zzdep {
  public zzeho eventModule;
  public zzcus contextModule;
  public zzdav adModule;
  public zzexa targeting;
  public zzewd requestConfig;
  public final AdClientComponent parent;
  
  public ComponentBuilder2(AdClientComponent parent, zzckc source) {
    this.parent = parent;
  }
  
  @Override public final zzcuo while__4(zzewd requestConfig)
  {
    this.requestConfig = requestConfig;
    return this;
  }
  
  @Override public final zzcuo while__5(zzexa targeting)
  {
    this.targeting = targeting;
    return this;
  }
  
  @Override public final zzdep double__3(zzeho eventModule)
  {
    this.eventModule = eventModule;
    return this;
  }
  
  @Override public final zzdeq zzh()
  {
    zzgvw.while__6(adModule, zzdav.class);
    zzgvw.while__6(contextModule, zzcus.class);
    zzgvw.while__6(eventModule, zzeho.class);
    // Apart from the collected modules, each call creates new zzcso, zzfbe, zzctz and zzdqp
    // instances and takes zzeft.while__4(), so each built component gets its own four helpers; two
    // arguments are passed as null.
    return new AdServiceModule2(parent, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), adModule, contextModule, zzeft.while__4(), eventModule, null, targeting, requestConfig, 
    
      null);
  }
  
  @Override public final zzdep native__4(zzdav adModule)
  {
    this.adModule = adModule;
    return this;
  }
  
  @Override public final zzdep native__3(zzcus contextModule)
  {
    this.contextModule = contextModule;
    return this;
  }
}
