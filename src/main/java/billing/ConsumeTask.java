/*
 * Captures consume parameters and a listener, then calls BillingClientImpl.consume with them when
 * the task runs. The outcome reaches the caller through ConsumeResponseListener, not through the
 * null return value.
 */
package billing;

import java.util.concurrent.Callable;

/**
 * Task that delegates to {@link BillingClientImpl#consume(ConsumeParams2, ConsumeResponseListener)}
 */
public final class ConsumeTask implements Callable<Void> {

    private final BillingClientImpl client;
    private final ConsumeParams2 request;
    private final ConsumeResponseListener listener;

    public ConsumeTask(final BillingClientImpl client,
                       final ConsumeParams2 request,
                       final ConsumeResponseListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Void call() throws Exception {
        this.client.consume(this.request, this.listener);
        return null;
    }
}
