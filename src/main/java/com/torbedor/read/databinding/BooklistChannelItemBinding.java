/*
 * Binds the booklist_channel_item layout: it inflates or accepts a view tree with a LinearLayout
 * root and keeps eight of its children as final fields. These are two LinearLayouts, two
 * TextViews, an ImageView, a plain View and two custom view types. Control runs from inflate to
 * bind to the constructor, and only bind checks that each child exists. Lookups follow field
 * order, and the first miss ends the search with a NullPointerException naming that field, so
 * later children go unchecked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListChannelIconView;
import com.torbedor.iReader.online.ui.booklist.BookListItemTextView;
import com.torbedor.read.R;

public final class BooklistChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout booklistBottomLl;

  /**
   * Typed only as View, so callers reach nothing beyond View methods on it without a cast. bind
   * accepts any view type under this id.
   */
  @NonNull
  public final View booklistChannelTitleBg;

  @NonNull
  public final BookListItemTextView booklistItemTextview;

  @NonNull
  public final BookListChannelIconView booklistPic;

  @NonNull
  public final ImageView booklistPicBg;

  @NonNull
  public final LinearLayout booklistTitleLl;

  @NonNull
  public final TextView booklistTitleMore;

  @NonNull
  public final TextView booklistTitleName;

  public BooklistChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout booklistBottomLl, @NonNull View booklistChannelTitleBg,
      @NonNull BookListItemTextView booklistItemTextview, @NonNull BookListChannelIconView booklistPic,
      @NonNull ImageView booklistPicBg, @NonNull LinearLayout booklistTitleLl,
      @NonNull TextView booklistTitleMore, @NonNull TextView booklistTitleName) {
    this.rootView = rootView;
    this.booklistBottomLl = booklistBottomLl;
    this.booklistChannelTitleBg = booklistChannelTitleBg;
    this.booklistItemTextview = booklistItemTextview;
    this.booklistPic = booklistPic;
    this.booklistPicBg = booklistPicBg;
    this.booklistTitleLl = booklistTitleLl;
    this.booklistTitleMore = booklistTitleMore;
    this.booklistTitleName = booklistTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The resource is inflated detached, so the root is in parent only when attachToParent is true.
   * That case needs a non-null parent or addView throws before bind runs.
   */
  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any descendant. Example: if the layout lacked
   * booklist_pic and booklist_title_more, the first three lookups pass, booklist_pic fails, and
   * the message is "Missing required view with ID: booklistPic". The booklist_title_more gap shows
   * up only after booklist_pic is restored.
   */
  @NonNull
  public static BooklistChannelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_bottom_ll;
      LinearLayout booklistBottomLl = rootView.findViewById(id);
      if (booklistBottomLl == null) {
        missingId = "booklistBottomLl";
        break missingId;
      }

      id = R.id.booklist_channel_title_bg;
      View booklistChannelTitleBg = rootView.findViewById(id);
      if (booklistChannelTitleBg == null) {
        missingId = "booklistChannelTitleBg";
        break missingId;
      }

      id = R.id.booklist_item_textview;
      BookListItemTextView booklistItemTextview = rootView.findViewById(id);
      if (booklistItemTextview == null) {
        missingId = "booklistItemTextview";
        break missingId;
      }

      id = R.id.booklist_pic;
      BookListChannelIconView booklistPic = rootView.findViewById(id);
      if (booklistPic == null) {
        missingId = "booklistPic";
        break missingId;
      }

      id = R.id.booklist_pic_bg;
      ImageView booklistPicBg = rootView.findViewById(id);
      if (booklistPicBg == null) {
        missingId = "booklistPicBg";
        break missingId;
      }

      id = R.id.booklist_title_ll;
      LinearLayout booklistTitleLl = rootView.findViewById(id);
      if (booklistTitleLl == null) {
        missingId = "booklistTitleLl";
        break missingId;
      }

      id = R.id.booklist_title_more;
      TextView booklistTitleMore = rootView.findViewById(id);
      if (booklistTitleMore == null) {
        missingId = "booklistTitleMore";
        break missingId;
      }

      id = R.id.booklist_title_name;
      TextView booklistTitleName = rootView.findViewById(id);
      if (booklistTitleName == null) {
        missingId = "booklistTitleName";
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new BooklistChannelItemBinding((LinearLayout) rootView, booklistBottomLl,
          booklistChannelTitleBg, booklistItemTextview, booklistPic, booklistPicBg, booklistTitleLl,
          booklistTitleMore, booklistTitleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
