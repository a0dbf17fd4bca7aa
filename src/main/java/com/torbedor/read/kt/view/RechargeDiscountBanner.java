package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.read.databinding.RechargeDiscountBannerViewBinding;

/** The top-up page's banner naming the book a discount applies to and the discount. */
public class RechargeDiscountBanner extends ConstraintLayout {

    private final RechargeDiscountBannerViewBinding binding;

    public RechargeDiscountBanner(Context context) {
        this(context, null);
    }

    public RechargeDiscountBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setData(String bookName, String discount) {
        binding.bookNameText.setText(bookName);
        binding.discountOffText.setText(discount);
    }
}
