/*
 * Binds the font list built by ActivityFontDialog into rows that show each name in its own
 * typeface, with a check mark on the font that the reading config uses for the current type.
 * selectedPosition holds that language type rather than a row index, and every selection check and
 * save is keyed by it. A tap writes the choice through ConfigChanger, rebinds all rows, sends a
 * local font_changed broadcast and records a statistics event.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R
import com.torbedor.read.databinding.FontListItemBinding
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent
import download.DownloadItem
import font.FontManager as FontTypeHelper

/**
 * 字体列表 RecyclerView 适配器
 */
class FontAdapter() : RecyclerView.Adapter<FontViewHolder>() {

    /**
     * Replacing the list triggers a full rebind.
     */
    var fonts: List<DownloadItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 当前语言对应的字体类型
     */
    var selectedPosition: Int = 1

    // 默认字体名称
    private val defaultFontName = "系统默认"

    /**
     * 发送字体变化广播
     */
    private fun sendFontChangedBroadcast() {
        // Only receivers registered for this action through LocalBroadcastManager in the same
        // process get it.
        val intent = Intent("com.torbedor.iReader.read.font_changed")
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
    }

    /**
     * 创建字体Typeface
     * @param position 字体位置
     * @return Typeface对象
     */
    private fun createTypeface(position: Int): Typeface? {
        // 第0个是默认字体，需要跳过
        if (position == 0) {
            // Row 0 is the default entry and keeps the view's default typeface.
            return null
        }

        // 获取对应位置的字体项
        val fontItem = fonts?.get(position)
        // A missing item or path becomes an empty string, which fails the existence check and
        // yields null.
        val fontPath = fontItem?.task?.filePath ?: ""

        // 检查字体文件是否存在并创建Typeface
        return if (FILE.isExist(fontPath)) {
            Typeface.createFromFile(fontPath)
        } else {
            null
        }
    }

    override fun getItemCount(): Int = fonts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = FontListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FontViewHolder(binding)
    }

    /**
     * 应用选中的字体
     */
    private fun applyFont(font: DownloadItem?, appLanguage: Int) {
        // Only rows of type 4096, as built by buildFontList, are applied, and the setting is saved
        // before the broadcast goes out.
        if (font != null && font.type == 4096) {
            // 直接使用 saveFontSetting 方法来设置字体

            saveFontSetting(font.name, appLanguage)
          
            // 发送字体变化广播
            sendFontChangedBroadcast()


            traceReadSettingEvent("edit_read_setting_font",font.name
            )
        }
    }
    /**
     * Reads the family stored for a type and maps an empty value to the label of the default row,
     * so it can be compared with row names.
     */
    private fun getFontFamilyByType(appLanguage: Int): String = when (appLanguage) {
        0 -> {
            // Type 0 falls back to defaultFontName, the label buildFontList gives its default row.
            ConfigMgr.getInstance().readConfig.mFontFamily.takeIf { !TextUtils.isEmpty(it) } ?: defaultFontName
        }
        1 -> {
            val str = ConfigMgr.getInstance().readConfig.mFontEnFamily
            if (TextUtils.isEmpty(str)) ActivityFontDialog.systemFontName else str
        }
        5 -> {
            val str = ConfigMgr.getInstance().readConfig.mFontThFamily
            // Type 5 also counts as the system font when its family equals the resolved type 0
            // family.
            if (TextUtils.isEmpty(str) || str == getFontFamilyByType(0)) ActivityFontDialog.systemFontName else str
        }
        else -> {
            val str = ConfigMgr.getInstance().readConfig.mFontOtherFamily
            // Other types count as the system font when their family equals the name
            // FontTypeHelper gives for type 0.
            if (TextUtils.isEmpty(str) || str == FontTypeHelper.getFontFamilyName(0)) ActivityFontDialog.systemFontName else str
        }
    }
    
    /**
     * 判断字体是否被选中
     * @param font 字体对象
     * @param appLanguage 应用语言
     * @return 是否被选中
     */
    private fun isFontSelected(font: DownloadItem?, appLanguage: Int): Boolean {
        if (font == null) return false

        val fontName = font.name
        val fontPath = font.extraInfo
        if (TextUtils.isEmpty(fontName)) return false

        // 获取当前实际使用的字体名称，处理默认字体映射

        val currentFontName = getFontFamilyByType(appLanguage)

        // A row matches in one of three ways: the system font row while the type 0 default is
        // current, an exact name match, or extraInfo equal to the current family. For example,
        // type 1 with an empty English family resolves to systemFontName and checks that row.
        return (ActivityFontDialog.systemFontName == fontName && defaultFontName == currentFontName) ||
                fontName == currentFontName ||
                (!TextUtils.isEmpty(fontPath) && fontPath == currentFontName)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        fonts?.let { fontList ->
            val fontItem = fontList[position]

            // 设置字体名称
            holder.binding.fontNameText.text = fontItem.name
            holder.binding.fontNameText.setTextColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(
                    0.7f
                )
            )
            
            // 设置字体Typeface
            val typeface = createTypeface(position)
            // A null typeface, for row 0 or a missing file, also clears any typeface left from a
            // recycled row.
            holder.binding.fontNameText.typeface = typeface

            // 字体选中状态 - 根据语言类型获取正确的字体路径进行比较
            val isSelected = isFontSelected(fontItem, selectedPosition)

            // 设置选中图标的可见性和样式
            holder.binding.selectIcon.visibility = if (isSelected) View.VISIBLE else View.GONE

            holder.binding.selectIcon.imageTintList = ColorStateList.valueOf(
                APP.getResColor(R.color.app_theme_color)
            )
            
            holder.binding.divider.setBackgroundColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(
                    0.1f
                )
            )




            // 设置点击事件
            holder.binding.root.setOnClickListener {
                // selectedPosition is read when the row is tapped, not when it is bound.
                applyFont(fontItem, selectedPosition)
            }
        }
    }


    /**
     * 更新指定位置的字体项
     * @param font 字体项
     */
    fun refreshItem(font: DownloadItem?) {
        if (font == null) return

        // 找到对应位置并刷新
        fonts?.find { it.task.filePath == font.task.filePath }?.let {
            // The item is found by file path, but the position notified is the one indexOf returns
            // for the passed object.
            notifyItemChanged(fonts?.indexOf(font) ?: 0)
        }
    }



    private fun saveFontSetting(fontName: String?,appLanguage: Int) {
        if (TextUtils.isEmpty(fontName)) {
            return
        }

        // 类型 1 选择系统字体时，先写入默认字体名
        if (appLanguage == 1 && fontName == ActivityFontDialog.systemFontName) {
            // For type 1 the default name is written first, followed by the system font name.
            ConfigChanger().setLayout(defaultFontName, appLanguage)
        }
        
        ConfigChanger().setLayout(fontName, appLanguage)
        
        // Rebinds every row so the check mark moves, because isFontSelected reads the config that
        // was just written.
        notifyDataSetChanged()
    }


}
