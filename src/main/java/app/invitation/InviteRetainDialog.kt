/*
 * Shows a full-screen retain popup on an Activity_BookBrowser_TXT that advertises an inviter's
 * prize and, on confirm, opens the inviter's link. Construction loads a daily record from
 * SPHelperTemp and binds the inviter. showAtLocation stamps today's date into that record and may
 * report a show event, and isShownToday checks that stamp without needing an instance. Close,
 * confirm and an outside tap all end in dismiss; actionTaken decides whether onDismissed still has
 * to tell the DismissListener onDismiss.
 */
package app.invitation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCashInvitationRetainBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickCashInviteRetainDialogEvent
import com.torbedor.read.kt.statistic.model.ShowCashInviteRetainDialogEvent
import app.kit.ClickThrottle
import app.statistic.PageEventTracker
import app.util.StringUtils
import org.json.JSONObject

class InviteRetainDialog(var mActivity: Activity_BookBrowser_TXT, private var inviter: Inviter?) : BasePopupWindow() {
    val binding: DialogCashInvitationRetainBinding =
        DialogCashInvitationRetainBinding.inflate(LayoutInflater.from(mActivity), null, false)
    /**
     * Reset to false on every showAtLocation, and set by the close and confirm handlers so that
     * onDismissed does not report onDismiss a second time.
     */
    private var actionTaken = false

    private var record: JSONObject? = null

    private var dismissListener: DismissListener? = null

    /**
     * Declared before the init block, which sets it again.
     */
    var shouldShowOnAttach = true

    interface DismissListener {
        fun onDismiss()

        fun onConfirm()
    }

    /**
     * loadRecord runs first, so record is non-null for saveRecord and for every later !! access.
     */
    init {
        loadRecord()

        // 设置尺寸和透明背景
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setContentView(binding.root)
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindInviter(mActivity)
        shouldShowOnAttach = true
    }

    fun setDismissListener(listener: DismissListener?) {
        this.dismissListener = listener
    }

    /**
     * actionTaken is cleared on each show so that an outside tap after a reshow again reports
     * onDismiss. The date is saved on every show, while the event report depends on
     * shouldShowOnAttach.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        actionTaken = false
        saveRecord()
        if (shouldShowOnAttach) {
            reportShowEvent()
        }
    }

    private fun bindInviter(context: Context) {
        // With no inviter the title stays unset and no touch, click or dismiss handlers are
        // installed, so the buttons do nothing and onDismissed is never wired.
        if (inviter == null) {
            return
        }
        binding.titleText.text = String.format(APP.getString(R.string.inviter_send_you_x_dollar), inviter?.prizeAmount.toString())
        // 设置点击事件
        binding.dialogRootLayout.setOnTouchListener { _, event -> onTouchOutside(event) }
        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.claimButton.setOnClickListener { onSureClick(it) }
        setOnDismissListener { onDismissed() }
    }

    fun onCloseClick(view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // onDismiss is reported here directly, and actionTaken keeps onDismissed from reporting it
        // again once dismiss runs.
        actionTaken = true
        dismissListener?.onDismiss()
        dismiss()
    }

    fun onSureClick(view: View) {
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        reportClickEvent("sure")
        // 加载邀请页面
        Online.openUrl(APP.getCurrActivity(), inviter!!.linkUrl, -1, "", false)
        actionTaken = true
        dismiss()
        dismissListener?.onConfirm()
    }

    fun onTouchOutside(event: MotionEvent): Boolean {
        // 只在点击内容区域外时关闭弹窗
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A down event outside contentLayout's bounds dismisses the popup and is consumed.
            // Because actionTaken stays false, onDismissed then reports onDismiss.
            if (event.y < binding.contentLayout.top ||
                event.y > binding.contentLayout.bottom ||
                event.x < binding.contentLayout.left ||
                event.x > binding.contentLayout.right
            ) {

                //事件被处理后消耗
                dismiss()
                return true
            }
        }
        return false // 如果没有事件则不处理
    }


    /**
     * 加载本地弹窗记录
     */
    private fun loadRecord() {
        // When StringUtils.isNullString accepts the stored string, a fresh object is used;
        // otherwise the string is parsed, and invalid JSON makes the JSONObject constructor throw.
        val recordStr = SPHelperTemp.getInstance().getString(recordKey, "")
        record = if (StringUtils.isNullString(recordStr)) JSONObject() else JSONObject(recordStr)
        // A record below MIN_VERSION, or one not dated today, gets date 0 and version MIN_VERSION.
        // The change stays in memory until saveRecord writes it.
        if (record!!.optInt(versionKey) < MIN_VERSION || !Util.isToday(record!!.optInt(dateKey, 0))) {
            record!!.put(dateKey, 0)
            record!!.put(versionKey, MIN_VERSION)
        }
    }

    fun saveRecord() {
        // Writes only when the stored date is not today, so repeated shows on one day skip the
        // store write.
        if (!Util.isToday(record!!.optInt(dateKey, 0))) {
            record!!.put(dateKey, Util.getCurrDate())
            SPHelperTemp.getInstance().setString(recordKey, record?.toString() ?: "")
        }
    }

    private fun onDismissed() {
        if (!actionTaken) {
            dismissListener?.onDismiss()
        }
    }

    private fun reportShowEvent() {
        if (inviter == null || mActivity.isFinishing) {
            return
        }
        val contentStr = String.format(APP.getString(R.string.inviter_send_you_x_dollar), inviter?.prizeAmount.toString())
        PageEventTracker.handleEvent(
            ShowCashInviteRetainDialogEvent(
                mActivity.parseBookId().toString(),
                contentStr,
                if (StringUtils.isBlank(inviter?.linkUrl)) "none" else Uri.parse(inviter?.linkUrl).getQueryParameter("actId") ?: "none"
            )
        )
    }

    fun reportClickEvent(contentStr: String) {
        if (inviter == null || mActivity.isFinishing) {
            return
        }
        PageEventTracker.handleEvent(
            ClickCashInviteRetainDialogEvent(
                mActivity.parseBookId().toString(),
                contentStr,
                if (StringUtils.isBlank(inviter?.linkUrl)) "none" else Uri.parse(inviter?.linkUrl).getQueryParameter("actId") ?: "none"
            )
        )
    }


    /**
     * 在showAtLocation之前设置，决定展示时是否上报展示事件
     */
    fun setShouldShowOnAttachFlag(flag: Boolean) {
        // init sets the flag back to true, so this must be called after construction and before
        // showAtLocation to suppress the show report.
        this.shouldShowOnAttach = flag
    }

    companion object {
        /**
         * 记录的版本号，本地记录低于该版本时重置
         */
        const val MIN_VERSION = 1
        const val recordKey = "record_invitation_retain"
        const val dateKey = "date"
        const val versionKey = "version"

        /**
         * 今天是否已提示过
         */
        fun isShownToday(): Boolean {
            // 本地记录
            val recordStr = SPHelperTemp.getInstance().getString("record_invitation_retain", "")
            // The literal key, version 1 and "date" mirror recordKey, MIN_VERSION and dateKey, so
            // changing a constant means changing these too. Any version other than exactly 1
            // counts as not shown.
            if (StringUtils.isNullString(recordStr)) {
                return false
            }
            val record = JSONObject(recordStr)
            return record.optInt("version") == 1 && Util.isToday(record.optInt("date", 0))
        }
    }


}
