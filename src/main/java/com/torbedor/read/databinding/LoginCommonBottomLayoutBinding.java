/*
 * Wraps the login_common_bottom_layout tree, which has one required text view. inflate builds the
 * tree and calls bind, which finds that view by id or throws with its field name. The root and the
 * child are held in final fields.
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

public final class LoginCommonBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextPrivacy;

  public LoginCommonBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextPrivacy) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root takes no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done by hand below, never by the inflater, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_common_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The only lookup; a failure always yields "Missing required view with ID: bottomTextPrivacy".
    missingId: {
      id = R.id.bottom_text_privacy;
      missingId = "bottomTextPrivacy";
      TextView bottomTextPrivacy = rootView.findViewById(id);
      if (bottomTextPrivacy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LoginCommonBottomLayoutBinding((LinearLayout) rootView, bottomTextPrivacy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
