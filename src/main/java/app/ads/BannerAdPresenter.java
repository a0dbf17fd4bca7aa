/*
 * Presents a loaded banner by holding the ad view, an optional web view and size data, and by
 * answering the base zzcpd's queries about view, size and video controller. In void__3, a size set
 * through while__5 takes precedence over sizes from the request config in double__3, and the
 * view's measured size serves as a fallback. double__3 passes a load notification to the executor
 * before running the base class's own step, and return__3 hands off to the destroy handler.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzfae;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzgvi;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class BannerAdPresenter extends zzcpd {
  /**
   * When this is null, while__5 does nothing and adSize stays unset.
   */
  @Nullable
  public final zzcfb webView;
  public final zzdcy destroyHandler;
  public final zzgvi adManagerProvider;
  public final zzdhn loadListenerHolder;
  public final zzezg defaultSize;
  /**
   * Stays null until while__5 succeeds; void__3 checks it before any other size source.
   */
  public zzq adSize;
  public final zzcrd videoControllerSource;
  public final Context context;
  public final View adView;
  public final Executor executor;

  public BannerAdPresenter(zzcre zzcre, Context context, zzezg defaultSize, View view, @Nullable zzcfb webView, zzcrd videoControllerSource, zzdhn loadListenerHolder, zzdcy destroyHandler, zzgvi adManagerProvider, Executor executor) {
    super(zzcre);
    this.context = context;
    this.adView = view;
    this.webView = webView;
    this.defaultSize = defaultSize;
    this.videoControllerSource = videoControllerSource;
    this.loadListenerHolder = loadListenerHolder;
    this.destroyHandler = destroyHandler;
    this.adManagerProvider = adManagerProvider;
    this.executor = executor;
  }

  /**
   * When flag y6 is on and config field p is set, flag z6 chooses between the nested import__3
   * value and 0; in every other case that value is returned. For example, y6 true, p true and z6
   * false gives 0.
   */
  @Override
  public final int goto__4() {
    if (((Boolean)zzba.zzc().while__4(zzbbk.y6)).booleanValue() && this.double__3.p) {
      if (((Boolean)zzba.zzc().while__4(zzbbk.z6)).booleanValue()) {
    	  return this.while__4.double__3.double__3.import__3;
      } else {
        return 0;
      }
    } else {
      return this.while__4.double__3.double__3.import__3;
    }
  }

  @Override
  public final void double__3() {
	BannerAdPresenter presenter = this;
	// The notification is handed to the executor, so it may run after super.double__3() has
	// returned. A holder with no listener is skipped.
	executor.execute(() -> {
	  zzdhn listeners = presenter.loadListenerHolder;
	  if (listeners.import__3() == null) {
	    return;
	  }
	  try {
	    // The ad manager is fetched from its provider when the task runs, and the context is
	    // wrapped with ObjectWrapper for the remote call. A RemoteException is logged, not
	    // rethrown.
	    listeners.import__3().while__4((zzbu) presenter.adManagerProvider.zzb(), ObjectWrapper.wrap(presenter.context));
	  } catch (RemoteException e) {
	    zzbzt.zzh("RemoteException when notifyAdLoad is called", e);
	  }
	});
	super.double__3();
  }

  @Override
  public final void return__3() {
	  destroyHandler.zza();
  }

  @Override
  public final View long__3() {
    return this.adView;
  }

  @Override
  @Nullable
  public final zzdq this__3() {
    try {
      // A zzfaf from the source becomes null, so callers see no controller instead of an
      // exception.
      return this.videoControllerSource.zza();
    } catch (zzfaf e) {
      return null;
    }
  }

  @Override
  public final zzezg void__3() {
    zzq size = this.adSize;
    if (size != null) {
      return zzfae.while__5(size);
    }
    // With config.l set, the first non-null entry of config.while__4 that contains "FirstParty"
    // selects the first configured size. For example, entries ["a", "FirstPartyX"] return
    // extends__3.get(0). With no such entry, the size comes from the view's current width and
    // height.
    zzezf config = this.double__3;
    if (config.l) {
      Iterator iterator = config.while__4.iterator();
      while (iterator.hasNext()) {
        String str = (String) iterator.next();
        if (str != null && str.contains("FirstParty")) {
          return (zzezg) this.double__3.extends__3.get(0);
        }
      }
      // No first-party entry: size the ad from the view itself
      return new zzezg(this.adView.getWidth(), this.adView.getHeight(), false);
    }
    // This path expects extends__3 to hold at least one size; an empty list would throw
    // IndexOutOfBoundsException.
    return (zzezg) this.double__3.extends__3.get(0);
  }

  @Override
  public final zzezg break__3() {
    return this.defaultSize;
  }

  @Override
  public final void while__5(ViewGroup viewGroup, zzq size) {
    zzcfb view;
    // Both the container and the web view must be non-null. Then the web view is resized, the
    // container gets zzc as its minimum height and zzf as its minimum width, and the size is kept
    // for void__3.
    if (viewGroup != null && (view = this.webView) != null) {
      view.while__16(zzcgq.while__4(size));
      viewGroup.setMinimumHeight(size.zzc);
      viewGroup.setMinimumWidth(size.zzf);
      this.adSize = size;
    }
  }
}
