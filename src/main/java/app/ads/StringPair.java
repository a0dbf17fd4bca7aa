/*
 * Immutable pair of non-null strings with value equality: two pairs are equal only when both their
 * first and second strings match.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringPair {

    @NonNull
    public final String first;

    @NonNull
    public final String second;

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair stringPair = (StringPair) obj;
        return this.first.equals(stringPair.first) && this.second.equals(stringPair.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal pairs concatenate to the same text, so the hash agrees with equals. Unequal pairs
        // can still collide, for example ("ab","c") and ("a","bc").
        return String.valueOf(this.first).concat(String.valueOf(this.second)).hashCode();
    }

    public StringPair(@NonNull String first, @NonNull String second) {
        this.first = first;
        this.second = second;
    }
}
