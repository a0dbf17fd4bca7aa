/*
 * Declares, without implementation, the operations of a reader's order panel: size queries and a
 * size-change callback, dismiss and clear, text and label accessors, and binding steps that take a
 * generated view binding with an activity and a fee view model. It also covers binding an ad onto
 * a scroll view, attaching a fee view, binding a fee preview state, and forwarding touch events.
 */
package order;

import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.databinding.ReaderOrderV3Binding;
import com.torbedor.read.kt.read.order.view.FeeViewInRead;
import com.torbedor.read.kt.read.order.view.FeeViewModel;

import reader.fee.FeePreviewState;

import org.jetbrains.annotations.NotNull;

public interface ReadOrderView {
    int getHeight();

    int getWidth();

    void onSizeChanged(int w, int h);

    void dismiss();

    void clear();

    @NotNull
    String getText();

    @NotNull
    CharSequence getLabel();

    void bindView(@NotNull ReaderOrderV3Binding binding,
                  @NotNull Activity_BookBrowser_TXT activityBookBrowserTxt,
                  @NotNull FeeViewModel<RechargeListBean> feeViewModel);

    /**
     * Each measurement arrives as a separate int, so the caller settles every dimension before
     * making this call.
     */
    void layoutFee(@NotNull ReaderOrderV3Binding binding, @NotNull FeeViewModel<RechargeListBean> feeViewModel, int titleHeight1, int scrollViewMinHeight, int feeHeight2, int marginStart1, int bg_fee_width1);

    /**
     * 广告
     */
    void bindAd(@NotNull NestedScrollView scrollView, @NotNull JNIAdItem adItem);

    void attachView(@NotNull FeeViewInRead feeView);

    void bindReadOrder(@NotNull FeePreviewState orderState);

    /**
     * touchEvent
     */
    void onTouch(@NotNull FeeViewInRead readMenuBottomView, @NotNull MotionEvent event);
}
