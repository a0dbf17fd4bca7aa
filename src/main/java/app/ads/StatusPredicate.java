/*
 * Stateless predicate, shared through instance, that accepts only the codes 1 and 2 and rejects
 * every other int, including 0 and negative values.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class StatusPredicate implements zzgpa {
    public static final zzgpa instance = new StatusPredicate();

    @Override
    public final boolean double__3(int i) {
        boolean z = false;
        if (i != 1) {
            if (i == 2) {
                z = true;
            }
            return z;
        }
        return true;
    }
}
