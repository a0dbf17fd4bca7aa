/*
 * Keeps a timestamp, a label and two components, and builds a record from them on demand. zza and
 * zzb pass the same five values in the same order: the timestamp, the primary and secondary
 * dependencies of settings, config and label. They differ only in whether zzdro or zzdrs creates
 * the result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcju;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdrn;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzdrr;
import com.google.android.gms.internal.ads.zzdrs;

/**
 * 事件记录工厂
 */
public final class EventRecordFactory implements zzdrd {
    public final SignalComponent config;
    public final ComponentImpl settings;
    public final Long timestamp;
    public final EventRecordFactory self;
    public final String label;

    public EventRecordFactory(SignalComponent config,
                              ComponentImpl settings,
                              Long timestamp,
                              String label,
                              zzcju factory) {
        this.self = this;
        this.config = config;
        this.settings = settings;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public zzdrn zza() {
        // The Long is unboxed on every call rather than at construction, so a null timestamp
        // surfaces here as NullPointerException, not when the factory is made.
        long ts = timestamp.longValue();
        ComponentImpl comp = settings;
        SignalComponent source = this.config;
        String tag = this.label;
        return zzdro.while__4(ts, ComponentImpl.primaryDependency(comp), ComponentImpl.secondaryDependency(comp), source, tag);
    }

    @Override
    public zzdrr zzb() {
        long ts = timestamp.longValue();
        ComponentImpl comp = settings;
        SignalComponent source = this.config;
        String tag = this.label;
        return zzdrs.while__4(ts, ComponentImpl.primaryDependency(comp), ComponentImpl.secondaryDependency(comp), source, tag);
    }
}
