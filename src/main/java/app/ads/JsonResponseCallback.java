/*
 * Turns a JSON reply or a failure reason into a result or an error for a zzcal reporter. Both
 * callbacks call import__3 on the zzbme resource in a finally block, so it runs whichever path is
 * taken, even if an exception escapes.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements zzbiv {
    public final zzbnc parser;
    public final zzbme resource;
    public final zzcal reporter;

    public JsonResponseCallback(zzbnc parser, zzbme resource, zzcal reporter) {
        this.parser = parser;
        this.resource = resource;
        this.reporter = reporter;
    }

    @Override
    public final void while__4(JSONObject json) {
        // The value comes from zzbnc.while__5(parser).while__4(json). A JSONException becomes an
        // error report. An IllegalStateException from any of these calls is dropped and nothing is
        // reported.
        try {
            this.reporter.zzd(zzbnc.while__5(this.parser).while__4(json));
        } catch (IllegalStateException ignored) {
        } catch (JSONException e) {
            this.reporter.zze(e);
        } finally {
            this.resource.import__3();
        }
    }

    @Override
    public final void zza(@Nullable String reason) {
        try {
            // A null reason yields a zzbmn built without a message.
            if (reason == null) {
                this.reporter.zze(new zzbmn());
            } else {
                this.reporter.zze(new zzbmn(reason));
            }
        } catch (IllegalStateException ignored) {
        } finally {
            this.resource.import__3();
        }
    }
}
