/*
 * Success callback that receives a string. When field r of the web view's public__4() is false,
 * the string goes straight to the URL fetcher. Otherwise it is wrapped with the current time, the
 * ad unit id and a token type, and sent through the sender. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;

public final class StringSignalHandler implements zzfvn {

    public final zzcfb webView;
    public final zzfgj urlFetcher;
    public final zzebc sender;

    public StringSignalHandler(zzcfb webView, zzfgj urlFetcher, zzebc sender) {
        this.webView = webView;
        this.urlFetcher = urlFetcher;
        this.sender = sender;
    }

    @Override
    public void zzb(Object o) {
        String str = (String) o;

        // When r is false, the fetcher gets the string with a null second argument and nothing
        // else runs.
        if (!this.webView.public__4().r) {
            this.urlFetcher.double__3(str, null);
            return;
        }

        long now = zzt.zzB().while__4();
        String adUnitID = this.webView.zzP().double__3;

        // The token type is 2 when zzt.zzo().while__8 is true for the web view's context, or when
        // flag h5 is on and field b is set; otherwise it stays 1. For example, while__8 false, h5
        // on and b false gives 1.
        int tokenType = 1;

        boolean isTablet = zzt.zzo().while__8(this.webView.getContext());
        if (isTablet) {
            tokenType = 2;
        } else {
            zzbbc flag = zzbbk.h5;
            // The flag is read as a Boolean and is consulted only when the while__8 check above
            // was false.
            if (((Boolean) zzba.zzc().while__4(flag)).booleanValue() && this.webView.public__4().b) {
                tokenType = 2;
            }
        }

        zzebe request = new zzebe(now, adUnitID, str, tokenType);
        this.sender.while__7(request);
    }

    @Override
    public void zza(Throwable th) {
    }
}
