/*
 * Binds the recharge_way_hor_scroll layout, inflated directly into a container that then becomes
 * the binding's root. It exposes the payment_methods LinearLayoutCompat and the payment_tab_scroll
 * HorizontalScrollView found in that container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayHorScrollBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayoutCompat paymentMethods;
    @NonNull
    public final HorizontalScrollView paymentTabScroll;
    public RechargeWayHorScrollBinding(@NonNull View rootView, @NonNull LinearLayoutCompat paymentMethods, @NonNull HorizontalScrollView paymentTabScroll) {
        this.rootView = rootView;
        this.paymentMethods = paymentMethods;
        this.paymentTabScroll = paymentTabScroll;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayHorScrollBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
    // Fails early with the message "parent", because the layout can only be inflated by attaching
    // it to a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
      // The content is added to parent, and the same parent is handed to bind, so the lookups run
      // over the container's full subtree.
      inflater.inflate(R.layout.recharge_way_hor_scroll, parent);
        return bind(parent);
    }

    @NonNull
    public static RechargeWayHorScrollBinding bind(@NonNull View rootView) {
        LinearLayoutCompat paymentMethods = (LinearLayoutCompat) rootView.findViewById(R.id.payment_methods);
        String missingId;
        if (paymentMethods != null) {
            // The cast assumes payment_tab_scroll is a HorizontalScrollView; another widget type
            // with that ID throws ClassCastException here.
            HorizontalScrollView paymentTabScroll = (HorizontalScrollView) rootView.findViewById(R.id.payment_tab_scroll);
            if (paymentTabScroll != null) {
                return new RechargeWayHorScrollBinding(rootView, paymentMethods, paymentTabScroll);
            }
            missingId = "paymentTabScroll";
        } else {
            missingId = "paymentMethods";
        }
        // paymentMethods is checked first, so it is the name reported when both views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
