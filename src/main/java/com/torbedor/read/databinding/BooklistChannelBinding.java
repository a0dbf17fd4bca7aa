/*
 * Binds the booklist_channel layout: it inflates or takes an existing view tree, looks up nine
 * children by id and keeps them as final public fields beside the LinearLayout root. Control runs
 * from inflate to bind to the constructor, and bind is the only place the lookups are checked. The
 * lookups go in the order the fields are declared, and the first one that finds nothing ends the
 * search, so one call reports at most one missing view. Views whose ids are shared with other
 * bindings, such as public_title, are found only inside this root.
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

import com.torbedor.iReader.online.ui.booklist.BookListChannelLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistChannelListview;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final LinearLayout booklistChannelSearchLl;

  @NonNull
  public final LinearLayout booklistChannelSearchTagsLl;

  @NonNull
  public final LinearLayout booklistSearchLoadding;

  @NonNull
  public final ImageView booklistSearchLoaddingIv;

  @NonNull
  public final TextView booklistSearchNoNet;

  @NonNull
  public final BookListChannelLayout channelLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistChannelListview, @NonNull RelativeLayout booklistChannelNoNet,
      @NonNull LinearLayout booklistChannelSearchLl,
      @NonNull LinearLayout booklistChannelSearchTagsLl,
      @NonNull LinearLayout booklistSearchLoadding, @NonNull ImageView booklistSearchLoaddingIv,
      @NonNull TextView booklistSearchNoNet, @NonNull BookListChannelLayout channelLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistChannelListview = booklistChannelListview;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.booklistChannelSearchLl = booklistChannelSearchLl;
    this.booklistChannelSearchTagsLl = booklistChannelSearchTagsLl;
    this.booklistSearchLoadding = booklistSearchLoadding;
    this.booklistSearchLoaddingIv = booklistSearchLoaddingIv;
    this.booklistSearchNoNet = booklistSearchNoNet;
    this.channelLayout = channelLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the one-argument overload, which passes a null parent and false: inflate
   * detached, add to parent only on request, then bind. attachToParent true with a null parent
   * throws from addView before bind runs.
   */
  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any descendant and returns the first hit, so an id
   * used twice in the tree binds whichever view the search meets first. Example: a tree lacking
   * only booklist_search_loadding_iv passes five lookups, then throws "Missing required view with
   * ID: booklistSearchLoaddingIv" without trying the last three.
   */
  @NonNull
  public static BooklistChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_channel_listview;
      ListView booklistChannelListview = rootView.findViewById(id);
      if (booklistChannelListview == null) {
        missingId = "booklistChannelListview";
        break missingId;
      }

      id = R.id.booklist_channel_no_net;
      RelativeLayout booklistChannelNoNet = rootView.findViewById(id);
      if (booklistChannelNoNet == null) {
        missingId = "booklistChannelNoNet";
        break missingId;
      }

      id = R.id.booklist_channel_search_ll;
      LinearLayout booklistChannelSearchLl = rootView.findViewById(id);
      if (booklistChannelSearchLl == null) {
        missingId = "booklistChannelSearchLl";
        break missingId;
      }

      id = R.id.booklist_channel_search_tags_ll;
      LinearLayout booklistChannelSearchTagsLl = rootView.findViewById(id);
      if (booklistChannelSearchTagsLl == null) {
        missingId = "booklistChannelSearchTagsLl";
        break missingId;
      }

      id = R.id.booklist_search_loadding;
      LinearLayout booklistSearchLoadding = rootView.findViewById(id);
      if (booklistSearchLoadding == null) {
        missingId = "booklistSearchLoadding";
        break missingId;
      }

      id = R.id.booklist_search_loadding_iv;
      ImageView booklistSearchLoaddingIv = rootView.findViewById(id);
      if (booklistSearchLoaddingIv == null) {
        missingId = "booklistSearchLoaddingIv";
        break missingId;
      }

      id = R.id.booklist_search_no_net;
      TextView booklistSearchNoNet = rootView.findViewById(id);
      if (booklistSearchNoNet == null) {
        missingId = "booklistSearchNoNet";
        break missingId;
      }

      id = R.id.channel_layout;
      BookListChannelLayout channelLayout = rootView.findViewById(id);
      if (channelLayout == null) {
        missingId = "channelLayout";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The unchecked cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new BooklistChannelBinding((LinearLayout) rootView, booklistChannelListview,
          booklistChannelNoNet, booklistChannelSearchLl, booklistChannelSearchTagsLl,
          booklistSearchLoadding, booklistSearchLoaddingIv, booklistSearchNoNet, channelLayout,
          publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
