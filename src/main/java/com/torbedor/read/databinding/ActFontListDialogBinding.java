/*
 * Holds typed references to the views of the act_font_list_dialog layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by ID, and the constructor only stores what bind found. getRoot
 * returns the same root LinearLayout that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActFontListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final LinearLayout skinAndFont;

  public ActFontListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView backId, @NonNull RecyclerView fontList,
      @NonNull LinearLayout skinAndFont) {
    this.rootView = rootView;
    this.backId = backId;
    this.fontList = fontList;
    this.skinAndFont = skinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_font_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFontListDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each lookup first records its ID name, so a break out of this labeled block leaves missingId
    // naming the first absent view and skips the rest; with back_id present and font_list absent,
    // the message ends in fontList.
    missingId: {
      missingId = "backId";
      AppCompatTextView backId = (AppCompatTextView) rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "fontList";
      RecyclerView fontList = (RecyclerView) rootView.findViewById(R.id.font_list);
      if (fontList == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout skinAndFont = (LinearLayout) rootView.findViewById(R.id.themell_skin_and_font);
      if (skinAndFont == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActFontListDialogBinding((LinearLayout) rootView, backId, fontList, skinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
