/*
 * Exposes the ten required child views of the dialog_expire_retention layout, an animation view
 * among them, as final fields of one binding object. The inflate overloads inflate that layout
 * without attaching it, optionally add it to a parent themselves, and then delegate to bind. bind
 * looks up the children one after another in declaration order and builds the object from the
 * results. The first child it cannot find ends the lookups with an exception that names it, so no
 * partly filled binding is ever returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torbedor.read.R;

public final class DialogExpireRetentionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final Button btnNewUse;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LottieAnimationView retainLottieAnim;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView tvCouponContent;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvTimeContent;

    @NonNull
    public final TextView tvTimeTitle;

    public DialogExpireRetentionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adLayout, @NonNull Button btnNewUse,
            @NonNull ImageView imageClose, @NonNull LinearLayout layout,
            @NonNull LottieAnimationView retainLottieAnim,
            @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvCouponContent,
            @NonNull TextView tvCouponTitle, @NonNull TextView tvTimeContent,
            @NonNull TextView tvTimeTitle) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnNewUse = btnNewUse;
        this.imageClose = imageClose;
        this.layout = layout;
        this.retainLottieAnim = retainLottieAnim;
        this.rewardedLayout = rewardedLayout;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponTitle = tvCouponTitle;
        this.tvTimeContent = tvTimeContent;
        this.tvTimeTitle = tvTimeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent, which leaves the root without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root instead of
        // the parent, which is what bind needs as its starting view.
        View root = inflater.inflate(R.layout.dialog_expire_retention, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the root in both the attached and detached cases, and its lookups only
        // search within that root.
        return bind(root);
    }

    @NonNull
    public static DialogExpireRetentionBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception can report the missing one.
        int id;
        String missingId;
        // The labeled block collects all ten views; any null result breaks to the throw after the
        // block, and normal exit happens only through the return once every view exists. If, say,
        // image_close is missing, the lookups for ad_layout and btn_new_use have already succeeded
        // and the exception names imageClose.
        missingId: {
            id = R.id.ad_layout;
            missingId = "adLayout";
            // findViewById returns the first matching view in rootView or its subtree; a view of
            // an unexpected type under this ID makes the cast throw ClassCastException instead of
            // the missing-view message.
            LinearLayout adLayout = (LinearLayout) rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.btn_new_use;
            missingId = "btnNewUse";
            Button btnNewUse = (Button) rootView.findViewById(id);
            if (btnNewUse == null) {
                break missingId;
            }

            id = R.id.image_close;
            missingId = "imageClose";
            ImageView imageClose = (ImageView) rootView.findViewById(id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = (LinearLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.retain_lottie_anim;
            missingId = "retainLottieAnim";
            // The animation view is found and cast the same way as the plain widgets, so a view
            // with this ID that is not a LottieAnimationView fails at the cast.
            LottieAnimationView retainLottieAnim = (LottieAnimationView) rootView.findViewById(id);
            if (retainLottieAnim == null) {
                break missingId;
            }

            id = R.id.rewarded_layout;
            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(id);
            if (rewardedLayout == null) {
                break missingId;
            }

            id = R.id.tv_coupon_content;
            missingId = "tvCouponContent";
            TextView tvCouponContent = (TextView) rootView.findViewById(id);
            if (tvCouponContent == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            missingId = "tvCouponTitle";
            TextView tvCouponTitle = (TextView) rootView.findViewById(id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_time_content;
            missingId = "tvTimeContent";
            TextView tvTimeContent = (TextView) rootView.findViewById(id);
            if (tvTimeContent == null) {
                break missingId;
            }

            id = R.id.tv_time_title;
            missingId = "tvTimeTitle";
            TextView tvTimeTitle = (TextView) rootView.findViewById(id);
            if (tvTimeTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only at this point, after every child was found.
            return new DialogExpireRetentionBinding((LinearLayout) rootView, adLayout, btnNewUse,
                    imageClose, layout, retainLottieAnim, rewardedLayout, tvCouponContent,
                    tvCouponTitle, tvTimeContent, tvTimeTitle);
        }
        // missingId is always assigned before any break, so the message names exactly the lookup
        // that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
