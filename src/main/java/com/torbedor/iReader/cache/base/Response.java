package com.torbedor.iReader.cache.base;

import app.cache.Cache;

public class Response<T>
{

	public interface ErrorListener 
	{
		public void onErrorResponse(ErrorVolley error);
	}

	public interface SuccessListener<T> 
	{
		public void onSuccess(T response);
	}

	/**
	 * An error response always has null result and cacheEntry.
	 */
	public static <T> Response<T> error(ErrorVolley error) 
	{
		return new Response<T>(error);
	}

	/** Returns a successful response containing the result. */
	public static <T> Response<T> success(T result, Cache.CacheEntry cacheEntry) 
	{
		return new Response<T>(result, cacheEntry);
	}

	/**
	 * The response data; null for an error response.
	 */
	public final T result;

	/** Cache metadata for this response This will be null if an error occurred. */
	public final Cache.CacheEntry cacheEntry;

	/** Error information; null for a successful response */
	public final ErrorVolley error;

	/**
	 * Mutable, unlike the other fields; it defaults to false.
	 */
	public boolean intermediate = false;

	/**
	 * Returns whether this response is considered successful <br>
	 */
	public boolean isSuccess() {
		// Success depends only on error being null, so success(null, entry) still counts as
		// successful.
		return error == null;
	}

	public Response(T result, Cache.CacheEntry cacheEntry) 
	{
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = null;
	}

	public Response(ErrorVolley error) {
		this.result = null;
		this.cacheEntry = null;
		this.error = error;
	}
}
