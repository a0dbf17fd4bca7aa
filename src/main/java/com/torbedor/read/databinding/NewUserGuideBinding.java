/*
 * Gives typed access to the new-user guide screen under a ConstraintLayout root. The bound
 * children are an action button, an icon, a RecyclerView container, skip, tips and title texts,
 * and one plain view. The inflate overloads build R.layout.new_user_guide and route its root
 * through bind, which finds the seven children by id and throws on the first one absent. Fields
 * are final and set once by the constructor, so each binding stays tied to the hierarchy it was
 * built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class NewUserGuideBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so another root type
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final RecyclerView rvContainer;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so only base View methods are reachable without a cast, and the view's
     * actual class in the layout is never checked.
     */
    @NonNull
    public final View view;

    /**
     * Assigns the arguments without validation. tvSkip and tvTitle are both TextView, so swapping
     * them compiles but binds each field to the other view.
     */
    public NewUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView rvContainer,
            @NonNull TextView tvSkip, @NonNull AppCompatTextView tvTips, @NonNull TextView tvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.rvContainer = rvContainer;
        this.tvSkip = tvSkip;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Supplies a null parent and no attach, leaving the root detached and without layout params
     * derived from a parent.
     */
    @NonNull
    public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only contributes layout params here. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.new_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserGuideBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // Each lookup runs only after the previous one succeeds. The first null records its field
        // name and breaks to the throw. If btn_action is missing, nothing else is searched and the
        // message ends in btnAction.
        missingId: {
            // btnAction, rvContainer, tvSkip and tvTitle use ids from
            // com.torbedor.read.storyroom.R.Id. The rest use R.ViewIds.
            id = R.id.btn_action;
            MaterialButton btnAction = rootView.findViewById(id);
            if (btnAction != null) {
                id = R.id.iv_icon;
                AppCompatImageView ivIcon = rootView.findViewById(id);
                if (ivIcon != null) {
                    id = R.id.rv_container;
                    RecyclerView rvContainer = rootView.findViewById(id);
                    if (rvContainer != null) {
                        id = R.id.tv_skip;
                        TextView tvSkip = rootView.findViewById(id);
                        if (tvSkip != null) {
                            id = R.id.tv_tips;
                            AppCompatTextView tvTips = rootView.findViewById(id);
                            if (tvTips != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = rootView.findViewById(id);
                                if (tvTitle != null) {
                                    id = R.id.view;
                                    View view = rootView.findViewById(id);
                                    if (view != null) {
                                        // Reached only when all seven children were found.
                                        return new NewUserGuideBinding((ConstraintLayout) rootView, btnAction, ivIcon, rvContainer, tvSkip, tvTips, tvTitle, view);
                                    }
                                    missingView = "view";
                                    break missingId;
                                }
                                missingView = "tvTitle";
                                break missingId;
                            }
                            missingView = "tvTips";
                            break missingId;
                        }
                        missingView = "tvSkip";
                        break missingId;
                    }
                    missingView = "rvContainer";
                    break missingId;
                }
                missingView = "ivIcon";
                break missingId;
            }
            missingView = "btnAction";
            break missingId;
        }
        // Reports the field name of the first missing view, not its layout id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
