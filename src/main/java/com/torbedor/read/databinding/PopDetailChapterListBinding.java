/*
 * Binds the pop_detail_chapter_list layout: a ConstraintLayout, a CardView, two images, a
 * RecyclerView and two text views under a LinearLayout root. inflate builds the layout and calls
 * bind. bind looks up the seven required children in a fixed order and builds the binding only
 * when all of them are found. The error text uses id-derived names such as clTop and rvContainer,
 * which differ from the field names topLayout and chapterList, so match messages against ids
 * rather than fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopDetailChapterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public PopDetailChapterListBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout topLayout, @NonNull CardView coverCard,
      @NonNull ImageView arrowIcon, @NonNull ImageView coverImage,
      @NonNull RecyclerView chapterList, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.root = root;
    this.topLayout = topLayout;
    this.coverCard = coverCard;
    this.arrowIcon = arrowIcon;
    this.coverImage = coverImage;
    this.chapterList = chapterList;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. It is attached below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_detail_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailChapterListBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Lookups run in declaration order, so when several views are missing only the first is
    // reported. For example, with both cv_cover and tv_title absent, the message names cvCover.
    missingId: {
      missingId = "clTop";
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "cvCover";
      CardView coverCard = (CardView) rootView.findViewById(R.id.cv_cover);
      if (coverCard == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView arrowIcon = (ImageView) rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      missingId = "ivCover";
      // From here on the ids come from com.torbedor.read.storyroom.R, not this module's R. Each
      // view must carry the id from that class, or the lookup returns null and bind throws.
      ImageView coverImage =
          (ImageView) rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "rvContainer";
      // Each cast must match the widget in the layout. A view under rv_container that is not a
      // RecyclerView throws ClassCastException rather than the missing-view exception.
      RecyclerView chapterList =
          (RecyclerView) rootView.findViewById(R.id.rv_container);
      if (chapterList == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView statusText =
          (TextView) rootView.findViewById(R.id.tv_status);
      if (statusText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText =
          (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The constructor then stores the same references the
      // lookups returned.
      return new PopDetailChapterListBinding((LinearLayout) rootView, topLayout, coverCard,
          arrowIcon, coverImage, chapterList, statusText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
