/*
 * Shows a paged list of invited users in a pull-to-refresh RecyclerView, using data from
 * ShareInviteViewModel. onCreate gives the view model its user id, and onViewCreated wires the
 * swipe layout, the adapter's load-more callbacks and one observer on the LiveData that
 * loadInviteUsers returns. Each emission switches between the no-data text and the list, then
 * either replaces or appends rows depending on the view model's page state.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel

class ShareInviteTabUserListFragment : BaseListFragment() {

    /**
     * Holds the user id and the paging state; isNotFirstPage and isLastPage decide how each result
     * is shown.
     */
    private val viewModel by viewModels<ShareInviteViewModel>()

    class ShareInviteTabUserListRvAdapter(activity: Activity) : BaseRVLoadMoreAdapter<InviteUserBean>(activity) {

        // Every content row uses the same view type.
        override fun getContentViewType(position: Int): Int = 1

        // Counts only the loaded items and returns 0 before any data is set.
        override fun getItemCount(): Int = getItems()?.size ?: 0

        override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(getActivity2(), LayoutInflater.from(activity).inflate(R.layout.invite_friend_item, parent, false))
        }

        // All-empty bean that the base adapter uses for its load-more footer row.
        override fun createLoadMoreBean() = InviteUserBean("", "", "", 0, "", 0)

        override fun onBindContentViewHolder(holder: BaseRVHolder?, position: Int) {
            // Guards against binding a position outside the current items.
            if (position in 0 until itemCount) {
                getItems()?.get(position)?.let {
                    holder?.setText(R.id.tv_name, it.nick)
                    holder?.setText(com.torbedor.read.storyroom.R.id.tv_date, it.create_time)
                    ImageLoadUtil.loadImageWithPlaceholder(
                            holder?.findView<CircleImageView>(R.id.iv_avatar),
                            it.avatar,
                            R.drawable.user_profile_default_avatar)
                    // The last row has no divider, so with 3 items position 2 is GONE and
                    // positions 0 and 1 are VISIBLE.
                    holder?.findView<View>(R.id.v_divider)?.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
                }
            }
        }

    }

    /**
     * Set in onViewCreated; updateList does nothing while this is still null.
     */
    private var adapter: ShareInviteTabUserListRvAdapter? = null

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // Falls back to the app's current activity when the fragment is not attached.
        return ShareInviteTabUserListRvAdapter(activity ?: APP.getCurrActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when there are no arguments or the key is missing.
        viewModel.userId = arguments?.getInt("key_parameter_id", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in rootView because the observer looks up the no-data text and the list through it.
        rootView = inflater.inflate(R.layout.fragment_share_invite_user_list, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SlowSwipeRefresh>(R.id.home_pull_loading)?.let { layout ->
            swipeRefreshLayout = layout
            layout.setColorSchemeColors(APP.getColor(R.color.app_theme_color))
            layout.setOnRefreshListener {
                viewModel.loadInviteUsers()
            }
            // The spinner starts 80dp above the top and settles 100dp down.
            layout.setProgressViewOffset(false, -Util.dipToPixel(layout.context, 80), Util.dipToPixel(layout.context, 100))
        }
        val adapter = ShareInviteTabUserListRvAdapter(activity ?: APP.getCurrActivity())
        adapter.setLoadMoreListener(object : BaseRVLoadMoreAdapter.OnLoadMoreListener {

            override fun onRetry() {
                // Calls loadInviteUsers without the load-more flag.
                showLoading(false)
                viewModel.loadInviteUsers()
            }

            override fun onLoadMore() {
                // Passes true so the view model requests the next page instead of the first.
                viewModel.loadInviteUsers(true)
            }

            override fun onFooterClick(v: View?) {}

        })
        // Must be assigned before the observer fires, or updateList drops the result.
        this.adapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_container)?.let {
            recyclerView = it
            recyclerView.layoutManager = ExceptionLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = this.adapter
        }
        showLoading(false)

        // Null hides both the list and the no-data text, and load-more stays enabled only past the
        // first page. An empty first page shows the no-data text instead.
        viewModel.loadInviteUsers().observe(viewLifecycleOwner) { list ->
            stopRefresh()
            // Branch order matters: a null check comes first, and an empty list only shows the
            // no-data text on the first page. An empty later page falls through to the else
            // branch.
            when {
                list == null -> {
                    rootView.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.GONE
                    rootView.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.GONE
                    setLoadMoreEnabled(viewModel.isNotFirstPage())
                }
                list.isEmpty() && !viewModel.isNotFirstPage() -> {
                    rootView.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.VISIBLE
                    rootView.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.GONE
                    onLoadComplete()
                }
                else -> {
                    rootView.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.GONE
                    rootView.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.VISIBLE
                    onLoadComplete()
                    updateList(list)
                }
            }
        }
    }

    /**
     * Later pages are appended and the first page replaces the content. Once the view model
     * reports the last page, the footer shows the end state.
     */
    private fun updateList(list: List<InviteUserBean>) {
        adapter?.run {
            if (viewModel.isNotFirstPage()) {
                appendData(list)
            } else {
                setData2(list)
            }
            if (viewModel.isLastPage()) {
                showLoadEnd()
            }
        }
    }

    override fun retry() {
        // Repeats whichever page failed, keeping the current paging state rather than resetting to
        // the first page.
        showLoading(viewModel.isNotFirstPage())
        viewModel.loadInviteUsers(viewModel.isNotFirstPage())
    }

}
