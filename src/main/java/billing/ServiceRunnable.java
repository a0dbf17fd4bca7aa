package billing;

/**
 * Runnable that always reports BillingConstants.defaultResult, whatever else has happened.
 */
public final class ServiceRunnable implements Runnable {
    public final AcknowledgeResponseListener client;

    @Override
    public final void run() {
        // Invokes the acknowledgement callback with the default result.
        client.onAcknowledgeResponse(BillingConstants.defaultResult);
    }

    /**
     * The listener must be non-null; run calls it unchecked.
     */
    public ServiceRunnable(AcknowledgeResponseListener client) {
        this.client = client;
    }
}
