/*
 * Runs a two-page onboarding guide in a ViewPager. The first page picks a gender and the second, a
 * GuideViewBookType, picks book-type tags. Gender taps store a constant and move forward. Page
 * scrolling moves the circle indicator and blends the root background color, and page selection
 * swaps the previous, next and finish controls. Finish or skip posts gender, language and tags on
 * a background thread, opens HomeActivity with the same map, records that the guide was shown and
 * finishes with result code 16.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.ui.extension.view.CirclePagerIndicator;
import com.torbedor.iReader.widget.GuideViewBookType;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import locale.LocaleUtil;

public class SelectBookActivity extends FragmentActivityBase implements OnClickListener {

    public static final String TAG = "SelectBookActivity";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_SECRET = "secret";

    public TextView skipView;

    public View preStepView;
    public View finishStepView;
    public View nextStepView;

    public SelViewPager viewPager;
    public List<View> pages;
    public SelBookPagerAdapter pagerAdapter;
    public View firstPage;
    public GuideViewBookType bookTypeGuide;
    /**
     * Both start empty. gender stays "" if the user skips without tapping a gender button, and is
     * sent that way. language is only filled in when finish or skip is pressed.
     */
    public String language = "";
    public String gender = "";
    public FrameLayout otherGuideItem;

    public LinearLayout maleButton;
    public ImageView maleIcon;
    public LinearLayout femaleButton;
    public ImageView femaleIcon;
    public LinearLayout otherButton;
    public ImageView otherIcon;
    public CirclePagerIndicator pagerIndicator;

    public View rootView;


    /**
     * All three check icons are hidden first, so at most one stays visible. A view matching no
     * button leaves gender unchanged but still advances the page.
     */
    public OnClickListener genderClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            maleIcon.setVisibility(View.INVISIBLE);
            femaleIcon.setVisibility(View.INVISIBLE);
            otherIcon.setVisibility(View.INVISIBLE);
            if (v == maleButton) {
                maleIcon.setVisibility(View.VISIBLE);
                gender = GENDER_MALE;
            } else if (v == femaleButton) {
                femaleIcon.setVisibility(View.VISIBLE);
                gender = GENDER_FEMALE;
            } else if (v == otherButton) {
                otherIcon.setVisibility(View.VISIBLE);
                gender = GENDER_SECRET;
            }
            goToNextPage();
        }
    };
    public ViewPager.OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The indicator follows the fractional scroll position, so its dot slides during a
            // drag instead of jumping.
            pagerIndicator.setCurrentPageAndOffset(position, positionOffset);
            // Blend the background color between the colors of adjacent pages
            switch (position) {
                case 0:
                    // Each channel is start + (end - start) * offset. At position 0 with offset
                    // 0.5: red 81+26*0.5=94, green 173+13*0.5=179.5, truncated to 179, and blue
                    // 255-200*0.5=155. So the color moves from (81,173,255) toward page 1's
                    // (107,186,55).
                    rootView.setBackgroundColor(Color.rgb((int) (81 + (107 - 81) * positionOffset), (int) (173 + (186 - 173) * positionOffset),
                            (int) (255 + (55 - 255) * positionOffset)));
                    break;
                case 1:

                    // Blends from page 1's color (107,186,55) toward (225,94,84), the same fixed
                    // color that case 2 uses.
                    rootView.setBackgroundColor(Color.rgb((int) (107 + (225 - 107) * positionOffset), (int) (186 + (94 - 186) * positionOffset),
                            (int) (55 + (84 - 55) * positionOffset)));
                    break;
                case 2:
                    rootView.setBackgroundColor(Color.rgb(225, 94, 84));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        ;

        @Override
        public void onPageSelected(int position) {
            // Offset 0 snaps the indicator exactly onto the selected page.
            pagerIndicator.setCurrentPageAndOffset(position, 0);
            if (position > 0) {
                preStepView.setVisibility(View.VISIBLE);
            } else {
                preStepView.setVisibility(View.INVISIBLE);
            }
            // On the last page, finish replaces next. On any other page, next is restored and its
            // listener is set again to nextClickListener.
            if (position == pages.size() - 1) {

                nextStepView.setVisibility(View.GONE);
                finishStepView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.VISIBLE);
                finishStepView.setVisibility(View.GONE);
                nextStepView.setVisibility(View.VISIBLE);
                nextStepView.setOnClickListener(nextClickListener);
            }
        }
    };

    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the flag is already false when the base class's
        // onCreate runs. This class then does its own status and navigation bar setup.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        SystemBarUtil.setNavVisibility(false, this);


        setContentView(R.layout.select_book);
        // initViews must run first because bindListeners reads pages.size(), which initFirstPage
        // fills.
        initViews();
        bindListeners();
    }

    @Override
    public void finish() {
        // Result code 16 is set on every finish, including the one triggered from the ViewPager
        // callback. Exceptions thrown by super.finish are only logged.
        setResult(16);
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result coming back to this activity dismisses the app-wide progress dialog.
        APP.hideProgressDialog();
    }

    public OnClickListener nextClickListener = (v) -> {
        goToNextPage();
    };

    /**
     * Advances by one but clamps at the last index. With two pages, index 0 goes to 1, and index 1
     * stays at 1.
     */
    private void goToNextPage() {
        viewPager.setCurrentItem(
                viewPager.getCurrentItem() == pages.size() - 1 ? viewPager.getCurrentItem() : viewPager.getCurrentItem() + 1);
    }

    private void initViews() {
        setGuestureEnable(false);
        rootView = findViewById(R.id.select_book_parent);
        pages = new ArrayList<View>();
        viewPager = (SelViewPager) findViewById(R.id.viewpager);
        skipView = (TextView) findViewById(R.id.tv_skip);
        firstPage = View.inflate(this, R.layout.select_book_viewpager_item1, null);

        preStepView = findViewById(R.id.iv_pre_step);
        pagerIndicator = (CirclePagerIndicator) findViewById(R.id.pager_indicator);
        finishStepView = findViewById(R.id.tv_finish_step);
        nextStepView = findViewById(R.id.iv_next_step);


        // The pager's finish callback routes to this activity's finish, so result code 16 is set
        // there as well.
        viewPager.setFinishCallBack(this::finish);
        initFirstPage();

        // The indicator is sized after initFirstPage has added both pages.
        pagerIndicator.setPageSize(pages.size());
        pagerAdapter = new SelBookPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
    }

    private void bindListeners() {

        skipView.setOnClickListener(this);

        preStepView.setOnClickListener(this);
        // This listener is replaced by nextClickListener a few lines below. Taps on next therefore
        // go through goToNextPage.
        nextStepView.setOnClickListener(this);
        finishStepView.setOnClickListener(this);
        // Scroll colors and control switching are only wired up when there is more than one page
        // to move between.
        if (pages.size() > 1) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        nextStepView.setOnClickListener(nextClickListener);
    }

    private void initFirstPage() {

        //性别的选择页面
        maleIcon = (ImageView) firstPage.findViewById(R.id.iv_guide_item1_male);
        femaleIcon = (ImageView) firstPage.findViewById(R.id.iv_guide_item1_female);
        otherIcon = (ImageView) firstPage.findViewById(R.id.iv_guide_item1_other);
        maleButton = (LinearLayout) firstPage.findViewById(R.id.bt_guide_item1_male);
        femaleButton = (LinearLayout) firstPage.findViewById(R.id.bt_guide_item1_female);
        otherButton = (LinearLayout) firstPage.findViewById(R.id.bt_guide_item1_other);
        maleButton.setOnClickListener(genderClickListener);
        femaleButton.setOnClickListener(genderClickListener);
        otherButton.setOnClickListener(genderClickListener);
        otherGuideItem = (FrameLayout) firstPage.findViewById(R.id.guide_item1_other);
        pages.add(firstPage);
        // The third gender option is shown only when the locale's language tag starts with "th-".
        // Otherwise it is INVISIBLE, so it still takes up layout space.
        if (LocaleUtil.getLanguage().startsWith("th-")) {
            otherGuideItem.setVisibility(View.VISIBLE);
        } else {
            otherGuideItem.setVisibility(View.INVISIBLE);
        }

        // 设置选择书类型
        bookTypeGuide = new GuideViewBookType(this);
        pages.add(bookTypeGuide);
        // With a single page there is nothing to indicate, so the indicator is removed from
        // layout.
        if (pages.size() < 2) pagerIndicator.setVisibility(View.GONE);
    }

    private void uploadPreferTags(final Map<String, String> token) {
        // The POST runs on a new thread so the network call stays off the UI thread. The same map
        // is also passed to HomeActivity.
        new Thread(() -> RequestUtil.onPostData("https://api.books.example/store/prefer_tags/set", token, null)).start();
    }

    @Override
    public void onClick(View v) {
        if (v == finishStepView || v == skipView) {
            // If the tag page was never created, an empty tag string is sent instead.
            String selectedTags = bookTypeGuide == null ? "" : bookTypeGuide.getSelectedTags();
            HashMap<String, String> params = new HashMap<>();
            // The language is read at submit time, so it reflects the locale current when the user
            // leaves the guide.
            language = LocaleUtil.getLanguage();
            params.put("gender", gender);
            params.put("lang", language);
            params.put("tags", selectedTags);
            uploadPreferTags(params);
            if (!TextUtils.isEmpty(gender)) {
            }
            Intent intent = new Intent(this, HomeActivity.class);

            // HashMap is Serializable, so the whole parameter map travels in the intent.
            intent.putExtra("newUserSelectedParams", params);
            intent.putExtra("shake_to_book_store", true);
            this.startActivity(intent);
            // Persisted after HomeActivity is launched, marking the guide as already shown.
            SPHelper.getInstance().setBoolean("has_show_guide", true);
            // The analytics event is recorded only for skip, not for finish.
            if (v == skipView) {
                BEvent.gaEvent("bootpage", "skip", "skip", null);
            }
            finish();
        }
        if (v == preStepView) {
            // Guarded so a tap on the first page does nothing. The move is animated.
            if (viewPager.getCurrentItem() - 1 >= 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        }
        if (v == nextStepView) {
            // Guarded so a tap on the last page does nothing.
            if (viewPager.getCurrentItem() + 1 < pages.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    }

}
