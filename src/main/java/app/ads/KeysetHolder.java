/*
 * Immutable wrapper holding a single zzgdh handle, set at construction.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgdh;

public final class KeysetHolder {
    public final zzgdh handle;

    public KeysetHolder(zzgdh handle) {
        this.handle = handle;
    }
}
