/*
 * Shows recommended books as a horizontal carousel and fills a details panel (name, popularity,
 * description, tag chips and a trimmed chapter preview) for whichever page is centered, opening
 * trial reading when the user taps it. The list comes from a body cached by HomeNewWelfareFragment
 * or from a network request, and is appended to the adapter. ViewPager2 page selection is the only
 * route into bindItem, which fills the panel and may start a chapter request whose reply is
 * written back onto the item. initViewPager must run before loadRecBookSheet, because bindRecBooks
 * appends to the adapter it creates. isFirstBind and isPaused decide which statistics events are
 * sent.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.NewSignRepository
import app.bookstore.BookStoreNavigator
import app.core.AppFacade
import app.kit.ClickThrottle
import app.readtime.ReadTimeSignStore
import app.statistic.PageEventTracker
import app.text2.dpToPx
import app.util.StringUtils
import backup.UrlRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActivityRewardBookSheetRecBinding
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.statistic.model.ClickSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.EnterSuggestBookPageEventModel
import com.torbedor.read.kt.statistic.model.ShowSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 奖励页-推荐书单
 */
class ActivityRewardBookSheetRec : FragmentActivityBase() {

    private lateinit var mBinding: ActivityRewardBookSheetRecBinding
    private var adapter: RecBookSheetAdapter? = null
    /**
     * Set in onPause and never reset, so onResume re-sends its events on every resume after the
     * first pause.
     */
    private var isPaused = false  // 标记是否从其他页面返回
    /**
     * Filled lazily by getCachedView and emptied only by clearViewCache.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    
    private val service = NewSignRepository()
    /**
     * The first bindItem sends only a show event, while each later bind also sends a "switch"
     * click event.
     */
    private var isFirstBind = true
    
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        
        mBinding = ActivityRewardBookSheetRecBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        
        // 初始化状态栏
        SystemBarUtil.initMainStatusBar(this)
        PageEventTracker.handleEvent(EnterSuggestBookPageEventModel())
        
        
        initTitleBar()
        // Must come before loadRecBookSheet: if the adapter were still null, bindRecBooks would
        // drop the list through the safe call.
        initViewPager()
        
        // 设置书籍详情点击事件
        mBinding.llRecBookDetails.setOnClickListener { onBookClick(it) }
        
