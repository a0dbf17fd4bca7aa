/*
 * Holds a billing response code and debug message. It is normally created through newBuilder(),
 * whose build() copies the builder's values in through the static setters. The fields are public
 * and can be changed after construction. toString renders the code through zzb.while__12 next to
 * the message.
 */
package billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    @Override
    @NonNull
    public String toString() {
        return "Response Code: " + zzb.while__12(this.responseCode) + ", Debug Message: " + this.debugMessage;
    }

    @NonNull
    public static BillingResultBuilder newBuilder() {
        // The null argument only selects the builder constructor that ignores its parameter.
        return new BillingResultBuilder(null);
    }

    public static void setResponseCode(BillingResult billingResult, int i) {
        billingResult.responseCode = i;
    }

    public static void setDebugMessage(BillingResult billingResult, String str) {
        billingResult.debugMessage = str;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return this.debugMessage;
    }

    /**
     * Starts with response code 0 and an empty debug message, so build() without setters yields
     * code 0 and "".
     */
    public static class BillingResultBuilder {
        public int responseCode;
        public String debugMessage = "";

        public BillingResultBuilder() {
        }

        public BillingResultBuilder(EmptyBillingStub8 emptyBillingStub8) {
        }

        @NonNull
        public BillingResultBuilder setResponseCode(int i) {
            this.responseCode = i;
            return this;
        }

        @NonNull
        public BillingResultBuilder setDebugMessage(@NonNull String str) {
            this.debugMessage = str;
            return this;
        }

        @NonNull
        public BillingResult build() {
            BillingResult billingResult = new BillingResult();
            BillingResult.setResponseCode(billingResult, this.responseCode);
            BillingResult.setDebugMessage(billingResult, this.debugMessage);
            return billingResult;
        }
    }
}
