/*
 * Binds the booklist_common_network_invalid layout, a RelativeLayout root holding another
 * RelativeLayout and a TextView. bind finds the two children by ID and throws if either is absent.
 * Both inflate methods feed their new tree into bind, so the fields are set once and never change.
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

import com.torbedor.read.R;

public final class BooklistCommonNetworkInvalidBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final TextView defaultTv;

  /**
   * Holds the two lookups plus the root. The annotations are not enforced at run time, so only
   * bind guarantees they are non-null.
   */
  public BooklistCommonNetworkInvalidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull TextView defaultTv) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as sent by the one-argument inflate, leaves the root without parent layout
    // params. A non-null parent only shapes those params unless attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_common_network_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_channel_no_net;
      // findViewById also checks rootView itself, so this ID may name the root or any view below
      // it.
      RelativeLayout booklistChannelNoNet = rootView.findViewById(id);
      if (booklistChannelNoNet == null) {
        missingId = "booklistChannelNoNet";
        break missingId;
      }

      id = R.id.default_tv;
      TextView defaultTv = rootView.findViewById(id);
      if (defaultTv == null) {
        missingId = "defaultTv";
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new BooklistCommonNetworkInvalidBinding((RelativeLayout) rootView,
          booklistChannelNoNet, defaultTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
