/*
 * Binds the views of the online layout: inflate builds the view tree and hands its root to bind,
 * which looks up the one required child by ID and wraps the root and that child in a holder with
 * final fields, throwing if the child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.read.R;

public final class OnlineBinding implements ViewBinding {
  @NonNull
  public final OnlineCoverViewContainer rootView;

  @NonNull
  public final OnlineCoverViewContainer externalFrame;

  public OnlineBinding(@NonNull OnlineCoverViewContainer rootView,
      @NonNull OnlineCoverViewContainer externalFrame) {
    this.rootView = rootView;
    this.externalFrame = externalFrame;
  }

  @Override
  @NonNull
  public OnlineCoverViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent, when given, is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.online, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "onlineExternalFrame";
      OnlineCoverViewContainer externalFrame = rootView.findViewById(R.id.online_external_frame);
      if (externalFrame == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so both fields can refer to one object if the
      // root carries this ID.
      return new OnlineBinding((OnlineCoverViewContainer) rootView, externalFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
