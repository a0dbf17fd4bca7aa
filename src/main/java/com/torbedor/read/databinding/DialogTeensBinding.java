/*
 * Maps the views of the dialog_teens layout, a small dialog with an OK button and two radio
 * buttons inside a radio group, to typed fields. inflate creates the tree and calls bind. bind
 * finds eight required ids in order and throws on the first that is absent, otherwise it
 * constructs the object. Unlike the other layouts, this one has a FrameLayout at the top.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.torbedor.read.R;

public final class DialogTeensBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout and returned by getRoot. If the layout gives its
   * top view the fl_root id, rootFrame refers to this same object, because findViewById also
   * checks the view it is called on.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton under18Radio;

  @NonNull
  public final MaterialRadioButton over18Radio;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  /**
   * Parameters follow field order, but three TextViews and two MaterialRadioButtons share types,
   * so swapped arguments would still compile.
   */
  public DialogTeensBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull MaterialButton okButton, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton under18Radio, @NonNull MaterialRadioButton over18Radio,
      @NonNull TextView textLabel4, @NonNull TextView textLabel5, @NonNull TextView textLabel6) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.okButton = okButton;
    this.radioGroup = radioGroup;
    this.under18Radio = under18Radio;
    this.over18Radio = over18Radio;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards when asked to. A null parent
    // combined with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_teens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each name is stored before its lookup, so the first lookup that returns null leaves its name
   * in missingId for the exception.
   */
  @NonNull
  public static DialogTeensBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "flRoot";
      FrameLayout rootFrame = rootView.findViewById(R.id.fl_root);
      if (rootFrame == null) {
        break missingId;
      }

      missingId = "mbtnOk";
      MaterialButton okButton = rootView.findViewById(R.id.mbtn_ok);
      if (okButton == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "rbUnder18";
      // This id is taken from the com.torbedor.read.storyroom R class, not this package's R. The
      // lookup still searches the same rootView and reports "rbUnder18" when missing.
      MaterialRadioButton under18Radio =
          rootView.findViewById(R.id.rb_under_18);
      if (under18Radio == null) {
        break missingId;
      }

      missingId = "rvOver18";
      MaterialRadioButton over18Radio = rootView.findViewById(R.id.rv_over_18);
      if (over18Radio == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textLabel4 = rootView.findViewById(R.id.textView4);
      if (textLabel4 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textLabel5 = rootView.findViewById(R.id.textView5);
      if (textLabel5 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textLabel6 = rootView.findViewById(R.id.textView6);
      if (textLabel6 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A top view that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogTeensBinding((FrameLayout) rootView, rootFrame, okButton, radioGroup,
          under18Radio, over18Radio, textLabel4, textLabel5, textLabel6);
    }
    // Reachable only through a break, so the message names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
