/*
 * Binds the login_account_layout tree: one MaterialButton, five AppCompatTextViews and one
 * ImageView under a LinearLayout root. inflate and bind are the two ways in. inflate always
 * finishes by calling bind, while bind can be used on a tree the caller inflated. bind requires
 * all seven children and checks them one at a time in a fixed order. The first one missing stops
 * the search and becomes the name in the exception, so later ids go unchecked. The constructor
 * takes the views in the same order bind finds them and stores each in a final field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginAccountLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginBtnFacebook;

  @NonNull
  public final AppCompatTextView loginBtnGoogle;

  @NonNull
  public final AppCompatTextView loginBtnMore;

  @NonNull
  public final ImageView loginNewSlogon;

  @NonNull
  public final AppCompatTextView loginSubtitleDes;

  @NonNull
  public final AppCompatTextView loginTitleDes;

  @NonNull
  public final AppCompatTextView logoOr;

  public LoginAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginBtnFacebook, @NonNull AppCompatTextView loginBtnGoogle,
      @NonNull AppCompatTextView loginBtnMore, @NonNull ImageView loginNewSlogon,
      @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
      @NonNull AppCompatTextView logoOr) {
    this.rootView = rootView;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginBtnMore = loginBtnMore;
    this.loginNewSlogon = loginNewSlogon;
    this.loginSubtitleDes = loginSubtitleDes;
    this.loginTitleDes = loginTitleDes;
    this.logoOr = logoOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the addView below does that when requested, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.login_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Seven lookups run in the order of the fields. If only logo_or is absent, the first six
    // succeed and the exception ends in logoOr. If login_btn_facebook is absent, the method throws
    // at once naming loginBtnFacebook, without looking up the other six.
    missingId: {
      id = R.id.login_btn_facebook;
      missingId = "loginBtnFacebook";
      // findViewById returns the view cast to the declared type, so a view with this id but of an
      // incompatible class throws ClassCastException instead of being treated as missing.
      MaterialButton loginBtnFacebook = rootView.findViewById(id);
      if (loginBtnFacebook == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      missingId = "loginBtnGoogle";
      AppCompatTextView loginBtnGoogle = rootView.findViewById(id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_btn_more;
      missingId = "loginBtnMore";
      AppCompatTextView loginBtnMore = rootView.findViewById(id);
      if (loginBtnMore == null) {
        break missingId;
      }

      id = R.id.login_new_slogon;
      missingId = "loginNewSlogon";
      ImageView loginNewSlogon = rootView.findViewById(id);
      if (loginNewSlogon == null) {
        break missingId;
      }

      id = R.id.login_subtitle_des;
      missingId = "loginSubtitleDes";
      AppCompatTextView loginSubtitleDes = rootView.findViewById(id);
      if (loginSubtitleDes == null) {
        break missingId;
      }

      id = R.id.login_title_des;
      missingId = "loginTitleDes";
      AppCompatTextView loginTitleDes = rootView.findViewById(id);
      if (loginTitleDes == null) {
        break missingId;
      }

      id = R.id.logo_or;
      missingId = "logoOr";
      AppCompatTextView logoOr = rootView.findViewById(id);
      if (logoOr == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoginAccountLayoutBinding((LinearLayout) rootView, loginBtnFacebook,
          loginBtnGoogle, loginBtnMore, loginNewSlogon, loginSubtitleDes, loginTitleDes, logoOr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
