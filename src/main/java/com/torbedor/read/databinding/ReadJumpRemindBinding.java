/*
 * Keeps typed references to the read_jump_remind layout: a LinearLayout root plus two TextViews
 * and an ImageView beneath it. inflate builds the layout unattached and optionally adds it to a
 * parent before delegating to bind, which finds each child id under the root, casts the root, and
 * either constructs the holder or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadJumpRemindBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the supplied view to be a LinearLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView readChapCurrJump;

  @NonNull
  public final TextView readChapName;

  @NonNull
  public final ImageView readJumpReset;

  public ReadJumpRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView readChapCurrJump, @NonNull TextView readChapName,
      @NonNull ImageView readJumpReset) {
    this.rootView = rootView;
    this.readChapCurrJump = readChapCurrJump;
    this.readChapName = readChapName;
    this.readJumpReset = readJumpReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached instance whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-specific layout params while
    // returning the layout's own root, which bind needs to cast.
    View root = inflater.inflate(R.layout.read_jump_remind, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadJumpRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // These ids use mixed case (read_chap_currJump, read_chap_Name) and must match the layout's
      // ids exactly, since a mismatch makes the lookup return null and bind throw.
      id = R.id.read_chap_currJump;
      missingName = "readChapCurrJump";
      TextView readChapCurrJump = rootView.findViewById(id);
      if (readChapCurrJump == null) {
        break missingId;
      }

      id = R.id.read_chap_Name;
      missingName = "readChapName";
      TextView readChapName = rootView.findViewById(id);
      if (readChapName == null) {
        break missingId;
      }

      id = R.id.read_jump_reset;
      missingName = "readJumpReset";
      ImageView readJumpReset = rootView.findViewById(id);
      if (readJumpReset == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ReadJumpRemindBinding((LinearLayout) rootView, readChapCurrJump, readChapName,
          readJumpReset);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
