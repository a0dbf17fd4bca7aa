/*
 * Binds the recharge_way_drop_dialog_v2 layout, inflating it into a parent the caller must supply
 * and then treating that parent as the root. bind looks up a down arrow, an icon, a name, a tag
 * text and a background view by ID within the whole parent. It stores them in final fields once
 * every lookup has succeeded.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayDropDialogV2Binding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatImageView downArrow;
    @NonNull
    public final AppCompatImageView topUpIcon;
    @NonNull
    public final AppCompatTextView topUpName;
    @NonNull
    public final AppCompatTextView tagText;
    @NonNull
    public final View bgView;
    public RechargeWayDropDialogV2Binding(@NonNull View rootView, @NonNull AppCompatImageView downArrow, @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tagText, @NonNull View bgView) {
        this.rootView = rootView;
        this.downArrow = downArrow;
        this.topUpIcon = topUpIcon;
        this.topUpName = topUpName;
        this.tagText = tagText;
        this.bgView = bgView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayDropDialogV2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with "parent" as the message, since the content
    // cannot be attached anywhere else.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
      // Inflating with a root and no attach flag adds the layout's content to parent. bind is then
      // given parent because that is where the new children now live.
      inflater.inflate(R.layout.recharge_way_drop_dialog_v2, parent);
        return bind(parent);
    }

    @NonNull
    public static RechargeWayDropDialogV2Binding bind(@NonNull View rootView) {
        AppCompatImageView downArrow = (AppCompatImageView) rootView.findViewById(R.id.down_arrow);
        String missingId;
        if (downArrow != null) {
            AppCompatImageView topUpIcon = (AppCompatImageView) rootView.findViewById(R.id.top_up_icon);
            if (topUpIcon != null) {
                AppCompatTextView topUpName = (AppCompatTextView) rootView.findViewById(R.id.top_up_name);
                if (topUpName != null) {
                    // The field tagText is found under R.id.tv_tag, and bgView under R.id.v_bg.
                    AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
                    if (tagText != null) {
                        View bgView = rootView.findViewById(R.id.v_bg);
                        if (bgView != null) {
                            return new RechargeWayDropDialogV2Binding(rootView, downArrow, topUpIcon, topUpName, tagText,
                                    bgView);
                        }
                        missingId = "vBg";
                    } else {
                        missingId = "tvTag";
                    }
                } else {
                    missingId = "topUpName";
                }
            } else {
                missingId = "topUpIcon";
            }
        } else {
            missingId = "downArrow";
        }
        // The exception names only the first failed lookup, checked as downArrow, topUpIcon,
        // topUpName, tvTag, then vBg.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
