/*
 * Binds the booklist_channel_more layout, keeping its LinearLayout root, a ListView, a
 * RelativeLayout and a ZYTitleBar as final fields. inflate builds the tree and hands it to bind.
 * bind looks the three children up by id in field order and either constructs the binding or
 * throws a NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistChannelMoreListview;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistChannelMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistChannelMoreListview, @NonNull RelativeLayout booklistChannelNoNet,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistChannelMoreListview = booklistChannelMoreListview;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. The root joins parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids booklist_channel_no_net and public_title are also looked up by the booklist_channel
   * binding, but each search stays inside the given rootView. Example: a tree missing only
   * public_title throws "Missing required view with ID: publicTitle" after the other two lookups
   * pass.
   */
  @NonNull
  public static BooklistChannelMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_channel_more_listview;
      ListView booklistChannelMoreListview = rootView.findViewById(id);
      if (booklistChannelMoreListview == null) {
        missingId = "booklistChannelMoreListview";
        break missingId;
      }

      id = R.id.booklist_channel_no_net;
      RelativeLayout booklistChannelNoNet = rootView.findViewById(id);
      if (booklistChannelNoNet == null) {
        missingId = "booklistChannelNoNet";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new BooklistChannelMoreBinding((LinearLayout) rootView, booklistChannelMoreListview,
          booklistChannelNoNet, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
