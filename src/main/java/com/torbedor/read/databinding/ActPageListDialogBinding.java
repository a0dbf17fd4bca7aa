/*
 * Holds typed references to the views of the act_page_list_dialog layout. It follows the same path
 * as the font list binding: inflate builds the tree without attaching it, bind finds every
 * required child by ID, and the constructor only stores the results. Lookups run in field order,
 * and the first missing view stops the rest.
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

public final class ActPageListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final LinearLayout page;

  public ActPageListDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backId,
      @NonNull View divider, @NonNull RecyclerView fontList, @NonNull LinearLayout page) {
    this.rootView = rootView;
    this.backId = backId;
    this.divider = divider;
    this.fontList = fontList;
    this.page = page;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the optional addView below does it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_page_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPageListDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that was not found
    // and skips every lookup after it.
    missingId: {
      missingId = "backId";
      AppCompatTextView backId = (AppCompatTextView) rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "dividerId";
      // No cast is applied, so a view of any type with divider_id satisfies this field.
      View divider = rootView.findViewById(R.id.divider_id);
      if (divider == null) {
        break missingId;
      }

      missingId = "fontList";
      RecyclerView fontList = (RecyclerView) rootView.findViewById(R.id.font_list);
      if (fontList == null) {
        break missingId;
      }

      missingId = "themellPage";
      LinearLayout page = (LinearLayout) rootView.findViewById(R.id.themell_page);
      if (page == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActPageListDialogBinding((LinearLayout) rootView, backId, divider, fontList, page);
    }
    // Reached only through a break; the message carries the ID-based name, such as themellPage,
    // not the field name page.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
