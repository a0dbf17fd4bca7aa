/*
 * Callback interface delivering a non-null BillingResult together with a non-null list of Purchase
 * objects.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzk;

import java.util.List;

@zzk
public interface PurchasesResponseListener {
    @zzk
    void onPurchasesResult(@NonNull BillingResult result, @NonNull List<Purchase> purchases);
}
