/*
 * Request object carrying a single SKU string, set in the constructor and read through getSku.
 */
package billing;

public class SkuRequest {
    public final String sku;
    public final String getSku() {
        return this.sku;
    }

    public SkuRequest(String sku, String offerId, String offerToken, int quantity, SkuRequestTag marker) {
        this.sku = sku;
    }
}
