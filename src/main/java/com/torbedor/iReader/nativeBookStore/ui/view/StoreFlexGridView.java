/*
 * Lays out a variable number of book items in three fixed-width columns, each bound to a
 * BookEntity from a StoreItemGridBean. bindData first lets updateItems decide whether to reuse the
 * existing StoreItemView children or rebuild them. It then fills each child's tag, cover, name,
 * hot count and chapter text, and reports exposure. onMeasure and onLayout derive rows and columns
 * from the child index and the first child's height. On a tap, each child's ItemClickListener
 * reads the BookEntity from the child's tag, logs a click-frequency event, opens the book and
 * reports the click with its stored index.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import java.util.List;

import kotlin.Unit;

import app.book2.CartoonBookUtil;

import app.statistic.PageEventTracker;

import app.bookstore.BookStoreNavigator;

import app.bookdetail2.BookDetailInReadManager;

import app.util.BitmapUtils;

/**
 * 三列网格容器，子view按数据动态添加，不使用RecyclerView的复用策略
 * 子view个数、展示样式或任一项的漫画样式变化时重建子view，否则复用子view并刷新数据
 */
public class StoreFlexGridView extends FrameLayout {
    public static final int HORIZONTAL_PADDING = Util.dipToPixel(APP.getResources(), 13);
    public static final int ITEM_GAP = Util.dipToPixel(APP.getResources(), 10);
    public static final int ROW_GAP = Util.dipToPixel(APP.getResources(), 1);
    /**
     * Three columns share the width left after the side padding and two inner gaps. A 1080px
     * display with 39px padding and 30px gaps gives (1080 - 78 - 60) / 3 = 314px per column.
     */
    public static final int COLUMN_WIDTH = (DeviceInfor.DisplayWidth() - HORIZONTAL_PADDING * 2 - ITEM_GAP * 2) / 3;

    public String channelKey;
    public boolean showDetail;
    /**
     * Kept from the last bindData so that a click can hand the grid's cover list to the navigator.
     */
    public StoreItemGridBean gridBean;
    // 埋点相关  --starts
    public StoreAdapterExtension adapterExtension;
    public PageEventParam pageEventParam;
    public BlockEventParam blockEventParam;
    public FromPageParam fromPageParam;
    // 埋点相关  --ends

