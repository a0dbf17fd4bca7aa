/*
 * Styles and fills Material TabLayout widgets. The apply*Colors presets feed applyColors, and the
 * setTabTitles variants funnel into populateTabs, which rebuilds every tab from a list of names. A
 * selection listener resizes tab text by replacing it with a size span. bindViewPager links a
 * TabLayout and a ViewPager both ways, so tapping a tab moves the pager and swiping the pager
 * moves the tab indicator.
 */
package app.util3;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * TabLayout 通用工具，统一管理样式、滚动行为与属性设置，减少各页面的重复代码。
 */
public class TabLayoutUtils {

    /**
     * 设置主题色背景的默认颜色（主题色背景、书架文字色、白色选中字与白色下划线）。
     */
    public static void applyDefaultColors(TabLayout tabLayout) {
        // The arguments are, in order, background, normal text, selected text and indicator; here
        // both the selected text and the indicator are white.
        applyColors(tabLayout,
                APP.getResources().getColor(R.color.app_theme_color),
                APP.getResources().getColor(R.color.bookshelf_text_color),
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.public_white));
    }



    /**
     * TAB_PADDING_DP is the padding value that setTabTitles and setTabTitlesWithMode pass on.
     */
    public static final int TAB_PADDING_DP = 14;
    public static final int TAB_TEXT_SIZE_SP = 13;

    /**
     * 设置透明样式颜色（透明背景、60%透明白字、白色下划线）。
     */

    public static void applyTransparentColors(TabLayout tabLayout) {
        applyColors(tabLayout,
                APP.getResources().getColor(R.color.transparent),
                APP.getResources().getColor(R.color.color_white_60),
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.public_white));
    }

    public static void applyLightColors(TabLayout tabLayout) {
        applyColors(tabLayout,
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.font_black_222),
                APP.getResources().getColor(R.color.md_text_color),
                APP.getResources().getColor(R.color.md_text_color));
    }

    /**
     * Delegates directly to setTabTextSize; the style listener below calls it.
     */
    public static void changeTabTextSize(TabLayout.Tab tab, boolean isSelect) {
        setTabTextSize(tab, isSelect);
    }

    public static void setTabTextSize(@Nullable TabLayout.Tab tab, boolean isSelect) {
        // A null tab, or a tab with no text, is left as it is.
        if (tab == null || tab.getText() == null) {
            return;
        }
        // The text is copied to a plain string first, which drops any earlier size span. Selecting
        // and then unselecting a tab therefore swaps large for medium rather than stacking spans.
        String text = tab.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        if (isSelect) {
            // AbsoluteSizeSpan takes pixels here, since getDimensionPixelSize has already
            // converted the dimension.
            stringBuilder.setSpan(new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_large)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.setSpan(new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_medium_)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tab.setText(stringBuilder);


    }

    /**
     * 设置背景色、字体正常色、字体选中色与指示器色。
     */
    public static void applyColors(TabLayout tabLayout, int backgroundColor, int textColor, int selectedTextColor, int indicatorColor) {
        if (tabLayout == null) {
            return;
        }

        tabLayout.setBackgroundColor(backgroundColor);
        // The first color is for unselected tabs and the second is for the selected one.
        tabLayout.setTabTextColors(textColor, selectedTextColor);
            tabLayout.setSelectedTabIndicatorColor(indicatorColor);

    }

    /**
     * 为给定的 TabLayout 设置 Tab 文字内容。
     *
     * @param tabLayout 目标 TabLayout
     * @param names     待展示的 Tab 文字列表
     */
    public static void setTabTitles(TabLayout tabLayout, List<String> names) {
        // Always uses centered (fixed) mode, through setTabTitlesWithSize.
        setTabTitlesWithSize(tabLayout, names, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP), Util.sp2px(APP.getAppContext(), 13.0F));
    }

    public static void setTabTitlesWithMode(TabLayout tabLayout, List<String> names, boolean centerMode) {
        populateTabs(tabLayout, names, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP), Util.sp2px(APP.getAppContext(), 13.0F), centerMode);
    }

    public static void setTabTitlesWithSize(TabLayout tabLayout, List<String> names, int padding, int textSizeSp) {
        populateTabs(tabLayout, names, padding, textSizeSp, true);
    }

    public static void populateTabs(TabLayout tabLayout, List<String> names,
                                     int padding, int textSizeSp, boolean centerMode) {
        // Null or empty names leave the existing tabs in place instead of clearing them.
        if (names == null || names.size() == 0 || tabLayout == null) {
            return;
        }

        // Existing tabs are removed first, so repeated calls replace the tabs rather than append
        // to them.
        tabLayout.removeAllTabs();
        Paint paint = new Paint();
        paint.setTextSize(textSizeSp);
        int mTabTextWidth = 0;
        for (String name : names) {
            float width = paint.measureText(name);
            if (width > mTabTextWidth) {
                mTabTextWidth = (int) width;
            }
        }
        // Fixed mode shares the width among all tabs, while scrollable mode lets a long list
        // scroll horizontally.
        if (centerMode) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (String name : names) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(name);
            // addTab selects the first tab added to an empty layout, so the first name ends up
            // selected.
            tabLayout.addTab(tab);
        }
    }

/**
 * 添加 Tab 切换监听器，自动执行放大高亮效果。
     *
     * @param tabLayout 目标 TabLayout
     */
    public static void addTabStyleListener(TabLayout tabLayout) {
        // Each call registers another listener, and reselecting keeps the current size. A tab that
        // is already selected when the listener is added keeps its original size until the
        // selection changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutUtils.changeTabTextSize(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutUtils.changeTabTextSize(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // no-op
            }
        });
    }
/**
 * 滚动到指定位置的 Tab，并更新选中文字状态。
     */
    public static void selectTab(TabLayout tabLayout, int position) {
        scrollToTab(tabLayout, position, true);
    }


    public static void scrollToTab(TabLayout tabLayout, int position, boolean selectedTab) {
        if (tabLayout == null) {
            return;
        }
        // A zero offset places the indicator exactly on the tab; the last argument controls
        // whether the tab's selected text state is updated as well.
        tabLayout.setScrollPosition(position, 0f, selectedTab);
    }

    public static void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // Tab taps drive the pager through ViewPagerTabListener, and page changes drive the tab
        // strip through TabLayoutOnPageChangeListener; neither argument may be null.
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
        /**
         * The pager is held weakly, so the listener registered on the tab layout does not keep it
         * reachable; once the reference is cleared, selections do nothing.
         */
        public final WeakReference<ViewPager> pagerRef;

        public ViewPagerTabListener(ViewPager viewPager) {
            this.pagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewPager pager = pagerRef.get();
            if (pager != null) {
                // 相邻页平滑切换，跨页直接跳转
                if (Math.abs(pager.getCurrentItem() - tab.getPosition()) == 1) {
                    pager.setCurrentItem(tab.getPosition(), true);
                } else {
                    pager.setCurrentItem(tab.getPosition(), false);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // no-op
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // no-op
        }
    }
}
