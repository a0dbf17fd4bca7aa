/*
 * Shows one book's pre-sale campaign and lets the user place a pre-order. onViewCreated binds the
 * views, then reads the campaign id and book id from the arguments and asks a PreSaleBookPresenter
 * to load the campaign. onDataLoaded fills the header, book details and dates from the loaded bean
 * and sets the order button to either a disabled state or a clickable one that submits through the
 * same presenter. The presenter exists only when arguments were supplied, and network reloads and
 * order clicks both go through it.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonViewFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.ImageLoadUtil;

import app.mission3.PreSaleBookPresenter;

import app.analytics5.UmengEvents;

public class PreSaleBookDetailFragment extends CommonViewFragment<PreSaleInfoBean> {

    public ZYTitleBar titleBar;

    public ImageView headImage;
    public TextView headText;
    public TextView contentText;

    public TextView saleTimeText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView authorText;
    public TextView descText;

    public TextView orderButton;
    public PreSaleBookPresenter presenter;
    public TextView upTimeView;

    public static final String ARG_BOOK_ID = "book_id";
    public static final String ARG_ID = "id";

    /**
     * Logs the page-show event and looks up every view; it has to run before onDataLoaded, which
     * writes straight into these fields.
     */
    private void initViews() {
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "pre_sale_page_info"));
        titleBar = rootView.findViewById(R.id.public_title);
        titleBar.adjustForStatusBar();
        titleBar.setTitleTextResource(R.string.pre_sale_title);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });

        headImage = rootView.findViewById(R.id.iv_head);
        headText = rootView.findViewById(R.id.tv_head);
        contentText = rootView.findViewById(R.id.tv_pre_content);

        saleTimeText = rootView.findViewById(R.id.tv_pre_sale_time);
        coverImage = rootView.findViewById(R.id.iv_pre_sale_cover);
        bookNameText = rootView.findViewById(R.id.tv_pre_sale_book_name);
        authorText = rootView.findViewById(R.id.tv_pre_sale_author);
        descText = rootView.findViewById(R.id.tv_pre_sale_des);
        orderButton = rootView.findViewById(R.id.pre_sale_order_btn);

        upTimeView = rootView.findViewById(R.id.tv_book_pre_sale_time);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view tree already inflated if the fragment's view is created again, so the
        // bound fields keep pointing at live views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pre_sale_layout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        initViews();
        Bundle bundle = getArguments();
        // Without arguments no presenter is made, so nothing loads and onNetworkChanged ignores
        // reconnects.
        if (bundle != null) {
            String actityId = bundle.getString(ARG_ID);
            String bookId = bundle.getString(ARG_BOOK_ID);
            presenter = new PreSaleBookPresenter(this, actityId, bookId);
            presenter.loadPreSaleInfo();
        }
    }

    /** Loads the page again when the network comes back. */
    @Override
    public void onNetworkChanged(boolean isNetAvaliable) {
        if (isNetAvaliable && presenter != null) {
            presenter.loadPreSaleInfo();
        }
    }

    /**
     * Puts the button into the same inactive state that onDataLoaded uses for a bean whose status
     * is true: label pre_sale_btn_1, disabled and with no click handler.
     */
    public void disableOrderButton() {
        orderButton.setEnabled(false);
        orderButton.setText(R.string.pre_sale_btn_1);
        orderButton.setOnClickListener(null);
    }

    @Override
    public void onDataLoaded(final PreSaleInfoBean b) {
        ImageLoadUtil.loadImageDefault(headImage, b.getTitle_pic());
        headText.setText(b.getTitle());
        contentText.setText(b.getDesc());

        // Builds the campaign period as the label followed by the start month-day, a long dash,
        // and the end month-day.
        String pubTime = APP.getString(R.string.text_active_time) + Util.getFormatMonthDay(b.getStart_time()) +
                "———" + Util.getFormatMonthDay(b.getEnd_time());
        saleTimeText.setText(pubTime);
        ImageLoadUtil.loadImageDefault(coverImage, b.getPic());
        bookNameText.setText(b.getBook_name());
        authorText.setText(APP.getString(R.string.book_detail_author) + b.getBook_author());
        descText.setText(b.getBookdescription());
        upTimeView.setText(APP.getString(R.string.book_detail_up_time)+
                Util.getFormatMonthDay(b.getStart_time()));
        // A true status shows the inactive button; otherwise the button shows pre_sale_btn_0 and
        // each tap logs an event with the campaign id and book name before asking the presenter to
        // submit the pre-order.
        if (b.isStatus()) {
            orderButton.setText(R.string.pre_sale_btn_1);
            orderButton.setOnClickListener(null);
            orderButton.setEnabled(false);
        } else {
            orderButton.setText(R.string.pre_sale_btn_0);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BEvent.umEvent("activity_operation", UmengEvents.toEventMap("operation", "click_pre_sale_button",
                            "activity_id", String.valueOf(b.getId()), "activity_name", b.getBook_name()));
                    presenter.submitPreSale();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
