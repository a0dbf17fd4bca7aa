/*
 * Immutable value holding a session token and an app id, either of which may be null. Equality,
 * hashing and the text form are all built from exactly those two fields.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmg;
import com.google.android.gms.internal.ads.zzfms;

public final class OverlayDismissRequest extends zzfms {
    public final String sessionToken;
    public final String appId;

    public OverlayDismissRequest(String sessionToken, String appId, zzfmg ignored) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the other object's accessors rather than its fields, so any
        // zzfms can match. Two nulls count as equal.
        if (obj instanceof zzfms) {
            zzfms other = (zzfms) obj;
            String str = this.sessionToken;
            if (str == null ? other.double__3() == null : str.equals(other.double__3())) {
                String str2 = this.appId;
                if (str2 == null ? other.while__4() == null : str2.equals(other.while__4())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.sessionToken;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.appId;
        // The two field hashes are combined with the multiplier 1000003, and a null field
        // contributes 0. For example, with both fields null the result is (0 ^ 1000003) * 1000003,
        // with int overflow.
        return ((hashCode ^ 1000003) * 1000003) ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.sessionToken;
        String str2 = this.appId;
        // The label in this text form reads OverlayDisplayDismissRequest, not the class name.
        return "OverlayDisplayDismissRequest{sessionToken=" + str + ", appId=" + str2 + "}";
    }

    @Override // com.google.android.gms.internal.ads.zzfms
    @Nullable
    public final String double__3() {
        return this.sessionToken;
    }

    @Override // com.google.android.gms.internal.ads.zzfms
    @Nullable
    public final String while__4() {
        return this.appId;
    }
}
