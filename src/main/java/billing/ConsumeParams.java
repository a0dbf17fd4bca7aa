/*
 * Carries the purchase token for a consume request. Build it with
 * newBuilder().setPurchaseToken(...).build(), which refuses to create an instance without a token.
 */
package billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams() {
    }

    /**
     * The stub parameter is ignored; build() passes null here.
     */
    public ConsumeParams(EmptyBillingStub5 emptyBillingStub5) {
    }

    @NonNull
    public static ConsumeParamsBuilder newBuilder() {
        return new ConsumeParamsBuilder(null);
    }

    public static void setPurchaseToken(ConsumeParams consumeParams, String str) {
        consumeParams.purchaseToken = str;
    }

    @NonNull
    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static final class ConsumeParamsBuilder {
        public String purchaseToken;

        public ConsumeParamsBuilder() {
        }

        public ConsumeParamsBuilder(EmptyBillingStub3 emptyBillingStub3) {
        }

        @NonNull
        public ConsumeParamsBuilder setPurchaseToken(@NonNull String str) {
            this.purchaseToken = str;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            String str = this.purchaseToken;
            // Only null is rejected; an empty string passes and becomes the token.
            if (str == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams consumeParams = new ConsumeParams(null);
            ConsumeParams.setPurchaseToken(consumeParams, str);
            return consumeParams;
        }
    }
}
