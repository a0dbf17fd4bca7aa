package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * Binds recharge_vip_invalid_in_read_view into the caller's parent. It shares ID names such as
 * iv_lock, space_id, the masks and vip_title with RechargeVipInReadViewBinding. It has no button,
 * payment view, list or net-error text.
 */
public final class RechargeVipInvalidInReadViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final Space spaceId;

    @NonNull
    public final View vMask0;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMaskNight;

    @NonNull
    public final NestedScrollViewWithMaxHeight vipContentScroll;

    @NonNull
    public final ConstraintLayout vipContentView;

    @NonNull
    public final AppCompatTextView vipInvalidContent;

    @NonNull
    public final AppCompatTextView vipTitle;

    public RechargeVipInvalidInReadViewBinding(@NonNull View view, @NonNull AppCompatImageView ivLock, @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1, @NonNull View vMaskNight, @NonNull NestedScrollViewWithMaxHeight vipContentScroll, @NonNull ConstraintLayout vipContentView, @NonNull AppCompatTextView vipInvalidContent, @NonNull AppCompatTextView vipTitle) {
        this.rootView = view;
        this.ivLock = ivLock;
        this.spaceId = spaceId;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMaskNight = vMaskNight;
        this.vipContentScroll = vipContentScroll;
        this.vipContentView = vipContentView;
        this.vipInvalidContent = vipInvalidContent;
        this.vipTitle = vipTitle;
    }

    @NonNull
    public static RechargeVipInvalidInReadViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time. A null parent is rejected here with the message
        // "parent" before any inflation.
        if (parent != null) {
            // This attaches because parent is non-null. The inflated views stay in parent even if
            // bind throws.
            inflater.inflate(R.layout.recharge_vip_invalid_in_read_view, parent);
            // getRoot then returns parent. Lookups search all of parent, so a view with a matching
            // ID already there may be bound in place of the new one.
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
    public static RechargeVipInvalidInReadViewBinding bind(@NonNull View rootView) {
        int i = R.id.iv_lock;
        AppCompatImageView ivLock = rootView.findViewById(i);
        if (ivLock != null) {
            int i2 = R.id.space_id;
            Space spaceId = rootView.findViewById(i2);
            if (spaceId != null) {
                int i3 = R.id.v_mask_0;
                View vMask0 = rootView.findViewById(i3);
                if (vMask0 != null) {
                    int i4 = R.id.v_mask_1;
                    View vMask1 = rootView.findViewById(i4);
                    if (vMask1 != null) {
                        int i5 = R.id.v_mask_night;
                        View vMaskNight = rootView.findViewById(i5);
                        if (vMaskNight != null) {
                            int i6 = R.id.vip_content_scroll;
                            NestedScrollViewWithMaxHeight vipContentScroll = rootView.findViewById(i6);
                            if (vipContentScroll != null) {
                                int i7 = R.id.vip_content_view;
                                ConstraintLayout vipContentView = rootView.findViewById(i7);
                                if (vipContentView != null) {
                                    int i8 = R.id.vip_invalid_content;
                                    AppCompatTextView vipInvalidContent = rootView.findViewById(i8);
                                    if (vipInvalidContent != null) {
                                        int i9 = R.id.vip_title;
                                        AppCompatTextView vipTitle = rootView.findViewById(i9);
                                        if (vipTitle != null) {
                                            // Reached only when all nine views are found. The
                                            // first missing one in lookup order is the only one
                                            // reported.
                                            return new RechargeVipInvalidInReadViewBinding(rootView, ivLock, spaceId, vMask0, vMask1, vMaskNight, vipContentScroll, vipContentView, vipInvalidContent, vipTitle);
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat("vipTitle"));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat("vipInvalidContent"));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat("vipContentView"));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat("vipContentScroll"));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat("vMaskNight"));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat("vMask1"));
                }
                throw new NullPointerException("Missing required view with ID: ".concat("vMask0"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("spaceId"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("ivLock"));
    }
}
