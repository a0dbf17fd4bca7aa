package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertTxtBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteSourceShow;

  public AlertTxtBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteSourceShow) {
    this.rootView = rootView;
    this.deleteSourceShow = deleteSourceShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes from XML into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_txt_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTxtBaseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.delete_source_show;
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // in the layout.
      TextView deleteSourceShow = rootView.findViewById(id);
      if (deleteSourceShow == null) {
        missingId = "deleteSourceShow";
        break missingId;
      }

      return new AlertTxtBaseBinding((RelativeLayout) rootView, deleteSourceShow);
    }
    // This is reached only through break. The labeled block lets every failed lookup share this
    // single throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
