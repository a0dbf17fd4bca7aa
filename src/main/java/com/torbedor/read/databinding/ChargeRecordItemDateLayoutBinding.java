/*
 * Binds a one-line date row: a LinearLayout root whose single required child is the date label.
 * Either inflate method builds the tree and passes it to bind, which finds the label or throws.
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

import com.torbedor.read.R;

public final class ChargeRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  public ChargeRecordItemDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so adding the root to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it shape layout params; the manual
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.charge_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one lookup, a tree without tv_label_recoder_date always fails with "Missing
    // required view with ID: tvLabelRecoderDate".
    missingId: {
      missingId = "tvLabelRecoderDate";
      TextView dateLabel = rootView.findViewById(R.id.tv_label_recoder_date);
      if (dateLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ChargeRecordItemDateLayoutBinding((LinearLayout) rootView, dateLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
