/*
 * Copies fonts bundled in the app's assets into the font directory once, registers them with the
 * typeface layer and the font store under a language index, and resolves the configured font
 * family name for an index. installBundledFonts drives installFont, getFontIndexForLanguage maps a
 * language tag to the index that getFontFamilyName reads, and the installed files, the FontStore
 * registry and ConfigMgr's read configuration hold all the state.
 */
package font

import android.text.TextUtils
import com.torbedor.iReader.JNI.reflect.TypefaceManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import font.ttf.FontNameParser
import app.core.FontManager as FontStore

object FontManager {
    const val hasSetFontKey = "has_set_font"

    /**
     * The last argument is the language index stored with each font, using the values
     * getFontIndexForLanguage returns; a font that fails is skipped without stopping the others.
     */
    fun installBundledFonts() {
        // TH
        installFont("TH Sarabun New.ttf", "TH Sarabun New", "th_THSarabunNew Bold.ttf", 5)
        installFont("Circular.ttf", "Circular", "th_Circular.ttf", 5)
        installFont("supermarket.ttf", "supermarket", "th_supermarket.ttf", 5)
        //EN
        installFont("Roboto Regular.ttf", "Roboto Regular", "Roboto Regular.ttf", 1)
        installFont("Arimo-Regular.ttf", "Arimo-Regular", "Arimo-Regular.ttf", 1)
        installFont("Chilanka-Regular.ttf", "Chilanka-Regular", "Chilanka-Regular.ttf", 1)
        installFont("Heebo-Regular.ttf", "Heebo-Regular", "Heebo-Regular.ttf", 1)
        installFont("MerriweatherSans-Regular.ttf", "MerriweatherSans-Regular", "MerriweatherSans-Regular.ttf", 1)
        installFont("OpenSans Regular.ttf", "OpenSans Regular", "OpenSans Regular.ttf", 1)
        installFont("VarelaRound-Regular.ttf", "VarelaRound-Regular", "VarelaRound-Regular.ttf", 1)
        installFont("Times New Roman.ttf", "Times New Roman", "Times New Roman.ttf", 1)
        //ES
        installFont("es_AbhayaLibre-Medium.ttf", "es_AbhayaLibre-Medium", "es_AbhayaLibre-Medium.ttf", 7)
        installFont("es_adventpro-regular.ttf", "es_adventpro-regular", "es_adventpro-regular.ttf", 7)
        installFont("es_Alice-Regular.ttf", "es_Alice-Regular", "es_Alice-Regular.ttf", 7)
        installFont("es_Anonymous_Pro_I.ttf", "es_Anonymous_Pro_I", "es_Anonymous_Pro_I.ttf", 7)

        if (APP.isHuayuFlavor()) {
            installFont("方正仿宋.ttf", "方正仿宋", "方正仿宋.ttf", 0)
            installFont("方正悠黑.ttf", "方正悠黑", "方正悠黑.ttf", 0)
        }
    }

    private fun installFont(
        assetFileName: String,
        assetTmpFileName: String,
        destFontFileName: String,
        fontIndex: Int
    ): Boolean {
        val fontFilePath = PATH.getFontDir() + destFontFileName
        val fontTmpPath = PATH.getCacheDir() + assetTmpFileName

        // Presence of the final file is the only installed marker, so a file already at that path
        // skips both copying and registration.
        if (FILE.isExist(fontFilePath)) {
            // 安装过了
            return true
        }

        try {
            // The asset is copied to a temp file in the cache directory, after any leftover temp
            // file is cleared, and is renamed into the font directory only once the copy
            // completes, so half-written files stay out of it.
            FILE.delete(fontTmpPath)
            val ais = APP.getAppContext().assets.open(assetFileName)
            FILE.copy(ais, fontTmpPath)
            FILE.rename(fontTmpPath, fontFilePath)

            val fontName = FontNameParser().readFontName(fontFilePath)
            // Registration is skipped when the store already holds the parsed font name, which
            // avoids a duplicate entry.
            if (!FontStore.getInstance().containsFont(fontName)) {
                TypefaceManager.getInstance().addNewFont(fontFilePath)
                FontStore.getInstance().addFont(fontName, fontFilePath, fontIndex)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the final file after any failure, including a name-parsing failure after
            // the rename, lets the next call retry from scratch instead of taking the early
            // return.
            FILE.delete(fontFilePath)
            return false
        }
    }

    /**
     * 根据语言 [language] 判断应该使用哪种语言字体.
     * @return 返回对应字体索引号.
     */
    fun getFontIndexForLanguage(language: String?): Int {
        // Matching uses the hyphenated prefix, so "th-TH" gives 5, while a bare "th" or "en-US"
        // falls through to 1, the same value as null.
        if (language == null) {
            return 1
        }
        return if (language.startsWith("zh-")) 0 //简体中文
        else if (language.startsWith("ru-")) 3 //俄文
        else if (language.startsWith("ko-")) 4 //韩国文
        else if (language.startsWith("th-")) 5 //泰文
        else if (language.startsWith("vi-")) 6 //越南文
        else if (language.startsWith("es-")) 7 //西班牙文
        else 1
    }

    fun getFontFamilyName(type: Int): String {
        return when (type) {
            0 -> {
                var ret: String = ConfigMgr.getInstance().readConfig.mFontFamily
                if (TextUtils.isEmpty(ret)) {
                    ret = "系统默认"
                }
                ret
            }

            1, 5 -> {
                var ret: String = ConfigMgr.getInstance().readConfig.mFontEnFamily
                // A name equal to the resolved index-0 name is rejected; when mFontFamily is empty
                // that name is the fixed fallback label, so DEFAULT_FONT_EN_NAME is used in its
                // place.
                if (TextUtils.isEmpty(ret) || ret == getFontFamilyName(0)) {
                    ret = ActivityAllFont.DEFAULT_FONT_EN_NAME
                }
                ret
            }

            else -> {
                var ret: String = ConfigMgr.getInstance().readConfig.mFontOtherFamily
                if (TextUtils.isEmpty(ret) || ret == getFontFamilyName(0)
                ) {
                    ret = ActivityAllFont.DEFAULT_FONT_EN_NAME
                }
                ret
            }
        }

    }
}
