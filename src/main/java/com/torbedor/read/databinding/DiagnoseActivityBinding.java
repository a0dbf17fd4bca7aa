/*
 * Holds direct references to the ID-bearing views of the network diagnosis screen, whose root is a
 * LinearLayout: a rotating radar view, a scroll view, result and status TextViews, a ViewStub for
 * error content, five dividers and a title bar. inflate builds the view tree from the
 * diagnose_activity layout and passes it to bind. bind resolves the twenty-nine child views in a
 * fixed order and constructs the binding only when all of them are found. The binding shares no
 * state beyond these final fields, which keep pointing at the same views for the life of the
 * object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.networkDiagnose.DiagnoseScrollView;
import com.torbedor.iReader.networkDiagnose.ShaderRotateView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class DiagnoseActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShaderRotateView radar;

  @NonNull
  public final DiagnoseScrollView networkScrollView;

  @NonNull
  public final TextView cdnText;

  @NonNull
  public final TextView cdnResultText;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final TextView dnsResultText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView linkResultText;

  @NonNull
  public final TextView netTypeText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneBrandText;

  @NonNull
  public final TextView phoneOsText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView screenshotText;

  @NonNull
  public final TextView usernameText;

  /**
   * A ViewStub placeholder. Once it is inflated, Android replaces it in the hierarchy with the
   * stub's layout, so this field keeps pointing at the detached stub and not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub netErrorStub;

  /**
   * These five views come from IDs with the dignose_ prefix, so a missing-view message for any of
   * them begins with dignoseTv and not diagnoseTv. Search for that exact text when tracing such an
   * error.
   */
  @NonNull
  public final TextView checking1Text;

  @NonNull
  public final TextView checking2Text;

  @NonNull
  public final TextView checking3Text;

  @NonNull
  public final TextView checkingCdnErrorText;

  @NonNull
  public final TextView checkingLinkErrorText;

  /**
   * Declared as a plain View, so bind accepts any view type found under divider_1 through
   * divider_5 without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Found under topbar_title and reported as topbarTitle if it is absent.
   */
  @NonNull
  public final ZYTitleBar topBar;

  /**
   * Stores the views exactly as given and checks none of them. bind is the path that ensures no
   * field is null, so a caller who uses this constructor directly takes on that duty.
   */
  public DiagnoseActivityBinding(@NonNull LinearLayout rootView, @NonNull ShaderRotateView radar,
      @NonNull DiagnoseScrollView networkScrollView, @NonNull TextView cdnText,
      @NonNull TextView cdnResultText, @NonNull TextView customerText, @NonNull TextView dnsText,
      @NonNull TextView dnsResultText, @NonNull TextView infoText, @NonNull TextView linkText,
      @NonNull TextView linkResultText, @NonNull TextView netTypeText,
      @NonNull TextView phoneText, @NonNull TextView phoneBrandText,
      @NonNull TextView phoneOsText, @NonNull TextView resultText,
      @NonNull TextView screenshotText, @NonNull TextView usernameText,
      @NonNull ViewStub netErrorStub, @NonNull TextView checking1Text,
      @NonNull TextView checking2Text, @NonNull TextView checking3Text,
      @NonNull TextView checkingCdnErrorText, @NonNull TextView checkingLinkErrorText,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull ZYTitleBar topBar) {
    this.rootView = rootView;
    this.radar = radar;
    this.networkScrollView = networkScrollView;
    this.cdnText = cdnText;
    this.cdnResultText = cdnResultText;
    this.customerText = customerText;
    this.dnsText = dnsText;
    this.dnsResultText = dnsResultText;
    this.infoText = infoText;
    this.linkText = linkText;
    this.linkResultText = linkResultText;
    this.netTypeText = netTypeText;
    this.phoneText = phoneText;
    this.phoneBrandText = phoneBrandText;
    this.phoneOsText = phoneOsText;
    this.resultText = resultText;
    this.screenshotText = screenshotText;
    this.usernameText = usernameText;
    this.netErrorStub = netErrorStub;
    this.checking1Text = checking1Text;
    this.checking2Text = checking2Text;
    this.checking3Text = checking3Text;
    this.checkingCdnErrorText = checkingCdnErrorText;
    this.checkingLinkErrorText = checkingLinkErrorText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when it attaches, which is why false is always passed
    // here. addView then does the attaching, so bind still receives the layout's own LinearLayout
    // root.
    View root = inflater.inflate(R.layout.diagnose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so a view nested at any depth is
   * found. The first absent ID ends the search: if both diagnose_tv_dns and divider_3 are missing,
   * the message reads "Missing required view with ID: diagnoseTvDns".
   */
  @NonNull
  public static DiagnoseActivityBinding bind(@NonNull View rootView) {
    // Each missing view records its binding name and leaves the block to throw below.
    String missingId;
    missingId: {
      // Reported names follow the resource IDs, not the field names. For example, the field radar
      // is reported as diagnoseRadar, and networkScrollView as diagnoseSvNetwork.
      ShaderRotateView radar = rootView.findViewById(R.id.diagnose_radar);
      if (radar == null) {
        missingId = "diagnoseRadar";
        break missingId;
      }

      DiagnoseScrollView networkScrollView = rootView.findViewById(R.id.diagnose_sv_network);
      if (networkScrollView == null) {
        missingId = "diagnoseSvNetwork";
        break missingId;
      }

      TextView cdnText = rootView.findViewById(R.id.diagnose_tv_cdn);
      if (cdnText == null) {
        missingId = "diagnoseTvCdn";
        break missingId;
      }

      TextView cdnResultText = rootView.findViewById(R.id.diagnose_tv_cdn_result);
      if (cdnResultText == null) {
        missingId = "diagnoseTvCdnResult";
        break missingId;
      }

      TextView customerText = rootView.findViewById(R.id.diagnose_tv_customer);
      if (customerText == null) {
        missingId = "diagnoseTvCustomer";
        break missingId;
      }

      TextView dnsText = rootView.findViewById(R.id.diagnose_tv_dns);
      if (dnsText == null) {
        missingId = "diagnoseTvDns";
        break missingId;
      }

      TextView dnsResultText = rootView.findViewById(R.id.diagnose_tv_dns_result);
      if (dnsResultText == null) {
        missingId = "diagnoseTvDnsResult";
        break missingId;
      }

      TextView infoText = rootView.findViewById(R.id.diagnose_tv_info);
      if (infoText == null) {
        missingId = "diagnoseTvInfo";
        break missingId;
      }

      TextView linkText = rootView.findViewById(R.id.diagnose_tv_link);
      if (linkText == null) {
        missingId = "diagnoseTvLink";
        break missingId;
      }

      TextView linkResultText = rootView.findViewById(R.id.diagnose_tv_link_result);
      if (linkResultText == null) {
        missingId = "diagnoseTvLinkResult";
        break missingId;
      }

      TextView netTypeText = rootView.findViewById(R.id.diagnose_tv_net_type);
      if (netTypeText == null) {
        missingId = "diagnoseTvNetType";
        break missingId;
      }

      TextView phoneText = rootView.findViewById(R.id.diagnose_tv_phone);
      if (phoneText == null) {
        missingId = "diagnoseTvPhone";
        break missingId;
      }

      TextView phoneBrandText = rootView.findViewById(R.id.diagnose_tv_phone_brand);
      if (phoneBrandText == null) {
        missingId = "diagnoseTvPhoneBrand";
        break missingId;
      }

      TextView phoneOsText = rootView.findViewById(R.id.diagnose_tv_phone_os);
      if (phoneOsText == null) {
        missingId = "diagnoseTvPhoneOs";
        break missingId;
      }

      TextView resultText = rootView.findViewById(R.id.diagnose_tv_result);
      if (resultText == null) {
        missingId = "diagnoseTvResult";
        break missingId;
      }

      TextView screenshotText = rootView.findViewById(R.id.diagnose_tv_screenshot);
      if (screenshotText == null) {
        missingId = "diagnoseTvScreenshot";
        break missingId;
      }

      TextView usernameText = rootView.findViewById(R.id.diagnose_tv_username);
      if (usernameText == null) {
        missingId = "diagnoseTvUsername";
        break missingId;
      }

      // Only the stub itself must be present here; bind neither inflates nor checks the layout it
      // holds.
      ViewStub netErrorStub = rootView.findViewById(R.id.diagnose_viewstub_net_error);
      if (netErrorStub == null) {
        missingId = "diagnoseViewstubNetError";
        break missingId;
      }

      TextView checking1Text = rootView.findViewById(R.id.dignose_tv_checking_1);
      if (checking1Text == null) {
        missingId = "dignoseTvChecking1";
        break missingId;
      }

      TextView checking2Text = rootView.findViewById(R.id.dignose_tv_checking_2);
      if (checking2Text == null) {
        missingId = "dignoseTvChecking2";
        break missingId;
      }

      TextView checking3Text = rootView.findViewById(R.id.dignose_tv_checking_3);
      if (checking3Text == null) {
        missingId = "dignoseTvChecking3";
        break missingId;
      }

      TextView checkingCdnErrorText = rootView.findViewById(R.id.dignose_tv_checking_cdn_error);
      if (checkingCdnErrorText == null) {
        missingId = "dignoseTvCheckingCdnError";
        break missingId;
      }

      TextView checkingLinkErrorText = rootView.findViewById(R.id.dignose_tv_checking_link_error);
      if (checkingLinkErrorText == null) {
        missingId = "dignoseTvCheckingLinkError";
        break missingId;
      }

      View divider1 = rootView.findViewById(R.id.divider_1);
      if (divider1 == null) {
        missingId = "divider1";
        break missingId;
      }

      View divider2 = rootView.findViewById(R.id.divider_2);
      if (divider2 == null) {
        missingId = "divider2";
        break missingId;
      }

      View divider3 = rootView.findViewById(R.id.divider_3);
      if (divider3 == null) {
        missingId = "divider3";
        break missingId;
      }

      View divider4 = rootView.findViewById(R.id.divider_4);
      if (divider4 == null) {
        missingId = "divider4";
        break missingId;
      }

      View divider5 = rootView.findViewById(R.id.divider_5);
      if (divider5 == null) {
        missingId = "divider5";
        break missingId;
      }

      ZYTitleBar topBar = rootView.findViewById(R.id.topbar_title);
      if (topBar == null) {
        missingId = "topbarTitle";
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A root of another
      // type therefore passes all the checks above and then fails here with ClassCastException.
      return new DiagnoseActivityBinding((LinearLayout) rootView, radar, networkScrollView, cdnText,
          cdnResultText, customerText, dnsText, dnsResultText, infoText, linkText, linkResultText,
          netTypeText, phoneText, phoneBrandText, phoneOsText, resultText, screenshotText,
          usernameText, netErrorStub, checking1Text, checking2Text, checking3Text,
          checkingCdnErrorText, checkingLinkErrorText, divider1, divider2, divider3, divider4,
          divider5, topBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
