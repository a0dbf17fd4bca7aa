/*
 * Binds the gallery_viewpager layout, whose root is a GalleryRelativeLayout. The two inflate
 * methods produce that root and hand it to bind, while bind alone can wrap a view inflated
 * elsewhere. bind resolves nine children by id in declaration order, a GalleryViewPager plus eight
 * gallery_bottom views, and returns a binding only when all nine exist; otherwise it throws a
 * NullPointerException naming the first one missing. The resulting object is immutable and exposes
 * the root and each child as a typed final field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.GalleryRelativeLayout;
import com.torbedor.iReader.read.ui.GalleryViewPager;
import com.torbedor.read.R;

/**
 * Each findViewById result is assigned to a field of the declared type, so the layout's element
 * types must match these; a mismatch surfaces in bind as a ClassCastException, not as a missing
 * view.
 */
public final class GalleryViewpagerBinding implements ViewBinding {
  @NonNull
  public final GalleryRelativeLayout rootView;

  @NonNull
  public final TextView galleryBottomContent;

  @NonNull
  public final TextView galleryBottomCount;

  @NonNull
  public final ImageView galleryBottomDownload;

  @NonNull
  public final TextView galleryBottomIndex;

  @NonNull
  public final LinearLayout galleryBottomLl;

  @NonNull
  public final ScrollView galleryBottomScrollview;

  @NonNull
  public final ImageView galleryBottomShare;

  @NonNull
  public final TextView galleryBottomTitle;

  @NonNull
  public final GalleryViewPager galleryViewpager;

  /**
   * Stores the views exactly as given and checks nothing, so only instances built through bind are
   * known to hold views that came from the layout.
   */
  public GalleryViewpagerBinding(@NonNull GalleryRelativeLayout rootView,
      @NonNull TextView galleryBottomContent, @NonNull TextView galleryBottomCount,
      @NonNull ImageView galleryBottomDownload, @NonNull TextView galleryBottomIndex,
      @NonNull LinearLayout galleryBottomLl, @NonNull ScrollView galleryBottomScrollview,
      @NonNull ImageView galleryBottomShare, @NonNull TextView galleryBottomTitle,
      @NonNull GalleryViewPager galleryViewpager) {
    this.rootView = rootView;
    this.galleryBottomContent = galleryBottomContent;
    this.galleryBottomCount = galleryBottomCount;
    this.galleryBottomDownload = galleryBottomDownload;
    this.galleryBottomIndex = galleryBottomIndex;
    this.galleryBottomLl = galleryBottomLl;
    this.galleryBottomScrollview = galleryBottomScrollview;
    this.galleryBottomShare = galleryBottomShare;
    this.galleryBottomTitle = galleryBottomTitle;
    this.galleryViewpager = galleryViewpager;
  }

  @Override
  @NonNull
  public GalleryRelativeLayout getRoot() {
    // Returns the root narrowed to GalleryRelativeLayout, the same view that bind cast from its
    // argument.
    return rootView;
  }

  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root even when a parent is
    // given; the manual addView below then attaches it. A true flag with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.gallery_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name that is reported if the view is missing.
    String missingId;
    // A break from any lookup skips the constructor and lands on the throw. If gallery_bottom_ll
    // is absent, the search stops at the fifth lookup with missingId set to "galleryBottomLl", and
    // the scrollview, share, title and viewpager lookups never run.
    missingId: {
      missingId = "galleryBottomContent";
      TextView galleryBottomContent = rootView.findViewById(R.id.gallery_bottom_content);
      if (galleryBottomContent == null) {
        break missingId;
      }

      missingId = "galleryBottomCount";
      TextView galleryBottomCount = rootView.findViewById(R.id.gallery_bottom_count);
      if (galleryBottomCount == null) {
        break missingId;
      }

      missingId = "galleryBottomDownload";
      ImageView galleryBottomDownload = rootView.findViewById(R.id.gallery_bottom_download);
      if (galleryBottomDownload == null) {
        break missingId;
      }

      missingId = "galleryBottomIndex";
      TextView galleryBottomIndex = rootView.findViewById(R.id.gallery_bottom_index);
      if (galleryBottomIndex == null) {
        break missingId;
      }

      missingId = "galleryBottomLl";
      LinearLayout galleryBottomLl = rootView.findViewById(R.id.gallery_bottom_ll);
      if (galleryBottomLl == null) {
        break missingId;
      }

      missingId = "galleryBottomScrollview";
      ScrollView galleryBottomScrollview = rootView.findViewById(R.id.gallery_bottom_scrollview);
      if (galleryBottomScrollview == null) {
        break missingId;
      }

      missingId = "galleryBottomShare";
      ImageView galleryBottomShare = rootView.findViewById(R.id.gallery_bottom_share);
      if (galleryBottomShare == null) {
        break missingId;
      }

      missingId = "galleryBottomTitle";
      TextView galleryBottomTitle = rootView.findViewById(R.id.gallery_bottom_title);
      if (galleryBottomTitle == null) {
        break missingId;
      }

      missingId = "galleryViewpager";
      GalleryViewPager galleryViewpager = rootView.findViewById(R.id.gallery_viewpager);
      if (galleryViewpager == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a GalleryRelativeLayout itself, or the cast throws
      // a ClassCastException after all nine lookups succeed.
      return new GalleryViewpagerBinding((GalleryRelativeLayout) rootView, galleryBottomContent,
          galleryBottomCount, galleryBottomDownload, galleryBottomIndex, galleryBottomLl,
          galleryBottomScrollview, galleryBottomShare, galleryBottomTitle, galleryViewpager);
    }
    // Only a break reaches here, and the message names the binding field rather than the resource
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
