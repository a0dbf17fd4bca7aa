/*
 * Binds a container layout whose root and whose single bound child are both of type
 * FragmentFrameLayout. Both inflate paths end in bind, which returns the binding when the
 * fragment_container ID is found and otherwise throws a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class BookStoreContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * Found by the ID fragment_container. Because findViewById also checks the view it is called on,
   * this is the root itself if the root carries that ID, and a descendant otherwise.
   */
  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public BookStoreContainerBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_container, parent, false);
    // Calling with attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreContainerBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      id = R.id.fragment_container;
      FragmentFrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a FragmentFrameLayout, or this cast throws ClassCastException.
      return new BookStoreContainerBinding((FragmentFrameLayout) rootView, fragmentContainer);
    }
    // Reached only when the single lookup fails, so the message always ends in
    // "fragmentContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
