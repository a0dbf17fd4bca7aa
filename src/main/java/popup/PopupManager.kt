/*
 * Decides which server-driven popups the home screens and reader show, and keeps their configs.
 * observeConfig loads the popup list through PopupSystemViewModel, and handleConfigList turns each
 * entry into a JSON config in an MMKV store, which the show* methods read, display and clear.
 * observePopup fetches the popup for a tab, and handlePopupInfo then posts an event, shows a
 * new-user popup, or parks a GiftPopupWindow with its target tab. dismissPendingPopup later shows
 * the parked popup on a matching tab. shouldShowPopup and popPosition link these steps, and
 * canShowAtPosition reads both.
 */
package popup

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.eventbus.SetWrapper
import android.text.TextUtils as StringUtils
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventCashInviteeWindowShow
import com.torbedor.read.kt.model.EventPopupRequestFinish
import com.torbedor.read.kt.model.EventShowCommonPopup
import com.torbedor.read.kt.model.EventShowRecommendBook
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.model.EventVipSubscriceFailed
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.model.PopupWelfareConfig
import com.torbedor.read.kt.read.recommond.RecommondPopup
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import json.JsonConverter
import java.util.concurrent.atomic.AtomicInteger

class PopupManager(activity: Activity) : PopupWindow() {
    companion object {
        const val TAB_SHELF = 1
        const val TEMPLATE_READ = 6     // 阅读福利
        const val TEMPLATE_RECHARGE = 7 // 充值福利
        const val TEMPLATE_RECOMMEND_BOOK = 10  // 推荐免费书籍弹窗
        const val TEMPLATE_RECOMMEND_BOOK_ALT = 11  // 重复推荐免费书籍弹窗
        const val TEMPLATE_RECOMMEND_BOOK_CANCEL = 12  // 离开app推荐问卷调查
        const val TEMPLATE_EXIT_STAY = 13  // 离开app挽留弹窗
        const val TEMPLATE_EXIT_STAY_STYLE_2 = 14  // 离开app挽留弹窗
        const val TEMPLATE_EXIT_STAY_STYLE_3 = 15  // 离开app挽留弹窗

        const val RECHARGE_CONFIG_KEY = "KEY_RECHARGE_CONFIG"
        const val READ_CONFIG_KEY = "KEY_READ_CONFIG"
        const val RECOMMOND_BOOK_CONFIG_KEY = "KEY_RECOMMOND_BOOK_CONFIG"
        const val READ_RECHARGE_CANCEL_CONFIG_KEY = "KEY_READ_RECHARGE_CANCEL_CONFIG"
        const val READ_EXIT_STAY_CONFIG_KEY = "KEY_READ_EXIT_STAY_CONFIG"
        const val READ_EXIT_STAYSTYLE_2_CONFIG_KEY = "KEY_READ_EXIT_STAYSTYLE_2_CONFIG"


        /**
         * There are three cases. A null list writes default read and recharge configs built from
         * string resources, with popup id -1. An empty list clears those two. A non-empty list
         * clears the read, recharge and recommend-book configs, then writes one entry per
         * recognised template, so a later bean with the same template overwrites an earlier one.
         * Exit-stay keys are only written here; the exit-stay show methods clear them. Templates
         * not listed are ignored.
         */
        fun handleConfigList(manager: PopupManager, bookId: String?, list: List<PopupBean>?) {
            if (list == null) {
                manager.putConfig(
                    RECHARGE_CONFIG_KEY, JsonConverter().toJson(
                        PopupWelfareConfig(
                            APP.getString(R.string.popup_title_recharge),
                            APP.getString(R.string.popup_desc_recharge),
                            APP.getString(R.string.popup_tips_common), -1, TEMPLATE_RECHARGE
                        )
                    )
                )
                manager.putConfig(
                    READ_CONFIG_KEY, JsonConverter().toJson(
                        PopupWelfareConfig(
                            APP.getString(R.string.popup_title_read),
                            APP.getString(R.string.popup_desc_read),
                            APP.getString(R.string.popup_tips_common), -1, TEMPLATE_READ
                        )
                    )
                )
            } else if (list.isEmpty()) {
                manager.putConfig(RECHARGE_CONFIG_KEY, null)
                manager.putConfig(READ_CONFIG_KEY, null)
            } else {
                manager.putConfig(READ_CONFIG_KEY, null)
                manager.putConfig(RECHARGE_CONFIG_KEY, null)
                manager.putConfig(RECOMMOND_BOOK_CONFIG_KEY, null)
                list.forEach { popupBean ->
                    val template = popupBean.pop_template
                    when (template) {
                        TEMPLATE_READ -> {
                            val config = PopupWelfareConfig(
                                popupBean.title, popupBean.sub_title,
                                popupBean.tip, popupBean.id, popupBean.pop_template
                            )
                            manager.putConfig(READ_CONFIG_KEY, JsonConverter().toJson(config))
                        }

                        TEMPLATE_RECHARGE -> {
                            manager.putConfig(
                                RECHARGE_CONFIG_KEY, JsonConverter().toJson(
                                    PopupWelfareConfig(
                                        popupBean.title, popupBean.sub_title,
                                        popupBean.tip, popupBean.id, popupBean.pop_template
                                    )
                                )
                            )
                        }

                        // A when branch only matches a non-null template, so pop_template!! cannot
                        // throw here. Templates 10 and 11 share one key.
                        TEMPLATE_RECOMMEND_BOOK, TEMPLATE_RECOMMEND_BOOK_ALT -> {
                            manager.putConfig(
                                RECOMMOND_BOOK_CONFIG_KEY,
                                JsonConverter().toJson(
                                    PopupRecommondBookListConfig(
                                        popupBean.gift_info, popupBean.pop_template!!,
                                        popupBean.id, popupBean.title
                                    )
                                )
                            )
                        }

                        // No config is stored for this template; only the questionnaire flag and
                        // id are set.
                        TEMPLATE_RECOMMEND_BOOK_CANCEL -> {
                            QuestionnaireDialog.questionnaireAvailable = true
                            QuestionnaireDialog.questionnaireId = popupBean.id
                        }

                        TEMPLATE_EXIT_STAY -> {
                            manager.putConfig(
                                READ_EXIT_STAY_CONFIG_KEY,
                                JsonConverter().toJson(
                                    PopupListConfig(
                                        popupBean.gift_info, popupBean.pop_template!!,
                                        popupBean.id, popupBean.title
                                    )
                                )
                            )
                        }

                        TEMPLATE_EXIT_STAY_STYLE_2 -> {
                            manager.putConfig(
                                READ_EXIT_STAYSTYLE_2_CONFIG_KEY,
                                JsonConverter().toJson(
                                    PopupListConfig(
                                        popupBean.gift_info, popupBean.pop_template!!,
                                        popupBean.id, popupBean.title
                                    )
                                )
                            )
                            // Recommendations load only when bookId is non-empty.
                            // showExitStayStyle2Popup later needs them in recommendLiveData.
                            val hasBookId = bookId == null || StringUtils.isEmpty(bookId)
                            if (!hasBookId) {
                                manager.viewModel?.loadRecommendBooks(bookId!!, 1)
                            }

                        }
                    }
                }
            }
        }

        /**
         * Checks run in priority order and at most one branch fires: lapsed subscription
         * (vipStatus 2), then a cash invitation that can show, then a launch book list on position
         * 1, then popInfo. Whatever v holds, including null, the method ends by clearing
         * shouldShowPopup and posting EventPopupRequestFinish. After that, canShowAtPosition no
         * longer returns true for every tab.
         */
        fun handlePopupInfo(
            manager: PopupManager,
            position: Int,
            viewModel: PopupSystemViewModel,
            listener: OnDismissListener?,
            v: PopupInfoBeanV2?
        ) {
            if (v != null) {
                if ((v.vip_status != null && v.vip_status!!.vipStatus == 2)) {
                    // 会员取消续订提示
                    SetWrapper.post(EventVipSubscriceFailed())
                } else if (!APP.isInvitationDisabled() && v.invitationEntry != null && v.invitationEntry!!.isCashType && v.invitationEntry!!.canShow()) {
                    // 现金邀请
                    SetWrapper.post(EventCashInviteeWindowShow(v.invitationEntry))
                } else if (v.launch_book_list != null && position == 1) {
                    // 推荐书籍
                    SetWrapper.post(EventShowRecommendBook(v.launch_book_list))
                } else {
                    var popupBean = v.popInfo
                    // canshow is null only when popInfo is null, since every branch of the let
                    // yields true or the GiftPopupWindow. So the reward countdown starts only when
                    // no popup came back.
                    var canshow = popupBean?.let { bean ->
                        if (bean.pop_template == 1) { // 新人引导
                            // Template 1 shows the new-user popup only on a home tab other than
                            // mine. On other screens it is dropped, yet still counts as handled.
                            if (APP.currActivity is HomeActivity &&
                                HomeActivity.currentTab != R.id.home_mine
                            ) {
                                SetWrapper.post(EventCancelRewardGuideCountDown())
                                val popup = NewUserPopup(
                                    manager,
                                    viewModel,
                                    manager.getPageArriveKey(HomeActivity.currentTab)
                                )
                                popup.setDismissListener(listener).show()
                            }

                            return@let true
                        } else if ((bean.pop_template ?: 0) >= 10) {   // 更新了模板，不是弹窗了
                            return@let true
                        } else {    // 旧的弹窗
                            // Older templates are not shown at once. The popup is parked with its
                            // target tab in popPosition, and dismissPendingPopup shows it once the
                            // user is on a matching tab.
                            GiftPopupWindow(manager, bean, viewModel).also {
                                it.setDismissListener(listener)
                                manager.pendingPopup = it
                                manager.popPosition.set(bean.position)
                                // 判断注销状态
                                if (!CancelAccountViewModel.isCanceling()) {
                                    SetWrapper.post(EventShowCommonPopup(bean.position))
                                }
                            }
                        }
                    }

                    if (canshow == null) {
                        // 开始阅币奖励倒计时
                        SetWrapper.post(EventStartRewardGuideCountDown())
                    }
                }
            }
            manager.shouldShowPopup = false
            SetWrapper.post(EventPopupRequestFinish())
        }
    }


