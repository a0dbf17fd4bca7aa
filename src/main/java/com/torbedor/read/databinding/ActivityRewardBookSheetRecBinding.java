/*
 * Gives typed access to the views of R.layout.activity_reward_book_sheet_rec: a LinearLayout root
 * and twelve children, among them a ViewPager2 and a title bar. inflate builds the tree and defers
 * to bind, which resolves each child by ID in the order the fields are declared. The first lookup
 * that returns null ends the search and raises a NullPointerException carrying that child's field
 * name, so a partly filled binding is never returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityRewardBookSheetRecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llBookSheetTop;

  @NonNull
  public final LinearLayout llFillInvitationCode;

  @NonNull
  public final LinearLayout llNexChapter;

  @NonNull
  public final LinearLayout llRecBookDetails;

  @NonNull
  public final LinearLayout llSheetTags;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Typed as a plain TextView, unlike its AppCompatTextView siblings, so bind casts to TextView
   * and any TextView subclass at this ID is accepted.
   */
  @NonNull
  public final TextView tvRecBookHot;

  @NonNull
  public final AppCompatTextView tvRecBookName;

  @NonNull
  public final AppCompatTextView tvRectBookChapterName;

  @NonNull
  public final AppCompatTextView tvSheetBookDesc;

  @NonNull
  public final AppCompatTextView tvSheetChapterContent;

  @NonNull
  public final ViewPager2 vpReadTimeBookSheet;

  /**
   * Assigns each argument to its final field with no null check; only bind ensures that all of
   * them were present.
   */
  public ActivityRewardBookSheetRecBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llBookSheetTop, @NonNull LinearLayout llFillInvitationCode,
      @NonNull LinearLayout llNexChapter, @NonNull LinearLayout llRecBookDetails,
      @NonNull LinearLayout llSheetTags, @NonNull ZYTitleBar titleBar,
      @NonNull TextView tvRecBookHot, @NonNull AppCompatTextView tvRecBookName,
      @NonNull AppCompatTextView tvRectBookChapterName,
      @NonNull AppCompatTextView tvSheetBookDesc,
      @NonNull AppCompatTextView tvSheetChapterContent,
      @NonNull ViewPager2 vpReadTimeBookSheet) {
    this.root = root;
    this.llBookSheetTop = llBookSheetTop;
    this.llFillInvitationCode = llFillInvitationCode;
    this.llNexChapter = llNexChapter;
    this.llRecBookDetails = llRecBookDetails;
    this.llSheetTags = llSheetTags;
    this.titleBar = titleBar;
    this.tvRecBookHot = tvRecBookHot;
    this.tvRecBookName = tvRecBookName;
    this.tvRectBookChapterName = tvRectBookChapterName;
    this.tvSheetBookDesc = tvSheetBookDesc;
    this.tvSheetChapterContent = tvSheetChapterContent;
    this.vpReadTimeBookSheet = vpReadTimeBookSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens only through addView, and
    // only before bind runs.
    View root = inflater.inflate(R.layout.activity_reward_book_sheet_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Updated before each lookup. If ll_nex_chapter were absent, the block would exit holding
      // llNexChapter, and the thrown message would end in that name.
      missingId = "llBookSheetTop";
      // A view with this ID but of another type makes the cast throw ClassCastException instead of
      // reaching the null check.
      LinearLayout llBookSheetTop = (LinearLayout) rootView.findViewById(R.id.ll_book_sheet_top);
      if (llBookSheetTop == null) {
        break missingId;
      }

      missingId = "llFillInvitationCode";
      LinearLayout llFillInvitationCode = (LinearLayout) rootView.findViewById(R.id.ll_fill_invitation_code);
      if (llFillInvitationCode == null) {
        break missingId;
      }

      missingId = "llNexChapter";
      LinearLayout llNexChapter = (LinearLayout) rootView.findViewById(R.id.ll_nex_chapter);
      if (llNexChapter == null) {
        break missingId;
      }

      missingId = "llRecBookDetails";
      LinearLayout llRecBookDetails = (LinearLayout) rootView.findViewById(R.id.ll_rec_book_details);
      if (llRecBookDetails == null) {
        break missingId;
      }

      missingId = "llSheetTags";
      LinearLayout llSheetTags = (LinearLayout) rootView.findViewById(R.id.ll_sheet_tags);
      if (llSheetTags == null) {
        break missingId;
      }

      missingId = "titleBar";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvRecBookHot";
      TextView tvRecBookHot = (TextView) rootView.findViewById(R.id.tv_rec_book_hot);
      if (tvRecBookHot == null) {
        break missingId;
      }

      missingId = "tvRecBookName";
      AppCompatTextView tvRecBookName = (AppCompatTextView) rootView.findViewById(R.id.tv_rec_book_name);
      if (tvRecBookName == null) {
        break missingId;
      }

      missingId = "tvRectBookChapterName";
      AppCompatTextView tvRectBookChapterName = (AppCompatTextView) rootView.findViewById(R.id.tv_rect_book_chapter_name);
      if (tvRectBookChapterName == null) {
        break missingId;
      }

      missingId = "tvSheetBookDesc";
      AppCompatTextView tvSheetBookDesc = (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_book_desc);
      if (tvSheetBookDesc == null) {
        break missingId;
      }

      missingId = "tvSheetChapterContent";
      AppCompatTextView tvSheetChapterContent = (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_chapter_content);
      if (tvSheetChapterContent == null) {
        break missingId;
      }

      missingId = "vpReadTimeBookSheet";
      // Last lookup; the pager is required as well, so a layout that lacks only
      // vp_read_time_book_sheet still fails.
      ViewPager2 vpReadTimeBookSheet = (ViewPager2) rootView.findViewById(R.id.vp_read_time_book_sheet);
      if (vpReadTimeBookSheet == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView must be a LinearLayout for this
      // cast to pass.
      return new ActivityRewardBookSheetRecBinding((LinearLayout) rootView, llBookSheetTop,
          llFillInvitationCode, llNexChapter, llRecBookDetails, llSheetTags, titleBar, tvRecBookHot,
          tvRecBookName, tvRectBookChapterName, tvSheetBookDesc, tvSheetChapterContent,
          vpReadTimeBookSheet);
    }
    // Reached only through a break, with missingId naming the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
