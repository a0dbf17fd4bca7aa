/*
 * Binds one charge record row: a BottomLineLinearLayout root holding date, name and value text
 * views. Inflating or binding an existing tree both go through bind, which resolves the three
 * children in a fixed order and throws on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class ChargeRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as CustomFontTextView, so the view found under tv_charge_value must be of that class;
   * any other view type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CustomFontTextView valueText;

  public ChargeRecordItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull CustomFontTextView valueText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the view joins it only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.charge_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run date, name, value, and the first miss stops the search. If both tv_charge_name
    // and tv_charge_value are absent, the message names only tvChargeName.
    missingId: {
      missingId = "tvChargeDate";
      TextView dateText = rootView.findViewById(R.id.tv_charge_date);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvChargeName";
      TextView nameText = rootView.findViewById(R.id.tv_charge_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvChargeValue";
      CustomFontTextView valueText = rootView.findViewById(R.id.tv_charge_value);
      if (valueText == null) {
        break missingId;
      }

      // The cast demands a BottomLineLinearLayout root.
      return new ChargeRecordItemLayoutBinding((BottomLineLinearLayout) rootView, dateText,
          nameText, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
