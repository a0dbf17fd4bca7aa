/*
 * Wraps one inflated top-up tab card so callers reach the card, its icon, its name text and an
 * inner card through final fields. Both inflate overloads end in bind, which looks each child up
 * once, fails on the first absent one, and otherwise builds the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeTabItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView topUpIcon;

    @NonNull
    public final TextView topUpName;

    @NonNull
    public final CardView topUpRoot;

    public RechargeTabItemBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull CardView cardView2) {
        this.rootView = cardView;
        this.topUpIcon = imageView;
        this.topUpName = textView;
        this.topUpRoot = cardView2;
    }

    @NonNull
    public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are ignored until the card is added to a
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false builds the root's layout params for parent;
        // the addView below attaches it, so attachToParent true needs a non-null parent or addView
        // throws NullPointerException.
        View inflate = inflater.inflate(R.layout.recharge_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeTabItemBinding bind(@NonNull View view) {
        ImageView topUpIcon = view.findViewById(R.id.top_up_icon);
        if (topUpIcon != null) {
            TextView topUpName = view.findViewById(R.id.top_up_name);
            if (topUpName != null) {
                // findViewById also matches the view it is called on, so if the root card itself
                // carries top_up_root, rootView and topUpRoot hold the same object.
                CardView topUpRoot = view.findViewById(R.id.top_up_root);
                if (topUpRoot != null) {
                    // The cast requires the bound view to be a CardView, otherwise
                    // ClassCastException is thrown.
                    return new RechargeTabItemBinding((CardView) view, topUpIcon, topUpName, topUpRoot);
                }
                // The checks are nested in field order, so a layout missing both top_up_name and
                // top_up_root reports only topUpName.
                throw new NullPointerException("Missing required view with ID: ".concat("topUpRoot"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("topUpName"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("topUpIcon"));
    }
}
