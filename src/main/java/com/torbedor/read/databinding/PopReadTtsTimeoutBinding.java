/*
 * Binds a layout of five TextViews, ttsTimeoutValue1 through ttsTimeoutValue5, under a
 * LinearLayout root. inflate builds the layout, optionally adds it to a parent and passes it to
 * bind. bind resolves the five views in numeric order and returns the binding, or throws a
 * NullPointerException naming the first one missing. The five views are separate fields, not an
 * array, so code treating them as a set has to list each one.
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

public final class PopReadTtsTimeoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ttsTimeoutValue1;

  @NonNull
  public final TextView ttsTimeoutValue2;

  @NonNull
  public final TextView ttsTimeoutValue3;

  @NonNull
  public final TextView ttsTimeoutValue4;

  @NonNull
  public final TextView ttsTimeoutValue5;

  public PopReadTtsTimeoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ttsTimeoutValue1, @NonNull TextView ttsTimeoutValue2,
      @NonNull TextView ttsTimeoutValue3, @NonNull TextView ttsTimeoutValue4,
      @NonNull TextView ttsTimeoutValue5) {
    this.rootView = rootView;
    this.ttsTimeoutValue1 = ttsTimeoutValue1;
    this.ttsTimeoutValue2 = ttsTimeoutValue2;
    this.ttsTimeoutValue3 = ttsTimeoutValue3;
    this.ttsTimeoutValue4 = ttsTimeoutValue4;
    this.ttsTimeoutValue5 = ttsTimeoutValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout params; the returned view stays this layout's root because attach
    // is false here.
    View root = inflater.inflate(R.layout.pop_read_tts_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so the exception names the first missing view.
    String missingId;
    // If tts_timeout_value1 through tts_timeout_value3 resolve but tts_timeout_value4 does not,
    // missingId is ttsTimeoutValue4 at the break, and tts_timeout_value5 is never searched for.
    missingId: {
      missingId = "ttsTimeoutValue1";
      TextView ttsTimeoutValue1 = (TextView) rootView.findViewById(R.id.tts_timeout_value1);
      if (ttsTimeoutValue1 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue2";
      TextView ttsTimeoutValue2 = (TextView) rootView.findViewById(R.id.tts_timeout_value2);
      if (ttsTimeoutValue2 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue3";
      TextView ttsTimeoutValue3 = (TextView) rootView.findViewById(R.id.tts_timeout_value3);
      if (ttsTimeoutValue3 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue4";
      TextView ttsTimeoutValue4 = (TextView) rootView.findViewById(R.id.tts_timeout_value4);
      if (ttsTimeoutValue4 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue5";
      TextView ttsTimeoutValue5 = (TextView) rootView.findViewById(R.id.tts_timeout_value5);
      if (ttsTimeoutValue5 == null) {
        break missingId;
      }

      // All five lookups passed, so the binding is built with the views in the constructor's
      // parameter order. Since all five are TextViews, swapping two would still compile.
      return new PopReadTtsTimeoutBinding((LinearLayout) rootView, ttsTimeoutValue1,
          ttsTimeoutValue2, ttsTimeoutValue3, ttsTimeoutValue4, ttsTimeoutValue5);
    }
    // A null from findViewById becomes an exception here instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
