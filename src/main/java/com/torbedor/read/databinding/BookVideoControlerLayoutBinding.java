/*
 * Binds a playback control bar: a LinearLayout root holding two ImageViews, two TextViews for
 * times, a SeekBar, and a nested LinearLayout. inflate parses book_video_controler_layout and
 * hands the root to bind, which is also the entry point for a view that already exists. bind
 * resolves the six children in order. It returns them together in one binding, or throws a
 * NullPointerException naming the first that is missing, so no field of a returned binding is
 * null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookVideoControlerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fullButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView playedTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  public BookVideoControlerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationText, @NonNull ImageView fullButton, @NonNull ImageView playButton,
      @NonNull TextView playedTimeText, @NonNull SeekBar seekBar,
      @NonNull LinearLayout seekLayout) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.fullButton = fullButton;
    this.playButton = playButton;
    this.playedTimeText = playedTimeText;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, and parent otherwise only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.book_video_controler_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_video_controler_duration_time;
      missingId = "bookVideoControlerDurationTime";
      // The views are checked in the order durationTime, full, play, playedTime, seekbar,
      // seekLayout. If several are absent, the earliest in that order is the one reported.
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.book_video_controler_full;
      missingId = "bookVideoControlerFull";
      ImageView fullButton = rootView.findViewById(id);
      if (fullButton == null) {
        break missingId;
      }

      id = R.id.book_video_controler_play;
      missingId = "bookVideoControlerPlay";
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.book_video_controler_played_time;
      missingId = "bookVideoControlerPlayedTime";
      TextView playedTimeText = rootView.findViewById(id);
      if (playedTimeText == null) {
        break missingId;
      }

      id = R.id.book_video_controler_seekbar;
      missingId = "bookVideoControlerSeekbar";
      // The found view is assigned as a SeekBar without a checked cast. A different widget
      // carrying this id fails with ClassCastException instead of the missing-view error.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.book_video_seek_layout;
      missingId = "bookVideoSeekLayout";
      LinearLayout seekLayout = rootView.findViewById(id);
      if (seekLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching the type that getRoot returns.
      return new BookVideoControlerLayoutBinding((LinearLayout) rootView, durationText, fullButton,
          playButton, playedTimeText, seekBar, seekLayout);
    }
    // The message carries the id name, such as "bookVideoControlerSeekbar" for the seekBar field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
