/*
 * Binds the recharge_way_drop_dialog layout by inflating it straight into a caller-supplied
 * parent, which then serves as the binding's root. After inflation, bind searches that parent for
 * the arrow, icon, name, tag text and background views. Because of this, the lookups see every
 * child the parent holds, not only the ones just inflated.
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

public final class RechargeWayDropDialogBinding implements ViewBinding {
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
    public RechargeWayDropDialogBinding(@NonNull View rootView, @NonNull AppCompatImageView downArrow, @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tagText, @NonNull View bgView) {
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
    public static RechargeWayDropDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
    // Checked up front because this layout is always attached to a container. A null parent fails
    // here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
      // The two-argument inflate attaches the inflated content to parent. There is no detached
      // root to return, so bind runs on parent instead.
      inflater.inflate(R.layout.recharge_way_drop_dialog, parent);
        return bind(parent);
    }

    @NonNull
    public static RechargeWayDropDialogBinding bind(@NonNull View rootView) {
        AppCompatImageView downArrow = (AppCompatImageView) rootView.findViewById(R.id.down_arrow);
        String missingId;
        if (downArrow != null) {
            AppCompatImageView topUpIcon = (AppCompatImageView) rootView.findViewById(R.id.top_up_icon);
            if (topUpIcon != null) {
                AppCompatTextView topUpName = (AppCompatTextView) rootView.findViewById(R.id.top_up_name);
                if (topUpName != null) {
                    // tagText comes from R.id.tv_tag, which is why its error name is tvTag.
                    AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
                    if (tagText != null) {
                        View bgView = rootView.findViewById(R.id.v_bg);
                        if (bgView != null) {
                            return new RechargeWayDropDialogBinding(rootView, downArrow, topUpIcon, topUpName, tagText,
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
        // Reports the first failed lookup in the order downArrow, topUpIcon, topUpName, tvTag,
        // vBg, so only one missing view is named even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
