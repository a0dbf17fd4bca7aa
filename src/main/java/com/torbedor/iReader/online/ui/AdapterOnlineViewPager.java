/*
 * Pages a list of ProgressWebView instances in a ViewPager. Each page object is the stored view
 * itself, added on instantiate and removed on destroy. The list is held by reference and its size
 * is the page count.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterOnlineViewPager extends PagerAdapter {
	public List<ProgressWebView> webViews;

	public AdapterOnlineViewPager(List<ProgressWebView> webViews) {
		this.webViews = webViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions past the end of the list are skipped.
		if (position < webViews.size())
			container.removeView(webViews.get(position));
	}

	@Override
	public int getCount() {
		return webViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = webViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