    /**
     * Persistent key-value store holding the JSON configs; MMKV keeps it across app restarts.
     */
    val configStore = MMKV.mmkvWithID("popup")

    /**
     * Null when the activity is not a ViewModelStoreOwner. In that case observePopup and
     * observeConfig do nothing, and reports are skipped.
     */
    var viewModel: PopupSystemViewModel? = null

    private var pendingPopup: GiftPopupWindow? = null

    /**
     * -1 means no gift popup is parked. Otherwise it holds the tab type (see getTabType) that the
     * parked popup targets, where 0 matches any tab.
     */
    @Volatile
    private var popPosition: AtomicInteger  = AtomicInteger(-1)

    var activity: Activity = activity

    /**
     * True from construction, and again from each observePopup call, until handlePopupInfo runs.
     * While it is set, canShowAtPosition allows any tab.
     */
    private var shouldShowPopup: Boolean = false

    init {
        if (activity is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((activity as ViewModelStoreOwner))
                .get(PopupSystemViewModel::class.java)
        }
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
            // 悬浮窗会有全面屏效果
            isAttachedInDecor = false
        }
        // Same window setup as ActivityPopupWindow: full-screen, no background, dialog_style
        // animation.
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.dialog_style

        shouldShowPopup = true
    }

    /**
     * Exceptions from dismissing are swallowed.
     */
    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }

    /**
     * Configs are stored as JSON strings; writing null is how the clear* methods drop one.
     */
    private fun putConfig(config: String, value: String?) {
        configStore?.encode(config, value)
    }

    /**
     * A missing or empty string maps to null; anything else is parsed from JSON into clz.
     */
    private fun <T> getConfig(config: String, clz: Class<T>): T? {
        val configMsg = configStore?.decodeString(config, "")
        return if (configMsg.isNullOrEmpty()) {
            null
        } else {
            JsonConverter().fromJson(configMsg, clz)
        }
    }

    fun getReadConfig(): PopupWelfareConfig? {
        return getConfig(READ_CONFIG_KEY, PopupWelfareConfig::class.java)
    }

    /**
     * Maps a home tab view id to its page-arrive statistics key, or "none" for any other id.
     */
    fun getPageArriveKey(position: Int): String {
        return when (position) {
            R.id.home_shelf -> EnterBookShelfEventModel.s_page_arrive_key
            R.id.home_store -> EnterBookMallEventModel.s_page_arrive_key
            R.id.home_vip -> EnterVipEventModel.s_page_arrive_key
            R.id.home_mine -> EnterMineEventModel.s_page_arrive_key
            R.id.home_welfare -> WelfareHomeEventModel.s_page_arrive_key
            R.id.home_rank -> EnterRankingModel.s_page_arrive_key
            else -> "none"
        }
    }

    /**
     * Tab types stored in popPosition: shelf 1, store 2, welfare 3, mine 4, anything else 0.
     * getTabIdFromType maps them back.
     */
    fun getTabType(position: Int): Int {
        return when (position) {
            R.id.home_shelf -> TAB_SHELF
            R.id.home_store -> 2
            R.id.home_welfare -> 3
            R.id.home_mine -> 4
            else -> 0
        }
    }

    fun removeConfig(config: String) {
        configStore?.remove(config)
    }

    fun getRechargeConfig(): PopupWelfareConfig? {
        return getConfig(RECHARGE_CONFIG_KEY, PopupWelfareConfig::class.java)
    }

    fun getRecommendBookConfig(): PopupRecommondBookListConfig? {
        val config = configStore?.decodeString(RECOMMOND_BOOK_CONFIG_KEY, "")
        return if (config.isNullOrEmpty())
            null
        else
            JsonConverter().fromJson(config, PopupRecommondBookListConfig::class.java)
    }

    fun clearReadConfig() {
        putConfig(READ_CONFIG_KEY, null)
    }

    fun clearRechargeConfig() {
        putConfig(RECHARGE_CONFIG_KEY, null)
    }

    fun clearRecommendBookConfig() {
        putConfig(RECOMMOND_BOOK_CONFIG_KEY, null)
    }

    fun getCurrentPopPosition(): Int {
        return popPosition.get()
    }

    /**
     * Example: with popPosition 2 (store) and position R.id.home_welfare, the tab type is 3. That
     * is neither 2, 0, shelf nor mine, so the popup stays parked. Once the check passes,
     * popPosition resets to -1 even if pendingPopup was already null.
     */
    fun dismissPendingPopup(position: Int) {

        if (popPosition.get() < 0) {
            return
        }

        if (isDisplayGiftPopup(position)) {
            pendingPopup?.also {
                it.pageArriveKey = getPageArriveKey(position)
                it.show()
            }
            pendingPopup = null
            popPosition.set(-1)
            // 取消阅币奖励引导倒计时
            SetWrapper.post(EventCancelRewardGuideCountDown())
        }
    }

    /**
     * shouldShowPopup is raised before the fetch, so canShowAtPosition permits any tab while the
     * request is in flight. This activity's existing observers on itemLiveData are removed before
     * the new observe.
     */
    fun observePopup(position: Int, listener: OnDismissListener?) {
        if (viewModel == null) {
            return
        }

        shouldShowPopup = true
        val popup = viewModel!!;
        if (activity is LifecycleOwner) {
            popup.itemLiveData.removeObservers((activity as LifecycleOwner))
            popup.fetchPopup(position).observe(activity as LifecycleOwner, { v ->
                handlePopupInfo(this, position, popup, listener, v)
            })
        }
    }

    /**
     * Removes this activity's observers on popupsLiveData, then observes loadPopupList(bookId).
     * Each emission goes to handleConfigList with the same bookId.
     */
    fun observeConfig(bookId: String?) {
        if (activity is LifecycleOwner && viewModel != null) {
            viewModel!!.popupsLiveData.removeObservers((activity as LifecycleOwner))
            viewModel!!.loadPopupList(bookId)
                .observe(activity as LifecycleOwner, { v ->
                    handleConfigList(this, bookId, v)
                })
        }
    }

    /**
     * Same anchor rules as ActivityPopupWindow.show. The finishing and showing guard applies only
     * when activity is current; otherwise the popup goes over the current activity's content view.
     * Failures in showAtLocation are ignored.
     */
    @SuppressLint("ResourceType")
    fun show(parent: ViewGroup? = null) {
        val currActivity = APP.getCurrActivity()
        if (activity == currActivity) {
            if (activity.isFinishing || isShowing) {
                return
            }
        }
        isClippingEnabled = false
        var realParent = parent
        if (parent == null) {
            realParent =
                if (currActivity != null && activity != currActivity) {
                    currActivity.window.decorView.findViewById(android.R.id.content)
                } else {
                    activity.window.decorView.findViewById(android.R.id.content)
                }
        }

        realParent?.let { view ->
            try {
                showAtLocation(view, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reports the popup id and clears the recommend-book config; the welfare config itself stays
     * stored.
     */
    fun showWelfarePopup(config: PopupWelfareConfig) {
        WelfarePopup(this, config).show()
        viewModel?.sendPopupReport(config.popId)
        clearRecommendBookConfig()
    }

    fun showRecommendPopup(config: PopupRecommondBookListConfig, bookid: String) {
        // With no gift_info, nothing is shown, reported or cleared.
        if (config.gift_info.isNullOrEmpty()) {
            return
        }
        RecommondPopup(this, config).show()
        viewModel?.sendPopupReport(config.popId, bookid)
        clearRecommendBookConfig()

    }

    /**
     * Returns false when no exit-stay config is stored. The listener is set on this manager, not
     * on the popup shown. The config is cleared after showing, so each stored config shows once.
     */
    fun showExitStayPopup(listener: OnDismissListener?): Boolean {
        val config = getConfig(READ_EXIT_STAY_CONFIG_KEY, PopupListConfig::class.java)
        if (config == null) {
            return false
        }
        setOnDismissListener(listener)
        ReadExitStayPopup(this, config).show()
        viewModel?.sendPopupReport(config.popId)
        putConfig(READ_EXIT_STAY_CONFIG_KEY, null)
        clearRecommendBookConfig()
        return true
    }

    /**
     * Once a config is found, it is cleared on every path, shown or not. The popup appears only
     * when recommendLiveData holds at least BookPopup.minBookCount books. An exception
     * returns false.
     */
    fun showExitStayStyle2Popup(
        bookid: String,
        p_arrive_page: String,
        listener: OnDismissListener?
    ): Boolean {
        val config = getConfig(READ_EXIT_STAYSTYLE_2_CONFIG_KEY, PopupListConfig::class.java)
        if (config == null) {
            return false
        }
        // With no view model or no recommendation value yet, canShow is false.
        return try {
            // 没有推荐数据时不展示
            val canShow = viewModel?.recommendLiveData?.value?.let {
                (it.data?.size ?: 0) >= BookPopup.minBookCount
            } ?: false
            if (canShow) {
                setOnDismissListener(listener)
                BookPopup(this, bookid, config, p_arrive_page).show()
                viewModel?.sendPopupReport(config.popId)
                putConfig(READ_EXIT_STAYSTYLE_2_CONFIG_KEY, null)
            }

            putConfig(READ_EXIT_STAYSTYLE_2_CONFIG_KEY, null)
            return canShow
        } catch (e: Exception) {
            putConfig(READ_EXIT_STAYSTYLE_2_CONFIG_KEY, null)
            false
        }
    }

    /**
     * Shelf and mine targets match every tab, as does 0. Any other target needs the same tab type
     * as position.
     */
    private fun isDisplayGiftPopup(position: Int): Boolean {
        return (popPosition.get() == getTabType(R.id.home_shelf)
                || popPosition.get() == getTabType(R.id.home_mine)
                || getTabType(position) == popPosition.get() || popPosition.get() == 0)
    }

    /**
     * Inverse of getTabType for types 1 to 4; any other type gives 0.
     */
    fun getTabIdFromType(type: Int): Int {
        return when (type) {
            TAB_SHELF -> R.id.home_shelf
            2 -> R.id.home_store
            3 -> R.id.home_welfare
            4 -> R.id.home_mine
            else -> 0
        }
    }

    /**
     * Example: after a response with popPosition -1, every tab returns false. With popPosition 3,
     * only the welfare tab returns true.
     */
    fun canShowAtPosition(position: Int): Boolean {
        return if (shouldShowPopup)
            true
        else
            popPosition.get() == getTabType(position) || popPosition.get() == 0
    }
}
