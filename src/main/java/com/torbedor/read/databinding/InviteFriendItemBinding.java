/*
 * Binds the invite_friend_item layout: a ConstraintLayout root holding an avatar, a nested
 * ConstraintLayout, name and date texts and a divider view. The inflate overloads inflate the
 * layout without letting the inflater attach it, attach by hand when asked, then call bind. bind
 * finds all five children before constructing the holder, so no field of a built instance is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class InviteFriendItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The avatar is the app's CircleImageView; the view at iv_avatar must be of that type.
     */
    @NonNull
    public final CircleImageView ivAvatar;
    /**
     * Kept as a ConstraintLayout even though its name reads otherwise. The generic findViewById
     * result is cast to this type on assignment, so a different view class at that ID throws a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout linearLayout4;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    /**
     * The divider is held as a plain View, so only View-level calls such as visibility changes
     * need no cast.
     */
    @NonNull
    public final View vDivider;

    public InviteFriendItemBinding(
            @NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout linearLayout4,
            @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull View vDivider
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.linearLayout4 = linearLayout4;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build matching layout params; false means the
        // returned view is the item root, which bind expects.
        View view = inflater.inflate(R.layout.invite_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InviteFriendItemBinding bind(@NonNull View v) {
        // Lookups run in the order ivAvatar, linearLayout4, tvDate, tvName, vDivider. The first
        // null stops the chain and is the only ID named. tv_date is resolved under
        // com.torbedor.read.storyroom, the others under com.torbedor.read.
        String missingId;
        CircleImageView ivAvatar = v.findViewById(R.id.iv_avatar);
        if (ivAvatar == null) {
            missingId = "ivAvatar";
        } else {
            ConstraintLayout linearLayout4 = v.findViewById(R.id.linearLayout4);
            if (linearLayout4 == null) {
                missingId = "linearLayout4";
            } else {
                TextView tvDate = v.findViewById(R.id.tv_date);
                if (tvDate == null) {
                    missingId = "tvDate";
                } else {
                    TextView tvName = v.findViewById(R.id.tv_name);
                    if (tvName == null) {
                        missingId = "tvName";
                    } else {
                        View vDivider = v.findViewById(R.id.v_divider);
                        if (vDivider == null) {
                            missingId = "vDivider";
                        } else {
                            // The root is cast to ConstraintLayout here, matching getRoot's return
                            // type.
                            return new InviteFriendItemBinding(
                                    (ConstraintLayout) v,
                                    ivAvatar,
                                    linearLayout4,
                                    tvDate,
                                    tvName,
                                    vDivider
                            );
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ";
        // The message always carries the single name recorded by the first failed lookup.
        throw new NullPointerException(message.concat(missingId));
    }
}
