/*
 * Immutable value object carrying eight inputs behind the zzebp getters: an Activity, an optional
 * overlay, four helper objects, and two strings for a query id and a URI. Each getter returns one
 * field unchanged. equals, hashCode and toString each walk the fields in declaration order, so two
 * instances are equal exactly when all eight values match.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebp;
import com.google.android.gms.internal.ads.zzfen;

public final class OfflineUtilsParams extends zzebp {
    public final Activity activity;
    public final zzl adOverlay;
    public final zzbr workManagerUtil;
    public final zzebc databaseManager;
    public final zzdqc csiReporter;
    public final zzfen logger;
    public final String gwsQueryId;
    public final String uri;

    /**
     * Only the overlay may be null. equals, hashCode and toString call methods on every other
     * field, so a null in any of those fields raises a NullPointerException there.
     */
    public OfflineUtilsParams(Activity activity, zzl adOverlay, zzbr workManagerUtil, zzebc databaseManager, zzdqc csiReporter, zzfen logger, String str, String str2, zzeat marker) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.workManagerUtil = workManagerUtil;
        this.databaseManager = databaseManager;
        this.csiReporter = csiReporter;
        this.logger = logger;
        this.gwsQueryId = str;
        this.uri = str2;
    }

    @Override
    public final zzfen char__4() {
        return this.logger;
    }

    @Override
    @Nullable
    public final zzl double__3() {
        return this.adOverlay;
    }

    @Override
    public final String else__4() {
        return this.gwsQueryId;
    }

    @Override
    public final String goto__4() {
        return this.uri;
    }

    @Override
    public final zzbr import__3() {
        return this.workManagerUtil;
    }

    @Override
    public final zzdqc native__3() {
        return this.csiReporter;
    }

    @Override
    public final zzebc public__4() {
        return this.databaseManager;
    }

    @Override
    public final Activity while__4() {
        return this.activity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison uses the zzebp getters rather than fields, so any zzebp with the same eight
        // values counts as equal, not only this class.
        if (obj instanceof zzebp) {
            zzebp other = (zzebp) obj;
            if (this.activity.equals(other.while__4())) {
                zzl overlay = this.adOverlay;
                // The overlay is compared null-safely and every other field with equals directly.
                // The && chain stops at the first mismatch.
                if ((overlay == null ? other.double__3() == null : overlay.equals(other.double__3())) && this.workManagerUtil.equals(other.import__3()) && this.databaseManager.equals(other.public__4()) && this.csiReporter.equals(other.native__3()) && this.logger.equals(other.char__4()) && this.gwsQueryId.equals(other.else__4()) && this.uri.equals(other.goto__4())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash, in
        // the same order as equals, and a null overlay contributes 0. The first step is
        // (activity.hashCode() ^ 1000003) * 1000003, XORed with the overlay hash; overflow simply
        // wraps.
        int hashCode = ((this.activity.hashCode() ^ 1000003) * 1000003) ^ (this.adOverlay == null ? 0 : this.adOverlay.hashCode());
        zzbr workManagerUtil = this.workManagerUtil;
        zzebc databaseManager = this.databaseManager;
        zzdqc csiReporter = this.csiReporter;
        zzfen logger = this.logger;
        String str = this.gwsQueryId;
        String str2 = this.uri;
        return (((((((((((hashCode * 1000003) ^ workManagerUtil.hashCode()) * 1000003) ^ databaseManager.hashCode()) * 1000003) ^ csiReporter.hashCode()) * 1000003) ^ logger.hashCode()) * 1000003) ^ str.hashCode()) * 1000003) ^ str2.hashCode();
    }

    @Override
    public final String toString() {
        Activity activity = this.activity;
        zzl adOverlay = this.adOverlay;
        zzbr workManagerUtil = this.workManagerUtil;
        zzebc databaseManager = this.databaseManager;
        zzdqc csiReporter = this.csiReporter;
        zzfen logger = this.logger;
        String str = this.gwsQueryId;
        String str2 = this.uri;
        StringBuilder sb = new StringBuilder("OfflineUtilsParamsBuilder{activity=");
        sb.append(activity.toString());
        sb.append(", adOverlay=");
        // The overlay is appended as an Object rather than through toString, so a null overlay
        // prints as "null" instead of throwing.
        sb.append(adOverlay);
        sb.append(", workManagerUtil=");
        sb.append(workManagerUtil.toString());
        sb.append(", databaseManager=");
        sb.append(databaseManager.toString());
        sb.append(", csiReporter=");
        sb.append(csiReporter.toString());
        sb.append(", logger=");
        sb.append(logger.toString());
        sb.append(", gwsQueryId=");
        sb.append(str);
        sb.append(", uri=");
        sb.append(str2);
        sb.append("}");
        return sb.toString();
    }
}
