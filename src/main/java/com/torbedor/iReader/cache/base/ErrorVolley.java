package com.torbedor.iReader.cache.base;

/** An image request failure, carrying its reason as the message. */
public class ErrorVolley extends Exception {

	public ErrorVolley(String message) {
		super(message);
	}
}
