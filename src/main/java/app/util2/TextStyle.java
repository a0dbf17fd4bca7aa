/*
 * Holds text spacing settings plus a style name and thumbnail. loadStyle builds one from a
 * SharedPreferences file named by prefix, taking the default line and section spacing from
 * ScaleFactors. saveStyle writes the same five keys through Util.saveSetting.
 */
package app.util2;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 文本样式配置类
 * 用于管理阅读页面的文本样式参数
 */
public class TextStyle {

	/** 行间距 */
	public float lineSpace;
	/** 段间距 */
	public float sectSpace;
	/** 首行缩进字符数 */
	public float indentChars;

	/**
	 * Several presets share one number: presetLineSpaceWide, Wider and Huge are all 1.2f, and
	 * presetLineSpaceLow and Mid are both 0.22f.
	 */
	public static final float presetIndentMid = 0.5f;
	public static final float presetParaSpaceMid = 0.5f;

	public static final float presetLineSpaceNormal = 1f;
	public static final float presetLineSpaceWide =1.2f;
	public static final float presetLineSpaceWider = 1.2f;
	public static final float presetLineSpaceLow = 0.22f;
	public static final float presetLineSpaceHuge = 1.2f;
	public static final float presetLineSpaceMid = 0.22f;

	public static final float presetIndentNormal = 1f;
	public static final float presetIndentSmall = 0.3f;
	public static final float presetIndentTiny = 0.1f;
	public static final float presetParaSpaceTiny = 0.1f;
	public static final float presetParaSpaceSmall = 0.3f;
	public static final float presetParaSpaceNormal = 1f;
	public static final float presetSectSpaceMid = 0.4f;
	public static final float presetSectSpaceBig = 0.8f;
	public static final float presetSectSpaceSmall = 0.3f;
	public static final float presetSectSpaceTiny = 0.1f;

	/**
	 * Non-final statics copied from ScaleFactors when this class loads: defaultLineSpace is 0.55f,
	 * and defaultSectSpace is 0.99f on a pad and 1.7f otherwise.
	 */
	public static float defaultLineSpace = ScaleFactors.tinyScale;
	public static float defaultSectSpace = ScaleFactors.mediumScale;

	public static float defaultParaSpace = ScaleFactors.minScale;

	/**
	 * defaultIndent is 0.8f on a pad and 1.0f otherwise, defaultFontSizeScale is 0.6f or 1.1f, and
	 * defaultIndentScale is 1.2f or 2.3f.
	 */
	public static float defaultIndent = ScaleFactors.smallScale;
	public static float defaultFontSizeScale = ScaleFactors.baseScale;
	public static float defaultIndentScale = ScaleFactors.largeScale;

	/** 样式名字 */
	public String styleName;
	/** 样式缩略图 */
	public String styleThumb;

	/**
	 * Values missing from the file fall back to the class defaults, except indentChars, which
	 * falls back to 0 rather than defaultIndent.
	 */
	public static TextStyle loadStyle(String prefix) {
		TextStyle style = new TextStyle();
		SharedPreferences settings = APP.getAppContext().getSharedPreferences(prefix, APP.getPrefsMode());
		// An absent name becomes the @string/custom reference before APP.resolveString is applied.
		String name = settings.getString("StyleName", "@string/custom");
		style.styleName = APP.resolveString(name, name);
		style.styleThumb = settings.getString("StyleThumb", null);
		style.lineSpace = settings.getFloat("LineSpace", defaultLineSpace);
		style.sectSpace = settings.getFloat("SectSpace", defaultSectSpace);
		style.indentChars = settings.getFloat("IndentChar", 0);
		return style;
	}

	/**
	 * Writes the keys loadStyle reads, with styleName in its resolved form.
	 */
	public void saveStyle(OutputStream os) throws IOException {
		Util.saveSetting(os, "StyleName", styleName);
		Util.saveSetting(os, "StyleThumb", styleThumb);
		Util.saveSetting(os, "LineSpace", lineSpace);
		Util.saveSetting(os, "SectSpace", sectSpace);
		Util.saveSetting(os, "IndentChar", indentChars);
	}
}
