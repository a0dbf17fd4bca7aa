/*
 * Binds the home_welfare_item_user_info layout, which shows a circular avatar, an arrow image and
 * four text views. The inflate overloads inflate the layout, attach it themselves when asked, and
 * delegate to bind. bind resolves six children one after another and returns a binding only if all
 * six exist; otherwise it throws naming the first absent one. Every field is final, so a binding
 * always refers to the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * 用户信息
 */
public final class HomeWelfareItemUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The avatar uses the app's CircleImageView type, so the view at civ_avatar must be that class
     * or a subclass; findViewById's generic cast would otherwise fail with a ClassCastException on
     * assignment.
     */
    @NonNull
    public final CircleImageView civAvatar;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Four separate TextViews are kept here, so callers set the coin tip, coin count, user name
     * and voucher count independently.
     */
    @NonNull
    public final TextView tvTipsCoin;
    @NonNull
    public final TextView tvUserCoinNum;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserVoucherNum;

    public HomeWelfareItemUserInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CircleImageView civAvatar,
            @NonNull ImageView ivArrow,
            @NonNull TextView tvTipsCoin,
            @NonNull TextView tvUserCoinNum,
            @NonNull TextView tvUserName,
            @NonNull TextView tvUserVoucherNum
    ) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivArrow = ivArrow;
        this.tvTipsCoin = tvTipsCoin;
        this.tvUserCoinNum = tvUserCoinNum;
        this.tvUserName = tvUserName;
        this.tvUserVoucherNum = tvUserVoucherNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the result is the layout root that bind
        // casts to ConstraintLayout; attaching is done by hand just below.
        View view = inflater.inflate(R.layout.home_welfare_item_user_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding bind(@NonNull View view) {
        // Assigned in each failing branch of the nested checks below and read once by the throw at
        // the end.
        String missingId;
        // Order of checks: civAvatar, ivArrow, tvTipsCoin, tvUserCoinNum, tvUserName,
        // tvUserVoucherNum. For example, if tv_user_name and tv_user_voucher_num were both absent,
        // the first four lookups succeed and the exception names tvUserName.
        CircleImageView civAvatar = view.findViewById(R.id.civ_avatar);
        if (civAvatar == null) {
            missingId = "civAvatar";
        } else {
            ImageView ivArrow = view.findViewById(R.id.iv_arrow);
            if (ivArrow == null) {
                missingId = "ivArrow";
            } else {
                TextView tvTipsCoin = view.findViewById(R.id.tv_tips_coin);
                if (tvTipsCoin == null) {
                    missingId = "tvTipsCoin";
                } else {
                    TextView tvUserCoinNum = view.findViewById(R.id.tv_user_coin_num);
                    if (tvUserCoinNum == null) {
                        missingId = "tvUserCoinNum";
                    } else {
                        TextView tvUserName = view.findViewById(R.id.tv_user_name);
                        if (tvUserName == null) {
                            missingId = "tvUserName";
                        } else {
                            TextView tvUserVoucherNum = view.findViewById(R.id.tv_user_voucher_num);
                            if (tvUserVoucherNum == null) {
                                missingId = "tvUserVoucherNum";
                            } else {
                                // The root is cast to ConstraintLayout here, so the layout's top
                                // element must be one.
                                return new HomeWelfareItemUserInfoBinding(
                                        (ConstraintLayout) view,
                                        civAvatar,
                                        ivArrow,
                                        tvTipsCoin,
                                        tvUserCoinNum,
                                        tvUserName,
                                        tvUserVoucherNum
                                );
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ";
        // Every failing branch lands here with missingId set, so the message always carries
        // exactly one name.
        throw new NullPointerException(message.concat(missingId));
    }
}
