/*
 * Collects launch-time work for the home screen: fetching the dot configuration, recording the app
 * version, reporting user properties once idle, handling Firebase dynamic links and driving the
 * Lottie tab icons. The activity field must be set before use and cleared with clearActivity, and
 * callbacks check isActivityAlive so results arriving after the screen is finishing or destroyed
 * are dropped. A dynamic link flows from handleDynamicLink through onDynamicLinkData to
 * storeInviter, which keeps the inviter and activity ids in memory for reportShare; reportShare
 * can also be called later and reuses those ids. Tab icons load asynchronously, and updateMenuIcon
 * and playIconAnimation reset every Lottie icon before playing the chosen one.
 */
package app.bookstore.loader

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import api.ReaderApi
import app.abtest.CommonConfigManager
import app.analytics2.AppPrefs
import app.analytics2.SensorDataReporter
import app.util.PackageUtils
import app.util.isNotNullLiteral
import backup.UrlRouter
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.UserBodyV2
import kotlin.jvm.JvmOverloads
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeLaunchHelper {
    var activity: HomeActivity? = null
    private val api = ReaderApi()
    /**
     * False while no activity is attached, so every liveness check also covers a helper that has
     * been cleared.
     */
    fun isActivityAlive() = activity?.let { !it.isFinishing && !it.isDestroyed } ?: false

    /** 动态链接中的邀请人与活动id */
    private var inviterId: String = ""
    /**
     * Both start blank and stay blank until a link carrying both invite parameters arrives;
     * reportShare sends nothing while either is blank.
     */
    private var activityId: String = ""

    /**
     * Holds the intent's data URI as a fallback, replaced by the resolved Firebase link when one
     * is returned.
     */
    private var pendingUri: Uri? = null

    fun fetchDotConfig() {
        api.getDotConfig().enqueue(object : Callback<Result<DotConfigBean>> {
            override fun onFailure(call: Call<Result<DotConfigBean>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Result<DotConfigBean>>, response: Response<Result<DotConfigBean>>) {
                // The liveness check comes before the global store, so a late response updates
                // neither CommonConfigManager nor the activity; a failure only prints the stack
                // trace.
                if (!isActivityAlive()) return
                val result = response.body()
                if (result != null && result.isOk()) {
                    CommonConfigManager.dotConfig = result.body
                    activity?.updateDotConfig(result.body)
                }
            }
        })
    }

    fun recordAppVersion() {
        //1.记录版本相关信息
        SPHelper.getInstance().setString("iReader_version", Device.VERSION_ID)
        val currentVersion = PackageUtils.getAppVersionCode(APP.getContext())
        // The stored code defaults to 0, so a first run with any nonzero version code also counts
        // as an update and reports the version name; the current code is written back on every
        // call.
        val lastVersion = SPHelper.getInstance().getInt("last_version_code", 0)
        if (lastVersion != currentVersion) {//版本有更新
            //记录用户版本更新信息
            SensorDataReporter.profileSetPairs("version_name", PackageUtils.getAppVersionName(APP.getAppContext()))
        }
        SPHelper.getInstance().setInt("last_version_code", currentVersion)
    }

    /**
     * Defers reportUserProperties until APP.postOnIdle runs it.
     */
    fun scheduleUserReport() {
        //2.上报用户信息
        APP.postOnIdle { reportUserProperties() }
    }

    /**
     * 重置Lottie导航图标播放状态，并开始播放指定的[item]
     * @param item
     * @param menu
     */
    fun updateMenuIcon(item: MenuItem?, menu: Menu?) {
        // A null menu does nothing; a null item, or one whose icon is not a LottieDrawable, still
        // has all icons reset but nothing plays.
        menu ?: return
        //1.首先重置动画
        resetLottieIcons(menu)
        //2.针对按钮播放动画
        (item?.icon as? LottieDrawable)?.playAnimation()
    }

    fun clearActivity() {
        activity = null
    }

    /**
     * 处理Google Firebase动态链接，从[intent]中提取必要信息，并上报后端，用于记录邀请关系
     * @param intent
     */
    fun handleDynamicLink(intent: Intent?) {
        // Requires an attached, live activity and a non-null intent before any link handling.
        activity ?: return

        if (!isActivityAlive()) {
            return
        }
        intent ?: return

        // Stored before the asynchronous lookup so onDynamicLinkData can fall back to it when
        // Firebase returns no link data.
        pendingUri = intent.data
        // Listeners are registered with the activity, so the Tasks API removes them once that
        // activity stops and a late result is not delivered.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity!!
            ) { pendingDynamicLinkData -> onDynamicLinkData(pendingDynamicLinkData) }
            .addOnFailureListener(activity!!) { e: Exception -> onDynamicLinkFailure(e) }
    }

    private fun onDynamicLinkData(pendingDynamicLinkData: PendingDynamicLinkData?) {
        if (pendingDynamicLinkData != null) {
            pendingUri = pendingDynamicLinkData.link
        }
        LOG.logInfo("firebaseDynamicLink: $pendingUri")
        // getQueryParameter throws for opaque URIs, so the parsing sits inside try; any exception
        // is only printed.
        if (pendingUri != null) {
            try {
                val invitedby = pendingUri?.getQueryParameter("invitedby")
                val activityid = pendingUri?.getQueryParameter("activityid")
                LOG.logInfo("invitedby: $invitedby, activityid: $activityid")
                Util.isDevFlavour()
                //保存Firebase动态链接并上报
                if (invitedby.isNotNullLiteral() && activityid.isNotNullLiteral()) {
                    storeInviter(invitedby!!, activityid!!)
                    return
                }
                //1.处理h5中转跳转
                val url = pendingUri?.getQueryParameter("url")
                if (url != null) {
                    // Otherwise a url parameter is routed through UrlRouter with the source label
                    // googledeeplink; a link with neither parameter does nothing beyond logging.
                    UrlRouter.openUrl(url, "googledeeplink")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onDynamicLinkFailure(e: Exception) {
        LOG.logError("getDynamicLink:onFailure")
    }

    /**
     * Overwrites any earlier ids, then tries to report straight away for the current account.
     */
    private fun storeInviter(inviter: String, activityId: String) {
        this.inviterId = inviter
        this.activityId = activityId

        reportShare()
    }

    @JvmOverloads
    fun reportShare(userId: String? = Account.getInstance().userName) {
        if (!isActivityAlive()) return
        if (userId.isNullOrBlank()) return
        if (userId == inviterId) return

        if (userId == AppPrefs.getString("LAST_SHARE_INVITE_REPORTED_USER", "")) {
            return
        }
        if (inviterId.isBlank() || activityId.isBlank()) return
        if (!Account.getInstance().hasAccount()) return

        LOG.logInfo("reportFirebaseDynamicShare: ${System.currentTimeMillis()}")
        api.reportShare(inviterId, activityId)
                .enqueue(ShareReportCallback(userId))
    }

    /**
     * A nested, non-inner class, so it holds only the user id and not the helper. Only an ok body
     * records the user as reported, which makes later reportShare calls for that user stop early;
     * a failure records nothing, so a later call can send again.
     */
    private class ShareReportCallback(private val reportedUser: String) : Callback<Result<Any>> {
        override fun onResponse(call: Call<Result<Any>>, response: Response<Result<Any>>) {
            val body = response.body()
            if (body != null && body.isOk()) {
                AppPrefs.putString("LAST_SHARE_INVITE_REPORTED_USER", reportedUser)
                if (Util.isDevFlavour()) {
                    APP.showToast("分享邀请上报成功！")
                }
            }
        }

        override fun onFailure(call: Call<Result<Any>>, t: Throwable) {
            // ignore
        }
    }

    /**
     * 为Tab栏各按钮请求指定的Lottie动画
     * @param menu
     */
    fun loadTabIcons(menu: Menu) {
        // Only the five known tab ids get an animation; other items keep their current icon.
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.home_mine -> {
                    loadTabIcon(menu, item.itemId, com.torbedor.read.R.raw.home_tab_mine)
                }
                R.id.home_welfare -> {
                    loadTabIcon(menu, item.itemId, com.torbedor.read.R.raw.home_tab_welfare)
                }
                R.id.home_rank -> {
                    loadTabIcon(menu, item.itemId, com.torbedor.read.R.raw.home_tab_ranking)
                }
                R.id.home_shelf -> {
                    loadTabIcon(menu, item.itemId, com.torbedor.read.R.raw.home_tab_library)
                }
                R.id.home_store -> {
                    loadTabIcon(menu, item.itemId, com.torbedor.read.R.raw.home_tab_store)
                }
            }
        }
    }

    private fun loadTabIcon(menu: Menu, tabId: Int, rawId: Int) {
        // The composition loads asynchronously and this listener runs only on success, replacing
        // the item's icon with a new LottieDrawable.
        LottieCompositionFactory.fromRawRes(APP.getAppContext(), rawId)
            .addListener {
                val lottie = LottieDrawable().apply { setComposition(it) }
                // If the menu no longer has this item, the loaded composition is discarded.
                menu.findItem(tabId)?.let { item ->
                    item.icon = lottie
                    //2.当Lottie动画加载成功后，如果当前tab为当前选中状态，则触发播放动画
                    if (tabId == HomeActivity.currentTab) {
                        updateMenuIcon(item, menu)
                    }
                }
            }
    }

    /**
     * 重置所有的Lottie动画
     * @param menu
     */
    private fun resetLottieIcons(menu: Menu) {
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            val icon = item.icon
            // Cancelling and setting progress to 0 leaves each Lottie icon on its first frame;
            // other drawables are skipped.
            if (icon is LottieDrawable) {
                icon.apply {
                    cancelAnimation()
                    progress = 0f
                }
            }
        }
    }

    /**
     * 播放Lottie动画
     * @param item
     * @param menu
     */
    fun playIconAnimation(item: MenuItem, menu: Menu) {
        // Same reset-then-play as updateMenuIcon, but it needs non-null arguments and sets speed
        // to 1 before playing.
        resetLottieIcons(menu)
        (item.icon as? LottieDrawable)?.let {
            it.speed = 1f
            it.playAnimation()
        }
    }

    /**
     * 上报用户属性信息，包括：登录态，是否充值，充值次数，Voucher使用等
     */
    private fun reportUserProperties() {
        // Requests user info only when the blocking user-name lookup passes isNotNullLiteral; a
        // failed request is ignored.
        if (Account.getInstance().userNameBlocking.isNotNullLiteral()) {
            api.getUserInfo().enqueue(object : Callback<Result<UserBodyV2>> {
                override fun onResponse(call: Call<Result<UserBodyV2>>, response: Response<Result<UserBodyV2>>) {
                    val body = response.body()
                    if (body != null && body.isOk() && body.body != null) {
                        body.body!!.apply {
                            // login_type is reported unchanged, while bind_type gets the same
                            // value with "unlogin" mapped to "none".
                            val firebaseLoginType = if (login_type == "unlogin") "none" else login_type
                            // Firebase user properties are strings, so the recharge count is
                            // converted and the voucher flag becomes "true" or "false".
                            BEvent.firebaseUserProperty("user_charge", recharge_count.toString())
                            BEvent.firebaseUserProperty("user_vouchers", if (isConsumeVoucherOnly) "true" else "false")

                            SensorDataReporter.profileSetPairs(
                                    "login_type", login_type,
                                    "is_login", is_login(),
                                    "is_read", is_read(),
                                    "is_voucher", is_voucher(),
                                    "is_recharge", is_recharge(),
                                    "is_purchase", is_purchase(),
                                    "bind_type", firebaseLoginType
                            )
                            //保存注册时间
                            SensorDataReporter.saveSignUpTime(create_time)
                        }


                    }
                }
                override fun onFailure(call: Call<Result<UserBodyV2>>, t: Throwable) = Unit
            })
        }
    }
}
