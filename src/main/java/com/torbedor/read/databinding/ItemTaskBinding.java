/*
 * Inflates or wraps the item_task layout and exposes its ConstraintLayout root plus six child
 * views as final fields. inflate builds the view tree and hands its root to bind. bind finds each
 * child by id under that root and constructs the binding only once all six are found, so the
 * fields are never null when the binding comes from bind. Code that already holds the root view
 * can call bind directly and skip inflation.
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

/**
 * Binds item_task. tvClaim, tvDesc and tvTitle use ids declared in com.torbedor.read.storyroom.R,
 * not this module's R. The layout must carry exactly those ids for bind to find them.
 */
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoneProgress;

  /**
   * findViewById's result is cast to the declared type when assigned in bind, so the view carrying
   * tv_ivouchers must be an AppCompatTextView or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvIvouchers;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given with no lookup or null check, so a direct caller must supply the
   * same views bind would have found.
   */
  public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull TextView tvClaim, @NonNull TextView tvDesc, @NonNull TextView tvDoneProgress,
      @NonNull AppCompatTextView tvIvouchers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvDoneProgress = tvDoneProgress;
    this.tvIvouchers = tvIvouchers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind needs; parent
    // still supplies layout params, and attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String name;
    // Each step sets name before its lookup, so breaking out of this labeled block leaves name
    // holding the field of the first missing view. Example: if divider2 and tv_claim are found but
    // tv_desc is not, the exception reads "Missing required view with ID: tvDesc" and the later
    // ids are never searched.
    missingId: {
      id = R.id.divider2;
      name = "divider2";
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      name = "tvClaim";
      TextView tvClaim = rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      name = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_done_progress;
      name = "tvDoneProgress";
      TextView tvDoneProgress = rootView.findViewById(id);
      if (tvDoneProgress == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers;
      name = "tvIvouchers";
      AppCompatTextView tvIvouchers = rootView.findViewById(id);
      if (tvIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTaskBinding((ConstraintLayout) rootView, divider2, tvClaim, tvDesc,
          tvDoneProgress, tvIvouchers, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