    public class ItemClickListener implements OnClickListener {
        /**
         * The index is fixed when updateItems creates the listener; children are rebuilt whenever
         * the count changes, so it matches the child's slot.
         */
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps that Util.doubleClickFilter rejects are ignored entirely, and no event is
            // logged for them.
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            BookEntity bookEntity = (BookEntity) v.getTag();
            // -------- 点击频次
            ClickFreqContent clickFreqContent = ClickFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(bookEntity.getText(), position, bookEntity.getBookID(), "book"));
            PageEventTracker.handleEvent(clickFreqContent);
            // -------- 点击频次
            BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(bookEntity.getText(), bookEntity.getExt() == null ? -1 : bookEntity.getExt().getBookType(), bookEntity.getBookID(), () -> {
                BookStoreNavigator.openBookCovers(gridBean.mBookCovers, bookEntity);
                return Unit.INSTANCE;
            });
            //埋点
            if (adapterExtension != null) {
                // Reported only when adapterExtension is set; the position is one-based, so the
                // first cell reports 1.
                adapterExtension.trackExposureLegacy(bookEntity.mRankType, bookEntity.getRankStyle(), bookEntity.mPopularCountShow, position + 1, bookEntity.getValue(), bookEntity.getText());
            }
        }
    }

    public StoreFlexGridView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setChannelKey(String channel) {
        channelKey = channel;
    }

    private void initView(Context context) {
        // Uses the same side padding that COLUMN_WIDTH subtracts. onLayout still adds it to each
        // column offset itself, because child coordinates are not shifted by padding
        // automatically.
        setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0);
    }

    public void bindData(@NonNull StoreItemGridBean data, boolean showDetail) {
        gridBean = data;
        List<BookEntity> books = data.getItems();
        // updateItems must run before showDetail is assigned, because it compares the new flag
        // with the value from the previous bind to decide on a rebuild.
        updateItems(books, showDetail);
        this.showDetail = showDetail;
        // After updateItems the child count equals books.size(), so getChildAt(i) is a
        // StoreItemView for every index here.
        for (int i = 0; i < books.size(); i++) {
            StoreItemView item = (StoreItemView) getChildAt(i);
            BookEntity bookEntity = books.get(i);
            item.setTag(bookEntity);
            String iconUrl = bookEntity.getImage();
            BookExt bookExt = bookEntity.getExt();
            if (bookExt != null && !TextUtils.isEmpty(bookExt.getCartoonUrl())) {
                iconUrl = bookExt.getCartoonUrl();
            }
            final String filePath = FileDownloadConfig.getDownloadFullIconPathHashCode(iconUrl);
            item.setTag(R.id.store_volley_image_tag, iconUrl);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(filePath);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Covers from the cache are set without animation; covers loaded later go through
                // setCover in the callback.
                item.setCoverNoAnimation(bitmap);
            } else {
                item.clearCover();
                VolleyLoader.getInstance().get(iconUrl, filePath, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        String tag = (String) item.getTag(R.id.store_volley_image_tag);
                        // Ignores invalid bitmaps and responses whose URL no longer matches the
                        // child's tag after a rebind.
                        if (BitmapUtils.isBitmapInvalid(response.mBitmap) || tag == null || !tag.equals(response.getRequestUrl())) {
                            return;
                        }
                        item.setCover(response.getBitmap());
                    }
                });
            }
            item.setBookName(bookEntity.getText());
            // The hot count is only set for books with an ext.
            if (bookExt != null) {
                item.setHotCount(bookExt.getPopularCount());
            }
            // The hot display turns on only when mPopularCountShow is exactly 1. The chapter count
            // fills the format argument of R.string.update_to.
            item.setShowHot(bookEntity.mPopularCountShow == 1);
            item.setChapterCountText(String.format(APP.getString(R.string.update_to), String.valueOf(bookEntity.getChapterCount())));
            //埋点
            if (adapterExtension != null) {
                // Exposure is reported once per bound book on every bindData call, with a
                // one-based position.
                adapterExtension.trackExposure(bookEntity.mRankType, bookEntity.getRankStyle(), bookEntity.mPopularCountShow, i + 1, bookEntity.getValue(), bookEntity.getText());
            }
        }
    }

    /**
     * 根据数据量来布局；total布局，total/3 行数，total % 3 是否尾行块（满 or 不满）
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no children there is nothing to place, and getChildAt(0) below would return no
        // view.
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            int columnLeft;
            // i % 3 picks the column; the default branch is never taken for non-negative indices.
            switch (i % 3) {
                case 0:
                    columnLeft = HORIZONTAL_PADDING;
                    break;
                case 1:
                    columnLeft = HORIZONTAL_PADDING + COLUMN_WIDTH + ITEM_GAP;
                    break;
                case 2:
                    columnLeft = HORIZONTAL_PADDING + (COLUMN_WIDTH + ITEM_GAP) * 2;
                    break;
                default:
                    columnLeft = 0;
            }
            int rowOffset = i / 3;
            int height = getChildAt(0).getMeasuredHeight() + ROW_GAP;
            // The row is i / 3, and each row step is the first child's height plus ROW_GAP. For
            // example, child 4 with 400px children and a 3px gap sits in the middle column at top
            // 403.
            int rowTop = height * rowOffset;
            itemView.layout(columnLeft, rowTop, columnLeft + itemView.getMeasuredWidth(), rowTop + itemView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            // Each child may be at most COLUMN_WIDTH wide, and the parent's height spec passes
            // through unchanged.
            itemView.measure(MeasureSpec.makeMeasureSpec(COLUMN_WIDTH, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // Rows are the ceiling of count / 3, so 7 items give 2 full rows plus a partial one, 3
        // rows. The check for fewer than one row never triggers, because count is at least 1 here.
        int totalRows = count / 3;
        if (count % 3 > 0) {
            totalRows++;
        }
        if (totalRows < 1) {
            totalRows = 1;
        }
        int rowHeight = getChildAt(0).getMeasuredHeight();
        // ROW_GAP appears only between rows, matching onLayout: 3 rows of 400px with a 3px gap
        // give 1206px.
        int totalHeight = rowHeight * totalRows + ROW_GAP * (totalRows - 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    private void updateItems(@NonNull List<BookEntity> books, boolean showDetail) {
        // The cheap checks come first; the per-item cartoon test runs only when the count and the
        // showDetail flag both match.
        boolean createNew = getChildCount() != books.size() || this.showDetail != showDetail;
        if (!createNew) {
            for (int i = 0; i < books.size(); i++) {
                StoreItemView item = (StoreItemView) getChildAt(i);
                BookEntity newBookEntity = books.get(i);
                // A book counts as cartoon only when it and its ext are non-null and
                // CartoonBookUtil agrees. The build loop below uses the same test.
                boolean cartoon = newBookEntity != null && newBookEntity.getExt() != null && CartoonBookUtil.isCartoonBook(newBookEntity);
                // Also rebuild when any child's cover style no longer matches its new book, since
                // cartoon items are created with showCover false.
                if (item.isShowCover() == cartoon) {
                    createNew = true;
                    break;
                }
            }
        }
        if (createNew) {
            // Rebuilding drops every child together with its listener, so the new
            // ItemClickListeners carry the new indices.
            removeAllViews();
            for (int i = 0; i < books.size(); i++) {
                BookEntity bookEntity = books.get(i);
                boolean firstCartoon;
                if (bookEntity == null || bookEntity.getExt() == null) {
                    firstCartoon = false;
                } else {
                    firstCartoon = CartoonBookUtil.isCartoonBook(bookEntity);
                }
                // showCover is the inverse of the cartoon test, and the reuse check above relies
                // on that.
                StoreItemView item = new StoreItemView(getContext(), COLUMN_WIDTH, !firstCartoon, showDetail);
                item.setBackgroundResource(R.drawable.ripple_rect_bg);
                item.setOnClickListener(new ItemClickListener(i));
                item.setLayoutParams(new LayoutParams(COLUMN_WIDTH, LayoutParams.WRAP_CONTENT));
                addView(item);
            }
        }
    }

}
