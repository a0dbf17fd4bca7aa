/*
 * Deprecated query description pairing a SKU type with a list of SKUs. The nested Builder gathers
 * both values, and build checks that each is set, then copies them into a new instance through the
 * static setters. The built object shares the builder's internal list rather than taking a second
 * copy.
 */
package billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SkuQueryParams {
    public String skuType;

    public List skus;

    @NonNull
    public static Builder newBuilder() {
        // The null argument resolves to the tagged constructor, which ignores it, so the result
        // matches new Builder().
        return new Builder(null);
    }

    @NonNull
    public List<String> getSkus() {
        return this.skus;
    }

    @NonNull
    public String getSkuType() {
        return this.skuType;
    }

    public static void setSkuType(SkuQueryParams query, String skuType) {
        query.skuType = skuType;
    }

    public static void setSkus(SkuQueryParams query, List skus) {
        query.skus = skus;
    }

    public static class Builder {
        public String skuType;
        public List skus;

        public Builder() {}

        public Builder(SkuQueryBuilderTag notes) {
        }

        @NonNull
        public Builder setSkuType(@NonNull String skuType) {
            this.skuType = skuType;
            return this;
        }

        @NonNull
        public Builder setSkus(@NonNull List<String> skus) {
            // Copies the caller's list, so later changes to that list do not reach this builder;
            // passing null throws NullPointerException here.
            this.skus = new ArrayList(skus);
            return this;
        }

        @NonNull
        public SkuQueryParams build() {
            String skuType = this.skuType;
            // The type is checked before the list, so when both are unset the error names the SKU
            // type.
            if (skuType == null)
                throw new IllegalArgumentException("SKU type must be set");
            List skus = this.skus;
            if (skus == null)
                throw new IllegalArgumentException("SKU list or SkuWithOffer list must be set");
            SkuQueryParams n = new SkuQueryParams();
            SkuQueryParams.setSkuType(n, skuType);
            SkuQueryParams.setSkus(n, skus);
            return n;
        }
    }
}
