/*
 * Binds the cartoon_pop_adjust_view resource, exposing a progress seek bar, a Slider and previous-
 * and next-chapter text views under a LinearLayout root. inflate creates the tree and passes it to
 * bind, which looks up the four children by ID in a set order; the first lookup that returns null
 * ends the search and raises an exception naming that view. All fields are final, assigned once by
 * the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonPopAdjustViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final Slider jumpGroupSlider;

  @NonNull
  public final TextView nextChapterText;

  @NonNull
  public final TextView previousChapterText;

  public CartoonPopAdjustViewBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar progressSeekBar, @NonNull Slider jumpGroupSlider,
      @NonNull TextView nextChapterText, @NonNull TextView previousChapterText) {
    this.rootView = rootView;
    this.progressSeekBar = progressSeekBar;
    this.jumpGroupSlider = jumpGroupSlider;
    this.nextChapterText = nextChapterText;
    this.previousChapterText = previousChapterText;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent builds layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root for bind; attaching is then done by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_pop_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // Lookups run seek bar, slider, next chapter, previous chapter; if the slider and both chapter
    // views were absent, only readJumpGroupId would be named, since the first failure ends the
    // block.
    missingId: {
      missingId = "disableSkbProgress";
      SeekBar progressSeekBar = rootView.findViewById(R.id.disable_skbProgress);
      if (progressSeekBar == null) {
        break missingId;
      }

      missingId = "readJumpGroupId";
      Slider jumpGroupSlider = rootView.findViewById(R.id.read_jump_group_id);
      if (jumpGroupSlider == null) {
        break missingId;
      }

      missingId = "readNextChap";
      TextView nextChapterText = rootView.findViewById(R.id.read_next_Chap);
      if (nextChapterText == null) {
        break missingId;
      }

      missingId = "readPreChap";
      TextView previousChapterText = rootView.findViewById(R.id.read_pre_Chap);
      if (previousChapterText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new CartoonPopAdjustViewBinding((LinearLayout) rootView, progressSeekBar,
          jumpGroupSlider, nextChapterText, previousChapterText);
    }
    // Only a break reaches here, so missingId names the lookup that just failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
