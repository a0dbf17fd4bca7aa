/*
 * Checks local magazines against a server for newer issues. The check URL, item limit, on/off flag
 * and magazine URL come from preferences that handleCheckResponse writes. startCheck cancels any
 * earlier request and returns unless the flag is "y". It then builds a JSON id list from the
 * BookListProvider and posts it as "ids=" plus that JSON. The response becomes MAGIC items. For
 * each item the highest known chapter count is fetched through BookUpdateChecker, and the matching
 * local book's mNewChapCount is set. stop() cancels the request and makes later item updates
 * return early.
 */
package app.chaptercache;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chaptercache.BookUpdateItem.ItemType;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.util.StringUtils;

/**
 * 检查书籍的更新状态
 * 
 */
public class BookUpdateTask {

  public static final String URL_KEY = "BookUpdateCheckURL";
  public static final String FLAG_KEY = "BookUpdateCheckFlag";
  public static final String MAGIC_URL_KEY = "BookUpdateCheckMagicUpdateURL";
  public static final String MAX_NUM_KEY = "BookUpdateCheckMaxNum";

  /**
   * Set by buildRequestBody and cleared by stop(). findBookIdByMagicId maps server magic ids back
   * to local book ids through it, so it must still be set when the response arrives.
   */
  public ArrayList<BookUpdateItem> items;

  public BookListProvider source; // 本地书籍数据源
  public UrlRewritingClient httpRequest;

  /**
   * Only stop() sets this, and nothing resets it, so a stopped task makes no further book updates.
   */
  public boolean cancelled = false;

  public static String getMagicUpdateUrl() {
    return SPHelperTemp.getInstance().getString(MAGIC_URL_KEY, "");
  }

  /**
   * A flag other than "y" (any case), or malformed JSON, clears all four keys, which turns
   * startCheck into a no-op. Otherwise maxNum (default 0), url and the magazine updateUrl are
   * stored.
   */
  public void handleCheckResponse(String responseText) {

    if (StringUtils.isNullString(responseText)) {
      return;
    }

    try {
      JSONObject json = new JSONObject(responseText);
      String flag = json.optString("flag");
      if (!flag.equalsIgnoreCase("y")) { // 功能开关
        clearPrefs();
        return;
      }

      int maxNum = json.optInt("maxNum", 0);
      String url = json.optString("url", "");
      JSONObject magazine = json.optJSONObject("magazine");
      String magicUpdateUrl = magazine == null ? "" : magazine.optString("updateUrl", "");

      saveMagicUpdateUrl(magicUpdateUrl);

      saveConfig(maxNum, url, flag);

    } catch (JSONException e) {
      e.printStackTrace();
      clearPrefs();
    }

  }

  private void saveMagicUpdateUrl(String url) {
    SPHelperTemp.getInstance().setString(MAGIC_URL_KEY, url);
  }

