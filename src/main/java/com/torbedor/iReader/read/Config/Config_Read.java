package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import app.abtest.AbTestConfig;
import app.abtest.CommonConfigManager;

import app.util2.DayTheme;
import app.util2.PageLayout;
import app.util2.TextStyle;

import app.util3.LanguageManager;

import locale.LocaleUtil;

public class Config_Read
{
	/**
	 * Lookup table between font-size levels and pixel thresholds; THRESHOLDS[i] is the pixel size
	 * for LEVELS[i], and the thresholds must stay strictly increasing for the binary search in
	 * levelFromPixel to end.
	 */
	public static class FontSizeTable {
		public static final Boolean ENABLED = true;
		public static final int[] LEVELS = {
				1, 2, 3, 4, 5,
				6, 7, 8, 9, 10,
				11, 12, 13, 14, 15,
				16
		};
		/**
		 * Thresholds rise by 3 px up to level 10 and by 9–11 px after it, so the upper levels are
		 * spaced more widely.
		 */
		public static final int[] THRESHOLDS = {
				39, 42, 45, 48, 51,
				54, 57, 60, 63, 66,
				75, 86, 97, 108, 119,
				130
		};
		/**
		 * Level used when no stored level and no legacy pixel size exist; it maps to 54 px.
		 */
		public static final int DEFAULT_LEVEL = 6;

		/** 二分查找最接近像素大小的字号等级 */
		public static int levelFromPixel(final int sizePx) {
			// Sizes at or beyond either end clamp to level 1 or level 16, so the search below only
			// runs when THRESHOLDS[0] < sizePx < THRESHOLDS[last].
			if (sizePx <= THRESHOLDS[0]) {
				return LEVELS[0];
			} else if (sizePx >= THRESHOLDS[THRESHOLDS.length - 1]) {
				return LEVELS[LEVELS.length - 1];
			} else {
				// Invariant while searching: THRESHOLDS[lower] < sizePx < THRESHOLDS[higher],
				// until an exact match collapses both bounds onto one index.
				int lower = 0, higher = THRESHOLDS.length - 1;
				int mid;
				while (true) {
					// Stops once the bounds are adjacent, so sizePx lies strictly between two
					// neighbouring thresholds.
					if (lower == higher - 1) {
						break;
					}
					mid = (lower + higher) / 2;
					if (THRESHOLDS[mid] > sizePx) {
						higher = mid;
					} else if (THRESHOLDS[mid] == sizePx) {
						// An exact hit makes lower and higher equal, so avg equals that threshold
						// and sizePx >= avg returns LEVELS[mid]; for example 60 px gives level 8.
						lower = higher = mid;
						break;
					} else {
						lower = mid;
					}
				}
				// Rounds to the nearer level, with ties going up; for 50 px the search ends at
				// lower=3 (48) and higher=4 (51), avg=(48+51+1)/2=50, and 50 >= 50 returns level
				// 5.
				int avg = (THRESHOLDS[lower] + THRESHOLDS[higher] + 1) / 2;
				if (sizePx >= avg) {
					return LEVELS[higher];
				} else {
					return LEVELS[lower];
				}
			}
		}

		public static int thresholdForLevel(@IntRange(from = 1, to = 16) final int level) {
			// Levels are 1-based; a level outside 1..16 indexes past the array and throws
			// ArrayIndexOutOfBoundsException.
			return THRESHOLDS[level - 1];
		}
	}
	
	/**
	 * Name of the SharedPreferences file that holds every setting written by this class.
	 */
	public final static String DEFAULT_FILE        			= "ReadSetting";
	/**
	 * Fallback preferences file name used by load() when a stored theme, style or layout has no
	 * XML file; reset() also clears it and reseeds its names and weights.
	 */
	public final static String DEFAULT_USER_FILE_THEME      = "theme_user";
	
	public final static float FONTSIZE_DEF_PAD_100 			= 0.175f;
	public final static float FONTSIZE_DEF_PAD_70 			= 0.200f;
	public final static float FONTSIZE_DEF_PHONE_60         = 0.165f;
	public final static float FONTSIZE_DEF_PHONE_50 		= 0.140f;
	public final static float FONTSIZE_DEF_PHONE_35 		= 0.120f;
	public final static float FONTSIZE_DEF_PHONE_THAI 		= 0.150f;
	
	public final static float FONTSIZE_MAX_PAD_10 			= 0.400f;
	public final static float FONTSIZE_MAX_PAD_70 			= 0.400f;
	public final static float FONTSIZE_MAX_PHONE_50 		= 0.250f;
	public final static float FONTSIZE_MAX_PHONE_35 		= 0.300f;
	
	public final static float FONTSIZE_MIN_PAD_10 			= 0.150f;
	public final static float FONTSIZE_MIN_PAD_70 			= 0.150f;
	public final static float FONTSIZE_MIN_PHONE_50 		= 0.100f;
	public final static float FONTSIZE_MIN_PHONE_35 		= 0.080f;
	
	public final static float FONTSIZE_DRAWABLE_TEXT		= 0.07f;
	/**
	 * Passed through Util.inToPixel in buildRenderConfig, so this value is in inches.
	 */
	public final static float FONTSIZE_INFORBAR_TEXT		= 0.07f;
	
	public final static int   RIDGE_WIDTH_PAD_100			= 40;
	public final static int   RIDGE_WIDTH_PAD_70			= 30;
	public final static int   RIDGE_WIDTH_PHONE_50			= 25;
	public final static int   RIDGE_WIDTH_PHONE_35 			= 20;
	
	public final static String DEFAULE_FONT_NAME_CN         = "方正悠黑 507R";
	public final static String DEFAULE_FONT_NAME_THAI       = "รูปแบบฟ้อนต์";
	public final static String DEFAULE_FONT_NAME_EN         = "Roboto";

	public static final String DEFAULE_FONT_NAME_VI         = "Open Sans";

	/**
	 * Bit flags combined by getEnableFlag into one int; each constant is a distinct power of two
	 * so that they can be OR-ed together.
	 */
	public final static int    FLAG_ENABLE_OPENGL					= 0x01; 
	public final static int    FLAG_ENABLE_REALBOOK					= 0x02;
	public final static int    FLAG_ENABLE_TWO_PAGE					= 0x04;
	public final static int    FLAG_ENABLE_SHOW_SYSBAR				= 0x08;
	public final static int    FLAG_ENABLE_SHOW_TOPINFOBAR			= 0x10;
	public final static int    FLAG_ENABLE_SHOW_BOTTOMINFOBAR	    = 0x20;
	public final static int	   FLAG_ENABLE_TURN_PAGE_VOLUMEKEY		= 0x40;
	public final static int    FLAG_ENABLE_TURN_PAGE_FULLSCREEN		= 0x80; 
	public final static int    FLAG_ENABLE_INDENT					= 0x100;//是否开启两空格
	public final static int    FLAG_ENABLE_NIGHTMODE				= 0x200;//是否开启夜间模式
	public final static int    FLAG_ENABLE_IMMERSIVE				= 0x400;//是否开启沉浸
	
	public final static float  NIGHT_PERCENT_DIM            = 0.6f;
	public final static int    DEFAULT_PROTECT_EYES_COLOR   = 1500;
	public final static int    DEFAULT_PROTECT_EYES_INTENSITY = 25;
	public final static int    DEFAULT_PROTECT_EYES_DIM     = 5;

