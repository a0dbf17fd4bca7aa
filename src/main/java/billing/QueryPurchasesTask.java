/*
 * Calls queryPurchases directly with the stored sku string on whatever thread runs this Callable.
 * It then delivers the wrapper's billing result and a purchase list to the listener once.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;

/**
 * Task that delegates to {@link BillingClientImpl#queryPurchases}
 */
public final class QueryPurchasesTask implements Callable<Void> {

    private final BillingClientImpl client;
    private final String sku;
    private final PurchasesResponseListener listener;

    public QueryPurchasesTask(final BillingClientImpl client,
                              final String sku,
                              final PurchasesResponseListener listener) {
        this.client = client;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public final Void  call() throws Exception {
        final PurchasesResultWrapper purchases = this.client.queryPurchases(this.sku);
        // The listener is never given null for the list. When the wrapper holds no list, the value
        // of zzu.native__3() goes in its place alongside the same billing result.
        if (purchases.getPurchases() != null) {
            listener.onPurchasesResult(purchases.getBillingResult(), purchases.getPurchases());
        } else {
            this.listener.onPurchasesResult(purchases.getBillingResult(), zzu.native__3());
        }
        return null;
    }
}
