/*
 * Takes the picker's result for a fee window. It stores the position on the click listener, passes
 * the coupon to the window (null meaning none), and reports whether a coupon was confirmed or
 * cleared.
 */
package fee.ui

import com.torbedor.iReader.nativeBookStore.model.CouponBean

/**
 * 优惠券选择回调。
 * 用户选择优惠券后触发，更新选中的优惠券并上报事件。
 */
class CouponSelectCallback(
    /** 点击监听器引用，用于记录选中位置 */
    private val clickListener: CouponClickListener,
    /** 父窗口引用 */
    private val feeWindow: FeeWindow
) : CouponSelectListener {

    override fun onCouponSelected(couponBean: CouponBean?, position: Int) {
        // 记录选中的优惠券位置
        clickListener.selectedPosition = position

        // 设置当前选中的优惠券
        feeWindow.setSelectedCoupon(couponBean)

        // 上报事件：选中则上报 coupon_confirm，取消选中则上报 coupon_cancel
        val event: String = if (couponBean != null) "coupon_confirm" else "coupon_cancel"
        feeWindow.reportCouponEvent(event)
    }
}
