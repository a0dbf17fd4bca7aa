/*
 * When run, hands a PurchasesResponseListener BillingConstants.ERROR_RESULT together with the list
 * returned by zzu.native__3(). The listener therefore always receives a list argument.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Runnable that delegates to {@link PurchasesResponseListener#onPurchasesResult}
 * with {@link BillingConstants#ERROR_RESULT}.
 */
public final class SendErrorRunnable implements Runnable {

    private final PurchasesResponseListener listener;

    public SendErrorRunnable(final PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPurchasesResult(BillingConstants.ERROR_RESULT, zzu.native__3());
    }
}
