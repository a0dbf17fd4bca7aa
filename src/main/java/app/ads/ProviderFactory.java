/*
 * Each zzb() call returns a new ProviderBuilder built from SignalComponent.getSelf of the
 * container, so no builder is shared between calls.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgwb;

public final class ProviderFactory implements zzgwb {
    public final SignalComponent container;

    public ProviderFactory(SignalComponent container) {
        this.container = container;
    }

    @Override
    public final Object zzb() {
        return new ProviderBuilder(SignalComponent.getSelf(this.container), null);
    }
}
