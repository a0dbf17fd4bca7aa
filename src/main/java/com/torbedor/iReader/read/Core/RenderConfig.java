/*
 * Holds the reader's page-rendering settings (spacing, alignment, fonts, colors, background and
 * layout mode) as public fields with getters and setters. Code may write a field directly or
 * through its setter, with the same effect. Most accessors store or return a value unchanged. The
 * exceptions are getFontSize and getLineSpacingPx, which treat fontSizeDp and lineSpacing as
 * levels and look them up in Config_Read.FontSizeTable, and getIndentWidth, which gives the indent
 * only while useCustomSpacing is on. No setter checks its input.
 */
package com.torbedor.iReader.read.Core;

import android.graphics.Color;

import com.torbedor.iReader.read.Config.Config_Read;

public class RenderConfig {
    public int paddingLeft;
    public int marginTop;
    public int lineSpacing;
    public int paragraphSpacing;
    public int textAlign;
    /**
     * On by default; it is changed through setAutoSpacingValue or by writing the field directly.
     */
    public boolean autoSpacing = true;
    public boolean italic;
    public boolean underline;
    public boolean showTopInfoBar;
    public boolean showBottomInfoBar;
    /**
     * getTextSize returns this raw number, but getFontSize never reads it, so the two sizes can
     * disagree.
     */
    public int textSize = 24;
    public String fontFace;  //字体
    public boolean nightMode;
    /**
     * Starts at -1 until setBgColor is called.
     */
    public int bgColor = -1;
    public int screenWidth;
    public int contentWidth;
    /**
     * Paired with otherFontFamily; setOtherFont writes both at once, and neither has a setter of
     * its own.
     */
    public int otherFontType;
    /**
     * Defaults to 20, and nothing here derives it from the font size, so it does not follow
     * setFontSizeDp.
     */
    public float lineHeightPx = 20.0f;
    public boolean useCustomSpacing = true;
    /**
     * Used as a level, not a pixel size: getFontSize looks it up in Config_Read.FontSizeTable, so
     * the default 6 gives whatever that table holds for level 6.
     */
    public int fontSizeDp=6;
    /**
     * Opaque black until setFontColor replaces it.
     */
    public int fontColor=Color.BLACK;
    public float lineSpacingRatio = 0.2f;
    public float paragraphSpacingRatio = 0.5f;
    /**
     * Read only through getIndentWidth, which reports 0 instead of this value while
     * useCustomSpacing is false.
     */
    public float indentWidth =0f;
    public String bgImagePath;
    public boolean useBgImage = false;
    public boolean verticalLayout;
    public String otherFontFamily;
    public boolean autoWrap;
    public int columnCount;
    public int columnGap;
    public String fontFamily;
    public boolean pageTurnAnimation = true;
    public String fontPath;

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public boolean getItalic() {
        return this.italic;
    }

