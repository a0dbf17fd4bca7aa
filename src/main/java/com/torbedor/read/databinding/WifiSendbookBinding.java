/*
 * Binds the wifi_sendbook resource: a LinearLayout root with a single-line text view, a button, a
 * text view and a nested LinearLayout. The inflate overloads build the tree and call bind. bind
 * resolves the four children by ID in field order and constructs the binding only when all four
 * exist. Any failed lookup ends the search and throws a NullPointerException carrying that field's
 * name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.wifi.SingleLineTextViewEx;
import com.torbedor.read.R;

public final class WifiSendbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name is the camel-cased form of an ID containing double underscores,
   * book_shelf__wifi_transfer_window__upload_success.
   */
  @NonNull
  public final SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess;

  @NonNull
  public final Button btnCancelOne;

  @NonNull
  public final TextView httpip;

  @NonNull
  public final LinearLayout linWifiConnect;

  public WifiSendbookBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess,
      @NonNull Button btnCancelOne, @NonNull TextView httpip,
      @NonNull LinearLayout linWifiConnect) {
    this.rootView = rootView;
    this.bookShelfWifiTransferWindowUploadSuccess = bookShelfWifiTransferWindowUploadSuccess;
    this.btnCancelOne = btnCancelOne;
    this.httpip = httpip;
    this.linWifiConnect = linWifiConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters, so the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. With a parent, the root is added
    // after inflation.
    View root = inflater.inflate(R.layout.wifi_sendbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSendbookBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // The order is bookShelfWifiTransferWindowUploadSuccess, btnCancelOne, httpip, linWifiConnect,
    // and only the first missing one is named.
    missingId: {
      id = R.id.book_shelf__wifi_transfer_window__upload_success;
      missingId = "bookShelfWifiTransferWindowUploadSuccess";
      SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess = rootView.findViewById(id);
      if (bookShelfWifiTransferWindowUploadSuccess == null) {
        break missingId;
      }

      id = R.id.btnCancelOne;
      missingId = "btnCancelOne";
      Button btnCancelOne = rootView.findViewById(id);
      if (btnCancelOne == null) {
        break missingId;
      }

      id = R.id.httpip;
      missingId = "httpip";
      TextView httpip = rootView.findViewById(id);
      if (httpip == null) {
        break missingId;
      }

      id = R.id.linWifiConnect;
      missingId = "linWifiConnect";
      LinearLayout linWifiConnect = rootView.findViewById(id);
      if (linWifiConnect == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind rejects a tree with another root type via
      // ClassCastException.
      return new WifiSendbookBinding((LinearLayout) rootView, bookShelfWifiTransferWindowUploadSuccess, btnCancelOne, httpip, linWifiConnect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
