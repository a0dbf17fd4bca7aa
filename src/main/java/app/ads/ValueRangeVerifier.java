/*
 * Accepts exactly the numbers 0 through 3, through one shared INSTANCE; every other int, negatives
 * included, is rejected.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValueRangeVerifier implements zzgpa {

    public static final zzgpa INSTANCE = new ValueRangeVerifier();

    @Override
    public final boolean double__3(int number) {
        return number == 0
                || number == 1
                || number == 2
                || number == 3;
    }
}
