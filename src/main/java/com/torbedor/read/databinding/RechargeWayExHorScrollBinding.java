/*
 * Binds the recharge_way_ex_hor_scroll layout. It is inflated into a caller's container, which
 * then acts as root, and the binding exposes a show-more arrow and the LinearLayoutCompat with ID
 * payment_methods.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayExHorScrollBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatImageView arrowShowMore;
    @NonNull
    public final LinearLayoutCompat paymentMethods;
    public RechargeWayExHorScrollBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowShowMore, @NonNull LinearLayoutCompat paymentMethods) {
        this.rootView = rootView;
        this.arrowShowMore = arrowShowMore;
        this.paymentMethods = paymentMethods;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayExHorScrollBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since the content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
      // Attaches into parent, and bind then searches parent itself, so the binding's root is the
      // container rather than a view defined by this layout.
      inflater.inflate(R.layout.recharge_way_ex_hor_scroll, parent);
        return bind(parent);
    }

    @NonNull
    public static RechargeWayExHorScrollBinding bind(@NonNull View rootView) {
        AppCompatImageView arrowShowMore = (AppCompatImageView) rootView.findViewById(R.id.arrow_show_more);
        String missingId;
        if (arrowShowMore != null) {
            LinearLayoutCompat paymentMethods = (LinearLayoutCompat) rootView.findViewById(R.id.payment_methods);
            if (paymentMethods != null) {
                // rootView is stored uncast, so any View type is accepted as the root here.
                return new RechargeWayExHorScrollBinding(rootView, arrowShowMore, paymentMethods);
            }
            missingId = "paymentMethods";
        } else {
            missingId = "arrowShowMore";
        }
        // With both views absent, the message names arrowShowMore, the first one checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
