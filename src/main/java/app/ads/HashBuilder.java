/*
 * Base64-encodes whatever is written to the encoder into an in-memory buffer. toString() closes
 * both streams, returns the encoded text and drops both streams, so each instance yields its text
 * once.
 */
package app.ads;

import android.util.Base64OutputStream;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbzt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@VisibleForTesting
public final class HashBuilder {
    @VisibleForTesting
    public ByteArrayOutputStream buffer;
    @VisibleForTesting
    public Base64OutputStream encoder;

    public HashBuilder() {
        this.buffer = new ByteArrayOutputStream(4096);
        // Flags 10 are Base64.URL_SAFE (8) plus Base64.NO_WRAP (2): URL-safe characters, with no
        // line breaks.
        this.encoder = new Base64OutputStream(this.buffer, 10);
    }

    @Override
    public final String toString() {
        try {
            // Closing the encoder flushes the last partial Base64 group and its padding into the
            // buffer, so it must come before the buffer is read.
            this.encoder.close();
        }
        catch (IOException exception) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", (Throwable)exception);
        }
        try {
            this.buffer.close();
            return this.buffer.toString();
        }
        catch (IOException exception) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", (Throwable)exception);
            // If closing the buffer fails, the caller gets an empty string instead of partial
            // text.
            return "";
        }
        finally {
            // Afterwards both fields are null, so a second toString() or any later write throws
            // NullPointerException.
            this.buffer = null;
            this.encoder = null;
        }
    }
}
