/*
 * Receives four task callbacks and turns each one into a distinct event object carrying the zzfdi
 * task. The failure callback also stores its Throwable in the event. Every event goes to the
 * inherited while__13 method, and the constructor hands its Set straight to the zzdas superclass.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdas;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdw;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzfdz;
import com.google.android.gms.internal.ads.zzfea;
import com.google.android.gms.internal.ads.zzfeb;

import java.util.Set;

public final class AdEventDispatcher extends zzdas implements zzfdw {
    public AdEventDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void import__3(zzfdi task) {
        while__13(new zzfdy(task));
    }

    @Override
    public final void while__4(zzfdi task) {
        while__13(new zzfea(task));
    }

    @Override
    public final void double__3(zzfdi task) {
        while__13(new zzfeb(task));
    }

    @Override
    public final void while__5(zzfdi task, Throwable th) {
        while__13(new zzfdz(task, th));
    }
}
