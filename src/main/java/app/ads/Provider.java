/*
 * An interface for anything that returns a zzaol on demand through provide.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaol;

public interface Provider {
    zzaol provide();
}
