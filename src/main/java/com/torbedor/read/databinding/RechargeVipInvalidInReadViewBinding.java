/*
 * Binds the reader's panel for an invalid VIP state: inflate adds the layout's views into a
 * caller-supplied container, and bind collects nine child views from that container into final
 * fields. The container itself becomes rootView, so getRoot returns what the caller passed in.
 * bind checks each view in a fixed order and throws on the first one absent, so a binding exists
 * only when all nine were found.
 */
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

public final class RechargeVipInvalidInReadViewBinding implements ViewBinding {
    /**
     * Holds the container passed to inflate or bind, typed as plain View so no cast is needed.
     */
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

    /**
     * Must be the app's NestedScrollViewWithMaxHeight or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final NestedScrollViewWithMaxHeight vipContentScroll;

    @NonNull
    public final ConstraintLayout vipContentView;

    @NonNull
    public final AppCompatTextView vipInvalidContent;

    @NonNull
    public final AppCompatTextView vipTitle;

    /**
     * Performs no null checks; only bind guarantees every argument was found.
     */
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
        // The check enforces the @NonNull contract at run time: a null parent throws
        // NullPointerException with the message "parent" and nothing is inflated.
        if (parent != null) {
            // The two-argument inflate attaches the views to parent, so parent is what bind
            // searches and stores.
            inflater.inflate(R.layout.recharge_vip_invalid_in_read_view, parent);
            // findViewById searches parent's whole subtree, so any view already under parent with
            // a matching ID can be found first.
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
        // Lookups are nested in field order, so when several views are absent only the first one
        // in this order is named.
        AppCompatImageView ivLock = rootView.findViewById(R.id.iv_lock);
        if (ivLock != null) {
            Space spaceId = rootView.findViewById(R.id.space_id);
            if (spaceId != null) {
                View vMask0 = rootView.findViewById(R.id.v_mask_0);
                if (vMask0 != null) {
                    View vMask1 = rootView.findViewById(R.id.v_mask_1);
                    if (vMask1 != null) {
                        View vMaskNight = rootView.findViewById(R.id.v_mask_night);
                        if (vMaskNight != null) {
                            NestedScrollViewWithMaxHeight vipContentScroll = rootView.findViewById(R.id.vip_content_scroll);
                            if (vipContentScroll != null) {
                                ConstraintLayout vipContentView = rootView.findViewById(R.id.vip_content_view);
                                if (vipContentView != null) {
                                    AppCompatTextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
                                    if (vipInvalidContent != null) {
                                        AppCompatTextView vipTitle = rootView.findViewById(R.id.vip_title);
                                        if (vipTitle != null) {
                                            // Reached only when all nine lookups succeed; rootView
                                            // is the view given to bind itself.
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
        // For example, binding a container with no iv_lock throws "Missing required view with ID:
        // ivLock" without looking up any other view.
        throw new NullPointerException("Missing required view with ID: ".concat("ivLock"));
    }
}
