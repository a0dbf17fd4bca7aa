/*
 * Accepts only 0 through 3, so 4 or -1 is rejected. instance is a shared singleton.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValidSubtypeCheck implements zzgpa {
    public static final zzgpa instance = new ValidSubtypeCheck();

    @Override
    public final boolean double__3(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
