/*
 * Binds the loading_anim_layout view tree to four typed fields plus its root. The two inflate
 * overloads inflate the layout and hand the result to bind, and bind can also be called directly
 * on a tree built elsewhere. bind finds the views in a fixed order and stops at the first one it
 * cannot find, reporting that view's field name. Nothing changes after construction, since every
 * field is final.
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

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadingAnimLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoadingAnim;

  @NonNull
  public final ImageView loadingAnimImage;

  @NonNull
  public final TextView loadingAnimTxt;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public LoadingAnimLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoadingAnim, @NonNull ImageView loadingAnimImage,
      @NonNull TextView loadingAnimTxt, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.layoutLoadingAnim = layoutLoadingAnim;
    this.loadingAnimImage = loadingAnimImage;
    this.loadingAnimTxt = loadingAnimTxt;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the explicit addView below rather than to the inflater, and
    // that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAnimLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block acts as a single exit for any failed lookup. Because missingId is set just
    // before each search, a layout with layout_loading_anim and loading_anim_image but no
    // loading_anim_txt fails with "Missing required view with ID: loadingAnimTxt".
    missingId: {
      id = R.id.layout_loading_anim;
      missingId = "layoutLoadingAnim";
      LinearLayout layoutLoadingAnim = rootView.findViewById(id);
      if (layoutLoadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_anim_image;
      missingId = "loadingAnimImage";
      ImageView loadingAnimImage = rootView.findViewById(id);
      if (loadingAnimImage == null) {
        break missingId;
      }

      id = R.id.loading_anim_txt;
      missingId = "loadingAnimTxt";
      TextView loadingAnimTxt = rootView.findViewById(id);
      if (loadingAnimTxt == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new LoadingAnimLayoutBinding((LinearLayout) rootView, layoutLoadingAnim,
          loadingAnimImage, loadingAnimTxt, loadingProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
