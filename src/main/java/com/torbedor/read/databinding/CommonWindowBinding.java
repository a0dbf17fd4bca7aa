/*
 * Wraps the window layout: a RelativeLayout root with a close ImageView, a title RelativeLayout, a
 * title TextView and a WindowWebView. Both inflate methods go through bind, which resolves the
 * four children in the order close, title layout, title, web view and then builds the holder. The
 * fields are final, so the references stay fixed after construction.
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

import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.read.R;

public final class CommonWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView title;

  /**
   * Because the field is typed WindowWebView, the generic findViewById result is cast on
   * assignment. The view with id window_webview must therefore be that class or a subclass.
   */
  @NonNull
  public final WindowWebView webView;

  public CommonWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout titleLayout, @NonNull TextView title,
      @NonNull WindowWebView webView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleLayout = titleLayout;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child stops the remaining lookups. For a layout that lacks only window_webview, the
   * first three lookups succeed and the exception reads "Missing required view with ID:
   * windowWebview".
   */
  @NonNull
  public static CommonWindowBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "ivWindowClose";
      ImageView closeIcon = rootView.findViewById(R.id.iv_window_close);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "rlWindowTitle";
      RelativeLayout titleLayout = rootView.findViewById(R.id.rl_window_title);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Unlike the other lookups here, tv_title comes from com.torbedor.read.storyroom.R.Id, so
      // this one layout mixes ids from two R classes.
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "windowWebview";
      WindowWebView webView = rootView.findViewById(R.id.window_webview);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which fails with ClassCastException if the layout's
      // top view is another type.
      return new CommonWindowBinding((RelativeLayout) rootView, closeIcon, titleLayout, title,
          webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
