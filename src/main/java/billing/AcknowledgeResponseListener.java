package billing;

import androidx.annotation.NonNull;

/**
 * Listener to be invoked with the result of an acknowledge request.
 */
public interface AcknowledgeResponseListener {

    /**
     * Called to notify that an acknowledge request has finished.
     *
     * @param billingResult Result of the request to acknowledge the purchase.
     */
    void onAcknowledgeResponse(@NonNull final BillingResult billingResult);
}
