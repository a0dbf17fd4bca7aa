/*
 * Callback that receives a BillingResult together with the list of ProductDetails when a product
 * details query answers.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.zzj;

import java.util.List;

@zzj
public interface ProductDetailsListener {
    @zzj
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list);
}
