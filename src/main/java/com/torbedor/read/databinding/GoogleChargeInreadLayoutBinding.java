/*
 * Binds the google_charge_inread_layout, whose LinearLayout root holds a ConstraintLayout charge
 * list, a Flow helper and a ViewStub. The inflate methods inflate the layout and delegate to bind,
 * which finds these three children in order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GoogleChargeInreadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chargeList;

  @NonNull
  public final Flow flowGroup;

  /**
   * Once the stub is inflated it removes itself from its parent, so after that this field refers
   * to a detached stub, not to the view it produced.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  public GoogleChargeInreadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup,
      @NonNull ViewStub loadingErrorViewStub) {
    this.rootView = rootView;
    this.chargeList = chargeList;
    this.flowGroup = flowGroup;
    this.loadingErrorViewStub = loadingErrorViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the layout root; a true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.google_charge_inread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name that is reported if the view is missing.
    String missingId;
    // On the first null lookup the break jumps to the throw; for example, with flow_group absent
    // the message ends in "flowGroup" and the stub is never looked up.
    missingId: {
      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      // The view passed to bind must itself be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new GoogleChargeInreadLayoutBinding((LinearLayout) rootView, chargeList, flowGroup,
          loadingErrorViewStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
