/*
 * Binds the loading prompt layout: two loading TextViews, a load-more LinearLayout, an ImageView
 * and a reconnect LinearLayout under a LinearLayout root. bind looks them up in that order and
 * stops at the first one absent, so the thrown message names exactly one view. inflate only
 * creates the tree and optionally attaches it before handing the root to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineLoadingPromptViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextTwo;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout reconnect;

  public OnlineLoadingPromptViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingText, @NonNull TextView loadingTextTwo,
      @NonNull LinearLayout loadMore, @NonNull ImageView image, @NonNull LinearLayout reconnect) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingTextTwo = loadingTextTwo;
    this.loadMore = loadMore;
    this.image = image;
    this.reconnect = reconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_loading_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "defaultLoadingText";
      TextView loadingText = rootView.findViewById(R.id.default_loading_text);
      if (loadingText == null) {
        break missingId;
      }

      // The name reported here is defaultLoadingText1 while the field is loadingTextTwo; a failure
      // message for this view follows the resource name.
      missingId = "defaultLoadingText1";
      TextView loadingTextTwo = rootView.findViewById(R.id.default_loading_text1);
      if (loadingTextTwo == null) {
        break missingId;
      }

      // If loadMore is absent after both text views are found, the exception reads Missing
      // required view with ID: loadMore, and the remaining two lookups never run.
      missingId = "loadMore";
      LinearLayout loadMore = rootView.findViewById(R.id.loadMore);
      if (loadMore == null) {
        break missingId;
      }

      missingId = "onlineLoadingPromptViewImage";
      ImageView image = rootView.findViewById(R.id.online_loading_prompt_view__image);
      if (image == null) {
        break missingId;
      }

      missingId = "reConnection";
      LinearLayout reconnect = rootView.findViewById(R.id.reConnection);
      if (reconnect == null) {
        break missingId;
      }

      // Argument order must match the constructor: loadingText, loadingTextTwo, loadMore, image,
      // reconnect; swapping the two TextViews would still compile since they share a type.
      return new OnlineLoadingPromptViewBinding((LinearLayout) rootView, loadingText, loadingTextTwo,
          loadMore, image, reconnect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
