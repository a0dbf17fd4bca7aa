/*
 * A zzfrg whose reported size is fixed at construction. All four of its range and sub-view
 * overrides return this same instance, whatever bounds or comparator are passed.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrg;

import java.util.Comparator;

public final class EmptyImmutableSet extends zzfrg {
    public final int size;
    public EmptyImmutableSet(int size) {
        // Passes null to the zzfrg constructor, so while__4 reports the size only through the
        // field.
        super(null);
        this.size = size;
    }

    @Override
    public final int while__4() {
        return this.size;
    }

    @Override
    public final zzfrg while__5(int fromIndex, int toIndex) {
        return this;
    }

    @Override
    public final zzfrg while__6(Object lowerBound, Object upperBound, Comparator comparator) {
        return this;
    }

    @Override
    public final zzfrg while__7(boolean lowerBound, boolean inclusive) {
        return this;
    }

    @Override
    public final zzfrg double__4(boolean upperBound, boolean inclusive) {
        return this;
    }
}
