/*
 * Holds a byte array to read from, plus limit bookkeeping in currentLimit, bufferSizeAfterLimit
 * and pendingValue, which starts at Integer.MAX_VALUE.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzko;

public final class ByteArrayReader extends zzjh {
    public final byte[] buffer;
    public int currentLimit;
    public int bufferSizeAfterLimit;
    public int pendingValue;

    public ByteArrayReader(final byte[] buffer, final int n, final int n2, final boolean b, final zzje ignored) {
        super(null);
        this.pendingValue = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * Returns the previous pendingValue and resets it to 0, then folds bufferSizeAfterLimit into
     * currentLimit: 5 and 3 give currentLimit 8 and bufferSizeAfterLimit 0, while a sum of -2
     * leaves currentLimit 0 and bufferSizeAfterLimit -2.
     */
    public final int recomputeLimit(final int pendingValue) throws zzko {
        final int pendingValue2 = this.pendingValue;
        this.pendingValue = 0;
        final int currentLimit = this.bufferSizeAfterLimit + this.currentLimit;
        this.bufferSizeAfterLimit = currentLimit;
        if (currentLimit > 0) {
            this.currentLimit = currentLimit;
            this.bufferSizeAfterLimit = 0;
        } else {
            this.currentLimit = 0;
        }
        return pendingValue2;
    }
}
