/*
 * Binds the cartoon_read_page_style resource, which holds three settings rows under a LinearLayout
 * root, each pairing an AppCompatCheckBox with a LinearLayout. inflate builds the tree and hands
 * it to bind, which looks up the six children by ID in order and builds the binding, or throws
 * naming the first one not found. The constructor sets every field once and they are final.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonReadPageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Checkbox found under the adjust_screen_check ID; adjustScreenLayout is its matching row.
   */
  @NonNull
  public final AppCompatCheckBox adjustScreenCheckBox;

  @NonNull
  public final LinearLayout adjustScreenLayout;

  /**
   * Checkbox found under the cartoon_immersive_check ID; immersiveContentLayout is its matching
   * row.
   */
  @NonNull
  public final AppCompatCheckBox immersiveCheckBox;

  @NonNull
  public final LinearLayout immersiveContentLayout;

  /**
   * Checkbox found under the cartoon_menu_page_check ID; menuPageLayout is its matching row.
   */
  @NonNull
  public final AppCompatCheckBox menuPageCheckBox;

  @NonNull
  public final LinearLayout menuPageLayout;

  public CartoonReadPageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox adjustScreenCheckBox, @NonNull LinearLayout adjustScreenLayout,
      @NonNull AppCompatCheckBox immersiveCheckBox, @NonNull LinearLayout immersiveContentLayout,
      @NonNull AppCompatCheckBox menuPageCheckBox, @NonNull LinearLayout menuPageLayout) {
    this.rootView = rootView;
    this.adjustScreenCheckBox = adjustScreenCheckBox;
    this.adjustScreenLayout = adjustScreenLayout;
    this.immersiveCheckBox = immersiveCheckBox;
    this.immersiveContentLayout = immersiveContentLayout;
    this.menuPageCheckBox = menuPageCheckBox;
    this.menuPageLayout = menuPageLayout;
  }

  /**
   * Returns the root typed as LinearLayout rather than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from no parent and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this layout's root as the value bind receives; a parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.cartoon_read_page_style, parent, false);
    if (attachToParent) {
      // A true attach request needs a non-null parent, as a null one throws NullPointerException
      // on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadPageStyleBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // Each checkbox is looked up before its row, and the first null ends the block; with both
    // immersive views missing, only cartoonImmersiveCheck is named in the error.
    missingId: {
      missingId = "adjustScreenCheck";
      AppCompatCheckBox adjustScreenCheckBox = rootView.findViewById(R.id.adjust_screen_check);
      if (adjustScreenCheckBox == null) {
        break missingId;
      }

      missingId = "adjustScreenRl";
      LinearLayout adjustScreenLayout = rootView.findViewById(R.id.adjust_screen_rl);
      if (adjustScreenLayout == null) {
        break missingId;
      }

      missingId = "cartoonImmersiveCheck";
      AppCompatCheckBox immersiveCheckBox = rootView.findViewById(R.id.cartoon_immersive_check);
      if (immersiveCheckBox == null) {
        break missingId;
      }

      missingId = "cartoonImmersiveContent";
      LinearLayout immersiveContentLayout =
          rootView.findViewById(R.id.cartoon_immersive_content);
      if (immersiveContentLayout == null) {
        break missingId;
      }

      missingId = "cartoonMenuPageCheck";
      AppCompatCheckBox menuPageCheckBox = rootView.findViewById(R.id.cartoon_menu_page_check);
      if (menuPageCheckBox == null) {
        break missingId;
      }

      missingId = "cartoonMenuPageH";
      LinearLayout menuPageLayout = rootView.findViewById(R.id.cartoon_menu_page_h);
      if (menuPageLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CartoonReadPageStyleBinding((LinearLayout) rootView, adjustScreenCheckBox,
          adjustScreenLayout, immersiveCheckBox, immersiveContentLayout, menuPageCheckBox,
          menuPageLayout);
    }
    // Reached only through a break, with missingId set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
