/*
 * Binds the comment header layout, a LinearLayout root with one text view, to a typed holder; both
 * inflate overloads reach bind, which finds store_comment_on or throws.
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

public final class StoreChannelCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView storeCommentOn;

  public StoreChannelCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeCommentOn) {
    this.rootView = rootView;
    this.storeCommentOn = storeCommentOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is this layout's root; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.store_channel_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    missingId: {
      id = R.id.store_comment_on;
      missingId = "storeCommentOn";
      // The assignment cast means a view under store_comment_on that is not a TextView throws
      // ClassCastException, while an absent one returns null and is handled below.
      TextView storeCommentOn = rootView.findViewById(id);
      if (storeCommentOn == null) {
        break missingId;
      }

      return new StoreChannelCommentHeaderBinding((LinearLayout) rootView, storeCommentOn);
    }
    // Reached only by break; the text is "Missing required view with ID: storeCommentOn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
