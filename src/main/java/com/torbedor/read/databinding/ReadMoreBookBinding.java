/*
 * Wraps an inflated read_more_book layout in an object that holds typed references to its
 * RelativeLayout root and four child views, so callers look each view up only once. Both inflate
 * overloads build the root view and pass it to bind. bind checks every child in a fixed order and
 * either builds the binding or throws, naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMoreBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cuiSId;

  @NonNull
  public final TextView moreBook;

  @NonNull
  public final Button moreGoodBookId;

  @NonNull
  public final TextView weixinShare;

  public ReadMoreBookBinding(@NonNull RelativeLayout rootView, @NonNull TextView cuiSId,
      @NonNull TextView moreBook, @NonNull Button moreGoodBookId, @NonNull TextView weixinShare) {
    this.rootView = rootView;
    this.cuiSId = cuiSId;
    this.moreBook = moreBook;
    this.moreGoodBookId = moreGoodBookId;
    this.weixinShare = weixinShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets it supply layout params for the root, but the view
    // is added by hand below only when asked. In that case parent is dereferenced and must be
    // non-null.
    View root = inflater.inflate(R.layout.read_more_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMoreBookBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Breaking out of this labeled block skips the remaining lookups, so only the first absent
    // view is reported. For example, if cui_s_id is found but more_book is not, the message ends
    // in "moreBook".
    missingId: {
      missingId = "cuiSId";
      TextView cuiSId = rootView.findViewById(R.id.cui_s_id);
      if (cuiSId == null) {
        break missingId;
      }

      missingId = "moreBook";
      TextView moreBook = rootView.findViewById(R.id.more_book);
      if (moreBook == null) {
        break missingId;
      }

      missingId = "moreGoodBookId";
      Button moreGoodBookId = rootView.findViewById(R.id.more_good_book_id);
      if (moreGoodBookId == null) {
        break missingId;
      }

      missingId = "weixinShare";
      TextView weixinShare = rootView.findViewById(R.id.weixin_share);
      if (weixinShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new ReadMoreBookBinding((RelativeLayout) rootView, cuiSId, moreBook, moreGoodBookId,
          weixinShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
