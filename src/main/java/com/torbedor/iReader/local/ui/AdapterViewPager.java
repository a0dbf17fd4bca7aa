/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view at a position and
 * returns the view itself as the page key, and destroyItem removes that view again. A null list
 * gives zero pages.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterViewPager extends PagerAdapter {
	public List<View> views = null;

	public AdapterViewPager(List<View> v) {
		this.views = v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages match their views by identity, because each key is the view object itself.
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

}
