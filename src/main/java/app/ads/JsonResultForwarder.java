package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnk;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON results with helper and passes the value, parse errors and load errors on to
 * responseHandler; an IllegalStateException from responseHandler is dropped and never reaches the
 * caller.
 */
public final class JsonResultForwarder implements zzbiv {
    public final zzbnk helper;
    public final zzcal responseHandler;

    @Override // com.google.android.gms.internal.ads.zzbiv
    public final void while__4(JSONObject jSONObject) {
        try {
            this.responseHandler.zzd(this.helper.while__4(jSONObject));
        } catch (IllegalStateException unused) {
        } catch (JSONException e) {
            this.responseHandler.zze(e);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzbiv
    public final void zza(@Nullable String str) {
        try {
            // A null message gets the no-argument zzbmn rather than one built from null.
            if (str == null) {
                this.responseHandler.zze(new zzbmn());
            } else {
                this.responseHandler.zze(new zzbmn(str));
            }
        } catch (IllegalStateException unused) {
        }
    }

    public JsonResultForwarder(zzbnk helper, zzcal responseHandler) {
        this.helper = helper;
        this.responseHandler = responseHandler;
    }
}
