/*
 * Captures a client, a ConsumeFlag request and a listener, then passes them unchanged to
 * BillingClientImpl.executeTask when called. Results reach the caller only through the listener.
 */
package billing;

import java.util.concurrent.Callable;

/**
 * Task that delegates to {@link BillingClientImpl#executeTask(ConsumeFlag, ProductDetailsListener)}
 */
public final class ConsumePurchaseTask implements Callable<Void> {

    private final BillingClientImpl client;
    private final ConsumeFlag request;
    private final ProductDetailsListener listener;

    public ConsumePurchaseTask(final BillingClientImpl client, final ConsumeFlag request, final ProductDetailsListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Void call() throws Exception {
        this.client.executeTask(request, listener);
        return null;
    }
}
