/*
 * Binds R.layout.welfare_gift_item_layout, a LinearLayout root holding a LinearLayout found by
 * R.id.item_content and three text views. inflate creates the tree and bind finds each child by
 * ID, throwing on the first one missing. The returned binding keeps fixed references to these
 * views for the code that fills them in.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelfareGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView ivButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the views as given; only bind makes sure they are present and of the right types.
   */
  public WelfareGiftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull TextView ivButton, @NonNull TextView text,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivButton = ivButton;
    this.text = text;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item's own root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.welfare_gift_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // Order is item_content, iv_button, text, tv_time; a layout missing both text and tv_time
      // reports only "text".
      LinearLayout itemContent = rootView.findViewById(R.id.item_content);
      if (itemContent == null) {
        missingId = "itemContent";
        break missingId;
      }

      // The view found by R.id.iv_button is assigned to a TextView, so a view of another type
      // there throws ClassCastException at this line.
      TextView ivButton = rootView.findViewById(R.id.iv_button);
      if (ivButton == null) {
        missingId = "ivButton";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WelfareGiftItemLayoutBinding((LinearLayout) rootView, itemContent, ivButton, text,
          tvTime);
    }
    // missingId holds the field-style name of the first view not found, e.g. "tvTime" for
    // R.id.tv_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
