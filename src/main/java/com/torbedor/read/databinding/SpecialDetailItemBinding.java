/*
 * Gives typed access to the views of special_detail_item, whose root is a ConstraintLayout. These
 * include a MaterialButton, a CardView, a horizontal scroll view, a CountDownView2 and several
 * TextViews. Inflation hands the tree to bind, which checks ten children in a fixed order and
 * builds the holder only when all are found. The names in its error messages follow the resource
 * IDs rather than the field names, so a maintainer must map them back.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.CountDownView2;

public final class SpecialDetailItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it. It is separate from
   * rootLayout below.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReceive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ZYHorizontalScrollView tagsScrollView;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CountDownView2 activeTimeCountDown;

  public SpecialDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReceive, @NonNull CardView cardView,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull ZYHorizontalScrollView tagsScrollView,
      @NonNull TextView leftButtonText, @NonNull TextView title,
      @NonNull CountDownView2 activeTimeCountDown) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.cardView = cardView;
    this.description = description;
    this.divider = divider;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.tagsScrollView = tagsScrollView;
    this.leftButtonText = leftButtonText;
    this.title = title;
    this.activeTimeCountDown = activeTimeCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, with the parent used only for
    // layout params. Attaching happens separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.special_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Error names match the resource IDs and not the fields. For example, a missing des_id reports
    // "desId" even though the field is description, and a missing tv_store_item_active_time
    // reports "tvStoreItemActiveTime" for activeTimeCountDown.
    missingId: {
      missingId = "btnReceiveId";
      MaterialButton btnReceive = (MaterialButton) rootView.findViewById(R.id.btn_receive_id);
      if (btnReceive == null) {
        break missingId;
      }

      missingId = "cardviewViewId";
      CardView cardView = (CardView) rootView.findViewById(R.id.cardview_view_id);
      if (cardView == null) {
        break missingId;
      }

      missingId = "desId";
      TextView description = (TextView) rootView.findViewById(R.id.des_id);
      if (description == null) {
        break missingId;
      }

      missingId = "dividerId";
      // No cast here, so any view type at divider_id is accepted and the only failure is absence.
      View divider = rootView.findViewById(R.id.divider_id);
      if (divider == null) {
        break missingId;
      }

      missingId = "imageViewId";
      ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view_id);
      if (imageView == null) {
        break missingId;
      }

      missingId = "rootId";
      // findViewById also checks rootView itself, so if the root carries root_id, rootLayout is
      // the same object as rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_id);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tagsHorizontalScrollview";
      ZYHorizontalScrollView tagsScrollView =
          (ZYHorizontalScrollView) rootView.findViewById(R.id.tags_horizontal_scrollview);
      if (tagsScrollView == null) {
        break missingId;
      }

      missingId = "textLeftButtonId";
      TextView leftButtonText = (TextView) rootView.findViewById(R.id.text_left_button_id);
      if (leftButtonText == null) {
        break missingId;
      }

      missingId = "titleId";
      TextView title = (TextView) rootView.findViewById(R.id.title_id);
      if (title == null) {
        break missingId;
      }

      missingId = "tvStoreItemActiveTime";
      CountDownView2 activeTimeCountDown =
          (CountDownView2) rootView.findViewById(R.id.tv_store_item_active_time);
      if (activeTimeCountDown == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root must also be a
      // ConstraintLayout for the cast to pass.
      return new SpecialDetailItemBinding((ConstraintLayout) rootView, btnReceive, cardView,
          description, divider, imageView, rootLayout, tagsScrollView, leftButtonText, title,
          activeTimeCountDown);
    }
    // The message is the fixed prefix plus the ID-style name of the first missing child, such as
    // "titleId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
