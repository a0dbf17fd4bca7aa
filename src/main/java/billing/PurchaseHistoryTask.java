/*
 * Callable that, when run, calls BillingClientImpl.queryPurchases for the stored client and SKU
 * type, then hands the result's BillingResult and purchase list to the stored
 * PurchaseHistoryListener. It returns null, so a caller gets the outcome through the listener
 * rather than the call's return value.
 */
package billing;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final BillingClientImpl client;
    public final PurchaseHistoryListener listener;
    public final String skuType;

    @Override
    public final Object call() throws Exception {
        PurchasesResult purchasesResult =
                BillingClientImpl.queryPurchases(client, this.skuType);
        this.listener.onPurchaseHistoryResponse(
                purchasesResult.getBillingResult(), purchasesResult.getPurchases());
        return null;
    }

    public PurchaseHistoryTask(BillingClientImpl client, String skuType, PurchaseHistoryListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }
}
