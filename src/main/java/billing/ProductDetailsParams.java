/*
 * Immutable parameters for a product details query, holding just the product type. Callers obtain
 * a builder from newBuilder(), set the type and call build(). build() checks the type before it
 * constructs the instance, and the constructor reads the value back from the builder through a
 * static accessor.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

@zzj
public final class ProductDetailsParams {
    public final String productType;

    /**
     * The EmptyR argument is ignored; build() passes null.
     */
    public ProductDetailsParams(ProductDetailsParamsBuilder productDetailsParamsBuilder, EmptyR emptyR) {
        this.productType = ProductDetailsParamsBuilder.getProductType(productDetailsParamsBuilder);
    }

    @NonNull
    @zzj
    public static ProductDetailsParamsBuilder newBuilder() {
        return new ProductDetailsParamsBuilder(null);
    }

    @NonNull
    public final String getProductType() {
        return this.productType;
    }

    @zzj
    public static class ProductDetailsParamsBuilder {
        public String productType;

        public ProductDetailsParamsBuilder() {
        }

        public ProductDetailsParamsBuilder(EmptyQ emptyQ) {
        }

        /**
         * Static accessor that lets the outer constructor read the builder's field.
         */
        public static String getProductType(ProductDetailsParamsBuilder productDetailsParamsBuilder) {
            return productDetailsParamsBuilder.productType;
        }

        @NonNull
        @zzj
        public ProductDetailsParamsBuilder setProductType(@NonNull String str) {
            this.productType = str;
            return this;
        }

        @NonNull
        @zzj
        public ProductDetailsParams build() {
            String str = this.productType;
            // A missing type fails fast with IllegalArgumentException, so a ProductDetailsParams
            // instance always has a non-null productType.
            if (str == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductDetailsParams(this, null);
        }
    }
}
