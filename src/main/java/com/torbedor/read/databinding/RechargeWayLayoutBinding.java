/*
 * Binds the recharge_way_layout content after inflating it into a caller's container, which then
 * serves as root. bind finds a title TextView, the payment_methods LinearLayoutCompat and the
 * payment_tab_layout HorizontalScrollView. It checks them in that order and throws on the first
 * one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView paymentMethodTitle;
    @NonNull
    public final LinearLayoutCompat paymentMethods;
    @NonNull
    public final HorizontalScrollView paymentTabLayout;
    public RechargeWayLayoutBinding(@NonNull View rootView, @NonNull TextView paymentMethodTitle, @NonNull LinearLayoutCompat paymentMethods, @NonNull HorizontalScrollView paymentTabLayout) {
        this.rootView = rootView;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentMethods = paymentMethods;
        this.paymentTabLayout = paymentTabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
    // A null parent is refused with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
      // This overload attaches the inflated children to parent, so parent is the only root
      // available to bind and the lookups cover everything inside it.
      inflater.inflate(R.layout.recharge_way_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static RechargeWayLayoutBinding bind(@NonNull View rootView) {
        TextView paymentMethodTitle = (TextView) rootView.findViewById(R.id.payment_method_title);
        String missingId;
        if (paymentMethodTitle != null) {
            LinearLayoutCompat paymentMethods = (LinearLayoutCompat) rootView.findViewById(R.id.payment_methods);
            if (paymentMethods != null) {
                // The cast requires the view with ID payment_tab_layout to be a
                // HorizontalScrollView; any other type throws ClassCastException.
                HorizontalScrollView paymentTabLayout = (HorizontalScrollView) rootView.findViewById(R.id.payment_tab_layout);
                if (paymentTabLayout != null) {
                    return new RechargeWayLayoutBinding(rootView, paymentMethodTitle, paymentMethods,
                            paymentTabLayout);
                }
                missingId = "paymentTabLayout";
            } else {
                missingId = "paymentMethods";
            }
        } else {
            missingId = "paymentMethodTitle";
        }
        // The message names the first view not found, checked as paymentMethodTitle,
        // paymentMethods, then paymentTabLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
