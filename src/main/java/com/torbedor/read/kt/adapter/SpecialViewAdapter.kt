/*
 * Shows one subject's books as a paged list that ends in a footer row, and reacts to taps on each
 * book. PagingDataAdapter pushes items through DIFF_CALLBACK, and getItemViewType returns a layout
 * resource id that onCreateViewHolder inflates as is. onBindViewHolder sends book rows to bindItem
 * and leaves the footer as inflated. bindItem first hides every optional widget, then shows only
 * the ones that match the item's giftType and wires taps to open the book and report analytics.
 * For giftType 6 it also sends a claim request and updates the row when the reply arrives.
 */
package com.torbedor.read.kt.adapter

import app.analytics2.SensorDataReporter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.bookstore.ImageLoadUtil
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView
import com.torbedor.read.R
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.view.CountDownView2
import app.navigation.DeepLinkBookOpener
import com.torbedor.read.kt.model.SpecialListItem as BillingResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.special.SpecialItemEntity
import app.statistic.ExposureTracker

/**
 * subjectName and subjectId go into every analytics event and FromPageParam, and context supplies
 * colors, strings and tag inflation; row layouts are inflated with APP.getCurrentContext()
 * instead.
 */
class SpecialViewAdapter(private val subjectName:String,private val subjectId:Int,private val context: Context) : PagingDataAdapter<BillingResult, BaseRVHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Book rows count as the same item when their bookId matches, and any two footers count as
         * the same item, so the footer is not removed and re-added when a new page arrives.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BillingResult>(){
            override fun areItemsTheSame(oldItem: BillingResult, newItem: BillingResult): Boolean {
                // && binds tighter than ||, so this reads as (both are books with equal bookId) or
                // (both are footers); a book and a footer never match.
                return (oldItem is BillingResult.BookItem2 && newItem is BillingResult.BookItem2
                        && oldItem.specialItem.bookId.compareTo(newItem.specialItem.bookId) == 0
                        || oldItem is BillingResult.FooterItem && newItem is BillingResult.FooterItem)
            }

            override fun areContentsTheSame(oldItem: BillingResult, newItem: BillingResult): Boolean {
                // Only reached for items that areItemsTheSame matched, and it relies on the item
                // class's equals to decide whether the row gets rebound.
                return oldItem == newItem
            }
        }
    }

    /**
     * The layout id doubles as the view type, so no separate lookup table is needed; a null
     * placeholder from getItem falls through to -1.
     */
    override fun getItemViewType(position: Int): Int {
        val ent = getItem(position)

        return when{
            ent is BillingResult.BookItem2 -> {
                R.layout.special_detail_item
            }
            ent is BillingResult.FooterItem -> {
                R.layout.page_nomore_data_footer_view_item
            }
            else -> {
                -1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // viewType is a layout resource id, as returned by getItemViewType.
        val view = LayoutInflater.from(APP.getCurrentContext()).inflate(viewType,parent,false)

        val holder = BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(),view)
        return holder
    }

    /**
     * Footer rows need no binding because their layout has no per-item data.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val item = getItem(position)
        if(item is BillingResult.BookItem2){
            bindItem(holder,item.specialItem)

        }else if(item is BillingResult.FooterItem){

        }
    }


    /**
     * Adds the missing brackets only: "Title" becomes "《Title》", "《Title》" is unchanged, "《Title"
     * becomes "《Title》", and an empty title becomes "《》".
     */
    private fun wrapInBookTitle(title:String): String {
        val sb = StringBuilder()
        if(!title.startsWith("《")){
            sb.append("《")
        }
        sb.append(title)
        if(!title.endsWith("》")){
            sb.append("》")
        }
        return sb.toString()
    }

    /**
     * Every id looked up here must exist in the inflated layout, so only rows built from
     * special_detail_item can be passed in; a null item leaves the row's views as they were.
     */
    fun bindItem(holder: BaseRVHolder,specialItem: SpecialItemEntity?){
        val image = holder.getView(R.id.image_view_id) as ImageView
        val title = holder.getView(R.id.title_id) as TextView
        val des = holder.getView(R.id.des_id) as TextView
        val leftTxt = holder.getView(R.id.text_left_button_id) as TextView
        val countdown = holder.getView(R.id.tv_store_item_active_time) as CountDownView2
        val rightbtn = holder.getView(R.id.btn_receive_id) as MaterialButton
        val root = holder.getView(R.id.root_id) as ConstraintLayout
        val hor = holder.getView(R.id.tags_horizontal_scrollview) as ZYHorizontalScrollView
        // Left-label color for giftType 1 to 6; giftType 0 uses font_black instead.
        val  miscolor = ContextCompat.getColor(context, R.color.md_text_color)

        if(specialItem != null) {
            // The listener is set again on each bind so that it captures this item; otherwise a
            // recycled row would open the book it showed before.
            root.setOnClickListener {
                BEvent.firebaseEvent("topic_click", hashMapOf(
                    "type" to "topic_click",
                    "bookname" to specialItem.bookName,
                    "celltype" to specialItem.giftType.toString()
                ))
                DeepLinkBookOpener.getInstance().openBook(specialItem.bookId, wrapInBookTitle(specialItem.bookName), specialItem.bookType, FromPageParam("none", "none", "${subjectId}"))

                SensorDataReporter.trackEventPairs("topic_details_click","topic_id", subjectId.toString(),
                    "topic_name",subjectName)
                // book_click is reported only for a tap on the whole row, not for taps on the
                // right button.
                SensorDataReporter.trackEventPairs("book_click","first_page","福利","second_page","专题功能","module_name", subjectName, "module_id", subjectId.toString(), "book_id", specialItem.bookId, "book_name", specialItem.bookName)

            }

            ImageLoadUtil.loadImageFullDefault(image, specialItem.picUrl, R.drawable.book_detail_def_cover)
            title.text = specialItem.bookName
            des.text = specialItem.content
            // Holders are recycled, so everything optional is hidden first and each giftType
            // branch shows only its own widgets; a giftType outside 0 to 6 leaves them all hidden.
            countdown.visibility = View.GONE
            leftTxt.visibility = View.GONE
            rightbtn.visibility = View.GONE
            hor.visibility = View.GONE
            // Records which item currently owns the button, so the async claim callback can tell
            // whether the row has been rebound.
            rightbtn.tag = specialItem
            when(specialItem.giftType){
                0 -> { //tags
                    leftTxt.text = "TAGS"
                    leftTxt.setTextColor(ContextCompat.getColor(context,R.color.font_black))
                    hor.setHorizontalScrollBarEnabled(false)
                    hor.setVerticalScrollBarEnabled(false)

                    val lly = LinearLayout(context)
                    lly.setLayoutParams(FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                    lly.orientation = LinearLayout.HORIZONTAL

                    // Clears the previous item's chips from a recycled row before adding this
                    // item's chips.
                    hor.removeAllViews()
                    hor.addView(lly)

                    // Tags are comma separated and not trimmed: "a,,b" gives chips "a" and "b",
                    // while " b" keeps its leading space; a null tag gives no chips.
                    specialItem.tag?.split(',')?.forEach {
                        if(it == null || it.isBlank()){
                            return@forEach
                        }
                        val tagItem = LayoutInflater.from(context).inflate(R.layout.special_item_tag_hor_scrollable_hor_item,null,false)
                        tagItem.findViewById<TextView>(R.id.tv_tag).text = it
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        lp.setMarginStart(context.resources.getDimension(R.dimen.dp_10).toInt())
                        lly.addView(tagItem, lp)
                    }

                    // The tag strip and its label appear only when at least one non-blank tag was
                    // added.
                    if(lly.childCount > 0){
                        hor.visibility = View.VISIBLE
                        leftTxt.visibility = View.VISIBLE
                    }
                }
                1 -> {//批量折扣
                    val res = context.resources.getString(R.string.bulk_discount_off)
                    // giftAmount is a fraction scaled to a whole percent and truncated: 0.35 gives
                    // 35, and 0.299 gives 29.
                    leftTxt.text = String.format(res,(specialItem.giftAmount*100).toInt())
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    rightbtn.text = context.resources.getString(R.string.read)
                    rightbtn.visibility = View.VISIBLE
                    // Only clickable == 1 enables the button; any other value shows it disabled.
                    rightbtn.isEnabled = specialItem.clickable == 1
                    rightbtn.setOnClickListener {
                        BEvent.firebaseEvent("topic_click", hashMapOf(
                            "type" to "topic_click",
                            "bookname" to specialItem.bookName,
                            "celltype" to specialItem.giftType.toString()
                        ))
                        DeepLinkBookOpener.getInstance().openBook(specialItem.bookId, wrapInBookTitle(specialItem.bookName), specialItem.bookType, FromPageParam("none", "none", "${subjectId}"))

                        SensorDataReporter.trackEventPairs("topic_details_click","topic_id", subjectId.toString(),
                            "topic_name",subjectName)
                    }

                }
                2 -> {//限时每日限免
                    val res = context.resources.getString(R.string.chapters_limited_free_per)
                    // giftAmount is truncated to an Int here and is not scaled.
                    leftTxt.text = String.format(res,specialItem.giftAmount.toInt())
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    countdown.visibility = View.VISIBLE
                    // A null countDown is passed as 0.
                    countdown.startCountDown(specialItem.countDown?.toLong()?:0)
                }
                3 -> {//限时限制免
                    leftTxt.text = context.resources.getString(R.string.limited_free_100_per)
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    countdown.visibility = View.VISIBLE
                    countdown.startCountDown(specialItem.countDown?.toLong()?:0)
                }
                4 -> {//限时折扣
                    val res = context.resources.getString(R.string.limited_off_per)
                    leftTxt.text =String.format(res,(specialItem.giftAmount*100).toInt())
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    countdown.visibility = View.VISIBLE
                    countdown.startCountDown(specialItem.countDown?.toLong()?:0)
                }
                5 -> {//限时限免
                    leftTxt.text = context.resources.getString(R.string.limited_time_offer)
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    countdown.visibility = View.VISIBLE
                    countdown.startCountDown(specialItem.countDown?.toLong()?:0)
                }
                6 -> {//限免
                    leftTxt.text = context.resources.getString(R.string.free_read_100_per)
                    leftTxt.visibility = View.VISIBLE
                    leftTxt.setTextColor(miscolor)

                    rightbtn.visibility = View.VISIBLE
                    // clickable == 1 shows the "receive" text; any other value shows "received"
                    // with the button disabled.
                    rightbtn.isEnabled = specialItem.clickable == 1
                    if(rightbtn.isEnabled) {
                        rightbtn.text = context.resources.getString(R.string.receive)
                    }else{
                        rightbtn.text = context.resources.getString(R.string.received)
                    }

                    rightbtn.setOnClickListener {
                        // A fresh repository is created for each tap.
                        val repsitory = SpecialItemsRepository()
                        repsitory.submitBookToSubject(subjectId,specialItem.bookId).enqueue(object :
                            Callback<Result<SuccessfulInt>> {
                            override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                                APP.showToast(context.resources.getString(R.string.receive_failed_please_try_again))
                            }

                            override fun onResponse(call: Call<Result<SuccessfulInt>>, response: Response<Result<SuccessfulInt>>) {
                                if(response.isSuccessful){
                                    // A null body or isOk() false counts as a refusal, and the
                                    // server's msg is shown.
                                    if(response?.body()?.isOk()?:false){
                                        // Changing the entity means a later rebind of this item
                                        // shows it as received.
                                        specialItem.clickable = 0
                                        // Identity check: if the holder was rebound to another
                                        // item before the reply came back, the button is left
                                        // alone, though the entity is still updated.
                                        if(rightbtn.tag === specialItem) {
                                            rightbtn.isEnabled = false
                                            rightbtn.text = context.resources.getString(R.string.received)
                                        }
                                    }else{
                                        APP.showToast(response.body()?.msg)
                                    }

                                }else{
                                    APP.showToast(context.resources.getString(R.string.receive_failed_please_try_again))
                                }
                            }

                        })

                        // Reported as soon as the tap happens, before the claim reply arrives and
                        // whatever its result.
                        SensorDataReporter.trackEventPairs("topic_details_click","topic_id", subjectId.toString(),
                            "topic_name",subjectName)
                    }
                }
            }

            // The exposure properties are written on each bind, so a recycled itemView reports the
            // item it shows now.
            holder.itemView.apply {
                ExposureTracker.markExposure(this, "book_expose")
                ExposureTracker.setProperties(this,
                    "first_page", "福利",
                    "second_page", "专题功能",
                    "module_name", subjectName,
                    "module_id", subjectId.toString(),
                    "book_id", specialItem.bookId,
                    "book_name", specialItem.bookName
                    )
            }
        }
    }
}
