/*
 * Connects a BroadcastDelegate to the Context given at construction. register builds one
 * IntentFilter and passes it to the delegate, and unregister removes it through the same stored
 * context. getListener and release forward to the delegate. The context field is final, so both
 * calls always use the context the manager was built with.
 */
package billing;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

/**
 * Registers and unregisters the billing broadcast receiver.
 */
public final class BillingBroadcastManager {

    private final BroadcastDelegate broadcastHelper;
    final Context context;

    /**
     * Hands this manager and both listeners to the delegate, so getListener later returns the
     * listener that the delegate keeps.
     */
    BillingBroadcastManager(final Context context,
            final PurchasesUpdatedListener listener,
            final ActionCallback userChoiceBillingListener) {
        this.context = context;
        this.broadcastHelper = new BroadcastDelegate(this, listener, userChoiceBillingListener);
    }

    BillingBroadcastManager(final Context context, final BillingResultHolder resultHolder) {
        this.context = context;
        this.broadcastHelper = new BroadcastDelegate(this, null);
    }

    /**
     * Unregisters the broadcast receiver.
     */
    void unregister() {
        this.broadcastHelper.unregister(this.context);
    }

    /**
     * Registers the broadcast receiver for purchase updates and alternative billing.
     */
    void register() {
        // Both actions go into one filter, so a single registration receives purchase-update and
        // alternative-billing broadcasts alike.
        final IntentFilter purchaseFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        purchaseFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        broadcastHelper.register(this.context, purchaseFilter);
    }

    @Nullable
    PurchasesUpdatedListener getListener() {
        return this.broadcastHelper.getListener();
    }

    @Nullable
    BillingResultHolder release() {
        this.broadcastHelper.release();
        return null;
    }
}
