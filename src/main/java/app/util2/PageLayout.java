/*
 * Holds a reading page's padding, margins, info bar and system bar settings, and loads or saves
 * them per layout mode. The constructor sets the shared static defaults from the device screen
 * size. loadLayout relies on that by building an instance before it reads any value whose default
 * is one of those statics. Each mode (one page, two column, scroll) keeps its own key suffix, and
 * save writes the same keys loadLayout reads for that mode. The layout name, thumb, bar flags and
 * bar height are loaded but not saved here.
 */
package app.util2;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 页面布局配置类
 * 用于管理阅读页面的布局参数
 */
public class PageLayout {
	
	/**
	 * Named constants feed the size-dependent defaults set in the constructor. Several names share
	 * one value: paddingSmall and paddingNormal are both 0.1f, and paddingLarge, marginLarge,
	 * spacingLarge and spacingHuge are all 0.2f.
	 */
	public static final float paddingLarge = 0.2f;

	public static final float paddingMedium = 0.15f;

	/** 单页模式 */
	public static final int modeOne = 0;
	/** 双列模式 */
	public static final int modeTwo = 1;
	/** 滚动模式 */
	public static final int modeThree = 3;

	/**
	 * This and the other non-final default statics are shared by all instances and rewritten by
	 * each constructor call, so once any PageLayout exists they hold the screen-size presets; the
	 * initial values here apply only before that.
	 */
	public static float defaultMarginV = 0.15f;

	public static final float paddingTiny = 0.04f;
	public static final float paddingSmall = 0.1f;
	public static final float paddingNormal = 0.1f;

	public static final float marginLarge = 0.2f;
	public static final float spacingLarge = 0.2f;
	public static final float spacingHuge = 0.2f;

	/**
	 * loadLayout reads defaultPaddingH and defaultPaddingV only in one-page mode.
	 */
	public static float defaultPaddingV = 0.1f;
	public static float defaultPaddingH = 0.1f;
	public static float defaultMarginH = 0.04f;

	public static final float spacingMedium = 0.15f;

	public static final float spacingTiny = 0.04f;

	public static final float marginTiny = 0.03f;
	public static final float spacingMax = 0.20f;

	/**
	 * defaultMarginV, defaultMarginH, defaultGapV and defaultGapH are set by the constructor but
	 * not read by loadLayout.
	 */
	public static float defaultGapH = 0.04f;

	public static float defaultGapV = 0.15f;

	/**
	 * Margins are per side and stored under the mode's key suffix; top and bottom default to 0f in
	 * every mode.
	 */
	public float marginTop;
	public float marginLeft;
	public float marginRight;
	public float marginBottom;

	/**
	 * Presets copied into the default statics by the constructor; for example, insetMedium becomes
	 * defaultMarginV on small and unlisted screens.
	 */
	public static final float insetTiny = 0.04f;

	public static final float insetSmall = 0.04f;
	public static final float insetMedium = 0.15f;
	public static final float insetLarge = 0.20f;
	public static final float insetStandard = 0.15f;
	public static final float insetMinimal = 0.03f;

	/** 文章边框 */
	public float paddingLeft;
	/**
	 * Like paddingLeft, each is read and written under a per-mode key such as PaddingROne.
	 */
	public float paddingRight;
	public float paddingTop;
	public float paddingBottom;

	/** 信息区高度 */
	public float infoBarHeight;
	/**
	 * When absent, showInfoBar defaults to true and showSysBar to false.
	 */
	public boolean showInfoBar;
	public boolean showSysBar;

	/** 版式名字 */
	public String layoutName;
	/** 版式缩略图 */
	public String layoutThumb;

	@SuppressWarnings("unused")
	public int infoBarHeightUnused;

	/**
	 * Kept per mode: it defaults to true for one-page and two-column and to false for scroll.
	 */
	public boolean realBookEnabled;

