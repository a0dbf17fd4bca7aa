/*
 * Pages through a caller-supplied list of ready-made views: instantiateItem attaches the view at a
 * position and uses the view itself as the page key, and destroyItem detaches it. After setViews,
 * every page is rebuilt on the next data change.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SelBookPagerAdapter extends PagerAdapter {

    public List<View>   views;

    public SelBookPagerAdapter(List<View> array) {
        this.views = array;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged after setViews drops
        // and re-creates all the pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After setViews with a shorter list, a stale position can be past the end, so removal is
        // skipped to avoid an index error.
        if (position < views.size()) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The added view is also returned as the key, which isViewFromObject matches by identity.
        container.addView(views.get(position));

        return views.get(position);
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

}
