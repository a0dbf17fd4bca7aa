/*
 * Wraps an upstream zzfx whose bytes come in chunks of chunkSize bytes, each followed by a
 * metadata header. A header is one length byte and then that many 16-byte units of metadata. The
 * header is kept out of the returned data, and any non-empty header goes to the listener as a
 * zzfd. The first chunk has no leading header because remaining starts at chunkSize. zzd and
 * while__6 throw UnsupportedOperationException, while zze, zzc and while__4 delegate to the
 * upstream.
 */
package app.ads;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgz;
import com.google.android.gms.internal.ads.zzta;

import java.io.IOException;
import java.util.Map;

public final class SizeHeaderSource implements zzfx {
    public final zzfx upstream;
    public final int chunkSize;
    public final zzta listener;
    public final byte[] headerBuffer;
    /**
     * Bytes left in the current chunk; 0 means a header has to be read before more data.
     */
    public int remaining;

    public SizeHeaderSource(zzfx upstream, int chunkSize, zzta listener) {
        zzdy.while__7(chunkSize > 0);
        this.upstream = upstream;
        this.chunkSize = chunkSize;
        this.listener = listener;
        this.headerBuffer = new byte[1];
        this.remaining = chunkSize;
    }

    @Override
    public int while__5(byte[] buffer, int offset, int length) throws IOException {
        // Runs only at a chunk boundary, so one call consumes at most one header.
        if (this.remaining == 0) {
            // End of stream before the length byte ends the read with -1.
            if (this.upstream.while__5(this.headerBuffer, 0, 1) == -1) {
                return -1;
            }

            // The header byte gives the length of the metadata that follows, in units of 16 bytes.
            int headerSize = (this.headerBuffer[0] & 0xff) << 4;
            // A zero length byte carries no metadata and goes straight to the next chunk; 0x03
            // would mean 48 header bytes.
            if (headerSize != 0) {
                byte[] header = new byte[headerSize];
                int headerBytesRead = 0;
                int headerBytesRemaining = headerSize;
                // Loops because an upstream read can return fewer bytes than asked. End of stream
                // in the middle of a header returns -1 and drops the partial header.
                do {
                    int bytesRead =
                        this.upstream.while__5(header, headerBytesRead, headerBytesRemaining);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    headerBytesRead += bytesRead;
                    headerBytesRemaining -= bytesRead;
                } while (headerBytesRemaining > 0);
                // Trailing zero padding is trimmed, e.g. 48 bytes whose last 40 are zero give an
                // 8-byte header. An all-zero header is not reported.
                while (headerSize > 0 && header[headerSize - 1] == '\0') {
                    headerSize--;
                }
                if (headerSize > 0) {
                    // zzfd gets the whole array but only the trimmed length.
                    zzfd format = new zzfd(header, headerSize);
                    this.listener.while__4(format);
                }
            }
            // The reset comes only after a complete header, so a failed header read leaves
            // remaining at 0 and the next call reads a header again.
            this.remaining = this.chunkSize;
        }

        // Capping at remaining stops the next header from being returned as data, e.g. with 5
        // bytes left and length 100 only 5 are requested.
        int bytesRead = this.upstream.while__5(buffer, offset, Math.min(this.remaining, length));
        // -1 is passed through without changing remaining.
        if (bytesRead != -1) {
            this.remaining -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public void zzd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map zze() {
        return this.upstream.zze();
    }

    @Override
    public long while__6(zzgc dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void while__4(zzgz transferListener) {
        // A null listener throws NullPointerException before anything reaches the upstream.
        if (transferListener == null) {
            throw null;
        }
        this.upstream.while__4(transferListener);
    }

    @Override
    @Nullable
    public Uri zzc() {
        return this.upstream.zzc();
    }
}