        loadRecBookSheet()
    }
    
    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        mBinding.titleBar.setIconOnClickListener { onCloseClick(it) }
        mBinding.titleBar.showCenterTitle((R.string.book_sheet_page_title), resources.getColor(R.color.font_black))
    }
    
    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        adapter = RecBookSheetAdapter(this, 1)
        mBinding.vpReadTimeBookSheet.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(createPageTransformer(this))
            // With state saving off, ViewPager2 does not restore its current item after
            // recreation, so the carousel starts again from page 0.
            isSaveEnabled = false
            setAdapter(this@ActivityRewardBookSheetRec.adapter)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The details panel is filled only through this callback.
                override fun onPageSelected(position: Int) {
                    showItemAt(position)
                }
            })
        }
        // 设置 item 点击事件
        adapter?.setItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, position: Int) {
                // Tapping a side page only scrolls it to the center, and tapping the centered page
                // opens it; for example, with page 2 centered, tapping 3 scrolls to 3 and a second
                // tap on 3 opens that book.
                if (mBinding.vpReadTimeBookSheet.currentItem != position) {
                    mBinding.vpReadTimeBookSheet.currentItem = position
                }else{
                    openCurrentBook()
                }
            }
        })
    }

    /**
     * 打开当前选中的书籍
     */
    fun openCurrentBook() {
        // An empty adapter does nothing, and a null item at the current position returns without
        // navigating or logging.
        if ((adapter?.getItemCount() ?: 0) > 0) {
            val position = mBinding.vpReadTimeBookSheet.currentItem
            val item = adapter?.getItem(position) ?: return
            openTrialRead(item.bookId)
            // The "book" source separates this click from the "switch" clicks in bindItem and the
            // "close" click in onDestroy.
            PageEventTracker.handleEvent(ClickSuggestBookItemEventModel(item.bookNameNoQuotation, position,item.bookId.toString(),"book"))
        }
    }

    /**
     * 关闭页面
     */
    fun onCloseClick(v: View) {
        finish()
    }
    
    /**
     * 书籍点击
     */
    fun onBookClick(v: View) {
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        openCurrentBook()
    }
    
    private fun showItemAt(position: Int) {
        val adapter = adapter!!
        // Positions at or past the item count are ignored, so a selection that arrives before the
        // list fits is not bound.
        if (adapter.getItemCount() > 0 && position < adapter.getItemCount()) {
            val item = adapter.getItem(position)
            // Binding is posted to a later main-thread message, so the panel updates after the
            // page change callback has returned.
            mBinding.root.post {
                bindItem(item, position)
            }
        }
    }

    /**
     * 绑定item
     */
    private fun bindItem(item: RecBookSheetItem, position: Int) {
        mBinding.tvRecBookName.text = item.bookNameNoQuotation
        mBinding.tvRecBookHot.text =
            String.format(APP.getString(R.string.hot_num_read), StringUtils.nullToEmpty(item.popularCountStr))
        mBinding.tvSheetBookDesc.text = item.bookDescription
        setTags(item.tag)
        loadChapterPreview(item)
        PageEventTracker.handleEvent(ShowSuggestBookItemEventModel(item.bookNameNoQuotation, position,item.bookId.toString()))
        // The first bind after creation counts only as a show, and every later bind also counts as
        // a switch.
        if(!isFirstBind){
            PageEventTracker.handleEvent(ClickSuggestBookItemEventModel(item.bookNameNoQuotation, position,item.bookId.toString(),"switch"))
        }else{
            isFirstBind = false
        }
    }

    /**
     * 标签设置
     */
    private fun setTags(tag : String?) {
        // Old chips are removed first, so a blank or null tag string leaves the row empty.
        mBinding.llSheetTags.removeAllViews()
        if(StringUtils.isBlank(tag))return
        // For example, "fantasy, ,city" splits into three parts, the middle one trims to empty and
        // is skipped, which gives two chips.
        val split = tag!!.split(",")
        for (tagTrim in split){
            val tag = tagTrim.trim()
            if(TextUtils.isEmpty(tag))continue
            val tagBinding = BookDetailItemTagItemInReadBinding.inflate(
                layoutInflater, mBinding.llSheetTags, false
            )
            tagBinding.root.setText(tag)
            // Each chip gets a generated unique id because every one is inflated from the same
            // layout.
            tagBinding.root.id = View.generateViewId()
            mBinding.llSheetTags.addView(tagBinding.root)

            tagBinding.root.setOnClickListener { onTagClick(tag, it) }
        }
    }

    private fun onTagClick(tagTrim: String, view: View) {
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        BookStoreNavigator.openTagList(tagTrim, "")
    }


    /**
     * 创建PageTransformer
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        
        // 缩放效果
        val scaleTransformer = ScaleInTransformerCenter(0.8f)
        
        // 添加Transformer
        dpToPx(10)
        compositePageTransformer.addTransformer(scaleTransformer)
        
        // 设置padding，使预览效果更好
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val screenWidth = AppFacade.getDisplayWidth()
        val itemWidth = screenWidth - dpToPx(100)
        // When the pager spans the screen, each page is about dpToPx(100) wide: for example, 1080
        // px with dpToPx(100)=300 gives padding 390 on each side, which leaves 300 px for the
        // page.
        val padding = itemWidth / 2
        recyclerView.setPadding(padding, 0, padding, 0)
        // Turning off clipping on both views lets neighbouring pages draw into the padding, so
        // they show beside the centered page.
        recyclerView.clipToPadding = false
        viewPager2.clipToPadding = false
        
        return compositePageTransformer
    }

    /**
     * 进入试读
     * @param  id 书籍id
     * */
    fun openTrialRead(id: Int) {

        // Reading is recorded as not started from sign-in before the route is opened.
        ReadTimeSignStore.recordReadFromSign(false)

        val local = DBAdapter.getInstance().isBookOnShelf(id)
        val openUrl =
            ("native://trialread?id=" + id + "&requestCode=" + 12290 + (if (local) "" else "&chapterid=1"))
        UrlRouter.openUrl(openUrl, "RecBookSheet")
    }

    override fun finish() {
        super.finish()
        // The transition override is applied after super.finish, so every close path goes through
        // it.
        Util.overridePendingTransitionFinish(this)
    }

    /**
     * 加载推荐书单
     */
    private fun loadRecBookSheet() {
        // The cached body is reused only when it reports recommended books; otherwise a network
        // request runs.
        val body = HomeNewWelfareFragment.cachedRecBookSheet
        if(body != null && body?.hasRecBook() == true){
            bindRecBooks(body)
        }else{
            service.getRecBookSheet()?.enqueue(object : Callback<Result<RecBookSheetBody>?> {
                override fun onResponse(
                    call: Call<Result<RecBookSheetBody>?>,
                    response: Response<Result<RecBookSheetBody>?>
                ) {
                    // A missing response body or envelope is dropped, and onFailure only logs, so
                    // the carousel stays empty in both cases.
                    val body = response.body()?.body ?: return
                    bindRecBooks(body)
                }

                override fun onFailure(
                    call: Call<Result<RecBookSheetBody>?>,
                    t: Throwable
                ) {
                    LOG.logError(t.message ?: "")
                }
            })
        }
    }

    private fun bindRecBooks(body: RecBookSheetBody) {
        // A null list adds nothing, and a non-null list is appended to what the adapter already
        // holds.
        body.book_recommend_get?.let { adapter?.appendBookList(it) }
    }

    /**
     * 加载章节预览
     * */
    fun loadChapterPreview(item : RecBookSheetItem) {
        // Content already stored on the item is shown at once without a request, and fetched
        // content is written back onto the item.
        if(StringUtils.isNotNullLiteral(item.chapterContent)){
            showChapter(item.chapterName ?: "", item.chapterContent ?: "")
        }else{
            service.getChapterData(item.bookId)?.enqueue(object : Callback<Result<Result<ChapterDataEntry>>?> {
                override fun onResponse(
                    call: Call<Result<Result<ChapterDataEntry>>?>,
                    response: Response<Result<Result<ChapterDataEntry>>?>
                ) {
                    val chapter = response.body()?.body?.body
                    if (chapter != null) {
                        item.chapterName = chapter.chapterName ?: ""
                        var content = chapter.chapterContent ?: ""
                        val index = content.indexOf("\n")
                        // Only the first line is removed: "Title\nText" becomes "Text", but for
                        // "Title\n" the newline is the last character, so the check fails and the
                        // string is kept whole.
                        if(index != -1 && content.length > index + 1){
                            content = content.substring(index + 1)
                        }
                        item.chapterContent = content
                    }else{
                        item.chapterName = ""
                        item.chapterContent = ""
                    }
                    // The identity check shows the chapter only if this item is still centered, so
                    // a reply that arrives after the user has swiped away does not overwrite the
                    // newer page's preview.
                    if (adapter?.getItem(mBinding.vpReadTimeBookSheet.currentItem) === item)
                        showChapter(item.chapterName!!, item.chapterContent!!)
                }

                override fun onFailure(call: Call<Result<Result<ChapterDataEntry>>?>, t: Throwable) {
                    LOG.logError(t.message ?: "")
                    item.chapterName = ""
                    item.chapterContent = ""
                    if (adapter?.getItem(mBinding.vpReadTimeBookSheet.currentItem) === item)
                        showChapter(item.chapterName!!, item.chapterContent!!)
                }
            })
        }
    }

    private fun showChapter(chapterName: String, chapterContent: String) {
        mBinding.tvRectBookChapterName.text = chapterName
        mBinding.tvSheetChapterContent.text = chapterContent
        mBinding.tvSheetChapterContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so each showChapter call measures only once.
                mBinding.tvSheetChapterContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mBinding.tvSheetChapterContent.maxLines = Int.Companion.MAX_VALUE
                val layout = mBinding.tvSheetChapterContent.layout
                val height = mBinding.tvSheetChapterContent.measuredHeight
                val lineCount = mBinding.tvSheetChapterContent.lineCount
                var maxLine = lineCount
                for (i in 0..<lineCount) {
                    if (layout.getLineBottom(i) > height) {
                        maxLine = i
                        break
                    }
                }
                // The limit is posted so that it is applied after the current layout pass has
                // finished.
                mBinding.tvSheetChapterContent.post {
                    mBinding.tvSheetChapterContent.maxLines = maxLine
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if(isPaused){
            // The page-entry event is sent again only when the tracker holds no current page show
            // event.
            if(PageEventTracker.currentPageShowEvent == null){
                PageEventTracker.handleEvent(EnterSuggestBookPageEventModel())
            }
            val adapter = adapter ?: return
            if (adapter.getItemCount() > 0) {
                val position = mBinding.vpReadTimeBookSheet.currentItem
                // The centered item is reported as shown again after returning from another page.
                val item = adapter.getItem(position) ?: return
                PageEventTracker.handleEvent(ShowSuggestBookItemEventModel(item.bookNameNoQuotation, position,item.bookId.toString()))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * 获取缓存的view，避免重复调用 findViewById
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache.put(id, view)
            }
        }
        return view
    }

    /**
     * 清除 view 缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }


    override fun onDestroy() {
        super.onDestroy()
        val currentItem = mBinding.vpReadTimeBookSheet.currentItem
        // "close" fills the name, id and source fields, and only the final carousel position
        // carries real data.
        PageEventTracker.handleEvent(ClickSuggestBookItemEventModel("close",currentItem,"close","close"))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun isEnableGuesture(): Boolean {
        // Returning false turns off the swipe-back gesture for this page.
        return false
    }

    override fun scrollToFinishActivity() {
        super.scrollToFinishActivity()
    }

}
