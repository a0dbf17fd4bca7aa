/*
 * Holds the title text and icon of a tree_line row under a RelativeLayout root. bind finds them
 * either from a fresh inflate or from a view inflated elsewhere, and throws if either is missing.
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

public final class TreeLineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView icon;

  public TreeLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row root comes back without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.tree_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeLineBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      // A missing group_title_id is reported as "groupTitleId", the form of the resource ID rather
      // than of the field groupTitle.
      TextView groupTitle = rootView.findViewById(R.id.group_title_id);
      if (groupTitle == null) {
        missingId = "groupTitleId";
        break missingId;
      }

      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      // Both children are non-null here. The cast fails with ClassCastException if the root is not
      // a RelativeLayout.
      return new TreeLineBinding((RelativeLayout) rootView, groupTitle, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
