/*
 * Lays out store book items in a fixed three-column grid and fills each one with a cover, a title
 * and a chapter count. setBooks first reuses or rebuilds the StoreItemView children through
 * rebuildItems. It then binds each entity to the child at the same index, showing a cached cover
 * at once or requesting it through VolleyLoader. onMeasure caps every child at ITEM_WIDTH and
 * sizes the grid from the first child's height, and onLayout places children by column and row
 * using the same constants. Clicks go to one shared listener that reads the entity from the
 * clicked view's tag and uses channelKey for navigation and analytics.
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

import app.bookstore.BookStoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.BitmapUtils;

import java.util.List;

import app.book2.CartoonBookUtil;

/**
 * 书城灵活多样布部局ViewGroup
 */
public class StoreFlexGirdView extends FrameLayout {
    public static final int EDGE_PADDING = Util.dipToPixel(APP.getResources(), 13);
    public static final int GAP_HORIZONTAL = Util.dipToPixel(APP.getResources(), 10);
    public static final int GAP_VERTICAL = Util.dipToPixel(APP.getResources(), 1);
    /**
     * Width of one column: the screen width minus two edge paddings and two gaps, split three
     * ways. A 1080 px screen with 26 px padding and 20 px gaps gives (1080-52-40)/3 = 329. Being
     * static final, it is computed once at class load.
     */
    public static final int ITEM_WIDTH = (DeviceInfor.DisplayWidth() - EDGE_PADDING * 2 - GAP_HORIZONTAL * 2) / 3;
    /**
     * Mode of the current children; rebuildItems compares it with the new mode before setBooks
     * overwrites it.
     */
    public boolean isDownloadMode;
    public String channelKey;

    public StoreFlexGirdView(@NonNull Context context) {
        super(context);
        initPadding(context);
    }

    public StoreFlexGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    public StoreFlexGirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    private void initPadding(Context context) {
        // Only horizontal padding is set; onLayout adds EDGE_PADDING to x itself rather than
        // reading getPaddingLeft.
        setPadding(EDGE_PADDING, 0, EDGE_PADDING, 0);
    }

