/*
 * Wraps one inflated voucher item layout whose root is a ConstraintLayout, exposing its price, tip
 * and tag text views through final fields. Both inflate overloads end in bind, which looks each
 * child up once, throws on the first absent one, and otherwise builds the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipItemInReadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView ivoucherPrice;

    @NonNull
    public final AppCompatTextView ivoucherTip;

    @NonNull
    public final AppCompatTextView tvTag;

    public RechargeVipItemInReadBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView ivoucherPrice, @NonNull AppCompatTextView ivoucherTip, @NonNull AppCompatTextView tvTag) {
        this.rootView = constraintLayout;
        this.ivoucherPrice = ivoucherPrice;
        this.ivoucherTip = ivoucherTip;
        this.tvTag = tvTag;
    }

    @NonNull
    public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are ignored until the view is added to a
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false builds the root's layout params for parent;
        // the addView below attaches it, so attachToParent true with a null parent throws
        // NullPointerException there.
        View inflate = inflater.inflate(R.layout.recharge_vip_item_in_read, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeVipItemInReadBinding bind(@NonNull View view) {
        // Lookups are nested in field order, so a layout missing both ivoucher_tip and tv_tag
        // reports only ivoucherTip.
        AppCompatTextView ivoucherPrice = view.findViewById(R.id.ivoucher_price);
        if (ivoucherPrice != null) {
            AppCompatTextView ivoucherTip = view.findViewById(R.id.ivoucher_tip);
            if (ivoucherTip != null) {
                AppCompatTextView tvTag = view.findViewById(R.id.tv_tag);
                if (tvTag != null) {
                    // The cast requires the bound view to be a ConstraintLayout, otherwise
                    // ClassCastException is thrown.
                    return new RechargeVipItemInReadBinding((ConstraintLayout) view, ivoucherPrice, ivoucherTip, tvTag);
                }
                throw new NullPointerException("Missing required view with ID: ".concat("tvTag"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("ivoucherTip"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("ivoucherPrice"));
    }
}
