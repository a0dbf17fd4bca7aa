package fee.ui

import com.torbedor.iReader.nativeBookStore.model.CouponBean

/** Told which coupon the user picked for a chapter purchase (null: none) and its place in the list. */
interface CouponSelectListener {
    fun onCouponSelected(couponBean: CouponBean?, position: Int)
}
