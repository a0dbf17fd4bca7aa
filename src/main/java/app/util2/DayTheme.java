/*
 * Holds a day reading theme: colors, fonts, background image and a night flag. loadDayTheme builds
 * one from a SharedPreferences file named by prefix, giving each key a default when absent. It
 * drops the background image when a custom theme points at a missing or empty file. save writes
 * the Day* values through Util.saveSetting under the same key names loadDayTheme reads.
 */
package app.util2;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 日间主题配置类
 * 用于管理日间阅读时的主题样式参数
 */
public class DayTheme {

	/** 主题名称 */
	public String themeName;
	/**
	 * Read from the NightMode key on load; save does not write this key.
	 */
	public boolean nightMode = false;
	/** 主题预览图 */
	public String thumb;
	
	/**
	 * Cleared on load for a custom theme whose image file is missing or empty.
	 */
	public boolean useBgImage = false;
	public String bgImagePath;
	public int version;

	/** 文字颜色 */
	public int fontColor;
	/** 背景颜色 */
	public int bgColor;
	
	/** 字体族 */
	public String fontFamily;
	
	public String extraText;
	
	/** 信息区文字颜色 */
	public int infoFontColor;
	/** 信息区背景颜色 */
	public int infoBgColor;
	/** 信息区字体族 */
	public String infoFontFamily;

	public static DayTheme loadDayTheme(String prefix)
	{
		DayTheme theme = new DayTheme();
		SharedPreferences settings = APP.getAppContext().getSharedPreferences(prefix, APP.getPrefsMode());
		// An absent name becomes the @string/custom reference, and the value passes through
		// APP.resolveString; the custom-theme check below compares that result with the custom
		// string resource.
		String name = settings.getString("DayThemeName", "@string/custom");
		theme.themeName = APP.resolveString(name, name);
		theme.thumb = settings.getString("DayThumb", null);
		// Defaults are ARGB ints: an opaque dark gray font on an opaque off-white background.
		theme.fontColor = settings.getInt("DayFontColor", 0xff333333);
		theme.bgColor = settings.getInt("DayBgColor", 0xfffffafa);
		theme.useBgImage = settings.getBoolean("DayUseBgImg", false);
		theme.nightMode = settings.getBoolean("NightMode", false);
		theme.bgImagePath = settings.getString("DayBgImgPath", null);
		theme.fontFamily = settings.getString("DayFontFamily", null);

		// The info area defaults to an opaque black font over a background with alpha 0, which is
		// fully transparent.
		theme.infoFontColor = settings.getInt("DayInfoFontColor", 0xff000000);
		theme.infoBgColor = settings.getInt("DayInfoBgColor", 0x00000000);
		theme.infoFontFamily = settings.getString("DayInfoFontFamily", null);
		
		// Only a custom theme's image is checked. Rule: a stored DayUseBgImg of true must come
		// with a DayBgImgPath, because new File rejects a null path.
		if (theme.useBgImage && theme.themeName.equals(APP.getString(R.string.custom))) {
			File file = new File(theme.bgImagePath);
			// An absent file, or one of zero bytes, turns the image background off and clears its
			// path.
			if (!file.exists() || file.length() <= 0) {
				theme.useBgImage = false;
				theme.bgImagePath = null;
			}
		}

		return theme;
	}

	/**
	 * 保存主题设置
	 * @param os 输出流
	 * @throws IOException IO异常
	 */
	public void save(OutputStream os) throws IOException
	{
		// The key names match those loadDayTheme reads; themeName is written in its resolved form,
		// not as the @string reference.
		Util.saveSetting(os, "DayThemeName", themeName);
		Util.saveSetting(os, "DayThumb", thumb);
		Util.saveSetting(os, "DayFontColor", fontColor);
		Util.saveSetting(os, "DayBgColor", bgColor);
		Util.saveSetting(os, "DayUseBgImg", useBgImage);
		Util.saveSetting(os, "DayBgImgPath", bgImagePath);
		Util.saveSetting(os, "DayFontFamily", fontFamily);

		Util.saveSetting(os, "DayInfoFontColor", infoFontColor);
		Util.saveSetting(os, "DayInfoBgColor", infoBgColor);
		Util.saveSetting(os, "DayInfoFontFamily", infoFontFamily);
	}
}
