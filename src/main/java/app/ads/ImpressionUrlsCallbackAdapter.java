/*
 * Adapts a zzbsj to the public UpdateImpressionUrlsCallback: while__5 forwards its string to
 * onFailure, and while__4 forwards its list to onSuccess unchanged.
 */
package app.ads;

import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbss;

import java.util.List;

public final class ImpressionUrlsCallbackAdapter extends zzbsj {
    public final UpdateImpressionUrlsCallback callback;

    /**
     * The zzbss argument is accepted but not stored, and only the callback is kept.
     */
    public ImpressionUrlsCallbackAdapter(zzbss service, UpdateImpressionUrlsCallback updateImpressionUrlsCallback) {
        this.callback = updateImpressionUrlsCallback;
    }

    @Override
    public final void while__5(String str) {
        this.callback.onFailure(str);
    }

    @Override
    public final void while__4(List list) {
        this.callback.onSuccess(list);
    }
}
