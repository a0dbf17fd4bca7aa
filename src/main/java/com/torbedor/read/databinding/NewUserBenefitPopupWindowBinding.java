/*
 * Holds typed references to the views of the new-user benefit popup layout so callers skip
 * repeated id lookups. The inflate overloads build R.layout.new_user_benefit_popup_window and hand
 * the root to bind. bind resolves seven children by id and wraps them, with the root, in one
 * instance whose fields are final. bind also works on a view inflated elsewhere, provided it is a
 * ConstraintLayout holding every required id. A missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewUserBenefitPopupWindowBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to ConstraintLayout, so a root of any
     * other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each argument as given, with no checks. bind is the path that ensures every argument
     * was actually found in the hierarchy.
     */
    public NewUserBenefitPopupWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivClose,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llList,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.llList = llList;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root comes back detached and without layout
     * params derived from a parent.
     */
    @NonNull
    public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a given parent produce the root's layout
        // params, while the adding happens below. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.new_user_benefit_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserBenefitPopupWindowBinding bind(@NonNull View rootView) {
        // id is reassigned to the resource being searched before each lookup. missingView records
        // the field name that goes into the error message.
        int id;
        String missingView;
        // Each lookup is nested inside the previous one's success. The first null sets missingView
        // and breaks out of this labeled block, so searching stops at the first absent view. For
        // example, if frameLayout is found but iv_close is not, the other five lookups never run
        // and the message ends in ivClose. A null rootView fails at the first findViewById.
        missingId: {
            id = R.id.frameLayout;
            ConstraintLayout frameLayout = rootView.findViewById(id);
            if (frameLayout != null) {
                // ivClose and tvTitle use ids from com.torbedor.read.storyroom.R.Id, not
                // R.ViewIds, so the layout must declare them with those same ids.
                id = R.id.iv_close;
                ImageView ivClose = rootView.findViewById(id);
                if (ivClose != null) {
                    id = R.id.ll_container;
                    LinearLayout llContainer = rootView.findViewById(id);
                    if (llContainer != null) {
                        id = R.id.ll_list;
                        LinearLayout llList = rootView.findViewById(id);
                        if (llList != null) {
                            id = R.id.tv_sub_title;
                            TextView tvSubTitle = rootView.findViewById(id);
                            if (tvSubTitle != null) {
                                id = R.id.tv_tips;
                                TextView tvTips = rootView.findViewById(id);
                                if (tvTips != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        // Reached only when all seven lookups returned a view.
                                        return new NewUserBenefitPopupWindowBinding(
                                                (ConstraintLayout) rootView, frameLayout, ivClose,
                                                llContainer, llList, tvSubTitle, tvTips, tvTitle);
                                    }
                                    missingView = "tvTitle";
                                    break missingId;
                                }
                                missingView = "tvTips";
                                break missingId;
                            }
                            missingView = "tvSubTitle";
                            break missingId;
                        }
                        missingView = "llList";
                        break missingId;
                    }
                    missingView = "llContainer";
                    break missingId;
                }
                missingView = "ivClose";
                break missingId;
            }
            missingView = "frameLayout";
            break missingId;
        }
        // The message names the field, not the layout id; a missing tv_title gives "Missing
        // required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
