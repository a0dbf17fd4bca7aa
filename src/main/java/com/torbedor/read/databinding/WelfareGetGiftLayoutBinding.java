/*
 * Binds R.layout.welfare_get_gift_layout, a LinearLayout root with four children found by
 * R.id.btn_1, R.id.btn_2, R.id.content and R.id.tv. inflate creates the tree and bind finds each
 * child by ID in that order, throwing on the first one missing. The binding's final fields give
 * direct access to those views and are never reassigned.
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

public final class WelfareGetGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tv;

  /**
   * No checks here; bind is the path that makes sure all four views exist.
   */
  public WelfareGetGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull LinearLayout content, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.content = content;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.welfare_get_gift_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // Order is btn_1, btn_2, content, tv; a layout lacking btn_2 and tv reports only "btn2".
      TextView btn1 = rootView.findViewById(R.id.btn_1);
      if (btn1 == null) {
        missingId = "btn1";
        break missingId;
      }

      TextView btn2 = rootView.findViewById(R.id.btn_2);
      if (btn2 == null) {
        missingId = "btn2";
        break missingId;
      }

      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        missingId = "tv";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WelfareGetGiftLayoutBinding((LinearLayout) rootView, btn1, btn2, content, tv);
    }
    // Reached only through a break; the message uses the field-style name, e.g. "btn1" for
    // R.id.btn_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
