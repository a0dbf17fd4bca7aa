/*
 * Callable that, when run, passes the stored ConsumeParams and AcknowledgeResponseListener to
 * client.consumeAsync and returns null, so any result reaches the caller through that listener.
 */
package billing;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final BillingClientImpl client;
    public final AcknowledgeResponseListener listener;
    public final ConsumeParams params;

    public ServiceCallTask(BillingClientImpl client, ConsumeParams params, AcknowledgeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.consumeAsync(params, listener);
        return null;
    }
}
