/*
 * Operations a reader display accepts to change theme colors and background image, font size,
 * family and spacing, margins, layout and orientation, brightness and auto brightness, night mode,
 * system and status bars, and full screen. Setters and applyChanges are separate calls.
 */
package app.util2;

/**
 * 显示设置代理接口
 */
public interface DisplaySettings {

	public void applyChanges();

	public void setTitleColor(int titleColor);

	public void setFullScreen(boolean fullScreen);
	
	public void brightnessTo(float brightness); 

	public void setNightMode(boolean enabled);

	void enableShowSysBar(boolean show);

	void setShowStatusBar(boolean show);

	/**
	 * Takes a thumb string, a layout mode and a flag for whether the style is updated too.
	 */
	public void applyThemeStyle(String Thumb, int layoutMode, boolean updateStyle);

	public void setThemeName(String themeName);

	public void setBrightness(float brightness);

	void enableAutoBrightness(boolean auto);

	public void setBackgroundColor(int getThemeBgColor);

	public void setFontColor(int getThemeFontColor);

	public void setUseBgImage(boolean b);

	public void setBackgroundImage(String bgImagePath);

	public void setFontScale(float font_scaleBAR);

	/**
	 * sizeTo takes an int, while setFontScale takes a float.
	 */
	public void sizeTo(int font_scaleBAR);

	public void setFontFamily(String string);

	public void setLetterSpacing(float fontSpaceValue);

	public void setMarginLeft(int mMarginLeft);

	void setLayout(String string, int mode);

	void setScreenOrientation(int mode);

	public void resetLayout();
	
}