    public String getFontFace() {
        return this.fontFace;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getTextAlign() {
        return this.textAlign;
    }

    public boolean getAutoSpacing() {
        return this.autoSpacing;
    }

    public void setLineSpacing(int lineSpacingIn) {
        this.lineSpacing = lineSpacingIn;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public boolean getUnderline() {
        return this.underline;
    }

    public boolean getNightMode() {
        return this.nightMode;
    }

    /**
     * Returns the table entry for the level rather than fontSizeDp itself, so calling
     * setFontSizeDp changes this result.
     */
    public int getFontSize() {
        return Config_Read.FontSizeTable.thresholdForLevel(fontSizeDp);
    }

    public void setShowTopInfoBar(boolean show) {
        this.showTopInfoBar = show;
    }

    public void setShowBottomInfoBar(boolean show) {
        this.showBottomInfoBar = show;
    }

    public void setUnderline(boolean underlineIn) {
        this.underline = underlineIn;
    }

    public float getParagraphSpacingRatio() {
        return this.paragraphSpacingRatio;
    }

    public void setFontColor(int fontColorIn) {
        this.fontColor = fontColorIn;
    }

    public boolean getVerticalLayout() {
        return this.verticalLayout;
    }

    public int getParagraphSpacing() {
        return this.paragraphSpacing;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public void setFontSizeDp(int fontSizeDpIn) {
        this.fontSizeDp = fontSizeDpIn;
    }

    public float getLineSpacingRatio() {
        return this.lineSpacingRatio;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    /**
     * getLineSpacing returns the stored level, but this method passes lineSpacing through the same
     * table used for font sizes, so lineSpacing 2 yields the table's entry for level 2.
     */
    public int getLineSpacingPx() {
        return Config_Read.FontSizeTable.thresholdForLevel(lineSpacing);
    }

    public int getOtherFontType() {
        return this.otherFontType;
    }

    /**
     * Example: with indentWidth 32 this returns 32, and after setUseCustomSpacing(false) it
     * returns 0; the stored width is kept, so turning custom spacing back on restores 32.
     */
    public float getIndentWidth() {
        if (this.useCustomSpacing) {
            return this.indentWidth;
        } else {
            return 0f;
        }
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public boolean getUseBgImage() {
        return this.useBgImage;
    }

    public String getOtherFontFamily() {
        return this.otherFontFamily;
    }

    public float getLineHeightPx() {
        return this.lineHeightPx;
    }

    public int getContentWidth() {
        return this.contentWidth;
    }

    public int getFontSizeDp() {
        return this.fontSizeDp;
    }

    public int getColumnGap() {
        return this.columnGap;
    }

    /**
     * Stored as given. As an int, -1 is 0xFFFFFFFF, which Android reads as opaque white, so
     * explicitly setting white cannot be told apart from the unset default.
     */
    public void setBgColor(int bgColorIn) {
        this.bgColor = bgColorIn;
    }


    public void setMarginTop(int marginTopIn) {
        this.marginTop = marginTopIn;
    }
    public void setItalic(boolean italicIn) {
        this.italic = italicIn;
    }

    public void setFontPath(String pathIn){
        this.fontPath = pathIn;
    }

    public void setAutoSpacingValue(boolean autoSpacingIn) {
        this.autoSpacing = autoSpacingIn;
    }

    public String getFontPath(){
        return this.fontPath;
    }
    public int getBgColor() {
        return this.bgColor;
    }
    public void setColumnCount(int columnCountIn) {
        this.columnCount = columnCountIn;
    }

    public void setParagraphSpacingRatio(float ratioIn) {
        this.paragraphSpacingRatio = ratioIn;
    }

    public void setTextSize(int textSizeIn) {
        this.textSize = textSizeIn;
    }

    public void setContentWidth(int contentWidthIn) {
        this.contentWidth = contentWidthIn;
    }

    public void setColumnGap(int columGapIn) {
        this.columnGap = columGapIn;
    }
    public void setParagraphSpacing(int paragraphSpacingIn) {
        this.paragraphSpacing = paragraphSpacingIn;
    }

    public void setIndentWidth(float indentWidthIn) {
        this.indentWidth = indentWidthIn;
    }

    public void setScreenWidth(int screenWidthIn) {
        this.screenWidth = screenWidthIn;
    }

    public void setUseBgImage(boolean useBgImageIn) {
        this.useBgImage = useBgImageIn;
    }
    public void setPaddingLeft(int paddingLeftIn) {
        this.paddingLeft = paddingLeftIn;
    }

    public void setTextAlign(int textAlignIn) {
        this.textAlign = textAlignIn;
    }
    public void setLineSpacingRatio(float ratioIn) {
        this.lineSpacingRatio = ratioIn;
    }

    public void setNightMode(boolean nightModeIn) {
        this.nightMode = nightModeIn;
    }

    public void setFontFace(String fontFaceIn){
        this.fontFace = fontFaceIn;
    }

    public void setAutoWrap(boolean autoWrapIn) {
        this.autoWrap = autoWrapIn;
    }

    /**
     * Sets the type and family together so they always change as a pair.
     */
    public void setOtherFont(int otherFontTypeIn, String otherFontFamilyIn) {
        this.otherFontType = otherFontTypeIn;
        this.otherFontFamily = otherFontFamilyIn;
    }

    public boolean getAutoWrap() {
        return this.autoWrap;
    }

    public void setFontFamily(String fontFamilyIn) {
        this.fontFamily = fontFamilyIn;
    }
    public String getBgImagePath(){
        return this.bgImagePath;
    }

    public void setLineHeightPx(float lineHeightPxIn) {
        this.lineHeightPx = lineHeightPxIn;
    }

    public void setUseCustomSpacing(boolean useCustomSpacingIn) {
        this.useCustomSpacing = useCustomSpacingIn;
    }

    public void setVerticalLayout(boolean verticalLayoutIn) {
        this.verticalLayout = verticalLayoutIn;
    }

    public void setBgImagePath(String bgImagePathIn) {
        this.bgImagePath = bgImagePathIn;
    }
    /**
     * True by default.
     */
    public boolean getPageTurnAnimation() {
    	return this.pageTurnAnimation;
    }
    public void setPageTurnAnimation(boolean pageTurnAnimationIn){
    	this.pageTurnAnimation = pageTurnAnimationIn;
    }

}
