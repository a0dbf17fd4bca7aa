/*
 * Binds the sign_guess_like_book_item layout: inflate builds the tree, and bind resolves its three
 * required children by id and wraps them together with the root, which must be a
 * LimitGridViewFixFrameLayout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.LimitGridViewFixFrameLayout;
import com.torbedor.read.R;

public final class SignGuessLikeBookItemBinding implements ViewBinding {
  @NonNull
  public final LimitGridViewFixFrameLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ShapeableImageView signBookImage;

  @NonNull
  public final TextView signBookText;

  public SignGuessLikeBookItemBinding(@NonNull LimitGridViewFixFrameLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ShapeableImageView signBookImage,
      @NonNull TextView signBookText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.signBookImage = signBookImage;
    this.signBookText = signBookText;
  }

  @Override
  @NonNull
  public LimitGridViewFixFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately, so the inflater returns the item root itself for bind.
    View root = inflater.inflate(R.layout.sign_guess_like_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGuessLikeBookItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Field names differ from the ids here: contentLayout comes from R.id.content, and the image
      // and text come from iv_sign_book and tv_sign_book. The error message uses the id-derived
      // name, so a missing image reports ivSignBook, not signBookImage.
      id = R.id.content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        missingId = "content";
        break missingId;
      }

      id = R.id.iv_sign_book;
      ShapeableImageView signBookImage = rootView.findViewById(id);
      if (signBookImage == null) {
        missingId = "ivSignBook";
        break missingId;
      }

      id = R.id.tv_sign_book;
      TextView signBookText = rootView.findViewById(id);
      if (signBookText == null) {
        missingId = "tvSignBook";
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is any other type, since bind
      // does not check it first.
      return new SignGuessLikeBookItemBinding((LimitGridViewFixFrameLayout) rootView, contentLayout,
          signBookImage, signBookText);
    }
    // Reached only after a break; a root lacking R.id.content throws with the name content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
