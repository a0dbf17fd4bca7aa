/*
 * Builds request URLs and signed form parameters for the book-list and search endpoints, and turns
 * their JSON replies into response objects. The paths under BASE_URL go through
 * URL.appendCommonParams, while the search and suggestion URLs are put together directly with the
 * keyword percent-encoded. The parameter builders fill a map with the account user name and
 * request fields, encode book ids as a JSON array of {id, desc} objects, and pass the map to
 * AccountSessionBase.signParams. The public parse methods read the reply's code and msg, stop
 * early on a non-zero code, and otherwise hand the body to private helpers that copy each record
 * onto an item bean.
 */
package app.booklist;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;

import app.account.AccountSessionBase;

import app.booklist.ui.BookListFieldKeys;

import data.bean.ConfigItem;
import data.bean.ListItem;
import data.bean.TextItem;
import data.bean.TypedItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state: the parse methods are instance methods but read no fields, so any instance gives
 * the same results.
 */
public class BookListApi
{
    public static final String BASE_URL = "https://uc.bookservice.example/cmnt/booklist/client";
    public static final String URL_ADD_BOOKLIST = BASE_URL + "/client_add_booklist";
    public static final String URL_ADD_BOOKS = BASE_URL + "/client_add_books_v1";

    public static final String URL_API = "https://abs.bookservice.example/book3/u/p/api.php";
    /**
     * Keys of the shared reply envelope {code, msg, body} and of the paged search sections inside
     * body.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_BODY = "body";
    public static final String KEY_ORDER = "order";
    public static final String KEY_PAGE = "page";
    public static final String KEY_BKLIST = "bkList";
    public static final String KEY_BOOK = "book";
    public static final String KEY_CURRENT_PAGE = "currentPage";
    public static final String KEY_TOTAL_PAGE = "totalPage";
    public static final String KEY_TOTAL_RECORD = "totalRecord";
    public static final String KEY_DATAS = "datas";
    public static final String KEY_DATA_INFO = "data_info";
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_PAGE_SIZE = "pageSize";

    /**
     * Compared against the reply's code; parseBookListPage is the only method that sets CODE_ERROR
     * itself, after a JSON failure.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = 1;

    /**
     * 获取书单列表的链接
     *
     * @param type 1: 收藏的书单, 2: 我的书单, 3: 推荐的书单, 其他为空链接
     */
    public static String getBookListUrl(int type)
    {
        String url = "";
        // Each case appends one path to BASE_URL; there is no default branch, so any other type
        // keeps the empty base.
        switch (type)
        {
            case 1:
                url = BASE_URL + "/client_get_favorite_v1";
                break;
            case 2:
                url = BASE_URL + "/client_my_list_v1";
                break;
            case 3:
                url = BASE_URL + "/client_my_showbk_list_v1";
                break;
        }
        return URL.appendCommonParams(url);
    }

    /**
     * 获取创建书单的链接
     */
    public static String getAddBookListUrl()
    {
        return URL.appendCommonParams(URL_ADD_BOOKLIST);
    }

    /**
     * 获取添加书到书单的链接
     */
    public static String getAddBooksUrl()
    {
        return URL.appendCommonParams(URL_ADD_BOOKS);
    }

    /**
     * Example: keyWord "a b", currentPage 1, pageSize 20, suggestType 0 gives URL_API +
     * "?Act=searchMultiple&keyWord=a%20b&type=book&pageSize=20&currentPage=1&filterAuthor=1&suggestType=0".
     * Only the keyword is encoded; the numbers are added as decimal text.
     */
    public static String buildSearchBookUrl(String keyWord, int currentPage, int pageSize,int suggestType)
    {
        return URL_API + "?Act=searchMultiple" +
                "&keyWord=" + Uri.encode(keyWord) +
                "&type=book" +
                "&pageSize=" + pageSize +
                "&currentPage=" + currentPage +
                "&filterAuthor=1" +
                "&suggestType=" + suggestType;
    }

    /**
     * Same query as buildSearchBookUrl, but with type=bkList and without filterAuthor; its reply
     * is read by parseBookListSearchResult.
     */
    public static String buildSearchBookListUrl(String keyWord, int currentPage, int pageSize,int suggestType)
    {
        return URL_API + "?Act=searchMultiple" +
                "&keyWord=" + Uri.encode(keyWord) +
                "&type=bkList" +
                "&pageSize=" + pageSize +
                "&currentPage=" + currentPage+
                "&suggestType=" + suggestType;
    }

