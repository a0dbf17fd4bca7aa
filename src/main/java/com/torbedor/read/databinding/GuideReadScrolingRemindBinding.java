/*
 * Binds the guide_read_scroling_remind layout: a LinearLayout root with one LinearLayout child at
 * ll_left. inflate creates the tree, and bind confirms the child exists before building the
 * binding, or throws a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideReadScrolingRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  public GuideReadScrolingRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLeft) {
    this.rootView = rootView;
    this.llLeft = llLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true it is added
    // afterward, so parent must be non-null.
    View root = inflater.inflate(R.layout.guide_read_scroling_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "llLeft";
      // The child must be a LinearLayout; another view type at this ID fails the cast with
      // ClassCastException.
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(R.id.ll_left);
      if (llLeft == null) {
        break missingId;
      }

      // Both references point into the same tree: llLeft is a descendant of rootView, or rootView
      // itself if it carries the ID, since findViewById also checks the view it is called on.
      return new GuideReadScrolingRemindBinding((LinearLayout) rootView, llLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
