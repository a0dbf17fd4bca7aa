/*
 * Binds a LinearLayout holding two TextViews. inflate parses book_view_audio_layout and passes the
 * root to bind, which is also used directly on an existing view. bind resolves the play view and
 * then the stop view. It throws a NullPointerException naming the first one that is missing, or
 * returns both in one binding.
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

public final class BookViewAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView stopText;

  public BookViewAudioLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView playText,
      @NonNull TextView stopText) {
    this.rootView = rootView;
    this.playText = playText;
    this.stopText = stopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, only by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.book_view_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookViewAudioLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_view_audio_play;
      missingId = "bookViewAudioPlay";
      // Checked before stopText, so if both are absent the message names "bookViewAudioPlay".
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.book_view_audio_stop;
      missingId = "bookViewAudioStop";
      TextView stopText = rootView.findViewById(id);
      if (stopText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BookViewAudioLayoutBinding((LinearLayout) rootView, playText, stopText);
    }
    // missingId holds the name assigned just before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