    /**
     * 联想
     */
    public static String buildSuggestionUrl(String keyword)
    {
        // Unlike the BASE_URL getters, neither this nor the two search builders pass through
        // URL.appendCommonParams; the reply is read by parseSuggestionResponse.
        return URL_API + "?Act=getSuggestionWithType" +
                "&word=" + Uri.encode(keyword);
    }

    /**
     * 创建书单 build param
     *
     * @param type        书单类型
     * @param name        书单名
     * @param description 书单描述
     * @param ids         书单推荐书本 ids
     * @return 已签名的参数
     */
    public static Map<String, String> buildCreateBookListParams(int type, String name, String description, String[] ids)
    {
        Map<String, String> params = new HashMap<>();
        // The user name is read from the Account singleton each time the map is built, not cached.
        params.put("user_name", Account.getInstance().getUserName());
        params.put("type", type + "");
        params.put("name", name);
        params.put("description", description);
        params.put("need_filter", "True");

        JSONArray books = new JSONArray();
        // ids must not be null, since the for-each loop would throw; an empty array sends books as
        // "[]".
        for (String id : ids)
        {
            JSONObject js = new JSONObject();
            try
            {
                js.put("id", id);
                js.put("desc", "");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            books.put(js);
        }
        // books goes as JSON text inside one form field, e.g. ids {"7"} becomes
        // [{"id":"7","desc":""}], with every desc empty.
        params.put("books", books.toString());
        // Signing comes after every field is in the map, and the same map passed to signParams is
        // returned.
        AccountSessionBase.signParams(params);
        return params;
    }

    /**
     * 添加书籍到书单 build param
     *
     * @param bookListId book list index
     * @param ids        书本 ids
     * @return 已签名的参数
     */
    public static Map<String, String> buildAddBooksParams(int bookListId, String[] ids)
    {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        // Built the same way as the create request, but the target list is named by booklist_id,
        // and there is no name, type or need_filter.
        params.put("booklist_id", bookListId + "");

        JSONArray books = new JSONArray();
        for (String id : ids)
        {
            JSONObject js = new JSONObject();
            try
            {
                js.put("id", id);
                js.put("desc", "");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            books.put(js);
        }
        params.put("books", books.toString());
        AccountSessionBase.signParams(params);
        return params;
    }

    /**
     * 分页查询
     *
     * @param start 起始位置
     * @param count 数量
     * @return 已签名的参数
     */
    public static Map<String, String> buildPagingParams(int start, int count)
    {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        // Example: asking for the third group of 10 records passes start 20 and count 10, sent as
        // the strings "20" and "10".
        params.put("start", start + "");
        params.put("size", count + "");
        AccountSessionBase.signParams(params);
        return params;
    }

    /**
     * Reads a data_type 2 search record; every key is read with a getter, so a missing key throws
     * up to parseSearchItems and ends its loop there.
     */
    private TextItem parseBookDetail(JSONObject data) throws JSONException
    {
        TextItem detail = new TextItem();
        detail.desc = data.getString("author");
        // org.json's getInt also accepts a numeric string such as "12" and converts it.
        detail.sortOrder = data.getInt("book_id");
        detail.label = data.getString("picUrl");
        detail.icon = data.getString("description");
        detail.subtitle = data.getString("isbn");
        detail.name = data.getString("publisher");
        detail.note = data.getString("score");
        detail.url = data.getString("bookName");
        return detail;
    }

    /**
     * Reads a data_type 0 search record; fileName and tag are optional, and every other key is
     * required.
     */
    private ConfigItem parseBookInfo(JSONObject data) throws JSONException
    {
        ConfigItem info = new ConfigItem();
        info.title = data.getString("bookAuthor");
        info.sortOrder = data.getInt("bookId");
        info.label = data.getString("picUrl");
        info.cover = data.getString("bookDescription");
        // optString yields an empty string when fileName is absent, rather than throwing.
        info.summary = data.optString("fileName");
        info.url = data.getString("displayBookName");
        String tag = data.optString("tag");
        if (!TextUtils.isEmpty(tag))
        {
            // Comma split, e.g. "a,b" gives {"a","b"}; a missing or empty tag leaves tags as the
            // bean set it.
            info.tags = tag.split(",");
        }
        return info;
    }

    private ListItem[] parseSearchItems(JSONObject object)
    {
        List<ListItem> items = new LinkedList<>();
        try
        {
            // A missing datas array throws at once and is caught below, so the result is an empty
            // array.
            JSONArray array = object.getJSONArray(KEY_DATAS);
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject root = array.getJSONObject(i);
                int type = root.getInt(KEY_DATA_TYPE);
                JSONObject data = root.getJSONObject(KEY_DATA_INFO);

                ListItem item = null;
                // data_type 0 becomes a ConfigItem and 2 a TextItem; records of any other type are
                // skipped without error.
                switch (type)
                {
                    case 0:
                        item = parseBookInfo(data);
                        break;
                    case 2:
                        item = parseBookDetail(data);
                        break;
                }
                if (item != null)
                {
                    items.add(item);
                }
            }
        } catch (JSONException e)
        {
        }
        // Items parsed before a JSONException are kept, and the records after it are dropped.
        return items.toArray(new ListItem[0]);
    }

    /**
     * Reads book lists from a search reply; all fields are optional, so only a missing datas array
     * or a non-object element stops the loop early.
     */
    private BookListFieldKeys[] parseBookLists(JSONObject object)
    {
        List<BookListFieldKeys> lists = new LinkedList<>();
        try
        {
            JSONArray array = object.getJSONArray(KEY_DATAS);
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject data = array.getJSONObject(i);
                BookListFieldKeys bookList = new BookListFieldKeys();
                bookList.description = data.optString("description");
                bookList.commentNum = data.optInt("comment_num");
                bookList.createTime = data.optString("create_time");
                bookList.userNick = data.optString("user_nick");
                bookList.userName = data.optString("user_name");
                bookList.id = data.optString("id");
                bookList.name = data.optString("name");
                bookList.count = data.optInt("count");
                bookList.likeNum = data.optInt("like");
                bookList.cover = data.optString("cover");
                bookList.userLevel = data.optInt("user_level");
                bookList.type = data.optString("type");
                bookList.favNum = data.optInt("fav_num");
                // Each tag is appended with "、" after it, so two tags a and b add "a、b、" to tags,
                // and the step below trims the last separator.
                JSONArray array1 = data.optJSONArray("tags");
                if (array1 != null)
                {
                    for (int j = 0; j < array1.length(); j++)
                    {
                        bookList.tags += array1.optString(j) + "、";
                    }

                    if (array1.length() > 0)
                    {
                        // Removes only the one trailing "、"; when the array is empty nothing was
                        // appended, so nothing is cut.
                        bookList.tags = bookList.tags.substring(0, bookList.tags.length() - "、".length());
                    }
                }

                lists.add(bookList);
            }
        } catch (JSONException e)
        {
        }
        // As in parseSearchItems, lists read before a JSONException are returned.
        return lists.toArray(new BookListFieldKeys[0]);
    }

