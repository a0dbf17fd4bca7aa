/*
 * Builds the reading-settings panel, which has one horizontal row of theme swatches and one row of
 * layout-style icons, each filled from maps handed in beforehand. It marks the current entry in
 * each row and reports taps to a StyleItemListener. Callers must call setStyleMaps and
 * setCurrentKeys before build, because build reads the three maps and the selected keys while it
 * creates the rows. Each row child is a LinearLayout wrapper tagged with its SortableItem. The
 * click listeners read that tag, repaint the row through updateThemeSelection or
 * updateStyleSelection, and then forward the item with TYPE_1 or TYPE_2. Entries whose author
 * starts with "theme_user" get no row child; they are attached to that row's separate "more" text
 * view instead.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.util2.DayTheme;
import app.util2.SortableItem;
import listener.StyleItemListener;

/**
 * 阅读界面设置面板
 * 
 */
public class WindowReadStyle extends WindowBase {
    /**
     * Rows filled by build; both scroll methods cast each row's direct parent to
     * HorizontalScrollView, so the layout must nest each row straight inside one.
     */
    public LinearLayout mThemeContainer;
    public LinearLayout mStyleContainer;

    /**
     * Receive the tag, selected state and click listener of any entry whose author starts with
     * theme_user, in place of a child in the row.
     */
    public TextView mThemeMoreView;
    public TextView mStyleMoreView;

    /**
     * Child index of the current entry within each row, used to scroll that child into view. Only
     * entries that become row children are counted, so skipped entries do not shift it.
     * mSelectedThemeIndex is also refreshed by updateThemeSelection.
     */
    public int mSelectedThemeIndex;
    public int mSelectedStyleIndex;

    /**
     * Type codes passed to onStyleItemClick: theme taps send TYPE_1 and style taps send TYPE_2.
     */
    public static final int TYPE_1 = 1;// 主题
    public static final int TYPE_2 = 2;// 文字版式
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * Set by setStyleMaps. Rows are built in each map's iteration order, so the map implementation
     * the caller passes decides the on-screen order.
     */
    public Map<String, SortableItem> themeMap;// 换肤列表
    public Map<String, SortableItem> styleMap;// 阅读样式列表
    public Map<String, SortableItem> layoutMap;

    /**
     * Matched against SortableItem.author to find the current entries. In setCurrentKeys,
     * selectedStyle takes the font argument and defaultStyleName takes the style argument.
     */
    public String selectedTheme;// 主题
    public String selectedStyle;// 文字版式
    public String defaultStyleName;

    public StyleItemListener listenerStyleItem;

    public WindowReadStyle(Context context) {
        super(context);
    }

