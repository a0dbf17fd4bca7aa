/*
 * Binds the views of the store_new_user_gift_layout resource, whose root is a
 * NewUserWelfareLayout, into one object with a final field for each view. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every child by resource ID in a
 * fixed order and throws on the first one it cannot find. Views for days one, two and three form
 * three parallel groups of five: an ImageView, a Desc TextView, a Got ImageView, a Pic ImageView
 * and an Unget TextView. The binding keeps no state beyond these references, so filling, showing
 * or hiding the views is left to whoever holds it.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.home.view.NewUserWelfareLayout;
import com.torbedor.read.R;

public final class StoreNewUserGiftLayoutBinding implements ViewBinding {
  /**
   * The root is typed as its concrete layout class, so getRoot hands back a NewUserWelfareLayout
   * with no cast at the call site.
   */
  @NonNull
  public final NewUserWelfareLayout rootView;

  /**
   * This is the first field of the day-one group. bind fills each day's other four fields from IDs
   * with the same base and the suffixes _desc, _got, _pic and _unget.
   */
  @NonNull
  public final ImageView newUserGiftDayOne;

  @NonNull
  public final TextView newUserGiftDayOneDesc;

  @NonNull
  public final ImageView newUserGiftDayOneGot;

  @NonNull
  public final ImageView newUserGiftDayOnePic;

  @NonNull
  public final TextView newUserGiftDayOneUnget;

  @NonNull
  public final ImageView newUserGiftDayThree;

  @NonNull
  public final TextView newUserGiftDayThreeDesc;

  @NonNull
  public final ImageView newUserGiftDayThreeGot;

  @NonNull
  public final ImageView newUserGiftDayThreePic;

  @NonNull
  public final TextView newUserGiftDayThreeUnget;

  @NonNull
  public final ImageView newUserGiftDayTwo;

  @NonNull
  public final TextView newUserGiftDayTwoDesc;

  @NonNull
  public final ImageView newUserGiftDayTwoGot;

  @NonNull
  public final ImageView newUserGiftDayTwoPic;

  @NonNull
  public final TextView newUserGiftDayTwoUnget;

  /**
   * The close, content and title views are looked up last in bind, so a missing one is reported
   * only after all fifteen day views were found.
   */
  @NonNull
  public final ImageView newUserGiftDialogClose;

  @NonNull
  public final LinearLayout newUserGiftDialogContent;

  @NonNull
  public final LinearLayout newUserGiftDialogTitle;

  /**
   * Stores the given references exactly as passed, with no lookup or null check, so a binding
   * built here directly is only as complete as its arguments. bind is the path that checks that
   * each view exists.
   */
  public StoreNewUserGiftLayoutBinding(@NonNull NewUserWelfareLayout rootView,
      @NonNull ImageView newUserGiftDayOne, @NonNull TextView newUserGiftDayOneDesc,
      @NonNull ImageView newUserGiftDayOneGot, @NonNull ImageView newUserGiftDayOnePic,
      @NonNull TextView newUserGiftDayOneUnget, @NonNull ImageView newUserGiftDayThree,
      @NonNull TextView newUserGiftDayThreeDesc, @NonNull ImageView newUserGiftDayThreeGot,
      @NonNull ImageView newUserGiftDayThreePic, @NonNull TextView newUserGiftDayThreeUnget,
      @NonNull ImageView newUserGiftDayTwo, @NonNull TextView newUserGiftDayTwoDesc,
      @NonNull ImageView newUserGiftDayTwoGot, @NonNull ImageView newUserGiftDayTwoPic,
      @NonNull TextView newUserGiftDayTwoUnget, @NonNull ImageView newUserGiftDialogClose,
      @NonNull LinearLayout newUserGiftDialogContent,
      @NonNull LinearLayout newUserGiftDialogTitle) {
    this.rootView = rootView;
    this.newUserGiftDayOne = newUserGiftDayOne;
    this.newUserGiftDayOneDesc = newUserGiftDayOneDesc;
    this.newUserGiftDayOneGot = newUserGiftDayOneGot;
    this.newUserGiftDayOnePic = newUserGiftDayOnePic;
    this.newUserGiftDayOneUnget = newUserGiftDayOneUnget;
    this.newUserGiftDayThree = newUserGiftDayThree;
    this.newUserGiftDayThreeDesc = newUserGiftDayThreeDesc;
    this.newUserGiftDayThreeGot = newUserGiftDayThreeGot;
    this.newUserGiftDayThreePic = newUserGiftDayThreePic;
    this.newUserGiftDayThreeUnget = newUserGiftDayThreeUnget;
    this.newUserGiftDayTwo = newUserGiftDayTwo;
    this.newUserGiftDayTwoDesc = newUserGiftDayTwoDesc;
    this.newUserGiftDayTwoGot = newUserGiftDayTwoGot;
    this.newUserGiftDayTwoPic = newUserGiftDayTwoPic;
    this.newUserGiftDayTwoUnget = newUserGiftDayTwoUnget;
    this.newUserGiftDialogClose = newUserGiftDialogClose;
    this.newUserGiftDialogContent = newUserGiftDialogContent;
    this.newUserGiftDialogTitle = newUserGiftDialogTitle;
  }

  /**
   * Returns the same view that bind received, already cast to NewUserWelfareLayout.
   */
  @Override
  @NonNull
  public NewUserWelfareLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the new root is
   * left detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value as the layout's own
    // root. If the inflater attached it, inflate would return parent instead, and bind would
    // receive the wrong view. When a parent is given, it still supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.store_new_user_gift_layout, parent, false);
    // Attaching happens only after inflation, so the root is added with the layout params that
    // were built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. missingId always holds the field name
   * of the lookup in progress, so a break leaves it naming the first view that was not found.
   */
  @NonNull
  public static StoreNewUserGiftLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Every failed check jumps past the return to the throw after this block. Control reaches the
    // constructor only when all eighteen lookups return a view.
    missingId: {
      missingId = "newUserGiftDayOne";
      ImageView newUserGiftDayOne = rootView.findViewById(R.id.new_user_gift_day_one);
      if (newUserGiftDayOne == null) {
        break missingId;
      }

      missingId = "newUserGiftDayOneDesc";
      TextView newUserGiftDayOneDesc = rootView.findViewById(R.id.new_user_gift_day_one_desc);
      if (newUserGiftDayOneDesc == null) {
        break missingId;
      }

      missingId = "newUserGiftDayOneGot";
      ImageView newUserGiftDayOneGot = rootView.findViewById(R.id.new_user_gift_day_one_got);
      if (newUserGiftDayOneGot == null) {
        break missingId;
      }

      missingId = "newUserGiftDayOnePic";
      ImageView newUserGiftDayOnePic = rootView.findViewById(R.id.new_user_gift_day_one_pic);
      if (newUserGiftDayOnePic == null) {
        break missingId;
      }

      missingId = "newUserGiftDayOneUnget";
      TextView newUserGiftDayOneUnget = rootView.findViewById(R.id.new_user_gift_day_one_unget);
      if (newUserGiftDayOneUnget == null) {
        break missingId;
      }

      missingId = "newUserGiftDayThree";
      ImageView newUserGiftDayThree = rootView.findViewById(R.id.new_user_gift_day_three);
      if (newUserGiftDayThree == null) {
        break missingId;
      }

      missingId = "newUserGiftDayThreeDesc";
      TextView newUserGiftDayThreeDesc = rootView.findViewById(R.id.new_user_gift_day_three_desc);
      if (newUserGiftDayThreeDesc == null) {
        break missingId;
      }

      missingId = "newUserGiftDayThreeGot";
      ImageView newUserGiftDayThreeGot = rootView.findViewById(R.id.new_user_gift_day_three_got);
      if (newUserGiftDayThreeGot == null) {
        break missingId;
      }

      missingId = "newUserGiftDayThreePic";
      ImageView newUserGiftDayThreePic = rootView.findViewById(R.id.new_user_gift_day_three_pic);
      if (newUserGiftDayThreePic == null) {
        break missingId;
      }

      missingId = "newUserGiftDayThreeUnget";
      TextView newUserGiftDayThreeUnget = rootView.findViewById(R.id.new_user_gift_day_three_unget);
      if (newUserGiftDayThreeUnget == null) {
        break missingId;
      }

      missingId = "newUserGiftDayTwo";
      ImageView newUserGiftDayTwo = rootView.findViewById(R.id.new_user_gift_day_two);
      if (newUserGiftDayTwo == null) {
        break missingId;
      }

      missingId = "newUserGiftDayTwoDesc";
      TextView newUserGiftDayTwoDesc = rootView.findViewById(R.id.new_user_gift_day_two_desc);
      if (newUserGiftDayTwoDesc == null) {
        break missingId;
      }

      missingId = "newUserGiftDayTwoGot";
      ImageView newUserGiftDayTwoGot = rootView.findViewById(R.id.new_user_gift_day_two_got);
      if (newUserGiftDayTwoGot == null) {
        break missingId;
      }

      missingId = "newUserGiftDayTwoPic";
      ImageView newUserGiftDayTwoPic = rootView.findViewById(R.id.new_user_gift_day_two_pic);
      if (newUserGiftDayTwoPic == null) {
        break missingId;
      }

      missingId = "newUserGiftDayTwoUnget";
      TextView newUserGiftDayTwoUnget = rootView.findViewById(R.id.new_user_gift_day_two_unget);
      if (newUserGiftDayTwoUnget == null) {
        break missingId;
      }

      missingId = "newUserGiftDialogClose";
      ImageView newUserGiftDialogClose = rootView.findViewById(R.id.new_user_gift_dialog_close);
      if (newUserGiftDialogClose == null) {
        break missingId;
      }

      missingId = "newUserGiftDialogContent";
      LinearLayout newUserGiftDialogContent = rootView.findViewById(R.id.new_user_gift_dialog_content);
      if (newUserGiftDialogContent == null) {
        break missingId;
      }

      missingId = "newUserGiftDialogTitle";
      LinearLayout newUserGiftDialogTitle = rootView.findViewById(R.id.new_user_gift_dialog_title);
      if (newUserGiftDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NewUserWelfareLayout. This happens
      // only after all child lookups have passed.
      return new StoreNewUserGiftLayoutBinding((NewUserWelfareLayout) rootView, newUserGiftDayOne,
          newUserGiftDayOneDesc, newUserGiftDayOneGot, newUserGiftDayOnePic, newUserGiftDayOneUnget,
          newUserGiftDayThree, newUserGiftDayThreeDesc, newUserGiftDayThreeGot,
          newUserGiftDayThreePic, newUserGiftDayThreeUnget, newUserGiftDayTwo,
          newUserGiftDayTwoDesc, newUserGiftDayTwoGot, newUserGiftDayTwoPic,
          newUserGiftDayTwoUnget, newUserGiftDialogClose, newUserGiftDialogContent,
          newUserGiftDialogTitle);
    }
    // Example: if only new_user_gift_day_two_pic is absent, the thirteen lookups before it succeed
    // and missingId is "newUserGiftDayTwoPic" at the break. The message then reads "Missing
    // required view with ID: newUserGiftDayTwoPic", and the four remaining lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
