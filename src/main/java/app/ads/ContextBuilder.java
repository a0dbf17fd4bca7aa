/*
 * Chained builder that collects a Context, a session string and a zzq ad size, then zzd hands all
 * three, with the parent SignalComponent, to a new SignalProviderHolder. Each setter returns this
 * and may be called in any order. Before building, zzd passes each collected field and its
 * expected class to zzgvw.while__6. The zzckg constructor argument is not stored.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzckg;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzgvw;

public final class ContextBuilder implements zzexk {
    public final SignalComponent parent;
    public String sessionId;
    public Context host;
    public zzq adSize;

    public ContextBuilder(SignalComponent signalComponent, zzckg renderingConfig) {
        this.parent = signalComponent;
    }

    @Override
    public final zzexk while__5(zzq adSize) {
        if (adSize == null) {
            // throw null raises a NullPointerException, so a null size fails here and the earlier
            // value stays in place.
            throw null;
        }
        this.adSize = adSize;
        return this;
    }

    @Override
    public final zzexk zzb(String conversationId) {
        if (conversationId == null) {
            throw null;
        }
        this.sessionId = conversationId;
        return this;
    }

    @Override
    public final zzexl zzd() {
        // A setter that was never called leaves its field null when it reaches these calls.
        zzgvw.while__6(this.host, Context.class);
        zzgvw.while__6(this.sessionId, String.class);
        zzgvw.while__6(this.adSize, zzq.class);
        return new SignalProviderHolder(this.parent, this.host, this.sessionId, this.adSize, null);
    }

    @Override
    public final zzexk while__4(Context context) {
        if (context == null) {
            throw null;
        }
        this.host = context;
        return this;
    }
}
