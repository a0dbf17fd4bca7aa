package billing;

/**
 * Runnable that delegates to
 * {@link PurchaseHistoryListener#onPurchaseHistoryResponse(BillingResult, List) onPurchaseHistoryResponse}
 * with {@link BillingConstants#ERROR_RESULT} and a null list.
 */
public final class AcknowledgeRunnable implements Runnable {

    private final PurchaseHistoryListener listener;

    public AcknowledgeRunnable(final PurchaseHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Passes a null list, so the listener has to handle null together with ERROR_RESULT.
        this.listener.onPurchaseHistoryResponse(BillingConstants.ERROR_RESULT, null);
    }
}