    /**
     * Throws when the suggestion array is missing; parseSuggestionResponse catches that and leaves
     * data null.
     */
    private TypedItem[] parseSuggestions(JSONObject object) throws JSONException
    {
        JSONArray array = object.getJSONArray("suggestion");
        int count = array.length();
        List<TypedItem> items = new LinkedList<>();
        for (int i = 0; i < count; i++)
        {
            JSONObject item = array.getJSONObject(i);
            if (item != null)
            {
                TypedItem info = new TypedItem();
                info.title = item.optString("word");
                // optInt gives 0 when type is absent.
                info.type = item.optInt("type");
                items.add(info);
            }
        }
        return items.toArray(new TypedItem[0]);
    }

    /**
     * A non-String input returns an empty response with code -1, not null, unlike the paged
     * parsers.
     */
    public DataResponse<TypedItem[]> parseSuggestionResponse(Object data)
    {
        DataResponse<TypedItem[]> result = new DataResponse<>();
        if (!(data instanceof String))
        {
            return result;
        }
        try
        {
            JSONObject o = new JSONObject((String) data);
            result.code = o.getInt(KEY_CODE);
            result.message = o.getString(KEY_MSG);
            // The body is read only when code is CODE_SUCCESS; otherwise just code and message are
            // set.
            if (result.code == CODE_SUCCESS)
            {
                o = o.getJSONObject(KEY_BODY);
                result.data = parseSuggestions(o);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the account's own lists from book_lists; a missing array gives an empty result. Unlike
     * parseBookLists, it fills updateTime and createBy, and reads no user fields or tags.
     */
    private BookListFieldKeys[] parseMyBookLists(JSONObject object)
    {
        String recordsKey = "book_lists";
        List<BookListFieldKeys> lists = new LinkedList<>();
        JSONArray arr = object.optJSONArray(recordsKey);
        for (int i = 0; arr != null && i < arr.length(); i++)
        {
            JSONObject data = arr.optJSONObject(i);
            BookListFieldKeys bookList = new BookListFieldKeys();
            bookList.count = data.optInt("count");
            bookList.updateTime = data.optString("update_time");
            bookList.description = data.optString("description");
            bookList.createBy = data.optString("create_by");
            bookList.favNum = data.optInt("fav_num");
            bookList.name = data.optString("name");
            bookList.id = data.optString("id");
            bookList.likeNum = data.optInt("like");
            bookList.commentNum = data.optInt("comment_num");
            bookList.cover = data.optString("cover");
            bookList.type = data.optString("type");
            bookList.createTime = data.optString("create_time");
            lists.add(bookList);
        }
        return lists.toArray(new BookListFieldKeys[0]);
    }

    /**
     * A null reply returns null. A non-zero code returns only code and message, and a missing body
     * leaves data null and totalRecord 0.
     */
    public PagedResponse<BookListFieldKeys[]> parseBookListPage(String data)
    {
        String totalKey = "total";
        if (data == null)
        {
            return null;
        }
        PagedResponse<BookListFieldKeys[]> result = new PagedResponse<>();
        try
        {
            JSONObject o = new JSONObject(data);
            result.code = o.getInt(KEY_CODE);
            result.message = o.getString(KEY_MSG);
            if (result.code != CODE_SUCCESS)
            {
                return result;
            }
            JSONObject body = o.optJSONObject(KEY_BODY);
            if (body != null)
            {
                // total is required; if it is missing, the catch below sets CODE_ERROR and data
                // stays null.
                result.totalRecord = body.getInt(totalKey);
                result.data = parseMyBookLists(body);
            }
        } catch (JSONException e)
        {
            result.code = CODE_ERROR;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A non-String input returns null. A JSONException is only logged, so fields read before it,
     * such as a success code, stay set.
     */
    public PagedResponse<BookListFieldKeys[]> parseBookListSearchResult(Object data)
    {
        if (!(data instanceof String))
        {
            return null;
        }
        PagedResponse<BookListFieldKeys[]> result = new PagedResponse<>();
        try
        {
            JSONObject o = new JSONObject((String) data);
            result.code = o.getInt(KEY_CODE);
            result.message = o.getString(KEY_MSG);

            if (result.code != CODE_SUCCESS)
            {
                return result;
            }

            // body must exist once the code is successful, while the bkList section is optional.
            JSONObject body = o.getJSONObject(KEY_BODY);
            body = body.optJSONObject(KEY_BKLIST);
            if (body != null)
            {
                // Without a page object the four counters keep their default 0.
                JSONObject page = body.optJSONObject(KEY_PAGE);
                if (page != null)
                {
                    result.currentPage = page.optInt(KEY_CURRENT_PAGE);
                    result.totalPage = page.optInt(KEY_TOTAL_PAGE);
                    result.totalRecord = page.optInt(KEY_TOTAL_RECORD);
                    result.pageSize = page.optInt(KEY_PAGE_SIZE);
                }
                result.data = parseBookLists(body);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parallel to parseBookListSearchResult, but reads the book section and turns its records into
     * ListItem beans through parseSearchItems.
     */
    public PagedResponse<ListItem[]> parseSearchResult(Object data)
    {
        if (!(data instanceof String))
        {
            return null;
        }
        PagedResponse<ListItem[]> result = new PagedResponse<>();
        try
        {
            JSONObject o = new JSONObject((String) data);
            result.code = o.getInt(KEY_CODE);
            result.message = o.getString(KEY_MSG);
            if (result.code != CODE_SUCCESS)
            {
                return result;
            }

            JSONObject body = o.getJSONObject(KEY_BODY);
            body = body.optJSONObject(KEY_BOOK);
            if (body != null)
            {
                JSONObject page = body.optJSONObject(KEY_PAGE);
                if (page != null)
                {
                    result.currentPage = page.optInt(KEY_CURRENT_PAGE);
                    result.totalPage = page.optInt(KEY_TOTAL_PAGE);
                    result.totalRecord = page.optInt(KEY_TOTAL_RECORD);
                    result.pageSize = page.optInt(KEY_PAGE_SIZE);
                }
                result.data = parseSearchItems(body);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null reply returns the default response with code -1. On success, data holds the new
     * list's id from body.id.
     */
    public DataResponse<Integer> parseCreateBookListResult(String result)
    {
        DataResponse<Integer> data = new DataResponse<>();
        if (result == null)
        {
            return data;
        }
        JSONObject body;
        try
        {
            JSONObject o = new JSONObject(result);
            data.code = o.getInt(KEY_CODE);
            data.message = o.getString(KEY_MSG);
            if (data.code != CODE_SUCCESS)
            {
                return data;
            }

            body = o.getJSONObject(KEY_BODY);
            data.data = body.getInt("id");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}
