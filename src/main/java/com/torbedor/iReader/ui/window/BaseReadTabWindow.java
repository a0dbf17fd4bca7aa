/*
 * Builds a reading-settings panel in which a TabLayout switches between pages of a ViewPager, with
 * subclasses supplying the page views, the icon list and the source icons. On the first build the
 * layout is inflated, the pager gets a ViewListPagerAdapter over the subclass views, and only then
 * are the tabs attached, given icons, colored and given content descriptions. Later builds call
 * themeChange instead and reuse the same views. Selecting a tab moves the pager and tints that
 * tab's icon with the tab text color, while deselected icons get the color value -1.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.util3.TabLayoutUtils;

/**
 * Base for reading-menu windows that page their content with a {@link TabLayout} and a {@link ViewPager}.
 * Subclasses supply the tab icons and the page views.
 */
public abstract class BaseReadTabWindow extends WindowBase {
    public ViewGroup     rootView;
    public TabLayout     tabLayout;
    public ViewPager     viewPager;
    public View          tabBelowLine;
    public PagerAdapter  pagerAdapter;
    public List<View>    pageViews;
    /**
     * Set after the first build, so later builds skip inflation and call themeChange; the views
     * inflated then are kept and reused.
     */
    public boolean       initialized = false;

    public BaseReadTabWindow(Context context) {
        super(context);
    }

    /** The tab icon list; entries from {@link #getTabsResource()} are appended to it during setup. */
    public abstract List<Integer> getTabResource();

    /** The view contents paged by the ViewPager, one per tab. */
    public abstract List<View> getViewpagerViews();

    /** Source icon resources; its size (6 or 4) selects which icons and descriptions the tabs get. */
    public abstract List<Integer> getTabsResource();

    /** Called instead of the initial setup when the window is built again. */
    public void themeChange() {
    }

    @Override
    public void build(int animation) {
        super.build(animation);
        enableAnimation();
        if (!initialized) {
            rootView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_content, null);
            tabLayout = (TabLayout) rootView.findViewById(R.id.read_setting_tab);
            viewPager = (ViewPager) rootView.findViewById(R.id.read_setting_viewpager);
            tabBelowLine = rootView.findViewById(R.id.tablayot_below_line);
            // The adapter must be set before initTabs, because setupWithViewPager creates one tab
            // per adapter page; without it there would be no tabs and the icon loop would be
            // skipped by its count check.
            initViewPager();
            initTabs();
            initialized = true;
        } else {
            themeChange();
        }
        // Width fills the parent and height comes from the read_setting_menu_layout_height
        // dimension; this, and the addButtom call, run on every build, including rebuilds after
        // themeChange.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getContext()
                .getResources().getDimensionPixelOffset(R.dimen.read_setting_menu_layout_height));
        rootView.setLayoutParams(lp);
        addButtom(rootView);
    }

    private void initTabs() {
        // The indicator is 2 dp tall, converted to pixels for the current density.
        tabLayout.setSelectedTabIndicatorHeight(Util.dipToPixel(getContext(), 2));
        tabLayout.setupWithViewPager(viewPager);
        tabBelowLine.setVisibility(View.VISIBLE);
        // The subclass hook runs once the tabs exist but before any icons or colors are applied.
        onTabsSetup();
        List<Integer> tabResSize = getTabsResource();
        List<Integer> tabResource = getTabResource();
        // Icons are picked by the size of the source list: with 6 entries, indexes 0, 4 and 2 are
        // appended in that order; with 4 entries, indexes 2 and 1. Any other size appends nothing,
        // so icons are set only if the subclass list already matches the tab count.
        if (tabResSize.size() == 6) {
            tabResource.add(tabResSize.get(0));
            tabResource.add(tabResSize.get(4));
            tabResource.add(tabResSize.get(2));
            // Tab icon ContentDescription
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/off");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/off");
        } else if (tabResSize.size() == 4) {
            tabResource.add(tabResSize.get(2));
            tabResource.add(tabResSize.get(1));
            // Tab icon ContentDescription
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_display/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_ paging/off");
        }
        int unSelectedColor = getResources().getColor(R.color.font_tablout_textcolor);
        int selectedColor = getResources().getColor(R.color.public_white);
        // Passes the menu background color, the white selected color, and the unselected color for
        // both remaining parameters.
        TabLayoutUtils.applyColors(
                tabLayout,
                getResources().getColor(R.color.read_menu_bg),
                selectedColor,
                unSelectedColor,
                unSelectedColor
        );
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Keeps the pager on the chosen tab and tints the new tab's icon with the tab text
                // color; a tab without an icon is left as is.
                viewPager.setCurrentItem(position);
                Drawable drawable = tab.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable drawable = tab.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Icons and selector backgrounds are applied only when the tab count, which equals the
        // number of page views, matches the icon list size; for example, 3 pages need 3 icons
        // after the appends above.
        if (tabLayout.getTabCount() == tabResource.size()) {
            for (int i = 0; i < tabResource.size(); i++) {
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i).setBackgroundResource(R.drawable.read_setting_tablayout_selector);
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setIcon(tabResource.get(i));
                    Drawable icon = tabAt.getIcon();
                    // Returns from initTabs at the first tab without an icon, leaving later tabs
                    // without an icon, tint or selector background.
                    if (icon == null) {
                        return;
                    }
                    // Initial tint: with six source icons tab 1, and with four tab 0, gets the tab
                    // text color, matching the tabs whose content description ends in on; every
                    // other tab gets -1.
                    if (tabResSize.size() == 6) {
                        if (i == 1) {
                            icon.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                        } else {
                            icon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }else if (tabResSize.size() == 4){
                        if (i == 0) {
                            icon.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                        } else {
                            icon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            }
        }
    }

    private void initViewPager() {
        viewPager.setBackgroundColor(getResources().getColor(R.color.read_setting_button_layout));
        pageViews = getViewpagerViews();
        // A limit of 5 keeps up to five pages on each side of the current one attached, so with
        // six pages or fewer no page view is removed when switching tabs.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new ViewListPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /** Called once right after the tabs are attached to the ViewPager. */
    public abstract void onTabsSetup();

    /**
     * Pages the fixed pageViews list: each page's view is its own key object, added to the
     * container on instantiate and removed on destroy, so a page view must not already have
     * another parent.
     */
    public class ViewListPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            // An unset list yields zero pages rather than an exception.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
