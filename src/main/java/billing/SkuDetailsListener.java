/*
 * Deprecated callback receiving a BillingResult and a possibly null list of SkuDetails.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public interface SkuDetailsListener {
    void onSkuDetailsResponse(@NonNull BillingResult result, @Nullable List<SkuDetails> details);
}
