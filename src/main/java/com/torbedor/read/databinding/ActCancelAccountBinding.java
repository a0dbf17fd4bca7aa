/*
 * Binds the views of act_cancel_account: a ConstraintLayout holding a title bar, a
 * ProgressWebView, two texts, an image, a checkbox, two buttons and two Group views. bind finds
 * the ten children in a fixed order and builds the binding from them and the root; both inflate
 * methods create the root view and finish in bind. The first absent child ends the search with a
 * NullPointerException naming its camel-case id, so a returned binding has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActCancelAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton cancelAccountButton;

  /**
   * A constraint Group lists other views by id and applies its visibility to them, so changing
   * this view's visibility shows or hides that whole set at once; canceledAccountGroup works the
   * same way.
   */
  @NonNull
  public final Group cancelAccountGroup;

  @NonNull
  public final AppCompatImageView cancelImage;

  @NonNull
  public final Group canceledAccountGroup;

  @NonNull
  public final AppCompatTextView cancellationText;

  @NonNull
  public final AppCompatTextView cancellationTipText;

  @NonNull
  public final MaterialCheckBox hasReadCheckBox;

  @NonNull
  public final MaterialButton knowButton;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Stores the eleven views as given, without checks. Only bind guarantees that none of them is
   * null.
   */
  public ActCancelAccountBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton cancelAccountButton, @NonNull Group cancelAccountGroup,
      @NonNull AppCompatImageView cancelImage, @NonNull Group canceledAccountGroup,
      @NonNull AppCompatTextView cancellationText,
      @NonNull AppCompatTextView cancellationTipText,
      @NonNull MaterialCheckBox hasReadCheckBox, @NonNull MaterialButton knowButton,
      @NonNull ZYTitleBar titleBar, @NonNull ProgressWebView webView) {
    this.root = root;
    this.cancelAccountButton = cancelAccountButton;
    this.cancelAccountGroup = cancelAccountGroup;
    this.cancelImage = cancelImage;
    this.canceledAccountGroup = canceledAccountGroup;
    this.cancellationText = cancellationText;
    this.cancellationTipText = cancellationTipText;
    this.hasReadCheckBox = hasReadCheckBox;
    this.knowButton = knowButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; false keeps the returned view as the
    // layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.act_cancel_account, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCancelAccountBinding bind(@NonNull View rootView) {
    // The name of the first view that could not be found ends up in missingId.
    String missingId;
    // Each break lands on the throw below with missingId naming the failed lookup, so when several
    // views are missing only the first in this order is reported.
    missingId: {
      missingId = "cancelAccountBtn";
      // The field names differ from the id-derived names stored in missingId; the error message
      // uses the latter, here cancelAccountBtn rather than cancelAccountButton.
      MaterialButton cancelAccountButton = (MaterialButton) rootView.findViewById(R.id.cancel_account_btn);
      if (cancelAccountButton == null) {
        break missingId;
      }

      missingId = "cancelAccountViewGp";
      Group cancelAccountGroup = (Group) rootView.findViewById(R.id.cancel_account_view_gp);
      if (cancelAccountGroup == null) {
        break missingId;
      }

      missingId = "cancelImgId";
      AppCompatImageView cancelImage = (AppCompatImageView) rootView.findViewById(R.id.cancel_img_id);
      if (cancelImage == null) {
        break missingId;
      }

      missingId = "canceledAccountViewGp";
      Group canceledAccountGroup = (Group) rootView.findViewById(R.id.canceled_account_view_gp);
      if (canceledAccountGroup == null) {
        break missingId;
      }

      missingId = "cancellationId";
      AppCompatTextView cancellationText = (AppCompatTextView) rootView.findViewById(R.id.cancellation_id);
      if (cancellationText == null) {
        break missingId;
      }

      missingId = "cancellationTipId";
      AppCompatTextView cancellationTipText = (AppCompatTextView) rootView.findViewById(R.id.cancellation_tip_id);
      if (cancellationTipText == null) {
        break missingId;
      }

      missingId = "hasReadContent";
      MaterialCheckBox hasReadCheckBox = (MaterialCheckBox) rootView.findViewById(R.id.has_read_content);
      if (hasReadCheckBox == null) {
        break missingId;
      }

      missingId = "iKnowId";
      MaterialButton knowButton = (MaterialButton) rootView.findViewById(R.id.i_know_id);
      if (knowButton == null) {
        break missingId;
      }

      missingId = "titleId";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_id);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "webviewId";
      // If a view with this id is not a ProgressWebView, the cast throws ClassCastException rather
      // than the missing-view error.
      ProgressWebView webView = (ProgressWebView) rootView.findViewById(R.id.webview_id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type, even after all ten children were found.
      return new ActCancelAccountBinding((ConstraintLayout) rootView, cancelAccountButton,
          cancelAccountGroup, cancelImage, canceledAccountGroup, cancellationText,
          cancellationTipText, hasReadCheckBox, knowButton, titleBar, webView);
    }
    // Example: if has_read_content is absent, the message reads "Missing required view with ID:
    // hasReadContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
