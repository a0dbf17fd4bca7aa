/*
 * Binds R.layout.activity_test, whose LinearLayout root must contain a title bar with ID
 * title_bar. inflate builds the tree and hands it to bind, which looks up that one child and
 * throws a NullPointerException naming titleBar if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZYTitleBar titleBar;

  public ActivityTestBinding(@NonNull LinearLayout root, @NonNull ZYTitleBar titleBar) {
    this.root = root;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // Attachment, when requested, happens here by addView, since the inflater was told not to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Searches the whole subtree under rootView, so the title bar may be nested at any depth.
    ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("titleBar"));
    }
    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ActivityTestBinding((LinearLayout) rootView, titleBar);
  }
}
