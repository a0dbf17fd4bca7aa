/*
 * Shows the detail page of one welfare campaign: the campaign id and title come from the fragment
 * arguments, and a WelfareActivityPresenter built in onViewCreated loads the campaign on every
 * resume and on error-view retry. The fragment is handed to the presenter as its
 * MissionStateListener, and those callbacks post onto handler before touching views. onItemTap
 * picks one of two ViewStub layouts, each inflated on first use: daily-task groups or a row of
 * physical prizes. It rebuilds that layout's rows from the GiftStore, and claim buttons call
 * presenter.claimReward, switching to the claimed look in its callback. A message with what 13
 * shows a progress dialog and reloads the campaign two seconds later.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.store.callback.ErrorView;
import app.bookstore.ImageLoadUtil;
import app.mission.MissionStateListener;
import bookstore.model.GiftGroup;
import bookstore.model.GiftInfo;
import bookstore.model.GiftStore;
import app.mission3.WelfareActivityPresenter;
import backup.UrlRouter;

public class WelfareGiftFragment extends BookStoreFragmentBase implements MissionStateListener {
    /**
     * Argument keys read in onViewCreated and written by WelfareItemAdapter when it opens this
     * fragment.
     */
    public static String ARG_ID = "id";
    public static String ARG_TITLE = "title";
    public TextView subTitle;
    public ImageView headImageView;
    /**
     * Campaign id from the arguments; stays null when no arguments were set and is passed
     * unchanged to every loadActivity call.
     */
    public String activityId;
    public View dayStyleView; //每日任务样式
    public View giftStyleView; //实物奖品样式

    public WelfareActivityPresenter presenter;
    public View emptyView;
    public LinearLayout contentLayout;

    public ErrorView loadErrorHelper;

    public View loadingProgress;
    public ZYTitleBar titleBar;

    /**
     * Ends the loading state by dismissing the global progress dialog shown in handleMessage and
     * hiding the inline spinner, posted through handler so the view change runs on the handler's
     * thread rather than the caller's.
     */
    @Override
    public void onLoading() {
        handler.post(() -> {
            APP.hideProgressDialog();
            loadingProgress.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void onEmpty() {
        // onLoading posts again, so the error view is shown first and the spinner and dialog are
        // cleared one handler turn later.
        handler.post(() -> {
            onLoading();
            loadErrorHelper.showError();
        });
    }

    @Override
    public String getPageName() {
        return "welfare_activity_detail_page";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hierarchy is kept in rootView, so a second onCreateView returns the same tree
        // instead of inflating again; inflating with a null parent means the root's layout params
        // are not taken from container.
        if (rootView != null) {
            return rootView;
        }
        int layout = R.layout.welfare_gift_layout;
        rootView = inflater.inflate(layout, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; presenter already exists here because onViewCreated runs before
        // onResume in the fragment lifecycle.
        presenter.loadActivity(activityId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = rootView.findViewById(R.id.title);
        titleBar.adjustForStatusBar();
        titleBar.getLeftIconView().setOnClickListener((View.OnClickListener) v -> closeSelf());
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
        headImageView = (ImageView) rootView.findViewById(R.id.iv_head);
        loadingProgress = rootView.findViewById(R.id.home_loading_progress);
        subTitle = rootView.findViewById(R.id.sub_title);
        // A fresh presenter is built on each onViewCreated, even when rootView was reused, and
        // gets this fragment as its listener.
        presenter = new WelfareActivityPresenter(this);
        Bundle arguments = getArguments();
        // Without arguments activityId stays null and the title bar keeps its default text.
        if (arguments != null) {
            activityId = arguments.getString(ARG_ID);
            titleBar.setTitleText(arguments.getString(ARG_TITLE));
        }
        ViewStub loadViewStub = rootView.findViewById(R.id.loading_error_view_stub);
        // The error view's retry action reloads the same campaign id.
        loadErrorHelper = ErrorView.create(loadViewStub, view1 -> {
            presenter.loadActivity(activityId);
        });
        super.onViewCreated(view, savedInstanceState);
        BEvent.firebaseScreenEvent("welfare_activity_detail");


    }

    @Override
    public void onRetry() {
        // Shows the inline spinner again while a retry runs; onLoading is what hides it.
        handler.post(() -> {
            loadingProgress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onItemTap(int position, GiftStore giftStore) {
        handler.post(() -> {
            // The posted block may run after the view is torn down, so it stops then; otherwise
            // loading state is cleared before binding.
            if (isUiDestroyed()) return;
            onLoading();
            subTitle.setText(giftStore.iconUrl);
            headImageView.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImageDefault(headImageView, giftStore.moreUrl);
            // Position 1 selects the daily-task layout; every other position, including 0, selects
            // the prize layout.
            if (position == 1) {
                //每日任务
                bindDayStyle(giftStore);
            } else {
                //实物奖品
                bindGiftStyle(giftStore);
            }
        });
    }

    /**
     * Shows the prize layout, inflating its ViewStub on first use and reusing giftStyleView
     * afterwards because a ViewStub can be inflated only once; the daily-task layout is hidden if
     * it exists.
     */
    private void bindGiftStyle(GiftStore giftStore) {
        View currentView;
        if (dayStyleView != null) {
            dayStyleView.setVisibility(View.GONE);

        }
        if (giftStyleView == null) {

            ViewStub viewStub = rootView.findViewById(R.id.get_style);
            currentView = viewStub.inflate();
            giftStyleView = currentView;

        }
        giftStyleView.setVisibility(View.VISIBLE);
        LinearLayout content = giftStyleView.findViewById(R.id.content);
        TextView tv1 = giftStyleView.findViewById(R.id.btn_1);
        TextView tv2 = giftStyleView.findViewById(R.id.btn_2);
        TextView tvText = giftStyleView.findViewById(R.id.tv);
        tvText.setText(giftStore.banner);
        tv1.setText(giftStore.header);
        // Free prizes use tv2 as the claim button: hasMore shows it already claimed, gray and
        // without a click handler; otherwise a tap calls claimReward and the callback, posted
        // through handler, switches it to the claimed look. Non-free prizes show tv1, which opens
        // the footer URL, and make tv2 invisible so it still keeps its space.
        if (giftStore.isFree) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            if (giftStore.hasMore) {
                tv2.setOnClickListener(null);
                tv2.setText(R.string.got);
                tv2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
            } else {
                tv2.setText(R.string.get);
                tv2.setBackground(APP.getResources().getDrawable(R.drawable.bg_mdcolor_corner_select));
                //领取
                tv2.setOnClickListener(v -> {
                            // 参数4 v-->tv2
                            presenter.claimReward(giftStore.link, giftStore.tip, giftStore.iconUrl, tv2, volley -> handler.post(() -> {
                                tv2.setText(R.string.got);
                                tv2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
                            }));
                        }
                );
            }
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setOnClickListener(v -> UrlRouter.openUrl(giftStore.footer, null));
            tv2.setVisibility(View.INVISIBLE);
        }
        // Clears rows from an earlier tap so repeated binds do not stack items.
        content.removeAllViews();
        for (int i = 0; i < giftStore.gifts.size(); i++) {
            GiftInfo giftInfo2 = giftStore.gifts.get(i);
            LinearLayout itemLayout = new LinearLayout(getActivity());
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView view1 = new ImageView(getActivity());
            TextView tv = new TextView(getActivity());
            tv.setTextColor(Color.parseColor("#565656"));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            // Each prize is an 80 by 80 dp image with a 15 dp gap before its description, centered
            // in a vertical column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 80), Util.dipToPixel(APP.getAppContext(), 80));
            params.bottomMargin = Util.dipToPixel(APP.getAppContext(), 15);
            itemLayout.addView(view1, params);
            itemLayout.addView(tv);
            tv.setText(giftInfo2.description);
            ImageLoadUtil.loadImageDefault(view1, giftInfo2.picUrl);
            // Zero width with weight 1 splits the row evenly: three prizes each get one third of
            // the content width.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            content.addView(itemLayout, params2);
        }

    }

    /**
     * Shows the daily-task layout, inflated once from its ViewStub like the prize layout; returns
     * early without an activity because the inflater and resources below come from it.
     */
    private void bindDayStyle(GiftStore giftStore) {

        View currentView;
        if (getActivity() == null) return;
        if (giftStyleView != null) {
            giftStyleView.setVisibility(View.GONE);
        }
        if (dayStyleView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.day_style);
            currentView = viewStub.inflate();
            dayStyleView = currentView;

        }
        dayStyleView.setVisibility(View.VISIBLE);
        LinearLayout content = dayStyleView.findViewById(R.id.content);

        TextView welfareText = dayStyleView.findViewById(R.id.welfare_text);
        welfareText.setText(giftStore.banner);
        // Rebuilds the group rows from scratch on each bind.
        content.removeAllViews();
        for (int i = 0; i < giftStore.groups.size(); i++) {
            GiftGroup giftGroup = giftStore.groups.get(i);
            View view = getActivity().getLayoutInflater().inflate(R.layout.welfare_gift_item_layout, content, false);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvIntro = view.findViewById(R.id.text);
            TextView tvButton = view.findViewById(R.id.iv_button);
            LinearLayout item_content = view.findViewById(R.id.item_content);
            tvTime.setText(giftGroup.name);
            tvIntro.setText(giftGroup.description);
            // Button state per group: finished and draw means already claimed with no click
            // handler; finished but not drawn enables claiming, and the callback drops the
            // listener and marks it claimed; unfinished groups show the get text on the
            // not-drawable background with no handler.
            if (giftGroup.finished) {
                if (giftGroup.draw) {
                    tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
                    tvButton.setText(R.string.got);
                } else {
                    tvButton.setText(R.string.get);
                    tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_draw_able));

                    tvButton.setOnClickListener(v -> presenter.claimReward(giftStore.link, giftGroup.giftId, giftGroup.name, tvButton, volley -> {
                        tvButton.setOnClickListener(null);
                        tvButton.setBackground(APP.getResources().getDrawable(R.drawable.welfare_is_draw));
                        tvButton.setText(R.string.got);
                    }));
                }
            } else {
                tvButton.setText(R.string.get);
                tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_not_draw));
            }

            //内容

            for (int j = giftGroup.gifts.size() - 1; j >= 0; j--) {


                // Gifts are added from the last index down to 0, so the last gift in the list
                // becomes the first child of item_content; each is a 53 dp image centered in a
                // FrameLayout that takes an equal weighted share of the row.
                ImageView iv = new ImageView(getActivity());
                FrameLayout frameLayout = new FrameLayout(getActivity());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoadUtil.loadImageDefault(iv, giftGroup.gifts.get(j).picUrl);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Util.dipToPixel(getActivity(), 53.0F), Util.dipToPixel(getActivity(), 53.0F));
                params.gravity = Gravity.CENTER;
                frameLayout.addView(iv, params);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                item_content.addView(frameLayout, params2);

            }
            // The row was inflated with attachToRoot false, so it is attached here after its gift
            // images are in place.
            content.addView(view);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        // Message code 13 shows a progress dialog and reloads after 2000 ms; onLoading, also
        // reached through onEmpty, is the callback here that dismisses it.
        if (what == 13) {
            if (isUiDestroyed()) return;
            APP.showProgressDialog(APP.getString(R.string.progressing));
            handler.postDelayed(() -> {
                presenter.loadActivity(activityId);

            }, 2000);
        }
    }

}