	/**
	 * Each construction rewrites the shared default statics from the screen size level; this
	 * instance's own fields stay at zero, false or null until loadLayout fills them.
	 */
	public PageLayout() {
		/** 根据屏幕尺寸设置默认边距 */
		switch (DeviceInfor.getScreenInchLevel()) {
		// Ten-inch screens get the widest padding, 0.2f on both axes, with a 0.2f vertical gap and
		// a 0.03f horizontal gap.
		case TEN:
			defaultPaddingV = defaultPaddingH = paddingLarge;
			defaultMarginV = marginLarge;
			defaultMarginH = paddingTiny;
			defaultGapV = spacingLarge;
			defaultGapH = marginTiny;
			break;
		// Seven-inch screens get 0.15f padding, a 0.2f vertical margin and gap, a 0.04f horizontal
		// margin and a 0.03f horizontal gap.
		case SEVEN:
			defaultPaddingV = defaultPaddingH = paddingMedium;
			defaultMarginV = spacingHuge;
			defaultMarginH = spacingTiny;
			defaultGapV = spacingMax;
			defaultGapH = insetMinimal;
			break;
		// Three- to five-inch levels share one preset: 0.1f padding, a 0.15f vertical margin and
		// gap, and a 0.04f horizontal margin and gap.
		case THREE:
		case FOUR:
		case FIVE:
			defaultPaddingV = defaultPaddingH = paddingSmall;
			defaultMarginV = insetMedium;
			defaultMarginH = insetTiny;
			defaultGapV = insetStandard;
			defaultGapH = spacingTiny;
			break;
		// Any other level gets the same values as the small screens; only the constant used for
		// the horizontal gap differs, insetSmall instead of spacingTiny, and both are 0.04f.
		default:
			defaultPaddingV = defaultPaddingH = paddingNormal;
			defaultMarginV = insetMedium;
			defaultMarginH = insetTiny;
			defaultGapV = insetStandard;
			defaultGapH = insetSmall;
			break;
		}

	}

	/**
	 * 从配置文件加载页面布局
	 * @param prefix 配置前缀
	 * @param mode 布局模式
	 * @return 页面布局对象
	 */
	public static PageLayout loadLayout(String prefix, int mode) {
		// The instance is built before any read, so the constructor has already set
		// defaultPaddingH and defaultPaddingV from the screen size.
		SharedPreferences settings = APP.getAppContext().getSharedPreferences(prefix, APP.getPrefsMode());
		PageLayout layout = new PageLayout();
		// Resolved the same way as the theme and style names, starting from @string/custom when
		// absent.
		String name = settings.getString("LayoutName", "@string/custom");
		layout.layoutName = APP.resolveString(name, name);
		layout.layoutThumb = settings.getString("LayoutThumb", null);
		layout.showSysBar = settings.getBoolean("ShowSysBar", false);
		layout.showInfoBar = settings.getBoolean("ShowInfoBar", true);
		// The info bar height defaults to spacingMedium, 0.15f.
		layout.infoBarHeight = settings.getFloat("InfoBarHEIGHT", spacingMedium);

		// Only modes 0, 1 and 3 have cases. Any other value leaves the paddings and margins at 0f
		// and realBookEnabled false.
		switch (mode) {
		case modeOne:
			layout.realBookEnabled = settings.getBoolean("RealBookOne", true);
			// One-page paddings default to the screen-based statics, for example 0.2f on every
			// side on a ten-inch screen; left and right margins default to 0.1f.
			layout.paddingLeft = settings.getFloat("PaddingLOne", defaultPaddingH);
			layout.paddingRight = settings.getFloat("PaddingROne", defaultPaddingH);
			layout.paddingTop = settings.getFloat("PaddingTOne", defaultPaddingV);
			layout.paddingBottom = settings.getFloat("PaddingBOne", defaultPaddingV);
			layout.marginLeft = settings.getFloat("MarginLOne", paddingNormal);
			layout.marginRight = settings.getFloat("MarginROne", paddingNormal);
			layout.marginTop = settings.getFloat("MarginTOne", 0f);
			layout.marginBottom = settings.getFloat("MarginBOne", 0f);
			break;
		case modeThree:
			// Scroll mode uses fixed 0.1f defaults for padding and side margins, whatever the
			// screen size.
			layout.realBookEnabled = settings.getBoolean("RealBookScroll", false);
			layout.paddingLeft = settings.getFloat("PaddingLScroll", paddingNormal);
			layout.paddingRight = settings.getFloat("PaddingRScroll", paddingNormal);
			layout.paddingTop = settings.getFloat("PaddingTScroll", paddingNormal);
			layout.paddingBottom = settings.getFloat("PaddingBScroll", paddingNormal);
			layout.marginLeft = settings.getFloat("MarginLScroll", paddingNormal);
			layout.marginRight = settings.getFloat("MarginRScroll", paddingNormal);
			layout.marginTop = settings.getFloat("MarginTScroll", 0f);
			layout.marginBottom = settings.getFloat("MarginBScroll", 0f);
			break;

		case modeTwo:
			// Two-column defaults are also fixed at 0.1f, with real book mode on.
			layout.realBookEnabled = settings.getBoolean("RealBookTwo", true);
			layout.paddingLeft = settings.getFloat("PaddingLTwo", paddingSmall);
			layout.paddingRight = settings.getFloat("PaddingRTwo", paddingSmall);
			layout.paddingTop = settings.getFloat("PaddingTTwo", paddingSmall);
			layout.paddingBottom = settings.getFloat("PaddingBTwo", paddingSmall);
			layout.marginLeft = settings.getFloat("MarginLTwo", paddingSmall);
			layout.marginRight = settings.getFloat("MarginRTwo", paddingSmall);
			layout.marginTop = settings.getFloat("MarginTTwo", 0f);
			layout.marginBottom = settings.getFloat("MarginBTwo", 0f);
			break;

		}
		return layout;
	}

