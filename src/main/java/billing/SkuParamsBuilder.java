/*
 * Builder collecting one SKU string and producing a SkuRequest from it; build throws
 * IllegalArgumentException when the SKU is null or empty.
 */
package billing;

import android.text.TextUtils;

public final class SkuParamsBuilder {
    public String sku;

    /**
     * The tag argument only selects this overload; construction is delegated to the no-argument
     * constructor.
     */
    public SkuParamsBuilder(SkuParamsBuilderTag marker) {
        this();
    }

    public SkuParamsBuilder() {
    }

    public final SkuParamsBuilder setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public final SkuRequest build() {
        if (TextUtils.isEmpty(this.sku))
            throw new IllegalArgumentException("SKU must be set.");
        else
            return new SkuRequest(this.sku, (String)null, (String)null, 0, (SkuRequestTag)null);
    }
}
