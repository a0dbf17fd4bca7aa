/*
 * Holds a title-bar layout: a RelativeLayout root with two TextViews, a left title and a right
 * content view. Both inflate overloads pass the inflated root to bind. bind resolves the two
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistSearchCommonTitleBarBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final TextView leftTitle;

  @NonNull public final TextView rightContent;

  public BooklistSearchCommonTitleBarBinding(@NonNull RelativeLayout root,
      @NonNull TextView leftTitle, @NonNull TextView rightContent) {
    this.root = root;
    this.leftTitle = leftTitle;
    this.rightContent = rightContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent, if any, only lends layout parameters
    // before the optional addView below.
    View root = inflater.inflate(R.layout.booklist_search_common_title_bar, parent, false);
    // true with a null parent fails at addView, so callers that attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The left title is checked first, so when both children are absent the message names
      // "commonLeftTitleTv".
      id = R.id.common_left_title_tv;
      missingId = "commonLeftTitleTv";
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.common_right_content_tv;
      missingId = "commonRightContentTv";
      TextView rightContent = rootView.findViewById(id);
      if (rightContent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new BooklistSearchCommonTitleBarBinding((RelativeLayout) rootView, leftTitle,
          rightContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
