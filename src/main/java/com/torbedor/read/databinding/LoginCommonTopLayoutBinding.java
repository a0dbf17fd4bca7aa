/*
 * Gives typed access to the login_common_top_layout tree, whose one required child is a
 * ZYTitleBar. Either inflate overload builds the tree and passes it to bind, which finds the child
 * by id or throws naming accountMainHeader. Both references are final once constructed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginCommonTopLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  public LoginCommonTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the addView below attaches the root when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.login_common_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // One search; when account_main_header is absent, the exception names accountMainHeader.
    missingId: {
      id = R.id.account_main_header;
      missingId = "accountMainHeader";
      ZYTitleBar accountMainHeader = rootView.findViewById(id);
      if (accountMainHeader == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new LoginCommonTopLayoutBinding((LinearLayout) rootView, accountMainHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
