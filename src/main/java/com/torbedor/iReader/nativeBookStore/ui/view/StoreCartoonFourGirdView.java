/*
 * Shows four cartoon book entries in a two-by-two grid and sends taps on them to the book store.
 * The four FullCartoonItemView children are created once, when the view is built, and are only
 * rebound afterwards. bindItems attaches each BookEntity as its child's tag, fills the texts, and
 * fills the cover from the image cache or from an async load. onMeasure and onLayout place the
 * children by index, and the shared click listener reads the BookEntity back from the tapped
 * child's tag. Call setChannelKey before any tap, because the listener reads channelKey when the
 * click happens.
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

import app.bookstore.BookStoreNavigator;

import java.util.List;

import app.util.BitmapUtils;

/**
 * 自定义容器，展示4个FullCartoonItemView
 */
public class StoreCartoonFourGirdView extends FrameLayout {
    public static final int ITEM_COUNT = 4;
    public String channelKey;
    public int horizontalGap = Util.dipToPixel(APP.getResources(), 5);
    public int verticalGap = Util.dipToPixel(APP.getResources(), 10);
    /**
     * Each column is half the display width minus one gap; a 1080px display with a 15px gap gives
     * (1080 - 15) / 2 = 532px. Field initializers run before the constructor bodies, so this width
     * is ready when initViews uses it.
     */
    public int itemWidth = (DeviceInfor.DisplayWidth() - horizontalGap) / 2;

    /**
     * All four children share this one listener, and it relies on bindItems having set a
     * BookEntity tag on the tapped child.
     */
    public View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BookEntity bookEntity = (BookEntity) v.getTag();
            // The page info is set on the entity before the entity is passed to dispatchItemClick,
            // so the handler receives it.
            bookEntity.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bookEntity.getBookID());
            BookStoreNavigator.dispatchItemClick(channelKey, bookEntity.getValueType(), bookEntity);
            // The analytics label is the page key followed by "_booklist_" and the entity's
            // mRankID.
            String pageKey = "home_1_" + channelKey;
            BEvent.gaEvent("NativeStoreActivity", pageKey, pageKey + "_booklist_" + bookEntity.mRankID, null);
        }
    };

    public StoreCartoonFourGirdView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setChannelKey(String channel) {
        channelKey = channel;
    }

    private void initViews(Context context) {
        // Always creates exactly ITEM_COUNT children; onMeasure, onLayout and bindItems index
        // children 0 to 3 and depend on this count.
        for (int i = 0; i < ITEM_COUNT; i++) {
            FullCartoonItemView cartoonItem = new FullCartoonItemView(context);
            cartoonItem.setBackgroundResource(R.drawable.ripple_rect_bg);
            cartoonItem.setOnClickListener(itemClickListener);
            LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            cartoonItem.setLayoutParams(params);
            addView(cartoonItem);
        }
    }

    /**
     * 两列两行排列子view
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            // Even indices go in the left column at x 0 and odd ones at itemWidth + horizontalGap;
            // indices 2 and 3 drop below the first child's height plus verticalGap. For example,
            // child 3 with itemWidth 532, gap 15, first height 300 and verticalGap 30 lands at
            // (547, 330).
            int itemLeft = i % 2 == 0 ? 0 : itemWidth + horizontalGap;
            int itemTop = i > 1 ? getChildAt(0).getMeasuredHeight() + verticalGap : 0;
            itemView.layout(itemLeft, itemTop, itemLeft + itemView.getMeasuredWidth(), itemTop + itemView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            // Each child may be at most itemWidth wide, and the parent's height spec passes
            // through unchanged; hidden children are measured too.
            itemView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // The height comes from the first child alone, as two rows plus two vertical gaps: 300px
        // children and a 30px gap give 660px. The width is the parent spec's size, whatever its
        // mode.
        int height = getChildAt(0).getMeasuredHeight() * 2 + verticalGap * 2;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void bindItems(final List<BookEntity> books) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            View view = getChildAt(i);
            // Children past the end of the list are set to GONE, so an empty list hides all four.
            if (i >= books.size()) {
                view.setVisibility(View.GONE);
                continue;
            }
            view.setVisibility(View.VISIBLE);
            final FullCartoonItemView item = (FullCartoonItemView) view;
            BookEntity bookEntity = books.get(i);
            item.setTag(bookEntity);
            String iconUrl = bookEntity.getImage();
            BookExt bookExt = bookEntity.getExt();
            // A non-empty cartoon URL from the ext takes priority over the plain image.
            if (bookExt != null && !TextUtils.isEmpty(bookExt.getCartoonUrl())) {
                iconUrl = bookExt.getCartoonUrl();
            }
            String bookName = bookEntity.getText();
            String abstruct = bookEntity.getExt() == null ? "" : bookEntity.getExt().getCartoonTitle();
            final String filePath = FileDownloadConfig.getDownloadFullIconPathHashCode(iconUrl);
            // The URL is stored under its own tag key so that a late image response can check
            // whether the child still shows the same book.
            item.setTag(R.id.store_volley_image_tag, iconUrl);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(filePath);
            // A cached, unrecycled bitmap is shown at once together with the texts. Otherwise the
            // cover is cleared, the load starts, and the texts are set right away.
            if (bitmap != null && !bitmap.isRecycled()) {
                item.setCoverAndTexts(bitmap, bookName, abstruct);
            } else {
                item.clearCover();
                VolleyLoader.getInstance().get(iconUrl, filePath, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        String tag = (String) item.getTag(R.id.store_volley_image_tag);
                        // Drops a response whose bitmap is invalid or whose URL the child no
                        // longer shows; this happens when bindItems rebinds the child before the
                        // load finishes.
                        if (BitmapUtils.isBitmapInvalid(response.mBitmap) || tag == null || !tag.equals(response.getRequestUrl())) {
                            return;
                        }
                        item.setCover(response.getBitmap());
                    }
                });
                item.setTexts(bookName, abstruct);
            }

        }
    }
}
