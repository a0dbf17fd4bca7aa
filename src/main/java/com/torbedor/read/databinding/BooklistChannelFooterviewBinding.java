/*
 * Binds the booklist_channel_footerview layout, keeping its LinearLayout root, an ImageView and a
 * TextView as final fields. inflate builds the tree from the resource and hands the root to bind.
 * bind finds both children by id and either wraps them in a new instance or throws a
 * NullPointerException naming the first one absent.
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

public final class BooklistChannelFooterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loadMoreProgress;

  @NonNull
  public final TextView loadMoreText;

  public BooklistChannelFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadMoreProgress, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. The root is added to parent only when attachToParent is
   * true, and then parent must not be null or addView throws.
   */
  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // Checked first, so a tree missing both children reports loadMoreProgress and never looks
      // for load_more_text.
      id = R.id.load_more_progress;
      ImageView loadMoreProgress = rootView.findViewById(id);
      if (loadMoreProgress == null) {
        missingId = "loadMoreProgress";
        break missingId;
      }

      id = R.id.load_more_text;
      TextView loadMoreText = rootView.findViewById(id);
      if (loadMoreText == null) {
        missingId = "loadMoreText";
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new BooklistChannelFooterviewBinding((LinearLayout) rootView, loadMoreProgress,
          loadMoreText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
