/*
 * Connects ActivityCoupon's confirm button (R.id.mbtn_ok) to its confirmButton field and sends
 * debounced clicks to onOkClicked. unbind clears the field, the click listener and the held
 * references.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.storyroom.R;

public class ActivityCoupon_ViewBinding implements Unbinder {
  public ActivityCoupon target;

  public View okButtonView;

  @UiThread
  public ActivityCoupon_ViewBinding(ActivityCoupon target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCoupon_ViewBinding(final ActivityCoupon target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mbtn_ok, "field 'mBtnOk' and method 'onOkClicked'");
    target.confirmButton = Utils.castView(view, R.id.mbtn_ok, "field 'mBtnOk'", MaterialButton.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCoupon target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