	public static final int FANJIAN_MODE_DEFAULT     = 0;
	public static final int FANJIAN_MODE_FAN 		 = 1;
	public static final int FANJIAN_MODE_JIAN 		 = 2;

	/**
	 * Font chosen for the main family; it is ignored in buildRenderConfig when the active theme
	 * names its own font.
	 */
	public String mFontFamily;
	public String mFontEnFamily;
	public String mFontThFamily;
	public String mFontOtherFamily;
	/**
	 * Script type passed with mFontOtherFamily to RenderConfig.setOtherFont; it is stored as -1
	 * when never set.
	 */
	public int mFontOtherType;

	public String mTTSVoiceL;
	public String mTTSVoiceO;
	
	/**
	 * Static defaults that each constructor call overwrites from the device's screen size and
	 * language; load() reads them after constructing, so they always match the current device.
	 */
	public  static String mDefaultLayoutFile = "";
	public  static String mDefaultStyleFile  = "";
	public  static String mDefaultThemeFile  = "";
	
	/**
	 * Default for CustomLightUpTime when none is stored.
	 */
	public  static int mDefaultLightUpTime = 5;//默认亮屏时间

	public  static int mSystemWindowInsetBottom;
	public  static int mSystemWindowInsetLeft;
	public  static int mSystemWindowInsetRight;
	
	public  int 	mMiddleRidgeWidth;
	/**
	 * Set by the constructor from the screen-size class; the FIVE case scales it by screen inches.
	 */
	public  float 	mDefaultFontSize = 0f;
	public  int	 	mDefaultFontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
	
	public  boolean mAutoTurnPage = false;
	
	/**
	 * Legacy size in inches, read only when no FontSizeLevel is stored, and converted to pixels to
	 * derive a level.
	 */
	public  float mFontSize;
	/**
	 * Current size level (1–16) that is stored under FontSizeLevel and sent to
	 * RenderConfig.setFontSizeDp.
	 */
	public  int   mFontSizeLevel;
	/** Brightness of Device */
	public  float mBrightness;

	public  boolean  mIsVLayout;

	public  boolean  mLanguage;
	
	public  String mUseTheme;
	public  String mUseStyle;
	public  String mUseLayout;
	
	/** Theme Color */
	public  DayTheme    mRead_Theme;			
	/** Text Style */
	public  TextStyle   mRead_Style;
	/** Layout Style */
	public  PageLayout  mRead_Layout;
	
	/** Brightness of Auto */
	public  boolean mEnableAutoBrightness;
	/** 是否开启OpenGl 绘制 */
	public  boolean mEnableOpenGL;
	/** 是否开启CHM缩放功能 */
	public  boolean mEnableChmZoom;
	/** 是否开启双页模式 */
	public  boolean mEnableTwoPage;
	/** Read Mode.Read Mode /Select Mode /Edit Mode (Select Text) */
	public  String  mReadMode;
	/** 是否显示最后一行*/
	public  boolean mEnableShowLastLine;
	/**  是否开启音量键翻页 */
	public  boolean mEnableVolumeKey;
	/**  是否开启自定义亮屏时间 */
	public  boolean mEnableCustomLightUp;
	/** 设置屏幕方向(横竖屏..) */
	public  int     mScreenDirection;
	/** 是否开启沉浸模式*/
	public  boolean mEnableShowImmersive;
	/** 是否显示系统状态栏*/
	public  boolean mEnableShowSysBar;
	/** 是否开启仿真翻页 */
	public  boolean mEnableRealBook;
	/** 仿真翻书类型 */
	public  int     mBookEffectMode;
	/** 是否开启缩进*/
	public  boolean mEnableIndent;
	/** 是否开启自动滚屏*/
	public  boolean mEnableAutoScroll;
	/** 自动滚屏模式 */
	public  int     mAutoScrollMode;
	/** 自动滚屏速度 */
	public  int     mAutoScrollSpeed;
	/** 是否显示顶bar */
	public	boolean mEnableShowTopInfobar;
	/** 是否显示底bar */
	public	boolean mEnableShowBottomInfobar;
	/** 是否显示电池数值 */
	public	boolean mEnableShowBatteryNumber;
	/** 自定义亮屏时间 */
	public  int     mCustomLightUpTime;
	/** 是否开启休息提醒 */
	public  boolean mEnableRestMind;
	/** 提醒休息时间 */
	public  int     mRestMindTime;
	/** 定制阅读页进度屏样式 */
	public  int     mCustomReadProgStyle;
	/** 是否开启全屏翻页 */
	public  boolean mEnableFullScreenNextPage;
	/**是否显示进度条*/
	public  boolean mEnableShowPositionByPage;


	/** Tts 播放模式 */
	public  int     mTTSMode;
	/** Tts 播放速度 */
	public  int     mTTSSpeed;
	/** Tts 休息提醒时间*/
	public  int     mTTSRestMindTime;
	/** Tts 退出超时时间*/
	public  int     mTTSExitTimeout;
	
	public  boolean mEnableAutoCloud;
	
	public  boolean mProtectEyes;
	
	public  boolean mProtectEyesPop;
	
	public  int     mProtectEyesColor;
	
	public  int     mProtectEyesIntensity;
	/** 护眼模式调光度*/
	public  int     mProtectEyesDim;
	public  String mReadNightStyleFile;

	/** 是否开启下拉返回*/
	public  boolean mEnablePullUpBack;

	/** 是否开启阅读引导标识 */
	public  boolean mEnableShowAnnotation;
	
	/** 双击缩放**/
	public  boolean mCartoonDoubleClickZoomable;
	/**移动网络提醒**/
	public  boolean mCartoonNetAlertEnable;
	/** 阅读界面底部信息**/
	public  boolean mCartoonBottomInfoEnable;
	/**重力感应开关**/
	public  boolean mCartoonSensorEnable;
	/** 横版/竖版阅读 **/
	public  int     mCartoonReadMode;
	/** 漫画阅读模式*/
	public  int     mComicReadMode;
	/** 书架排序模式*/
	public  int     mBookShelfSortMode;

	//EBK3 读 maxLength
	public   int     mEbk3CacheChapLen;

	/**
	 * Static two-page default chosen by the constructor: true for SEVEN and TEN screen classes,
	 * false otherwise.
	 */
	public static boolean    mDefaultEnableTwoPage      = false;

	/**
	 * Preferences handle opened by the constructor; every setter writes through it, so it must be
	 * set before any setter is called.
	 */
	public SharedPreferences mSharedPrefRead;

	public int mAlignment;

	public float mIndentLength;

	public float getLineSpace() {
		// Returns 0 while no text style is loaded, rather than failing.
		if (mRead_Style != null)
			return mRead_Style.lineSpace;
		return 0;
	}
	
	public float getIndentChar(){
		if (mRead_Style != null)
			return mRead_Style.indentChars;
		return 0;
	}
	
	public String getBgColor() {
		String color;
		// Returns the background image path when the theme uses an image, otherwise the ARGB
		// colour as lowercase hex with no leading zeros (0xFFF5F5F5 gives "fff5f5f5"), and "none"
		// without a theme.
		if (mRead_Theme != null) {
			if (mRead_Theme.useBgImage)
				color = mRead_Theme.bgImagePath;
			else
				color = "" + Integer.toHexString(mRead_Theme.bgColor);
		} else
			color = "none";

		return color;
	}
	
