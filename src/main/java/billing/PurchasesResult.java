package billing;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds a billing result together with a list of purchases.
 *
 * <p>This class will be immutable after it has been constructed.
 */
public final class PurchasesResult {

    private final List<Purchase> purchases;
    private final BillingResult billingResult;

    /**
     * The list is stored by reference, not copied, and may be null, so getPurchases can return
     * null.
     */
    public PurchasesResult(final BillingResult billingResult, @Nullable final List<Purchase> purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    /**
     * Returns the list of purchases.
     */
    public final List<Purchase> getPurchases() {
        return this.purchases;
    }

    /**
     * Returns the billing result.
     */
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }
}
