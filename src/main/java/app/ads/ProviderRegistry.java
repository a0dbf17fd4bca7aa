/*
 * Looks up a renderer by type and name. A hit in rendererMap wins for every type. Otherwise type 4
 * checks the lazy factories and then the plain factories. Type 1 asks a parent registry, but only
 * when remoteConfig.import__3() is non-null. Every other type yields null. Results from the plain
 * factories and from the parent are passed through zzcrm.while__4 before they are returned.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcri;
import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzebv;
import com.google.android.gms.internal.ads.zzebw;
import com.google.android.gms.internal.ads.zzeej;
import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.Map;

public final class ProviderRegistry implements zzcri {

    public final Map rendererMap;
    public final Map rendererFactories;
    public final Map lazyRendererFactories;
    public final zzgwb parentProvider;
    public final zzdhn remoteConfig;

    public ProviderRegistry(Map rendererMap, Map rendererFactories, Map lazyRendererFactories, zzgwb parentProvider, zzdhn remoteConfig) {
        this.rendererMap = rendererMap;
        this.rendererFactories = rendererFactories;
        this.lazyRendererFactories = lazyRendererFactories;
        this.parentProvider = parentProvider;
        this.remoteConfig = remoteConfig;
    }

    @Override
    @Nullable
    public zzebv while__4(final int type, String name) {
        // This check runs before the type check, so a name found in rendererMap is returned even
        // for types like 2 that otherwise yield null.
        zzebv renderer = (zzebv) this.rendererMap.get(name);
        if (renderer != null) {
            return renderer;
        }

        zzebw factoryRenderer = null;

        // For type 4, a lazy entry yields a new zzebw built with zzcrm::new, and a name in neither
        // map yields null. For type 2, the result is null.
        if (type != 1) {
            if (type != 4) {
                return null;
            }
            zzeej lazyRenderer = (zzeej) this.lazyRendererFactories.get(name);
            // A lazy entry takes priority over a plain factory with the same name, so the plain
            // map is consulted only when the lazy lookup misses.
            if (lazyRenderer != null) {
                factoryRenderer = new zzebw(lazyRenderer, (zzfon<List, zzcrm>) zzcrm::new);
            } else {
                zzebv rendererFactory = (zzebv) this.rendererFactories.get(name);
                if (rendererFactory != null) {
                    return zzcrm.while__4(rendererFactory);
                }
            }
            return factoryRenderer;
        }
        // The parent provider is resolved only on this path. It is asked with the same type and
        // name, and a null answer from it gives null here.
        if (this.remoteConfig.import__3() != null) {
            zzcri parent = (zzcri) this.parentProvider.zzb();
            zzebv parentRenderer = parent.while__4(type, name);
            if (parentRenderer != null) {
                return zzcrm.while__4(parentRenderer);
            }
        }
        return null;
    }
}
