package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertTxtAndImageBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteSourceShow;

  @NonNull
  public final ImageView newPeopleImage;

  public AlertTxtAndImageBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteSourceShow, @NonNull ImageView newPeopleImage) {
    this.rootView = rootView;
    this.deleteSourceShow = deleteSourceShow;
    this.newPeopleImage = newPeopleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added afterwards, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_txt_and_image_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.delete_source_show;
      TextView deleteSourceShow = rootView.findViewById(id);
      if (deleteSourceShow == null) {
        // The message carries this camelCase field name, not the resource name, e.g. "Missing
        // required view with ID: deleteSourceShow".
        missingId = "deleteSourceShow";
        break missingId;
      }

      id = R.id.new_people_image;
      ImageView newPeopleImage = rootView.findViewById(id);
      if (newPeopleImage == null) {
        missingId = "newPeopleImage";
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a RelativeLayout.
      return new AlertTxtAndImageBaseBinding((RelativeLayout) rootView, deleteSourceShow,
          newPeopleImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
