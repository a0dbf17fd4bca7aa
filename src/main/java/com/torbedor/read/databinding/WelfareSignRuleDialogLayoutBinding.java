/*
 * Binds the welfare_sign_rule_dialog_layout resource, whose RelativeLayout tree holds a
 * ScrollView, an image, a nested RelativeLayout and two text views. inflate produces the tree, and
 * bind resolves the five children by ID in field order, building the binding only after all are
 * found. The first lookup that returns null is reported by name through a NullPointerException.
 * The binding keeps only final references into that tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelfareSignRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDeleteId;

  /**
   * A second RelativeLayout inside the tree, separate from rootView even though both share that
   * type.
   */
  @NonNull
  public final RelativeLayout layoutRulue;

  @NonNull
  public final TextView textViewId;

  @NonNull
  public final TextView titleId;

  public WelfareSignRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
      @NonNull RelativeLayout layoutRulue, @NonNull TextView textViewId, @NonNull TextView titleId) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imageDeleteId = imageDeleteId;
    this.layoutRulue = layoutRulue;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.welfare_sign_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // Example: a layout lacking layout_rulue passes the first two lookups, fails the third and
    // throws with a message ending in layoutRulue.
    missingId: {
      id = R.id.bottom_layout;
      missingId = "bottomLayout";
      ScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      missingId = "imageDeleteId";
      ImageView imageDeleteId = rootView.findViewById(id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.layout_rulue;
      missingId = "layoutRulue";
      RelativeLayout layoutRulue = rootView.findViewById(id);
      if (layoutRulue == null) {
        break missingId;
      }

      id = R.id.text_view_id;
      missingId = "textViewId";
      TextView textViewId = rootView.findViewById(id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new WelfareSignRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
          imageDeleteId, layoutRulue, textViewId, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
