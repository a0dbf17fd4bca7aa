/*
 * Shows a bottom-sheet style activity that lists the fonts known to FontManager for the current
 * app language and lets the reader pick one. onCreate applies the reading theme, setupViews
 * positions the sheet and attaches a FontAdapter, and initFontData then fills that adapter.
 * buildFontList reads the font map for one language type, prunes some files for type 0, sorts the
 * rest by pinyin and puts a default entry first. FontNameMap indexes the same map by file base
 * name. Selection and saving happen in FontAdapter.
 */
package com.torbedor.read.kt.font

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActFontListDialogBinding
import com.torbedor.read.kt.model.HideReadMenu
import download.DownloadItem
import app.eventbus.SetWrapper
import app.text2.dpToPx
import app.text2.getRelativeDrawableStart
import app.core.FontManager
import font.FontManager as FontTypeHelper
import app.util3.LanguageManager
import app.util3.toPinyin
import app.util.StringUtils

/**
 * 字体选择底部弹窗
 */
class ActivityFontDialog : FragmentActivityBase() {
    var binding: ActFontListDialogBinding? = null
    val defaultFontName = "系统默认"
    var appLanguage: String = ""
    /**
     * Created with the activity, so setupViews can attach it before initFontData gives it data.
     */
    var fontAdapter = FontAdapter()

    /**
     * Plays the slide-out-bottom exit animation after finishing, to match the sheet's bottom
     * position.
     */
    override fun finish() {
        super.finish()
        Util.overridePendingTransition(
            this,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
    }

    companion object {
        /**
         * Shared with FontAdapter as the label of the no-custom-font entry; it starts as an
         * English literal and is replaced by the localized string each time onCreate runs.
         */
        var systemFontName = "System Font"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In immersive reading mode the dialog also hides the status bar, so it matches the reader
        // screen behind it.
        if (ConfigMgr.getInstance().getReadConfig().isImmersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setGuestureEnable(false)
        // Must run before initFontData, because buildFontList and FontAdapter compare row names
        // against this value.
        systemFontName = APP.getString(R.string.system_font)
        binding= ActFontListDialogBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }
        binding?.backId?.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        binding?.backId?.getRelativeDrawableStart()?.setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        setupViews()
        initFontData()
    }

    fun setupViews() {

        // Default top margin: an orientation extra of 0 uses a quarter of the display width, and
        // any other value leaves about 326dp of sheet height at the bottom.
        val orientation = intent.getIntExtra("orientation", 1)
        val highMargin =
            if (orientation == 0) {
                (DeviceInfor.DisplayWidth() / 4)
            } else {
                (DeviceInfor.DisplayHeight() - dpToPx(326))
            }
        var marginTop = highMargin
        val high = intent.getIntExtra("hight", 0)
        // A positive hight extra overrides that default and places the sheet top 20dp above a
        // panel of that height; for example, a display of 2000px, hight 800px and 20dp = 60px give
        // topMargin 1140.
        if (high > 0) {
            val hg = APP.getCurrActivity().windowManager.defaultDisplay.height - high
            marginTop = hg - Util.dipToPixel(APP.getAppContext(), 20)
        }
        binding?.root?.let {
            // The cast relies on the layout params that setContentView gave the root inside the
            // content frame.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = marginTop
            it.layoutParams = layoutParams
            // Taps on the parent outside the sheet close the dialog and post HideReadMenu.
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).setOnClickListener {
                    SetWrapper.post(HideReadMenu())
                    finish()
                }
            }
        }


        binding?.backId?.setOnClickListener {
            finish()
        }

        // 初始化RecyclerView
        binding?.let { binding ->
            binding.fontList.apply {
                layoutManager = ExceptionLinearLayoutManager(binding.root.context)
                adapter = fontAdapter
            }
        }

