/*
 * Wraps another zztj period and shifts positions by offsetUs: positions going in have the offset
 * subtracted, and positions coming back have it added. The wrapper registers itself as the wrapped
 * period's callback, so events reach the outer callback with this wrapper as their source. Stream
 * arrays given to while__7 hold OffsetSampleStream wrappers, which are unwrapped before the call
 * and rewrapped after it. while__10 must run before either forwarding callback, because those
 * callbacks use the callback field it stores.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzlh;
import com.google.android.gms.internal.ads.zzti;
import com.google.android.gms.internal.ads.zztj;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvk;
import com.google.android.gms.internal.ads.zzwx;

import java.io.IOException;

/**
 * Wraps a {@link zztj} and offsets its positions by a fixed amount.
 */
public final class OffsetMediaPeriod implements zztj, zzti {

    /**
     * The wrapped period, which receives every delegated call.
     */
    public final zztj source;
    public final long offsetUs;
    /**
     * Null until while__10 stores it, and the forwarding callbacks need it set.
     */
    public zzti callback;

    /**
     * @param source The wrapped source.
     * @param offsetUs The offset to apply to all positions passed to and from the
     *     wrapped source.
     */
    public OffsetMediaPeriod(zztj source, long offsetUs) {
        this.source = source;
        this.offsetUs = offsetUs;
    }

    @Override
    public long zzd() {
        long positionUs = source.zzd();
        // The value -9223372036854775807 (Long.MIN_VALUE + 1) is returned unshifted as a marker,
        // while real positions are shifted: with offsetUs 5000, a position of 1000 becomes 6000.
        if (positionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return positionUs + offsetUs;
    }

    @Override
    public long zzb() {
        long bufferedPositionUs = source.zzb();
        // Long.MIN_VALUE is passed through unshifted, so callers can still recognize the marker.
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs + offsetUs;
    }

    @Override
    public long zzc() {
        long nextLoadPositionUs = source.zzc();
        // Same marker handling as the buffered position.
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return nextLoadPositionUs + offsetUs;
    }

    @Override
    public void double__3(long positionUs) {
        // Inbound positions move onto the wrapped period's timeline by subtracting the offset.
        source.double__3(positionUs - offsetUs);
    }

    @Override
    public boolean zzp() {
        return source.zzp();
    }

    @Override
    public boolean import__3(long positionUs) {
        return source.import__3(positionUs - offsetUs);
    }

    @Override
    public void zzk() throws IOException {
        source.zzk();
    }

    @Override
    public zzvk zzh() {
        return source.zzh();
    }

    @Override
    public void while__9(long positionUs, boolean toKeyframe) {
        source.while__9(positionUs - offsetUs, toKeyframe);
    }

    @Override
    public long while__11(long positionUs) {
        // Converts the position in and the result back out: with offsetUs 5000, a request for 8000
        // reaches the source as 3000, and a returned 3000 becomes 8000.
        return source.while__11(positionUs - offsetUs) + offsetUs;
    }

    @Override
    public long while__14(long positionUs, zzlh seekParameters) {
        return source.while__14(positionUs - offsetUs, seekParameters) + offsetUs;
    }

    @Override
    public void while__10(zzti callback, long positionUs) {
        this.callback = callback;
        // Registers this wrapper rather than the given callback, so events come back through
        // while__6 and while__8 and are re-sourced.
        source.while__10(/* callback= */ this, positionUs - offsetUs);
    }

    @Override
    public long while__7(
            zzwx[] selections,
            boolean[] mayRetainStreamFlags,
            zzvc[] streams,
            boolean[] streamResetFlags,
            long positionUs) {
        // Unwraps each slot; a non-null slot that is not an OffsetSampleStream makes the cast
        // throw ClassCastException.
        zzvc[] childStreams = new zzvc[streams.length];
        for (int i = 0; i < streams.length; i++) {
            OffsetSampleStream wrapperStream = (OffsetSampleStream) streams[i];
            childStreams[i] = wrapperStream != null ? wrapperStream.getChildStream() : null;
        }
        long enablePositionUs =
                source.while__7(
                        selections,
                        mayRetainStreamFlags,
                        childStreams,
                        streamResetFlags,
                        positionUs - offsetUs);
        // Rewraps each slot: it is cleared when the source returned no stream, kept when it
        // already wraps the same child, and otherwise given a new wrapper with this offset.
        for (int i = 0; i < streams.length; i++) {
            zzvc childStream = childStreams[i];
            if (childStream == null) {
                streams[i] = null;
            } else {
                zzvc stream = streams[i];
                if (stream == null || ((OffsetSampleStream) stream).getChildStream() != childStream) {
                    streams[i] = new OffsetSampleStream(childStream, offsetUs);
                }
            }
        }
        return enablePositionUs + offsetUs;
    }

    // Callbacks from the wrapped source, forwarded with this period as the source.

    @Override
    public void while__6(zztj source) {
        // Reports this wrapper, not the wrapped source, to the outer callback.
        callback.while__6(this);
    }

    @Override
    public void while__8(zzve source) {
        callback.while__8(/* source= */ this);
    }

    public static zztj getSource(OffsetMediaPeriod period) {
        return period.source;
    }
}
