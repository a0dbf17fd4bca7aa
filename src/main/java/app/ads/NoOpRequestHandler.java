/*
 * Subclasses zzejt with a single constructor that stores nothing and overrides nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzejt;
import com.google.android.gms.internal.ads.zzevl;

/**
 * zzejt 的子类，不添加任何行为
 */
public final class NoOpRequestHandler extends zzejt {
    public NoOpRequestHandler(zzevl helper) {
    }
}
