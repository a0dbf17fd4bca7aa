/*
 * Binds one font_list_item row: a ConstraintLayout root holding a divider view, a font-name text,
 * a selection icon and a nested ConstraintLayout. inflate inflates the row under an optional
 * parent and passes it to bind. bind resolves the four children in that order and throws a
 * NullPointerException naming the first one it cannot find. A built binding therefore has every
 * field non-null, and the root must be a ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A plain View from R.id.divider_id, so no widget-specific methods are available through it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView fontNameText;

    /**
     * Comes from R.id.select_id.
     */
    @NonNull
    public final AppCompatImageView selectIcon;

    /**
     * Comes from R.id.themell_skin_and_font, an ID the font_manager binding also looks up.
     */
    @NonNull
    public final ConstraintLayout skinAndFontLayout;

    public FontListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatTextView fontNameText, @NonNull AppCompatImageView selectIcon,
            @NonNull ConstraintLayout skinAndFontLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.fontNameText = fontNameText;
        this.selectIcon = selectIcon;
        this.skinAndFontLayout = skinAndFontLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from parent without adding
        // it.
        View root = inflater.inflate(R.layout.font_list_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontListItemBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // Any failed lookup jumps out of this block to the throw, so the constructor call only
        // ever sees found views.
        missingId: {
            id = R.id.divider_id;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                // The reported name is this string rather than the field name, for example
                // "Missing required view with ID: dividerId".
                missingId = "dividerId";
                break missingId;
            }

            id = R.id.font_name_txt;
            AppCompatTextView fontNameText = rootView.findViewById(id);
            if (fontNameText == null) {
                missingId = "fontNameTxt";
                break missingId;
            }

            id = R.id.select_id;
            AppCompatImageView selectIcon = rootView.findViewById(id);
            if (selectIcon == null) {
                missingId = "selectId";
                break missingId;
            }

            id = R.id.themell_skin_and_font;
            // findViewById checks rootView itself first, and the root is also a ConstraintLayout,
            // so this returns the root if the root carries this ID.
            ConstraintLayout skinAndFontLayout = rootView.findViewById(id);
            if (skinAndFontLayout == null) {
                missingId = "themellSkinAndFont";
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FontListItemBinding((ConstraintLayout) rootView, divider, fontNameText,
                    selectIcon, skinAndFontLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
