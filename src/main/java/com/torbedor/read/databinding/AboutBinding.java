/*
 * Holds typed references to the twelve child views of the about layout plus its LinearLayout root,
 * so callers use fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds every child by resource ID and either builds the holder or throws naming the first one
 * absent. All fields are final and set once in the constructor, so a holder returned by bind has
 * no null view.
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

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * The constructor is public, so a caller can also assemble a holder from views it already has;
 * only bind checks that each lookup succeeded.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SlideText aboutJoinOurBetaTestingGroup;

  @NonNull
  public final Line_SlideText aboutShareThisApp;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final Line_SlideText feedbackTextGroup;

  @NonNull
  public final Line_SlideText likeUsOnFacebook;

  @NonNull
  public final ImageView logoQrcodeIv;

  @NonNull
  public final Line_SlideText privateTextGroup;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText serviceTextGroup;

  @NonNull
  public final Line_SlideText settingSoftBackup;

  @NonNull
  public final Line_SlideText settingSoftRecovery;

  @NonNull
  public final TextView slogan;

  public AboutBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SlideText aboutJoinOurBetaTestingGroup,
      @NonNull Line_SlideText aboutShareThisApp, @NonNull TextView aboutVersion,
      @NonNull Line_SlideText feedbackTextGroup, @NonNull Line_SlideText likeUsOnFacebook,
      @NonNull ImageView logoQrcodeIv, @NonNull Line_SlideText privateTextGroup,
      @NonNull ZYTitleBar publicTop, @NonNull Line_SlideText serviceTextGroup,
      @NonNull Line_SlideText settingSoftBackup, @NonNull Line_SlideText settingSoftRecovery,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.aboutJoinOurBetaTestingGroup = aboutJoinOurBetaTestingGroup;
    this.aboutShareThisApp = aboutShareThisApp;
    this.aboutVersion = aboutVersion;
    this.feedbackTextGroup = feedbackTextGroup;
    this.likeUsOnFacebook = likeUsOnFacebook;
    this.logoQrcodeIv = logoQrcodeIv;
    this.privateTextGroup = privateTextGroup;
    this.publicTop = publicTop;
    this.serviceTextGroup = serviceTextGroup;
    this.settingSoftBackup = settingSoftBackup;
    this.settingSoftRecovery = settingSoftRecovery;
    this.slogan = slogan;
  }

  /**
   * Returns the same object bind received and cast, not a copy, so changes made through it show on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root has no layout params from a container and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets it generate the root's layout params, while attachToRoot false keeps
    // inflate from adding the view and makes it return the layout's own root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.about, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these IDs under a LinearLayout root; a root of another
   * type fails with ClassCastException at the final cast.
   */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so after a break missingId still names
    // the view that failed; for example, if about_share_this_app is absent, the first lookup
    // succeeds, the second returns null, the message ends in aboutShareThisApp and the later ten
    // views are never searched.
    missingId: {
      id = R.id.about_join_our_beta_testing_group;
      missingId = "aboutJoinOurBetaTestingGroup";
      // findViewById searches the root and its descendants; a match that is not a Line_SlideText
      // makes this assignment throw ClassCastException instead of breaking out.
      Line_SlideText aboutJoinOurBetaTestingGroup = rootView.findViewById(id);
      if (aboutJoinOurBetaTestingGroup == null) {
        break missingId;
      }

      id = R.id.about_share_this_app;
      missingId = "aboutShareThisApp";
      Line_SlideText aboutShareThisApp = rootView.findViewById(id);
      if (aboutShareThisApp == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      missingId = "aboutVersion";
      TextView aboutVersion = rootView.findViewById(id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.feedback_text_group;
      missingId = "feedbackTextGroup";
      Line_SlideText feedbackTextGroup = rootView.findViewById(id);
      if (feedbackTextGroup == null) {
        break missingId;
      }

      id = R.id.like_us_on_facebook;
      missingId = "likeUsOnFacebook";
      Line_SlideText likeUsOnFacebook = rootView.findViewById(id);
      if (likeUsOnFacebook == null) {
        break missingId;
      }

      id = R.id.logo_qrcode_iv;
      missingId = "logoQrcodeIv";
      ImageView logoQrcodeIv = rootView.findViewById(id);
      if (logoQrcodeIv == null) {
        break missingId;
      }

      id = R.id.private_text_group;
      missingId = "privateTextGroup";
      Line_SlideText privateTextGroup = rootView.findViewById(id);
      if (privateTextGroup == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.service_text_group;
      missingId = "serviceTextGroup";
      Line_SlideText serviceTextGroup = rootView.findViewById(id);
      if (serviceTextGroup == null) {
        break missingId;
      }

      id = R.id.setting_soft_backup;
      missingId = "settingSoftBackup";
      Line_SlideText settingSoftBackup = rootView.findViewById(id);
      if (settingSoftBackup == null) {
        break missingId;
      }

      id = R.id.setting_soft_recovery;
      missingId = "settingSoftRecovery";
      Line_SlideText settingSoftRecovery = rootView.findViewById(id);
      if (settingSoftRecovery == null) {
        break missingId;
      }

      id = R.id.slogan;
      missingId = "slogan";
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new AboutBinding((LinearLayout) rootView, aboutJoinOurBetaTestingGroup,
          aboutShareThisApp, aboutVersion, feedbackTextGroup, likeUsOnFacebook, logoQrcodeIv,
          privateTextGroup, publicTop, serviceTextGroup, settingSoftBackup, settingSoftRecovery,
          slogan);
    }
    // Reached only through a break; the unchecked NullPointerException does not force callers to
    // catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
