/*
 * Shows a bottom-anchored dialog that lists the recharge ways in wayList, marks selectedWay and
 * reports taps through itemClickListener. The caller must set these three properties before the
 * view is created, because onCreateView reads them only once, to build BottomListAdapter, to
 * decide on the "more" entry and to size the list. When the "more" entry is shown, the adapter
 * lists a reordered copy with the way whose id is 36 moved to the end. The companion flag
 * moreEntryEnabled is shared by every instance, so tapping the entry once hides it in later
 * dialogs too.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recharge.RechargeWayRenderer
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayListDialogV2 : DialogFragment() {
    var itemClickListener: ((RechargeWayWrapV2) -> Unit)? = null
    var wayList: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val decorView = window.decorView
                decorView.setPadding(0, 0, 0, 0)

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width
                // and grows to fit its content.
                window.setLayout(/*width*/-1, /*height*/ -2)
                window.attributes.gravity = Gravity.BOTTOM

                window.attributes.dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                window.setWindowAnimations(R.style.dialog_style)
            }
        }

        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // If wayList is null, the rest of this block is skipped: the list gets no adapter and
            // the "more" views keep their layout visibility.
            val adapter = BottomListAdapter(wayList ?: return@with, selectedWay, itemClickListener)
            val showAllMethods = moreEntryEnabled && shouldShowMoreEntry()
            binding.moreText.visibility = if (showAllMethods) View.VISIBLE else View.GONE
            binding.moreBg.visibility = if (showAllMethods) View.VISIBLE else View.GONE
            // Tapping either "more" view hides both and clears the shared flag. The adapter keeps
            // the list it already shows.
            binding.moreText.setOnClickListener { v ->
                binding.moreText.visibility = View.GONE
                binding.moreBg.visibility = View.GONE
                moreEntryEnabled = false
            }
            binding.moreBg.setOnClickListener { v ->
                binding.moreText.visibility = View.GONE
                binding.moreBg.visibility = View.GONE
                moreEntryEnabled = false
            }
            adapter.showAll = showAllMethods
            setAdapter(adapter)
        }

        with(binding.recyclerView.layoutParams) {
            // This runs even when wayList is null, in which case the list is one item high.
            this?.height = calculateHeight()
        }

        binding.imageDelete.setOnClickListener { v ->
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives 49 dp per item times the number of ways, or one item when the list is null, capped at
     * three quarters of the display height. For example, if 49 dp is 147 px, five ways give 735
     * px, and on a 2000 px display the cap is 1500, so 735 is used. An empty list gives 0.
     */
    private fun calculateHeight(): Int {
        val maxHeight = (DeviceInfor.DisplayHeight() * 3) / 4
        val itemHeight = 49.dpToPx()
        val totalItemHeight = itemHeight * (wayList?.recharge_list?.size ?: 1)
        return if (totalItemHeight <= maxHeight) totalItemHeight else maxHeight
    }

    private fun shouldShowMoreEntry(): Boolean {
        if (wayList == null) return false
        // The entry is offered only when show_type is 1 or 2, doubleFold is 1 and the list holds a
        // way with id 36.
        if ((wayList?.show_type == 1 || wayList?.show_type == 2) && wayList?.doubleFold == 1) {
            val appleList = wayList?.recharge_list?.find{ it.way.id == 36 } ?: return false
            return true
        }

        return false
    }

    class BottomListAdapter(
        private val wayList: RechargeWayListV2Wrap,
        val selectedWay: RechargeWayWrapV2?,
        val itemClickListener: ((RechargeWayWrapV2) -> Unit)?
    ) : RecyclerView.Adapter<RechargeViewHolder>() {
        val displayedWays = ArrayList<RechargeWayWrapV2>()

        /**
         * Setting this to true rebuilds displayedWays from recharge_list. Setting it to false
         * leaves that copy alone, and visibleWays then ignores it.
         */
        var showAll = false
            set(showAll) {
                field = showAll
                if (showAll) {
                    // If recharge_list is null, showAll stays true while displayedWays is left
                    // untouched, so the adapter lists whatever that copy already holds.
                    val ways = wayList.recharge_list ?: return
                    displayedWays.clear()
                    displayedWays.addAll(ways)
                    // move the way with id 36 to the end of the list
                    if (displayedWays.last().way.id != 36) {
                        val appleIndex = displayedWays.indexOfFirst { it.way.id == 36 }
                        if (appleIndex >= 0) {
                            val way = displayedWays.removeAt(appleIndex)
                            displayedWays.add(way)
                        }
                    }
                }
            }

        private fun visibleWays(): List<RechargeWayWrapV2>? {
            return if (showAll) displayedWays else wayList.recharge_list
        }

        override fun getItemCount(): Int {
            val ways = visibleWays() ?: return 0
            return ways.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RechargeViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // The position indexes whichever list visibleWays picks, so it must agree with
            // getItemCount.
            val item = visibleWays()?.get(position) ?: return
            val binding = holder.binding

            RechargeWayRenderer.bindWay(item, binding.topUpIcon, binding.topUpName, true, binding.tagText)

            // The selection test uses equals, not reference identity, so an equal copy of
            // selectedWay is also marked.
            val selectedIcon = if (item == selectedWay) {
                R.drawable.ic_selected_mark
            } else {
                R.drawable.ic_unselected_mark
            }
            binding.selectStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(APP.getAppContext(), selectedIcon)
            )
            binding.root.setOnClickListener {
                // The dialog does not dismiss itself here; closing it is up to the listener.
                itemClickListener?.invoke(item)
            }
        }
    }

    class RechargeViewHolder(val binding: RechargeWayItemBinding, view: View) : RecyclerView.ViewHolder(view) {
    }

    companion object {
        const val TAG = "tag_recharge_way_list_dialog"
        /**
         * This is process-wide state, not per dialog, and nothing shown sets it back to true.
         */
        var moreEntryEnabled = true
    }
}
