package com.torbedor.iReader.cache.base;

/** No access token could be had for a request. */
public class ErrorAuthFailure extends ErrorVolley {

	public ErrorAuthFailure(String message) {
		super(message);
	}
}
