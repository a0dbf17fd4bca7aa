/*
 * Binds R.layout.alert_delete_base, a RelativeLayout root with a checkbox and a text view. inflate
 * builds the tree and passes it to bind, which looks up the checkbox first and then the text view.
 * If either is missing, bind throws a NullPointerException naming the first one not found, so an
 * instance always holds both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertDeleteBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatCheckBox deleteSourceCheckbox;

  @NonNull
  public final TextView deleteSourceShow;

  public AlertDeleteBaseBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatCheckBox deleteSourceCheckbox, @NonNull TextView deleteSourceShow) {
    this.root = root;
    this.deleteSourceCheckbox = deleteSourceCheckbox;
    this.deleteSourceShow = deleteSourceShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_delete_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeleteBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Set before the lookup; if delete_source_checkbox is absent, the break leaves missingId as
      // deleteSourceCheckbox and the text view is never searched for.
      missingId = "deleteSourceCheckbox";
      // The cast requires an AppCompatCheckBox or one of its subclasses at this ID, or it throws
      // ClassCastException.
      AppCompatCheckBox deleteSourceCheckbox = (AppCompatCheckBox) rootView.findViewById(R.id.delete_source_checkbox);
      if (deleteSourceCheckbox == null) {
        break missingId;
      }

      missingId = "deleteSourceShow";
      TextView deleteSourceShow = (TextView) rootView.findViewById(R.id.delete_source_show);
      if (deleteSourceShow == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a RelativeLayout for this cast.
      return new AlertDeleteBaseBinding((RelativeLayout) rootView, deleteSourceCheckbox,
          deleteSourceShow);
    }
    // Reached only by a break; if both views are missing, only deleteSourceCheckbox is reported,
    // since the search stops at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