    public WindowReadStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates pop_read_style and fills both rows from themeMap and styleMap. It then adds the
     * content to the window and scrolls each row to its current child; the scrolling has to come
     * last because it looks children up by index.
     */
    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.pop_read_style, null);
        mThemeContainer = (LinearLayout) contentView.findViewById(R.id.read_Theme);
        mStyleContainer = (LinearLayout) contentView.findViewById(R.id.read_Style);
        mThemeMoreView = (TextView) contentView.findViewById(R.id.read_Theme_more);
        mStyleMoreView = (TextView) contentView.findViewById(R.id.read_style_more);

        mThemeContainer.setOrientation(LinearLayout.HORIZONTAL);
        // One params object is shared by every wrapper in both rows: wrap-content size, vertically
        // centred, with a 10dp margin on the left and right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽高
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        Context context = getContext();
        layoutParams.leftMargin = layoutParams.rightMargin = Util.dipToPixel(context, 10);
        // 换肤
        if (themeMap != null) {
            int index = 0;
            for (Iterator<Entry<String, SortableItem>> iter = themeMap.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, SortableItem> entry = iter.next();
                SortableItem item = entry.getValue();
                LOG.I("LOG", "summary:" + item.title + " " + item.author);
                // The current theme is the entry whose author equals selectedTheme.
                boolean isSelected = item.author.equals(selectedTheme);
                // An entry with an empty author gets no swatch and does not advance the index.
                if (TextUtils.isEmpty(item.author)) {
                    continue;
                }
                // A user theme goes to the "more" view and is not counted in the index, so row
                // indexes stay equal to child positions.
                if (item.author.startsWith("theme_user")) {
                    mThemeMoreView.setTag(item);
                    mThemeMoreView.setSelected(isSelected);
                    mThemeMoreView.setOnClickListener(themeClickListener);
                    continue;
                }
                ImageViewStyle imageViewStyle = new ImageViewStyle(context);
                DayTheme dayTheme = DayTheme.loadDayTheme(item.author);
                Drawable drawable = null;
                Bitmap bitmap;
                // Background choice: the cover bitmap if VolleyLoader already holds it. Otherwise
                // the theme's background colour, or its background image when the theme uses one
                // and the image is loaded, falling back to the colour when it is not.
                if ((bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), item.coverUrl)) != null) {
                    drawable = new BitmapDrawable(bitmap);
                } else {
                    if (!dayTheme.useBgImage) {
                        drawable = new ColorDrawable(dayTheme.bgColor);
                    } else {
                        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), dayTheme.bgImagePath);
                        if (bitmap == null) {
                            drawable = new ColorDrawable(dayTheme.bgColor);
                        } else {
                            drawable = new BitmapDrawable(bitmap);
                        }
                    }
                }
                imageViewStyle.setDrawable(drawable);
                imageViewStyle.setRoundBorder(isSelected);
                // index advances only for swatches actually added, so mSelectedThemeIndex matches
                // getChildAt in scrollThemeToSelected.
                if (isSelected) {
                    mSelectedThemeIndex = index;
                }
                index++;
                dayTheme = DayTheme.loadDayTheme(item.author);
                imageViewStyle.setLabel(APP.mITheme.loadColor(R.color.color_font_Subject_Selector), dayTheme.themeName, dayTheme.fontColor);
                // Each swatch is a 50dp square centred in its wrapper; the wrapper, not the
                // swatch, carries the tag and listener read by themeClickListener.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50)); // 宽高
                params.gravity = Gravity.CENTER;
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.addView(imageViewStyle, params);
                linearLayout.setTag(item);
                linearLayout.setOnClickListener(themeClickListener);
                mThemeContainer.addView(linearLayout, layoutParams);
            }
        }
        // 排版
        if (styleMap != null) {
            int index = 0;
            for (Iterator<Entry<String, SortableItem>> iter = styleMap.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, SortableItem> entry = iter.next();
                SortableItem item = entry.getValue();
                // Here the flag is true for every entry except the current style, and the code
                // below negates it wherever it marks the current one.
                boolean isSelected = !item.author.equals(selectedStyle);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45)); // 宽高
                params.gravity = Gravity.CENTER;
                // styleTitle only decides which built-in icon is shown; the def string is passed
                // as the fallback title.
                String styleTitle = APP.valueOrDefault(item.title, APP.getString(R.string.def));
                if (item.author.startsWith("theme_user")) {
                    mStyleMoreView.setTag(item);
                    mStyleMoreView.setSelected(!isSelected);
                    mStyleMoreView.setOnClickListener(styleClickListener);
                    continue;
                }

                ImageViewStyle imageViewStyle = null;
                // The title is compared with four localized strings. A title matching none leaves
                // imageViewStyle null, and the wrapper is then added empty but still tagged and
                // clickable.
                if (styleTitle.equals(APP.getString(R.string.publish))) { // 精品版式
                    imageViewStyle = new ImageViewStyle(getContext());
                    imageViewStyle.setImageResource(R.drawable.read_style_jingpin_selector);
                } else if (styleTitle.equals(APP.getString(R.string.web))) { // 网文版式
                    imageViewStyle = new ImageViewStyle(getContext());
                    imageViewStyle.setImageResource(R.drawable.read_style_wangwen_selector);
                } else if (styleTitle.equals(APP.getString(R.string.fresh))) { // 清爽版式
                    imageViewStyle = new ImageViewStyle(getContext());
                    imageViewStyle.setImageResource(R.drawable.read_style_qingshuang_selector);
                } else if (styleTitle.equals(APP.getString(R.string.def))) { // 默认版式
                    imageViewStyle = new ImageViewStyle(getContext());
                    imageViewStyle.setImageResource(R.drawable.read_style_def_selector);
                }
                LinearLayout linearLayout = new LinearLayout(context);
                if (imageViewStyle != null) {
                    linearLayout.addView(imageViewStyle, params);
                    // The current style's icon is disabled and all others are enabled;
                    // updateStyleSelection applies the same rule after a tap.
                    imageViewStyle.setEnabled(isSelected);
                }

                // Records the current style's child position for scrollStyleToSelected.
                if (!isSelected) {
                    mSelectedStyleIndex = index;
                }
                index++;
                linearLayout.setOnClickListener(styleClickListener);
                linearLayout.setTag(item);
                LOG.I("LOG", "mStyleMap summary:" + item.title + " " + item.author + "  " + styleTitle);
                mStyleContainer.addView(linearLayout, layoutParams);
            }
        }
        // layoutMap is only logged here, but it is read without a null check, so setStyleMaps must
        // supply a non-null map before build.
        for (Iterator<Entry<String, SortableItem>> iter = layoutMap.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, SortableItem> entry = iter.next();
            LOG.I("LOG", "mLayoutMap:" + entry.getValue().title + " " + entry.getValue().author + " " + entry.getKey());
        }
        addButtom(contentView);
        scrollThemeToSelected();
        scrollStyleToSelected();
    }

    /**
     * Handles taps on theme wrappers and on the theme "more" view, both of which carry a
     * SortableItem tag. It updates the highlight before notifying the listener, so the panel
     * already shows the new choice when the callback runs.
     */
    public OnClickListener themeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            SortableItem item = (SortableItem) v.getTag();
            updateThemeSelection(item);
            if (listenerStyleItem != null) {
                listenerStyleItem.onStyleItemClick(item, TYPE_1);
            }
        }
    };

    /**
     * Same flow as the theme listener for style wrappers and the style "more" view, reporting
     * TYPE_2.
     */
    public OnClickListener styleClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            SortableItem item = (SortableItem) v.getTag();
            updateStyleSelection(item);
            if (listenerStyleItem != null) {
                listenerStyleItem.onStyleItemClick(item, TYPE_2);
            }
        }
    };


    /**
     * 设置风格Item点击监听
     *
     * @param listener
     */
    public void setListenerStyleItem(StyleItemListener listener) {
        this.listenerStyleItem = listener;
    }

    /**
     * 更新选择
     *
     * @param item
     */
    private void updateThemeSelection(SortableItem item) {
        if (item == null) {
            return;
        }
        int len = mThemeContainer == null ? 0 : mThemeContainer.getChildCount();
        for (int i = 0; i < len; i++) {
            LinearLayout child = (LinearLayout) mThemeContainer.getChildAt(i);
            SortableItem tag = (SortableItem) child.getTag();
            ImageViewStyle child2 = (ImageViewStyle) child.getChildAt(0);
            boolean isSelected = item.author.equals(tag.author);
            child2.setRoundBorder(isSelected);
            if (isSelected) {
                mSelectedThemeIndex = i;
            }
            child2.postInvalidate();
        }
        boolean isSelected = item.author.startsWith("theme_user");
        mThemeMoreView.setSelected(isSelected);
    }

    /**
     * Disables the icon whose tag author matches the tapped item and enables the rest, skipping
     * wrappers that hold no icon. Unlike the theme version, it leaves mSelectedStyleIndex
     * unchanged.
     */
    private void updateStyleSelection(SortableItem item) {
        if (item == null) {
            return;
        }
        int len = mStyleContainer == null ? 0 : mStyleContainer.getChildCount();
        for (int i = 0; i < len; i++) {
            LinearLayout child = (LinearLayout) mStyleContainer.getChildAt(i);
            SortableItem tag = (SortableItem) child.getTag();
            View child2 = (View) child.getChildAt(0);
            boolean isSelected = item.author.equals(tag.author);
            if (child2 != null) {
                child2.setEnabled(!isSelected);
                child2.postInvalidate();
            }
        }
        boolean isSelected = item.author.startsWith("theme_user");
        mStyleMoreView.setSelected(isSelected);
    }

    /**
     * Stores the references as given; this must run before build, which reads all three maps.
     */
    public void setStyleMaps(Map<String, SortableItem> themeMap, Map<String, SortableItem> styleMap, Map<String, SortableItem> layoutMap) {
        this.styleMap = styleMap;
        this.themeMap = themeMap;
        this.layoutMap = layoutMap;
    }

    /**
     * Linear scan of layoutMap that returns the first entry whose author equals key, or null when
     * none matches. key must be non-null because equals is called on it.
     */
    public SortableItem findLayoutByKey(String key) {
        SortableItem v = null;
        for (Iterator<Entry<String, SortableItem>> iter = layoutMap.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, SortableItem> entry = iter.next();
            v = entry.getValue();
            if (key.equals(v.author)) {
                return v;
            }
        }
        return null;
    }

    /**
     * 滚动到选择的项
     */
    public void scrollThemeToSelected() {
        // 滚动一下到当前项(位置)
        LinearLayout linearLayout = (LinearLayout) mThemeContainer.getChildAt(mSelectedThemeIndex);
        // requestChildFocus makes the HorizontalScrollView scroll so the wrapper at
        // mSelectedThemeIndex is visible.
        HorizontalScrollView scrollView = (HorizontalScrollView) mThemeContainer.getParent();
        scrollView.requestChildFocus(mThemeContainer, linearLayout);
    }

    /**
     * Argument order differs from field meaning: theme goes to selectedTheme, style to
     * defaultStyleName, and font to selectedStyle.
     */
    public void setCurrentKeys(String theme, String style, String font) {
        selectedStyle = font;
        defaultStyleName = style;
        selectedTheme = theme;
    }

    /**
     * Mirrors scrollThemeToSelected for the style row, using mSelectedStyleIndex recorded in
     * build.
     */
    public void scrollStyleToSelected() {
        // 滚动一下到当前项(位置)
        LinearLayout linearLayout = (LinearLayout) mStyleContainer.getChildAt(mSelectedStyleIndex);
        HorizontalScrollView scrollView = (HorizontalScrollView) mStyleContainer.getParent();
        scrollView.requestChildFocus(mStyleContainer, linearLayout);
    }


}
