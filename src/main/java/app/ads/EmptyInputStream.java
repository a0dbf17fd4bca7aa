package app.ads;

import com.google.android.gms.internal.ads.zzdyj;

import java.io.InputStream;

/** An input stream that is always at its end. */
public final class EmptyInputStream extends InputStream {

    public EmptyInputStream(zzdyj owner) {
    }

    /** Returns {@code -1} indicating end-of-stream. */
    @Override
    public final int read() {
        // Inherited bulk reads build on this, so they also report end of stream.
        return -1;
    }
}
