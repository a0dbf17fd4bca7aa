package billing;

import androidx.annotation.NonNull;

/**
 * Listener to be invoked when {@link BillingClientImpl#consume} is called.
 */
public interface ConsumeResponseListener {

    /**
     * Called to notify that a {@link BillingClientImpl#consume} has finished.
     *
     * @param billingResult Result of the request to consume the product.
     * @param purchaseToken Purchase token provided to {@link BillingClientImpl#consume}.
     */
    void onConsumeResponse(
            @NonNull final BillingResult billingResult,
            @NonNull final String purchaseToken);
}
