/*
 * Binds one highlighter item layout: a LinearLayout root with two text views, a note container and
 * a note text view. The inflate overloads produce a root and pass it to bind. bind looks up the
 * four children in order and throws, naming the first absent id, before any holder is built.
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

public final class PopReadHighLighterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentText and contentPText use the same item_content ids as the mark item bindings.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentPText;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteText;

  public PopReadHighLighterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView contentPText,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentPText = contentPText;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root, which bind expects, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.pop_read_high_lighter_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadHighLighterItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this block; the constructor call is reached only when all
    // four views are found.
    missingView: {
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

      missingId = "noteLayoutContentUp";
      LinearLayout noteLayout = rootView.findViewById(R.id.note_layout_content_up);
      if (noteLayout == null) {
        break missingView;
      }

      missingId = "readNote";
      TextView noteText = rootView.findViewById(R.id.read_note);
      if (noteText == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopReadHighLighterItemBinding((LinearLayout) rootView, contentText, contentPText,
          noteLayout, noteText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
