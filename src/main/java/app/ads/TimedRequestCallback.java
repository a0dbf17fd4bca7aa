/*
 * Completes an ad request by measuring the time elapsed since startTimeMillis on the owner's clock
 * and reporting the outcome three ways: a logging call with the ad unit id, a second reporter that
 * runs only when the owner enables it, and a final result call. Success reports code 0. Failure
 * maps the throwable to a status code, may attach an extra error number, and may rewrite the error
 * before the final report.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdtz;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzeex;
import com.google.android.gms.internal.ads.zzefk;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class TimedRequestCallback implements zzfvn {
    public final String adUnitId;
    public final zzezr adResponse;
    public final zzezf request;
    public final zzfgf renderer;
    public final zzefk owner;
    public final zzezi responseInfo;
    public final long startTimeMillis;

    public TimedRequestCallback(zzefk owner, long startTimeMillis, String adUnitId, zzezf request, zzezi responseInfo, zzfgf renderer, zzezr adResponse) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
        this.adUnitId = adUnitId;
        this.request = request;
        this.responseInfo = responseInfo;
        this.renderer = renderer;
        this.adResponse = adResponse;
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zzb(Object response) {
        // The elapsed time is the owner's elapsedRealtime minus the start, so startTimeMillis must
        // come from that same clock for the difference to mean anything.
        long elapsedRealtime = zzefk.native__3(this.owner).elapsedRealtime() - this.startTimeMillis;
        // Success passes code 0 and no extra error number.
        zzefk.while__6(this.owner, this.adUnitId, 0, elapsedRealtime, this.request.o, null);
        if (zzefk.public__4(this.owner)) {
            zzefk.double__3(this.owner).while__4(this.responseInfo, this.request, 0, null, elapsedRealtime);
        }
        zzefk.while__7(this.owner).double__4(this.request, elapsedRealtime, null);
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zza(Throwable th) {
        long elapsedRealtime = zzefk.native__3(this.owner).elapsedRealtime() - this.startTimeMillis;
        // Map the kind of failure to a status code; 6 covers everything else.
        int code = 6;
        // num holds the optional extra error number and stays null for every failure type except
        // zzdtz.
        Integer num;
        if (th instanceof TimeoutException) {
            code = 2;
            num = null;
        } else if (th instanceof zzeex) {
            code = 3;
            num = null;
        } else if (th instanceof CancellationException) {
            code = 4;
            num = null;
        } else if (th instanceof zzfaf) {
            code = 5;
            num = null;
        } else if (th instanceof zzdtz) {
            // A zzdtz whose converted error has zza equal to 3 gets code 1; any other zzdtz keeps
            // the default 6.
            if (zzfba.while__4(th).zza == 3) {
                code = 1;
            }
            zzbbc flag = zzbbk.G0;
            num = null;
            // The extra number is taken only when the flag is on and the throwable is also a zzebz
            // whose error is non-null.
            if (((Boolean) zzba.zzc().while__4(flag)).booleanValue() && (th instanceof zzebz)) {
                zze adError = ((zzebz) th).zzb();
                if (adError != null) {
                    num = adError.zza;
                }
            }
        } else {
            num = null;
        }
        zzefk.while__6(this.owner, this.adUnitId, code, elapsedRealtime, this.request.o, num);
        if (zzefk.public__4(this.owner)) {
            // The reporter receives the throwable itself only when it is a zzebz; otherwise it
            // gets null.
            zzefk.double__3(this.owner).while__4(this.responseInfo, this.request, code, th instanceof zzebz ? (zzebz) th : null, elapsedRealtime);
        }
        zzbbc reportFlag = zzbbk.Z6;
        if (((Boolean) zzba.zzc().while__4(reportFlag)).booleanValue()) {
            // When this flag is on, the renderer builds a value from the response, the request and
            // its switch__3 field, and that value is handed to the owner.
            zzefk.import__3(this.owner).while__4(this.renderer.while__4(this.adResponse, this.request, this.request.switch__3));
        }
        zze error = zzfba.while__4(th);
        int errorCode = error.zza;
        // For error codes 3 and 0 whose cause has a domain other than
        // "com.google.android.gms.ads", the error is rebuilt as a zzebz with code 13 wrapping that
        // cause. For example, a code 3 error whose cause has any other domain is reported through
        // a code 13 wrapper.
        if (errorCode == 3 || errorCode == 0) {
            zze cause = error.zzd;
            if (cause != null && !cause.zzc.equals("com.google.android.gms.ads")) {
                error = zzfba.while__4(new zzebz(13, error.zzd));
            }
        }
        zzefk.while__7(this.owner).while__5(this.request, elapsedRealtime, error);
    }
}
