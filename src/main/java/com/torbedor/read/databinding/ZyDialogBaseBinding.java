/*
 * Wraps the inflated base dialog layout and holds its button group, its confirm-tip text and four
 * LinearLayout sections. Inflation and lookup are separate steps: the inflate overloads create the
 * tree, then bind resolves all six children by ID in field order. The constructor runs only when
 * every lookup succeeds. If any lookup fails, a NullPointerException names the first missing
 * field, so a binding from bind always has non-null fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.read.R;

public final class ZyDialogBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected alertGroupBtnId;

  @NonNull
  public final TextView alertSimpleConfirmTip;

  @NonNull
  public final LinearLayout zyDialogBarLayout;

  @NonNull
  public final LinearLayout zyDialogButtomLayout;

  @NonNull
  public final LinearLayout zyDialogCenterLayout;

  @NonNull
  public final LinearLayout zyDialogRootLayout;

  /**
   * Performs no checks of its own; direct callers must supply real views, because the NonNull
   * annotations are not enforced at runtime.
   */
  public ZyDialogBaseBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected alertGroupBtnId, @NonNull TextView alertSimpleConfirmTip,
      @NonNull LinearLayout zyDialogBarLayout, @NonNull LinearLayout zyDialogButtomLayout,
      @NonNull LinearLayout zyDialogCenterLayout, @NonNull LinearLayout zyDialogRootLayout) {
    this.rootView = rootView;
    this.alertGroupBtnId = alertGroupBtnId;
    this.alertSimpleConfirmTip = alertSimpleConfirmTip;
    this.zyDialogBarLayout = zyDialogBarLayout;
    this.zyDialogButtomLayout = zyDialogButtomLayout;
    this.zyDialogCenterLayout = zyDialogCenterLayout;
    this.zyDialogRootLayout = zyDialogRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and it stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent.addView runs only when attachToParent is true, so
    // a null parent in that case throws.
    View root = inflater.inflate(R.layout.zy_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDialogBaseBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // The first null lookup stores its field name and breaks to the throw after the block. For
    // example, with alert_group_btn_id present but alert_simple_confirm_tip missing, the message
    // ends in "alertSimpleConfirmTip".
    missingId: {
      GroupButtonUnSelected alertGroupBtnId =
          (GroupButtonUnSelected) rootView.findViewById(R.id.alert_group_btn_id);
      if (alertGroupBtnId == null) {
        missingId = "alertGroupBtnId";
        break missingId;
      }

      TextView alertSimpleConfirmTip =
          (TextView) rootView.findViewById(R.id.alert_simple_confirm_tip);
      if (alertSimpleConfirmTip == null) {
        missingId = "alertSimpleConfirmTip";
        break missingId;
      }

      LinearLayout zyDialogBarLayout =
          (LinearLayout) rootView.findViewById(R.id.zy_dialog_bar_layout);
      if (zyDialogBarLayout == null) {
        missingId = "zyDialogBarLayout";
        break missingId;
      }

      LinearLayout zyDialogButtomLayout =
          (LinearLayout) rootView.findViewById(R.id.zy_dialog_buttom_layout);
      if (zyDialogButtomLayout == null) {
        missingId = "zyDialogButtomLayout";
        break missingId;
      }

      LinearLayout zyDialogCenterLayout =
          (LinearLayout) rootView.findViewById(R.id.zy_dialog_center_layout);
      if (zyDialogCenterLayout == null) {
        missingId = "zyDialogCenterLayout";
        break missingId;
      }

      // Because findViewById also checks the view it is called on, this lookup returns rootView
      // itself if the root carries zy_dialog_root_layout. In that case both fields point to the
      // same LinearLayout.
      LinearLayout zyDialogRootLayout =
          (LinearLayout) rootView.findViewById(R.id.zy_dialog_root_layout);
      if (zyDialogRootLayout == null) {
        missingId = "zyDialogRootLayout";
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout fails here with
      // ClassCastException after all the lookups have passed.
      return new ZyDialogBaseBinding((LinearLayout) rootView, alertGroupBtnId, alertSimpleConfirmTip,
          zyDialogBarLayout, zyDialogButtomLayout, zyDialogCenterLayout, zyDialogRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
