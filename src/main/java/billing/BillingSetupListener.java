/*
 * Callback pair for billing setup: one method reports the finished BillingResult, the other
 * reports disconnection.
 */
package billing;

import androidx.annotation.NonNull;

public interface BillingSetupListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(@NonNull BillingResult result);
}
