/*
 * Binds the account_auto_complete_item_layout, a BottomLineLinearLayout root holding one TextView.
 * bind finds that TextView and wraps both references, throwing when it is absent.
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
import com.torbedor.read.R;

public final class AccountAutoCompleteItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView autoCompleteText;

  public AccountAutoCompleteItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView autoCompleteText) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; with attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_auto_complete_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Only one lookup, so a failure always reports autoCompleteText.
      id = R.id.auto_complete_text;
      missingId = "autoCompleteText";
      TextView autoCompleteText = rootView.findViewById(id);
      if (autoCompleteText == null) {
        break missingId;
      }

      // The root must be a BottomLineLinearLayout or this cast throws ClassCastException.
      return new AccountAutoCompleteItemLayoutBinding((BottomLineLinearLayout) rootView,
          autoCompleteText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
