/*
 * Binds the mark item layout: a LinearLayout root with a date text view, two content text views, a
 * divider and a nested mark_layout_content_up layout. inflate builds the tree without attaching it
 * and adds it to a parent on request. bind then finds all five children in order and throws naming
 * the first absent id. PopReadMarkItem2Binding reads the first four ids the same way.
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

public final class PopReadMarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentPText;

  @NonNull
  public final View divider;

  /**
   * Unlike PopReadMarkItem2Binding, this layout also requires this container.
   */
  @NonNull
  public final LinearLayout markLayoutContentUp;

  public PopReadMarkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView contentText, @NonNull TextView contentPText, @NonNull View divider,
      @NonNull LinearLayout markLayoutContentUp) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.contentText = contentText;
    this.contentPText = contentPText;
    this.divider = divider;
    this.markLayoutContentUp = markLayoutContentUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root, not the parent, is returned and bound; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.pop_read_mark_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMarkItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the lookup underway; a break leaves it naming that view for the exception
    // below.
    missingView: {
      missingId = "itemContentDateId";
      TextView dateText = rootView.findViewById(R.id.item_content_date_id);
      if (dateText == null) {
        break missingView;
      }

      missingId = "itemContentId";
      TextView contentText = rootView.findViewById(R.id.item_content_id);
      if (contentText == null) {
        break missingView;
      }

      missingId = "itemContentPId";
      TextView contentPText = rootView.findViewById(R.id.item_content_p_id);
      if (contentPText == null) {
        break missingView;
      }

      missingId = "itemDiv";
      View divider = rootView.findViewById(R.id.item_div);
      if (divider == null) {
        break missingView;
      }

      // Checked last, so a layout missing both item_div and this view reports itemDiv.
      missingId = "markLayoutContentUp";
      LinearLayout markLayoutContentUp = rootView.findViewById(R.id.mark_layout_content_up);
      if (markLayoutContentUp == null) {
        break missingView;
      }

      // The root must be a LinearLayout or the cast throws.
      return new PopReadMarkItemBinding((LinearLayout) rootView, dateText, contentText, contentPText,
          divider, markLayoutContentUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
