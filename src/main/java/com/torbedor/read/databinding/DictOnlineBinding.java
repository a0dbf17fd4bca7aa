/*
 * Collects the views of the dict_online layout under a LinearLayout root: three image views, a
 * RotateRefreshImageView, an inner LinearLayout and an OutsideWebView. inflate builds the tree and
 * passes the root to bind. bind looks up the six children in a fixed order and constructs the
 * binding only if every one is present; otherwise it throws naming the first absent view.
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

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.online.ui.OutsideWebView;
import com.torbedor.read.R;

public final class DictOnlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dictBaiduClose;

  @NonNull
  public final ImageView dictBaiduGoback;

  @NonNull
  public final ImageView dictBaiduGoforward;

  /**
   * Typed RotateRefreshImageView; bind assigns the lookup to that type, so the view under this id
   * must be of that class or a subclass, or it fails with ClassCastException.
   */
  @NonNull
  public final RotateRefreshImageView dictBaiduRefresh;

  @NonNull
  public final LinearLayout dictOnlineTitlebar;

  /**
   * Typed OutsideWebView; the same typed assignment in bind requires the view at R.id.dict_webview
   * to be that class or a subclass.
   */
  @NonNull
  public final OutsideWebView dictWebview;

  public DictOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView dictBaiduClose,
      @NonNull ImageView dictBaiduGoback, @NonNull ImageView dictBaiduGoforward,
      @NonNull RotateRefreshImageView dictBaiduRefresh,
      @NonNull LinearLayout dictOnlineTitlebar, @NonNull OutsideWebView dictWebview) {
    this.rootView = rootView;
    this.dictBaiduClose = dictBaiduClose;
    this.dictBaiduGoback = dictBaiduGoback;
    this.dictBaiduGoforward = dictBaiduGoforward;
    this.dictBaiduRefresh = dictBaiduRefresh;
    this.dictOnlineTitlebar = dictOnlineTitlebar;
    this.dictWebview = dictWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is done by addView
   * afterwards, only when attachToParent is true, and then the parent must be non-null.
   */
  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dict_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    // Lookups run through the three image views, then the refresh view, the inner LinearLayout and
    // finally the web view; the first null breaks out and that view's name is reported.
    missingId: {
      missingId = "dictBaiduClose";
      @Nullable ImageView dictBaiduClose = rootView.findViewById(R.id.dict_baidu_close);
      if (dictBaiduClose == null) {
        break missingId;
      }

      missingId = "dictBaiduGoback";
      @Nullable ImageView dictBaiduGoback = rootView.findViewById(R.id.dict_baidu_goback);
      if (dictBaiduGoback == null) {
        break missingId;
      }

      missingId = "dictBaiduGoforward";
      @Nullable ImageView dictBaiduGoforward = rootView.findViewById(R.id.dict_baidu_goforward);
      if (dictBaiduGoforward == null) {
        break missingId;
      }

      missingId = "dictBaiduRefresh";
      @Nullable RotateRefreshImageView dictBaiduRefresh = rootView.findViewById(R.id.dict_baidu_refresh);
      if (dictBaiduRefresh == null) {
        break missingId;
      }

      missingId = "dictOnlineTitlebar";
      @Nullable LinearLayout dictOnlineTitlebar = rootView.findViewById(R.id.dict_online_titlebar);
      if (dictOnlineTitlebar == null) {
        break missingId;
      }

      missingId = "dictWebview";
      @Nullable OutsideWebView dictWebview = rootView.findViewById(R.id.dict_webview);
      if (dictWebview == null) {
        break missingId;
      }

      // All six views are non-null here, and the LinearLayout cast of the root is the last check.
      return new DictOnlineBinding((LinearLayout) rootView, dictBaiduClose, dictBaiduGoback,
          dictBaiduGoforward, dictBaiduRefresh, dictOnlineTitlebar, dictWebview);
    }
    // Example: if dict_webview is missing, the five earlier views are found but dropped, and the
    // message ends with dictWebview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
