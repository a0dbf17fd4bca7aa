package billing;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Helper class to wrap the billing result and purchases list
 */
public final class PurchasesResultWrapper {

    @Nullable
    private final List<Purchase> purchases;
    private final BillingResult billingResult;

    /**
     * Constructs the wrapper with the provided billing result and purchases list
     */
    PurchasesResultWrapper(final BillingResult billingResult, @Nullable final List<Purchase> purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    @Nullable
    public final List<Purchase> getPurchases() {
        return this.purchases;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }
}
