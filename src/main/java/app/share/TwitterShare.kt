/*
 * Shares a request's text through the Twitter app with an ACTION_SEND intent. onShare first checks
 * that the package is installed; if it is missing, onShare posts result code 1 and shows a toast.
 * Otherwise it joins title, summary or content, and link into one text, posting code 0 after
 * starting the chooser or code 1 if launching throws.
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

class TwitterShare(val context: Context, mReq: MessageReq) : ShareBase(context, mReq) {
    override fun onShare() {
        val isInstall = PackageUtils.getPackageInfo2(APP.getCurrActivity(), "com.twitter.android")
        if (isInstall == null) {
            SetWrapper.post(EventShareResult("twitter", 1))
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
        // mSummary is used when non-null, else mContent. Title "A", summary "B" and link "u" give
        // "A\nB\nu". Other request types give an empty link and a trailing newline.
        val shareTitle = mReq.mTitle+'\n'+(mReq.mSummary?:mReq.mContent)
        val realText = shareTitle+'\n'+shareLinkUrl
        runCatching {
            val intent = Intent()
            intent.run {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, realText)
                setPackage("com.twitter.android")
                type = "text/plain"
            }
            // setPackage limits the chooser to the Twitter app. An exception here falls to
            // onFailure, which reports code 1 and reuses the not-installed toast.
            context.startActivity(Intent.createChooser(intent,mReq.mTitle))
            SetWrapper.post(EventShareResult("twitter", 0))
        }.onFailure {
            SetWrapper.post(EventShareResult("twitter", 1))
            ToastUtil.showResource(R.string.tips_not_install_app)
        }
    }

    override fun isSessionValid(): Boolean = true

    override fun author() {

    }
}
