/*
 * Binds R.layout.welfare_day_gift_layout, a LinearLayout root holding a LinearLayout found by
 * R.id.content and a text view. inflate creates the views and bind finds both children by ID, so a
 * returned binding always holds both.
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

public final class WelfareDayGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView welfareText;

  /**
   * Stores the given views without checks; bind is the path that makes sure they exist.
   */
  public WelfareDayGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView welfareText) {
    this.rootView = rootView;
    this.content = content;
    this.welfareText = welfareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root and not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.welfare_day_gift_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // R.id.content is also looked up by WelfareGetGiftLayoutBinding; each finds it inside its
      // own tree. It is checked before welfare_text, so it is named first when both are missing.
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      TextView welfareText = rootView.findViewById(R.id.welfare_text);
      if (welfareText == null) {
        missingId = "welfareText";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WelfareDayGiftLayoutBinding((LinearLayout) rootView, content, welfareText);
    }
    // missingId holds "content" or "welfareText", whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
