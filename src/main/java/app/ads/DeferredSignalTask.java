/*
 * When run, calls zze() on the object from zzcbg.while__16 if that object is non-null. While
 * zzcbg.double__6 is false, it first calls zzg() and then sets the owner's flag through
 * zzcbg.while__17.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class DeferredSignalTask implements Runnable {
    public final zzcbg owner;

    public DeferredSignalTask(zzcbg owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzcbg owner = this.owner;
        if (zzcbg.while__16(owner) != null) {
            // Initialise once before the first use.
            if (!zzcbg.double__6(owner)) {
                zzcbg.while__16(owner).zzg();
                // The flag is set only after zzg() returns, so if zzg() throws, the flag stays
                // false and the next run calls zzg() again.
                zzcbg.while__17(this.owner, true);
            }
            zzcbg.while__16(this.owner).zze();
        }
    }
}
