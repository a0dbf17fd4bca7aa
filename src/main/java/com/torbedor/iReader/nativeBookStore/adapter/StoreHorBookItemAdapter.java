/*
 * Binds one horizontal row of books, held in a StoreBookMulItemBean, to item views that show a
 * cover, an optional corner tag and a title. setData swaps in the bean along with the source title
 * and interface type, then rebinds every row. The page, event-parameter and VIP-mode setters
 * should run before binding, or clicks and exposures carry the defaults or nulls. A click stamps a
 * prePageInfo string on the book, sends a click-frequency event and opens the book, with the
 * covers navigator as the fallback. Each bound view is also marked for exposure tracking with
 * page, module and book properties.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.bookstore.BookFilePath;
import app.bookstore.BookStoreNavigator;
import app.bookstore.TagDrawableUtil;
import app.bookdetail2.BookDetailInReadManager;
import app.kit.ImageLoadHelper;
import app.book2.CartoonBookUtil;
import app.statistic.ExposureTracker;
import app.statistic.PageEventTracker;

import kotlin.Unit;

/**
 * 首页 通用书籍（一行多列）
 */
public class StoreHorBookItemAdapter extends DownloadAbleAdapter {
    public Activity activity;
    public Handler handler3;
    public StoreBookMulItemBean bookBean;
    public int sourceType;
    public String sourceName;
    public boolean isDownload = false;
    public final StoreAdapterExtension adapterExtension;
    public boolean isPreloaded;

    /**
     * Derived from the display width, e.g. 1080 px / 3.6 = 300 px, which is room for about 3.6
     * items across.
     */
    public int itemWidth = (int) (DeviceInfor.DisplayWidth() / 3.6);
    public int itemIndex;
    /**
     * Default first-page value sent with every exposure until setFirstPage replaces it.
     */
    public String firstPage = "\u4e66\u57ce";
    public String secondPage = "";
    /**
     * Only counts when APP.isVipLogin() is also true; then clicks report the VIP variant of the
     * click event.
     */
    public boolean isVipMode = false;
    /**
     * Passed unchanged into click events, as are the two fields below; each stays null until its
     * setter runs.
     */
    public PageEventParam pageEvent;
    public BlockEventParam blockEvent;
    public FromPageParam fromPage;
    /**
     * Chooses which prePageInfo prefix a click writes onto the book.
     */
    public boolean isFirstScreen;

    public StoreHorBookItemAdapter(Activity activity, final Handler handler3, boolean isFirstScreen, final StoreAdapterExtension adapterExtension) {
        // The handler goes to DownloadAbleAdapter; the copy in handler3 is what this class keeps.
        super(handler3);
        this.activity = activity;
        this.handler3 = handler3;
        this.adapterExtension = adapterExtension;
        this.isFirstScreen = isFirstScreen;

    }

    @Override
    public int getItemCount() {
        // Zero when no bean is set or its item list is null; getItemViewType and onBindViewHolder
        // use this as their guard.
        return bookBean != null && bookBean.getItems()!=null ? bookBean.getItems().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Comic books, as judged by CartoonBookUtil, get view type 10 so they recycle separately;
        // out-of-range positions and other books fall back to the parent's type.
        // onCreateViewHolder inflates the same layout for every type.
        if (getItemCount() > 0 && position < bookBean.getItems().size()) {
            BookEntity bookItem = bookBean.getItems().get(position);
            boolean isCartoonBook = CartoonBookUtil.isCartoonBook(bookItem);
            if (isCartoonBook) {
                return 10;
            }
        }
        return super.getItemViewType(position);
    }

    public void setSecondPage(String page) {
        this.secondPage = page;
    }

