/*
 * Handles the reply to a fee request for a FeeWindow. A good reply is stored as the window's
 * cached (batch) bean, which is also keyed by request URL in its fee cache, or as its backup bean.
 * refreshFeeState then runs on the UI thread, makes the stored bean current and redraws the fee
 * view, purchase button and coupon info. Success and failure both hide the progress dialog first.
 */
package fee.ui

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 费用刷新回调。
 * 在费用数据刷新成功后更新各缓存变量并刷新界面。
 */
class FeeRefreshCallback(
    /** 请求时的购买模式 */
    private val isBatchPurchase: Boolean,
    /** 父窗口引用 */
    private val feeWindow: FeeWindow
) : Callback<Result<FeeResultBean>> {

    override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
        APP.hideProgressDialog()
        // A null body, a reply that is not ok, or a missing fee bean all end here with nothing
        // stored or redrawn.
        val result = response.body() ?: return

        val feeBean = result.body
        if (result.isOk() && feeBean != null) {
            val feeInfo = feeBean.fee_info

            // 根据当前购买模式和章节数更新对应缓存
            if (isBatchPurchase && feeInfo != null && feeInfo.fee_chapter_count > 1) {
                // Only a batch request that covers more than one chapter fills the cached slot.
                // For example, a batch reply with fee_chapter_count 1 goes to the backup slot, and
                // refreshFeeState(true) then reuses any cached bean that is already there.
                feeWindow.setCachedFeeBean(feeBean)
                try {
                    val cache = feeWindow.getFeeCache()
                    // A failing cache write is swallowed, so the screen still refreshes.
                    cache[call.request().url().toString()] = feeBean
                } catch (ex: Exception) {
                    // 忽略缓存异常
                }
            } else {
                feeWindow.setBackupFeeBean(feeBean)
            }

            // 投递刷新界面任务
            APP.runOnUiThread { refreshFeeState(isBatchPurchase, feeWindow) }
        }
    }

    override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
        APP.hideProgressDialog()
    }

    companion object {
        /**
         * 刷新费用状态。
         * 根据当前模式同步缓存数据并刷新界面。
         */
        fun refreshFeeState(isBatch: Boolean, feeWindow: FeeWindow) {
            // The current bean and mode change only when the matching slot is filled. Otherwise
            // the views are redrawn from the existing state.
            if (isBatch) {
                val cachedFee = feeWindow.getCachedFeeBean()
                if (cachedFee != null) {
                    feeWindow.setCurrFeeBean(cachedFee)
                    feeWindow.setBatchPurchase(true)
                }
            } else {
                val backupFee = feeWindow.getBackupFeeBean()
                if (backupFee != null) {
                    feeWindow.setCurrFeeBean(backupFee)
                    feeWindow.setBatchPurchase(false)
                }
            }
            // 刷新费用视图、价格按钮和优惠券信息
            feeWindow.refreshFeeView()
            feeWindow.refreshPurchaseButton()
            feeWindow.refreshCouponInfo()
        }
    }
}
