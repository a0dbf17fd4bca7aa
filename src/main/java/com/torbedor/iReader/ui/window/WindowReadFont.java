/*
 * Builds and drives the reader's font-and-appearance popup: a font-size seek bar with a percentage
 * label, language and horizontal/vertical layout toggles, a brightness slider, and horizontal rows
 * of theme and style tiles. Callers must first supply state through setFontSizeAndHandler,
 * setThemeMaps, setThemeKeys and setBrightState, because build reads those fields to lay out and
 * preselect controls. After build, the anonymous listener fields turn user input into calls on
 * StateListener, ListenerBright and StyleItemListener. The selectTheme and selectStyleItem methods
 * keep the tile highlights in step with clicks, and the scroll helpers bring the selected tiles
 * into view.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TextViewAutoSize;
import com.torbedor.read.R;

import java.util.Map;

import app.util3.LanguageManager;
import listener.StyleItemListener;
import view.listener.IntRangeListener;
import app.reader.BookReader;
import ui.callback.StateListener;
import app.util.StringUtils;
import app.util2.DayTheme;
import app.util2.SortableItem;

public class WindowReadFont extends WindowBase {
	public BookReader book ;
	public int openMode;
	public StateListener readStyleHandler;
	/**
	 * Current font size in the seek bar's units; updateSizeText divides it by baseFontPx, so it is
	 * read as a pixel size, and fontSizeListener overwrites it on every move.
	 */
	public int fontSize;
	/**亮度模式*/
	public int defaultFlag = 1;
	/**最小亮度*/
	public int brightMin;
	/**最大亮度*/
	public int brightMax;
	/**当前亮度*/
	public int brightValue = -1;
	/**是否使用系统亮度*/
	public boolean systemBright;
	public TextView languageButton;
	public TextView layoutButton;
	/**横竖排模式: 0 系统控制, 1 关闭, 2 开启*/
	public int layoutMode = 1;
	
    /**是否已经打开多语言显示*/
	public boolean languageToggled = false;
	public LinearLayout mThemContainer;
	public LinearLayout mStyleContainer;
	/**
	 * Pixel size of the configured default font; it is the 100% reference for the percentage
	 * label.
	 */
	public float baseFontPx;
	public Line_Aliquots_Seek fontSeek;
	public TextViewAutoSize fontPercentText;
	public FrameLayout seekStartFrame;
	public FrameLayout seekEndFrame;
	public ImageView mThemeMoreIcon;
	public ImageView mStyleMoreIcon;
	/**
	 * Child index in mThemContainer of the highlighted theme tile; build and selectTheme set it
	 * and scrollToSelectedTheme reads it.
	 */
	public int mSelectedThemeI;
	/**
	 * Child index in mStyleContainer of the current style tile; it is set only during build.
	 */
	public int mSelectedStyleI;
	public Map<String, SortableItem> themeMap;
	public Map<String, SortableItem> styleMap;
	public Map<String, SortableItem> layoutMap;
	public Slider mBrightSlider;
	public ImageView mBrightIcon;
	
	/**
	 * Type codes passed with each click to StyleItemListener.onStyleItemClick so one listener can
	 * tell theme clicks from style clicks.
	 */
	public static final int TYPE_THEME = 1;
	public static final int TYPE_STYLE = 2;
	public ListenerBright mBrightLinten;
	public AlphaAnimation enterAnimation;
	public StyleItemListener mStyleItemLinten;
	public String themeKey;
	public String mStyleKey;
	public String mLayoutKey;

	/**
	 * openModel later decides the language toggle's initial state (1 means on); layoutMode follows
	 * the 0/1/2 scheme documented on the field.
	 */
	public WindowReadFont(Context context, BookReader book, int openModel,int layoutMode) {
		super(context);
		this.book = book;
		this.openMode = openModel;
		this.layoutMode = layoutMode;

	}

	public WindowReadFont(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void build(int index) {
		super.build(index);
		enableAnimation();
		// The whole popup body is inflated here; every findViewById below depends on ids inside
		// pop_font_setting.
		ViewGroup body = (ViewGroup) mInflater.inflate(
				R.layout.pop_font_setting, null);
		
		//========字号设置
		int fontLeft =0;
		int fontRight =0;
		// Tablets get a wider bound range for the font seek bar than phones; any other screen type
		// uses the phone values.
		switch (DeviceInfor.screenType) {
		case PHONE:
			fontLeft = Util.inToPixel(APP.getAppContext(), 0.08f);
			fontRight = Util.inToPixel(APP.getAppContext(), 0.3f);
			break;
		case PAD:
			fontLeft = Util.inToPixel(APP.getAppContext(), 0.15f);
			fontRight = Util.inToPixel(APP.getAppContext(), 0.4f);
			
			break;
		default:
			fontLeft = Util.inToPixel(APP.getAppContext(), 0.08f);
			fontRight = Util.inToPixel(APP.getAppContext(), 0.3f);
			break;
		}

		// mDefaultFontSize is passed to inToPixel, so it is taken to be in inches.
		baseFontPx = Util.inToPixel(APP.getAppContext(), ConfigMgr.getInstance().getReadConfig().mDefaultFontSize);
		fontSeek = (Line_Aliquots_Seek) body.findViewById(R.id.font_size_id);
		// The left bound is reduced by 5 px but never below 5: a computed 3 px becomes 5, and 20
		// px becomes 15.
		if((fontLeft-5)<=0){
			fontLeft = 5;
		}else{
			fontLeft =fontLeft-5;					
		}
		//字体范围
		fontSeek.setAliquotsRange(IMenu.initAliquotFont(), fontRight, fontLeft ,fontSize);
		updateSizeText(fontSize);
		fontSeek.setListenerAliquot_Seek(fontSizeListener);
		
		//========语言模式切换
		languageToggled = openMode == 1;
		languageButton = (TextView) body.findViewById(R.id.read_style_language);
		languageButton.setOnClickListener(readStyleClickListener);
		if(languageToggled){
			languageButton.setBackgroundResource(R.drawable.read_style_language_bg2);
			languageButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
		}else {
			languageButton.setBackgroundResource(R.drawable.read_style_language_bg1);
			languageButton.setTextColor(Color.parseColor("#999999"));
		}
		
		//=======水平垂直切换
		layoutButton = (TextView) body.findViewById(R.id.read_style_h_v_layout);
		layoutButton.setOnClickListener(readStyleClickListener);
		// Mode 0 means the system controls the orientation, so the button is only greyed out; the
		// click handler ignores it in this mode.
		if(layoutMode == 0){//系统控制 置灰
			layoutButton.setBackgroundResource(R.drawable.read_style_language_bg3);
			layoutButton.setTextColor(Color.parseColor("#2a2a2a"));
		}else {
			if (layoutMode == 1) {
				layoutButton.setBackgroundResource(R.drawable.read_style_language_bg1);
				layoutButton.setTextColor(Color.parseColor("#999999"));
				Util.setContentDesc(layoutButton, "close");
			}else {
				layoutButton.setBackgroundResource(R.drawable.read_style_language_bg2);
				layoutButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
				Util.setContentDesc(layoutButton, "open");
			}
		}
		//=================主题设置========================================================
		
			if (!"zh-cn".equals(LanguageManager.getAppLanguageCode())&&!"zh-tw".equals(LanguageManager.getAppLanguageCode()))  {//非中文语言时隐藏语言与横竖排按钮
				languageButton.setVisibility(View.GONE);
				layoutButton.setVisibility(View.GONE);
			}

			mThemContainer = (LinearLayout) body.findViewById(R.id.read_Theme);
			mStyleContainer = (LinearLayout) body.findViewById(R.id.read_Style);
			mThemeMoreIcon = (ImageView) body.findViewById(R.id.read_Theme_more);
			mStyleMoreIcon= (ImageView) body.findViewById(R.id.read_style_more);
			
			mBrightSlider = (Slider) body.findViewById(R.id.read_bright_adjust_group_id);
			mBrightIcon = (ImageView) body.findViewById(R.id.bright_left_icon);
			// With auto brightness on, the slider is disabled and shows the same icon that
			// applySystemBright uses for system brightness.
			if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
				mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
				mBrightSlider.setEnabled(false);
			} else {
				mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
				mBrightSlider.setEnabled(true);
			}

			// Range and start value come from setBrightState; brightValue keeps its default of -1
			// if that was never called.
			mBrightSlider.setValueRange(brightMin, brightMax);
			mBrightSlider.setValue(brightValue, false);
			mBrightSlider.setOnPositionChangeListener(brightChangeListener);
			mBrightIcon.setOnClickListener(systemBrightClickListener);

         mThemContainer.setOrientation(LinearLayout.HORIZONTAL);
         LinearLayout.LayoutParams counterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
         counterParams.gravity = Gravity.CENTER_VERTICAL;
         // Shared layout params for every theme and style tile container, giving 10dp of spacing
         // on each side.
         counterParams.leftMargin = counterParams.rightMargin = Util.dipToPixel(getContext(),10);

         if (themeMap != null) {
         	int i=0;
         	for (Map.Entry<String, SortableItem> entry :themeMap.entrySet()) {
      			final SortableItem theme = entry.getValue();
      			LOG.I("LOG","summary:"+theme.title+" "+theme.author);
      			boolean selItem = TextUtils.equals(theme.author, themeKey);
      			// Entries with an empty author get no tile and do not advance i, so i stays equal
      			// to the child index in mThemContainer.
      			if(TextUtils.isEmpty(theme.author)) continue;
      			// A "theme_user" entry is not added as a tile; it is bound to the separate "more"
      			// icon, which carries its tag, selection and background.
      			if (theme.author.startsWith("theme_user")) {
      				mThemeMoreIcon.setTag(theme);
      				// 设置默认选中
      				mThemeMoreIcon.setSelected(selItem);
      				// 设置背景
      				mThemeMoreIcon.setBackgroundResource(selItem ? R.drawable.menu_read_style_bg2: R.drawable.menu_read_style_bg1);
      				mThemeMoreIcon.setOnClickListener(themeClickListener);
					continue;
				} 
      			ImageViewStyle counter = new ImageViewStyle(getContext());
      			Drawable bgDrawable=null;
      			Bitmap bit =null;
      			DayTheme dy=null;
      			dy = DayTheme.loadDayTheme(theme.author);
      			// Background priority: cached cover bitmap, then the theme's bgColor when it uses
      			// no background image, else the cached background-image bitmap, falling back to
      			// bgColor if that is not loaded yet.
      			if(StringUtils.isNullString(theme.coverUrl)){
        			bit=null;
      			}else{
        			bit=VolleyLoader.getInstance().get(APP.getAppContext(), theme.coverUrl);
      			}
      			if(bit==null){//未下载完成
      				if (!dy.useBgImage) {//不使用背景图片时直接用背景色
						 bgDrawable =new ColorDrawable(dy.bgColor);
				 	}else {
						bit  =VolleyLoader.getInstance().get(APP.getAppContext(), dy.bgImagePath);
						if(bit==null){
							bgDrawable =new ColorDrawable(dy.bgColor);
						}else{
							 bgDrawable= new BitmapDrawable(bit);
						}
					}
      			 }else{//已下载完成
      				bgDrawable =new BitmapDrawable(bit);
      			}
      			counter.setDrawable(bgDrawable);
      			counter.setRoundBorder(selItem);
      			// i is the index this container will get in mThemContainer, so it is recorded
      			// before incrementing.
      			if (selItem) {
      				mSelectedThemeI= i;
				}
      			i++;
      			dy = DayTheme.loadDayTheme(theme.author);
      			counter.setLabel(
      					APP.mITheme.loadColor(R.color.color_font_Subject_Selector),
      					dy.themeName, 
      					dy.fontColor);
      			LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));
							pa.gravity=Gravity.CENTER;
      			LinearLayout themeContainer = new LinearLayout(getContext());
      			themeContainer.addView(counter,pa);
      			// The SortableItem tag is what themeClickListener and selectTheme read back from
      			// the clicked container.
      			themeContainer.setTag(theme);
      			themeContainer.setOnClickListener(themeClickListener);
      			mThemContainer.addView(themeContainer, counterParams);
         	}
		}
         //===================================样式设置==================================================================
         if (styleMap != null) {
         	int i=0 ;
         	for (Map.Entry<String, SortableItem> entry : styleMap.entrySet()) {
      			SortableItem style = entry.getValue();
                // True when this entry is not the current style; the selected style's icon is
                // disabled and all others are enabled, which is the state selectStyleItem later
                // rewrites.
                boolean isNewPrice = !style.author.equals(mStyleKey);
      			LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));
      			pa.gravity=Gravity.CENTER;
      			// The localized title picks the icon; the default label is used when the title has
      			// no string.
      			String  labtitle =APP.getStringOrDefault(style.title,APP.getString(R.string.def));
      			if (style.author.startsWith("theme_user")) {
					mStyleMoreIcon.setTag(style);
					// 设置默认选中
					mStyleMoreIcon.setSelected(!isNewPrice);
					// 设置背景
					mStyleMoreIcon.setBackgroundResource(!isNewPrice ? R.drawable.menu_read_style_bg2: R.drawable.menu_read_style_bg1);
					mStyleMoreIcon.setOnClickListener(styleClickListener);
					continue;
				}
      			ImageViewStyle  counter = null;
      			if (labtitle.equals(APP.getString(R.string.publish))) {
      					counter = new ImageViewStyle(getContext());
      				counter.setImageResource(R.drawable.read_style_jingpin_selector);
   				}else if (labtitle.equals(APP.getString(R.string.web))) {
   					counter = new ImageViewStyle(getContext());
   					counter.setImageResource(R.drawable.read_style_wangwen_selector);
   				}else if (labtitle.equals(APP.getString(R.string.fresh))) {
   					counter = new ImageViewStyle(getContext());
   					counter.setImageResource(R.drawable.read_style_qingshuang_selector);
   				}else if (labtitle.equals(APP.getString(R.string.def))) {
   					counter = new ImageViewStyle(getContext());
   					counter.setImageResource(R.drawable.read_style_def_selector);
   					
   				}
      			// A container is added for every non-"theme_user" style even when no title matched
      			// and it has no icon, so i stays aligned with child indexes.
      			LinearLayout styleContainer = new LinearLayout(getContext());
      			
      			if(counter!=null){
      				styleContainer.addView(counter,pa);
      				counter.setEnabled(isNewPrice);
      			}

      			if (!isNewPrice) {
      				mSelectedStyleI= i;
				}
      			i++;
      			styleContainer.setOnClickListener(styleClickListener);
      			styleContainer.setTag(style);
      			
      		   LOG.I("LOG","mStyleMap summary:"+style.title+" "+style.author+"  "+labtitle);
      			 mStyleContainer.addView(styleContainer, counterParams);
         	}
		}
         //===========纸张布局仅打印日志
         
         for (Map.Entry<String, SortableItem> entry : layoutMap.entrySet()) {
        	 LOG.I("LOG","mLayoutMap:"+entry.getValue().title+" "+entry.getValue().author+" "+entry.getKey());
         	
		}
         
         addButtom(body);
         // Scrolling runs after all tiles are added so the selected indexes point at real
         // children.
         scrollToSelectedTheme();
         scrollToSelectedStyle();
	}
	

	
	
	
	public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {

		@Override
		public void onPositionChanged(Slider seek, boolean fromUser, float oldPercent, float newPercent, int StartValue, int newValue) {
			// Changes with fromUser false, such as programmatic setValue calls, are not forwarded;
			// only user drags update brightValue and the listener.
			if (!fromUser) {
				return;
			}
			brightValue = newValue;
			if(mBrightLinten!=null){
				mBrightLinten.onChangeBright(brightValue);
			}
		}
	
	};
	// 点击使用系统变亮
	public View.OnClickListener systemBrightClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			systemBright = !systemBright;
			// mBrightLinten is used without a null check, so setListenerBright must be called
			// before this icon can be clicked.
			mBrightLinten.onSwitchSys(systemBright);
			applySystemBright(systemBright);
		}
	};
	
	public View.OnClickListener readStyleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.read_style_language){
				if(readStyleHandler != null){
					// The flag flips before the handler is asked; the button look changes only
					// when onBackPressed returns true.
					if(languageToggled){
						languageToggled = false;
						if(readStyleHandler.onBackPressed(languageToggled)){
							languageButton.setTextColor(Color.parseColor("#999999"));
							languageButton.setBackgroundResource(R.drawable.read_style_language_bg1);
						}
					}else {
						languageToggled = true;
						if(readStyleHandler.onBackPressed(languageToggled)){
							languageButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
							languageButton.setBackgroundResource(R.drawable.read_style_language_bg2);
						}
					}
					
				}
			}else if (v.getId() == R.id.read_style_h_v_layout) {
				if((readStyleHandler != null)){
					// In system-controlled mode a click does nothing.
					if(layoutMode == 0){//如果是置灰的时候
						
					}else if(layoutMode == 1){
						layoutMode = 2;
						if(readStyleHandler.onConfirm(true)){
							layoutButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
							layoutButton.setBackgroundResource(R.drawable.read_style_language_bg2);
							Util.setContentDesc(layoutButton, "open");
							// The analytics event is sent only for a book with a positive id.
							if (book != null&& book.getBookItem()!=null
									&&book.getBookItem().mBookID > 0) {
								BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
							}
						}
					}else{
						layoutMode = 1;
						if(readStyleHandler.onConfirm(false)){
							layoutButton.setTextColor(Color.parseColor("#999999"));
							layoutButton.setBackgroundResource(R.drawable.read_style_language_bg1);
							Util.setContentDesc(layoutButton, "close");
							if (book != null&& book.getBookItem()!=null
									&&book.getBookItem().mBookID > 0) {
								BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
							}
						}
					}
				}
				
			}
			
		}
	}; 
	
	
	
	/**
	 * Shows the font size as a percent of baseFontPx, truncated to an integer: value 36 with
	 * baseFontPx 30 gives 3600 / 30 = 120, so "120%".
	 */
	private void updateSizeText(int value){
		try {
			String text;
			if (fontSeek != null) {
				// The seek bar's body is looked up once and its children cached: child 0 is the
				// start button frame, child 2 the end frame, and child 1's first child is the
				// percent label.
				if (seekEndFrame == null || seekStartFrame == null || fontPercentText == null) {
					LinearLayout seekBody = fontSeek.getBody();
					if (seekBody != null && seekBody.getChildCount() == 3) {
						seekStartFrame = (FrameLayout) seekBody.getChildAt(0);
						seekEndFrame = (FrameLayout) seekBody.getChildAt(2);
						fontPercentText = (TextViewAutoSize)(((ViewGroup)seekBody.getChildAt(1)).getChildAt(0));
					}
				}
				// 两个按钮同时被按下时不更新文字
				if (seekStartFrame.isPressed() && seekEndFrame.isPressed()) {
					return;
				}
				int contrastRatio = (int) ((value * 100) / baseFontPx);
				text = contrastRatio + "%";
				fontPercentText.setAutoSizeText(text, 22);
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	public IntRangeListener fontSizeListener = new IntRangeListener() {
		@Override
		public void onPositionChanged(int seek, int oldPosition,
				int newPosition) {
			if (book != null&& book.getBookItem()!=null
					&&book.getBookItem().mBookID > 0) {
				// The direction is judged against the old fontSize, so this check must come before
				// fontSize is overwritten below.
				if (newPosition > fontSize) {
					BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
				}else if (newPosition < fontSize) {
					BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
				}
			}
			
			fontSize = newPosition;
			updateSizeText(newPosition);
			if(readStyleHandler != null){
				readStyleHandler.onSelect(fontSize);
			}
		}

		@Override
		public void onRangeChanged(int seek, int oldRange, int newRange) {
			// Range changes only refresh the label; fontSize and the handler are left unchanged.
			updateSizeText(newRange);
		}
	};
	
	public View.OnClickListener themeClickListener = new ImageView.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the SortableItem set in build, on either a tile container or the theme
			// "more" icon.
			SortableItem theme = (SortableItem) v.getTag();
			selectTheme(theme);
			if(mStyleItemLinten!=null){
				mStyleItemLinten.onStyleItemClick(theme,TYPE_THEME);
			}
		}
	};
	

	public View.OnClickListener styleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			SortableItem style = (SortableItem) view.getTag();
			selectStyleItem(style);
			if(mStyleItemLinten!=null){
				mStyleItemLinten.onStyleItemClick(style, TYPE_STYLE);
			}
		}
	};
	
	
	@Override
	public void onCloseAnimation() {
		super.onCloseAnimation();
		// The animation is built and configured here but is not stored or started by this method.
		AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.0f);
		alphaAnim.setFillAfter(true);
		alphaAnim.setDuration(200L);
	}
	
	
	@Override
	public void onEnterAnimation() {
		super.onEnterAnimation();
		// The configured fade-in is kept in enterAnimation.
		enterAnimation = new AlphaAnimation(0.0f, 1.0f);
		enterAnimation.setFillAfter(true);
		enterAnimation.setDuration(200L);
	}
	
	public void setListenerBright(ListenerBright linten) {
		mBrightLinten = linten;
	}
	
	public void setListenerStyleItem(StyleItemListener linten) {
		mStyleItemLinten = linten;
	}

	/**
	 * Must be called before build, which seeds the seek bar and label from fontSize and wires
	 * readStyleHandler into the toggles.
	 */
	public void setFontSizeAndHandler(int fontSize,StateListener handler) {
		this.fontSize = fontSize;
		this.readStyleHandler = handler;
	}

	/**
	 * All three maps are read by build; themeMap and styleMap may be null and then produce no
	 * tiles, but layoutMap may not.
	 */
	public void setThemeMaps(Map<String, SortableItem> themeMap2, Map<String, SortableItem> styleMap2, Map<String, SortableItem> mapLayout) {
		this.styleMap = styleMap2;
		this.themeMap = themeMap2;
		this.layoutMap = mapLayout;
		
	}
	
	/**
	 * Linear scan matching key against each item's author; it returns the first match or null. key
	 * must not be null.
	 */
	public SortableItem findLayoutItem(String key) {
		for (Map.Entry<String, SortableItem> entry : layoutMap.entrySet()) {
			SortableItem style = entry.getValue();
			if (key.equals(style.author)) {
				return style;
			}
		}
		return null;
	}

	/**
	 * The keys are compared with item authors in build to choose the initially selected theme and
	 * style.
	 */
	public void setThemeKeys(String uITheme,String layoutTheme,String styleTheme) {
		this.mStyleKey = styleTheme;
		this.mLayoutKey = layoutTheme;
		this.themeKey = uITheme;
	}
	
	private void selectStyleItem(SortableItem style) {
		if (style == null)
			return;
		// Every child is a LinearLayout container whose tag is its SortableItem; containers
		// without an icon are skipped.
		int size =mStyleContainer==null? 0 :mStyleContainer.getChildCount();
		for (int i = 0; i < size; i++) {
			final View child = mStyleContainer.getChildAt(i);
			   LinearLayout lin = (LinearLayout) child;
             SortableItem bkt = (SortableItem) lin.getTag();
              View   sumImage = (View) lin.getChildAt(0);
             if (sumImage == null) continue;
             // The icon is enabled for every style except the chosen one, matching how build marks
             // the current style.
             sumImage.setEnabled(!style.author.equals(bkt.author));
             sumImage.postInvalidate();
		}
		// The "more" icon is highlighted only when the chosen style is a "theme_user" entry.
		mStyleMoreIcon.setSelected(style.author.startsWith("theme_user"));
		mStyleMoreIcon.setBackgroundResource(style.author.startsWith("theme_user") ? R.drawable.menu_read_style_bg2: R.drawable.menu_read_style_bg1);
	}

	private void selectTheme(SortableItem theme) {
		if (theme == null)
			return;
		// Unlike selectStyleItem, every theme container holds an ImageViewStyle, so the cast is
		// not guarded.
		int size =mThemContainer==null? 0 :mThemContainer.getChildCount();
		for (int i = 0; i < size; i++) {
			final View child = mThemContainer.getChildAt(i);
             LinearLayout lin = (LinearLayout) child;
             SortableItem bkt = (SortableItem) lin.getTag();
              ImageViewStyle  sumImage = (ImageViewStyle) lin.getChildAt(0);
             boolean sel = theme.author.equals(bkt.author);
             sumImage.setRoundBorder(sel);
             if (sel) {
   				 // Keeps the tracked index in sync with the newly bordered tile.
   				 mSelectedThemeI = i;
             }
              sumImage.postInvalidate();
		}
		mThemeMoreIcon.setSelected(theme.author.startsWith("theme_user"));
		mThemeMoreIcon.setBackgroundResource(theme.author.startsWith("theme_user") ? R.drawable.menu_read_style_bg2: R.drawable.menu_read_style_bg1);
		
		
	}

	/**
	 * @param maxBright  最大亮度
	 * @param minBright  最小亮度
	 * @param value  当前亮度
	 * @param modeType  亮度模式
	 * @param sysBright  是否使用系统亮度
	 */
	public void setBrightState(int maxBright,int minBright,int value,int modeType,boolean sysBright){
		this.brightMax = maxBright;
		this.brightValue = value;
		this.defaultFlag = modeType;
		this.brightMin = minBright;
		this.systemBright =sysBright;
	}

	public void applySystemBright(boolean systemBright) {
		if (systemBright) {
			// 使用系统的亮度回调,此时 seek 不可滑动
			mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
			mBrightSlider.setEnabled(false);
			// The explanatory toast is shown once; a stored preference flag suppresses it on later
			// switches.
			if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
				APP.showToast(R.string.change_sys_bright_tip);
				SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
			}
		} else {
			mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
			mBrightSlider.setEnabled(true);
		}
	}

	public void scrollToSelectedTheme() {
	    // The container's parent must be a HorizontalScrollView; requestChildFocus makes it scroll
	    // to bring the selected tile into view.
	    final View selectedChild = mThemContainer.getChildAt(mSelectedThemeI);
	    final HorizontalScrollView scrollBar = (HorizontalScrollView) mThemContainer.getParent();
	    scrollBar.requestChildFocus(mThemContainer, selectedChild);
	}
	
	
	
	
	public void scrollToSelectedStyle() {
	    // Same scrolling as for themes, using the style index that build recorded.
	    final View selectedChild = mStyleContainer.getChildAt(mSelectedStyleI);
	    final HorizontalScrollView scrollBar = (HorizontalScrollView) mStyleContainer.getParent();
	    scrollBar.requestChildFocus(mStyleContainer, selectedChild);
	}

}
