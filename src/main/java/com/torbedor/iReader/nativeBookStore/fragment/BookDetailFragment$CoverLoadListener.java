/*
 * Listener for the detail page's cover image request. A usable result is handed to a CoverRunnable
 * on the fragment's handler; errors are ignored, so the current cover stays.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import app.util.BitmapUtils;

public class BookDetailFragment$CoverLoadListener implements ImageListener
{
    public final BookDetailFragment fragment;
    public final String key;
    
    public BookDetailFragment$CoverLoadListener(final BookDetailFragment fragment, final String key) {
        this.fragment = fragment;
        this.key = key;
    }
    
    @Override
    public void onErrorResponse(final ErrorVolley errorVolley) {
    }
    
    @Override
    public void onResponse(final ImageContainer imageContainer, final boolean b) {
        // Drops responses whose bitmap is missing or recycled, and responses whose cache key
        // differs from the key this listener was created with.
        if (!BitmapUtils.isBitmapInvalid(imageContainer.getBitmap()) && imageContainer.getCacheKey().equals(this.key)) {
        	this.fragment.handler.post(new BookDetailFragment$CoverLoadListener$CoverRunnable(this, imageContainer));
        }
    }
}
