/*
 * Shows a row of comic preview thumbnails, each a fixed 100×132 dp AnimImageView. A thumbnail
 * comes from the image cache or is loaded asynchronously through VolleyLoader, and a tap hands all
 * previews and the tapped index to the fragment.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class BookDetailCartoonPicAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public BookDetailFragment fragment;
    public BookDetailBean.Preview[] previews;

    public BookDetailCartoonPicAdapter(BookDetailFragment fragment, BookDetailBean.Preview[] previews) {
        this.fragment = fragment;
        this.previews = previews;
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so onBindViewHolder is only reached with a non-null
        // array.
        return previews != null ? previews.length : 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new AnimImageView(fragment.getContext(),
                Util.dipToPixel(fragment.getContext(), 100),
                Util.dipToPixel(fragment.getContext(), 132));
        // A fixed type tag set once per created view, separate from the per-position tag set on
        // bind.
        view.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));

        return BaseRVHolder.create(fragment.getContext(), view);
    }

    public void setPreviews(BookDetailBean.Preview[] previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        BookDetailBean.Preview preview = previews[position];
        final AnimImageView itemView = (AnimImageView) (holder.itemView);

        // 2: last column, 1: first column, 0: other columns
        if (position == previews.length - 1) {
            // The last position is tested first, so a single preview at position 0 is tagged 2,
            // not 1.
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (position == 0) {
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        } else {
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        }


        // The plain tag records which URL this recycled view currently shows; the async callback
        // compares against it before drawing.
        itemView.setTag(preview.mSmall);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showCartoonPreview(v, previews, position);
            }
        });

        final String url = preview.mSmall;
        // The cache key is a file path derived from the URL, used for both the cache lookup and
        // the download target.
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(path);
        // A cached bitmap is used only if it has not been recycled.
        if (cache != null && !cache.isRecycled()) {
            itemView.setCover(cache);
        } else {
            // Clears any cover left from a previous binding of this recycled view. If the load
            // fails, the cover stays empty.
            itemView.setCover(null);
            VolleyLoader.getInstance().get(url, path,
                    new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {

                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                                // Drops responses for a URL this view no longer shows, so a late
                                // load cannot draw onto a view rebound to another preview.
                                if (itemView.getTag() != null && itemView.getTag().equals(response.getRequestUrl())) {
                                    itemView.setCover(response.getBitmap());
                                }
                            }
                        }
                    });
        }
    }
}