	public int getFontColor() {
		if (mRead_Theme == null)
			return 0;
		return mRead_Theme.fontColor;
	}
	
	public int getFontColorWithTrans(float s) {
		if (mRead_Theme == null)
			return 0;
		// A factor outside 0..1 counts as 1, so the font's own alpha is kept unchanged.
		float sign = s;
		if (s < 0f || s > 1f)
			sign = 1f;
		// Unsigned shift pulls out the alpha byte as 0..255 without sign extension.
		int alpha = mRead_Theme.fontColor >>> 24;
		int alphaNew = Math.round(alpha * sign);
		// Rebuilds the colour from the scaled alpha and the original RGB; 0xFF333333 with s=0.5
		// gives alpha round(127.5)=128, so 0x80333333.
		return (alphaNew << 24) + (0xFFFFFF & mRead_Theme.fontColor);
	}
	
	public int getEnableFlag ()
	{
		// Packs the current switches into one int for the renderer; it calls isNightMode and
		// isImmersive, so computing it also updates the highlighter light percentage.
		int flag = FLAG_ENABLE_OPENGL
			  | (mEnableRealBook ? FLAG_ENABLE_REALBOOK : 0)
			  | (mEnableTwoPage ? FLAG_ENABLE_TWO_PAGE : 0)
			  | (mEnableShowSysBar ? FLAG_ENABLE_SHOW_SYSBAR : 0)
			  | (mEnableShowImmersive ? FLAG_ENABLE_SHOW_SYSBAR :0)
			  | (mEnableShowTopInfobar ? FLAG_ENABLE_SHOW_TOPINFOBAR : 0)
			  | (mEnableShowBottomInfobar ? FLAG_ENABLE_SHOW_BOTTOMINFOBAR : 0)
			  | (mEnableVolumeKey ? FLAG_ENABLE_TURN_PAGE_VOLUMEKEY : 0)
			  | (mEnableFullScreenNextPage ? FLAG_ENABLE_TURN_PAGE_FULLSCREEN : 0)
			  | (mEnableIndent ? FLAG_ENABLE_INDENT : 0)
			  | (isNightMode() ? FLAG_ENABLE_NIGHTMODE : 0)
			  | (isImmersive() ? FLAG_ENABLE_IMMERSIVE : 0);  
		return flag;
	}
	
	/**设置阅读引导**/
	public void enableAnnotation(boolean enable){
		// Each enable* setter below follows the same order: update the in-memory field first, then
		// persist it under the key that load() reads.
		mEnableShowAnnotation = enable;	
		Util.setSetting(mSharedPrefRead, "KEY_READ_ENABLE_ANNOTATION", enable);
	}
	/**设置OpenGl **/
	public void enableOpenGL(boolean enable){
		mEnableOpenGL = enable;	
		Util.setSetting(mSharedPrefRead, "EnableOpenGL", enable);
	}
	
	/**CHM缩放**/
	public void enableChmZoom(boolean enable){
		mEnableChmZoom = enable;	
		Util.setSetting(mSharedPrefRead, "EnableChmZoom", enable);
	}
	
	/**双页模式**/
	public void enableTwoPage(boolean enable){
		mEnableTwoPage = enable;
		Util.setSetting(mSharedPrefRead, "EnableTwoPage", enable);
	}
	
	/**自动调节亮度**/
	public void enableAutoBrightness(boolean enable){
		mEnableAutoBrightness = enable;
		Util.setSetting(mSharedPrefRead, "AutoBrightness", enable);
	}
	
	/**显示最后一行**/
	public void enableShowLastLine(boolean enable){
		mEnableShowLastLine = enable;
		Util.setSetting(mSharedPrefRead, "ShowLastLine", enable);
	}
	
	/** 开启音量键翻页 */
	public void enableVolumeKey(boolean enable){
		mEnableVolumeKey = enable;
		Util.setSetting(mSharedPrefRead, "VolumeKey", enable);
	}
	
	/** 是否开启自定义亮屏时间 */
	public void enableCustomLightUp(boolean enable){
		mEnableCustomLightUp = enable;
		Util.setSetting(mSharedPrefRead, "EnableCustomLightUp", enable);
	}
	
	 /** 是否开启仿真效果 */
	public void enableRealBook(boolean enable){
		mEnableRealBook = enable;
		Util.setSetting(mSharedPrefRead, "EnableRealBook", enable);
	}
	    
	/** 开启沉浸模式*/
	public void enableShowImmersive(boolean enable){
		mEnableShowImmersive = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowImmersive", enable);
	}
	/** 开启顶部信息bar */
	public void enableShowTopInfoBar(boolean enable){
		mEnableShowTopInfobar = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowTopInfoBar", enable);
	}
	/** 开启底部信息bar */
	public void enableShowBottomInfoBar(boolean enable){
		mEnableShowBottomInfobar = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowBottomInfoBar", enable);
	}
	/** 开启是否显示系统状态栏 */
	public void enableShowSysBar(boolean enable){
		mEnableShowSysBar = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowSysBar", enable);
	}

	/** 开启是否显示电池 */
	public void enableShowBatteryNumber(boolean enable){
		mEnableShowBatteryNumber = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowBatteryNumber", enable);
	}

    /** 开启全屏翻页 */
    public void enableFullScreenNextPage(boolean enable){
		mEnableFullScreenNextPage = enable;
		Util.setSetting(mSharedPrefRead, "EnableFullScreenNextPage", enable);
	}
    
   /** 开启是否显示阅读进度信息 */
    public void enableShowPositionByPage(boolean enable){
		mEnableShowPositionByPage = enable;
		Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", enable);
	}
    
    /** 开启下拉返回 */
    public void enablePullUpBack(boolean enable){
    	mEnablePullUpBack = enable;
		Util.setSetting(mSharedPrefRead, "EnablePullUpBack", enable);
    }
    /** 开启缩进 */
    public void  enableIndent(boolean enable){
    	mEnableIndent = enable;  
    	Util.setSetting(mSharedPrefRead, "EnableIndent", enable);
    }
	
    /** 字体大小的修改 **/
	public void changeFontSizeTo(int s, RenderConfig config) {
		// Only the level is stored; mFontSize is logged for reference and left unchanged.
		mFontSizeLevel = s;
		LOG.logError("changeFontSize: fontSize = " 
				+ mFontSize + ", value = " + mFontSizeLevel);
		// The level, not a pixel size, goes to the renderer, and the same value is persisted under
		// FontSizeLevel so that load() takes the level path next time.
		config.setFontSizeDp(mFontSizeLevel);
		Util.setSetting(mSharedPrefRead, "FontSizeLevel", mFontSizeLevel);
	}
	
	
	/** 字体颜色的修改 **/
	public void changeFontColor(int color) {
		// Changes only the in-memory theme; it is neither persisted nor pushed to a RenderConfig,
		// so it is written to disk only through save().
		mRead_Theme.fontColor = color;
	}

