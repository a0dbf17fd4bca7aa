/*
 * Shows an empty-state or network-error screen, with an optional row of recommended books fetched
 * from the network. The layout is inflated into this vertical view at construction. showEmptyState
 * and showNetworkError then fill the shared image, tip text and button and set the weight of a top
 * spacer. When showEmptyState asks for recommendations, an asynchronous request hands a successful
 * result to showRecommendBooks. That method replaces earlier item views inside constrainLayout and
 * lines them up through a Flow helper. A small map caches findViewById results until
 * clearViewCache is called.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import api.AuthorBookApi
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.RecommendItemV2
import com.torbedor.read.kt.statistic.model.FromPageParam
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    var text: String = ""
    var buttonTxt: String = ""
    var image: Drawable? = null
    var onclickListener: OnClickListener? = null

    /**
     * Looked up once in init from the inflated layout; showNetworkError hides this block and
     * showRecommendBooks makes it visible.
     */
    var constrainLayout: ConstraintLayout?
    var title: TextView?

    private val recommendItemViews = mutableListOf<View>()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Passing this as the root attaches the layout's views as children, which the lookups just
        // below and in later methods depend on.
        inflate(getContext(), R.layout.no_data_error_layout, this)

        constrainLayout = findViewById<ConstraintLayout?>(R.id.recommend_book_id)
        title = findViewById<TextView?>(R.id.recommend_title_id)
    }

    fun getButton(): Button { return findViewById<Button>(R.id.btn_id); }

    fun showEmptyState(
        imageDrawable: Drawable, tip: String, top_margin: Float = 1.0f, buttonMsg: String? = null,
        isRecommend: Boolean = false, listener: OnClickListener? = null
    ) {
        // The spacer's weight sets how far down the content sits, for example 1.0 by default here
        // against 0.66 for the network error; the cast needs the spacer to be a direct child of
        // this layout.
        val params = findViewById<View>(R.id.top_margin).layoutParams as LayoutParams
        params.weight = top_margin
        val image = findViewById<ImageView?>(R.id.image)
        image!!.setImageDrawable(imageDrawable)

        val text = findViewById<TextView?>(R.id.text_tip_id)
        text!!.text = tip

        // The button stays visible only when both a text and a listener are given
        buttonMsg?.let {
            findViewById<Button>(R.id.btn_id).text = buttonMsg

            findViewById<Button>(R.id.btn_id).visibility = View.VISIBLE

            // With a null listener, any click listener the button already had is left in place.
            listener?.let { findViewById<Button>(R.id.btn_id).setOnClickListener { listener.onClick(it) } }
        } ?: run {
            findViewById<Button>(R.id.btn_id).visibility = View.GONE
        }

        // The request is asynchronous, so books appear some time after this method returns, or
        // never if it fails.
        if (isRecommend) loadRecommendBooks()
    }

    fun showNetworkError(listener: OnClickListener? = null) {
        val params = findViewById<View>(R.id.top_margin).layoutParams as LayoutParams
        params.weight = 0.66F
        val drawable = ContextCompat.getDrawable(context, R.drawable.default_icon_no_net)
        val image = findViewById<ImageView?>(R.id.image)
        image!!.setImageDrawable(drawable)

        val text = findViewById<TextView?>(R.id.text_tip_id)
        text!!.text = resources.getString(R.string.loading_failed)

        getButton().let {
            it.text = resources.getString(R.string.tap_to_reload)

            if (listener == null) {
                it.visibility = View.GONE
                return@let
            }

            it.visibility = View.VISIBLE
            it.setOnClickListener { v -> listener.onClick(v) }
        }

        // Recommendations shown earlier disappear, but their item views stay attached until the
        // next showRecommendBooks call.
        constrainLayout?.visibility = View.GONE

        title?.visibility = View.GONE
    }

    private fun loadRecommendBooks() {
        val api = AuthorBookApi()
        val call = api.getAuthorBookData("", "")
        call.enqueue(object : Callback<Result<AuthorBookData>> {
            override fun onResponse(
                call: Call<Result<AuthorBookData>>,
                response: Response<Result<AuthorBookData>>
            ) {
                // Retrofit gives a null body for non-success HTTP codes, so this check covers both
                // HTTP errors and a result that is not ok.
                val result = response.body()
                if (result != null && result.isOk()) {
                    showRecommendBooks(result.body.recommend_books)
                }
            }

            // Failures are ignored, so the recommendation block keeps whatever visibility it had.
            override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
            }
        })
    }

    /**
     * Does nothing without a container or a list; otherwise it rebuilds the items and shows the
     * block and its title, even when the list is empty.
     */
    private fun showRecommendBooks(recommendBooks: List<RecommendItemV2>?) {
        if (constrainLayout == null || recommendBooks == null) {
            return
        }

        recommendItemViews.forEach { constrainLayout?.removeView(it) }
        recommendItemViews.clear()

        val ids = IntArray(recommendBooks.size)
        for (i in recommendBooks.indices) {
            // A null root returns the item unattached, so it is added to constrainLayout
            // explicitly below.
            val itemView = inflate(context, R.layout.single_book_item, null)

            // Flow references views by id, so each inflated item needs a unique one.
            itemView.id = generateViewId()
            ids[i] = itemView.id
            constrainLayout?.addView(itemView)
            recommendItemViews.add(itemView)

            ImageLoadUtil.loadImageDefault(
                itemView.findViewById<ImageView>(R.id.search_result_book_item_view__icon),
                recommendBooks[i].pic_url
            )
            itemView.findViewById<TextView>(R.id.book_name).text = recommendBooks[i].display_book_name

            // The lambda captures i, so each item opens its own book with that book's id, name and
            // type.
            itemView.setOnClickListener {
                DeepLinkBookOpener.getInstance().openBookByType(
                    recommendBooks[i].book_id.toString(), recommendBooks[i].display_book_name,
                    recommendBooks[i].book_type, 0,
                    FromPageParam("none", "none", recommendBooks[i].book_id.toString())
                )
            }

            // At most three books are shown
            if (i >= 2) break
        }

        val mFlow = constrainLayout?.findViewById<Flow?>(R.id.flow_group)
        // Replacing the array also drops the references to the views removed above.
        mFlow?.referencedIds = ids

        constrainLayout?.visibility = View.VISIBLE
        title?.visibility = View.VISIBLE
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null lookups are stored, so an id that is not found is searched again on every
     * call; cached views stay in the map until clearViewCache.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearViewCache() { viewCache.clear() }
}
