/*
 * Binds the pop_read_chap_list2 layout and exposes its ten required children: a ZYTabView, an
 * IreaderViewPager, a FrameLayout, two LinearLayout groups, two text views and three images.
 * inflate builds the layout, adds it to a parent if asked, and passes the root to bind. bind looks
 * up every child by id in declaration order. It either returns a binding with all ten fields set
 * or throws an exception naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.read.R;

public final class PopReadChapList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZYTabView aliquotEx;

  @NonNull
  public final ImageView chapListDiv;

  @NonNull
  public final LinearLayout chapListGroup;

  @NonNull
  public final TextView chapListTitle;

  @NonNull
  public final TextView chapListTitleName;

  @NonNull
  public final IreaderViewPager chapViewPager;

  @NonNull
  public final LinearLayout exportNotes;

  /**
   * This field is found under fl_top_info, and error messages call it flTopInfo.
   */
  @NonNull
  public final FrameLayout topInfoLayout;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * This field is found under riv_cover and must be an ImageView or a subclass of it. Error
   * messages call it rivCover.
   */
  @NonNull
  public final ImageView coverImage;

  public PopReadChapList2Binding(@NonNull LinearLayout root, @NonNull ZYTabView aliquotEx,
      @NonNull ImageView chapListDiv, @NonNull LinearLayout chapListGroup,
      @NonNull TextView chapListTitle, @NonNull TextView chapListTitleName,
      @NonNull IreaderViewPager chapViewPager, @NonNull LinearLayout exportNotes,
      @NonNull FrameLayout topInfoLayout, @NonNull ImageView arrowIcon,
      @NonNull ImageView coverImage) {
    this.root = root;
    this.aliquotEx = aliquotEx;
    this.chapListDiv = chapListDiv;
    this.chapListGroup = chapListGroup;
    this.chapListTitle = chapListTitle;
    this.chapListTitleName = chapListTitleName;
    this.chapViewPager = chapViewPager;
    this.exportNotes = exportNotes;
    this.topInfoLayout = topInfoLayout;
    this.arrowIcon = arrowIcon;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent supplying only layout params. It is added to
    // parent on the next lines when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_chap_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapList2Binding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Each step records its name before the lookup, so a break carries that name to the throw. For
    // example, if chap_list_title is absent, the first three lookups succeed and the message ends
    // in chapListTitle.
    missingId: {
      missingId = "aliquotEx";
      ZYTabView aliquotEx = (ZYTabView) rootView.findViewById(R.id.aliquot_ex);
      if (aliquotEx == null) {
        break missingId;
      }

      missingId = "chapListDiv";
      ImageView chapListDiv = (ImageView) rootView.findViewById(R.id.chap_list_div);
      if (chapListDiv == null) {
        break missingId;
      }

      missingId = "chapListGroup";
      LinearLayout chapListGroup = (LinearLayout) rootView.findViewById(R.id.chap_list_group);
      if (chapListGroup == null) {
        break missingId;
      }

      missingId = "chapListTitle";
      TextView chapListTitle = (TextView) rootView.findViewById(R.id.chap_list_title);
      if (chapListTitle == null) {
        break missingId;
      }

      missingId = "chapListTitleName";
      TextView chapListTitleName =
          (TextView) rootView.findViewById(R.id.chap_list_title_name);
      if (chapListTitleName == null) {
        break missingId;
      }

      // chapViewPager and exportNotes use camel-case ids, while the ids around them are
      // snake_case. The R field names must match the layout's ids exactly, case included.
      missingId = "chapViewPager";
      IreaderViewPager chapViewPager =
          (IreaderViewPager) rootView.findViewById(R.id.chapViewPager);
      if (chapViewPager == null) {
        break missingId;
      }

      missingId = "exportNotes";
      LinearLayout exportNotes = (LinearLayout) rootView.findViewById(R.id.exportNotes);
      if (exportNotes == null) {
        break missingId;
      }

      missingId = "flTopInfo";
      FrameLayout topInfoLayout = (FrameLayout) rootView.findViewById(R.id.fl_top_info);
      if (topInfoLayout == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView arrowIcon = (ImageView) rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      missingId = "rivCover";
      ImageView coverImage = (ImageView) rootView.findViewById(R.id.riv_cover);
      if (coverImage == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, not looked up. All ten children are passed in
      // constructor order, and same-typed parameters such as the three ImageViews would still
      // compile if swapped.
      return new PopReadChapList2Binding((LinearLayout) rootView, aliquotEx, chapListDiv,
          chapListGroup, chapListTitle, chapListTitleName, chapViewPager, exportNotes, topInfoLayout,
          arrowIcon, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
