/*
 * Holds one SkuDetails value assembled through the nested Builder: callers set the details, then
 * call build, which creates a holder and fills its field through the static setSkuDetails. The
 * holder's field is public and has no check of its own, so the non-null guarantee comes only from
 * build.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

import org.json.JSONException;

@zzi
public class SkuDetailsHolder {
    public SkuDetails skuDetails;

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Get the product details for this SKU.
     */
    @NonNull
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static void setSkuDetails(SkuDetailsHolder holder, SkuDetails skuDetails) {
        holder.skuDetails = skuDetails;
    }

    @zzi
    public static class Builder {
        public SkuDetails skuDetails;

        /**
         * Builds the holder; the SKU details must have been set.
         */
        @NonNull
        public SkuDetailsHolder build() {
            SkuDetails details = skuDetails;
            // Failing here with IllegalArgumentException means a holder returned by build starts
            // out with non-null details.
            if (details == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }

            SkuDetailsHolder holder = new SkuDetailsHolder();
            SkuDetailsHolder.setSkuDetails(holder, details);

            return holder;
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails details) {
            this.skuDetails = details;
            return this;
        }

        /**
         * Wraps the JSONException from the SkuDetails constructor in an IllegalArgumentException,
         * keeping it as the cause, so callers get an unchecked error; on failure the builder's
         * earlier value is left in place.
         */
        private Builder parseSkuDetailsJson(String json) {
            try {
                this.skuDetails = new SkuDetails(json);
                return this;
            } catch (JSONException e) {
                throw new IllegalArgumentException("Incorrect skuDetails JSON object!", e);
            }
        }
    }
}
