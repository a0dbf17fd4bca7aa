/*
 * Adapts zzbyg results to a public QueryInfoGenerationCallback. A query string becomes a QueryInfo
 * delivered to onSuccess, and an error string goes straight to onFailure.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzem;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbyg;

public final class QueryInfoCallbackAdapter extends zzbyg {
    public final QueryInfoGenerationCallback callback;

    public QueryInfoCallbackAdapter(zzbsm ignored, QueryInfoGenerationCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void while__4(String query, String adNetworkId, Bundle extras) {
        // zzem takes the extras before the ad network id, which differs from the order in which
        // they arrive here.
        QueryInfo queryInfo = new QueryInfo(new zzem(query, extras, adNetworkId));
        this.callback.onSuccess(queryInfo);
    }

    @Override
    public final void zzb(String error) {
        this.callback.onFailure(error);
    }
}
