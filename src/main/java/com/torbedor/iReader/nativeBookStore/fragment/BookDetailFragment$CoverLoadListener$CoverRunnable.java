/*
 * Runnable that applies a loaded cover to the detail page on the fragment's handler. It takes the
 * container's bitmap and swaps in a blurred one when the loaded detail is marked forbidden. It
 * then shows the cover, rebuilds the blurred header background from the same cache key, and
 * finally stores the bitmap as the fragment's current cover.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;

import app.util.BitmapUtils;

import image.ImageBlurHelper;

public class BookDetailFragment$CoverLoadListener$CoverRunnable implements Runnable
{
	public final BookDetailFragment$CoverLoadListener listener;
	public final ImageContainer container;
	
	public BookDetailFragment$CoverLoadListener$CoverRunnable(
    final BookDetailFragment$CoverLoadListener bookDetailFragment$CoverLoadListener, final ImageContainer container) {
        this.listener = bookDetailFragment$CoverLoadListener;
        this.container = container;
    }
	
	@Override
	public void run() {
		Bitmap bitmap = this.container.getBitmap();
        if (BookDetailFragment.getBookDetail(this.listener.fragment).mIsKrForbid) {
            bitmap = ImageBlurHelper.blurContainer(this.container);
        }
        // With no valid cover yet, the new cover appears with its animation; a cover already on
        // screen, such as the cached one shown at creation, is replaced without animation.
        if (BitmapUtils.isBitmapInvalid(BookDetailFragment.getCoverBitmap(this.listener.fragment))) {
        	BookDetailFragment.getCoverView(this.listener.fragment).setBitmap(bitmap);
        }
        else {
        	BookDetailFragment.getCoverView(this.listener.fragment).setBitmapNoAnim(bitmap);
        }
        // Must run before setCoverBitmap, because blurCoverBackground checks the stored cover to
        // choose an animated background; this way the first loaded cover animates both.
        BookDetailFragment.blurCoverStatic(this.listener.fragment, this.listener.key);
        BookDetailFragment.setCoverBitmap(this.listener.fragment, bitmap);
	}
}