  /**
   * A code other than "0" returns before processItems. An empty response still calls processItems
   * with an empty list, and malformed JSON calls it with whatever items were parsed before the
   * error. Entries with a missing or zero id are dropped, and a missing vId counts as 0.
   */
  private void parseCheckResponse(String responseText) {

    ArrayList<BookUpdateItem> items = new ArrayList<BookUpdateItem>();

    if (!StringUtils.isNullString(responseText)) {

      try {
        JSONObject json = new JSONObject(responseText);
        String code = json.optString("code", "");
        if (!code.equals("0")) {
          return;
        }

        JSONObject bodyObject = json.optJSONObject("body");
        if (bodyObject != null) {

          bodyObject.optJSONArray("ebk3");
          JSONArray magazineArray = bodyObject.optJSONArray("magazine");
          int magazineLength = magazineArray == null ? 0 : magazineArray.length();

          // 杂志
          for (int i = 0; i < magazineLength; i++) {
            JSONObject metaObject = magazineArray.getJSONObject(i);
            int magicId = metaObject.optInt("id", 0);
            int vId = metaObject.optInt("vId", 0);
            if (magicId != 0) {
              BookUpdateItem item = new BookUpdateItem();
              item.updateId = vId;
              item.type = ItemType.MAGIC;
              item.putExtra(BookUpdateItem.MAGIC_ID, magicId);
              items.add(item);
            }
          }

        }

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }

    this.processItems(items);

  }

  /**
   * Returns "" when there is no source or it yields no items, which stops startCheck from sending.
   * Otherwise the result is an object with an "ebk3" array of bookIds and a "magazine" array of
   * magic ids; a magic id of -1 from getExtraInt is left out.
   */
  private String buildRequestBody() {

    if (source == null) {
      return "";
    }

    // The queried list is also kept in the items field for the later id lookup.
    items = source.queryBooks(this.getMaxNum());

    int length = items == null ? 0 : items.size();
    if (length == 0) {
      return "";
    }

    JSONObject jsonObject = new JSONObject();
    JSONArray ebk3Array = new JSONArray();
    JSONArray magazineArray = new JSONArray();

    for (int i = 0; i < length; i++) {
      BookUpdateItem item = items.get(i);
      switch (item.type) {
      case EBK3:
        ebk3Array.put(item.bookId);
        break;
      case MAGIC: {
        int magicId = item.getExtraInt(BookUpdateItem.MAGIC_ID);
        if (magicId != -1) {
          magazineArray.put(magicId);
        }
      }
        break;
      default:
        break;
      }
    }

    try {
      jsonObject.put("ebk3", ebk3Array);
      jsonObject.put("magazine", magazineArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonObject.toString();
  }

  /**
   * An unset flag reads as "" and so disables the check.
   */
  private boolean isUpdateCheckEnabled() {

    String val = SPHelperTemp.getInstance().getString(FLAG_KEY, "");
    if (val.equalsIgnoreCase("y")) {
      return true;
    }

    return false;
  }

  private void saveConfig(int maxNum, String url, String flag) {

    SPHelperTemp.getInstance().setInt(BookUpdateTask.MAX_NUM_KEY, maxNum);
    SPHelperTemp.getInstance().setString(BookUpdateTask.URL_KEY, url);
    SPHelperTemp.getInstance().setString(BookUpdateTask.FLAG_KEY, flag);
  }

  private void clearPrefs() {

    SPHelperTemp.getInstance().setInt(BookUpdateTask.MAX_NUM_KEY, 0);
    SPHelperTemp.getInstance().setString(BookUpdateTask.URL_KEY, "");
    SPHelperTemp.getInstance().setString(BookUpdateTask.FLAG_KEY, "");
    SPHelperTemp.getInstance().setString(BookUpdateTask.MAGIC_URL_KEY, "");
  }

  private int getMaxNum() {
    return SPHelperTemp.getInstance().getInt(MAX_NUM_KEY, 0);
  }

  private String getCheckUrl() {
    return SPHelperTemp.getInstance().getString(URL_KEY, "");
  }

  private void cancelRequest() {
    if (httpRequest != null) {
      httpRequest.cancel();
    }
    httpRequest = null;
  }

  /**
   * The previous request is cancelled even when the check then turns out to be disabled. The body
   * is sent only when both it and the stored URL are non-empty, as the UTF-8 bytes of "ids="
   * followed by the JSON.
   */
  public void startCheck(BookListProvider source) {

    this.cancelRequest();
    String url = getCheckUrl();

    if (!isUpdateCheckEnabled()) {
      return;
    }

    this.source = source;
    String requestBody = this.buildRequestBody();

    if (!StringUtils.isNullString(requestBody) && !StringUtils.isNullString(url)) {

      String params = "ids=" + requestBody;

      httpRequest = new UrlRewritingClient();
      httpRequest.setListener(new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest request, int what, Object message) {
          // Only event code 5 is treated as carrying the response text; all other codes are
          // ignored.
          if (what == 5) {
            String responseText = (String) message;
            parseCheckResponse(responseText);
          }
        }
      });
      try {
        httpRequest.postBytesAsync(url, params.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Linear scan for the MAGIC item with this magic id. It returns 0 when none matches or after
   * stop() has cleared items, and the caller treats 0 as no local book.
   */
  private int findBookIdByMagicId(int magicId) {
    int length = items == null ? 0 : items.size();
    for (int i = 0; i < length; i++) {
      BookUpdateItem item = items.get(i);
      if (item.type == ItemType.MAGIC) {
        if (item.getExtraInt(BookUpdateItem.MAGIC_ID) == magicId) {
          return item.bookId;
        }
      }
    }
    return 0;
  }

  public void stop() {

    cancelRequest();
    items = null;
    cancelled = true;
  }

  /**
   * Only MAGIC items are acted on; other types pass through unchanged.
   */
  private void processItems(ArrayList<BookUpdateItem> items) {

    int length = items == null ? 0 : items.size();

    for (int i = 0; i < length; i++) {

      BookUpdateItem item = items.get(i);

      switch (item.type) {
      case MAGIC:
        // 在线更新——杂志
        updateMagicBook(item);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Compares the server vId with the highest count from fetchMaxChapterCount. For example, vId 12
   * against a maximum of 10 stores 12 in mNewChapCount and posts the event. A vId of 10 stores 0
   * instead, clearing an earlier mark.
   */
  private void updateMagicBook(BookUpdateItem item) {

    if (cancelled) {
      return;
    }

    // 杂志
    int magicId = item.getExtraInt(BookUpdateItem.MAGIC_ID);
    if (magicId != -1) {

      int maxChapterCount = this.fetchMaxChapterCount(magicId);
      boolean updated = item.updateId > maxChapterCount;
      int bookId = this.findBookIdByMagicId(magicId);

      if (bookId != 0) {

        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
          return;
        }

        book.mNewChapCount = updated ? item.updateId : 0;
        DBAdapter.getInstance().updateBook(book);

        if (updated) {
          // Checked again because stop() may run while the count is fetched and the book is saved;
          // in that case no event is posted.
          if (cancelled) {
            return;
          }
          APP.postEvent(116, book.mFile);
        }
      }
    }
  }

  /**
   * The magic id is passed to BookUpdateChecker.fetchResult, and the largest count among the
   * returned chapter infos wins. A null result, a code other than "0", or no infos give 0, and an
   * empty count string counts as 0.
   */
  private int fetchMaxChapterCount(int bookId) {

    BookUpdateChecker bookDetailApi = new BookUpdateChecker();
    BookUpdateChecker.UpdateXmlHandler result = bookDetailApi.fetchResult(bookId);

    int max = 0;

    if (result == null) {
      return max;
    }

    if (!StringUtils.isNullString(result.resultCode)) {

      if (result.resultCode.equals("0")) {

        int length = result.books == null ? 0 : result.books.size();
        for (int i = 0; i < length; i++) {
          BookChapterInfo info = result.books.get(i);
          int value = StringUtils.isNullString(info.count) ? 0
              : Integer.parseInt(info.count);
          if (max < value) {
            max = value;
          }
        }
      }

    }

    return max;
  }
}
