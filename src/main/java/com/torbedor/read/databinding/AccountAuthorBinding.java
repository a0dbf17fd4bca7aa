/*
 * Holds the views of the account_author layout: a LoginViewHeader, a submit Button, four
 * ImageViews and two TextViews under a LinearLayout root. inflate builds the tree and calls bind,
 * which resolves all eight children in a fixed order and throws on the first one missing. A holder
 * that bind returns therefore has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.Login.ui.LoginViewHeader;
import com.torbedor.read.R;

public final class AccountAuthorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoginViewHeader accountMainHeader;

  @NonNull
  public final Button btnAuthorSubmit;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView iconAvatar;

  @NonNull
  public final ImageView iconIreader;

  @NonNull
  public final TextView texAccountNick;

  @NonNull
  public final TextView texAuthorAppName;

  /**
   * Parameter order matches the order bind looks the views up; connect, iconApp, iconAvatar and
   * iconIreader share a type, so swapping two of them compiles but wires the wrong image.
   */
  public AccountAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull LoginViewHeader accountMainHeader, @NonNull Button btnAuthorSubmit,
      @NonNull ImageView connect, @NonNull ImageView iconApp, @NonNull ImageView iconAvatar,
      @NonNull ImageView iconIreader, @NonNull TextView texAccountNick,
      @NonNull TextView texAuthorAppName) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.btnAuthorSubmit = btnAuthorSubmit;
    this.connect = connect;
    this.iconApp = iconApp;
    this.iconAvatar = iconAvatar;
    this.iconIreader = iconIreader;
    this.texAccountNick = texAccountNick;
    this.texAuthorAppName = texAuthorAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true with a null parent
    // throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.account_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAuthorBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The header is searched first; if it is missing, the message names accountMainHeader and
      // none of the other seven IDs are searched.
      id = R.id.account_main_header;
      missingId = "accountMainHeader";
      LoginViewHeader accountMainHeader = rootView.findViewById(id);
      if (accountMainHeader == null) {
        break missingId;
      }

      id = R.id.btn_author_submit;
      missingId = "btnAuthorSubmit";
      // A view with id btn_author_submit that is not a Button makes this assignment throw
      // ClassCastException rather than being reported as missing.
      Button btnAuthorSubmit = rootView.findViewById(id);
      if (btnAuthorSubmit == null) {
        break missingId;
      }

      id = R.id.connect;
      missingId = "connect";
      ImageView connect = rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.icon_app;
      missingId = "iconApp";
      ImageView iconApp = rootView.findViewById(id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      missingId = "iconAvatar";
      ImageView iconAvatar = rootView.findViewById(id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.icon_ireader;
      missingId = "iconIreader";
      ImageView iconIreader = rootView.findViewById(id);
      if (iconIreader == null) {
        break missingId;
      }

      id = R.id.tex_account_nick;
      missingId = "texAccountNick";
      TextView texAccountNick = rootView.findViewById(id);
      if (texAccountNick == null) {
        break missingId;
      }

      id = R.id.tex_author_app_name;
      missingId = "texAuthorAppName";
      TextView texAuthorAppName = rootView.findViewById(id);
      if (texAuthorAppName == null) {
        break missingId;
      }

      // Eight non-null children reach here; the root cast assumes the layout's top element is a
      // LinearLayout.
      return new AccountAuthorBinding((LinearLayout) rootView, accountMainHeader, btnAuthorSubmit,
          connect, iconApp, iconAvatar, iconIreader, texAccountNick, texAuthorAppName);
    }
    // Reached only after a break, with missingId naming the view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
