/*
 * Shares by copying the request's link URL to the clipboard, then shows a success toast and posts
 * an EventShareResult tagged "copylink" with code 0. Book and link requests supply mLinkURL; any
 * other request copies an empty string.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.getSystemService
import app.eventbus.SetWrapper
import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult

class CopyLinkShare(val context: Context, mReq: MessageReq) : ShareBase(context, mReq) {
    override fun onShare() {
        val shareLinkUrl: String = when (mReq) {
            is MessageReqBook -> {
                (mReq as MessageReqBook).mLinkURL
            }
            is MessageReqLink -> {
                (mReq as MessageReqLink).mLinkURL
            }
            else -> {
                ""
            }
        }
        val clipboardManager = context.getSystemService<ClipboardManager>()
        // If no ClipboardManager is available, the copy is skipped, yet the success toast and
        // result event still follow.
        clipboardManager?.let {
            it.setPrimaryClip(ClipData.newPlainText(null,shareLinkUrl))
        }
        APP.showToast(R.string.copy_success)
        SetWrapper.post(EventShareResult("copylink", 0))
    }

    /**
     * Returns true, so no session is required before copying.
     */
    override fun isSessionValid(): Boolean = true

    override fun author() {

    }
}
