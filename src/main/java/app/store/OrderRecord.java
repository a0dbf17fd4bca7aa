/*
 * Parses an order record from JSON by copying its snake_case fields. It then builds displaySpans
 * from the integer coupon and coin fields, with the coupon part first and the coin part after. A
 * single label is made when neither amount is positive and donateMsg is non-empty; in every other
 * case without a positive amount, displaySpans stays null.
 */
package app.store;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView.FontType;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView.TextItem;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单记录
 */
public class OrderRecord extends LoadMoreBean {

	public String chapterId;
	public String displayName;
	public int coin;
	public int coupon;
	public String couponNote;
	public String rowKey;
	public String chargMode;
	public String orderId;
	public String createTime;
	public String donateMsg;
	public String favPrice;
	public String buyWay;
	public int count;
	public String payAmount;
	public List<TextItem> displaySpans;

	public static OrderRecord parse(JSONObject json) {

		OrderRecord book = new OrderRecord();
		book.chapterId = json.optString("chapter_id");
		book.displayName = json.optString("display_name");
		book.coin  = json.optInt("coin");
		book.coupon = json.optInt("coupon");
		book.rowKey = json.optString("row_key");
		book.chargMode = json.optString("charg_mode");
		book.orderId = json.optString("order_id");
		book.createTime = json.optString("create_time");
		book.donateMsg = json.optString("donate_msg");
		book.favPrice = json.optString("fav_price");
		book.buyWay = json.optString("buy_way");
		book.count = json.optInt("count");
		book.payAmount = json.optString("pay_amount");
		
		// A positive coupon, for example 20, yields the pieces -20 and the voucher unit.
		// couponNote is set to an empty string only when there is no positive coupon.
		if(book.coupon > 0) {
			book.displaySpans = new ArrayList<TextItem>();
			TextItem price = new TextItem();
			price.fontType = FontType.CUSTOM_FONT;
			price.text = String.valueOf(-book.coupon);
			TextItem unit = new TextItem();
			unit.fontType = FontType.NORMAL_FONT;
			unit.text = APP.getString(R.string.fee_vouchers);
			book.displaySpans.add(price);
			book.displaySpans.add(unit);
		} else {
			book.couponNote = "";
		}
		if(book.coin > 0) {
			TextItem coinItem = new TextItem();
			coinItem.fontType = FontType.CUSTOM_FONT;
			// With a coupon already listed, the coin text joins it after two spaces, for example "
			// -50". Without one, a fresh list is created before the adds below.
			if(book.coupon > 0 ) {
				coinItem.text = "  " + (-book.coin);
			} else {
				coinItem.text = String.valueOf(-book.coin);
				book.displaySpans = new ArrayList<TextItem>();
			}
			TextItem unit = new TextItem();
			unit.fontType = FontType.NORMAL_FONT;
			unit.text = APP.getString(R.string.icoins);
			book.displaySpans.add(coinItem);
			book.displaySpans.add(unit);
		} 
		// Callers must handle a null displaySpans: it stays null when coupon and coin are both not
		// positive and donateMsg is empty. Otherwise the label depends on whether coin and coupon
		// are both 0.
		if(book.displaySpans == null && !TextUtils.isEmpty(book.donateMsg)) {
			book.displaySpans = new ArrayList<TextItem>();
			TextItem textItem = new TextItem();
			textItem.fontType = FontType.CUSTOM_FONT;
			if(book.coin == 0 && book.coupon == 0) {
				textItem.text = APP.getAppContext().getString(R.string.asset_transfer);
			} else {
				textItem.text = APP.getAppContext().getString(R.string.ad_gift);
			}
			book.displaySpans.add(textItem);
		}
		return book;
	}
	
	
	
}
