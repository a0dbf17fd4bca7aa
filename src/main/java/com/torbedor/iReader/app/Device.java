/*
 * Holds app identity values and static getters that pass device and network queries to
 * DeviceInfor. Where no Context is passed, the getters use AppFacade's application context.
 */
package com.torbedor.iReader.app;

import android.content.Context;

import app.core.AppFacade;

public class Device {

	public static final String PARTNER_ID = "120160";
	/**
	 * CUSTOMER_ID, VERSION_ID and VERSION_NAME are not final, so the getters return whatever was
	 * last assigned rather than these initial values.
	 */
	public static String CUSTOMER_ID = "120161";
	public static String VERSION_ID = "391044";
	/**
	 * This is copied from VERSION_ID once, at class initialization, so a later assignment to
	 * VERSION_ID leaves it unchanged.
	 */
	public static String APP_UPDATE_VERSION = VERSION_ID;
	public static final String APP_ID = "4129";
	public static String VERSION_NAME = "8.6.4";
	public static final String PRODUCT_ID = "501644";
	public static final String DEFAULT_CUSTOMER_ID = "120161";
	public static String CUSTOMER_ID_KEY = "customer_id";

	public static void initDeviceInfo() {
		DeviceInfor.initDeviceInfo(AppFacade.getApplicationContext());
	}

	public static String getDeviceId(Context context) {
		return DeviceInfor.getDeviceInfoLocked(context);
	}

	public static String getCustomerId() {
		return CUSTOMER_ID;
	}

	public static String getVersionId() {
		return VERSION_ID;
	}

	/**
	 * Makes the same call as getDeviceId, using the application context.
	 */
	public static String getDeviceInfo() {
		return DeviceInfor.getDeviceInfoLocked(AppFacade.getApplicationContext());
	}

	/**
	 * Returns DeviceInfor's package name, not the PRODUCT_ID constant.
	 */
	public static String getProductId() {
		return DeviceInfor.getPackageName();
	}

	/**
	 * Returns DeviceInfor's raw network type for the application context. The overload below does
	 * the same for a given Context.
	 */
	public static int getDeviceType() {
		return DeviceInfor.getRawNetworkType(AppFacade.getApplicationContext());
	}
	
	public static int getDeviceType(Context context) {
		return DeviceInfor.getRawNetworkType(context);
	}

}
