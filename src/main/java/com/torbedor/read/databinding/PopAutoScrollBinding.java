/*
 * Gives typed access to the views of the pop_auto_scroll layout, so callers skip repeated lookups.
 * A binding comes from one of the inflate methods, which build the layout and pass its root to
 * bind, or from bind called on a view that is already inflated. bind finds each required child by
 * id. It either builds the binding or throws, naming the first view it could not find. Every field
 * is final and set once in the constructor, so a binding stays tied to the one view tree it was
 * built from.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAutoScrollBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's outermost view must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout autoScrollRoot;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final TextView coverPage;

  @NonNull
  public final Slider runScrollSpeed;

  @NonNull
  public final ImageView runScrollState;

  @NonNull
  public final TextView scrollPage;

  public PopAutoScrollBinding(@NonNull LinearLayout root, @NonNull LinearLayout autoScrollRoot,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull TextView coverPage, @NonNull Slider runScrollSpeed,
      @NonNull ImageView runScrollState, @NonNull TextView scrollPage) {
    this.root = root;
    this.autoScrollRoot = autoScrollRoot;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.coverPage = coverPage;
    this.runScrollSpeed = runScrollSpeed;
    this.runScrollState = runScrollState;
    this.scrollPage = scrollPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while parent still supplies
    // layout params. The next lines attach the view only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_auto_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAutoScrollBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below it. Only a full
    // pass through all seven lookups reaches the return inside the block.
    missingId: {
      missingId = "autoScrollRoot";
      LinearLayout autoScrollRoot = (LinearLayout) rootView.findViewById(R.id.auto_scroll_root);
      if (autoScrollRoot == null) {
        break missingId;
      }

      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = (ImageView) rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      missingId = "brightRightIcon";
      ImageView brightRightIcon = (ImageView) rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      missingId = "coverPage";
      TextView coverPage = (TextView) rootView.findViewById(R.id.cover_page);
      if (coverPage == null) {
        break missingId;
      }

      missingId = "runScrollSpeed";
      Slider runScrollSpeed = (Slider) rootView.findViewById(R.id.run_scroll_speed);
      if (runScrollSpeed == null) {
        break missingId;
      }

      missingId = "runScrollState";
      ImageView runScrollState = (ImageView) rootView.findViewById(R.id.run_scroll_state);
      if (runScrollState == null) {
        break missingId;
      }

      missingId = "scrollPage";
      TextView scrollPage = (TextView) rootView.findViewById(R.id.scroll_page);
      if (scrollPage == null) {
        break missingId;
      }

      // rootView is cast here rather than looked up, so a root of another type throws
      // ClassCastException instead of the named exception.
      return new PopAutoScrollBinding((LinearLayout) rootView, autoScrollRoot, brightLeftIcon,
          brightRightIcon, coverPage, runScrollSpeed, runScrollState, scrollPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
