/*
 * Exposes the views of the booklist_detail_head layout as typed final fields over a LinearLayout
 * root. The two inflate methods create the layout and pass its root to bind. bind resolves sixteen
 * child IDs one after another and builds the binding only once every one of them is found. If any
 * ID is absent, it throws a NullPointerException that names the first missing field. Three of the
 * fields use view classes from the app's own packages, so the layout must declare those classes
 * under the matching IDs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewHeadDetail;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * Each instance wraps exactly one view tree; every field is assigned once, by the constructor, and
 * never changes.
 */
public final class BooklistDetailHeadBinding implements ViewBinding {
  /**
   * The layout's top-level view, taken from bind's argument by a cast rather than found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView booklistCollectNumTv;

  @NonNull
  public final TextView booklistCommentNumTv;

  @NonNull
  public final TextView booklistIntrudcueHideTv;

  @NonNull
  public final TextView booklistIntruduceDeploy;

  @NonNull
  public final LinearLayout booklistIntruduceLl;

  @NonNull
  public final TextView booklistIntruduceTv;

  @NonNull
  public final TextView booklistLikeNumTv;

  @NonNull
  public final TextView booklistShareNumTv;

  @NonNull
  public final TextView booklistTagTv;

  @NonNull
  public final TextView booklistUserLevelTv;

  @NonNull
  public final TextView booklistUsernameTv;

  @NonNull
  public final LinearLayout headIntruduceLl;

  /**
   * Typed as ViewHeadDetail, so the view with head_view_iv must be that class or a subclass;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final ViewHeadDetail headViewIv;

  @NonNull
  public final BookShelfMenuView intuduceIv;

  /**
   * Declared as plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View selfDefaultDivideHLine;

  /**
   * Stores all seventeen references as given; nothing here checks them, so calling it directly
   * bypasses the missing-view check that bind performs.
   */
  public BooklistDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull TextView booklistCollectNumTv,
      @NonNull TextView booklistCommentNumTv, @NonNull TextView booklistIntrudcueHideTv,
      @NonNull TextView booklistIntruduceDeploy, @NonNull LinearLayout booklistIntruduceLl,
      @NonNull TextView booklistIntruduceTv, @NonNull TextView booklistLikeNumTv,
      @NonNull TextView booklistShareNumTv, @NonNull TextView booklistTagTv,
      @NonNull TextView booklistUserLevelTv, @NonNull TextView booklistUsernameTv,
      @NonNull LinearLayout headIntruduceLl, @NonNull ViewHeadDetail headViewIv,
      @NonNull BookShelfMenuView intuduceIv, @NonNull View selfDefaultDivideHLine) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.booklistCollectNumTv = booklistCollectNumTv;
    this.booklistCommentNumTv = booklistCommentNumTv;
    this.booklistIntrudcueHideTv = booklistIntrudcueHideTv;
    this.booklistIntruduceDeploy = booklistIntruduceDeploy;
    this.booklistIntruduceLl = booklistIntruduceLl;
    this.booklistIntruduceTv = booklistIntruduceTv;
    this.booklistLikeNumTv = booklistLikeNumTv;
    this.booklistShareNumTv = booklistShareNumTv;
    this.booklistTagTv = booklistTagTv;
    this.booklistUserLevelTv = booklistUserLevelTv;
    this.booklistUsernameTv = booklistUsernameTv;
    this.headIntruduceLl = headIntruduceLl;
    this.headViewIv = headViewIv;
    this.intuduceIv = intuduceIv;
    this.selfDefaultDivideHLine = selfDefaultDivideHLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container: the root gets no layout parameters from its
    // layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false so it returns the layout root itself; the
    // parent, if present, only shapes the root's layout parameters here.
    View root = inflater.inflate(R.layout.booklist_detail_head, parent, false);
    // Attaching is done by hand with addView, so a null parent combined with attachToParent true
    // throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been attached, so a missing child throws with the root
    // already in the parent.
    return bind(root);
  }

  /**
   * Searches only rootView and its descendants; when an ID occurs twice in that subtree, the first
   * view findViewById reaches is the one bound.
   */
  @NonNull
  public static BooklistDetailHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.avatar_iv;
      // The variable's type becomes findViewById's target type, so a view with avatar_iv that is
      // not a CircleImageView raises ClassCastException here, not the missing-view error.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        missingId = "avatarIv";
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      TextView booklistCollectNumTv = rootView.findViewById(id);
      if (booklistCollectNumTv == null) {
        missingId = "booklistCollectNumTv";
        break missingId;
      }

      id = R.id.booklist_comment_num_tv;
      TextView booklistCommentNumTv = rootView.findViewById(id);
      if (booklistCommentNumTv == null) {
        missingId = "booklistCommentNumTv";
        break missingId;
      }

      id = R.id.booklist_intrudcue_hide_tv;
      TextView booklistIntrudcueHideTv = rootView.findViewById(id);
      if (booklistIntrudcueHideTv == null) {
        missingId = "booklistIntrudcueHideTv";
        break missingId;
      }

      id = R.id.booklist_intruduce_deploy;
      TextView booklistIntruduceDeploy = rootView.findViewById(id);
      if (booklistIntruduceDeploy == null) {
        missingId = "booklistIntruduceDeploy";
        break missingId;
      }

      // Containers such as this LinearLayout are looked up just like leaf views; a nested view is
      // still found, because the search covers the whole subtree.
      id = R.id.booklist_intruduce_ll;
      LinearLayout booklistIntruduceLl = rootView.findViewById(id);
      if (booklistIntruduceLl == null) {
        missingId = "booklistIntruduceLl";
        break missingId;
      }

      id = R.id.booklist_intruduce_tv;
      TextView booklistIntruduceTv = rootView.findViewById(id);
      if (booklistIntruduceTv == null) {
        missingId = "booklistIntruduceTv";
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView booklistLikeNumTv = rootView.findViewById(id);
      if (booklistLikeNumTv == null) {
        missingId = "booklistLikeNumTv";
        break missingId;
      }

      id = R.id.booklist_share_num_tv;
      TextView booklistShareNumTv = rootView.findViewById(id);
      if (booklistShareNumTv == null) {
        missingId = "booklistShareNumTv";
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      TextView booklistTagTv = rootView.findViewById(id);
      if (booklistTagTv == null) {
        missingId = "booklistTagTv";
        break missingId;
      }

      id = R.id.booklist_user_level_tv;
      TextView booklistUserLevelTv = rootView.findViewById(id);
      if (booklistUserLevelTv == null) {
        missingId = "booklistUserLevelTv";
        break missingId;
      }

      id = R.id.booklist_username_tv;
      TextView booklistUsernameTv = rootView.findViewById(id);
      if (booklistUsernameTv == null) {
        missingId = "booklistUsernameTv";
        break missingId;
      }

      id = R.id.head_intruduce_ll;
      LinearLayout headIntruduceLl = rootView.findViewById(id);
      if (headIntruduceLl == null) {
        missingId = "headIntruduceLl";
        break missingId;
      }

      id = R.id.head_view_iv;
      // Same rule as for the other custom types: the ID must be present and its view assignable to
      // ViewHeadDetail, or bind throws.
      ViewHeadDetail headViewIv = rootView.findViewById(id);
      if (headViewIv == null) {
        missingId = "headViewIv";
        break missingId;
      }

      id = R.id.intuduce_iv;
      BookShelfMenuView intuduceIv = rootView.findViewById(id);
      if (intuduceIv == null) {
        missingId = "intuduceIv";
        break missingId;
      }

      id = R.id.self_default_divide_h_line;
      // The last check in order, so its name appears in the message only when all fifteen earlier
      // views were found.
      View selfDefaultDivideHLine = rootView.findViewById(id);
      if (selfDefaultDivideHLine == null) {
        missingId = "selfDefaultDivideHLine";
        break missingId;
      }

      // The root cast is deferred until here, so a layout lacking a child reports that child by
      // name before any root type mismatch shows up.
      return new BooklistDetailHeadBinding((LinearLayout) rootView, avatarIv, booklistCollectNumTv,
          booklistCommentNumTv, booklistIntrudcueHideTv, booklistIntruduceDeploy, booklistIntruduceLl,
          booklistIntruduceTv, booklistLikeNumTv, booklistShareNumTv, booklistTagTv,
          booklistUserLevelTv, booklistUsernameTv, headIntruduceLl, headViewIv, intuduceIv,
          selfDefaultDivideHLine);
    }
    // missingId is set right before every break, so it is always defined here; for example, a tree
    // without booklist_share_num_tv whose earlier views are all present yields "Missing required
    // view with ID: booklistShareNumTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
