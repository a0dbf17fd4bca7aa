/*
 * Shows a book's cartoon picture in a zoomable view, reading a small and a full image URL from the
 * fragment arguments in onCreateView, so that method must run before onResume uses them. onResume
 * shows the cached full image at once when it exists; otherwise it shows a cached small image and
 * requests the full one. Taps and the back key are handed to the owning BookDetailFragment when
 * one was given.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class CartoonPicFragment extends CommonFragmentBase {

	public ZoomImageView zoomImage;

	public String smallUrl;
	public String normalUrl;
	public View loadingView;

	/**
	 * Set only by the one-argument constructor; when null, taps do nothing and back falls through
	 * to the base class.
	 */
	public BookDetailFragment bookDetailFragment;

	public CartoonPicFragment() {

	}

	public CartoonPicFragment(BookDetailFragment bookDetailFragment) {
		this.bookDetailFragment = bookDetailFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View inflate = View.inflate(getContext(), R.layout.book_detail_cartoon_fragment, null);
		loadingView = inflate.findViewById(R.id.loading_progress);
		zoomImage = (ZoomImageView) inflate.findViewById(R.id.zoom_imageview);
		zoomImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bookDetailFragment != null) {
					bookDetailFragment.closeCartoonPreview(zoomImage.getDisplayRect());
				}
			}
		});

		Bundle arguments = getArguments();
		// Requires arguments holding both keys; onResume derives its cache keys from these values.
		smallUrl = arguments.getString("smallUrl");
		normalUrl = arguments.getString("normalUrl");
		return inflate;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The spinner stays visible until a full image is shown; a cached small image alone does
		// not hide it.
		loadingView.setVisibility(View.VISIBLE);

		// 从本地获取normalUrl
		String normalKey = FileDownloadConfig.getDownloadFullIconPathHashCode(normalUrl);
		Bitmap normalBitmap = VolleyLoader.getInstance().getCachedBitmap(normalKey);
		if (normalBitmap != null && !normalBitmap.isRecycled()) {
			zoomImage.setVisibility(View.VISIBLE);
			zoomImage.setImageBitmap(normalBitmap);
			loadingView.setVisibility(View.GONE);
		} else {

			// 加载一张小图
			String smallKey = FileDownloadConfig.getDownloadFullIconPathHashCode(smallUrl);
			Bitmap smallBitmap = VolleyLoader.getInstance().getCachedBitmap(smallKey);
			if (smallBitmap != null && !smallBitmap.isRecycled()) {
				zoomImage.setImageBitmap(smallBitmap);
				zoomImage.setVisibility(View.VISIBLE);
			}

			// 请求一张大图
			VolleyLoader.getInstance().get(normalUrl, normalKey, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean arg1) {
					if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
						zoomImage.setVisibility(View.VISIBLE);
						zoomImage.setImageBitmap(response.getBitmap());
						loadingView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			});

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only back is redirected; every other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && bookDetailFragment != null) {
			return bookDetailFragment.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public String getPageName() {
		return null;
	}

}
