/*
 * Keeps typed references to the read_menu_head layout: a ConstraintLayout root and eight children,
 * among them a second ConstraintLayout found by the layoutRoot id. inflate builds the layout
 * detached and optionally attaches it, then delegates to bind. bind searches the root for each id
 * in a fixed order, casts the root and constructs the holder, or throws at the first view it
 * cannot find. Instances never change once built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMenuHeadBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever class carries guide_packageOrder_discount in the layout is
   * accepted.
   */
  @NonNull
  public final View guidePackageOrderDiscount;

  /**
   * Found by the layoutRoot id beneath the root; findViewById checks the root too, so this equals
   * rootView only if the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView menuHeadItemAddToBookshelf;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrder;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrderDiscount;

  @NonNull
  public final ImageView menuHeadItemTts;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView titleMoreId;

  public ReadMenuHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidePackageOrderDiscount, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView menuHeadItemAddToBookshelf,
      @NonNull AppCompatTextView menuHeadItemPackageOrder,
      @NonNull AppCompatTextView menuHeadItemPackageOrderDiscount,
      @NonNull ImageView menuHeadItemTts, @NonNull ImageView readBack,
      @NonNull ImageView titleMoreId) {
    this.rootView = rootView;
    this.guidePackageOrderDiscount = guidePackageOrderDiscount;
    this.layoutRoot = layoutRoot;
    this.menuHeadItemAddToBookshelf = menuHeadItemAddToBookshelf;
    this.menuHeadItemPackageOrder = menuHeadItemPackageOrder;
    this.menuHeadItemPackageOrderDiscount = menuHeadItemPackageOrderDiscount;
    this.menuHeadItemTts = menuHeadItemTts;
    this.readBack = readBack;
    this.titleMoreId = titleMoreId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached instance; with no parent the inflater has no container to create the
    // root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; passing false keeps the inflater returning
    // the layout's own root so bind can cast it.
    View root = inflater.inflate(R.layout.read_menu_head, parent, false);
    // Needs a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuHeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Eight lookups run in declaration order; for example, with menu_head_item_tts and
      // title_more_id both missing, the first five succeed and the break at menuHeadItemTts leaves
      // read_back and title_more_id unsearched.
      id = R.id.guide_packageOrder_discount;
      missingName = "guidePackageOrderDiscount";
      View guidePackageOrderDiscount = rootView.findViewById(id);
      if (guidePackageOrderDiscount == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      missingName = "layoutRoot";
      ConstraintLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.menu_head_item_add_to_bookshelf;
      missingName = "menuHeadItemAddToBookshelf";
      AppCompatTextView menuHeadItemAddToBookshelf = rootView.findViewById(id);
      if (menuHeadItemAddToBookshelf == null) {
        break missingId;
      }

      id = R.id.menu_head_item_packageOrder;
      missingName = "menuHeadItemPackageOrder";
      AppCompatTextView menuHeadItemPackageOrder = rootView.findViewById(id);
      if (menuHeadItemPackageOrder == null) {
        break missingId;
      }

      id = R.id.menu_head_item_packageOrder_discount;
      missingName = "menuHeadItemPackageOrderDiscount";
      AppCompatTextView menuHeadItemPackageOrderDiscount = rootView.findViewById(id);
      if (menuHeadItemPackageOrderDiscount == null) {
        break missingId;
      }

      id = R.id.menu_head_item_tts;
      missingName = "menuHeadItemTts";
      ImageView menuHeadItemTts = rootView.findViewById(id);
      if (menuHeadItemTts == null) {
        break missingId;
      }

      id = R.id.read_back;
      missingName = "readBack";
      ImageView readBack = rootView.findViewById(id);
      if (readBack == null) {
        break missingId;
      }

      id = R.id.title_more_id;
      missingName = "titleMoreId";
      ImageView titleMoreId = rootView.findViewById(id);
      if (titleMoreId == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast last, so missing children
      // are reported before a wrong root type.
      return new ReadMenuHeadBinding((ConstraintLayout) rootView, guidePackageOrderDiscount,
          layoutRoot, menuHeadItemAddToBookshelf, menuHeadItemPackageOrder,
          menuHeadItemPackageOrderDiscount, menuHeadItemTts, readBack, titleMoreId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
