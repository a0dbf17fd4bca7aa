/*
 * Builds a store book entry from a JSON object and prepares displaySpans, a list of styled text
 * pieces showing its cost. Prices arrive as strings and are scaled into whole coin amounts. A
 * positive voucher amount comes first and a positive coin amount follows; when neither is
 * positive, a single label is chosen from the coin and coupon fields. The remaining fields are
 * copied with optString or optInt.
 */
package app.store;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView.FontType;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView.TextItem;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.StringUtils;

public class BookInfo extends LoadMoreBean {

    public String picUrl;
    public String price;
    public String couPrice;
    public int coin;
    public int coupon;
    public String discountNote;
    public List<TextItem> displaySpans;
    public String lastDownTime;
    public String bookType;
    public int feeUnit;
    public String bookName;
    public String bookId;
    public String completeState;
    public String bookAuthor;
    public String copyrightCode;
    public int lang;

    public static BookInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        BookInfo book = new BookInfo();
        book.picUrl = json.optString("picUrl");
        book.price = json.optString("price");
        book.couPrice = json.optString("couPrice");
        book.coin  = json.optInt("coin");
        book.coupon = json.optInt("coupon");
        int displayCouponIco = 0;
        int displayFeeIco = 0;
        // A missing key gives an empty string from optString, and parseFloat throws on it or on
        // any non-number. The catch prints the error, and any amount not yet set stays 0, so that
        // part is hidden. If price parses but couPrice fails, only the fee amount is kept. Casting
        // truncates: price "0.015" at the hundred rate gives 1.5, which becomes 1.
        try {
        	// converts the price strings into coin amounts at the app's rate
        	if(APP.useHundredCoinRate()) {
        		displayFeeIco = (int) (Float.parseFloat(book.price) * 100);
        		displayCouponIco = (int) (Float.parseFloat(book.couPrice) * 100);
        	} else {
        		displayFeeIco = (int) (Float.parseFloat(book.price) * 600);
        		displayCouponIco = (int) (Float.parseFloat(book.couPrice) * 600);
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        // Amounts are shown negated, so a voucher amount of 150 displays as -150 followed by the
        // voucher unit string.
        if(displayCouponIco > 0) {
        	book.displaySpans = new ArrayList<TextItem>();
        	TextItem price = new TextItem();
        	price.fontType = FontType.CUSTOM_FONT;
        	price.text = String.valueOf(-displayCouponIco);
        	TextItem unit = new TextItem();
        	unit.fontType = FontType.NORMAL_FONT;
        	unit.text = APP.getString(R.string.fee_vouchers);
        	book.displaySpans.add(price);
        	book.displaySpans.add(unit);
        } else {
            book.discountNote = "";
        }
        if(displayFeeIco > 0) {
        	TextItem coinItem = new TextItem();
        	coinItem.fontType = FontType.CUSTOM_FONT;
        	// When vouchers were listed, the coin amount is appended to the same list after two
        	// spaces. Otherwise the list is created here, after the text is set but before the
        	// adds below.
        	if(displayCouponIco > 0 ) {
        		coinItem.text = "  " + (-displayFeeIco);
        	} else {
        		coinItem.text = String.valueOf(-displayFeeIco);
            	book.displaySpans = new ArrayList<TextItem>();
        	}
            TextItem unit = new TextItem();
            unit.fontType = FontType.NORMAL_FONT;
            unit.text = APP.getString(R.string.icoins);
            book.displaySpans.add(coinItem);
            book.displaySpans.add(unit);
        } 
        // Reached only when neither amount is positive; the label switches between two strings
        // depending on whether the coin and coupon fields are both 0.
        if(book.displaySpans == null) {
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

        book.lastDownTime = json.optString("lastDownTime");
        book.bookType = json.optString("bookType");
        book.feeUnit = json.optInt("feeUnit");
        book.bookName = StringUtils.stripBrackets(json.optString("bookName"));
        book.bookId = json.optString("bookId");
        book.completeState = json.optString("completeState");
        book.bookAuthor = json.optString("bookAuthor");
        book.copyrightCode = json.optString("copyrightCode");
        book.lang = json.optInt("lang");
        return book;
    }
}
