/*
 * Gives typed access to the six text views of the book_detail_item_book_status layout, whose root
 * is a ConstraintLayout. inflate creates the view tree without attaching it, adds it to the parent
 * itself when asked, and hands the root to bind. bind finds each child id in a fixed order and
 * builds the holder only when all six are found. The fields are final, so one binding refers to
 * the same views for its whole lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.read.R;

public final class BookDetailItemBookStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final DiscountPriceTextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWordCount;

  /**
   * The constructor only stores the references it is given; it performs no checks, so a direct
   * caller must pass non-null views itself.
   */
  public BookDetailItemBookStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddTime, @NonNull TextView tvEndTime, @NonNull TextView tvLabel,
      @NonNull DiscountPriceTextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.tvAddTime = tvAddTime;
    this.tvEndTime = tvEndTime;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false still applies layout params suited to
    // that parent. The root is then added by hand only when attachToParent is set, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_book_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    int id;
    String missingName;
    // Any null lookup breaks out of this block to the throw after it, so lookups stop at the first
    // gap. For example, if both tv_end_time and tv_price are absent, the message reads "Missing
    // required view with ID: tvEndTime".
    missingId: {
      id = R.id.tv_add_time;
      TextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        missingName = "tvAddTime";
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        missingName = "tvEndTime";
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        missingName = "tvLabel";
        break missingId;
      }

      id = R.id.tv_price;
      DiscountPriceTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        missingName = "tvPrice";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingName = "tvStatus";
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = rootView.findViewById(id);
      if (tvWordCount == null) {
        missingName = "tvWordCount";
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new BookDetailItemBookStatusBinding((ConstraintLayout) rootView, tvAddTime, tvEndTime,
          tvLabel, tvPrice, tvStatus, tvWordCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
