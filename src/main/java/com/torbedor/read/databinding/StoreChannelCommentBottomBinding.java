/*
 * Binds the all-comments bottom layout, whose root is itself a TextView, to a holder that also
 * exposes that button view; inflate ends in bind, which returns the holder or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView allCommentButton;

  public StoreChannelCommentBottomBinding(@NonNull TextView rootView,
      @NonNull TextView allCommentButton) {
    this.rootView = rootView;
    this.allCommentButton = allCommentButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the TextView itself and not the parent, as the cast
    // in bind requires.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    missingId: {
      id = R.id.all_comment_btn;
      missingId = "allCommentBtn";
      // When the root is a TextView, as the cast below requires, it has no children, so this
      // lookup succeeds only if the root itself carries all_comment_btn, and then both fields hold
      // the same view.
      TextView allCommentBtn = rootView.findViewById(id);
      if (allCommentBtn == null) {
        break missingId;
      }

      return new StoreChannelCommentBottomBinding((TextView) rootView, allCommentBtn);
    }
    // The message uses the local name, giving "Missing required view with ID: allCommentBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
