/*
 * Runnable that, when run, reports BillingConstants.defaultResult together with a null list to the
 * listener it was created with.
 */
package billing;

public final class SkuDetailsDispatcher implements Runnable {
    public final SkuDetailsListener listener;

    @Override
    public final void run() {
        this.listener.onSkuDetailsResponse(BillingConstants.defaultResult, null);
    }

    public SkuDetailsDispatcher(SkuDetailsListener skuDetailsListener) {
        this.listener = skuDetailsListener;
    }
}
