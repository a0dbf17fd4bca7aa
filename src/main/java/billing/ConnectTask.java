/*
 * Wraps BillingService.connect in a Callable so an executor can run it. It returns null because
 * the result type is Void.
 */
package billing;

import java.util.concurrent.Callable;

/**
 * Task that delegates to {@link BillingService#connect()}
 */
public final class ConnectTask implements Callable<Void> {

    private final BillingService service;

    public ConnectTask(final BillingService service) {
        this.service = service;
    }

    @Override
    public final Void call() throws Exception {
        this.service.connect();
        return null;
    }
}
