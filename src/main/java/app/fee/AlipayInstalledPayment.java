/*
 * Turns a server recharge reply into a signed Alipay order string and passes it to the app's
 * message loop. isPaySuccessResponse must run first because it fills money, callbackUrl, authToken
 * and outTradeNo, which otherwise stay empty or null. onRechargeStart then checks the installed
 * Alipay packages and, when one is usable, calls signOrder to build, sign and store payInfo before
 * sending it.
 */
package app.fee;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Random;

import app.util.PackageUtils;
import app.util3.RsaKeyUtils;

import org.json.JSONObject;

public class AlipayInstalledPayment extends AbstractRechargeHandler implements Serializable {
	public static final long serialVersionUID = 5053967986088364765L;
	public String money = "";
	public String callbackUrl = "";
	public String payInfo = "";
	public String authToken;
	public String outTradeNo = "";

	/**
	 * Every value is wrapped in double quotes; extern_token is added only when the reply carried
	 * AuthToken.
	 */
	private String buildOrderParams() {
		StringBuffer sb = new StringBuffer();
		sb.append("partner=\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
		sb.append("&seller=\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
		sb.append("&out_trade_no=\"" + outTradeNo + "\"");

		sb.append("&subject=\"" + APP.getResources().getString(R.string.zhifubao_subject) + "\"");
		sb.append("&body=\"" + APP.getResources().getString(R.string.zhifubao_body) + "\"");
		sb.append("&total_fee=\"" + money + "\"");

		if (authToken != null)
			sb.append("&extern_token=\"" + authToken + "\"");
		sb.append("&notify_url=\"" + callbackUrl + "\"");

		return sb.toString();
	}

	private String generateOutTradeNo() {
		int number = new Random(System.currentTimeMillis()).nextInt();
		number = Math.abs(number);
		// Example: a draw of -123456789 becomes 123456789, then 6789, then 16789, so the order
		// number is the user name followed by 16789.
		number = number % 10000 + 10000;// 五位随机数
		return Account.getInstance().getUserName() + number;
	}

	@Override
	public void onRechargeStart() {
		boolean alipayInstalled = PackageUtils.isAppInstalled(APP.getAppContext(), "com.eg.android.AlipayGphone");
		boolean alipayAndroidAppInstalled = PackageUtils.isAppInstalled(APP.getAppContext(), "com.alipay.android.app");
		int alipayVersion = -1;
		if (alipayInstalled) {
			alipayVersion = PackageUtils.getPackageVersionCode(APP.getAppContext(), "com.eg.android.AlipayGphone");
		}
		// alipayVersion stays -1 when the main package is absent. Version 37 or above is sent as
		// 616, an older version with the second package installed as 611, and neither usable as
		// 612 with no order.
		if (alipayVersion < 37 && !alipayAndroidAppInstalled) {
			APP.sendEmptyMessage(612);
		} else {
			signOrder();
			APP.sendMessage(alipayVersion >= 37 ? 616 : 611, payInfo);
		}
	}

	private void signOrder() {
		// 对订单做RSA 签名
		String info = buildOrderParams();
		String sign = URLEncoder.encode((RsaKeyUtils.signWithPrivateKey(info, "YOUR_RSA_PRIVATE_KEY")))
				+ "\"&sign_type=\"RSA\"";
		// payInfo ends as ...&sign="<URL-encoded signature>"&sign_type="RSA", because the closing
		// quote and the sign_type pair were appended to the encoded signature.
		payInfo = info + "&sign=\"" + sign;
	}

	@Override
	public boolean isPaySuccessResponse(JSONObject obj) {
		try {
			money = obj.getString("Money");
			callbackUrl = obj.getString("CallbackUrl");
			authToken = obj.has("AuthToken") ? obj.getString("AuthToken") : null;
			outTradeNo = obj.has("AlipayOrderId") ? obj.getString("AlipayOrderId") : generateOutTradeNo();
			if (outTradeNo == null || outTradeNo.equals(""))
				outTradeNo = generateOutTradeNo();
			LOG.E("LOG", "Token:" + (authToken == null ? null : "***"));
			return true;
		} catch (Exception e) {
			LOG.E("ireader2", "FeeZhiFuBao initFormJson error");
			return false;
		}
	}
}
