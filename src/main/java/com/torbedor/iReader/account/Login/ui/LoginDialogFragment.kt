/*
 * Shows a login dialog with Facebook and Google buttons and tappable service and privacy links.
 * Both buttons start an AuthorLoginHelper bind for their platform, and its BindingListener drives
 * a progress dialog and result toasts. The Facebook button also runs the Facebook SDK login,
 * reporting the outcome through ThirdPartyAuth, AccountStore and tracking events. onViewCreated
 * must run before showProgress or dismissProgress, because it creates the progress helper.
 */
package com.torbedor.iReader.account.Login.ui

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookException
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import app.account.AuthorLoginHelper
import app.account.BindingListener
import app.account.ThirdPartyBinder
import app.analytics2.SensorDataReporter
import app.eventbus.SetWrapper
import app.login.error.AccountStore
import app.login.error.AuthResult
import app.login.error.ThirdPartyAuth
import app.reader.ui.ProgressDialogHelper
import app.statistic.TechEventTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginDialogFragment : DialogFragment() {
     /**
      * Set in onCreateView; reading it earlier throws because it is lateinit.
      */
     lateinit var viewBinding: LoginDialogBinding


     /**
      * Only consulted when a bind fails: while false, that failure shows the authorize-failure
      * toast.
      */
     private var loginPending = false


     /**
      * Created in setupListeners, so showProgress and dismissProgress throw if called before
      * onViewCreated.
      */
     lateinit var mDialogProgress: ProgressDialogHelper


    /**
     * Each bind callback is reposted to the application's handler, so dialog and toast work runs
     * on that handler's thread rather than on whichever thread the binder calls back on.
     */
    var loginListener: BindingListener = object : BindingListener {
        override fun onBundStart() {
            IreaderApplication.getInstance().handler.post {
                showProgressFromStart()
            }
        }


        override fun onBundCancel() {
            IreaderApplication.getInstance().handler.post {
                handleLoginCancel()
            }
        }

        // Only success is forwarded; level is ignored.
        override fun onBundComplete(success: Boolean, level: Int) {
            IreaderApplication.getInstance().handler.post {
                handleLoginComplete(success)
            }
        }

        private fun showProgressFromStart() {
            this@LoginDialogFragment.showProgress(
                this@LoginDialogFragment.getString(R.string.progressing),
                true
            )
        }

        // Progress is dismissed in every outcome; success refreshes SetWrapper, and failure toasts
        // unless loginPending is set.
        private fun handleLoginComplete(success: Boolean) {
            this@LoginDialogFragment.dismissProgress()
            if (success) {
                SetWrapper.refresh()
            } else if (loginPending.not()) {
                APP.showToast(R.string.authorize_failure)
            }
        }

        // A cancelled bind shows the same failure toast as a failed one.
        private fun handleLoginCancel() {
            this@LoginDialogFragment.dismissProgress()
            APP.showToast(R.string.authorize_failure)
        }
    }

    /**
     * Link span over the service-terms text; a click opens the service_url string through
     * Online.openWebPage.
     */
    class ServiceClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.service_url)
            // In a debug environment the production prefix of the URL is swapped for the mirror
            // prefix; otherwise the URL is used unchanged.
            val url2 = if (URL.isDebugEnv()) {
                URL.replacePrefix(url, "https://www.primary-site.example", "https://www.mirror-site.example")
            } else {
                url
            }
            Online.openWebPage(url2, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor must be set before super, because ClickableSpan.updateDrawState copies
            // linkColor into the paint color and adds the underline.
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    class PrivacyClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.privacy_url)
            val url2 = if (URL.isDebugEnv()) {
                URL.replacePrefix(url, "https://www.primary-site.example", "https://www.mirror-site.example")
            } else {
                url
            }
            Online.openWebPage(url2, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }



    /**
     * Builds the footer as text one, a service link, a comma, a privacy link and a period;
     * exclusive spans keep the separators appended after each link out of the clickable range.
     */
    private fun setupText() {
        viewBinding.loginTitleDes.text = Html.fromHtml(getString(R.string.login_des))
        val spannableStringBuilder = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(getString(R.string.login_bottom_text_two), ServiceClickSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(" , ")
        spannableStringBuilder.append(getString(R.string.login_bottom_text_third), PrivacyClickSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(" . ")
        viewBinding.bottomTextPrivacy.text = spannableStringBuilder

        viewBinding.bottomTextPrivacy.isClickable = true
        // LinkMovementMethod is what dispatches taps to the ClickableSpans; without it the links
        // draw but never fire, and highlightColor 0 hides the press highlight.
        viewBinding.bottomTextPrivacy.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.bottomTextPrivacy.highlightColor = 0
    }




    /**
     * Called from onViewCreated, after viewBinding exists.
     */
    private fun setupListeners() {
        setupText()

        viewBinding.facebookButton.setOnClickListener { view -> this.onFacebookClick(view) }
        viewBinding.googleButton.setOnClickListener { view -> this.onGoogleClick(view) }
        viewBinding.loginDialogClose.setOnClickListener { view -> this.onCloseClick(view) }


        // 初始化进度对话框
        mDialogProgress = ProgressDialogHelper()
        mDialogProgress.createDialog(activity)
    }


    private fun onFacebookClick(view: View?) {
        onFacebookLogin()
    }

    private fun onGoogleClick(view: View?) {
        onGoogleLogin()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The bind flow and its listener are started first, then the Facebook SDK login runs alongside
     * it under the same platform name.
     */
    private fun onFacebookLogin() {
        loginWithPlatform("facebook")
        startFacebookLogin()
    }

    private fun startFacebookLogin() {
        // Returns silently, with no error notification, when the fragment has no activity.
        if (getActivity() == null) {
            return
        }
        // A device type of -1 aborts the login with a network-error toast and a ThirdPartyAuth
        // error for facebook.
        if (Device.getDeviceType(getContext()) == -1) {
            APP.showToast(R.string.tip_net_error)
            ThirdPartyAuth.notifyError("facebook", "Params is Error!")
            return
        }


        val facebookLoginManager = LoginManager.getInstance()
        // Any exception from goto__4 is discarded, so the rest of the setup still runs.
        try {
            facebookLoginManager.goto__4()
        } catch (ex: Exception) {
        }
        facebookLoginManager.setDefaultAudience(DefaultAudience.FRIENDS)
        facebookLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)

        val callback = object : FacebookCallback<LoginResult> {
            /**
             * 登录取消
             */
            override fun onCancel() {

                // A user cancel is reported as an error, not as a separate cancel event.
                ThirdPartyAuth.notifyError("facebook", "user cancel")
            }

            /**
             * 登录异常
             */
            override fun onError(error: FacebookException) {
                val map: MutableMap<String, String> = LinkedHashMap()
                val account = Account.getInstance().getUserName()
                map["c"] = account
                map["m"] = "facebook"


                // Falls back to the literal onError when the exception has no message, since the
                // map holds non-null strings.
                map["msg"] = error.message?:"onError"

                TechEventTracker.error("login", "login_third_failure", map)
                ThirdPartyAuth.notifyError("facebook", error.message)
            }

            /**
             * FACEBOOK 授权结果
             *
             * @param loginResult FACEBOOK 授权结果
             */
            override fun onSuccess(loginResult: LoginResult) {
                // msg is present but empty on success, so success and failure events carry the
                // same three keys.
                val map: MutableMap<String, String> = HashMap()
                val account = Account.getInstance().getUserName()
                map["c"] = account
                map["m"] = "facebook"
                map["msg"] = ""


                TechEventTracker.info("login", "login_third_success", map)

                SensorDataReporter.putString("bind_type", "facebook")


                val accessToken = loginResult.accessToken


                // AuthResult is filled from the access token: token from boolean__3, url from
                // return__3, and timestamp from the time of public__4's result.
                val thirdPartyInfo = AuthResult("facebook")
                thirdPartyInfo.token = accessToken.boolean__3()
                thirdPartyInfo.url = accessToken.return__3()
                thirdPartyInfo.timestamp = accessToken.public__4().time


                // The auth result is stored before notifySuccess broadcasts it.
                AccountStore.saveAuthResult(
                    getContext(),
                    "facebook",
                    thirdPartyInfo
                )


                ThirdPartyAuth.notifySuccess("facebook", thirdPartyInfo)
            }


        }


        // A fresh CallbackManager is created for every login attempt and registered with the
        // callback above before login is launched.
        val callbackManager: CallbackManager = CallbackManager.Factory.create()
        facebookLoginManager.registerCallback(callbackManager, callback)


        // double__6 receives this fragment, the callback manager, and the email and public_profile
        // permissions.
        facebookLoginManager.double__6(this, callbackManager, listOf("email", "public_profile"))
    }

    /**
     * Google sign-in goes only through the bind flow; no SDK login runs here.
     */
    private fun onGoogleLogin() {
        loginWithPlatform("google_plus")
    }

    /**
     * Each call creates a new ThirdPartyBinder with loginListener attached before startAuth, and
     * the platform is passed through unchanged, including null.
     */
    private fun loginWithPlatform(platform: String?) {
        // 创建第三方绑定器
        val binder = ThirdPartyBinder()
        binder.setListener(loginListener)


        // 使用AuthorLoginHelper发起授权
        val bindingHelper = AuthorLoginHelper(binder)
        bindingHelper.startAuth(this.getContext(), platform)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = LoginDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * 显示进度对话框
     */
    fun showProgress(message: String?, cancelable: Boolean = true) {
        mDialogProgress.setCancelable(cancelable)
        mDialogProgress.showMessage(message)
    }

    /**
     * 隐藏进度对话框
     */
    fun dismissProgress() {
        mDialogProgress.dismiss()
    }


    /**
     * 显示登录对话框
     */
    fun showDialog(transaction: FragmentManager, tag: String) {
        // Delegates to DialogFragment.show, which commits its own transaction adding this fragment
        // under tag.
        super.show(transaction, tag)
    }
}
