/*
 * Callback interface that receives a single non-null BillingResult through onConsumeResponse.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

@zzi
public interface ConsumeResponseListener2 {
    void onConsumeResponse(@NonNull BillingResult result);
}
