/*
 * Binds a list footer: a LinearLayout root holding two loading texts, a progress bar, a load-more
 * container and a reconnect container. Inflating or binding an existing tree both go through bind.
 * bind checks the five children in a fixed order and builds the binding only if every one is
 * present. The failure message names the first missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudNoteBookFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView secondaryLoadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout loadMoreLayout;

  /**
   * The second inner LinearLayout, found under reConnection; it differs from loadMoreLayout only
   * by id, so swapping the two ids would silently swap the fields.
   */
  @NonNull
  public final LinearLayout reconnectLayout;

  public CloudNoteBookFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull TextView secondaryLoadingText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout loadMoreLayout, @NonNull LinearLayout reconnectLayout) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.secondaryLoadingText = secondaryLoadingText;
    this.progressBar = progressBar;
    this.loadMoreLayout = loadMoreLayout;
    this.reconnectLayout = reconnectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without the view joining it; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_note_book_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookFooterBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run first text, second text, progress, load more, reconnect. If only reConnection is
    // absent, the first four succeed and the message reads "Missing required view with ID:
    // reConnection".
    missingId: {
      missingId = "defaultLoadingText";
      TextView loadingText = rootView.findViewById(R.id.default_loading_text);
      if (loadingText == null) {
        break missingId;
      }

      missingId = "defaultLoadingText2";
      TextView secondaryLoadingText = rootView.findViewById(R.id.default_loading_text_2);
      if (secondaryLoadingText == null) {
        break missingId;
      }

      missingId = "defaultProgress";
      ProgressBar progressBar = rootView.findViewById(R.id.default_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "loadMore";
      LinearLayout loadMoreLayout = rootView.findViewById(R.id.loadMore);
      if (loadMoreLayout == null) {
        break missingId;
      }

      missingId = "reConnection";
      LinearLayout reconnectLayout = rootView.findViewById(R.id.reConnection);
      if (reconnectLayout == null) {
        break missingId;
      }

      // Every child is non-null here; the cast requires a LinearLayout root.
      return new CloudNoteBookFooterBinding((LinearLayout) rootView, loadingText,
          secondaryLoadingText, progressBar, loadMoreLayout, reconnectLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
