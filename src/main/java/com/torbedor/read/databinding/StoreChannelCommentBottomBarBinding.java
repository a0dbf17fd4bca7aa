/*
 * Binds the comment bottom bar layout to a holder with its LinearLayout root and one nested
 * LinearLayout container; inflate calls bind, which returns the pair or throws, naming the missing
 * field.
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

public final class StoreChannelCommentBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCommentRootLayout;

  public StoreChannelCommentBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentRootLayout) {
    this.rootView = rootView;
    this.addCommentRootLayout = addCommentRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the view returned here is the layout's own root, which bind
    // needs for its cast; addView attaches it afterward when requested.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_comment_root_layout;
      missingId = "addCommentRootLayout";
      // The root itself is searched too, so if only the root carries add_comment_root_layout, both
      // fields hold the same view.
      LinearLayout addCommentRootLayout = rootView.findViewById(id);
      if (addCommentRootLayout == null) {
        break missingId;
      }

      return new StoreChannelCommentBottomBarBinding((LinearLayout) rootView, addCommentRootLayout
          );
    }
    // For instance, a missing add_comment_root_layout gives "Missing required view with ID:
    // addCommentRootLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
