/*
 * Shows the available page-flip modes as a list and puts a check icon on the mode currently set in
 * the reading config. When a row is tapped, the adapter logs the mode code, sends the chosen
 * Aliquot in a local broadcast and finishes the hosting dialog. Assigning `items` redraws every
 * row. Each bind reads ConfigMgr again, so rows always reflect the config as it is now. `dialog`
 * must be set before any tap.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.PageListItemBinding
import com.torbedor.read.kt.pageMode.ActivityPageDialog
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {

    /**
     * A new list triggers a full refresh; null shows zero rows.
     */
    var items: List<Aliquot>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Must be assigned before a row is tapped, because notifyPageChanged dereferences it with !!
     * and would throw otherwise.
     */
    var dialog: ActivityPageDialog?=null

    // Maps the current flip effect mode to the id of its list item
    private fun getBookEffectCode()=when(ConfigMgr.getInstance().readConfig.mBookEffectMode){
        // Example: mBookEffectMode 2 maps to 5, so only the row whose mAliquotId is 5 shows the
        // check icon. Unlisted modes map to 0.
        0 -> {3}
        1 -> {4}
        2 -> {5}
        3 -> {6}
        else -> {0}
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    /**
     * Broadcasts the selected page mode and closes the dialog
     */
    private fun notifyPageChanged(item: Aliquot) {
        // The chosen Aliquot travels in the "Page" extra, so Aliquot must be a type that
        // Intent.putExtra accepts (Parcelable or Serializable).
        val intent = Intent("com.torbedor.iReader.read.page_changed")
        intent.putExtra("Page", item)
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
        dialog!!.finish()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding =
            PageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The item@ label lets the click listener hand over the Aliquot rather than the binding,
        // which is the inner receiver.
        items?.get(position)?.run item@{
            holder?.binding?.run {
                fontNameText.text = mContent
                fontNameText.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                // Compares the row's id with the id mapped from the configured flip mode, so
                // exactly the matching row shows the icon.
                if(getBookEffectCode()==mAliquotId){
                    selectIcon.visibility=View.VISIBLE
                } else {
                    selectIcon.visibility=View.GONE
                }
                selectIcon.imageTintList= ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                selectIcon.imageTintList= ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
                divider.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))
                // Each bind replaces the previous listener, so a recycled row always reports the
                // item it currently shows.
                root.setOnClickListener {
                    onItemClick(this@item,it)
                }
            }
        }
    }

    private fun onItemClick(item: Aliquot, view: View) {
        onPageSelected(item)
    }

    private fun onPageSelected(item: Aliquot) {
        // Uses the same ids as getBookEffectCode. For example, id 5 is logged as "ov", and any
        // other id is logged as an empty string.
        val mode = when(item.mAliquotId){
            3 -> {"no"}
            4 -> {"si"}
            5 -> {"ov"}
            6 -> {"sc"}
            else -> {""}
        }

        // The event is logged before the broadcast, because notifyPageChanged finishes the dialog.
        traceReadSettingEvent("edit_read_setting_flip_mode",mode)

        notifyPageChanged(item)
    }
}
