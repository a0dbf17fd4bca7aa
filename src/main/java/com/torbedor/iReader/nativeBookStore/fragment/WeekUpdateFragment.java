/*
 * Shows weekly update tabs: a TabLayout bound to a ViewPager with one StoreChannelView page per
 * week item. The week list comes from the "NAV_DATA" argument, taken from the first StoreTabBean
 * with a non-empty mWeekList. The "ID" argument becomes the parent id passed to every page.
 * initTabs runs inside onCreateView once the binding fields are set, and the binding is dropped in
 * onDestroyView.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;
import com.torbedor.read.databinding.StoreWeekUpdateContainerBinding;

import java.util.ArrayList;
import java.util.List;

public class WeekUpdateFragment extends BookStoreFragmentBase {

    public StoreWeekUpdateContainerBinding binding;
    public ViewPager viewPager;

    public String parentId;
    public TabLayout tabLayout;

    public ArrayList<StoreTabBean.WeekUpdateItem> weekList;

    @Override
    public String getPageName() {
        return "store_week_update_page";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no container. rootView, viewPager and tabLayout must be assigned before
        // initTabs, which uses them.
        binding = StoreWeekUpdateContainerBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        initTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initTabs() {
        // The tab layout is bound before the adapter is set, so it builds one tab per page title
        // when the adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments() != null) {
            parentId = getArguments().getString("ID");
            // Only the first bean with a non-empty week list is used. If the arguments or the data
            // are missing, weekList stays null and the adapter reports zero pages.
            List<StoreTabBean> data = (List<StoreTabBean>) getArguments().getSerializable("NAV_DATA");
            if (data != null && !data.isEmpty()) {
                for (StoreTabBean tabBean : data) {
                    if (tabBean.mWeekList != null && !tabBean.mWeekList.isEmpty()) {
                        this.weekList = tabBean.mWeekList;
                        break;
                    }
                }

            }
        }
        WeekUpdatePagerAdapter weekUpdatePagerAdapter = new WeekUpdatePagerAdapter(getChildFragmentManager());
        weekUpdatePagerAdapter.setWeekList(weekList);
        viewPager.setAdapter(weekUpdatePagerAdapter);

        // Custom tab views and preselection apply only with two or more items. An item flagged
        // isSelected becomes the current page; if several are flagged, the last one wins.
        if (weekList != null && weekList.size() > 1) {
            for (int i = 0; i < weekList.size(); i++) {
                StoreTabBean.WeekUpdateItem weekUpdateItem = weekList.get(i);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_item_weekly);
                }
                if (weekUpdateItem.isSelected) {
                    viewPager.setCurrentItem(i);
                    tabLayout.selectTab(tab);
                }
            }
        }
    }

    /**
     * Pager adapter that builds a new StoreChannelView for each week item. It holds the same list
     * reference that the fragment passes in.
     */
    public class WeekUpdatePagerAdapter extends FragmentStatePagerAdapter {


        public List<StoreTabBean.WeekUpdateItem> weekList;


        public List<StoreTabBean.WeekUpdateItem> getWeekList() {
            return weekList;
        }

        public WeekUpdatePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are recreated rather than kept.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return weekList != null ? weekList.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {

            return createFragment(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the list falls back to the base title, which is null.
            if (weekList != null && weekList.size() > position) {
                return weekList.get(position).name;
            }
            return super.getPageTitle(position);
        }

        @NonNull
        private Fragment createFragment(int position) {
            // Each page gets the item's resourcesId as "ID", the fragment's parentId, TITLE false
            // and the hide-head-offset flag true.
            StoreTabBean.WeekUpdateItem item = weekList.get(position);
            Fragment channelView = new StoreChannelView();
            Bundle bundle = new Bundle();
            bundle.putString("ID", item.resourcesId);
            bundle.putString("CHANNEL_PARENT_ID", parentId);
            bundle.putBoolean("TITLE", false);
            bundle.putBoolean("CHANNEL_IS_HIDE_HEAD_OFFSET", true);
            channelView.setArguments(bundle);

            return channelView;

        }


        public void setWeekList(List<StoreTabBean.WeekUpdateItem> weekList) {
            this.weekList = weekList;
        }
    }
}
