/*
 * Binds a layout that is inflated directly into a caller's parent and exposes two text views and a
 * Gallery found inside it. inflateInto attaches the layout's views to parent and then calls bind
 * on parent, so the binding's root is that container, and bind searches it for each ID in turn.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadGroupGalleryBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container is passed to inflateInto or bind; nothing
   * is cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxSubject;

  @NonNull
  public final TextView boxSubjectValue;

  @NonNull
  public final Gallery groupGalleryId;

  public ReadGroupGalleryBinding(@NonNull View rootView, @NonNull TextView boxSubject,
      @NonNull TextView boxSubjectValue, @NonNull Gallery groupGalleryId) {
    this.rootView = rootView;
    this.boxSubject = boxSubject;
    this.boxSubjectValue = boxSubjectValue;
    this.groupGalleryId = groupGalleryId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadGroupGalleryBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // rather than a separate root.
    inflater.inflate(R.layout.read_group_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadGroupGalleryBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing ID, so a missing box_subject reports boxSubject even when
    // the other two are also absent.
    View view = rootView.findViewById(R.id.box_subject);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("boxSubject"));
    }
    TextView boxSubject = (TextView) view;
    View view1 = rootView.findViewById(R.id.box_subject_value);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("boxSubjectValue"));
    }
    TextView boxSubjectValue = (TextView) view1;
    View view2 = rootView.findViewById(R.id.group_gallery_id);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("groupGalleryId"));
    }
    Gallery groupGalleryId = (Gallery) view2;

    return new ReadGroupGalleryBinding(rootView, boxSubject, boxSubjectValue, groupGalleryId);
  }
}
