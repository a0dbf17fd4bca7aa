/*
 * Binds the two TextViews of plugin_default_box_subject, found by IDs ID__plugin_subject and
 * ID__plugin_subject_value, under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind checks the subject view before the value view and throws, naming the field, on the
 * first one missing, so any binding it returns has both set.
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

public final class PluginDefaultBoxSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An exception for this view names it IDPluginSubject, the field-style name, not the resource ID
   * ID__plugin_subject; search logs by that name.
   */
  @NonNull
  public final TextView IDPluginSubject;

  @NonNull
  public final TextView IDPluginSubjectValue;

  public PluginDefaultBoxSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IDPluginSubject, @NonNull TextView IDPluginSubjectValue) {
    this.rootView = rootView;
    this.IDPluginSubject = IDPluginSubject;
    this.IDPluginSubjectValue = IDPluginSubjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts. The root is added
    // to parent afterwards only on request.
    View root = inflater.inflate(R.layout.plugin_default_box_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "IDPluginSubject";
      TextView IDPluginSubject = (TextView) rootView.findViewById(R.id.ID__plugin_subject);
      if (IDPluginSubject == null) {
        break missingId;
      }

      missingId = "IDPluginSubjectValue";
      TextView IDPluginSubjectValue =
          (TextView) rootView.findViewById(R.id.ID__plugin_subject_value);
      if (IDPluginSubjectValue == null) {
        break missingId;
      }

      return new PluginDefaultBoxSubjectBinding((LinearLayout) rootView, IDPluginSubject,
          IDPluginSubjectValue);
    }
    // If only ID__plugin_subject_value is absent, missingId was last set to IDPluginSubjectValue,
    // which is the name reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
