/*
 * Gives typed access to the two views of the pull_to_refresh_header layout, an image and a text
 * label under a RelativeLayout root. The inflate overloads build the tree and pass its root to
 * bind, which finds both children in order and builds the binding, or throws a
 * NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView animPic;

  @NonNull
  public final TextView refreshText;

  public PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animPic,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.animPic = animPic;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    // Attaching after inflation keeps the layout root, not the parent, as the view handed to bind;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    // Each lookup sets missingId first, so a break reports the view being searched for; if
    // pull_anim_pic is absent, pullToRefreshText is never checked.
    missingId: {
      missingId = "pullAnimPic";
      ImageView animPic = rootView.findViewById(R.id.pull_anim_pic);
      if (animPic == null) {
        break missingId;
      }

      missingId = "pullToRefreshText";
      TextView refreshText = rootView.findViewById(R.id.pull_to_refresh_text);
      if (refreshText == null) {
        break missingId;
      }

      return new PullToRefreshHeaderBinding((RelativeLayout) rootView, animPic, refreshText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
