/*
 * Pairs an ApiKey with a Feature to act as a value key. equals and hashCode use exactly these two
 * fields, so equal keys hash alike and work in hash-based collections, and toString labels them
 * "key" and "feature".
 */
package app.connection;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabr;
import com.google.android.gms.common.internal.Objects;

public final class ApiFeatureKey {
    public final ApiKey<?> apiKey;
    public final Feature feature;

    public ApiFeatureKey(ApiKey apiKey, Feature feature, zabr zabr) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    /**
     * A non-null object of this class is compared field by field through Objects.while__5, and a
     * null or any other type gives false.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (other != null) {
            if (other instanceof ApiFeatureKey) {
                ApiFeatureKey otherKey = (ApiFeatureKey) other;
                if (Objects.while__5(this.apiKey, otherKey.apiKey) && Objects.while__5(this.feature, otherKey.feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.while__6((Object) this.apiKey, (Object) this.feature);
    }

    @Override
    public final String toString() {
        return Objects.while__7((Object) this).while__4("key", this.apiKey).while__4("feature", this.feature).toString();
    }

    /**
     * These static accessors read the fields of the given instance, and a null instance throws
     * NullPointerException.
     */
    public static ApiKey getApiKey(ApiFeatureKey instance) {
        return instance.apiKey;
    }

    public static Feature getFeature(ApiFeatureKey instance) {
        return instance.feature;
    }
}
