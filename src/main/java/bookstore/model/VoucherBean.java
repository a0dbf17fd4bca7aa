/*
 * Converts one voucher JSON object, with its book details and validity period, into a bean used in
 * load-more lists.
 */
package bookstore.model;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.json.JSONObject;

public class VoucherBean extends LoadMoreBean {

    public int bookId;
    public int status;
    public String voucher;
    public int voucherId;
    public String bookDescription;
    public String description;
    public String timeRange;

    public String author;
    public String picUrl;
    public String bookName;

    /**
     * Numeric keys missing from the object read as 0, and string keys as empty strings.
     */
    public static VoucherBean parse(JSONObject object) {
        VoucherBean voucher = new VoucherBean();
        voucher.bookId = object.optInt("book_id");
        voucher.voucher = object.optString("voucher");
        voucher.description = object.optString("desc");
        voucher.voucherId = object.optInt("id");
        voucher.status = object.optInt("status");
        voucher.bookDescription = object.optString("bookdescription");
        voucher.timeRange = APP.getString(R.string.text_active_time) + object.optString("start_time");

        voucher.author = object.optString("book_author");
        voucher.picUrl = object.optString("pic");
        voucher.bookName = object.optString("book_name");

        // The stored range is the start time and the end time, each formatted by
        // Util.getFormatMonthDay, joined by an em dash.
        voucher.timeRange = Util.getFormatMonthDay(object.optString("start_time")) + "—" + Util.getFormatMonthDay(object.optString("end_time"));

        return voucher;
    }

}
