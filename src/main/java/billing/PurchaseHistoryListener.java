/*
 * Callback receiving a non-null BillingResult plus a list of PurchaseRecord entries that may be
 * null.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryListener {
    void onPurchaseHistoryResponse(@NonNull BillingResult result,
                                   @Nullable List<PurchaseRecord> recordList);
}
