/*
 * Sends a request's title, text and link to WhatsApp through an ACTION_SEND intent and reports the
 * outcome as an EventShareResult tagged "whatsapp". A missing package ends the share early with
 * code 1 and a toast. A started chooser posts 0, and a launch failure posts 1 with the same toast.
 */
package app.share

import android.content.Context
import android.content.Intent
import app.eventbus.SetWrapper
import app.reader.ui.ToastUtil
import app.util.PackageUtils
import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult

class WhatsAppShare(val context: Context, mReq: MessageReq) : ShareBase(context, mReq) {
    override fun onShare() {
        // getPackageInfo2 returning null is treated as not installed, so no intent is built.
        val isInstall = PackageUtils.getPackageInfo2(APP.getCurrActivity(),"com.whatsapp")
        if (isInstall == null){
            SetWrapper.post(EventShareResult("whatsapp", 1))
            APP.showToast(R.string.tips_not_install_app)
            return
        }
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
        // The summary takes precedence over the content. Title "T", content "C" with no summary,
        // and link "L" produce "T\nC\nL".
        val shareTitle = mReq.mTitle+'\n'+(mReq.mSummary?:mReq.mContent)
        val realText = shareTitle+'\n'+shareLinkUrl
        runCatching {
            val intent = Intent()
            intent.run {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, realText)
                setPackage("com.whatsapp")
                type = "text/plain"
            }
            // The chooser title is mTitle. Success is posted once the activity starts, not when
            // the message is actually sent.
            context.startActivity(Intent.createChooser(intent,mReq.mTitle))
            SetWrapper.post(EventShareResult("whatsapp", 0))
        }.onFailure {
            SetWrapper.post(EventShareResult("whatsapp", 1))
            ToastUtil.showResource(R.string.tips_not_install_app)
        }
    }

    /**
     * Returns true, so no login step precedes sharing, and author() stays empty.
     */
    override fun isSessionValid(): Boolean = true

    override fun author() {

    }
}
