/*
 * Wraps an inflated dialog layout whose root is a FrameLayout and exposes its seven required child
 * views as final fields. Either inflate overload builds the view tree and hands it to bind, which
 * finds each child by id, casts it, and throws a NullPointerException naming the first child it
 * cannot find. A caller that already holds the tree can call bind directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to FrameLayout, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView bottomTextPrivacy;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final AppCompatTextView googleButton;

  @NonNull
  public final ImageView loginDialogClose;

  @NonNull
  public final AppCompatTextView loginSubtitleDes;

  @NonNull
  public final AppCompatTextView loginTitleDes;

  @NonNull
  public final AppCompatTextView logoOr;

  /**
   * Stores the views as given without checking them; only bind confirms that every one was found.
   */
  public LoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView bottomTextPrivacy, @NonNull MaterialButton facebookButton,
      @NonNull AppCompatTextView googleButton, @NonNull ImageView loginDialogClose,
      @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
      @NonNull AppCompatTextView logoOr) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.loginDialogClose = loginDialogClose;
    this.loginSubtitleDes = loginSubtitleDes;
    this.loginTitleDes = loginTitleDes;
    this.logoOr = logoOr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build LayoutParams from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies LayoutParams and attaching is done
    // separately below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "bottomTextPrivacy";
      // If a view exists under this id but is not the cast type, this line throws
      // ClassCastException before the null check is reached.
      AppCompatTextView bottomTextPrivacy = (AppCompatTextView) rootView.findViewById(R.id.bottom_text_privacy);
      if (bottomTextPrivacy == null) {
        break missingId;
      }

      missingId = "loginBtnFacebook";
      MaterialButton facebookButton = (MaterialButton) rootView.findViewById(R.id.login_btn_facebook);
      if (facebookButton == null) {
        break missingId;
      }

      // Trace: the first two lookups succeed and login_btn_google is absent. missingId is
      // loginBtnGoogle at the break, so the message reads "Missing required view with ID:
      // loginBtnGoogle". The label comes from the id, not from the field googleButton.
      missingId = "loginBtnGoogle";
      AppCompatTextView googleButton = (AppCompatTextView) rootView.findViewById(R.id.login_btn_google);
      if (googleButton == null) {
        break missingId;
      }

      missingId = "loginDialogClose";
      ImageView loginDialogClose = (ImageView) rootView.findViewById(R.id.login_dialog_close);
      if (loginDialogClose == null) {
        break missingId;
      }

      missingId = "loginSubtitleDes";
      AppCompatTextView loginSubtitleDes = (AppCompatTextView) rootView.findViewById(R.id.login_subtitle_des);
      if (loginSubtitleDes == null) {
        break missingId;
      }

      missingId = "loginTitleDes";
      AppCompatTextView loginTitleDes = (AppCompatTextView) rootView.findViewById(R.id.login_title_des);
      if (loginTitleDes == null) {
        break missingId;
      }

      missingId = "logoOr";
      AppCompatTextView logoOr = (AppCompatTextView) rootView.findViewById(R.id.logo_or);
      if (logoOr == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new LoginDialogBinding((FrameLayout) rootView, bottomTextPrivacy, facebookButton,
          googleButton, loginDialogClose, loginSubtitleDes, loginTitleDes, logoOr);
    }
    // Reachable only through a break, so missingId always holds the label of the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
