/*
 * Shows a paged list of coupons in one of two modes, chosen by the hosting ActivityCoupon's
 * fromFee flag. In browse mode, CouponPagingLoader fetches pages for the argument "type" and
 * reports back through the CouponCallback methods, which append items, mark the end of the data,
 * or show empty and error states. In select mode, the list is taken whole from the activity and
 * paging is switched off; tapping an item toggles a single selection that is reported back to the
 * activity. Tapped items arrive through the adapter's onFooterClick, with the CouponBean read from
 * the view's tag.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BookStoreNavigator
import app.store.view.CouponCallback
import bookstore2.CouponPagingLoader
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.read.R
import com.torbedor.read.kt.view.NoDataView

/**
 * @描述 优惠券
 */
class CouponFragment : CommonFragmentBase(), CouponCallback {

    private var adapter: CouponAdapter? = null
    /**
     * Coupon category passed in the arguments under "type"; the value 0 also chooses the
     * coupon-specific empty message.
     */
    private var type: Int = 0
    private var noDataView: NoDataView? = null
    /**
     * Copied from the activity's fromFee in onCreate, so it is set before onViewCreated branches
     * on it.
     */
    var selectMode: Boolean = false
    private var activity: ActivityCoupon? = null
    /**
     * Views found by findCachedView, keyed by resource id; the map is cleared in onDestroyView so
     * lookups never return views from a destroyed hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The loader reports its results to this fragment through onCouponsLoaded and
     * onCouponStateChanged.
     */
    var presenter: CouponPagingLoader = CouponPagingLoader(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type") ?: 0
        activity = getActivity() as ActivityCoupon
        if (activity != null) {
            selectMode = (activity as ActivityCoupon?)!!.fromFee
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coupon_page_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView = view.findViewById(R.id.no_data_view)
        adapter = CouponAdapter(this)
        adapter?.setLoadMoreListener(object : BaseRVLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // In select mode the full list is already loaded, so paging requests are ignored.
                if (selectMode) return
                presenter.loadPage(type)
            }

            override fun onRetry() {
                if (selectMode) return
                presenter.loadPage(type)
            }

            override fun onFooterClick(fromView: View) {
                val couponBean = fromView.tag as CouponBean
                handleCoupon(couponBean)
            }

        })
        (findCachedView(R.id.coupon_recycler_view) as RecyclerView).layoutManager =
            LinearLayoutManager(context)
        (findCachedView(R.id.coupon_recycler_view) as RecyclerView).adapter = adapter
        if (selectMode) {
            // -1 means no coupon is preselected; without an activity, position 0 is used.
            val selectedPosition = activity?.selectedPosition ?: 0
            activity?.coupons?.let { coupons ->
                coupons.forEach { it.isSelected = false }
                // The bounds check skips preselection when the stored position lies past the list,
                // for example position 3 with 2 coupons.
                if (selectedPosition != -1 && coupons.size > selectedPosition) {
                    if (activity != null) {
                        val selectedCoupon = coupons[selectedPosition]
                        selectedCoupon.isSelected = true
                        activity?.selectedCoupon = selectedCoupon
                    }
                }
            }
            adapter?.appendItems(activity?.coupons)
            // Marking no more data stops the adapter from asking for further pages.
            adapter?.markNoMoreData()
            if (selectedPosition > -1) {
                (findCachedView(R.id.coupon_recycler_view) as RecyclerView).smoothScrollToPosition(
                    selectedPosition
                )
            }
        }
        // Browse mode starts by requesting the first page.
        if (!selectMode) presenter.loadPage(type)
    }

    private fun handleCoupon(couponBean: CouponBean?) {
        // Toggles the tapped coupon and clears every other one, so at most one stays selected; the
        // activity receives the tapped coupon even when it has just been deselected.
        if (selectMode) {
            couponBean?.isSelected = !couponBean?.isSelected!!
            adapter?.items?.forEach {
                if (it != couponBean) {
                    it.isSelected = false
                }
            }
            adapter?.notifyDataSetChanged()
            activity?.onCouponSelected(couponBean)
            return
        }
        couponBean?.let { b ->
            if (b.status == 0) {
                if (b.voucherLimitType == 1) {
                    // When the value holds a comma, the second field is the book id, so "x,123"
                    // opens book "123"; otherwise the whole value is used.
                    val couponId =
                        if (b.voucherLimitValue.contains(",")) b.voucherLimitValue.split(",")[1] else b.voucherLimitValue
                    BookStoreFragmentManager.getInstance()
                        .openBookDetail(couponId, null, null, null, false, "Coupon", null)
                } else if (b.voucherLimitType == 2) {
                    val split = b.voucherLimitValue.split("_")
                    var categoryId = 0
                    // Take the last positive id, scanning from the end
                    for (index in split.size - 1 downTo 0) {
                        categoryId = split[index].toInt()
                        if (categoryId > 0) {
                            break
                        }
                    }
                    val bundle = Bundle()
                    bundle.putInt("categoryId", categoryId)
                    bundle.putBoolean("isFromCoupon", true)
                    bundle.putString(
                        "TITLE_NAME",
                        resources.getString(R.string.fee_available_book_category)
                    )
                    bundle.putString("PrePageInfo", "CouponPage")
                    BookStoreNavigator.getInstance().openBookStore(CategoryDetailFragment::class.java, bundle)
                }
                // This event is logged for every status-0 coupon, whatever its limit type.
                BEvent.gaEvent("myaccount", "mycoupon", "click", null)
            }
        }
    }

    override fun onCouponsLoaded(isRefresh: Boolean, hasMore: Boolean, coupons: List<CouponBean>?) {
        // Results that arrive after the fragment is no longer usable are dropped.
        if (isUnavailable()) return
        adapter?.let { adapter ->
            adapter.appendItems(coupons)
            if (!hasMore) {
                adapter.markNoMoreData()
                // The empty state appears only after the loader reports no more pages and nothing
                // has been appended.
                if (adapter.itemCount <= 0) {
                    context?.let {
                        noDataView?.visibility = View.VISIBLE
                        noDataView?.showEmptyState(
                            ContextCompat.getDrawable(it, R.drawable.default_icon_no_coin)!!,
                            APP.getString(if (type == 0) R.string.coupon_empty else R.string.no_data),
                            0.66f,
                            null,
                            false,
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onCouponStateChanged(networkError: Boolean) {
        if (isUnavailable()) return
        // Nothing is shown if the empty view was never found.
        noDataView?.let {
            // A network error replaces the list with a full-page error whose retry hides it and
            // reloads the current type; other failures show the adapter's load-error footer
            // instead.
            if (networkError) {
                adapter?.markNoMoreData()
                noDataView?.visibility = View.VISIBLE
                noDataView?.showNetworkError {
                    noDataView?.visibility = View.GONE
                    presenter.loadPage(type)
                }
            } else {
                adapter?.showLoadError()
            }
        }
    }

    fun findCachedView(resId: Int): View? {
        // Returns null before the view exists or when the id is absent, and only views that are
        // found get cached.
        return viewCache[resId] ?: view
            ?.findViewById<View>(resId)
            ?.also { viewCache[resId] = it }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
