/*
 * Starts payments and paid-download orders from JSON sent by web pages. recharge chooses a channel
 * by ChargingType and passes its Charging data to payWithChannel, or builds a channel request for
 * "UnionPay". processOrder records the download URL and catalog parameters with AutoOrderManager,
 * then, depending on FeeType, either posts message 601 directly or starts a payment through
 * payWithChannel. Failures post message 602 carrying the order state (2 for recharge, 1 for
 * orders) and 0, or -1 when the Google Play service is not connected.
 */
package app.download2;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import backup.GooglePayManager;

import app.download.CartoonHeadManager;
import app.fee.AbstractRechargeHandler;
import app.fee.AlipayPayment;
import app.fee.AutoOrderManager;
import app.fee.FeeSmsChainSender;
import app.fee.FeeSmsSender;
import app.fee.PayOrderRequest;
import app.fee.SmsPayment;
import app.fee.TclPayRequest;
import app.fee.WxPayTask;

import java.util.HashMap;

import org.json.JSONObject;

public class RechargeHandler {

	/**
	 * 充值渠道：银联
	 */
	private TclPayRequest parseChargingChannel(JSONObject jsonData) {
		// A request is returned only when isPaySuccessResponse accepts ChannelData. A missing
		// ChargingChannel object throws inside the try and gives null.
		try {
			JSONObject jsonChargingChannel = jsonData
					.optJSONObject("ChargingChannel");
			String channelName = jsonChargingChannel.optString("Channel", "");
			JSONObject channelData = jsonChargingChannel
					.optJSONObject("ChannelData");
			TclPayRequest tclPay = new TclPayRequest(channelName);
			if (tclPay.isPaySuccessResponse(channelData)) {
				return tclPay;
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 根据不同渠道 选择充值
	 *
	 * @param type
	 *            短代、支付宝/微信支付
	 * @param jo
	 *            充值数据
	 * @param orderState
	 *            充值订单状态 {@link app.fee.AbstractRechargeHandler#orderState}
	 */
	private void payWithChannel(String type, JSONObject jo, int orderState) {

		// An unknown type leaves the handler null, and this is reported the same way as a rejected
		// response: message 602 with orderState and 0. The order state is set on the handler
		// before it starts, and the progress tip is shown for every channel except sms4.
		AbstractRechargeHandler payHandler = null;
		if (type.equalsIgnoreCase("sms2")) {
			payHandler = new FeeSmsSender();
		} else if (type.equalsIgnoreCase("sms3")) {
			payHandler = new FeeSmsChainSender();
		} else if (type.equalsIgnoreCase("sms4")) {
			payHandler = new SmsPayment();
		} else if (type.equalsIgnoreCase("alipay")) {
			payHandler = new AlipayPayment();
		}  else if (type.equalsIgnoreCase("unicom_wo")) {
			//联通沃
			payHandler = new PayOrderRequest();
		}else if (type.equalsIgnoreCase("weixinpay")) {
			//微信充值
			payHandler = new WxPayTask();
		} else if (type.equalsIgnoreCase("googleplaypay")) {
			payHandler = GooglePayManager.getInstance();
		}
		
		if(null == payHandler || !payHandler.isPaySuccessResponse(jo)) {
			if(payHandler instanceof GooglePayManager) {
				GooglePayManager googlePayment = (GooglePayManager)payHandler;
				// Google Play 服务未连接时返回 -1
				if(!googlePayment.isServiceConnected()) {
					APP.sendMessage(602, orderState, -1);
					return;
				}
			}	
				
			APP.sendMessage(602, orderState, 0);
			return;
		}

		payHandler.orderState = orderState;
		if(!type.equalsIgnoreCase("sms4")) { // sms4 不显示处理中提示
			payHandler.showProgress(APP.getString(R.string.dealing_tip));
		}
		payHandler.onRechargeStart();
	}

	/**
	 * 调用充值入口
	 *
	 * @param jsonData
	 */
	public void recharge(JSONObject jsonData) {
		// A missing ChargingType or Charging key throws, and the catch posts 602 with state 2. A
		// type matching neither branch does nothing and posts no message.
		try {
			String type = jsonData.getString("ChargingType");
			if (type == null)
				return;
			if (type.equalsIgnoreCase("sms2") || type.equalsIgnoreCase("sms3")
					|| type.equalsIgnoreCase("sms4")
					|| type.equalsIgnoreCase("alipay")
					|| type.equalsIgnoreCase("googleplaypay")
					|| type.equalsIgnoreCase("unicom_wo")
					|| type.equalsIgnoreCase("weixinpay")) {
				payWithChannel(type, jsonData.getJSONObject("Charging"), 2);
			} else if (type.equalsIgnoreCase("UnionPay")) {
				TclPayRequest tclPay = parseChargingChannel(jsonData);
				if (tclPay != null) {
					tclPay.showProgress(APP
							.getString(R.string.dealing_tip));
					tclPay.onRechargeStart();
				} else {
					APP.sendMessage(602, 2, 0);
				}
			}

		} catch (Exception e) {
			LOG.E("json", "recharge error");
			APP.sendMessage(602, 2, 0);
		}

	}

	/**
	 * 处理订购下载
	 *
	 * @param jsonData
	 */
	public void processOrder(JSONObject jsonData) {
		// DownloadInfo with DownloadUrl, Ebk3DownloadUrl, FileName, FileId and FeeUnit is
		// required, as is Charging.FeeType. Any missing key, or a non-numeric FeeType, ends in the
		// catch, which posts 602 with state 1.
		try {

			int orderState = 1;//订购订单状态
			int feeUnit;
			JSONObject jsonDownload = jsonData.getJSONObject("DownloadInfo");
			String url = URL.applyEnvAndParams(jsonDownload.getString("DownloadUrl"));
			String ebk3Url = jsonDownload.getString("Ebk3DownloadUrl");
			String fileName = PATH.getBooksDir() + jsonDownload.getString("FileName");

			int fileId = jsonDownload.getInt("FileId");
			feeUnit = jsonDownload.getInt("FeeUnit");

			AutoOrderManager.getInstance().setTaskDownloadUrl(url);
			// Task addresses are updated only for chapter orders. A non-empty Ebk3 address is
			// preferred, and an .epub file otherwise keeps the main URL.
			if (jsonDownload.has("ChapterId")) {
				if (ebk3Url.length() > 0) {// 有新格式获取新格式地址
					AutoOrderManager.getInstance().updateTaskState(fileId,fileName, URL.applyEnvAndParams(ebk3Url));
				} else if (fileName != null && fileName.endsWith(".epub")) {
					AutoOrderManager.getInstance().updateTaskState(fileId,fileName, URL.applyEnvAndParams(url));
				}
			}

			// bookCatalog is optional. Without it, the parameters sent to AutoOrderManager are an
			// empty name and zeros.
			JSONObject jsonBookCatalog = jsonData.optJSONObject("bookCatalog");
			String genreName = "";
			int genreId = 0;
			int orderId = 0;
			int resourceType = 0;
			if(null != jsonBookCatalog){
				JSONObject jsonData2 = jsonBookCatalog.optJSONObject("data");
				resourceType = jsonBookCatalog.optInt("type");
				if(null != jsonData2){
					genreName = jsonData2.optString("genreName");
					genreId = jsonData2.optInt("genreId");
					orderId = jsonData2.optInt("orderId");
				}
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("resourceName", genreName);
			params.put("resourceId", genreId);
			params.put("resourceType", resourceType);
			params.put("resourceVersion", orderId);
			AutoOrderManager.getInstance().updateTaskParams(params);

			JSONObject jsonCharging = jsonData.getJSONObject("Charging");
			int feeType = Integer.parseInt(jsonCharging.getString("FeeType")); // 计费方式
			// FeeType -1 or 2 needs no payment. IsWarn is applied only when present. For
			// resourceType 2, a head key is updated for the chapter, its usage is recorded only
			// when FeeType is 2, and 601 is sent at once. Otherwise 601 carries 1 when FeeUnit is
			// 10 and 0 for any other value.
			if ((feeType == -1) || (feeType == 2)) {
				if (jsonCharging.has("IsWarn")) {
					boolean isWarn = jsonCharging.getBoolean("IsWarn");
					AutoOrderManager.getInstance().setPendingAutoOrder(fileId,isWarn);
				}
				
				if(resourceType == 2){
					int chapterId = jsonDownload.getInt("ChapterId");
					String headKey = CartoonHeadManager.getInstance().updateHeadKey(url, String.valueOf(fileId), chapterId, true);
					if(feeType == 2 && !TextUtils.isEmpty(headKey)){
						CartoonHeadManager.getInstance().recordHeadUsage(headKey);
					}
					
					APP.sendMessageNow(601, orderState);
				}else{
					APP.sendMessage(601, orderState,
							((feeUnit == 10) ? 1 : 0)); // 直接下载
				}
				
				
			} else if (feeType == 1) { // 短代
				// FeeType 1 goes through payWithChannel with the SmsInfo data and state 1, so a
				// failure there posts 602 with 1. Any other FeeType is only logged.
				payWithChannel(jsonData.getString("ChargingType"),
						jsonData.getJSONObject("SmsInfo"), orderState);
			} else {
				LOG.E("json", "do_order:FeeType" + feeType);
			}
		} catch (Exception e) {
			LOG.E("json", "do_order");
			APP.sendMessage(602, 1, 0);
		}
	}

}