        binding?.root?.setBackgroundColor(ConfigMgr.getInstance().windowBackColor)
    }
    /**
     * Resolves the language type once, and the same value both builds the list and marks the
     * selected row.
     */
    fun initFontData() {
        appLanguage = LanguageManager.getAppLanguageCode()

        // 根据应用语言获取字体类型
        val fontIndex = FontTypeHelper.getFontIndexForLanguage(appLanguage)
        // The setter only requests a refresh, and selectedPosition is assigned right after it in
        // the same call, before any row is bound.
        fontAdapter.fonts = buildFontList(fontIndex)
        // 设置当前选中的字体类型
        fontAdapter.selectedPosition = fontIndex
    }

    /**
     * 根据语言类型组装字体列表
     * @param fontType 字体类型
     * @return 包含默认字体和其他字体的列表
     */
    fun buildFontList(fontType: Int): List<DownloadItem>? {

        // The returned list always holds at least the default entry, even when the font map is
        // null or empty.
        LOG.E("font","initDatas $fontType")
        val fontList = ArrayList<DownloadItem>()
        
        // 获取字体映射
        val fontMap = FontManager.getInstance().getFontMap(fontType)
        
        // 类型 0：删除名称含“羿创”且非当前所用的字体
        if (fontType == 0 && fontMap != null) {
            // Type 0 deletes each font file whose name contains the marker text unless it is the
            // current family; names are collected first because removing keys while iterating them
            // could throw ConcurrentModificationException.
            val selectName = ConfigMgr.getInstance().readConfig.mFontFamily
            val deleteList = ArrayList<String>()
            for (name in fontMap.keys) {
                if (name.contains("羿创") && name != selectName) {
                    FILE.delete(fontMap[name])
                    deleteList.add(name)
                }
            }
            for (name in deleteList) {
                fontMap.remove(name)
            }
        }
        
        // 构建字体名称映射
        val fontNameMap = fontMap?.let { FontNameMap(it) }
        
        // showNameMap is the same map object, keyed by display name with the file path as value.
        val showNameMap = fontNameMap?.showNameMap
        if (showNameMap != null && !showNameMap.isEmpty()) {
            val keys = showNameMap.keys.toTypedArray()
            for (key in keys) {
                // The default entry is skipped here and added once at the top at the end.
                if (defaultFontName == key) {
                    continue
                }
                
                // 获取字体路径并添加到列表中
                val path = showNameMap[key]
                
                // 创建字体项并添加到列表
                val fontItem = DownloadItem(4096, path, "", "", "", "", 0.0, key, false)
                // The item above uses type 4096, the only type FontAdapter.applyFont acts on, and
                // the default entry below is set up the same way.
                fontItem.task.status = 4
                fontList.add(fontItem)
            }
        }
        
        // 按名称排序
        if (fontList.size > 1) {
            
            // 按拼音排序
            fontList.sortWith { lhs, rhs ->
                val ln = toPinyin(lhs.name)
                val rn = toPinyin(rhs.name)
                
                // A name whose pinyin is null or empty compares as equal to the other name.
                if (StringUtils.isNullString(ln) || StringUtils.isNullString(rn)) {
                    return@sortWith 0
                }
                ln!!.compareTo(rn!!)
            }
            
            // 处理特定字体（Times New Roman）
            var timeFont: DownloadItem? = null
            // After sorting, the first item named exactly Times New Roman moves to the top, below
            // only the default entry added next.
            for (item in fontList) {
                if (item.name == "Times New Roman") {
                    timeFont = item
                    break
                }
            }
            if (timeFont != null) {
                fontList.remove(timeFont)
                fontList.add(0, timeFont)
            }
        }
        
        // 添加默认字体项
        val defaultFontItem = if (fontType == 0) {
            // Type 0 labels the default entry with defaultFontName and other types with the
            // localized system font name; FontAdapter's selection check depends on this
            // difference.
            DownloadItem(4096, "", "", "", "", "", 0.0, defaultFontName, false)
        } else {
            DownloadItem(4096, "", "", "", "", "", 0.0, systemFontName, false)
        }
        defaultFontItem.task.status = 4
        // Inserted last at index 0 so it stays first whatever the sort did; createTypeface relies
        // on this position.
        fontList.add(0, defaultFontItem)
        
        return fontList
    }


    /**
     * 字体显示名与文件名（不含扩展名）的映射
     */
    class FontNameMap(showNameMap: MutableMap<String, String>) {
        /**
         * Maps a file's base name without extension to its display name; for example, a path
         * /fonts/Kai.ttf shown as Kai Ti gives the entry Kai to Kai Ti.
         */
        private var fileNameMap = HashMap<String, String>()
        val showNameMap:MutableMap<String, String>?
        init {
            this.showNameMap = showNameMap

            if (this.showNameMap != null) {
                for (key in this.showNameMap!!.keys) {
                    val filePath = this.showNameMap!![key]
                    val fileName = FILE.getName(filePath)
                    if (TextUtils.isEmpty(fileName)) {
                        continue
                    }
                    // Files with no extension are left out of this index but stay in showNameMap,
                    // and when two files share a base name only one entry is kept.
                    val i = fileName.lastIndexOf('.')
                    if (i < 0) {
                        continue
                    }
                    val name = fileName.substring(0, i)
                    fileNameMap[name] = key
                }
            }
        }
        fun containsFileName(fileName: String): Boolean {
            return fileNameMap.containsKey(fileName)
        }
        fun containsShowName(showName: String): Boolean {
            return showNameMap?.containsKey(showName)?:false
        }
        fun getShowName(fileName: String): String? {
            return fileNameMap[fileName]
        }
        /**
         * An unknown file name yields a null display name, which is then looked up in showNameMap
         * as a null key.
         */
        fun getPathByFileName(fileName: String): String? {
            if (showNameMap != null) {
                val showName = fileNameMap[fileName]
                return showNameMap!![showName]
            }
            return null
        }
        fun getPathByShowName(showName: String?): String? {
            if (showNameMap != null) {

                return showNameMap!![showName]
            }
            return null
        }
        fun getFileName(showName: String?): String {
            return FILE.getName(showNameMap?.get(showName))
        }
        /**
         * Only showNameMap changes, and fileNameMap keeps the entry, so containsFileName still
         * returns true for that name.
         */
        fun removeByFileName(fileName: String) {
            if (showNameMap != null) {
                val showName = fileNameMap[fileName]
                showNameMap!!.remove(showName)
            }
        }

        fun removeByShowName(showName: String?) {
            if (showNameMap != null) {
                showNameMap!!.remove(showName)
            }
        }
        /**
         * Treats a null map the same as an empty one.
         */
        fun isEmpty(): Boolean {
            return showNameMap == null || showNameMap!!.isEmpty()
        }
    }


}
