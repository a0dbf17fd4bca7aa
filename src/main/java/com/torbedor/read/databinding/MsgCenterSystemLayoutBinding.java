/*
 * Binds a msg_center_system_layout row: a BottomLineLinearLayout root with two text views. inflate
 * creates the row and passes its root to bind. bind finds both children and either returns the
 * holder or throws naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MsgCenterSystemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView msgContentDesc;

  @NonNull
  public final TextView msgContentTime;

  public MsgCenterSystemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView msgContentDesc, @NonNull TextView msgContentTime) {
    this.rootView = rootView;
    this.msgContentDesc = msgContentDesc;
    this.msgContentTime = msgContentTime;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout parameters and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, which keeps the root handed to
    // bind as the row itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_center_system_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // msgContentDesc is checked before msgContentTime, so when both are absent the exception names
    // msgContentDesc only.
    missingId: {
      missingId = "msgContentDesc";
      TextView msgContentDesc = rootView.findViewById(R.id.msg_content_desc);
      if (msgContentDesc == null) {
        break missingId;
      }

      missingId = "msgContentTime";
      TextView msgContentTime = rootView.findViewById(R.id.msg_content_time);
      if (msgContentTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BottomLineLinearLayout.
      return new MsgCenterSystemLayoutBinding((BottomLineLinearLayout) rootView, msgContentDesc,
          msgContentTime);
    }
    // Reached only via break; the appended text is the field name stored just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
