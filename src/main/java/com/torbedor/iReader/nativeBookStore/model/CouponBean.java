package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * A discount coupon: its key, name, discount (the share of the price still paid, 0.8 is 20% off),
 * expiry and status (0 usable). position and isSelected are its place and choice in a list.
 */
public class CouponBean extends LoadMoreBean implements Comparable<CouponBean> {
    public String key;
    public String voucherName;
    public float discount;
    public String expireTime;
    public int status;
    /** What the coupon is limited to: 1 a book (voucherLimitValue "…,bookId"), 2 categories ("id_id_id"). */
    public int voucherLimitType;
    public String voucherLimitValue;
    public int position;
    public boolean isSelected;

    /** The discount as shown, e.g. "20" and the discount unit for 0.8. */
    public String getDiscountText() {
        return Math.round((1 - discount) * 100) + APP.getString(R.string.fee_discount);
    }

    /** Coupons order by discount: the smallest is the best one. */
    @Override
    public int compareTo(CouponBean other) {
        return Float.compare(discount, other.discount);
    }
}
