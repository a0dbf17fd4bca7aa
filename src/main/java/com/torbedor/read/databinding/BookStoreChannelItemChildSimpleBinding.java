/*
 * Binds a cover-and-title item layout whose views are added straight into a parent the caller
 * supplies, rather than under a root of their own. inflate adds the layout's views to parent and
 * then binds parent itself. As a result, rootView is that parent, and every lookup searches the
 * parent's whole subtree. There is no one-argument inflate, because a parent is required.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemChildSimpleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to inflate or bind, not a
   * view taken from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView nameText;

  public BookStoreChannelItemChildSimpleBinding(@NonNull View rootView,
      @NonNull CardView coverCard, @NonNull ImageView coverImage, @NonNull TextView hotText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
    this.hotText = hotText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemChildSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull parameter at runtime, since the annotation alone does not stop a null
    // from arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null, so the
    // layout's views become children of parent.
    inflater.inflate(R.layout.book_store_channel_item_child_simple, parent);
    // Binding parent means findViewById returns the first match anywhere under it. Parent should
    // not already hold views with the IDs cv_cover, iv_cover, tv_hot or tv_name, or those views
    // could be bound instead.
    return bind(parent);
  }

  @NonNull
  public static BookStoreChannelItemChildSimpleBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      missingId = "cvCover";
      id = R.id.cv_cover;
      CardView coverCard = rootView.findViewById(id);
      if (coverCard == null) {
        break missingId;
      }

      missingId = "ivCover";
      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "tvHot";
      id = R.id.tv_hot;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      missingId = "tvName";
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // No cast is made; the root is kept exactly as the View that was received.
      return new BookStoreChannelItemChildSimpleBinding(rootView, coverCard, coverImage, hotText,
          nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
