/*
 * Shows owned books as fixed-height rows, each with a cover, name, price, last download time and
 * one action button. onCreateContentViewHolder builds each holder and gives the button a width
 * that is measured once and then cached. onBindContentViewHolder fills the row from the BookInfo
 * at that position. When no usable cached bitmap exists, it shows a default cover and starts an
 * image load. A button click is forwarded to loadMoreListener.onFooterClick with the button as the
 * view, so the handler reads the BookInfo from its tag.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import app.store.BookInfo;
import app.util.BitmapUtils;

/**
 * Rows for owned books. Each row's button carries its BookInfo as a tag and reports the click
 * through the footer listener.
 */
public class AssetBookAdapter extends BaseRVLoadMoreAdapter<BookInfo> {
    /**
     * Row height in pixels, converted from 103dp once in the constructor and used as the fixed
     * height of every row.
     */
    public final int itemHeight;
    // 按钮宽度取两种按钮文字中较宽者，测量一次后缓存
    public int cachedButtonWidth = 0;
    /**
     * Button clicks go through onFooterClick with the button as the view, so the receiver reads
     * the BookInfo from its tag. Clicks are dropped while no loadMoreListener is set.
     */
    public View.OnClickListener buttonClickListener = v -> {
        if (loadMoreListener != null) {
            loadMoreListener.onFooterClick(v);
        }
    };

    public AssetBookAdapter(Activity activity) {
        super(activity);
        itemHeight = Util.dipToPixel(APP.getAppContext(), 103);
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root has no layout params until the
        // RecyclerView.LayoutParams set below.
        View itemView = View.inflate(getActivity2(), R.layout.asset_book_item_layout, null);
        ViewGroup.LayoutParams layoutParams = itemView.findViewById(R.id.asset_download_btn).getLayoutParams();
        TextView downloadBtn = itemView.findViewById(R.id.asset_download_btn);
        // The width is measured with the paint of the first inflated button, and later holders
        // reuse it. Changes to the labels or text size made afterwards are not picked up unless
        // this field is set back to 0.
        if (cachedButtonWidth == 0) {
            // 只在首次测量文本宽度
            cachedButtonWidth = measureButtonWidth(downloadBtn.getPaint());
        }
        // 设置固定宽度
        if (layoutParams != null) {
            layoutParams.width = cachedButtonWidth;
        }
        // -1 is MATCH_PARENT, so each row is full width and exactly itemHeight tall.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity2(), itemView);
    }

    @Override
    public BookInfo createLoadMoreBean() {
        // Each call returns a new bean with mLoadStatus 0 and no other field set.
        BookInfo bean = new BookInfo();
        bean.mLoadStatus = 0;
        return bean;
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        BookInfo item = items.get(position);
        TextView name = (TextView) holder.findView(R.id.asset_book_name);
        CustomFontTextView price = (CustomFontTextView) holder.findView(R.id.asset_price);
        TextView time = (TextView) holder.findView(R.id.asset_time);
        Button download = (Button) holder.findView(R.id.asset_download_btn);
        // Only a feeUnit of 10 gets the download label; every other value, including 0, shows the
        // details label. Both labels were measured for the button width, so either one fits.
        if (item.feeUnit != 10) {
            download.setText(APP.getString(R.string.see_details));
        } else {
            download.setText(APP.getString(R.string.chapter_start_download));
        }
        name.setText(item.bookName);
        price.setText(item.displaySpans);
        time.setText(item.lastDownTime);
        // The BookInfo is stored on both the row and the button, so a handler receiving either
        // view can read it back. Both tags are overwritten on every bind as holders are reused.
        holder.itemView.setTag(item);
        download.setTag(item);
        download.setOnClickListener(buttonClickListener);

        // The accessibility description is the book name followed by "/下载", whichever label the
        // button shows.
        Util.setContentDesc(download, item.bookName + "/" + "下载");

        final ImageView coverView = (ImageView) holder.findView(R.id.asset_book_cover);
        // coverPath serves both as the bitmap cache key and as the marker stored in the cover
        // view's tag.
        final String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(item.picUrl);
        Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        // A recycled bitmap counts as missing, so it is never drawn.
        if (bm != null && !bm.isRecycled()) {
            coverView.setTag(coverPath);
            coverView.setImageBitmap(bm);
        } else {
            // The default cover is shown and the view is tagged before the request starts, so the
            // callback can check whether the view still belongs to this row.
            bm = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.store_item_book_default_cover);
            coverView.setImageBitmap(bm);
            coverView.setTag(coverPath);
            VolleyLoader.getInstance().get(item.picUrl, coverPath, new ImageListener() {
                // Errors are ignored, so the default cover stays in place.
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean immediate) {
                    // A response is applied only if its bitmap is valid, its cache key equals this
                    // row's coverPath, and coverPath ends with the view's current tag. If the
                    // holder was rebound to another book in the meantime, its tag holds a
                    // different path and the stale image is skipped.
                    if (!(BitmapUtils.isBitmapInvalid(response.getBitmap()))
                            && response.getCacheKey().equals(coverPath)) {
                        if (coverPath.endsWith((String) coverView.getTag())) {
                            coverView.setImageBitmap(response.getBitmap());
                        }
                    }
                }
            });
        }
    }

    /**
     * The result is the wider of the two labels in upper case plus 8dp, truncated to an int. For
     * example, labels of 150px and 110px, with 8dp = 24px at density 3, give (int)(150 + 24) =
     * 174.
     */
    private int measureButtonWidth(TextPaint paint) {
        float textWidthLarge = paint.measureText(APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT));
        float textWidthSmall = paint.measureText(APP.getString(R.string.see_details).toUpperCase(Locale.ROOT));
        float textWidthPadding = Util.dipToPixel(APP.getAppContext(), 8);
        return (int) (Math.max(textWidthLarge, textWidthSmall) + textWidthPadding);
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }
}
