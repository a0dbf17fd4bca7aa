/*
 * Binds the my_booklist screen: a LinearLayout root with a ZYTitleBar, a ZYViewPager, two
 * indicator LinearLayouts, two text views and a further LinearLayout. The inflate overloads build
 * the tree and delegate to bind. bind resolves all seven children in a fixed sequence, stopping at
 * the first ID that is absent. It constructs the holder only when every child was found, so each
 * field is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class MyBooklistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout indicatorCollect;

  @NonNull
  public final LinearLayout indicatorMy;

  @NonNull
  public final ZYViewPager myBooklistViewPager;

  @NonNull
  public final TextView myText;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  /**
   * Parameters follow the order in which bind looks the views up, after the root.
   */
  public MyBooklistBinding(@NonNull LinearLayout rootView, @NonNull TextView collectText,
      @NonNull LinearLayout indicatorCollect, @NonNull LinearLayout indicatorMy,
      @NonNull ZYViewPager myBooklistViewPager, @NonNull TextView myText,
      @NonNull ZYTitleBar publicTitle, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.collectText = collectText;
    this.indicatorCollect = indicatorCollect;
    this.indicatorMy = indicatorMy;
    this.myBooklistViewPager = myBooklistViewPager;
    this.myText = myText;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent exists, so bind always sees the
    // inflated LinearLayout root; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistBinding bind(@NonNull View rootView) {
    String missingId;
    // Seven lookups share one labeled block. Each sets missingId first, so, for instance, a tree
    // lacking my_text and public_title throws with myText because that check precedes publicTitle.
    missingId: {
      missingId = "collectText";
      TextView collectText = rootView.findViewById(R.id.collect_text);
      if (collectText == null) {
        break missingId;
      }

      missingId = "indicatorCollect";
      LinearLayout indicatorCollect = rootView.findViewById(R.id.indicator_collect);
      if (indicatorCollect == null) {
        break missingId;
      }

      missingId = "indicatorMy";
      LinearLayout indicatorMy = rootView.findViewById(R.id.indicator_my);
      if (indicatorMy == null) {
        break missingId;
      }

      missingId = "myBooklistViewPager";
      ZYViewPager myBooklistViewPager = rootView.findViewById(R.id.my_booklist_view_pager);
      if (myBooklistViewPager == null) {
        break missingId;
      }

      missingId = "myText";
      TextView myText = rootView.findViewById(R.id.my_text);
      if (myText == null) {
        break missingId;
      }

      missingId = "publicTitle";
      // Lookups are scoped to this root, so another layout using the same public_title ID does not
      // interfere; within this tree the first match found is the one bound.
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new MyBooklistBinding((LinearLayout) rootView, collectText, indicatorCollect,
          indicatorMy, myBooklistViewPager, myText, publicTitle, themellSkinAndFont);
    }
    // The message uses camel-case field names such as themellSkinAndFont, not the underscore
    // resource names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
