/*
 * Immutable pair of a data string and its signature, either of which may be null; each getter
 * returns its field unchanged.
 */
package billing;

import androidx.annotation.Nullable;

public final class SignedData {
    @Nullable
    public final String data;
    @Nullable
    public final String signature;

    @Nullable
    public String getSignature() {
        return this.signature;
    }

    @Nullable
    public String getData() {
        return this.data;
    }

    public SignedData(@Nullable String data, @Nullable String signature) {
        this.data = data;
        this.signature = signature;
    }
}