    /**
     * 重建子View的布局
     */
    private void rebuildItems(@NonNull List<BookEntity> bookEntities, boolean isCartoonMode) {
        // Children are rebuilt when the count changes, the mode changes, or the first item switches
        // between novel and cartoon; afterwards the child count always equals the list size.
        boolean needRebuild = false;
        final int currentBookCount = getChildCount();
        final int newBookCount = bookEntities.size();
        if (currentBookCount != newBookCount) {
            needRebuild = true;
        }
        if (isDownloadMode != isCartoonMode) {
            needRebuild = true;
        }
        if (currentBookCount > 0 && newBookCount > 0) {
            //如果切换类型(漫画/小说),也需要重新创建,拿第一个判断
            StoreItemView storeItemView = (StoreItemView) (getChildAt(0));
            BookEntity b = bookEntities.get(0);
            // A null entity, or one without ext, counts as non-cartoon.
            boolean firstIsCartoon = b != null && b.getExt() != null && CartoonBookUtil.isCartoonBook(b);
            // Items are built below with !isCartoon as the cover argument, so equality between the
            // existing flag and this value is treated as a type change.
            if (storeItemView.isShowCover() == firstIsCartoon) {
                needRebuild = true;
            }
        }
        if (needRebuild) {
            removeAllViews();
            // Creates one item per entity, null entries included, each with width ITEM_WIDTH,
            // wrap-content height, a ripple background and the shared click listener.
            for (BookEntity entity : bookEntities) {
                boolean isCartoon = false;
                if (entity != null && entity.getExt() != null) {
                    isCartoon = CartoonBookUtil.isCartoonBook(entity);
                }
                StoreItemView itemView = new StoreItemView(getContext(), ITEM_WIDTH, !isCartoon, isCartoonMode);
                itemView.setBackgroundResource(R.drawable.ripple_rect_bg);
                itemView.setOnClickListener(itemClickListener);
                LayoutParams params = new LayoutParams(ITEM_WIDTH, LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                addView(itemView);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int x = 0;
            //第几列
            int columnIndex = i % 3;
            // Column comes from i % 3. With ITEM_WIDTH 329, a 20 px gap and 26 px padding, column
            // 2 starts at 26 + 349*2 = 724.
            switch (columnIndex) {
                case 0:
                    x = EDGE_PADDING;
                    break;
                case 1:
                    x = EDGE_PADDING + ITEM_WIDTH + GAP_HORIZONTAL;
                    break;
                case 2:
                    x = EDGE_PADDING + (ITEM_WIDTH + GAP_HORIZONTAL) * 2;
                    break;
                default:
                    x = 0;
            }
            //第几行
            int rowIndex = i / 3;
            // Every row uses the first child's measured height; for example, index 4 is in row 1
            // at y = h + GAP_VERTICAL.
            int y = rowIndex * (getChildAt(0).getMeasuredHeight() + GAP_VERTICAL);
            childView.layout(x, y, x + childView.getMeasuredWidth(), y + childView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child may be at most ITEM_WIDTH wide and receives the parent's height spec
            // unchanged.
            int widthSpec = MeasureSpec.makeMeasureSpec(ITEM_WIDTH, MeasureSpec.AT_MOST);
            int heightSpec = heightMeasureSpec;
            child.measure(widthSpec, heightSpec);
        }

        // Row count rounds up: 7 children give 7/3 = 2, plus 1 for the remainder, so 3 rows and a
        // height of 3h + 2*GAP_VERTICAL.
        int lineCount = childCount / 3;
        if (childCount % 3 > 0) {
            lineCount++;
        }
        if (lineCount < 1) {
            lineCount = 1;
        }
        int containerHeight = getChildAt(0).getMeasuredHeight() * lineCount + GAP_VERTICAL * (lineCount - 1);
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(containerWidth, containerHeight);
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * @param isDownloadMode 是否是下载模式(ture 下载 , false 阅读)
     */
    public void setBooks(@NonNull List<BookEntity> bookEntities, boolean isDownloadMode) {
        // rebuildItems runs before isDownloadMode is updated so it can compare the old mode with
        // the new one; the loop then indexes children by list position.
        rebuildItems(bookEntities, isDownloadMode);
        this.isDownloadMode = isDownloadMode;
        for (int i = 0; i < bookEntities.size(); i++) {
            final StoreItemView item = (StoreItemView) getChildAt(i);
            BookEntity b = bookEntities.get(i);
            // itemClickListener reads this entity tag back when the item is tapped.
            item.setTag(b);
            String image = b.getImage();
            BookExt ext = b.getExt();
            // A non-empty cartoon URL replaces the regular image URL.
            if (ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
                image = ext.getCartoonUrl();
            }
            String pathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(image);
            // The requested URL is stored under a second tag key, so a late response for an
            // earlier URL is ignored after the item has been rebound.
            item.setTag(R.id.store_volley_image_tag, image);
            final Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(pathHashCode);
            // A cached bitmap that is not recycled is shown without animation. Otherwise the old
            // cover is cleared first, so a reused item does not show the previous book while
            // loading.
            if (bm != null && !bm.isRecycled()) {
                item.setCoverNoAnimation(bm);
            } else {
                item.clearCover();
                VolleyLoader.getInstance().get(image, pathHashCode,
                        new ImageListener() {
                            @Override
                            public void onErrorResponse(ErrorVolley arg0) {
                            }

                            @Override
                            public void onResponse(ImageContainer arg0,
                                                   boolean arg1) {
                                String volleyTag = (String) item.getTag(R.id.store_volley_image_tag);
                                // Applies the result only if the bitmap is valid and the item
                                // still expects this URL; on an error the cover simply stays
                                // cleared.
                                if (!BitmapUtils.isBitmapInvalid(arg0.mBitmap)
                                        && volleyTag != null && volleyTag.equals(arg0.getRequestUrl())) {
                                    item.setCover(arg0.getBitmap());
                                }
                            }
                        });
            }
            item.setBookName(b.getText());
            // The chapter count is converted to a string and inserted into the update_to format.
            item.setChapterCountText(String.format(APP.getString(R.string.update_to), b.getChapterCount() + ""));
        }
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BookEntity entity = (BookEntity) v.getTag();
            // Sets the previous-page info on the entity before dispatching the click. The
            // analytics topic combines the channel key, and the label adds the book id.
            entity.setPrePageInfo("pp:channel_pt:manybooks_pi:" + entity.getBookID());
            BookStoreNavigator.dispatchItemClick(channelKey, entity.getValueType(), entity);
            String topic = "home_1_" + channelKey;
            BEvent.gaEvent("NativeStoreActivity", topic, topic + "_booklist_" + entity.mBookID, null);
        }
    };
}
