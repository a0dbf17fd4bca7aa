/*
 * A shared zzgpa check that accepts only the integers 0 and 1 and rejects every other value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class FlagValidator implements zzgpa {
    public static final zzgpa instance = new FlagValidator();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean double__3(int i) {
        return i == 0 || i == 1;
    }
}
