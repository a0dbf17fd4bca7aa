/*
 * Supplies zzfsc iterators over a zzfst source.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsc;
import com.google.android.gms.internal.ads.zzfsr;
import com.google.android.gms.internal.ads.zzfst;

public final class IndexedIteratorFactory extends zzfsr {
    public IndexedIteratorFactory(zzfst source, int index) {
        super();
        this.source = source;
    }

    public final zzfst source;

    @Override
    public final zzfsc while__6() {
        return new FlatIterator(source.while__5(), new ArrayListSupplier(2));
    }
}
