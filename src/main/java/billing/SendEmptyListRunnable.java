package billing;

import java.util.ArrayList;

/**
 * Runnable that delegates to {@link ProductDetailsListener#onProductDetailsResponse(BillingResult, List)}
 * with {@link BillingConstants#ERROR_RESULT} and an empty list.
 */
public final class SendEmptyListRunnable implements Runnable {

    private final ProductDetailsListener listener;

    public SendEmptyListRunnable(final ProductDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A new ArrayList is passed on each run, so the listener can change it without affecting
        // other calls.
        this.listener.onProductDetailsResponse(BillingConstants.ERROR_RESULT, new ArrayList<>());
    }
}
