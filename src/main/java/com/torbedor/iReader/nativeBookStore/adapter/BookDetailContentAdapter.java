/*
 * Pages a ViewPager through views built elsewhere and registered with addPage. Each page is
 * attached to the pager when instantiated and removed when destroyed. Page 0 gets one title and
 * every later page gets the other.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookDetailContentAdapter extends PagerAdapter {


    public List<View> pageViews = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        // Skips views already attached to this container, so a page can be instantiated again
        // without being added twice.
        if (view.getParent() != container) {
            container.addView(view, new ViewPager.LayoutParams());
        }
        return view;
    }

    /**
     * Does not notify the pager; callers adding pages after the adapter is set must call
     * notifyDataSetChanged.
     */
    public void addPage(View view) {
        pageViews.add(view);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "简介";
        }

        return "目录";
    }
}
