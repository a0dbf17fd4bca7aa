/*
 * Binds the screen inflated from R.layout.login_new_layout: a FrameLayout root with a title bar, a
 * privacy text and two included sub-layouts, each wrapped in its own binding. bind resolves the
 * two plain views first. It then finds each include's root by ID and passes it to that include's
 * binding class, so the outer binding holds nested bindings instead of raw views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoginAccountLayoutBinding accountLoginLayout;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final LoginOtherLayoutBinding otherLoginLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public LoginNewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ZYTitleBar titleBar,
      @NonNull AppCompatTextView privacyText, @NonNull LoginAccountLayoutBinding accountLoginLayout,
      @NonNull LoginOtherLayoutBinding otherLoginLayout) {
    this.rootView = rootView;
    this.accountLoginLayout = accountLoginLayout;
    this.privacyText = privacyText;
    this.otherLoginLayout = otherLoginLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "accountMainHeader";
      ZYTitleBar titleBar = rootView.findViewById(R.id.account_main_header);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "bottomTextPrivacy";
      AppCompatTextView privacyText = rootView.findViewById(R.id.bottom_text_privacy);
      if (privacyText == null) {
        break missingId;
      }

      missingId = "mainLoginLayout";
      View mainLoginView = rootView.findViewById(R.id.main_login_layout);
      if (mainLoginView == null) {
        break missingId;
      }
      // The nested bind receives only the include's root, so its lookups are limited to that
      // subtree; any exception it raises propagates out of this method directly and never passes
      // through the break below.
      LoginAccountLayoutBinding accountLoginLayout = LoginAccountLayoutBinding.bind(mainLoginView);

      missingId = "otherLoginLayout";
      View otherLoginView = rootView.findViewById(R.id.other_login_layout);
      if (otherLoginView == null) {
        break missingId;
      }
      // LoginOtherLayoutBinding.bind casts this view to NestedScrollView and then looks up the
      // same other_login_layout ID inside it; since findViewById also matches the view it is
      // called on, that binding's otherLoginLayout field ends up as this same view.
      LoginOtherLayoutBinding otherLoginLayout = LoginOtherLayoutBinding.bind(otherLoginView);

      // Fields are assigned only after all four lookups and both nested binds have finished, so a
      // returned binding never holds a null child.
      return new LoginNewLayoutBinding((FrameLayout) rootView, titleBar, privacyText,
          accountLoginLayout, otherLoginLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
