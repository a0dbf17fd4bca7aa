/*
 * Binds the sign_card_layout, a ConstraintLayout root, to eight typed child views, among them an
 * AppCompatTextView, an ImageView, a LuckLimitGridView and two TextViews. Both inflate methods
 * delegate to bind, which looks the children up by ID in a fixed order. It builds the binding only
 * if every one is present, and otherwise throws naming the first missing view. Two children,
 * signDialogCardView and vBg, are held as plain View, so any view class with those IDs is
 * accepted.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.read.R;

public final class SignCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnWatchAd;

  /**
   * Typed as plain View, so bind applies no cast to it and only checks that a view with this ID
   * exists.
   */
  @NonNull
  public final View signDialogCardView;

  @NonNull
  public final LinearLayout signDrewResultContent;

  @NonNull
  public final ImageView signGiftClose;

  /**
   * bind casts to LuckLimitGridView, so the view with this ID must be of that class or binding
   * throws ClassCastException.
   */
  @NonNull
  public final LuckLimitGridView signGiftGridLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBg;

  public SignCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnWatchAd, @NonNull View signDialogCardView,
      @NonNull LinearLayout signDrewResultContent, @NonNull ImageView signGiftClose,
      @NonNull LuckLimitGridView signGiftGridLayout, @NonNull TextView textView,
      @NonNull TextView tvTips, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.signDialogCardView = signDialogCardView;
    this.signDrewResultContent = signDrewResultContent;
    this.signGiftClose = signGiftClose;
    this.signGiftGridLayout = signGiftGridLayout;
    this.textView = textView;
    this.tvTips = tvTips;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand, so bind always
    // gets the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The six typed lookups cast and throw ClassCastException
   * on a mismatch, while signDialogCardView and vBg are only null-checked.
   */
  @NonNull
  public static SignCardLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    missingId: {
      // Order matters for the message. If btn_watch_ad and v_bg were both absent, the break
      // happens here and the exception reads "Missing required view with ID: btnWatchAd".
      missingId = "btnWatchAd";
      AppCompatTextView btnWatchAd = (AppCompatTextView) rootView.findViewById(R.id.btn_watch_ad);
      if (btnWatchAd == null) {
        break missingId;
      }

      missingId = "signDialogCardView";
      View signDialogCardView = rootView.findViewById(R.id.sign_dialog_card_view);
      if (signDialogCardView == null) {
        break missingId;
      }

      missingId = "signDrewResultContent";
      LinearLayout signDrewResultContent = (LinearLayout) rootView.findViewById(R.id.sign_drew_result_content);
      if (signDrewResultContent == null) {
        break missingId;
      }

      missingId = "signGiftClose";
      ImageView signGiftClose = (ImageView) rootView.findViewById(R.id.sign_gift_close);
      if (signGiftClose == null) {
        break missingId;
      }

      missingId = "signGiftGridLayout";
      LuckLimitGridView signGiftGridLayout = (LuckLimitGridView) rootView.findViewById(R.id.sign_gift_grid_layout);
      if (signGiftGridLayout == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      return new SignCardLayoutBinding((ConstraintLayout) rootView, btnWatchAd, signDialogCardView,
          signDrewResultContent, signGiftClose, signGiftGridLayout, textView, tvTips, vBg);
    }
    // Reached only through a break, so missingId is the name of the first view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
