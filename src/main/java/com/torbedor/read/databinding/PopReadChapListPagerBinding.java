/*
 * Inflates or wraps the chapter list pager layout, whose root must be a RelativeLayout, and
 * exposes its list, empty-state text and image, and scroll view as final fields. Both inflate
 * overloads end in bind. bind looks up each child by id and either builds the holder or throws
 * naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView chapterList;

  @NonNull
  public final TextView nullContentText;

  @NonNull
  public final ImageView nullImage;

  @NonNull
  public final ScrollView scrollView;

  public PopReadChapListPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView chapterList, @NonNull TextView nullContentText,
      @NonNull ImageView nullImage, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.chapterList = chapterList;
    this.nullContentText = nullContentText;
    this.nullImage = nullImage;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and returns the inflated
    // root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapListPagerBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so a break reports the id that failed;
    // for example, an absent list_null_show_img_id yields the message Missing required view with
    // ID: listNullShowImgId.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PopReadChapListPagerBinding((RelativeLayout) rootView, chapterList,
          nullContentText, nullImage, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
