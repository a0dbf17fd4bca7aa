/*
 * Relays each message to the wrapped listener, replacing the incoming source with the fixed target
 * given at construction and passing the parameter map through unchanged. getListener exposes the
 * wrapped listener.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

/**
 * 委托消息监听器
 */
public final class DelegatingGmsgListener implements zzbii {
    public final zzbln target;
    public final zzbii listener;

    public DelegatingGmsgListener(zzbln target, zzbii listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void while__4(Object source, Map params) {
        zzcfb adWebView = (zzcfb) source;
        listener.while__4(target, params);
    }

    public static zzbii getListener(DelegatingGmsgListener delegating) {
        return delegating.listener;
    }
}
