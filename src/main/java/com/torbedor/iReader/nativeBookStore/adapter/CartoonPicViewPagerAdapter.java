/*
 * Backs a ViewPager with a caller-built list of fragments, returning the fragment at each index
 * and the list size as the page count.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CartoonPicViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so list changes made by the caller change the count and need
     * notifyDataSetChanged.
     */
    public List<Fragment> fragments;

    public CartoonPicViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
