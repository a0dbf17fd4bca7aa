/*
 * Holds the root LinearLayout of store_subject_home_page_item plus its divider view and two text
 * views, each found by ID once so callers read fields instead of searching. The inflate overloads
 * create the tree and defer to bind, which checks each child and fails fast on the first one
 * missing.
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

import com.torbedor.read.R;

/**
 * Binds store_subject_home_page_item. Its child IDs come from com.torbedor.read.storyroom.R.Id,
 * not R.ViewIds.
 */
public final class StoreSubjectHomePageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public StoreSubjectHomePageItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against until the view
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_subject_home_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSubjectHomePageItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "line";
      // line is kept as a plain View, so any view type carrying this ID is accepted with no cast.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails the
      // cast here.
      return new StoreSubjectHomePageItemBinding((LinearLayout) rootView, line, tvContent,
          tvTitle);
    }
    // missingId holds the last name set before the break, for example "tvContent" when
    // R.id.tv_content is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
