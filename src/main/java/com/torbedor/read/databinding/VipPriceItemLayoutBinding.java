/*
 * Wraps the views of vip_price_item_layout: a BottomLineLinearLayout root and two TextViews.
 * inflate creates the tree and hands it to bind. bind requires both text views and throws a
 * NullPointerException naming the first one it cannot find, or otherwise builds the binding with
 * the cast root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class VipPriceItemLayoutBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final TextView giftText;

    @NonNull
    public final TextView priceText;

    /**
     * Stores the three views with no checks. bind is the path that ensures none of them is null.
     */
    public VipPriceItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull TextView giftText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.giftText = giftText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only to build the root's LayoutParams, because the inflater is told not to
     * attach. Attaching is done by addView when attachToParent is true, which requires a non-null
     * parent.
     */
    @NonNull
    public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_price_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPriceItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        // The gift text is looked up before the price text, so if both are missing the message
        // names only vipGiftText and the price lookup never runs.
        missingId: {
            missingId = "vipGiftText";
            TextView giftText = rootView.findViewById(R.id.vip_gift_text);
            if (giftText == null) {
                break missingId;
            }

            missingId = "vipPriceText";
            TextView priceText = rootView.findViewById(R.id.vip_price_text);
            if (priceText == null) {
                break missingId;
            }

            // Both lookups passed. The root cast throws ClassCastException if the root is not a
            // BottomLineLinearLayout.
            return new VipPriceItemLayoutBinding((BottomLineLinearLayout) rootView, giftText,
                    priceText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
