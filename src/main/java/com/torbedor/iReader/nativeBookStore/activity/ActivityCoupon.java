/*
 * Lists the user's coupons in a pager of CouponFragment pages. Opened normally, it shows two tabs,
 * available and unavailable, and hides the confirm button. Opened with isFromFee, it shows one
 * page with no tabs and a visible confirm button for choosing a coupon. Fragments report picks
 * through onCouponSelected, which stores the coupon and its position. The confirm button then
 * hands that choice to VipLauncher.showCoupon and closes the screen.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VoucherLayoutBinding;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import app.util3.TabLayoutUtils;
import app.vip.launcher.VipLauncher;

public class ActivityCoupon extends FragmentActivityBase {
    /**
     * Set from the isFromFee extra; it decides whether one or two pages exist and whether tabs or
     * the confirm button are shown. pagerAdapter.getCount reads it, so it must be set before the
     * adapter is attached.
     */
    public boolean fromFee = false;
    public VoucherLayoutBinding binding;
    public ArrayList<CouponBean> coupons;
    /**
     * -1 means no coupon is chosen, any other value is the chosen coupon's position; it starts
     * from the intent extra, defaulting to 0.
     */
    public int selectedPosition;
    public CouponBean selectedCoupon;
    public MaterialButton confirmButton;
    public ZYViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        binding = VoucherLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        fromFee = intent.getBooleanExtra("isFromFee", false);
        // Unchecked cast of the serialized extra; the field is null when the intent carries no
        // list.
        coupons = (ArrayList<CouponBean>) intent.getSerializableExtra("couponBeanList");
        selectedPosition = intent.getIntExtra("selectedPosition", 0);
        // Runs after the extras are read because it picks the fee or tab layout from fromFee.
        initViews();
        BEvent.firebaseScreenEvent("my_coupons");
    }

    private void initViews() {
        confirmButton = binding.okButton;
        confirmButton.setOnClickListener(this::onOkClicked);
        ZYTitleBar actionBar = findViewById(R.id.public_top);
        actionBar.setTitleTextResource(R.string.account_detail_discount_record);
        TabLayout tabLayout = findViewById(R.id.public_tablayout);
        viewPager = findViewById(R.id.vouncher_viewpager);
        if (fromFee) {
            ZYShadowRelativeLayout detailLayout = findViewById(R.id.coupon_detail_root_layout);
            // With the tab strip hidden in fee mode, the detail layout's shadow height is taken
            // from the top-bar height dimension.
            detailLayout.setShadowHeight(getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei));
            tabLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            List<String> titles = new ArrayList<>();
            titles.add(APP.getString(R.string.tab_avaliable));
            titles.add(APP.getString(R.string.tab_unavailable));
            TabLayoutUtils.setTabTitles(tabLayout, titles);
            TabLayoutUtils.bindViewPager(tabLayout, viewPager);
            confirmButton.setVisibility(View.GONE);
        }
        // The adapter is attached last, after the tabs are bound, so the first page request
        // already sees the final mode.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Maps page position to the fragment built for it; getItem adds entries and destroyItem
     * removes them.
     */
    private SparseArray<CommonFragmentBase> fragments = new SparseArray<>();
    /**
     * Only the visible page is resumed; the field initializer runs while the activity is
     * constructed, so the fragment manager is fetched then.
     */
    public FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the destroyed page from the fragments map.
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            return fromFee ? 1 : 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            // Page 0 gets type 0 and every other page type 3, so with two tabs the pages are
            // available, then unavailable; the value travels in the "type" argument.
            int type = position == 0 ? 0 : 3;
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            ((SparseArray) fragments).put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed and rebuild it whenever
            // the data set is reported changed.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    };

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public void onOkClicked(View v) {
        // Ignores the click while the activity is closing or before the pager and its adapter
        // exist.
        if (isFinishing() || viewPager == null || pagerAdapter == null) return;
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof CouponFragment) {
            // A position of -1 sends null instead of the stored coupon. Example: select the coupon
            // at position 2 and then deselect it; selectedCoupon still holds it, but null and -1
            // are passed.
            VipLauncher.showCoupon(selectedPosition == -1 ? null : selectedCoupon, selectedPosition);
            finish();
        }
    }

    /**
     * Receives the coupon whose selection changed and ignores null. A selected coupon records its
     * own position; a deselected one sets -1 while staying in selectedCoupon.
     */
    public void onCouponSelected(CouponBean couponBean) {
        if (couponBean == null) return;
        selectedCoupon = couponBean;
        if (couponBean.isSelected)
            selectedPosition = couponBean.position;
        else
            selectedPosition = -1;
    }
}
