package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

/**
 * Parameters that carry a product type.
 */
@zzj
public final class ProductTypeParams {

    private final String productType;

    /**
     * Only build() calls this, after checking productType, so getProductType never returns null.
     */
    private ProductTypeParams(final Builder builder) {
        this.productType = builder.productType;
    }

    @NonNull
    public final String getProductType() {
        return this.productType;
    }

    /**
     * Returns a new builder instance.
     */
    @zzj
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for {@link ProductTypeParams}.
     */
    @zzj
    public static class Builder {

        private Builder() {}

        private String productType;

        /**
         * Sets the product type.
         *
         * @param productType the product type.
         */
        @zzj
        @NonNull
        public Builder setProductType(@NonNull String productType) {
            // The value is stored as given. Its content is not checked; build() checks only for
            // null.
            this.productType = productType;
            return this;
        }

        /**
         * Builds {@link ProductTypeParams} using the provided values.
         *
         * @throws IllegalArgumentException If {@code productType} is not set.
         * @return an instance of {@link ProductTypeParams}.
         */
        @NonNull
        @zzj
        public ProductTypeParams build() {
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            // The new instance copies the field, so reusing the builder afterwards leaves it
            // unchanged.
            return new ProductTypeParams(this);
        }
    }
}