	public void changeFontFamilyTo(String family, RenderConfig config) {
		mFontFamily = family;
		config.setFontFamily(family);
		Util.setSetting(mSharedPrefRead, "DayFontFamily", family);
	}

	public void changeFontEnFamilyTo(String family, RenderConfig config) {
		mFontEnFamily = family;
		// The English font goes through setFontPath, while the Thai font uses setFontFace and the
		// main family uses setFontFamily.
		config.setFontPath(family);
		Util.setSetting(mSharedPrefRead, "DayFontEnFamily", family);
	}

	public void changeFontThFamilyTo(String family, RenderConfig config) {
		mFontThFamily = family;
		config.setFontFace(family);
		Util.setSetting(mSharedPrefRead, "DayFontThFamily", family);
	}

	public void changeFontOtherFamilyTo(int type, String family, RenderConfig config) {
		mFontOtherFamily = family;
		config.setOtherFont(type, family);
		// Type and family are stored under separate keys, and load() reads both back for
		// setOtherFont.
		Util.setSetting(mSharedPrefRead, "DayFontOtType", type);
		Util.setSetting(mSharedPrefRead, "DayFontOtFamily", family);
	}

	public void changeTTSVoiceOnlineTo(String type) {
		this.mTTSVoiceO = type;
		Util.setSetting(mSharedPrefRead, "TTSVoiceO", this.mTTSVoiceO);
	}

	public void changeTTSVoiceLocalTo(String type) {
		this.mTTSVoiceL = type;
		Util.setSetting(mSharedPrefRead, "TTSVoiceL", this.mTTSVoiceL);
	}

	/** 文字样式的修改 **/
	public void changeStyleTo(String style, RenderConfig config){
		// Replaces the style object, then copies its line, paragraph and indent spacing into the
		// live config before storing the style name.
		mRead_Style = TextStyle.loadStyle(style);
		config.setLineSpacingRatio(mRead_Style.lineSpace);
		config.setParagraphSpacingRatio( mRead_Style.sectSpace);
		config.setIndentWidth(mRead_Style.indentChars);
		this.mUseStyle = style;
		Util.setSetting(mSharedPrefRead, "UseStyleFile", mUseStyle);
	}
	
