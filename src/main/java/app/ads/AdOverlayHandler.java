/*
 * Implements two ad callback interfaces, but only zzn does work: it may build a list from content
 * and pass it to the listener. The other three callbacks ignore their argument. The context,
 * content and listener are fixed at construction.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcww;
import com.google.android.gms.internal.ads.zzezf;

import java.util.ArrayList;

public final class AdOverlayHandler implements zzcww, zzcwd {
    public final Context context;
    public final zzezf content;
    public final zzbsa listener;

    public AdOverlayHandler(Context context, zzezf content, zzbsa listener) {
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public final void double__3(@Nullable Context context) {
    }

    @Override
    public final void zzn() {
        // Nothing reaches the listener when content.m is null or its while__4 flag is false.
        zzbsb info = content.m;
        boolean enabled = info != null && info.while__4;
        if (enabled) {
            // The collected list is handed to the listener with the context.
            ArrayList impressionUrls = new ArrayList<>();
            // The list holds at most one element, and it is still passed on when empty.
            if (!content.m.double__3.isEmpty()) {
                impressionUrls.add(content.m.double__3);
            }
            listener.zza(context, impressionUrls);
        }
    }

    @Override
    public final void import__4(@Nullable Context context) {
    }

    @Override
    public final void native__3(@Nullable Context context) {
    }
}
