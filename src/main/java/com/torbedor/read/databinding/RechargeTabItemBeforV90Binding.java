/*
 * Wraps one inflated recharge tab layout so callers reach its root FrameLayout and its two text
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which does the lookups once and builds the holder; bind can also be called alone on a view
 * inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeTabItemBeforV90Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView tvRecommend;

    public RechargeTabItemBeforV90Binding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView tvRecommend) {
        this.rootView = frameLayout;
        this.text1 = textView;
        this.tvRecommend = tvRecommend;
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout params, so whoever adds this
        // view later supplies them.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root's layout params be built for parent
        // without adding it; the addView below does the attaching, so attachToParent true with a
        // null parent throws NullPointerException there.
        View inflate = inflater.inflate(R.layout.recharge_tab_item_befor_v9_0, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding bind(@NonNull View view) {
        // text1 is looked up by the framework ID android.R.id.text1, not an ID from the app's R.
        TextView textView = view.findViewById(android.R.id.text1);
        if (textView != null) {
            TextView tvRecommend = view.findViewById(R.id.tv_recommend);
            if (tvRecommend != null) {
                // The cast requires the bound view to be a FrameLayout; any other root type throws
                // ClassCastException.
                return new RechargeTabItemBeforV90Binding((FrameLayout) view, textView, tvRecommend);
            }
            // Lookups run in field order, so only the first absent view is reported: a layout
            // lacking tv_recommend fails with "Missing required view with ID: tvRecommend".
            throw new NullPointerException("Missing required view with ID: ".concat("tvRecommend"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }
}