	/** 页面布局的修改 **/
	public void changeLayoutTo(String layout, int mFontSizeLevel, RenderConfig config) {
		// The mFontSizeLevel parameter shadows the field, so the argument given here, not the
		// current level, is what PageLayout.loadLayout receives.
		mRead_Layout = PageLayout.loadLayout(layout, mFontSizeLevel);
		// Each layout inch value is converted to pixels with the app context before it reaches the
		// config; this mapping matches changeLayoutModeTo and buildRenderConfig.
		config.setParagraphSpacing(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingLeft));
		config.setMarginTop(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingRight));
		config.setContentWidth(Util.inToPixel(APP.getAppContext(),
			    mRead_Layout.paddingTop));
		config.setColumnGap(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingBottom));
		config.setPaddingLeft(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginLeft));
		config.setTextAlign(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginRight));
		config.setColumnCount(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginTop));
		config.setScreenWidth(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginBottom));
		// The page-turn animation needs both the layout's realBookEnabled and the user's
		// mEnableRealBook to be true.
		config.setPageTurnAnimation(mRead_Layout.realBookEnabled
				& mEnableRealBook);
		this.mUseLayout = layout;
		Util.setSetting(mSharedPrefRead, "UseLayoutFile", this.mUseLayout);
	}
	
	public void changeTTSModeTo (int value)
	{
		mTTSMode = value;
		Util.setSetting (mSharedPrefRead, "TTSMode", value);
	}
	
	public void changeTTSSpeedTo (int value)
	{
		mTTSSpeed = value;
		Util.setSetting (mSharedPrefRead, "TTSSpeed", value);
	}

	public void changeTTSRestMindTime (int value)
	{
		mTTSRestMindTime = value;
		Util.setSetting (mSharedPrefRead, "TTSRestMindTime", value);
	}

	public void changeTTSExitTimeout (int value)
	{
		mTTSExitTimeout = value;
		Util.setSetting (mSharedPrefRead, "TTSExitTimeout", value);
	}
	
	public void changeAutoCloud(boolean enable){
		mEnableAutoCloud = enable;
		Util.setSetting(mSharedPrefRead, "AutoCloudSysch", enable);
	}

	public void changeEbk3CacheChapLen(int length) {
		mEbk3CacheChapLen = length;
		Util.setSetting(mSharedPrefRead, "Ebk3CacheChapLen", length);
	}

	public void changeHVLayout(boolean vertical) {
		mIsVLayout = vertical;
		Util.setSetting(mSharedPrefRead, "KEY_HVLAYOUT", vertical);
	}

	public void changeLanguage(boolean language) {
		mLanguage = language;
		Util.setSetting(mSharedPrefRead, "KEY_LANGUAGE", language);
	}
	
	/** 背景图片修改 **/
	public void changeBgImage(String path) {
		// A null path turns image use off; any non-null path turns it on, and nothing here is
		// persisted.
		mRead_Theme.bgImagePath = path;
		mRead_Theme.useBgImage = path != null;
	}
	
	/** 背景颜色修改**/
	public void changeBgColor(int color) {
		// Choosing a solid colour always disables the background image so that getBgColor returns
		// the colour.
		mRead_Theme.bgColor = color;
		mRead_Theme.useBgImage = false;
	}

	/** 重置 */
	public void reset() {
		// Clears every stored reading setting; the in-memory fields keep their values until the
		// next load().
		mSharedPrefRead.edit().clear().apply();
		
		// Also wipes the user theme file and reseeds it with custom style and layout names at
		// weight 100; the clear is applied first so that the later puts remain.
		SharedPreferences sp = APP.getAppContext().getSharedPreferences (DEFAULT_USER_FILE_THEME, APP.getPrefMode());
		sp.edit().clear().apply();
		sp.edit().putString ("StyleName", "@string/custom" ).putInt("StyleWeight", 100).apply();
		sp.edit().putString ("LayoutName", "@string/custom").putInt("LayoutWeight", 100).apply();
	}
	
	public final void save(String file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			// Writes one XML map containing theme, style and layout entries, in the format of a
			// preferences XML file.
			String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n";
			bos.write(xml.getBytes());
			// All three of theme, style and layout must be loaded; a null one throws, and the
			// catch below only prints it, leaving the file incomplete.
			mRead_Theme.save(bos);
			mRead_Style.saveStyle(bos);
			mRead_Layout.save(bos, 0);
			xml = "</map>";
			bos.write(xml.getBytes());
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeThemeTo(String theme, RenderConfig config) {
		// Loads the named theme and pushes its colours and background to the live config before
		// storing the name.
		mRead_Theme = DayTheme.loadDayTheme(theme);
		mUseTheme = theme;
		config.setFontColor(mRead_Theme.fontColor);
		config.setBgColor(mRead_Theme.bgColor);
		config.setBgImagePath(mRead_Theme.bgImagePath);
		// A theme without its own font keeps whatever family the config already has.
		if (mRead_Theme.fontFamily != null) {
			config.setFontFamily(mRead_Theme.fontFamily);
		}
		config.setUseBgImage(mRead_Theme.useBgImage);
		Util.setSetting(mSharedPrefRead, "UseThemeFile", theme);
	}
	
	public void changeLayoutModeTo (int mode, RenderConfig config) {
		// Reloads the current layout file with a new mode and reapplies it, but does not persist
		// anything, since the layout name itself does not change.
		mRead_Layout = PageLayout.loadLayout(mUseLayout, mode);
		config.setParagraphSpacing(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingLeft));
		config.setMarginTop(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingRight));
		config.setContentWidth(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingTop));
		config.setColumnGap(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingBottom));
		config.setPaddingLeft(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginLeft));
		config.setTextAlign(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginRight));
		config.setColumnCount(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginTop));
		config.setScreenWidth(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.marginBottom));
		config.setPageTurnAnimation(mRead_Layout.realBookEnabled
				& mEnableRealBook);
	}
	
	public int getReadBackColorByThemeName() {
		if (mRead_Theme == null)
			return APP.getColorValue(R.color.white);

		// Theme names may be resource references; removing the 8-character "@string/" prefix turns
		// "@string/cheme3" into "cheme3" for the switch.
		String themName = mRead_Theme.themeName;
		if (themName.startsWith("@string/")) {
			themName = themName.substring(8);
		}
		// Unknown names and the null-theme case both fall back to white.
		switch (themName) {
			case "cheme1":
				return APP.getColorValue(R.color.color_setting_bg_chage_one);
			case "cheme2":
				return APP.getColorValue(R.color.color_setting_bg_chage_two);
			case "cheme3":
				return APP.getColorValue(R.color.color_setting_bg_chage_three);
			case "cheme4":
				return APP.getColorValue(R.color.color_setting_bg_chage_four);
			case "cheme5":
				return APP.getColorValue(R.color.color_setting_bg_chage_five);
			case "cheme6":
				return APP.getColorValue(R.color.color_setting_bg_chage_six);
			default:
				return APP.getColorValue(R.color.white);
		}
	}
	
	/** 获得当前背景图的背景色 */
	public int getWindowBackByThemeName () {
		if (mRead_Theme == null) {
			return APP.getColorValue(R.color.white);
		}

		// Same name normalisation as getReadBackColorByThemeName, but it maps to the theme colour
		// set instead of the background colour set.
		String themName = mRead_Theme.themeName;
		if (themName.startsWith ("@string/")) {
			themName = themName.substring (8);
		}
		
		switch (themName) {
			case "cheme1":
				return APP.getColorValue(R.color.color_setting_theme_one);
			case "cheme2":
				return APP.getColorValue(R.color.color_setting_theme_two);
			case "cheme3":
				return APP.getColorValue(R.color.color_setting_theme_three);
			case "cheme4":
				return APP.getColorValue(R.color.color_setting_theme_four);
			case "cheme5":
				return APP.getColorValue(R.color.color_setting_theme_five);
			case "cheme6":
				return APP.getColorValue(R.color.color_setting_theme_six);
			default:
				return APP.getColorValue(R.color.white);
		}
	}
	
	public void changeReadProgStyleTo(int value) {
		mCustomReadProgStyle = value;
		// Style 1 turns page-position display on and any other value turns it off; both keys are
		// saved, so this overrides what enableShowPositionByPage stored.
		if(value == 1) {
			mEnableShowPositionByPage = true;
		} else {
			mEnableShowPositionByPage = false;
		}
		Util.setSetting(mSharedPrefRead, "CustomReadProgStyle", value);
		Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", mEnableShowPositionByPage);
	}
	
	public void changeAutoScrollSpeedTo(int value) {
		mAutoScrollSpeed = value;
		Util.setSetting(mSharedPrefRead, "AutoScrollSpeed", value);
	}
	
	public void changeAutoScrollEffectTo(int value) {
		mAutoScrollMode = value;
		Util.setSetting(mSharedPrefRead, "AutoScrollMode", value);
	}
	
	public void changeCustomLightUpTimeTo(int time) {
		mCustomLightUpTime = time;
		Util.setSetting(mSharedPrefRead, "CustomLightUpTime", time);
	}
	
	public void changeBrightnessTo(float brightness) {
			mBrightness = brightness;
			Util.setSetting(mSharedPrefRead, "Brightness", brightness);
	}
	
	public boolean isImmersive() {
		// The user's immersive choice only takes effect on devices that DeviceInfor reports as
		// able to go immersive; otherwise it is false.
		return DeviceInfor.isCanImmersive(APP.getAppContext()) ? mEnableShowImmersive : false;
	}

	public boolean isNightMode() {
		// Besides returning the result, every path sets HighLighter's light percentage: half of a
		// lightness, floored at 0.1, for night, and 0 for day.
		if (mRead_Theme.nightMode) {
			float[] hsl = new float[3];
			Util.rgb2hsl(mRead_Theme.fontColor, hsl);
			// A theme marked nightMode counts as night regardless of its colours; font lightness
			// 0.8 gives a percentage of 0.4.
			HighLighter.setColorLightPercent(hsl[2] / 2 < 0.1 ? 0.1f : hsl[2] / 2);
			return true;
		}
		// A background image never counts as night, since there is no single colour to measure.
		if (!mRead_Theme.useBgImage) {
			float[] hsl = new float[3];
			Util.rgb2hsl(mRead_Theme.bgColor, hsl);
			float backLight = hsl[2];
			// The third HSL component is lightness; a background below 0.4 is treated as dark.
			if (hsl[2] < 0.4f) {

				// hsl is reused for the font colour, so the background lightness was saved in
				// backLight beforehand.
				Util.rgb2hsl(mRead_Theme.fontColor, hsl);
				//字体亮度高于背景色
				if (hsl[2] > backLight) {
					// Uses whichever of font and background is lighter; background 0.1 with font
					// 0.16 gives 0.08, which is raised to the 0.1 floor.
					HighLighter.setColorLightPercent(hsl[2] / 2 < 0.1 ? 0.1f : hsl[2] / 2);
				} else {
					// With background 0.2 and a darker font, backLight/2 = 0.1 is not below the
					// floor, so 0.1 is used.
					HighLighter.setColorLightPercent(backLight / 2 < 0.1 ? 0.1f : backLight / 2);
				}
				return true;
			} else {
				// A light solid background means day mode, and the highlight percentage is
				// cleared.
				HighLighter.setColorLightPercent(0);
			}
		} else {
			HighLighter.setColorLightPercent(0);
		}
		return false;
	}

	public void changeScreenDirctionTo(int value) {
		mScreenDirection = value;
		Util.setSetting(mSharedPrefRead, "ScreenDirection", value);
	}
	
	public void changeReadModeTo (ReadMode mode) {
		// Stored as the enum constant name, which load() reads back with Read as the default.
		mReadMode = mode.name();
		Util.setSetting(mSharedPrefRead, "ReadMode", mReadMode);
	}
	
	public void changeRestMindTimeTo (int restMindTime) {
		mRestMindTime = restMindTime;
		Util.setSetting(mSharedPrefRead, "RestMindTime", restMindTime);
	}
	
	public void enableRestMind(boolean enable) {
		mEnableRestMind = enable;
		Util.setSetting(mSharedPrefRead, "EnableRestMind", enable);
	}
	
	public void changeTurnBookEffectTo(int type) {
		mBookEffectMode = type;
		Util.setSetting(mSharedPrefRead, "BookEffectMode", type);
	}
	
	public void changeProtectEyes(boolean enable) {
		mProtectEyes = enable;
		Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_MODE", enable);
	}

	public void changeProtectEyesPop(boolean show) {
		mProtectEyesPop = show;
		Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_POP", show);
	}
	
	public void changeProtectEyesColor(int color) {
		mProtectEyesColor = color;
		Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_COLOR", color);
	}
	
	public void changeProtectEyesIntensity(int intensity) {
		mProtectEyesIntensity = intensity;
		Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_INTENSITY", intensity);
	}
	
	public void changeProtectEyesDim(int intensity) {
		mProtectEyesDim = intensity;
		Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_DIM", intensity);
	}

	public void recoveryProtectEyesSetting() {
		// Goes through the public setters, so each default is also written back to preferences.
		changeProtectEyesColor(DEFAULT_PROTECT_EYES_COLOR);
		changeProtectEyesIntensity(DEFAULT_PROTECT_EYES_INTENSITY);
		changeProtectEyesDim(DEFAULT_PROTECT_EYES_DIM);
	}
	
	public void changeReadNight(String value) {
		mReadNightStyleFile = value;
		Util.setSetting(mSharedPrefRead, "KEY_READ_NIGHT_PATH", value);
	}

	public void setAlignment(int which) {
		mAlignment = which;
		Util.setSetting(mSharedPrefRead, "Alignment", which);
    }

	public void setIndentLength(float which) {
		mIndentLength = which;
		Util.setSetting(mSharedPrefRead, "IndentChar", which);
	}

	public void setBookShelfSortMode(int mode) {
		mBookShelfSortMode = mode;
		Util.setSetting(mSharedPrefRead, "BookShelfSortMode", mode);
	}

	public void setComicReadMode(int mode) {
		mComicReadMode = mode;
		Util.setSetting(mSharedPrefRead, "ComicReadMode", mode);
	}


	public void setEnableAutoTurnPage(boolean autoTurnPage) {
		this.mAutoTurnPage = autoTurnPage;
		Util.setSetting(mSharedPrefRead, "AutoTurnPage", autoTurnPage);
	}
	
	/** 屏幕双击放大 */
	public void enableCartoonDoubleClickZoom (boolean enable) {
		mCartoonDoubleClickZoomable = enable;
		Util.setSetting (mSharedPrefRead, "DclickZoomable", mCartoonDoubleClickZoomable);
	}
	
	/** 网络提醒 */
	public void enableCartoonNetworkAlert(boolean enable) {
		mCartoonNetAlertEnable = enable;
		Util.setSetting (mSharedPrefRead, "cartoon_net_alert", mCartoonNetAlertEnable);
	}
	
	/** 设置漫画底部信息*/
	public void enableCartoonBottomInfo(boolean enable) {
		mCartoonBottomInfoEnable = enable;
		Util.setSetting (mSharedPrefRead, "cartoon_bottom_info", mCartoonBottomInfoEnable);
	}

	/** 重力感应开关 */
	public void enableCartoonSensorEnable(boolean enable) {
		mCartoonSensorEnable = enable;
		Util.setSetting (mSharedPrefRead, "SensorEnable", mCartoonSensorEnable);
	}
	
	/** 阅读模式 横/竖版 */
	public void setCartoonReadMode (int value) {
		mCartoonReadMode = value;
		Util.setSetting (mSharedPrefRead, "CartoonReadMode", mCartoonReadMode);
	}
	
	/** 阅读模式 */
	public enum ReadMode { Read,Scroll,Select, Edit, AutoScroll }

	public RenderConfig buildRenderConfig() {
		// Builds a new config from the current fields; it needs mRead_Theme, mRead_Style and
		// mRead_Layout loaded, which load() guarantees.
		RenderConfig config = new RenderConfig();
		// The info bar text size (in inches) becomes the line height in pixels.
		config.setLineHeightPx(Util.inToPixel(APP.getAppContext(), FONTSIZE_INFORBAR_TEXT));

		// The font size goes in as a level, matching changeFontSizeTo.
		config.setFontSizeDp(mFontSizeLevel);
		config.setLineSpacing(mDefaultFontSizeLevel);
		config.setFontColor(mRead_Theme.fontColor);
		config.setBgColor(mRead_Theme.bgColor);
		config.setBgImagePath(mRead_Theme.bgImagePath);
		config.setUseBgImage( mRead_Theme.useBgImage);
		// A theme font overrides both family and path, and the Thai and other-script fonts are
		// then not applied.
		if (mRead_Theme.fontFamily != null) {
			config.setFontFamily(mRead_Theme.fontFamily);
			config.setFontPath(mRead_Theme.fontFamily);
		} else {
			// Without a theme font, each script gets its own stored font choice.
			config.setFontFamily(mFontFamily);
			config.setFontPath(mFontEnFamily);
			config.setFontFace(mFontThFamily);
			config.setOtherFont(mFontOtherType, mFontOtherFamily);
		}
		// Same style mapping as changeStyleTo, so both paths give equal spacing.
		config.setLineSpacingRatio(mRead_Style.lineSpace);
		config.setParagraphSpacingRatio( mRead_Style.sectSpace);
		config.setIndentWidth(mRead_Style.indentChars);

		// Indent now always comes from load() forcing mEnableIndent to true, so custom spacing is
		// on for configs built from a loaded instance.
		config.setUnderline(mEnableShowLastLine);
		config.setUseCustomSpacing(mEnableIndent);
		config.setShowTopInfoBar(mEnableShowTopInfobar);
		config.setShowBottomInfoBar(mEnableShowBottomInfobar);

	    config.setTextSize(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.infoBarHeight));
	    config.setParagraphSpacing(Util.inToPixel(APP.getAppContext(),
				mRead_Layout.paddingLeft));
	    config.setMarginTop(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.paddingRight));
	    config.setContentWidth(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.paddingTop));
	    config.setColumnGap(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.paddingBottom));
	    config.setPaddingLeft(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.marginLeft));
	    config.setTextAlign(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.marginRight));
	    config.setColumnCount(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.marginTop));
	    config.setScreenWidth(Util.inToPixel(APP.getAppContext(),
	    		mRead_Layout.marginBottom));
	    // Non-short-circuit & on booleans gives the same result as &&; both flags must be true.
	    config.setPageTurnAnimation(mRead_Layout.realBookEnabled & mEnableRealBook);
		return config;
	}

	public Config_Read() {
		// Language tags ending in "MY" and any other non-Thai tag get theme_new_bg1; tags starting
		// with "th-" get theme_new_bg2.
		String lang = LanguageManager.detectAppLanguage();
		if (lang.endsWith("MY")) {
			mDefaultThemeFile = "theme_new_bg1";
		} else if (lang.startsWith("th-")) {
			mDefaultThemeFile = "theme_new_bg2";
		} else {
			mDefaultThemeFile = "theme_new_bg1";
		}

		// The screen-size class selects the default layout file, font size, spine width and
		// two-page default; phone classes all share the phone35 layout.
		switch (DeviceInfor.getScreenInchLevel()) {
		case FIVE:
			mDefaultLayoutFile = "theme_layout_phone35";
			// Scales with the actual diagonal against 5.7 inches; a 6.0-inch screen gives 6.0 ×
			// 0.14 / 5.7 ≈ 0.147.
			mDefaultFontSize   = DeviceInfor.getScreenInch() * FONTSIZE_DEF_PHONE_50 / 5.7f;
			mMiddleRidgeWidth  = RIDGE_WIDTH_PHONE_50;
			mDefaultEnableTwoPage = false;
			break;
		case SIX:
			mDefaultLayoutFile = "theme_layout_phone35";
			mDefaultFontSize   = FONTSIZE_DEF_PHONE_60;
			mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
			mDefaultEnableTwoPage = false;
			break;
		case SEVEN:
			mDefaultLayoutFile = "theme_layout_pad70";
			mDefaultFontSize   = FONTSIZE_DEF_PAD_70;
			mMiddleRidgeWidth  = RIDGE_WIDTH_PAD_70;
			mDefaultEnableTwoPage = true;
			break;
		case TEN:
			mDefaultLayoutFile = "theme_layout_pad100";
			mDefaultFontSize   = FONTSIZE_DEF_PAD_100;
			mMiddleRidgeWidth  = RIDGE_WIDTH_PAD_100;
			mDefaultEnableTwoPage = true;
			break;
		default:
			mDefaultLayoutFile = "theme_layout_phone35";
		    mDefaultFontSize   = FONTSIZE_DEF_PHONE_35;
		    mMiddleRidgeWidth  = RIDGE_WIDTH_PHONE_35;
		    mDefaultEnableTwoPage = false;
			break;
		}
		// The style default is the same for all devices.
		mDefaultStyleFile = "theme_layout_common";
		mDefaultFontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
		// Opens the same file that load() reads, so setters on this instance persist to it.
		mSharedPrefRead = APP.getAppContext().getSharedPreferences(DEFAULT_FILE, APP.getPrefMode());
	}

	public static Config_Read load() {
		// Constructing first fills the static defaults that the getString/getBoolean fallbacks
		// below rely on.
		Config_Read c = new Config_Read();
		/* Read Setting */
		SharedPreferences sp = APP.getAppContext().getSharedPreferences (DEFAULT_FILE, APP.getPrefMode());
		c.mReadMode = sp.getString( "ReadMode", ReadMode.Read.name());
		// -1 marks a missing level; in that case an old inch-based FontSize is converted to pixels
		// and mapped through levelFromPixel, or DEFAULT_LEVEL is used when none is stored.
		int fontSizeLevel = sp.getInt("FontSizeLevel", -1);
		if (fontSizeLevel == -1) {
			c.mFontSize = sp.getFloat("FontSize", 0);
			if (c.mFontSize > 0) {
				int size = Util.inToPixel(APP.getAppContext(), c.mFontSize);
				fontSizeLevel = FontSizeTable.levelFromPixel(size);
			} else {
				fontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
			}
		}
		c.mFontSizeLevel = fontSizeLevel;
		c.mBrightness = sp.getFloat("Brightness", .5f);
		c.mEnableAutoBrightness = sp.getBoolean( "AutoBrightness", false);
		// Stored theme names are migrated: any "theme_bg_yejian" variant becomes theme_bg_yejian7,
		// and any name without "theme_new" falls back to the device default theme.
		c.mUseTheme =  sp.getString("UseThemeFile", mDefaultThemeFile);

		if(c.mUseTheme.contains("theme_bg_yejian")){
			c.mUseTheme  = "theme_bg_yejian7";
		}else if(!c.mUseTheme.contains("theme_new")){//判断是否为新模板如果不是，那么给新模板
			c.mUseTheme = Config_Read.mDefaultThemeFile;
		}
		c.mUseStyle  =  sp.getString("UseStyleFile", mDefaultStyleFile);
		// Any style other than a theme_layout_common one is replaced by the default style.
		if(!c.mUseStyle.contains("theme_layout_common")){
			c.mUseStyle = Config_Read.mDefaultStyleFile;
		}
		c.mUseLayout = sp.getString("UseLayoutFile", mDefaultLayoutFile);
		if (DeviceInfor.brand != null && DeviceInfor.model != null
				&& DeviceInfor.brand.equalsIgnoreCase("meizu")
				&& DeviceInfor.model.equalsIgnoreCase("m040")) {
			c.mEnableOpenGL =sp.getBoolean("EnableOpenGL", true);
		} else {
			c.mEnableOpenGL = sp.getBoolean("EnableOpenGL", true);
		}
		c.mEnableChmZoom      = sp.getBoolean("EnableChmZoom", false);
		c.mEnableTwoPage      = sp.getBoolean("EnableTwoPage", mDefaultEnableTwoPage);
		c.mEnableRestMind     = sp.getBoolean("EnableRestMind",true);
		c.mEnableShowSysBar   = sp.getBoolean("EnableShowSysBar",false);
		c.mEnableShowImmersive= sp.getBoolean("EnableShowImmersive",false);
		// Overseas builds force immersive, simulated page turn and vertical layout off and the
		// rest reminder to 90, without writing these back.
		if (APP.isOverseasVersion()) {
			c.mEnableShowImmersive = false;
		}
		c.mEnableShowLastLine = sp.getBoolean("ShowLastLine", false);
		c.mEnableVolumeKey    = sp.getBoolean("VolumeKey", true);
		c.mEnableCustomLightUp= sp.getBoolean("EnableCustomLightUp", false);
		c.mEnableRealBook     = sp.getBoolean("EnableRealBook", false);
		if (APP.isOverseasVersion()) {
			c.mEnableRealBook = false;
		}
		// Indent is always on; the stored EnableIndent value is not read.
		c.mEnableIndent = true;
		c.mEnableAutoScroll   = sp.getBoolean("EnableAutoScroll", false);
		c.mEnableShowTopInfobar   = sp.getBoolean("EnableShowTopInfoBar", true);
		c.mEnableShowBottomInfobar   = sp.getBoolean("EnableShowBottomInfoBar", true);
		c.mEnableShowBatteryNumber= sp.getBoolean("EnableShowBatteryNumber", false);
		c.mEnableFullScreenNextPage = sp.getBoolean("EnableFullScreenNextPage", false);
		c.mEnableShowPositionByPage = sp.getBoolean("EnableShowPositionByPage", false);
		c.mEnablePullUpBack   = sp.getBoolean("EnablePullUpBack", false);
		c.mCustomLightUpTime  = sp.getInt("CustomLightUpTime", mDefaultLightUpTime);
		c.mRestMindTime       = sp.getInt( "RestMindTime",90);
		if (APP.isOverseasVersion()) {
			c.mRestMindTime = 90;
		}
		c.mCustomReadProgStyle  = sp.getInt( "CustomReadProgStyle", 0);
		c.mBookEffectMode     = sp.getInt("BookEffectMode", 1);
		// When CommonConfigManager reports support, effect mode 1 is shown as mode 2 in memory;
		// the stored value stays 1.
		if (CommonConfigManager.INSTANCE.isSupported() && c.mBookEffectMode == 1) {
			c.mBookEffectMode = 2;
		}
		c.mAutoScrollMode     = sp.getInt("AutoScrollMode", 0);
		c.mAutoScrollSpeed    = sp.getInt("AutoScrollSpeed", 26);
		c.mTTSMode	          = sp.getInt("TTSMode",1);
		c.mTTSSpeed		      = sp.getInt("TTSSpeed",60);
		c.mTTSVoiceL 		  = sp.getString("TTSVoiceL","LOCAL_3");
		c.mTTSVoiceO 		  = sp.getString("TTSVoiceO","3");
		c.mTTSRestMindTime	  = sp.getInt("TTSRestMindTime",60);
		c.mTTSExitTimeout	  = sp.getInt("TTSExitTimeout", -1);
		c.mScreenDirection    = sp.getInt("ScreenDirection", 0);
		c.mAutoTurnPage       = sp.getBoolean("AutoTurnPage", false);
		// Read through Util.getIntValue with a default of 1 instead of sp.getInt.
		c.mEbk3CacheChapLen   = Util.getIntValue (sp, "Ebk3CacheChapLen", 1);

		c.mFontFamily = sp.getString("DayFontFamily", DEFAULE_FONT_NAME_EN);
		// Overseas builds keep only the default CN font, "系统默认" or "方正仿宋" as the main family; any
		// other value is replaced by the CN default.
		if (APP.isOverseasVersion() && !DEFAULE_FONT_NAME_CN.equalsIgnoreCase(c.mFontFamily)
				&& !"系统默认".equalsIgnoreCase(c.mFontFamily) && !"方正仿宋".equalsIgnoreCase(c.mFontFamily)) {
			c.mFontFamily = DEFAULE_FONT_NAME_CN;
		}
		c.mFontEnFamily = sp.getString("DayFontEnFamily", DEFAULE_FONT_NAME_EN);
		// A non-default English font is recorded in SPHelperTemp as a user choice; with the
		// default, a non-overseas build whose A/B test shows the font guide switches to Times New
		// Roman in memory only.
		if (!c.mFontEnFamily.equals(DEFAULE_FONT_NAME_EN)) {
			SPHelperTemp.getInstance().setBoolean("has_set_font", true);
		} else if (!APP.isOverseasVersion() && AbTestConfig.INSTANCE.shouldShowFontGuide()) {
			c.mFontEnFamily = "Times New Roman";
		}


		// Fonts matching these names were stored in the English slot; they move to the Thai slot,
		// English resets to Roboto, and both keys are rewritten so the move happens only once.
		if (c.mFontEnFamily.contains("Circular")
				|| c.mFontEnFamily.contains("TH Sarabun New")
				|| c.mFontEnFamily.contains("supermarket")){
			c.mFontThFamily = c.mFontEnFamily;
			c.mFontEnFamily = DEFAULE_FONT_NAME_EN;
			Util.setSetting(sp, "DayFontEnFamily", c.mFontEnFamily);
			Util.setSetting(sp, "DayFontThFamily", c.mFontThFamily);
		} else {
			c.mFontThFamily = sp.getString("DayFontThFamily", DEFAULE_FONT_NAME_THAI);
		}

		// An empty family with type -1 means no other-script font was chosen.
		c.mFontOtherFamily = sp.getString("DayFontOtFamily", "");
		c.mFontOtherType = sp.getInt("DayFontOtType", -1);

		// A name whose preferences XML file does not exist falls back to the theme_user file, so
		// the loaders below always get a name.
		c.mUseTheme = FILE.isExist(PATH.getSharedPrefsXmlPath(c.mUseTheme)) ? c.mUseTheme : DEFAULT_USER_FILE_THEME;
		c.mUseStyle = FILE.isExist(PATH.getSharedPrefsXmlPath(c.mUseStyle)) ? c.mUseStyle : DEFAULT_USER_FILE_THEME;
		c.mUseLayout = FILE.isExist(PATH.getSharedPrefsXmlPath(c.mUseLayout)) ? c.mUseLayout : DEFAULT_USER_FILE_THEME;
		c.mRead_Theme = DayTheme.loadDayTheme(c.mUseTheme);
		c.mRead_Style = TextStyle.loadStyle(c.mUseStyle);
		// The layout loads with mode 0; changeLayoutModeTo reloads it later with another mode.
		c.mRead_Layout = PageLayout.loadLayout(c.mUseLayout, 0);

		c.mEnableShowAnnotation = sp.getBoolean( "KEY_READ_ENABLE_ANNOTATION", true);
		c.mReadNightStyleFile = sp.getString("KEY_READ_NIGHT_PATH", "theme_bg_yejian7");
		c.mProtectEyes = sp.getBoolean("KEY_PROTECT_EYES_MODE", false);
		c.mProtectEyesPop = sp.getBoolean("KEY_PROTECT_EYES_POP", true);
		c.mProtectEyesColor = sp.getInt("KEY_PROTECT_EYES_COLOR", DEFAULT_PROTECT_EYES_COLOR);
		c.mProtectEyesIntensity = sp.getInt("KEY_PROTECT_EYES_INTENSITY", DEFAULT_PROTECT_EYES_INTENSITY);
		c.mProtectEyesDim = sp.getInt("KEY_PROTECT_EYES_DIM", DEFAULT_PROTECT_EYES_DIM);
		c.mLanguage = sp.getBoolean("KEY_LANGUAGE", LocaleUtil.isTraditionalChinese());
		c.mIsVLayout = sp.getBoolean("KEY_HVLAYOUT", false);
		if (APP.isOverseasVersion()) {
			c.mIsVLayout = false;
		}
		
		c.mEnableAutoCloud = sp.getBoolean("AutoCloudSysch", true);

		c.mCartoonDoubleClickZoomable   = sp.getBoolean("DclickZoomable", true);
		c.mCartoonNetAlertEnable   = sp.getBoolean("cartoon_net_alert", true);
		c.mCartoonBottomInfoEnable = sp.getBoolean("cartoon_bottom_info", false);
		c.mCartoonSensorEnable = sp.getBoolean("SensorEnable", true);
		c.mCartoonReadMode   = sp.getInt("CartoonReadMode", 0);

		c.mComicReadMode = sp.getInt("ComicReadMode", 0);

		c.mBookShelfSortMode = sp.getInt("BookShelfSortMode", 10);

		c.mAlignment = sp.getInt("Alignment", 3);

		// The indent default comes from the style, so this must run after mRead_Style is loaded
		// above.
		c.mIndentLength = sp.getFloat("IndentChar", c.mRead_Style.indentChars);

		// 以下设置固定为默认值，覆盖已保存的配置（不写回）
		c.mEnableTwoPage = false;
		c.mEnableRealBook = false;
		c.mScreenDirection = 0;
		c.mProtectEyes = false;
		c.mProtectEyesPop = true;
		c.mProtectEyesColor = DEFAULT_PROTECT_EYES_COLOR;
		c.mProtectEyesIntensity = DEFAULT_PROTECT_EYES_INTENSITY;
		c.mProtectEyesDim = DEFAULT_PROTECT_EYES_DIM;
		c.mEnableShowSysBar = false;
		c.mEnableShowTopInfobar = true;
		c.mEnablePullUpBack = false;
		c.mEnableShowBatteryNumber = false;
		c.mEnableFullScreenNextPage = false;
		c.mEnablePullUpBack = false;
		// The forced values below the comment are only in memory; a later setter call or save
		// writes the new value, but until then the stored value stays on disk.
		return c;
	}

} //end Config_Read
