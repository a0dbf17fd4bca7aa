/*
 * Turns int comparison results into one of three zzfrg values: negative gives native__3(),
 * positive gives import__3(), and zero gives double__3(). Each compare method computes an int and
 * routes it through fromComparison.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfty;

import java.util.Comparator;

public final class ComparatorOrdering extends zzfrg {
    public ComparatorOrdering() {
        super(null);
    }

    public static final zzfrg fromComparison(int comparison) {
        return comparison < 0 ? zzfrg.native__3() : (comparison > 0 ? zzfrg.import__3() : zzfrg.double__3());
    }

    @Override
    public final zzfrg while__6(Object a, Object b, Comparator comparator) {
        return fromComparison(comparator.compare(a, b));
    }

    @Override
    public final zzfrg double__4(boolean a, boolean b) {
        // Arguments reach zzfty.while__4 as (b, a), which reverses the order used by while__7.
        return fromComparison(zzfty.while__4(b, a));
    }

    @Override
    public final int while__4() {
        return 0;
    }

    @Override
    public final zzfrg while__5(int a, int b) {
        return fromComparison(Integer.compare(a, b));
    }

    @Override
    public final zzfrg while__7(boolean a, boolean b) {
        return fromComparison(zzfty.while__4(a, b));
    }
}
