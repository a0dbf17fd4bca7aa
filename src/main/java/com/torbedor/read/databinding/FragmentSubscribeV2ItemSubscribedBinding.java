/*
 * Gives typed access to the views of the fragment_subscribe_v2_item_subscribed layout. The flow
 * runs from inflate to bind to the constructor. The inflate overloads build the tree, and bind
 * looks up nine views by id under the root before storing them with the root. A binding is built
 * only when every one of the nine views is found; otherwise bind throws and no object exists.
 * Fields are final and public, so callers read views straight from them, and getRoot returns the
 * root that bind was given.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemSubscribedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * ZYSwitch comes from the iReader extension view package. The view under switch_notify must be
   * of that type, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ZYSwitch switchNotify;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvDescNotify;

  @NonNull
  public final AppCompatTextView tvExpireDate;

  @NonNull
  public final AppCompatTextView tvReceivedOn;

  @NonNull
  public final AppCompatTextView tvVouchers;

  /**
   * Held as a plain View, so any view class under v_line_1 is accepted. The same holds for vLine2.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public FragmentSubscribeV2ItemSubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull ZYSwitch switchNotify,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvDescNotify,
      @NonNull AppCompatTextView tvExpireDate, @NonNull AppCompatTextView tvReceivedOn,
      @NonNull AppCompatTextView tvVouchers, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.switchNotify = switchNotify;
    this.tvCoins = tvCoins;
    this.tvDescNotify = tvDescNotify;
    this.tvExpireDate = tvExpireDate;
    this.tvReceivedOn = tvReceivedOn;
    this.tvVouchers = tvVouchers;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params. The
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's root instead of the parent.
    // Attaching happens below only when asked, which requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // A break leaves this block for the throw below, with missingId naming the view just looked
    // up. The return inside the block runs only if all nine lookups succeed.
    missingId: {
      id = R.id.iv_bundle;
      missingId = "ivBundle";
      // findViewById searches rootView and its descendants, so rootView must be the layout's own
      // root or an ancestor of these views.
      AppCompatImageView ivBundle = rootView.findViewById(id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      missingId = "switchNotify";
      ZYSwitch switchNotify = rootView.findViewById(id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      missingId = "tvCoins";
      AppCompatTextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_desc_notify;
      missingId = "tvDescNotify";
      AppCompatTextView tvDescNotify = rootView.findViewById(id);
      if (tvDescNotify == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      missingId = "tvExpireDate";
      AppCompatTextView tvExpireDate = rootView.findViewById(id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_received_on;
      missingId = "tvReceivedOn";
      AppCompatTextView tvReceivedOn = rootView.findViewById(id);
      if (tvReceivedOn == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      missingId = "tvVouchers";
      AppCompatTextView tvVouchers = rootView.findViewById(id);
      if (tvVouchers == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      missingId = "vLine1";
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      missingId = "vLine2";
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new FragmentSubscribeV2ItemSubscribedBinding((ConstraintLayout) rootView, ivBundle,
          switchNotify, tvCoins, tvDescNotify, tvExpireDate, tvReceivedOn, tvVouchers, vLine1,
          vLine2);
    }
    // Only the first failing lookup is named: with both tv_expire_date and v_line_2 absent, the
    // message is "Missing required view with ID: tvExpireDate", since that lookup comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
