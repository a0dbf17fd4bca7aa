/*
 * Binds a list item layout with a RelativeLayout root containing a divider View, a font name
 * TextView, a selection ImageView and a nested RelativeLayout. bind finds the four children in
 * that order and builds the holder only if every one is present. inflate creates the tree, adds it
 * to the parent when asked, and delegates to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PageListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout skinAndFontLayout;

  public PageListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView fontNameText, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout skinAndFontLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.fontNameText = fontNameText;
    this.selectIcon = selectIcon;
    this.skinAndFontLayout = skinAndFontLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while inflating with attach set to false lets the root's layout_*
   * attributes produce layout params suited to that parent.
   */
  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "dividerId";
      View divider = rootView.findViewById(R.id.divider_id);
      if (divider == null) {
        break missingId;
      }

      missingId = "fontNameTxt";
      TextView fontNameText = rootView.findViewById(R.id.font_name_txt);
      if (fontNameText == null) {
        break missingId;
      }

      missingId = "selectId";
      ImageView selectIcon = rootView.findViewById(R.id.select_id);
      if (selectIcon == null) {
        break missingId;
      }

      // The reported name follows the resource ID, themellSkinAndFont, not the field name
      // skinAndFontLayout.
      missingId = "themellSkinAndFont";
      RelativeLayout skinAndFontLayout = rootView.findViewById(R.id.themell_skin_and_font);
      if (skinAndFontLayout == null) {
        break missingId;
      }

      // skinAndFontLayout and rootView are both RelativeLayouts; findViewById can return the root
      // itself if it carries this ID, in which case both fields point to one object.
      return new PageListItemBinding((RelativeLayout) rootView, divider, fontNameText, selectIcon,
          skinAndFontLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
