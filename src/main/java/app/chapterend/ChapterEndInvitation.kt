/*
 * Decides whether to place a cash-invitation bar under a chapter-end ad on the reader page, and
 * keeps a per-day JSON record, stored through SPHelperTemp, of which books had the bar recorded
 * and which were marked shown. Construction loads that record and starts one asynchronous inviter
 * fetch. Until its callback sets inviter, isInviteAvailable is false and showInvitationAd does
 * nothing. showInvitationAd runs a chain of checks, inflates the bar at the ad's rectangle, and,
 * on a chapter tail page with matching source types, reports a show event and records the book.
 * Clicks are throttled, reported, then open the inviter's link.
 */
package app.chapterend

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import api.ActivityRepository
import app.kit.ClickThrottle
import app.statistic.PageEventTracker
import app.util.StringUtils
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutChapterEndInvitationViewBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickChapterEndActEvent
import com.torbedor.read.kt.statistic.model.ShowChapterEndActEvent
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChapterEndInvitation(val mActivity: Activity_BookBrowser_TXT) {
    var inviter: Inviter? = null
        private set
    private var recordJson: JSONObject? = null
    private var binding: LayoutChapterEndInvitationViewBinding? = null

    /**
     * A null or empty stored string starts from an empty object. The stored record is kept only
     * when its version is at least CURRENT_VERSION and its date is today. Otherwise it is cleared
     * in memory with date 0, so isShownToday stays false until recordBook stamps today's date. The
     * cleared record is not written back here; the next recordBook or markBookShown persists it.
     */
    private fun loadRecordJson() {
        val jsonString = SPHelperTemp.getInstance().getString(KEY_CHAPTER_END_ACT_INVITATION, "")
        val json = if (StringUtils.isNullString(jsonString)) JSONObject() else JSONObject(jsonString)
        recordJson = json
        if (json.optInt(KEY_VERSION) >= CURRENT_VERSION && Util.isToday(json.optInt(KEY_DATE, 0))) {
            return
        }
        json.put(KEY_DATE, 0)
        json.put(KEY_VERSION, CURRENT_VERSION)
        json.put(KEY_RECORD_BOOKS, JSONObject())
        json.put(KEY_RECORD_BOOKS_IS_SHOWN, JSONObject())
    }

    /**
     * The record is loaded first, and always assigned, so the query methods and the later
     * recordJson!! calls work at once; the fetch completes later.
     */
    init {
        loadRecordJson()
        fetchInviter()
    }

    /**
     * This runs only from init, so inviter is decided once. It is set only for a non-null body
     * that is ok and carries a payload. Any other response or a network failure leaves it null.
     */
    private fun fetchInviter() {
        ActivityRepository().getInviter().enqueue(object : Callback<Result<Inviter>> {
            override fun onResponse(call: Call<Result<Inviter>>, response: Response<Result<Inviter>>) {
                val result = response.body()
                if (result != null && result.isOk && result.body != null) {
                    inviter = result.body
                } else {
                    inviter = null
                }
            }

            override fun onFailure(call: Call<Result<Inviter>>, t: Throwable) {
                inviter = null
            }
        })
    }

    /**
     * True only when the record has exactly CURRENT_VERSION and a date that is today; the date 0
     * written by a reset gives false.
     */
    fun isShownToday(): Boolean {
        recordJson?.takeIf { it.optInt(KEY_VERSION) == CURRENT_VERSION }?.let { json ->
            if (Util.isToday(json.optInt(KEY_DATE, 0))) {
                return true
            }
        }
        return false
    }

    /**
     * Acts only when the record is dated today and the book was already added by recordBook. It
     * flips the book's flag to true, refreshes the date and persists the whole record as one
     * string.
     */
    fun markBookShown(bookId: String) {
        if (!isShownToday()) {
            return
        }

        if (!isBookRecorded(bookId)) {
            return
        }

        recordJson?.let { json ->
            json.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, true)
        }
        recordJson!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(
            KEY_CHAPTER_END_ACT_INVITATION, recordJson?.toString() ?: ""
        )
    }

    /**
     * Stores the source type and resets the shown flag to false. Calling it again for the same
     * book overwrites both entries. It then stamps today's date so the record survives the next
     * load, and persists it.
     */
    fun recordBook(bookId: String, dataSourceType: Int) {
        recordJson?.optJSONObject(KEY_RECORD_BOOKS)?.put(bookId, dataSourceType)
        recordJson?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, false)
        recordJson!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(
            KEY_CHAPTER_END_ACT_INVITATION, recordJson?.toString() ?: ""
        )
    }

    fun isBookRecordedAs(bookId: String, dataSourceType: Int): Boolean {
        // A missing book reads as -1. For example, a stored type 3 matches a request for 3 but not
        // for 5.
        recordJson?.optJSONObject(KEY_RECORD_BOOKS)?.optInt(bookId, -1)?.let { dataSource ->
            if (dataSource == dataSourceType) {
                return true
            }
        }
        return false
    }

    fun isBookRecorded(bookId: String): Boolean {
        return recordJson?.optJSONObject(KEY_RECORD_BOOKS)?.has(bookId) ?: false
    }

    /**
     * A missing book or missing map gives false.
     */
    fun isBookShown(bookId: String): Boolean {
        return recordJson?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.optBoolean(bookId) ?: false
    }

    /**
     * False before any bar was inflated.
     */
    val isBindingAttached: Boolean
        get() = binding?.root?.isAttachedToWindow ?: false

    /**
     * False until the fetch callback delivers an inviter that can invite with a prize above zero.
     */
    val isInviteAvailable: Boolean
        get() = inviter != null && inviter!!.canInvite && inviter!!.prizeAmount > 0

    fun showInvitationAd(pageView: PageView, adItem: JNIAdItem) {
        if (!isInviteAvailable) {
            return
        }

        if (mActivity.mBook.bookItem.isLocalBook) {
            return
        }

        // A book already marked shown today gets no bar.
        if (isBookShown(mActivity.parseBookId().toString())) {
            return
        }

        // A book recorded under a different ad source type is skipped; an unrecorded book passes.
        if (isBookRecorded(mActivity.parseBookId().toString()) && !isBookRecordedAs(
                mActivity.parseBookId().toString(), adItem.adDataSourceType
            )
        ) {
            return
        }

        // A page that already holds a child view gets nothing added, so the removeAllViews below
        // only runs on an empty page.
        if (pageView.childCount > 0) {
            return
        }
        pageView.removeAllViews()

        val renderConfig = ConfigMgr.getInstance().readConfig.buildRenderConfig()
        val barHeight = Util.dipToPixel2(mActivity, 100)

        // only show when the space below the ad is taller than the bar
        if (mActivity.readerView.height * 1.0f - adItem.adRect.top - renderConfig.textSize <= barHeight) {
            return
        }
        // The view is inflated without attaching, then added with explicit params, so its height
        // is barHeight and its position follows the ad rectangle's margins.
        binding = LayoutChapterEndInvitationViewBinding.inflate(mActivity.layoutInflater, pageView, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight)
        params.leftMargin = adItem.adRect.left.toInt()
        params.rightMargin = adItem.adRect.right.toInt()
        params.topMargin = adItem.adRect.top.toInt()

        pageView.addView(binding!!.root, params)

        // The prize is formatted into the string resource. The bold span below runs from the first
        // '$' to the end of the title.
        val title = APP.getResources().getString(R.string.invitation_chapter_end, (inviter?.prizeAmount ?: 0).toString())
        // bold money part
        val spannable = SpannableStringBuilder(title)
        val startIndex = title.indexOf('$')
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.tvCashInviteTitle.text = spannable
        // The text colour and arrow tint follow the reader font colour, so the bar matches the
        // current theme.
        binding!!.tvCashInviteTitle.setTextColor(renderConfig.fontColor)
        binding!!.ivCashInviteArrow.drawable.setTint(renderConfig.fontColor)
        binding!!.clCashInviterBar.setOnClickListener { onInvitationClick(it) }

        // The bar can be laid out on other pages. The interstitial flag, the show event and the
        // record are set only on the chapter tail page when the book's source type equals the
        // ad's.
        if (mActivity.layoutCore.isChapTailPageCur && mActivity.mBook.mBookItem.mBookFromType == adItem.adDataSourceType) {
            mActivity.isInterstitialShown = true
            reportShowEvent()
            recordBook(mActivity.parseBookId().toString(), adItem.adDataSourceType)
        }
    }

    /**
     * inviter!! relies on the bar being added only while isInviteAvailable holds, and on inviter
     * never changing after the single fetch.
     */
    private fun onInvitationClick(view: View?) {
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        reportClickEvent()
        Online.openUrl(mActivity, inviter!!.linkUrl, -1, "", false)
    }

    /**
     * actId comes from the link's "actId" query parameter. A blank link or a missing parameter
     * gives "none". Nothing is reported while inviter is null.
     */
    fun reportClickEvent() {
        inviter?.let {
            val bar = APP.getResources().getString(R.string.invitation_chapter_end, it.prizeAmount.toString())
            val actId: String = if (StringUtils.isBlank(it.linkUrl)) {
                "none"
            } else {
                Uri.parse(it.linkUrl).getQueryParameter("actId") ?: "none"
            }
            val bookId = mActivity.parseBookId().toString()
            val chapter = mActivity.currentChapterNumber.toString()
            val progress = mActivity.mBook.position
            PageEventTracker.handleEvent(ClickChapterEndActEvent(bar, bookId, chapter, progress, actId))
        }
    }

    /**
     * Carries the same fields as reportClickEvent, but as a show event.
     */
    fun reportShowEvent() {
        inviter?.let {
            val bar = APP.getResources().getString(R.string.invitation_chapter_end, it.prizeAmount.toString())
            val actId: String = if (StringUtils.isBlank(it.linkUrl)) {
                "none"
            } else {
                Uri.parse(it.linkUrl).getQueryParameter("actId") ?: "none"
            }
            val bookId = mActivity.parseBookId().toString()
            val chapter = mActivity.currentChapterNumber.toString()
            val progress = mActivity.mBook.position
            PageEventTracker.handleEvent(ShowChapterEndActEvent(bar, bookId, chapter, progress, actId))
        }
    }

    /**
     * Storage key and JSON field names. Raising CURRENT_VERSION makes loadRecordJson discard older
     * stored records.
     */
    companion object {
        const val KEY_CHAPTER_END_ACT_INVITATION = "chapter_end_act_invitation"
        const val KEY_DATE = "date"
        const val KEY_VERSION = "version"
        const val KEY_RECORD_BOOKS = "recordBooks"
        const val KEY_RECORD_BOOKS_IS_SHOWN = "recordBooksIsShown"
        const val CURRENT_VERSION = 2
    }
}
