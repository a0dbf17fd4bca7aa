/*
 * Turns mediation app-open load results into calls on a zzbpg listener. A failure, given either as
 * an AdError or as a plain message, is forwarded through zzf. A successful load is registered with
 * the zzbqh adapter before the listener's zzg is called, and the method returns an AdViewHolder
 * built from adapterConfig. RemoteExceptions from the listener are logged through zzbzt.zzh and
 * never rethrown.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class AppOpenLoadCallback2 implements MediationAdLoadCallback {
  public final zzbqh adapter;
  public final zzbpg listener;
  public final zzboe adapterConfig;
  
  @Override 
  public final void onFailure (AdError adError)
  {
    try
    {
      listener.zzf(adError.zza());
      return;
    }
    catch (RemoteException e)
    {
      zzbzt.zzh("", e);
    }
  }
  
  @Override 
  public final void onFailure (String s)
  {
    // The string form wraps the message in an AdError with code 0 and domain "undefined", then
    // takes the AdError path.
    onFailure(new AdError(0, s, "undefined"));
  }
  
  @Nullable 
  @Override 
  public final Object onSuccess (Object result)
  {
    AdViewHolder AdViewHolder = null;
    MediationAppOpenAd ad = (MediationAppOpenAd)result;
    // A null ad is reported to the listener as a failure message, and the method returns null
    // instead of a holder.
    if (ad == null)
    {
      zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
      try
      {
        listener.while__4("Adapter returned null.");
      }
      catch (RemoteException e)
      {
        zzbzt.zzh("", e);
      }
    }
    else
    {
      try
      {
        // The adapter receives the ad before the listener's zzg runs. If either call throws
        // RemoteException, the error is logged and the holder is still created below.
        zzbqh.while__14(adapter, ad);
        listener.zzg();
      }
      catch (RemoteException e)
      {
        zzbzt.zzh("", e);
      }
      AdViewHolder = new AdViewHolder(adapterConfig);
    }
    return AdViewHolder;
  }
  
  public AppOpenLoadCallback2(zzbqh adapter, zzbpg listener, zzboe adapterConfig)
  {
    this.adapter = adapter;
    this.listener = listener;
    this.adapterConfig = adapterConfig;
  }
}
