/*
 * Binds the VIP recharge panel shown in the reader: inflate adds the layout's views into a
 * caller-supplied container, and bind then collects sixteen child views from that container into
 * final fields. The container itself becomes rootView, so getRoot returns what the caller passed
 * in rather than a view made from the layout. bind checks each view in a fixed order and stops at
 * the first one absent, so the binding exists only when every child was found. Callers must keep a
 * parent around, since this type offers no inflate overload without one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

public final class RechargeVipInReadViewBinding implements ViewBinding {
    /**
     * Holds the container given to inflate or bind; typed as plain View, so bind needs no cast and
     * accepts any view.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView ivLock;

    /**
     * The assignment in bind casts whatever sits under payment_type_id to this app view class; a
     * view of another class there throws ClassCastException.
     */
    @NonNull
    public final RechargeWayViewV2 paymentTypeId;

    @NonNull
    public final Space spaceId;

    @NonNull
    public final AppCompatTextView tvNetError;

    /**
     * The three mask fields are plain View, so only View methods are reachable on them without a
     * cast.
     */
    @NonNull
    public final View vMask0;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMaskNight;

    /**
     * Declared as the app's NestedScrollViewWithMaxHeight, so the view under vip_content_scroll
     * must be that class or a subclass.
     */
    @NonNull
    public final NestedScrollViewWithMaxHeight vipContentScroll;

    @NonNull
    public final ConstraintLayout vipContentView;

    @NonNull
    public final AppCompatTextView vipExpireId;

    /**
     * Only the view reference is bound here; no adapter or layout manager is set on this
     * RecyclerView by this class.
     */
    @NonNull
    public final RecyclerView vipRecycle;

    @NonNull
    public final LinearLayoutCompat vipRightContents;

    @NonNull
    public final AppCompatTextView vipRightTitle;

    @NonNull
    public final AppCompatTextView vipTitle;

    @NonNull
    public final AppCompatImageView vipTitleIcon;

    /**
     * Stores each reference as given with no null checks of its own; only bind rejects missing
     * views before calling this.
     */
    public RechargeVipInReadViewBinding(@NonNull View view, @NonNull AppCompatButton btnAction, @NonNull AppCompatImageView ivLock, @NonNull RechargeWayViewV2 paymentTypeId, @NonNull Space spaceId, @NonNull AppCompatTextView tvNetError, @NonNull View vMask0, @NonNull View vMask1, @NonNull View vMaskNight, @NonNull NestedScrollViewWithMaxHeight vipContentScroll, @NonNull ConstraintLayout vipContentView, @NonNull AppCompatTextView vipExpireId, @NonNull RecyclerView vipRecycle, @NonNull LinearLayoutCompat vipRightContents, @NonNull AppCompatTextView vipRightTitle, @NonNull AppCompatTextView vipTitle, @NonNull AppCompatImageView vipTitleIcon) {
        this.rootView = view;
        this.button = btnAction;
        this.ivLock = ivLock;
        this.paymentTypeId = paymentTypeId;
        this.spaceId = spaceId;
        this.tvNetError = tvNetError;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMaskNight = vMaskNight;
        this.vipContentScroll = vipContentScroll;
        this.vipContentView = vipContentView;
        this.vipExpireId = vipExpireId;
        this.vipRecycle = vipRecycle;
        this.vipRightContents = vipRightContents;
        this.vipRightTitle = vipRightTitle;
        this.vipTitle = vipTitle;
        this.vipTitleIcon = vipTitleIcon;
    }

    @NonNull
    public static RechargeVipInReadViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check enforces the @NonNull contract at run time, which the annotation
        // alone does not; a null parent throws NullPointerException with the message "parent"
        // before anything is inflated.
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, which is why the binding
            // is built from parent rather than from the inflated result.
            inflater.inflate(R.layout.recharge_vip_in_read_view, parent);
            // bind searches parent's whole subtree, so if parent already held a view with one of
            // these IDs, findViewById may return that view first.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the container passed to inflate or bind, not a view owned by this layout.
        return this.rootView;
    }

    @NonNull
    public static RechargeVipInReadViewBinding bind(@NonNull View view) {
        // btnAction and tvNetError take their IDs from com.torbedor.read.storyroom.R, not from
        // this package's R.
        // This is stored in the field button, but the failure message below says btnAction.
        AppCompatButton button = view.findViewById(R.id.btn_action);
        // Each lookup sits inside the previous null check, so checks run in field order and the
        // first absent ID decides the message: a parent holding every view except v_mask_1 fails
        // with "Missing required view with ID: vMask1".
        if (button != null) {
            AppCompatImageView ivLock = view.findViewById(R.id.iv_lock);
            if (ivLock != null) {
                RechargeWayViewV2 paymentTypeId = view.findViewById(R.id.payment_type_id);
                if (paymentTypeId != null) {
                    Space spaceId = view.findViewById(R.id.space_id);
                    if (spaceId != null) {
                        // tvNetError is read with R.id.tv_net_error from the app R imported at the
                        // top of this file.
                        AppCompatTextView tvNetError = view.findViewById(R.id.tv_net_error);
                        if (tvNetError != null) {
                            View vMask0 = view.findViewById(R.id.v_mask_0);
                            if (vMask0 != null) {
                                View vMask1 = view.findViewById(R.id.v_mask_1);
                                if (vMask1 != null) {
                                    View vMaskNight = view.findViewById(R.id.v_mask_night);
                                    if (vMaskNight != null) {
                                        // Because findViewById's generic result is cast on
                                        // assignment, a wrong class under this ID throws
                                        // ClassCastException instead of the NullPointerException
                                        // used for a missing view.
                                        NestedScrollViewWithMaxHeight vipContentScroll = view.findViewById(R.id.vip_content_scroll);
                                        if (vipContentScroll != null) {
                                            ConstraintLayout vipContentView = view.findViewById(R.id.vip_content_view);
                                            if (vipContentView != null) {
                                                AppCompatTextView vipExpireId = view.findViewById(R.id.vip_expire_id);
                                                if (vipExpireId != null) {
                                                    RecyclerView vipRecycle = view.findViewById(R.id.vip_recycle);
                                                    if (vipRecycle != null) {
                                                        LinearLayoutCompat vipRightContents = view.findViewById(R.id.vip_right_contents);
                                                        if (vipRightContents != null) {
                                                            AppCompatTextView vipRightTitle = view.findViewById(R.id.vip_right_title);
                                                            if (vipRightTitle != null) {
                                                                AppCompatTextView vipTitle = view.findViewById(R.id.vip_title);
                                                                if (vipTitle != null) {
                                                                    AppCompatImageView vipTitleIcon = view.findViewById(R.id.vip_title_icon);
                                                                    if (vipTitleIcon != null) {
                                                                        // Reached only when all sixteen lookups succeed; the
                                                                        // view passed to bind, not one of its children,
                                                                        // becomes rootView.
                                                                        return new RechargeVipInReadViewBinding(view, button, ivLock, paymentTypeId, spaceId, tvNetError, vMask0, vMask1, vMaskNight, vipContentScroll, vipContentView, vipExpireId, vipRecycle, vipRightContents, vipRightTitle, vipTitle, vipTitleIcon);
                                                                    }
                                                                    throw new NullPointerException("Missing required view with ID: ".concat("vipTitleIcon"));
                                                                }
                                                                throw new NullPointerException("Missing required view with ID: ".concat("vipTitle"));
                                                            }
                                                            throw new NullPointerException("Missing required view with ID: ".concat("vipRightTitle"));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat("vipRightContents"));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat("vipRecycle"));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat("vipExpireId"));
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
                        throw new NullPointerException("Missing required view with ID: ".concat("tvNetError"));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat("spaceId"));
                }
                throw new NullPointerException("Missing required view with ID: ".concat("paymentTypeId"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("ivLock"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("btnAction"));
    }
}
