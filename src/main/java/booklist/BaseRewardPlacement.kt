package booklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.bookstore.ImageLoadUtil
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo
import popup.BasePopupWindow

/**
 * The book list of a recommendation popup: shows pageSize of its gifts at a time; refresh() turns
 * to the next ones, back to the first after the last.
 */
class BaseRewardPlacement(val window: BasePopupWindow) : BaseAdapter() {

    private var gifts: List<GiftInfo> = emptyList()
    private var pageSize = 1
    private var start = 0

    fun setData(pageSize: Int, list: List<GiftInfo>?) {
        this.pageSize = if (pageSize > 0) pageSize else 1
        gifts = list ?: emptyList()
        start = 0
        notifyDataSetChanged()
    }

    fun refresh() {
        if (gifts.size > pageSize) {
            start += pageSize
            if (start >= gifts.size) start = 0
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = minOf(pageSize, gifts.size - start)

    override fun getItem(position: Int): GiftInfo? = gifts.getOrNull(start + position)

    override fun getItemId(position: Int): Long = (start + position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.popup_recommond_list_book_item, parent, false)
        val gift = getItem(position)
        ImageLoadUtil.loadImageDefault(view.findViewById<ImageView>(R.id.iv_cover), gift?.img_url)
        view.findViewById<TextView>(R.id.tv_name).text = gift?.book_full_name
        view.findViewById<TextView>(R.id.tv_desc).text = gift?.content
        return view
    }
}
