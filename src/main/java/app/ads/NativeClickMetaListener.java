/*
 * Answers each message by sending exactly one "nativeClickMetaReady" event to the client. The
 * event carries the JSON from the client's metadata when both the metadata and its JSON are
 * non-null, and an empty JSONObject otherwise.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

import org.json.JSONObject;

/**
 * 原生点击元数据监听器
 */
public final class NativeClickMetaListener implements zzbii {
    @Override
    public final void while__4(Object target, Map params) {
        zzcfb client = (zzcfb) target;
        zzbed metadata = client.else__4();
        if (metadata != null) {
            JSONObject info = metadata.zzb();
            if (info != null) {
                client.while__5("nativeClickMetaReady", info);
                return;
            }
        }
        client.while__5("nativeClickMetaReady", new JSONObject());
    }
}
