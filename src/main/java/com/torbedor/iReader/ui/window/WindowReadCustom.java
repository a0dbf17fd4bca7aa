/*
 * Shows the reader's custom color panel with two pages, font colors and background colors, each a
 * grid of color swatches built from a color resource array. The tab strip and the horizontal pager
 * drive each other: choosing a tab scrolls the pager, and a page change moves the tab indicator.
 * Each grid starts with the swatch for the current theme color covered. A tap covers only the
 * tapped swatch and reports its color to the SizeListener, with TAB_FONT for font colors and 0 for
 * background colors. ColorAdapter builds every swatch view up front and hands those same views
 * back to the grid.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.popup.SizeListener;

import pager.OnPageChangeListener;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import app.util2.LayoutHelper;

/**
 * 阅读模块自定义颜色菜单
 *
 */
public class WindowReadCustom extends WindowBase {

    public ColorAdapter bgAdapter;
    public ColorAdapter fontAdapter;
    public SizeListener colorListener;
    public GridView bgGridView;
    public GridView fontGridView;

    /**
     * Shared by both grids: it holds the last tapped position in whichever grid was tapped, and it
     * is reset to -1 on each build.
     */
    public int selectedIndex = -1;
    public HLineSwitchAnimation tabSwitchAnimation;
    public ScrollerFullScreenHorizontal pagerScroller;
    /**
     * Adapters use TAB_FONT and TAB_BG to pick their accessibility descriptions; TAB_FONT is also
     * the type reported for font picks.
     */
    public static final int TAB_FONT = 1;
    public static final int TAB_BG = 2;
    public int fontType = TAB_FONT;
    public int bgType = TAB_BG;

    public WindowReadCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustom(Context context) {
        super(context);
    }

    @Override
    public void build(int flag) {
        super.build(flag);
        this.enableAnimation();
        ViewGroup popSetting = (ViewGroup) mInflater.inflate(R.layout.pop_read_custom_bg, null);
        app.text2.LayoutHelper.INSTANCE.adjustLayout(popSetting, LayoutHelper.getLayoutOffset());
        this.selectedIndex = -1;
        tabSwitchAnimation = (HLineSwitchAnimation) popSetting.findViewById(R.id.custom_bg_layout_id);
        tabSwitchAnimation.setLineHeight(1);

        tabSwitchAnimation.setupTabs(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));
        pagerScroller = (ScrollerFullScreenHorizontal) popSetting.findViewById(R.id.setting_scroll_h);

        int[] fArray = APP.getResources().getIntArray(R.array.custom_color_font_array);
        // The first selection is matched by color value, so the current theme font color is
        // covered if it appears in the array; if it does not, no swatch starts covered.
        fontAdapter = new ColorAdapter(fArray, ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor, fontType);
        fontGridView = (GridView) popSetting.findViewById(R.id.gridview_label_font);
        fontGridView.setAdapter(fontAdapter);

        int[] bArray = APP.getResources().getIntArray(R.array.custom_color_bg_array);
        bgAdapter = new ColorAdapter(bArray, ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor, bgType);
        bgGridView = (GridView) popSetting.findViewById(R.id.gridview_label_bg);
        bgGridView.setAdapter(bgAdapter);

        bgGridView.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        fontGridView.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));

        // A page selection animates the tab line, and a tab tap scrolls to the page with the same
        // index, so tab order must match page order.
        pagerScroller.setOnChangeViewListener(new OnPageChangeListener() {
            @Override
            public void onPageUnselected(View oldView) {
            }

            @Override
            public void onPageSelected(int selPos, View newView) {
                tabSwitchAnimation.animateToTab(selPos);
            }
        });

        tabSwitchAnimation.setListenerSwitchTab(new LineSwitchHLinearLayout.OnTabSwitchListener() {

            @Override
            public void onTabSwitch(int index) {
                pagerScroller.scrollToPage(index);
            }
        });

        fontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is reset by position, and the color reported is the int from the
                // resource array; for example, tapping position 2 reports fArray[2].
                selectedIndex = position;
                fontAdapter.updateSelection(selectedIndex);
                int select = (Integer) fontAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    colorListener.onSizeChanged(TAB_FONT, select);
                }

            }
        });
        bgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                bgAdapter.updateSelection(selectedIndex);
                int select = (Integer) bgAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    // Background picks are reported with type 0, not TAB_BG.
                    colorListener.onSizeChanged(0, select);
                }
            }
        });

        this.addButtom(popSetting);
    }

    /**
     * Accepts a listener and does nothing with it.
     */
    public void setListenerSlideText(android.view.View.OnClickListener listener) {
    }

    /**
     * Can be set before or after build, because the click handlers read the field at click time.
     */
    public void setListener_ColorCustom(SizeListener listener) {
        colorListener = listener;
    }

    /**
     * Keeps one prebuilt 43 dp swatch per color; colors and colorViews share indices.
     */
    public class ColorAdapter extends BaseAdapter {
        public int[] colors = null;

        public int selectedColor;

        public int colorType;

        public LinearLayout[] colorViews;

        public ColorAdapter(int[] colors, int _selectColor, int type) {
            this.colors = colors;
            selectedColor = _selectColor;
            this.colorType = type;
            buildViews();
        }

        /**
         * 构建ColorView
         */
        private void buildViews() {
            // getCount returns 0 for a null colors array, which gives an empty views array and no
            // swatches.
            int nLen = getCount();
            colorViews = new LinearLayout[nLen];
            for (int index = 0; index < nLen; index++) {
                LinearLayout container = new LinearLayout(APP.getAppContext());
                LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(
                        Util.dipToPixel(APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
                lpContainer.gravity = Gravity.CENTER;
                container.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem item = new GalleryDrawableItem(APP.getAppContext(), colors[index],
                        R.drawable.pdf_thumb_border, true);
                item.setLayoutParams(lpContainer);
                // Selection here compares color values, so if the array repeats the selected
                // color, every copy starts covered.
                boolean selected = colors[index] == selectedColor;
                item.setCover(selected);
                item.setRectColor(0xff000000);
                container.addView(item);
                setColorDesc(item);
                colorViews[index] = container;
            }
        }

        @Override
        public int getCount() {
            return colors == null ? 0 : colors.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the color as a boxed Integer, which the click handlers unbox.
            return colors == null ? null : colors[position];
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and the prebuilt view for the position is returned, so each
            // swatch keeps its cover state when the grid lays itself out again.
            return colorViews[position];
        }

        /**
         * Covers exactly the swatch at selectedIndex and clears the rest; an index outside
         * 0..count-1, such as -1, clears them all.
         */
        public void updateSelection(int selectedIndex) {
            int len = this.getCount();
            for (int index = 0; index < len; index++) {
                LinearLayout itemLayout = colorViews[index];
                // Each container holds the swatch as its only child, added in buildViews.
                GalleryDrawableItem item = (GalleryDrawableItem) itemLayout.getChildAt(0);
                if (index == selectedIndex) {
                    item.setCover(true);
                } else {
                    item.setCover(false);
                }
                setColorDesc(item);
            }
        }

        /**
         * Types other than TAB_FONT and TAB_BG get no description.
         */
        private void setColorDesc(View view) {
            if (colorType == TAB_FONT) {
                Util.setContentDesc(view, "font_color");
            } else if (colorType == TAB_BG) {
                Util.setContentDesc(view, "bgcolor");
            }
        }
    }
}
