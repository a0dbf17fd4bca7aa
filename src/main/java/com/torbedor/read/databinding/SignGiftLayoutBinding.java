/*
 * Holds direct references to the id-bearing views of the sign_gift_layout resource, so callers can
 * update them without repeated lookups. Either inflate overload builds the view tree and hands the
 * root to bind. bind resolves each child by id in a fixed order and then either constructs the
 * holder or throws on the first absent view. The holder keeps no state beyond its final fields, so
 * each inflate or bind call yields an independent instance whose references stay tied to the tree
 * it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Implements ViewBinding so generic callers can reach the root through getRoot; every public field
 * is final and set exactly once by the constructor.
 */
public final class SignGiftLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to LinearLayout, so a root of
   * another type fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * LinearLayout children found under the root, kept here so callers can fill or toggle them
   * without searching the tree again.
   */
  @NonNull
  public final LinearLayout signItemContentOne;

  @NonNull
  public final LinearLayout signItemContentTwo;

  @NonNull
  public final LinearLayout signedItemContent;

  /**
   * FrameLayout slots: one has no number suffix and the rest carry One, Two, Three, Five and Six,
   * with no Four variant in this group.
   */
  @NonNull
  public final FrameLayout signinItemMidLayout;

  @NonNull
  public final FrameLayout signinItemMidLayoutFive;

  @NonNull
  public final FrameLayout signinItemMidLayoutOne;

  @NonNull
  public final FrameLayout signinItemMidLayoutSix;

  @NonNull
  public final FrameLayout signinItemMidLayoutThree;

  @NonNull
  public final FrameLayout signinItemMidLayoutTwo;

  /**
   * State labels carry the full One to Six suffix set, as do the number labels further down.
   */
  @NonNull
  public final TextView tvSignItemStateFive;

  @NonNull
  public final TextView tvSignItemStateFour;

  @NonNull
  public final TextView tvSignItemStateOne;

  @NonNull
  public final TextView tvSignItemStateSix;

  @NonNull
  public final TextView tvSignItemStateThree;

  @NonNull
  public final TextView tvSignItemStateTwo;

  /**
   * Day labels: one unsuffixed plus One, Three, Four, Five and Six; there is no Two field, so code
   * that picks these by suffix has to allow for that gap.
   */
  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final TextView tvSigninItemDayFive;

  @NonNull
  public final TextView tvSigninItemDayFour;

  @NonNull
  public final TextView tvSigninItemDayOne;

  @NonNull
  public final TextView tvSigninItemDaySix;

  @NonNull
  public final TextView tvSigninItemDayThree;

  /**
   * Image fields follow the same suffix set as the FrameLayout group, unsuffixed plus One, Two,
   * Three, Five and Six.
   */
  @NonNull
  public final ShapeableImageView tvSigninItemMidImage;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageFive;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageOne;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageSix;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageThree;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageTwo;

  /**
   * Number labels, one for each suffix from One to Six.
   */
  @NonNull
  public final TextView tvSigninItemMidNumberFive;

  @NonNull
  public final TextView tvSigninItemMidNumberFour;

  @NonNull
  public final TextView tvSigninItemMidNumberOne;

  @NonNull
  public final TextView tvSigninItemMidNumberSix;

  @NonNull
  public final TextView tvSigninItemMidNumberThree;

  @NonNull
  public final TextView tvSigninItemMidNumberTwo;

  public SignGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signItemContentOne, @NonNull LinearLayout signItemContentTwo,
      @NonNull LinearLayout signedItemContent, @NonNull FrameLayout signinItemMidLayout,
      @NonNull FrameLayout signinItemMidLayoutFive, @NonNull FrameLayout signinItemMidLayoutOne,
      @NonNull FrameLayout signinItemMidLayoutSix, @NonNull FrameLayout signinItemMidLayoutThree,
      @NonNull FrameLayout signinItemMidLayoutTwo, @NonNull TextView tvSignItemStateFive,
      @NonNull TextView tvSignItemStateFour, @NonNull TextView tvSignItemStateOne,
      @NonNull TextView tvSignItemStateSix, @NonNull TextView tvSignItemStateThree,
      @NonNull TextView tvSignItemStateTwo, @NonNull TextView tvSigninItemDay,
      @NonNull TextView tvSigninItemDayFive, @NonNull TextView tvSigninItemDayFour,
      @NonNull TextView tvSigninItemDayOne, @NonNull TextView tvSigninItemDaySix,
      @NonNull TextView tvSigninItemDayThree, @NonNull ShapeableImageView tvSigninItemMidImage,
      @NonNull ShapeableImageView tvSigninItemMidImageFive,
      @NonNull ShapeableImageView tvSigninItemMidImageOne,
      @NonNull ShapeableImageView tvSigninItemMidImageSix,
      @NonNull ShapeableImageView tvSigninItemMidImageThree,
      @NonNull ShapeableImageView tvSigninItemMidImageTwo,
      @NonNull TextView tvSigninItemMidNumberFive, @NonNull TextView tvSigninItemMidNumberFour,
      @NonNull TextView tvSigninItemMidNumberOne, @NonNull TextView tvSigninItemMidNumberSix,
      @NonNull TextView tvSigninItemMidNumberThree, @NonNull TextView tvSigninItemMidNumberTwo) {
    // The assignments mirror the parameter list, which bind fills positionally; swapping two
    // same-typed arguments there would still compile but wire the wrong view to a field.
    this.rootView = rootView;
    this.signItemContentOne = signItemContentOne;
    this.signItemContentTwo = signItemContentTwo;
    this.signedItemContent = signedItemContent;
    this.signinItemMidLayout = signinItemMidLayout;
    this.signinItemMidLayoutFive = signinItemMidLayoutFive;
    this.signinItemMidLayoutOne = signinItemMidLayoutOne;
    this.signinItemMidLayoutSix = signinItemMidLayoutSix;
    this.signinItemMidLayoutThree = signinItemMidLayoutThree;
    this.signinItemMidLayoutTwo = signinItemMidLayoutTwo;
    this.tvSignItemStateFive = tvSignItemStateFive;
    this.tvSignItemStateFour = tvSignItemStateFour;
    this.tvSignItemStateOne = tvSignItemStateOne;
    this.tvSignItemStateSix = tvSignItemStateSix;
    this.tvSignItemStateThree = tvSignItemStateThree;
    this.tvSignItemStateTwo = tvSignItemStateTwo;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemDayFive = tvSigninItemDayFive;
    this.tvSigninItemDayFour = tvSigninItemDayFour;
    this.tvSigninItemDayOne = tvSigninItemDayOne;
    this.tvSigninItemDaySix = tvSigninItemDaySix;
    this.tvSigninItemDayThree = tvSigninItemDayThree;
    this.tvSigninItemMidImage = tvSigninItemMidImage;
    this.tvSigninItemMidImageFive = tvSigninItemMidImageFive;
    this.tvSigninItemMidImageOne = tvSigninItemMidImageOne;
    this.tvSigninItemMidImageSix = tvSigninItemMidImageSix;
    this.tvSigninItemMidImageThree = tvSigninItemMidImageThree;
    this.tvSigninItemMidImageTwo = tvSigninItemMidImageTwo;
    this.tvSigninItemMidNumberFive = tvSigninItemMidNumberFive;
    this.tvSigninItemMidNumberFour = tvSigninItemMidNumberFour;
    this.tvSigninItemMidNumberOne = tvSigninItemMidNumberOne;
    this.tvSigninItemMidNumberSix = tvSigninItemMidNumberSix;
    this.tvSigninItemMidNumberThree = tvSigninItemMidNumberThree;
    this.tvSigninItemMidNumberTwo = tvSigninItemMidNumberTwo;
  }

  /**
   * Returns the stored root, narrowed to LinearLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until something later adds it to a container.
   */
  @NonNull
  public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the method then
   * calls parent.addView directly.
   */
  @NonNull
  public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams from it
    // while returning the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.sign_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child is reported only after the view has
    // already been attached to parent.
    return bind(root);
  }

  /**
   * Resolves each required child with findViewById, which searches rootView and all its
   * descendants; the returned binding holds exactly the views found here.
   */
  @NonNull
  public static SignGiftLayoutBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, and missingId the field-style name reported when that
    // lookup returns null.
    int id;
    String missingId;
    // The labeled block acts as a forward jump: the first failed lookup sets missingId and breaks
    // to the throw, so later ids are never checked and only one name appears in the error. Lookups
    // run in alphabetical order of the resource names, so if both sign_item_content_two and
    // tv_signin_item_day are absent, the message names signItemContentTwo.
    missingId: {
      id = R.id.sign_item_content_one;
      LinearLayout signItemContentOne = rootView.findViewById(id);
      // Null means no view with this id exists anywhere in rootView's subtree.
      if (signItemContentOne == null) {
        missingId = "signItemContentOne";
        break missingId;
      }

      id = R.id.sign_item_content_two;
      LinearLayout signItemContentTwo = rootView.findViewById(id);
      if (signItemContentTwo == null) {
        missingId = "signItemContentTwo";
        break missingId;
      }

      id = R.id.signed_item_content;
      LinearLayout signedItemContent = rootView.findViewById(id);
      if (signedItemContent == null) {
        missingId = "signedItemContent";
        break missingId;
      }

      id = R.id.signin_item_mid_layout;
      FrameLayout signinItemMidLayout = rootView.findViewById(id);
      if (signinItemMidLayout == null) {
        missingId = "signinItemMidLayout";
        break missingId;
      }

      id = R.id.signin_item_mid_layout_five;
      FrameLayout signinItemMidLayoutFive = rootView.findViewById(id);
      if (signinItemMidLayoutFive == null) {
        missingId = "signinItemMidLayoutFive";
        break missingId;
      }

      id = R.id.signin_item_mid_layout_one;
      FrameLayout signinItemMidLayoutOne = rootView.findViewById(id);
      if (signinItemMidLayoutOne == null) {
        missingId = "signinItemMidLayoutOne";
        break missingId;
      }

      id = R.id.signin_item_mid_layout_six;
      FrameLayout signinItemMidLayoutSix = rootView.findViewById(id);
      if (signinItemMidLayoutSix == null) {
        missingId = "signinItemMidLayoutSix";
        break missingId;
      }

      id = R.id.signin_item_mid_layout_three;
      FrameLayout signinItemMidLayoutThree = rootView.findViewById(id);
      if (signinItemMidLayoutThree == null) {
        missingId = "signinItemMidLayoutThree";
        break missingId;
      }

      id = R.id.signin_item_mid_layout_two;
      FrameLayout signinItemMidLayoutTwo = rootView.findViewById(id);
      if (signinItemMidLayoutTwo == null) {
        missingId = "signinItemMidLayoutTwo";
        break missingId;
      }

      id = R.id.tv_sign_item_state_five;
      TextView tvSignItemStateFive = rootView.findViewById(id);
      if (tvSignItemStateFive == null) {
        missingId = "tvSignItemStateFive";
        break missingId;
      }

      id = R.id.tv_sign_item_state_four;
      TextView tvSignItemStateFour = rootView.findViewById(id);
      if (tvSignItemStateFour == null) {
        missingId = "tvSignItemStateFour";
        break missingId;
      }

      id = R.id.tv_sign_item_state_one;
      TextView tvSignItemStateOne = rootView.findViewById(id);
      if (tvSignItemStateOne == null) {
        missingId = "tvSignItemStateOne";
        break missingId;
      }

      id = R.id.tv_sign_item_state_six;
      TextView tvSignItemStateSix = rootView.findViewById(id);
      if (tvSignItemStateSix == null) {
        missingId = "tvSignItemStateSix";
        break missingId;
      }

      id = R.id.tv_sign_item_state_three;
      TextView tvSignItemStateThree = rootView.findViewById(id);
      if (tvSignItemStateThree == null) {
        missingId = "tvSignItemStateThree";
        break missingId;
      }

      id = R.id.tv_sign_item_state_two;
      TextView tvSignItemStateTwo = rootView.findViewById(id);
      if (tvSignItemStateTwo == null) {
        missingId = "tvSignItemStateTwo";
        break missingId;
      }

      id = R.id.tv_signin_item_day;
      TextView tvSigninItemDay = rootView.findViewById(id);
      if (tvSigninItemDay == null) {
        missingId = "tvSigninItemDay";
        break missingId;
      }

      id = R.id.tv_signin_item_day_five;
      TextView tvSigninItemDayFive = rootView.findViewById(id);
      if (tvSigninItemDayFive == null) {
        missingId = "tvSigninItemDayFive";
        break missingId;
      }

      id = R.id.tv_signin_item_day_four;
      TextView tvSigninItemDayFour = rootView.findViewById(id);
      if (tvSigninItemDayFour == null) {
        missingId = "tvSigninItemDayFour";
        break missingId;
      }

      id = R.id.tv_signin_item_day_one;
      TextView tvSigninItemDayOne = rootView.findViewById(id);
      if (tvSigninItemDayOne == null) {
        missingId = "tvSigninItemDayOne";
        break missingId;
      }

      id = R.id.tv_signin_item_day_six;
      TextView tvSigninItemDaySix = rootView.findViewById(id);
      if (tvSigninItemDaySix == null) {
        missingId = "tvSigninItemDaySix";
        break missingId;
      }

      id = R.id.tv_signin_item_day_three;
      TextView tvSigninItemDayThree = rootView.findViewById(id);
      if (tvSigninItemDayThree == null) {
        missingId = "tvSigninItemDayThree";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image;
      ShapeableImageView tvSigninItemMidImage = rootView.findViewById(id);
      if (tvSigninItemMidImage == null) {
        missingId = "tvSigninItemMidImage";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_five;
      ShapeableImageView tvSigninItemMidImageFive = rootView.findViewById(id);
      if (tvSigninItemMidImageFive == null) {
        missingId = "tvSigninItemMidImageFive";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_one;
      ShapeableImageView tvSigninItemMidImageOne = rootView.findViewById(id);
      if (tvSigninItemMidImageOne == null) {
        missingId = "tvSigninItemMidImageOne";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_six;
      ShapeableImageView tvSigninItemMidImageSix = rootView.findViewById(id);
      if (tvSigninItemMidImageSix == null) {
        missingId = "tvSigninItemMidImageSix";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_three;
      ShapeableImageView tvSigninItemMidImageThree = rootView.findViewById(id);
      if (tvSigninItemMidImageThree == null) {
        missingId = "tvSigninItemMidImageThree";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_two;
      ShapeableImageView tvSigninItemMidImageTwo = rootView.findViewById(id);
      if (tvSigninItemMidImageTwo == null) {
        missingId = "tvSigninItemMidImageTwo";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_five;
      TextView tvSigninItemMidNumberFive = rootView.findViewById(id);
      if (tvSigninItemMidNumberFive == null) {
        missingId = "tvSigninItemMidNumberFive";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_four;
      TextView tvSigninItemMidNumberFour = rootView.findViewById(id);
      if (tvSigninItemMidNumberFour == null) {
        missingId = "tvSigninItemMidNumberFour";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_one;
      TextView tvSigninItemMidNumberOne = rootView.findViewById(id);
      if (tvSigninItemMidNumberOne == null) {
        missingId = "tvSigninItemMidNumberOne";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_six;
      TextView tvSigninItemMidNumberSix = rootView.findViewById(id);
      if (tvSigninItemMidNumberSix == null) {
        missingId = "tvSigninItemMidNumberSix";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_three;
      TextView tvSigninItemMidNumberThree = rootView.findViewById(id);
      if (tvSigninItemMidNumberThree == null) {
        missingId = "tvSigninItemMidNumberThree";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_two;
      TextView tvSigninItemMidNumberTwo = rootView.findViewById(id);
      if (tvSigninItemMidNumberTwo == null) {
        missingId = "tvSigninItemMidNumberTwo";
        break missingId;
      }

      // Reaching this point means every lookup succeeded; the arguments go in the constructor's
      // positional order, and rootView is cast to the layout's top-level type.
      return new SignGiftLayoutBinding((LinearLayout) rootView, signItemContentOne,
          signItemContentTwo, signedItemContent, signinItemMidLayout, signinItemMidLayoutFive,
          signinItemMidLayoutOne, signinItemMidLayoutSix, signinItemMidLayoutThree,
          signinItemMidLayoutTwo, tvSignItemStateFive, tvSignItemStateFour, tvSignItemStateOne,
          tvSignItemStateSix, tvSignItemStateThree, tvSignItemStateTwo, tvSigninItemDay,
          tvSigninItemDayFive, tvSigninItemDayFour, tvSigninItemDayOne, tvSigninItemDaySix,
          tvSigninItemDayThree, tvSigninItemMidImage, tvSigninItemMidImageFive,
          tvSigninItemMidImageOne, tvSigninItemMidImageSix, tvSigninItemMidImageThree,
          tvSigninItemMidImageTwo, tvSigninItemMidNumberFive, tvSigninItemMidNumberFour,
          tvSigninItemMidNumberOne, tvSigninItemMidNumberSix, tvSigninItemMidNumberThree,
          tvSigninItemMidNumberTwo);
    }
    // Reached only through a break; the message is the fixed prefix followed by missingId, for
    // example "Missing required view with ID: tvSigninItemDayOne".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
