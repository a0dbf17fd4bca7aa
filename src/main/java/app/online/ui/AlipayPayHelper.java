/*
 * Holds payment package names, a success code and an action string, plus public request and status
 * fields for a payment flow.
 */
package app.online.ui;

import android.app.Activity;

public class AlipayPayHelper {
    
    public static final String ALIPAY_WALLET_PACKAGE = "com.alipay.mobilepay.android";
    public static final String ALIPAY_PACKAGE = "com.alipay.android.app.pay";
    
    public static final String RESULT_SUCCESS_CODE = "9000";
    public static final String ACTION_PAY_SUCCESS = "com.alipay.android.app.pay.ACTION_PAY_SUCCESS";
    
    public int requestCode;
    public int payStatus;
    
    public void startPay(Activity activity, String url, int threshold, int launch) {
	}
    
    /**
     * Returns the text between "field={" and the next "}"; e.g. field "resultStatus" in
     * "resultStatus={9000};memo={}" yields "9000".
     */
    private String parseResultField(String result, String field) {
		String marker = field + "={";
		int start = result.indexOf(marker);
		return result.substring(start + marker.length(), result.indexOf("}", start + marker.length()));
	}
}
