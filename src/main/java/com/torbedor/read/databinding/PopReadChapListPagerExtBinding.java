/*
 * Holds the views of the extended chapter list pager layout, rooted in a ConstraintLayout. It has
 * the same four children as PopReadChapListPagerBinding, found by the same ids, plus a sort text
 * view. inflate creates the layout detached, optionally adds it to a parent, and passes it to
 * bind. bind resolves all five children in order and throws on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerExtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView chapterList;

  @NonNull
  public final TextView nullContentText;

  @NonNull
  public final ImageView nullImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView sortText;

  public PopReadChapListPagerExtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView chapterList, @NonNull TextView nullContentText,
      @NonNull ImageView nullImage, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView sortText) {
    this.rootView = rootView;
    this.chapterList = chapterList;
    this.nullContentText = nullContentText;
    this.nullImage = nullImage;
    this.scrollView = scrollView;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while returning
    // the root, not the parent, for bind.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager_ext, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapListPagerExtBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in declared order and stop at the first null, so only one missing id is reported
    // even if several are absent.
    missingView: {
      missingId = "listId";
      ListView chapterList = rootView.findViewById(R.id.list_id);
      if (chapterList == null) {
        break missingView;
      }

      missingId = "listNullShowContentId";
      TextView nullContentText = rootView.findViewById(R.id.list_null_show_content_id);
      if (nullContentText == null) {
        break missingView;
      }

      missingId = "listNullShowImgId";
      ImageView nullImage = rootView.findViewById(R.id.list_null_show_img_id);
      if (nullImage == null) {
        break missingView;
      }

      missingId = "listScrooll";
      ScrollView scrollView = rootView.findViewById(R.id.list_scrooll);
      if (scrollView == null) {
        break missingView;
      }

      // The sort view must be an AppCompatTextView; the other four ids are looked up exactly as in
      // the plain pager binding.
      missingId = "sortId";
      AppCompatTextView sortText = rootView.findViewById(R.id.sort_id);
      if (sortText == null) {
        break missingView;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new PopReadChapListPagerExtBinding((ConstraintLayout) rootView, chapterList,
          nullContentText, nullImage, scrollView, sortText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
