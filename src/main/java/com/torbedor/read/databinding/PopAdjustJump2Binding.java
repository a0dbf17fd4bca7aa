/*
 * Binds the pop_adjust_jump2 layout: a LinearLayout root with a SeekBar, a Slider and two
 * TextViews. inflate builds the layout and passes its root to bind, which looks up the four
 * children in a fixed order. It stops at the first absent one with a NullPointerException naming
 * it, and otherwise returns a binding whose final fields are all non-null.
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

public final class PopAdjustJump2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar disableSkbProgress;

  @NonNull
  public final Slider readJumpGroupId;

  @NonNull
  public final TextView readNextChap;

  @NonNull
  public final TextView readPreChap;

  public PopAdjustJump2Binding(@NonNull LinearLayout rootView,
      @NonNull SeekBar disableSkbProgress, @NonNull Slider readJumpGroupId,
      @NonNull TextView readNextChap, @NonNull TextView readPreChap) {
    this.rootView = rootView;
    this.disableSkbProgress = disableSkbProgress;
    this.readJumpGroupId = readJumpGroupId;
    this.readNextChap = readNextChap;
    this.readPreChap = readPreChap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; the root is added by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_adjust_jump2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustJump2Binding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "disableSkbProgress";
      SeekBar disableSkbProgress = rootView.findViewById(R.id.disable_skbProgress);
      if (disableSkbProgress == null) {
        break missingId;
      }

      missingId = "readJumpGroupId";
      Slider readJumpGroupId = rootView.findViewById(R.id.read_jump_group_id);
      if (readJumpGroupId == null) {
        break missingId;
      }

      missingId = "readNextChap";
      // The ids read_next_Chap and read_pre_Chap keep their mixed case, so the layout must declare
      // them exactly that way.
      TextView readNextChap = rootView.findViewById(R.id.read_next_Chap);
      if (readNextChap == null) {
        break missingId;
      }

      missingId = "readPreChap";
      TextView readPreChap = rootView.findViewById(R.id.read_pre_Chap);
      if (readPreChap == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new PopAdjustJump2Binding((LinearLayout) rootView, disableSkbProgress, readJumpGroupId,
          readNextChap, readPreChap);
    }
    // With disable_skbProgress and read_jump_group_id found but read_next_Chap absent, missingId
    // is readNextChap and read_pre_Chap is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
