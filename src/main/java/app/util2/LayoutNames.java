/*
 * Shared int and string constants: layout numbers, size and count limits, and theme layout name
 * strings for pad, phone, common and chuban variants.
 */
package app.util2;

/**
 * 布局相关常量定义
 */
public class LayoutNames
{

	/**
	 * These numbers put one-page at 1 and scroll at 3, while PageLayout's mode constants put
	 * one-page at 0 and scroll at 3, so the one-page values do not match.
	 */
	public static final int layoutOne = 1;
	/** 滚动布局 */
	public static final int layoutScroll = 3;

	public static final int maxSize = 100;
	public static final int pageSize = 10;
	public static final int maxLines = 15;

	public final static String layoutPad100 = "theme_layout_pad100";
	public final static String layoutPad70 = "theme_layout_pad70";
	public final static String layoutPhone35 = "theme_layout_phone35";
	/**
	 * 普通通用
	 */
	public final static String layoutCommon = "theme_layout_common";
	/**
	 * 背景1 
	 */
	public final static String layoutNewBg1 = "theme_new_bg1";
	
	public final static String layoutPad100Chuban = "theme_layout_pad100_chuban";
	public final static String layoutPad70Chuban = "theme_layout_pad70_chuban";
	public final static String layoutPhone35Chuban = "theme_layout_phone35_chuban";
	
	public static final int maxItems = 12;
	public static final int columnCount = 4;
	public static final int pageLimit = 10;
	
}
