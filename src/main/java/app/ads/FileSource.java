/*
 * Holds one File, set at construction, and returns it from zza to satisfy the zzamd interface.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzame;

import java.io.File;

public final class FileSource implements zzamd {
    public final File file;

    public FileSource(zzame owner, File file) {
        this.file = file;
    }

    @Override
    public final File zza() {
        return this.file;
    }
}
