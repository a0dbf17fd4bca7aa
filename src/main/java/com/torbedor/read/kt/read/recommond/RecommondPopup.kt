/*
 * Builds a popup that recommends books from the config's gift_info list, in either a scrolling
 * list or a swipeable card pager. Both layouts handle a chosen item the same way: its key goes
 * into tip, its native_url is routed through UrlRouter with the "recommondbook" source, and
 * onComplete is called. The pager layout also keeps an add-to-bookshelf button in step with the
 * current page. onPageSelected refreshes the name, title and button state, and the button acts on
 * whatever item viewpager2.currentItem points at when it is clicked.
 */
package com.torbedor.read.kt.read.recommond

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.navigation.DeepLinkBookOpener
import app.text2.dpToPx
import backup.UrlRouter
import booklist.BaseRewardPlacement
import popup.BasePopupWindow
import popup.PopupManager

class RecommondPopup(popup: PopupManager, config: PopupRecommondBookListConfig) : BasePopupWindow(popup) {

    val bookListConfig: PopupRecommondBookListConfig = config

    /**
     * The init block runs after the property on the line above is assigned, so bookListConfig is
     * ready when the content view is built here.
     */
    init {
        windowType = bookListConfig.popType.toString()
        configId = bookListConfig.popId
        // pop type 11 shows the list style, everything else the pager style
        contentView = if (11 == bookListConfig.popType) createListView() else initViewViewPager()
    }

    override fun bindData() {

        // windowType and configId are set again from the same config as in init. tip is reset to
        // empty, so a key stored by an earlier click is cleared on each bind.
        windowType = bookListConfig.popType.toString()
        configId = bookListConfig.popId

        windowName = bookListConfig.title
        position = "阅读器"
        tip = ""
    }

    /**
     * Builds the list layout. Item clicks, refresh and close are all wired here.
     */
    private fun createListView(): ViewGroup {

        val root = View.inflate(
            popup.activity, R.layout.popup_recommond_book_style_list, null
        ) as ViewGroup

        val adapter = BaseRewardPlacement(this)

        adapter.setData(3, bookListConfig.gift_info)

        val listview = root.findViewById<ListView>(R.id.recommond_book_list_id)
        listview.adapter = adapter

        root.findViewById<TextView>(R.id.recommond_refresh_id).setOnClickListener {
            adapter.refresh()
        }

        root.findViewById<ImageView>(R.id.recommond_close_id).setOnClickListener { close() }

        listview.setOnItemClickListener { _, _, position, _ ->

            tip = adapter.getItem(position)?.key ?: ""
            UrlRouter.route(adapter.getItem(position)?.native_url, "recommondbook")

            onComplete()
        }

        // The title is taken from the first gift's content, so it is null when gift_info is null
        // or empty.
        root.findViewById<TextView>(R.id.title_txt).text = bookListConfig.gift_info?.firstOrNull()?.content

        return root
    }

    private fun initViewViewPager(): ViewGroup {

        val root = View.inflate(
            popup.activity, R.layout.popup_recommond_book_style_viewpager, null
        ) as ViewGroup

        root.findViewById<ImageView>(R.id.recommond_close_id).setOnClickListener { close() }

        val listData = bookListConfig.gift_info

        // With no gifts, only the close button works. No adapter, title, button state or page
        // callback is set up.
        if (listData.isNullOrEmpty()) {
            return root
        }

        val title = root.findViewById<TextView>(R.id.title_id)

        val viewpager2 = root.findViewById<ViewPager2>(R.id.recommond_book_viewpager_id)
        val adapter = RecommondViewPager2Adapter(listData, APP.getAppContext())
        viewpager2.adapter = adapter

        // The adapter and the code below share the same gift_info list, so a position from either
        // side indexes the same gift.
        adapter.listener = object :RecommondViewPager2Adapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The first tap on a side card only scrolls it to the centre, and a second tap on
                // it opens it. For example, with page 0 current, tapping card 1 moves the pager to
                // 1, and tapping card 1 again routes it.
                if(position != viewpager2.currentItem) {
                    viewpager2.currentItem = position
                } else{
                    tip = adapter.gifts[position].key
                    UrlRouter.route(bookListConfig.gift_info[position].native_url, "recommondbook")

                    onComplete()
                }
            }
        }

        val addBtn = root.findViewById<MaterialButton>(R.id.recommond_addtobookshelf_id).apply {
            setOnClickListener {

                try{
                    // The book is looked up by viewpager2.currentItem at click time, with 0 and ""
                    // passed as the last two arguments.
                    DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(
                        bookListConfig.gift_info[viewpager2.currentItem].key,
                        bookListConfig.gift_info[viewpager2.currentItem].book_full_name,
                        bookListConfig.gift_info[viewpager2.currentItem].book_type,
                        0, "")
                    // Runs only when the opener returns without throwing; the button then shows
                    // as added.
                    it.isEnabled = false

                    text = popup.activity.getString(R.string.added_to_bookshelf)
                }catch (e: Exception){}
            }
        }

        fun createPageTransformer(vp2: ViewPager2): ViewPager2.PageTransformer {
            val compositePageTransformer = CompositePageTransformer()

            val pageMarginPx = dpToPx(45)

            compositePageTransformer.addTransformer(MarginPageTransformer(pageMarginPx))
            compositePageTransformer.addTransformer(ScaleInTransformer(0.665f))

            // The cast assumes the pager's first child is its internal RecyclerView.
            val recyclerView = vp2.getChildAt(0) as RecyclerView
            // With 45dp of margin plus 35dp, each side is padded by the pixel value of 80dp.
            // clipToPadding = false lets the neighbouring cards show inside that padding.
            val offset = pageMarginPx + dpToPx(35)

            recyclerView.setPadding(offset,0,offset,0)
            recyclerView.clipToPadding = false

            return compositePageTransformer
        }

        viewpager2.setPageTransformer(createPageTransformer(viewpager2))

        viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                // "《Name》 vol" becomes "Name". Without 《 the whole string is kept, and without 》
                // everything after 《 is kept.
                root.findViewById<TextView>(R.id.tv_name).text = bookListConfig.gift_info[position].book_full_name?.substringAfter("《")?.substringBefore("》")
                // The key is parsed as an Int book ID, and a null key is checked as 0. A
                // non-numeric key throws, and the catch then shows the button as not yet added.
                //  标题更新
                title.text = bookListConfig.gift_info[position].content
                try{
                    //            管理添加到书架按钮的状态

                    addBtn.isEnabled =
                        !DBAdapter.getInstance().queryBookIDIsExistQuickLy(bookListConfig.gift_info[position].key?.toInt() ?: 0)
                    addBtn.text =
                        if (addBtn.isEnabled) addBtn.resources.getString(R.string.add_to_bookshelf)
                        else addBtn.resources.getString(R.string.added_to_bookshelf)

                }catch (e: Exception){
                    addBtn.isEnabled = true
                    addBtn.text = addBtn.resources.getString(R.string.add_to_bookshelf)
                }
            }
        })

        return root
    }
}
