/*
 * Opens the coupon picker for a fee window. A click registers a CouponSelectCallback on the
 * window, starts ActivityCoupon with the coupon list and the last chosen position, then reports a
 * coupon event. The callback writes the picked position back into selectedPosition, so the next
 * click reopens the picker on that choice.
 */
package fee.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.safedk.android.utils.Logger
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.model.CouponBean

/**
 * 优惠券点击监听器。
 * 点击后打开优惠券选择页面。
 */
class CouponClickListener(
    /** 父窗口引用 */
    private val feeWindow: FeeWindow,
    /** 可用优惠券列表 */
    private val coupons: ArrayList<CouponBean>
) : View.OnClickListener {

    /** 当前选中的优惠券位置 */
    var selectedPosition: Int = 0

    override fun onClick(v: View) {
        // 设置优惠券选择回调
        feeWindow.mCouponSelectListener = CouponSelectCallback(this, feeWindow)

        // 启动优惠券选择 Activity
        val intent = Intent(feeWindow.mActivity, ActivityCoupon::class.java)
        intent.putExtra("isFromFee", true)
        intent.putExtra("couponBeanList", coupons)
        intent.putExtra("selectedPosition", selectedPosition)
        // With no activity nothing starts, but the click event below is still reported.
        if (feeWindow.mActivity != null) {
            val activity = feeWindow.mActivity!!
            safedkStartActivity(activity, intent)
        }

        // 上报优惠券点击事件
        feeWindow.reportCouponEvent("coupon")
    }

    companion object {
        /** 记录日志后启动 Activity，intent 为空时不做处理 */
        @JvmStatic
        fun safedkStartActivity(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
