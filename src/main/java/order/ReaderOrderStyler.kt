/*
 * Sets up the fee view inside the reader in a reduced form. bindView hides the recharge, payment,
 * voucher and newbie sections and leaves the batch button visible, layoutFee paints the remaining
 * views from the theme colours passed in, and attachView starts the chapter purchase at once. The
 * other ReadOrderView callbacks hold no state and do nothing, getHeight reports 0, and getWidth
 * reports 300 dp converted to pixels.
 */
package order

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import app.text2.dpToPx
import reader.fee.FeePreviewState

internal class ReaderOrderStyler : ReadOrderView {
    override fun getLabel(): CharSequence {
        return APP.getString(R.string.btn_continue_read)
    }

    override fun getWidth(): Int {
        return 300.dpToPx()
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun bindReadOrder(readerOrder: FeePreviewState) {
        /* no-op */
    }

    override fun bindView(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    ) {
        // Only btnBatch is made visible here; every other listed group is hidden, so the panel
        // offers no recharge amounts or payment method.
        binding.gpRecharge.visibility = View.GONE
        binding.gpRechargeItems.visibility = View.GONE
        binding.gpPaymentWay.visibility = View.GONE
        binding.cbTopUpCard.visibility = View.GONE
        binding.newbieTip.visibility = View.GONE
        binding.btnBatch.visibility = View.VISIBLE
        binding.tvChargeLoading.visibility = View.GONE
        binding.ivoucherTitle.visibility = View.GONE
        binding.layoutRecharegeAmount.visibility = View.GONE
    }

    override fun layoutFee(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<RechargeListBean>,
        @ColorInt mainBgColor: Int,
        @ColorInt strongTextColor: Int,
        @ColorInt weakTextColor: Int,
        @ColorInt strongButtonColor: Int,
        @ColorInt backgroundColor: Int,
    ) {
        binding.mainLayer.setBackgroundColor(mainBgColor)
        binding.priceText.setTextColor(strongTextColor)
        binding.priceValueText.setTextColor(strongTextColor)
        binding.deletePriceText.setTextColor(weakTextColor)
        binding.couponText.setTextColor(weakTextColor)

        binding.balanceText.setTextColor(strongTextColor)
        binding.balanceCoinsText.setTextColor(strongTextColor)
        binding.balanceIvouchersText.setTextColor(strongTextColor)

        binding.splitView.setBackgroundColor(backgroundColor)
        // The action button inverts the palette: strongTextColor fills it and mainBgColor is its
        // text and ripple colour. btnBatch instead shows strongButtonColor only as its outline.
        binding.actionButton.apply {
            setTextColor(mainBgColor)
            backgroundTintList = ColorStateList.valueOf(strongTextColor)
            rippleColor = ColorStateList.valueOf(mainBgColor)
        }
        binding.btnBatch.apply {
            setTextColor(strongTextColor)
            setStrokeColor(ColorStateList.valueOf(strongButtonColor))
            rippleColor = ColorStateList.valueOf(backgroundColor)
        }
        binding.autoCheckBox.setTickColor(strongButtonColor)
        binding.autoBuyText.setTextColor(strongButtonColor)

        // mainBgColor fills every container layer, from the scroll view through to the bottom bar,
        // so no other background shows between them.
        binding.containerScrollView.setBackgroundColor(mainBgColor)
        binding.containerLayout.setBackgroundColor(mainBgColor)
        binding.priceLayout.setBackgroundColor(mainBgColor)
        binding.autoBuyLayout.setBackgroundColor(mainBgColor)
        binding.bottomLayout.setBackgroundColor(mainBgColor)
        // The recharge banner is hidden too, in line with the recharge sections that bindView
        // hides.
        binding.rechargeBanner.visibility = View.GONE
    }

    override fun attachView(feeView: FeeViewInRead) {
        // Attaching buys the chapter straight away, then clears the add-to-shelf flag on the
        // reader activity and reports a charge click with the value 1; when activityTxt is null,
        // only the flag step is skipped.
        feeView.purchaseChapter()
        feeView.activityTxt?.clearAddToShelfFlag(true)
        feeView.reportChargeClick(1)
    }

    override fun bindAd(nestedScrollView: NestedScrollView, jniAdItem: JNIAdItem) {
        // no-op
    }

    override fun onTouch(feeViewInRead: FeeViewInRead, ev: MotionEvent) {
        // no-op
    }

    override fun getText(): String {
        return ""
    }

    override fun clear() {
        // no-op
    }

    override fun dismiss() {
        // no-op
    }

    override fun onSizeChanged(w: Int, h: Int) {
        // no-op
    }
}
