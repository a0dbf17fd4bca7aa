package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A book price: the current price, followed by the original price struck through when there is a
 * discount. On the bottom bar both stay on one line; elsewhere the original goes below. A price
 * payable with vouchers is shown in the voucher colour.
 */
public class DiscountPriceTextView extends AppCompatTextView {

    private static final int COLOR_VOUCHERS = 0xFFFF9F1A;
    private static final int COLOR_ORIGINAL = 0xFF999999;

    private boolean onBottom;
    private boolean isVouchers;

    public DiscountPriceTextView(Context context) {
        super(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottom(boolean onBottom) {
        this.onBottom = onBottom;
    }

    public void setIsVouchers(boolean isVouchers) {
        this.isVouchers = isVouchers;
    }

    /** discount may be empty: then only price is shown, as it is. */
    public void setPrices(String discount, String price) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (TextUtils.isEmpty(discount)) {
            text.append(price);
        } else {
            text.append(discount).append(onBottom ? "  " : "\n");
            int start = text.length();
            text.append(price);
            text.setSpan(new StrikethroughSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(COLOR_ORIGINAL), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isVouchers) {
            int end = TextUtils.isEmpty(discount) ? text.length() : discount.length();
            text.setSpan(new ForegroundColorSpan(COLOR_VOUCHERS), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
