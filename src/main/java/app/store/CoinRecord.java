/*
 * Turns one JSON coin record into a CoinRecord, copying the coin count and creation time. It
 * always builds displaySpans of two pieces: the negated coin number in the custom font, then the
 * coin unit string in the normal font.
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

public class CoinRecord extends LoadMoreBean {
	
	public String extraText;
	public int coin;
	public String createTime;
	public List<TextItem> displaySpans;
	public static CoinRecord  parse(JSONObject json) {
		if (json == null)
			return null;
		CoinRecord coinRecord = new CoinRecord();
		coinRecord.coin = json.optInt("coin");
		coinRecord.createTime = json.optString("create_time");
		
		coinRecord.displaySpans = new ArrayList<TextItem>();
		TextItem price = new TextItem();
		price.fontType = FontType.CUSTOM_FONT;
		// Negation means a coin value of 30 shows as -30, and a stored -30 shows as 30.
		price.text = String.valueOf(-coinRecord.coin);
		TextItem unit = new TextItem();
		unit.fontType = FontType.NORMAL_FONT;
		unit.text = APP.getString(R.string.icoins);
		coinRecord.displaySpans.add(price);
		coinRecord.displaySpans.add(unit);
		return coinRecord;
	}

	
	

}
