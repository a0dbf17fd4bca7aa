/*
 * Binds the cartoon_setting_more_info_dialog resource: cancel and confirm text views, an inner
 * content layout and two Line_CheckBox views, under a GroupLinearLayout root. The inflate
 * overloads create the tree and pass it to bind, which finds the five children by ID in a fixed
 * order and constructs the binding, or throws at the first one missing. Fields are final and
 * assigned once.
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

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.read.R;

public final class CartoonSettingMoreInfoDialogBinding implements ViewBinding {
  @NonNull
  public final GroupLinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Found under the cartoon_rootview ID; it is a child lookup, separate from rootView unless the
   * root itself carries that ID, since findViewById also tests the view it is called on.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Line_CheckBox found under setting_read_show_bottominfobar_id.
   */
  @NonNull
  public final Line_CheckBox bottomInfoBarCheckBox;

  /**
   * Line_CheckBox found under setting_read_show_topinfobar_id.
   */
  @NonNull
  public final Line_CheckBox topInfoBarCheckBox;

  public CartoonSettingMoreInfoDialogBinding(@NonNull GroupLinearLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout contentLayout,
      @NonNull TextView confirmText, @NonNull Line_CheckBox bottomInfoBarCheckBox,
      @NonNull Line_CheckBox topInfoBarCheckBox) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.bottomInfoBarCheckBox = bottomInfoBarCheckBox;
    this.topInfoBarCheckBox = topInfoBarCheckBox;
  }

  /**
   * Narrows the ViewBinding root to GroupLinearLayout so callers can use its own type without a
   * cast.
   */
  @Override
  @NonNull
  public GroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's root for bind, with the parent used only for layout params.
    View root = inflater.inflate(R.layout.cartoon_setting_more_info_dialog, parent, false);
    // Attaching requires a non-null parent; true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // Lookups go cancel, content, confirm, bottom bar, top bar; if confirm and both checkboxes
    // were absent, only confirm would be reported, since the block ends at the first null.
    missingId: {
      missingId = "cancel";
      TextView cancelText = rootView.findViewById(R.id.cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "cartoonRootview";
      LinearLayout contentLayout = rootView.findViewById(R.id.cartoon_rootview);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "confirm";
      TextView confirmText = rootView.findViewById(R.id.confirm);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "settingReadShowBottominfobarId";
      Line_CheckBox bottomInfoBarCheckBox =
          rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
      if (bottomInfoBarCheckBox == null) {
        break missingId;
      }

      missingId = "settingReadShowTopinfobarId";
      Line_CheckBox topInfoBarCheckBox =
          rootView.findViewById(R.id.setting_read_show_topinfobar_id);
      if (topInfoBarCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a GroupLinearLayout.
      return new CartoonSettingMoreInfoDialogBinding((GroupLinearLayout) rootView, cancelText,
          contentLayout, confirmText, bottomInfoBarCheckBox, topInfoBarCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
