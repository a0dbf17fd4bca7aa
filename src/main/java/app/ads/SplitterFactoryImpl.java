/*
 * SplitStrategy that keeps a zzfok and, on each split call, returns a new SplitIterator built from
 * itself, the splitter and the sequence.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public final class SplitterFactoryImpl implements SplitStrategy {
    public final zzfok strategy;

    public SplitterFactoryImpl(zzfok strategy) {
        this.strategy = strategy;
    }

    @Override
    public final Iterator split(zzfpm splitter, CharSequence sequence) {
        // Passing this lets the iterator reach the stored strategy.
        return new SplitIterator(this, splitter, sequence);
    }
}
