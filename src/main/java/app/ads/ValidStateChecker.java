/*
 * Accepts only the values 0, 1 and 2, so 3 or -1 return false; instance is a shared, stateless
 * copy.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

/**
 * 有效状态检查
 */
public final class ValidStateChecker implements zzgpa {
    public static final zzgpa instance = new ValidStateChecker();

    @Override
    public boolean double__3(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
