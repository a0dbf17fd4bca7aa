/*
 * Binds the batch_buy_item_view layout to four required child views under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind checks the views one by one in a fixed
 * order and builds the binding only if all exist; otherwise it throws NullPointerException naming
 * the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BatchBuyItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterTxt;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView nextChapterCount;

  @NonNull
  public final TextView tvTag;

  public BatchBuyItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterTxt, @NonNull View maskView,
      @NonNull AppCompatTextView nextChapterCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.chapterTxt = chapterTxt;
    this.maskView = maskView;
    this.nextChapterCount = nextChapterCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout root. Adding it to the
    // parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.batch_buy_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchBuyItemViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Leaving this block by break skips the return. For example, if chapter_txt is found but
    // mask_id is not, missingId holds maskId and the message reads Missing required view with ID:
    // maskId.
    missingId: {
      missingId = "chapterTxt";
      AppCompatTextView chapterTxt = (AppCompatTextView) rootView.findViewById(
          R.id.chapter_txt);
      if (chapterTxt == null) {
        break missingId;
      }

      missingId = "maskId";
      // maskView is looked up as a plain View, so no cast is made and any view type under mask_id
      // is accepted.
      View maskView = rootView.findViewById(R.id.mask_id);
      if (maskView == null) {
        break missingId;
      }

      missingId = "nextChapterCount";
      AppCompatTextView nextChapterCount = (AppCompatTextView) rootView.findViewById(
          R.id.next_chapter_count);
      if (nextChapterCount == null) {
        break missingId;
      }

      missingId = "tvTag";
      // tvTag is a plain TextView, unlike the AppCompatTextView fields, so any TextView subclass
      // under this ID passes the cast.
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BatchBuyItemViewBinding((ConstraintLayout) rootView, chapterTxt, maskView,
          nextChapterCount, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
