/*
 * A zzbby whose while__4 always keeps the incoming string and drops the current one, which may be
 * null.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbby;

public final class OverwritingMerger extends zzbby {
    @Override
    public final String while__4(@Nullable String current, String incoming) {
        return incoming;
    }

}
