/*
 * Binds the in-reading search list layout. Its LinearLayout root holds margin and status bar
 * spacer views, a pop_base container, a SearchListView for results, an empty-content layout, a
 * result image and a SearchTextView. inflate creates the root detached, attaches it on request,
 * and calls bind. bind resolves all eight children in order and throws on the first missing id.
 * Here pop_base is required, while PopReadCustomBgBinding accepts it as null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * endMargin, topMargin and statusBarView are typed as plain View, so any view class at those ids
   * binds.
   */
  @NonNull
  public final View endMargin;

  @NonNull
  public final LinearLayout popBase;

  /**
   * Found under reading__search_text_view__result; the exception names it
   * readingSearchTextViewResult.
   */
  @NonNull
  public final SearchListView resultView;

  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final SearchTextView keycodeStart;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final View topMargin;

  @NonNull
  public final View statusBarView;

  public PopReadSearchListBinding(@NonNull LinearLayout rootView, @NonNull View endMargin,
      @NonNull LinearLayout popBase, @NonNull SearchListView resultView,
      @NonNull LinearLayout emptyContent, @NonNull SearchTextView keycodeStart,
      @NonNull ImageView resultImage, @NonNull View topMargin, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.endMargin = endMargin;
    this.popBase = popBase;
    this.resultView = resultView;
    this.emptyContent = emptyContent;
    this.keycodeStart = keycodeStart;
    this.resultImage = resultImage;
    this.topMargin = topMargin;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the root itself for bind, with parent used only for layout params.
    View root = inflater.inflate(R.layout.pop_read_search_list, parent, false);
    // A null parent with a true flag throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each check breaks out of this labeled block on null, skipping the constructor and leaving
    // missingId set to the view just sought.
    missingView: {
      missingId = "endMargin";
      View endMargin = rootView.findViewById(R.id.end_margin);
      if (endMargin == null) {
        break missingView;
      }

      missingId = "popBase";
      // Unlike PopReadCustomBgBinding, a missing pop_base here aborts binding.
      LinearLayout popBase = rootView.findViewById(R.id.pop_base);
      if (popBase == null) {
        break missingView;
      }

      missingId = "readingSearchTextViewResult";
      SearchListView resultView = rootView.findViewById(R.id.reading__search_text_view__result);
      if (resultView == null) {
        break missingView;
      }

      missingId = "searchKeycodeEmptyContent";
      LinearLayout emptyContent = rootView.findViewById(R.id.search_keycode_empty_content);
      if (emptyContent == null) {
        break missingView;
      }

      missingId = "searchKeycodeStart";
      SearchTextView keycodeStart = rootView.findViewById(R.id.search_keycode_start);
      if (keycodeStart == null) {
        break missingView;
      }

      missingId = "searchResultImage";
      ImageView resultImage = rootView.findViewById(R.id.search_result_image);
      if (resultImage == null) {
        break missingView;
      }

      missingId = "topMargin";
      View topMargin = rootView.findViewById(R.id.top_margin);
      if (topMargin == null) {
        break missingView;
      }

      // If only v_top_status_bar_view is absent, seven lookups pass and the message reads Missing
      // required view with ID: vTopStatusBarView.
      missingId = "vTopStatusBarView";
      View statusBarView = rootView.findViewById(R.id.v_top_status_bar_view);
      if (statusBarView == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopReadSearchListBinding((LinearLayout) rootView, endMargin, popBase, resultView,
          emptyContent, keycodeStart, resultImage, topMargin, statusBarView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
