/*
 * Collects fifteen child views of personal_center_layout, plus its FrameLayout root, into one
 * object for the code that drives that screen. inflate builds the view tree and passes it to bind,
 * which looks up each ID in declaration order. bind stops at the first ID that is missing and
 * throws with its field name, so a successful bind guarantees every field is non-null. The
 * storeLoadingError field holds a ViewStub, which ViewStub.inflate removes from the hierarchy and
 * replaces with its content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Fields are public and final; holders read them directly, and each points into the same tree as
 * rootView.
 */
public final class PersonalCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZYSwipeRefreshLayout contentRefresh;

  @NonNull
  public final SlideAccountView ivAvatar;

  @NonNull
  public final LinearLayout persionalCharge;

  @NonNull
  public final LinearLayout persionalComment;

  @NonNull
  public final NestedScrollView persionalContent;

  @NonNull
  public final LinearLayout persionalMission;

  @NonNull
  public final LinearLayout persionalReplace;

  @NonNull
  public final LinearLayout persionalRiches;

  @NonNull
  public final LinearLayout persionalSign;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * After ViewStub.inflate replaces the stub, this field still points at the detached stub, so the
   * inflated content must be taken from the inflate return value or found again.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes views already resolved by bind; when called directly it does not check that they belong
   * to rootView.
   */
  public PersonalCenterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZYSwipeRefreshLayout contentRefresh, @NonNull SlideAccountView ivAvatar,
      @NonNull LinearLayout persionalCharge, @NonNull LinearLayout persionalComment,
      @NonNull NestedScrollView persionalContent, @NonNull LinearLayout persionalMission,
      @NonNull LinearLayout persionalReplace, @NonNull LinearLayout persionalRiches,
      @NonNull LinearLayout persionalSign, @NonNull ZYTitleBar publicTop,
      @NonNull ViewStub storeLoadingError, @NonNull TextView tvCoin, @NonNull TextView tvCoupon,
      @NonNull TextView tvLevel, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.contentRefresh = contentRefresh;
    this.ivAvatar = ivAvatar;
    this.persionalCharge = persionalCharge;
    this.persionalComment = persionalComment;
    this.persionalContent = persionalContent;
    this.persionalMission = persionalMission;
    this.persionalReplace = persionalReplace;
    this.persionalRiches = persionalRiches;
    this.persionalSign = persionalSign;
    this.publicTop = publicTop;
    this.storeLoadingError = storeLoadingError;
    this.tvCoin = tvCoin;
    this.tvCoupon = tvCoupon;
    this.tvLevel = tvLevel;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than parent. The
    // root is then added to parent only when requested, and bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.personal_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    // The labeled block lets any failed lookup jump past the constructor call to the single throw
    // below, instead of repeating the throw at each check.
    missingId: {
      missingId = "contentRefresh";
      ZYSwipeRefreshLayout contentRefresh =
          (ZYSwipeRefreshLayout) rootView.findViewById(R.id.content_refresh);
      if (contentRefresh == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      SlideAccountView ivAvatar = (SlideAccountView) rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "persionalCharge";
      LinearLayout persionalCharge = (LinearLayout) rootView.findViewById(R.id.persional_charge);
      if (persionalCharge == null) {
        break missingId;
      }

      missingId = "persionalComment";
      LinearLayout persionalComment =
          (LinearLayout) rootView.findViewById(R.id.persional_comment);
      if (persionalComment == null) {
        break missingId;
      }

      missingId = "persionalContent";
      NestedScrollView persionalContent =
          (NestedScrollView) rootView.findViewById(R.id.persional_content);
      if (persionalContent == null) {
        break missingId;
      }

      missingId = "persionalMission";
      LinearLayout persionalMission =
          (LinearLayout) rootView.findViewById(R.id.persional_mission);
      if (persionalMission == null) {
        break missingId;
      }

      missingId = "persionalReplace";
      LinearLayout persionalReplace =
          (LinearLayout) rootView.findViewById(R.id.persional_replace);
      if (persionalReplace == null) {
        break missingId;
      }

      missingId = "persionalRiches";
      LinearLayout persionalRiches = (LinearLayout) rootView.findViewById(R.id.persional_riches);
      if (persionalRiches == null) {
        break missingId;
      }

      missingId = "persionalSign";
      LinearLayout persionalSign = (LinearLayout) rootView.findViewById(R.id.persional_sign);
      if (persionalSign == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      // The stub is found by its own ID. Once it has been inflated it is no longer in the tree, so
      // binding the same root again can fail here.
      ViewStub storeLoadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "tvCoin";
      TextView tvCoin = (TextView) rootView.findViewById(R.id.tv_coin);
      if (tvCoin == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = (TextView) rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = (TextView) rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = (TextView) rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the top-level view is another
      // type.
      return new PersonalCenterLayoutBinding((FrameLayout) rootView, contentRefresh, ivAvatar,
          persionalCharge, persionalComment, persionalContent, persionalMission, persionalReplace,
          persionalRiches, persionalSign, publicTop, storeLoadingError, tvCoin, tvCoupon, tvLevel,
          tvUsername);
    }
    // For example, if tv_coin is absent, the throw names tvCoin after the eleven earlier lookups
    // all succeeded, and tvCoupon onward are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
