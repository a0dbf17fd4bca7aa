package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.Response;

/**
 * Receives an image request's result: first the container without a bitmap (isImmediate true)
 * while loading, then the loaded one, or an error.
 */
public interface ImageListener extends Response.ErrorListener {

	void onResponse(ImageContainer response, boolean isImmediate);
}
