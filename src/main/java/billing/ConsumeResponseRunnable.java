package billing;

/**
 * Runnable that delegates to {@link ConsumeResponseListener#onConsumeResponse(BillingResult, String)}
 * with {@link BillingConstants#ERROR_RESULT} and the purchase token of the params.
 */
public final class ConsumeResponseRunnable implements Runnable {

    private final  ConsumeResponseListener listener;
    private final ConsumeParams2 params;

    public ConsumeResponseRunnable(final ConsumeResponseListener listener, final ConsumeParams2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void run() {
        // The token comes from params, whose build() rejects a null token, so the listener
        // receives the token that was requested.
        this.listener.onConsumeResponse(BillingConstants.ERROR_RESULT, this.params.getPurchaseToken());
    }
}
