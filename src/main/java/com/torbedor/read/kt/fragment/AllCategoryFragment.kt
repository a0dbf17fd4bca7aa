/*
 * Shows all book categories in a two-column grid inside the book store. launch passes an optional
 * config id through the fragment arguments. onViewCreated sets up the title bar and grid, stores
 * that id on an activity-scoped view model and observes the result of loadCategory. Each emission
 * either shows a network-error view with retry or installs a new adapter and reports an exposure
 * event. View lookups go through a per-id cache, which is cleared when the view is destroyed.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SensorDataReporter
import app.bookstore.BookStoreNavigator as CategoryNavigator
import bookstore.loadImageDefault
import app.navigation.BookStoreNavigator
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel
import org.json.JSONObject

class AllCategoryFragment:BaseSingleFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share it, and it outlives
     * this fragment's view.
     */
    private val viewModel by viewModels<AllCategoryViewModel>({requireActivity()})

    /**
     * Holds findViewById results per id. Kotlin's getOrPut treats a stored null as absent, so an
     * id whose view was not found is looked up again on the next call.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    private var noDataView: NoDataView?=null

    companion object{
        @JvmStatic
        fun launch(allCategoriesConfigId: String?){
            BookStoreNavigator.getInstance().openBookStore(AllCategoryFragment::class.java,Bundle().apply {
                putString("KEY_ALL_CATEGORIES_CONFIG_ID",allCategoriesConfigId)
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_all_category, container, false)
        noDataView = rootView?.findViewById(R.id.no_data_view)
        return rootView
    }

    /**
     * Used only when the observed list is null. It hides the grid and shows the error view, whose
     * retry button reloads through the view model.
     */
    private fun showEmptyState() {
        noDataView?.run { 
            visibility = View.VISIBLE
            showNetworkError { 
                onRetryClicked(it)
            }
        }
        findCachedView(R.id.rv_container)?.run { 
            visibility = View.GONE
        }
    }

    /**
     * 书城_打开/点击_分类列表页曝光
     */
    private fun reportCategoryExpose(list: List<CategoryItemBean>) {
        // Null names become "", so the reported list has one entry per category.
        val categories = ArrayList<String>()
        list.forEach {
            categories.add(it.name ?: "")
        }

        val data = JSONObject()
        data.put("category_list", categories)

        SensorDataReporter.trackEvent("category_list_expose", data)
    }

    /**
     * Only null counts as failure. An empty list still shows the (empty) grid and sends an
     * exposure event.
     */
    private fun onCategoriesChanged(list: List<CategoryItemBean>?) {
        if (list == null) {
            showEmptyState()
            return
        }
        noDataView?.run { 
            visibility = View.GONE
        }

        (findCachedView(R.id.rv_container) as RecyclerView?)?.run { 
            // A new adapter is built for every emission. viewModel.category is passed as configId,
            // so it overrides per-item ids on click.
            adapter = AllCategoryAdapter(context, list, viewModel.category)
            visibility = View.VISIBLE
            // Reported on each emission, so a reload that succeeds reports again.
            reportCategoryExpose(list)
        }
    }

    private fun onRetryClicked(v: View) {
        // Starts another load. The returned value is ignored here, so any update reaches the
        // screen only through the observer registered in onViewCreated.
        viewModel.loadCategory()
    }

    class AllCategoryAdapter( 
        val context: Context,
        val items: List<CategoryItemBean>?,
        val configId: String?
    ) : RecyclerView.Adapter<BaseRVHolder>() { 

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_all_category, parent, false)
                .apply {  
                    // Set once when the view is inflated, so every row carries position type 7 no
                    // matter where it is bound.
                    setTag(R.id.store_home_page_position_type, 7)
                }
            return BaseRVHolder.getRecyclerHolder(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Guards against a null list or a position beyond the list; such rows are left
            // unbound.
            if (items == null || items.size <= position) {
                return
            }
            items[position].run item@{ 

                holder.setText(
                    com.torbedor.read.storyroom.R.id.tv_title, name
                )
                holder.findView<TextView>(com.torbedor.read.storyroom.R.id.tv_title).visibility = View.GONE
                holder.findView<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
                    .loadImageDefault(big_pic_url)

                holder.itemView.run { 
                    // The tag depends only on position: 0 gives 1, 1 gives 7, and from position 2
                    // on, even positions give 5 and odd ones give 6 (for example 4 gives 5 and 3
                    // gives 6).
                    setTag(
                        R.id.store_home_page_position,
                        when {
                            position == 0 -> {
                                1
                            }
                            position == 1 -> {
                                7
                            }
                            position % 2 == 0 -> {
                                5
                            }
                            else -> {
                                6
                            }
                        }
                    )

                    setOnClickListener {
                        onItemClick(this@item, it)
                    }
                }
            }
        }

        /**
         * 书城_打开/点击_点击分类项
         */
        private fun onItemClick(item: CategoryItemBean, v: View) {
            // A non-null configId wins. With configId null and item.id 12, the category is opened
            // with "12".
            CategoryNavigator.openCategory(
                configId ?: item.id.toString(),
                item.category_ids,
                item.name,
                null
            )

            SensorDataReporter.trackEventPairs(
                "category_list_click",
                "category_name", item.name ?: ""
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.zy_title) as ZYTitleBar?)?.run { 
            adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            setTitleTextResource(R.string.all_genre)
            leftIconView.setImageResource(R.drawable.icon_back)
        }

        (findCachedView(R.id.rv_container) as RecyclerView?)?.run { 
            // Two columns per row.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(ItemSpaceDecor())
        }

        viewModel.apply { 
            // The id passed to launch is stored before loading. Every adapter built from the
            // results receives it.
            category = arguments?.getString("KEY_ALL_CATEGORIES_CONFIG_ID")

            // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so
            // onCategoriesChanged never touches a dead view.
            loadCategory().observe(viewLifecycleOwner) {
                onCategoriesChanged(it)
            }
        }
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            getView()?.findViewById(id)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops lookups from returning views of the destroyed hierarchy after
        // the view is recreated.
        clearViewCache()
    }
}
