package billing;

import androidx.annotation.NonNull;

/**
 * Parameters to initiate {@link BillingClientImpl#consume}.
 */
public final class ConsumeParams2 {

    /**
     * Instances come only from Builder.build, which rejects a missing token, so purchaseToken is
     * never null here.
     */
    private ConsumeParams2() {
    }

    private String purchaseToken;

    /**
     * Returns the purchaseToken or null if purchaseToken is not set.
     */
    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Returns a new builder instance.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for {@link ConsumeParams2}.
     */
    public static final class Builder {

        private Builder() {
        }

        private String purchaseToken;

        /**
         * Sets the purchase token.
         *
         * @param purchaseToken String containing the purchase token.
         */
        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            // No null check here. A null token is caught only when build() is called.
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds {@link ConsumeParams2}.
         *
         * @throws IllegalArgumentException If {@code purchaseToken} is not set.
         */
        @NonNull
        public ConsumeParams2 build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // Each build() returns a new instance, so later setter calls on the builder leave
            // params already built unchanged.
            ConsumeParams2 consumeParams = new ConsumeParams2();
            consumeParams.purchaseToken = purchaseToken;
            return consumeParams;
        }
    }
}
