/*
 * Lists pre-sale book vouchers in a load-more RecyclerView adapter with one content view type,
 * each row being a PreSaleItemView. Binding copies name, description, author and active-time text,
 * then fills the cover from the image cache or loads it asynchronously; a tap opens
 * PreSaleBookDetailFragment for that voucher.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import app.util.BitmapUtils;
import bookstore.model.VoucherBean;
import app.navigation.BookStoreNavigator;

/**
 * @Description 预售期书籍Adapter
 */
public class PreSaleBookAdapter extends BaseRVLoadMoreAdapter< VoucherBean> {

	public PreSaleBookAdapter(Activity a) {
		super(a);
	}

	@Override
	public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
		PreSaleItemView itemView = new PreSaleItemView(getActivity2());
		BaseRVHolder holder = BaseRVHolder.create(getActivity2(), itemView);
		return holder;
	}

	@Override
	public int getContentViewType(int position) {
		// All content rows share view type 0, so any holder can be rebound to any position.
		return 0;
	}

	@Override
	public  VoucherBean createLoadMoreBean() {
		return new  VoucherBean();
	}

	@Override
	public void onBindContentViewHolder(BaseRVHolder holder, int position) {
		VoucherBean bItem = items.get(position);
		final PreSaleItemView itemView = (PreSaleItemView) holder.itemView;
		itemView.setBookNameText(bItem.bookName);
		itemView.setBookDescriptionText(bItem.bookDescription);
		itemView.setAuthorNameText(bItem.author);
		itemView.setActiveTime(APP.getString(R.string.text_active_time) +bItem.timeRange);
		// Clearing first keeps a recycled view from showing the previous book's cover while the
		// new one loads.
		itemView.clearCover();
		// The cache key is a path derived from the picture URL; the same key is used for the cache
		// lookup and the download request.
		String picPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bItem.picUrl);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(picPath);
		// Tagging the view with the URL before any async load lets the response check that the
		// view has not been rebound since.
		itemView.setTag(R.id.store_volley_image_tag, bItem.picUrl);
		if (bitmap != null) {
			itemView.setCover(bitmap);
		} else {
			itemView.clearCover();
			VolleyLoader.getInstance().get(bItem.picUrl, picPath, new ImageListener() {
				// Load errors are ignored, leaving the cleared cover in place.
				@Override
				public void onErrorResponse(ErrorVolley error) {
				}

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
						Object tag = itemView.getTag(R.id.store_volley_image_tag);
						// The cover is set only when the tag still matches the response URL; a
						// view rebound from book A to book B ignores A's late response.
						if (tag != null && tag.equals(response.getRequestUrl())) {
							itemView.setCover(response.getBitmap());
						}
					}
				}
			});
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreSaleBookDetailFragment fragment = new PreSaleBookDetailFragment();
				Bundle args = new Bundle();
				// Both ids are passed as strings under the keys id and book_id.
				args.putString("id", String.valueOf(bItem.voucherId));
				args.putString("book_id", String.valueOf(bItem.bookId));
				BookStoreNavigator.getInstance().openFragmentWithAnim(R.id.fragment_container, fragment, args);
			}
		});

	}


}