    @SuppressLint("InflateParams")
    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.book_store_hor_book_item, parent, false);
        return BaseRVHolder.create(activity, v);
    }

    /**
     * bean must be non-null, because isDownload is read from it straight away; the full
     * notifyDataSetChanged rebinds every visible item.
     */
    public void setData(StoreBookMulItemBean bean, String title, int interfaceType, boolean isPreloaded) {
        bookBean = bean;
        isDownload = bean.isDownload();
        sourceName = title;
        sourceType = interfaceType;
        this.isPreloaded = isPreloaded;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder holder, final int position) {
        if (getItemCount() > 0 && bookBean.getItems().size() >= position) {
            final BookEntity book = bookBean.getItems().get(position);

            ImageView cover = (ImageView) holder.findView(com.torbedor.read.storyroom.R.id.iv_cover);
            ImageLoadHelper.INSTANCE.loadImageWithPlaceholder(cover, book.getImage(), activity, true);

            TextView tvTagImg = (AppCompatTextView) holder.findView(R.id.tv_tag);
            // Corner types 0 and 1 hide the tag; any other value, e.g. 2, shows it and lets
            // TagDrawableUtil draw that type.
            if ((book.getExt().getCornerType() != 0) && (book.getExt().getCornerType() != 1)) {
                tvTagImg.setVisibility(View.VISIBLE);
                TagDrawableUtil.bindTagToView(tvTagImg, book.getExt().getCornerType());
            } else {
                tvTagImg.setVisibility(View.GONE);
            }


            AppCompatTextView tv_name = (AppCompatTextView) holder.findView(R.id.tv_name);
            tv_name.setText(book.getText());

            holder.itemView.setOnClickListener(new StoreHomePageRVAdapter.BaseItemClickListener(sourceName, sourceType) {
                @Override
                public void onItemClick(View view) {
                    // When the filter reports a repeated click, nothing is tracked and no book is
                    // opened.
                    if (Util.doubleClickFilter(0L)) {
                        return;
                    }
                    String prePageInfo;
                    // The first-screen row tags its books with a different page-type token; the
                    // book id is appended either way.
                    if (isFirstScreen) {
                        prePageInfo = "pp:channel_pt:manybooksdiacount_pi:" + book.getBookID();
                    } else {
                        prePageInfo = "pp:channel_pt:manybooks_pi:" + book.getBookID();
                    }
                    book.setPrePageInfo(prePageInfo);
                    // Both paths build the same ContentParam with the adapter position, so only
                    // the event variant differs.
                    if (APP.isVipLogin() && isVipMode) {
                        PageEventTracker.handleEvent(ClickVipFreqContent.Companion.getClickFreqContent(pageEvent, blockEvent, fromPage, new ContentParam(book.getText(), position, book.mBookID, "book")));
                    } else {
                        PageEventTracker.handleEvent(ClickFreqContent.Companion.getClickFreqContent(pageEvent, blockEvent, fromPage, new ContentParam(book.getText(), position, book.mBookID, "book")));
                    }
                    // The lambda is a Kotlin function type, hence the explicit Unit.INSTANCE
                    // return; the opener decides when it falls back to opening the covers.
                    BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(book.getText(), book.getExt().getBookType(), book.mBookID, () -> {
                        BookStoreNavigator.openBookCovers(bookBean.mBookCovers, book);
                        return Unit.INSTANCE;
                    });

                }
            });
            String finePath = BookFilePath.buildFilePathForId(book.getExt().getBookType(), book.getExt().getFullName());
            // The exposure properties are alternating key/value pairs; a null book name becomes an
            // empty string so the name key never carries null.
            ExposureTracker.Companion.markExposure(holder.itemView, "book_expose");
            ExposureTracker.Companion.setProperties(holder.itemView, "first_page", firstPage, "second_page", secondPage, "module_name", book.mRankName, "module_id", book.mRankID, "book_id", book.mBookID, "book_name", book.getText() == null ? "" : book.getText());
        }
    }

    public void setVipMode(Boolean vipMode) {
        if (vipMode) {
            this.isVipMode = true;
        } else {
            this.isVipMode = false;
        }
    }

    public void setFirstPage(String page) {
        this.firstPage = page;
    }

    public void setPageEvent(PageEventParam pageEvent) {
        this.pageEvent = pageEvent;
    }

    public void setBlockEvent(BlockEventParam blockEvent) {
        this.blockEvent = blockEvent;
    }

    public void setFromPage(FromPageParam fromPage) {
        this.fromPage = fromPage;
    }
}
