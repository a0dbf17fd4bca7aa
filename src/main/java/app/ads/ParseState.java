/*
 * Holds a position, an int, an object value and a zzgoi schema for parsing. A null schema is
 * refused because throw null raises NullPointerException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoi;

public final class ParseState {
    public long position;
    public final zzgoi schema;
    public Object value;
    public int intValue;

    // This constructor always fails.
    public ParseState() {
        int defaultValue = zzgoi.public__4;
        throw null;
    }

    public ParseState(zzgoi schema) {
        if (schema != null) {
            this.schema = schema;
            return;
        }
        throw null;
    }
}
