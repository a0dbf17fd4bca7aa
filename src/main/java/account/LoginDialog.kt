/*
 * Presents a login dialog centered on screen, with its layout taken from LoginDialogBinding. The
 * constructor inflates the binding and at once calls initView, which sets the content view and the
 * width, picks the title texts by app flavor, and builds a footer line with two tappable links to
 * the service and privacy pages. Callers then attach their own handlers to the two buttons and the
 * close view. Each call to show also reports a page-show event tagged with position "dialog".
 */
package account

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import app.dialog2.CenterLayoutDialog
import app.statistic.PageEventTracker
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel

class LoginDialog(ctx: Context) : CenterLayoutDialog(ctx, R.style.DialogYesDimEnabled) {
    private val binding: LoginDialogBinding

    init {
        // The binding is inflated from the dialog's context with no parent, and it must be
        // assigned before initView runs, because initView reads it.
        binding = LoginDialogBinding.inflate(LayoutInflater.from(context))

        initView()
    }

    /**
     * Both span classes share one shape: read a URL string resource, swap its host prefix while
     * the debug environment is active, then open the result through Online.openUrl.
     */
    class PrivacyClickSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            var privacyUrl: String = APP.getString(R.string.privacy_url)
            if (URL.isDebugEnv()) {
                privacyUrl = URL.replacePrefix(
                    privacyUrl,
                    "https://www.mobile-books.example",
                    "https://www.hk-books.example"
                )
            }
            Online.openUrl(
                privacyUrl,
                0,
                ""
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor is set before calling super so that the base ClickableSpan can apply it as
            // the link's text color, along with its underline.
            ds.linkColor = APP.getColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }

    class ServiceClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var serviceUrl: String = APP.getString(R.string.service_url)
            if (URL.isDebugEnv()) {
                serviceUrl = URL.replacePrefix(
                    serviceUrl,
                    "https://www.mobile-books.example",
                    "https://www.hk-books.example"
                )
            }
            Online.openUrl(
                serviceUrl,
                0,
                ""
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }


    private fun setupAgreementText() {
        // Builds the footer as "one two , three . ", where the second and third pieces carry the
        // service and privacy spans. SPAN_EXCLUSIVE_EXCLUSIVE stops each span from spreading over
        // text appended right after it.
        val builder = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
        builder.append(" ")
            .append(
                context.getString(R.string.login_bottom_text_two),
                ServiceClickSpan(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(" , ")
            .append(
                context.getString(R.string.login_bottom_text_third),
                PrivacyClickSpan(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(" . ")
        binding.bottomTextPrivacy.text = builder
        binding.bottomTextPrivacy.isClickable = true
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans. The
        // transparent highlight stops a colored box from flashing over a tapped link.
        binding.bottomTextPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomTextPrivacy.highlightColor = Color.TRANSPARENT
    }

    private fun initView() {
        setContentView(binding.root)
        // The width is the display width minus 60dp. For example, a 1080px-wide display at density
        // 3 gives 1080 - 180 = 900px.
        setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 60f))
        // The novel-world flavor shows a plain title and a visible subtitle. Otherwise the
        // subtitle is hidden, and the title string is parsed as HTML so that markup in the
        // resource renders.
        if (APP.isNovelWorld()) {
            binding.loginTitleDes.text = APP.getString(R.string.login_des_novelworld)
            binding.loginSubtitleDes.visibility = View.VISIBLE
            binding.loginSubtitleDes.text = APP.getString(R.string.login_sub_title_des)
        } else {
            binding.loginSubtitleDes.visibility = View.GONE
            binding.loginTitleDes.text =
                Html.fromHtml(APP.getString(R.string.login_des))
        }
        setupAgreementText()
    }

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        binding.facebookButton.setOnClickListener(listener)
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        binding.googleButton.setOnClickListener(listener)
    }

    /**
     * The event is sent after super.show, so every call to show on this dialog reports one
     * page-show event.
     */
    override fun show() {
        super.show()
        val showEventModel: EventModel = LoginPageShowEventModel()
        showEventModel.position = "dialog"
        PageEventTracker.handleEvent(showEventModel)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        binding.loginDialogClose.setOnClickListener(listener)
    }
}
