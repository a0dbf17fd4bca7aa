/*
 * Stateless predicate, shared as INSTANCE, that accepts a number exactly when zzep.while__4 maps
 * it to a non-zero value.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzep;
import com.google.android.gms.internal.measurement.zzki;

public final class NonZeroPredicate implements zzki {
    public static final zzki INSTANCE = new NonZeroPredicate();

    @Override
    public final boolean double__3(int number) {
        return zzep.while__4(number) != 0;
    }
}
