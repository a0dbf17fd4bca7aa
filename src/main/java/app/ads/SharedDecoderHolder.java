/*
 * Creates one zzfbk when the class loads and returns that same instance from every getInstance
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfbk;

/**
 * 共享解码器持有者
 */
public final class SharedDecoderHolder {
    public static final zzfbk decoder = new zzfbk();

    public static zzfbk getInstance() {
        return decoder;
    }
}
