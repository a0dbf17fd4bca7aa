/*
 * Binds R.layout.voucher_record_item_date_layout, a FrameLayout with one text view for a record
 * date. inflate creates the views and bind finds that single child by ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class VoucherRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView recordDate;

  public VoucherRecordItemDateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recordDate) {
    this.rootView = rootView;
    this.recordDate = recordDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // With one child there is a single check, so the error is thrown at once.
    TextView recordDate = rootView.findViewById(R.id.tv_voucher_record_date);
    if (recordDate == null) {
      // The message carries the field-style name "tvVoucherRecordDate", not the resource name
      // tv_voucher_record_date.
      throw new NullPointerException("Missing required view with ID: ".concat("tvVoucherRecordDate"));
    }

    // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
    return new VoucherRecordItemDateLayoutBinding((FrameLayout) rootView, recordDate);
  }
}