	/**
	 * 保存页面布局设置
	 * @param os 输出流
	 * @param mode 布局模式
	 * @throws IOException IO异常
	 */
	public final void save(OutputStream os, int mode) throws IOException {
		// Writes only the given mode's nine keys, matching loadLayout's key names for that mode; a
		// mode other than 0, 1 or 3 writes nothing.
		switch (mode) {
		case modeOne:
			Util.saveSetting(os, "RealBookOne", realBookEnabled);
			Util.saveSetting(os, "PaddingLOne", paddingLeft);
			Util.saveSetting(os, "PaddingROne", paddingRight);
			Util.saveSetting(os, "PaddingTOne", paddingTop);
			Util.saveSetting(os, "PaddingBOne", paddingBottom);
			Util.saveSetting(os, "MarginLOne", marginLeft);
			Util.saveSetting(os, "MarginROne", marginRight);
			Util.saveSetting(os, "MarginTOne", marginTop);
			Util.saveSetting(os, "MarginBOne", marginBottom);
			break;
		case modeTwo:
			Util.saveSetting(os, "RealBookTwo", realBookEnabled);
			Util.saveSetting(os, "PaddingLTwo", paddingLeft);
			Util.saveSetting(os, "PaddingRTwo", paddingRight);
			Util.saveSetting(os, "PaddingTTwo", paddingTop);
			Util.saveSetting(os, "PaddingBTwo", paddingBottom);
			Util.saveSetting(os, "MarginLTwo", marginLeft);
			Util.saveSetting(os, "MarginRTwo", marginRight);
			Util.saveSetting(os, "MarginTTwo", marginTop);
			Util.saveSetting(os, "MarginBTwo", marginBottom);
			break;
		case modeThree:
			Util.saveSetting(os, "RealBookScroll", realBookEnabled);
			Util.saveSetting(os, "PaddingLScroll", paddingLeft);
			Util.saveSetting(os, "PaddingRScroll", paddingRight);
			Util.saveSetting(os, "PaddingTScroll", paddingTop);
			Util.saveSetting(os, "PaddingBScroll", paddingBottom);
			Util.saveSetting(os, "MarginLScroll", marginLeft);
			Util.saveSetting(os, "MarginRScroll", marginRight);
			Util.saveSetting(os, "MarginTScroll", marginTop);
			Util.saveSetting(os, "MarginBScroll", marginBottom);
			break;
		}
	}
}
