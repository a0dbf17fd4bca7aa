/*
 * Binds a voucher item in the reader's VIP list: inflate adds the layout's views into a
 * caller-supplied container, and bind finds four AppCompatTextViews under it. The container itself
 * becomes rootView, so getRoot returns the caller's parent. bind stops at the first absent view
 * with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipItemInRead3Binding implements ViewBinding {
    /**
     * Holds the container given to inflate or bind, typed as plain View.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView ivoucherGetTip;

    @NonNull
    public final AppCompatTextView ivoucherPrice;

    @NonNull
    public final AppCompatTextView ivoucherTitle;

    /**
     * Typed AppCompatTextView, so the view under tv_tag must be that class or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvTag;

    public RechargeVipItemInRead3Binding(@NonNull View view, @NonNull AppCompatTextView ivoucherGetTip, @NonNull AppCompatTextView ivoucherPrice, @NonNull AppCompatTextView ivoucherTitle, @NonNull AppCompatTextView tvTag) {
        this.rootView = view;
        this.ivoucherGetTip = ivoucherGetTip;
        this.ivoucherPrice = ivoucherPrice;
        this.ivoucherTitle = ivoucherTitle;
        this.tvTag = tvTag;
    }

    @NonNull
    public static RechargeVipItemInRead3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with NullPointerException("parent") before
        // any inflation.
        if (parent != null) {
            // The two-argument inflate attaches the views to parent, which is why parent, not the
            // inflated result, is bound.
            inflater.inflate(R.layout.recharge_vip_item_in_read_3, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeVipItemInRead3Binding bind(@NonNull View view) {
        // Lookups are nested in field order, so the first absent ID decides the message, e.g.
        // "Missing required view with ID: tvTag" when only tv_tag is missing.
        AppCompatTextView ivoucherGetTip = view.findViewById(R.id.ivoucher_get_tip);
        if (ivoucherGetTip != null) {
            AppCompatTextView ivoucherPrice = view.findViewById(R.id.ivoucher_price);
            if (ivoucherPrice != null) {
                AppCompatTextView ivoucherTitle = view.findViewById(R.id.ivoucher_title);
                if (ivoucherTitle != null) {
                    AppCompatTextView tvTag = view.findViewById(R.id.tv_tag);
                    if (tvTag != null) {
                        // Reached only after all four lookups succeed.
                        return new RechargeVipItemInRead3Binding(view, ivoucherGetTip, ivoucherPrice, ivoucherTitle, tvTag);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat("tvTag"));
                }
                throw new NullPointerException("Missing required view with ID: ".concat("ivoucherTitle"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("ivoucherPrice"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("ivoucherGetTip"));
    }
}
