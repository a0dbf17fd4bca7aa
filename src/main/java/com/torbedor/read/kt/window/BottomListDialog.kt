/*
 * Shows a bottom-anchored sheet with a list of items, four fixed sort rows and a close button. The
 * constructor that takes arguments stores the items and two listeners. onCreateView then styles
 * the window, binds the list through ListAdapter2, and wires every row so it dismisses the dialog
 * before forwarding the click. The selected sort icon is read from the shared read config's shelf
 * sort mode each time the view is built, so it shows the value current at display time.
 */
package com.torbedor.read.kt.window

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.fragment.app.DialogFragment
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomListDialogItemLayoutBinding
import com.torbedor.read.databinding.BottomListDialogLayoutBinding
import com.torbedor.read.kt.statistic.model.ClickSortEventModel
import fee.ui.ListItem

@Suppress("UNUSED")
class BottomListDialog : DialogFragment {
    /**
     * Receives the clicked sort row view itself, so callers can tell the four rows apart by that
     * view.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Stays null when the no-argument constructor is used, and then the list view gets no adapter.
     */
    private var listItem: List<ListItem>? = null
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    companion object {
        const val TAG = "BottomListDialog"
    }

    @SuppressLint("ValidFragment")
    constructor(listItem: List<ListItem>, onClick: View.OnClickListener, listener: AdapterView.OnItemClickListener?) : super() {
        this.clickListener = onClick
        this.listItem = listItem
        this.itemClickListener = listener
    }

    constructor() : super() {
        // runCatching swallows any exception that dismiss throws at this point.
        runCatching {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the no-title style and dim-enabled theme are in place when
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.let { mWindow ->
            mWindow.decorView.setPadding(0, 0, 0, 0)
            val params = mWindow.attributes
            mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            mWindow.attributes.gravity = android.view.Gravity.BOTTOM
            params.dimAmount = 0.4f
            mWindow.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            mWindow.setWindowAnimations(R.style.dialog_style)
        }

        val binding = BottomListDialogLayoutBinding.inflate(inflater, container, false)

        listItem?.let {
            binding.listView.adapter = ListAdapter2(it)
        }

        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ -> }
        // Dismisses first, then forwards only the position and id; the parent and view arguments
        // are passed as null, so listeners must not use them.
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, pos, id ->
            dismiss()
            itemClickListener?.onItemClick(null, null, pos, id)
        }

        binding.imageDelete.setOnClickListener {
            // Records a close event before dismissing.
            PageEventTracker.handleEvent(ClickSortEventModel("none","close"))
            dismiss()
        }

        // Each sort row dismisses first and then hands its own row view to clickListener.
        binding.layoutSortRead.setOnClickListener {
            dismiss()
            clickListener?.onClick(binding.layoutSortRead)
        }

        binding.layoutSortUpdate.setOnClickListener {
            dismiss()
            clickListener?.onClick(binding.layoutSortUpdate)
        }

        binding.layoutSortTime.setOnClickListener {
            dismiss()
            clickListener?.onClick(binding.layoutSortTime)
        }

        binding.layoutSortLetter.setOnClickListener {
            dismiss()
            clickListener?.onClick(binding.layoutSortLetter)
        }
        // All four icons are reset to unselected and then at most one is marked selected; a mode
        // outside 6 to 9 leaves none marked. For example, mode 8 marks only the time row icon.
        binding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        val readConfig = ConfigMgr.getInstance().readConfig
        when (readConfig.mBookShelfSortMode) {
            6 -> binding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_select)
            7 -> binding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_select)
            8 -> binding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_select)
            9 -> binding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_select)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the dialog.
     */
    class ListAdapter2(val listItem: List<ListItem>): BaseAdapter() {
        override fun getCount(): Int = listItem.size
        override fun getItem(i: Int): ListItem = listItem[i]

        override fun getItemId(i: Int): Long {
            // Returns the item's own itemId rather than its position, and this is the id passed on
            // to the item click listener.
            return listItem[i].itemId
        }

        override fun getView(i: Int, view: View?, vg: ViewGroup?):View {
            // Inflates a new row from the application context on every call without reusing the
            // passed view, then fills it with the item's LeftIcon and text.
            val binding = BottomListDialogItemLayoutBinding.inflate(LayoutInflater.from(APP.getAppContext()), null, false)
            binding.leftImageId.setImageDrawable(this.getItem(i).LeftIcon)
            binding.textId.text = this.getItem(i).text
            return binding.root
        }
    }
}
