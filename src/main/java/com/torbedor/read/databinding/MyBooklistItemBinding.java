/*
 * Binds the my_booklist_item layout: a RelativeLayout root holding another RelativeLayout, an
 * ImageView, a LinearLayout, a TextView and a ListView. inflate creates the tree and optionally
 * attaches it before delegating to bind. bind looks up the five children in order and returns a
 * holder only when all are present. Otherwise it throws naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MyBooklistItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ImageView myBooklistItemNoIv;

  @NonNull
  public final LinearLayout myBooklistItemNoLl;

  @NonNull
  public final TextView myBooklistItemNoTv;

  @NonNull
  public final ListView myBooklistListview;

  /**
   * Arguments match the lookup order used by bind, with the root first.
   */
  public MyBooklistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull ImageView myBooklistItemNoIv,
      @NonNull LinearLayout myBooklistItemNoLl, @NonNull TextView myBooklistItemNoTv,
      @NonNull ListView myBooklistListview) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.myBooklistItemNoIv = myBooklistItemNoIv;
    this.myBooklistItemNoLl = myBooklistItemNoLl;
    this.myBooklistItemNoTv = myBooklistItemNoTv;
    this.myBooklistListview = myBooklistListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with a null parent, so the root gets no container layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind; attaching is deferred to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_booklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the view whose lookup is in progress. If my_booklist_item_no_iv and
    // my_booklist_listview are both absent, the message names myBooklistItemNoIv, because that
    // check comes second and ends the block before the list lookup.
    missingId: {
      missingId = "booklistChannelNoNet";
      RelativeLayout booklistChannelNoNet = rootView.findViewById(R.id.booklist_channel_no_net);
      if (booklistChannelNoNet == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoIv";
      ImageView myBooklistItemNoIv = rootView.findViewById(R.id.my_booklist_item_no_iv);
      if (myBooklistItemNoIv == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoLl";
      LinearLayout myBooklistItemNoLl = rootView.findViewById(R.id.my_booklist_item_no_ll);
      if (myBooklistItemNoLl == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoTv";
      TextView myBooklistItemNoTv = rootView.findViewById(R.id.my_booklist_item_no_tv);
      if (myBooklistItemNoTv == null) {
        break missingId;
      }

      missingId = "myBooklistListview";
      // findViewById walks the whole tree under the root, so the ListView may be nested inside any
      // of the containers above.
      ListView myBooklistListview = rootView.findViewById(R.id.my_booklist_listview);
      if (myBooklistListview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type raises ClassCastException here.
      return new MyBooklistItemBinding((RelativeLayout) rootView, booklistChannelNoNet,
          myBooklistItemNoIv, myBooklistItemNoLl, myBooklistItemNoTv, myBooklistListview);
    }
    // Only a break reaches this throw, and concat appends the stored field name, e.g.
    // myBooklistListview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
