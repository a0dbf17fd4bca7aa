/*
 * Gives typed access to the search_localbook_listitem layout: an icon and two text views under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which finds the three children
 * by id. It builds the object only if every child is found, otherwise it throws a
 * NullPointerException naming the first one absent.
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

import com.torbedor.read.R;

public final class SearchLocalbookListitemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookReadPercent;

  @NonNull
  public final ImageView searchBookIcon;

  /**
   * Parameter order is icon, name, percent, which differs from the field declaration order, so
   * callers must pass arguments in this order and not the field order.
   */
  public SearchLocalbookListitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchBookIcon, @NonNull TextView bookName,
      @NonNull TextView bookReadPercent) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.bookReadPercent = bookReadPercent;
    this.searchBookIcon = searchBookIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is controlled by the flag below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.search_localbook_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookListitemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The names reported in the exception follow the resource ids, not the field names: a
      // missing searchBookIcon is reported as ivSearchBookId.
      missingId = "ivSearchBookId";
      ImageView searchBookIcon = rootView.findViewById(R.id.iv_search_book_id);
      if (searchBookIcon == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView bookName = rootView.findViewById(R.id.tv_book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "tvBookReadpercent";
      TextView bookReadPercent = rootView.findViewById(R.id.tv_book_readpercent);
      if (bookReadPercent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new SearchLocalbookListitemBinding((LinearLayout) rootView, searchBookIcon, bookName,
          bookReadPercent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
