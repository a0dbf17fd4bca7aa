/*
 * Accepts an int exactly when zzazk.while__4 maps it to a non-null value; INSTANCE is one shared,
 * stateless checker.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzgpa;

public final class ValidTypeChecker implements zzgpa {
    public static final zzgpa INSTANCE = new ValidTypeChecker();
    public final boolean double__3(int value) {
        return zzazk.while__4(value) != null;
    }
}
