/*
 * Builds request URLs for the search plugin's server actions and turns their JSON replies into
 * DataHolder and SearchSection models. Each URL is the ServerConfig base URL plus an Act parameter
 * and then passes through appendPluginParams, which adds the plugin name and version. Each public
 * parse method first rejects anything that is not a String, reads a result code and message, and
 * parses the body only when the code is 0. A JSONException is printed, and the caller gets the
 * holder as filled up to that point. parseIndexPage gathers several sections, tags each with a
 * numeric page kind (0 to 6), and sorts them by the server's order value.
 */
package app.search2;

import android.net.Uri;
import android.text.TextUtils;

import app.model.ActivityInfo;
import app.model.AuthorItem;
import app.model.BookCircle;
import app.model.BookDetail;
import app.model.BookInfo;
import app.model.BookMeta;
import app.model.DirectBook;
import app.model.ItemType;
import app.model.LocalBookItem;
import app.model.SearchBookItem;
import app.model.SearchSection;
import app.model.ShelfData;

import com.torbedor.iReader.search.net.RearchSupport;
import com.torbedor.iReader.search.net.RearchSupportList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**解析搜索相关数据工具类*/
public class SearchParser {
    /**
     * Sent with every URL built here as pluginVersion, next to pluginName.
     */
    public static final int pluginVersion = 13;
    public static final String pluginName = "pluginweb_search";
    /**
     * Keys of the common envelope: code and msg at the top level, body holding the payload, and
     * page/order/datas inside each section object.
     */
    public static final String msgKey = "msg";
    public static final String codeKey = "code";
    public static final String dataTypeKey = "data_type";
    public static final String dataInfoKey = "data_info";
    public static final String orderKey = "order";
    public static final String tagsKey = "tags";
    public static final String pageKey = "page";
    /* recom_you_like key */
    public static final String recomYouLikeKey = "recom_you_like";
    public static final String currentPageKey = "currentPage";
    public static final String pageSizeKey = "pageSize";
    public static final String totalPageKey = "totalPage";
    public static final String totalRecordKey = "totalRecord";
    public static final String datasKey = "datas";
    public static final String bodyKey = "body";
    public static final String bookKey = "book";

    // 图书详情
    public static final int typeBook = 0;
    // 搜索到圈子
    public static final int typeCircle = 1;

    /**
     * The search home page request, whose reply is read by parseIndexPage.
     */
    public static String getSearchIndexUrl() {
        return appendPluginParams(ServerConfig.getInstance().getBaseUrl() + "?Act=searchIndexPage");
    }

    /**
     * Returns "" for null, returns the URL unchanged when an '&'-prefixed pluginName or
     * pluginVersion parameter is already present, and otherwise appends both parameters. Example:
     * "base?Act=x" becomes "base?Act=x&pluginName=pluginweb_search&pluginVersion=13".
     */
    public static String appendPluginParams(String url) {
        if (url == null)
            return "";
        if (url.indexOf("&pluginName=") > 0 || url.indexOf("&pluginVersion=") > 0)
            return url;
        // The separator depends on whether a query already exists: '&' after an existing '?',
        // otherwise '?' starts the query.
        url = new StringBuilder(url).append(url.indexOf('?') >= 0 ? "&pluginName=" : "?pluginName=").append(pluginName).append("&pluginVersion=").append(pluginVersion).toString();
        return url;
    }

    // getOneKeyDown
    public static String getOneKeyDownUrl(int bid) {
        // The book id is written as a decimal integer.
        return appendPluginParams(ServerConfig.getInstance().getBaseUrl() + "?Act=getOneKeyDown&bid=" + bid);
    }

    public static String getIsbnNoticeUrl(String isbn) {
        return appendPluginParams(ServerConfig.getInstance().getBaseUrl() + "?Act=searchSetIsbnNotice&isbn=" + isbn);
    }

    // searchMultiple
    public static String getSearchMultipleUrl(String searchContent, String type, int page, int pageSize, int suggesttype) {
        // keyWord is filled from the URI-encoded type argument, and type= from searchContent,
        // which is appended without encoding. currentPage takes page and suggestType takes
        // suggesttype.
        StringBuilder builder = new StringBuilder(ServerConfig.getInstance().getBaseUrl() + "?Act=searchMultiple" + "&keyWord=" + Uri.encode(type));
        builder.append("&type=" + searchContent);
        builder.append("&pageSize=" + pageSize);
        builder.append("&currentPage=" + page);
        builder.append("&suggestType=" + suggesttype);
        // optMgz=1 is sent on every call, whatever the arguments.
        builder.append("&optMgz=1");
        return appendPluginParams(builder.toString());
    }

    public static String getSuggestionUrl(String val) {
        // The word is URI-encoded, so spaces and non-ASCII text survive in the query.
        return appendPluginParams(ServerConfig.getInstance().getBaseUrl() + "?Act=getSuggestionWithType&word=" + Uri.encode(val));
    }

    /**
     * Every key is read with getString/getInt, so a missing key throws JSONException, which aborts
     * parseGuesses for the whole section. The AuthorItem fields receive the keys exactly as paired
     * here, whatever their names suggest.
     */
    private AuthorItem parseCircle(JSONObject body) throws JSONException {
        AuthorItem result = new AuthorItem();
        result.folderId = body.getString("authorName");
        result.sortKey = body.getString("circleId");
        result.folderName = body.getString("iconUrl");
        result.folderPath = body.getString("synopsis");
        result.bookCount = body.getInt("id");
        return result;
    }

    /**
     * All keys are required except is_set_isbn_notice, which defaults to false. The server keys
     * land in the fields exactly as paired here, so go by these pairings rather than the field
     * names.
     */
    private BookInfo parseBookInfo(JSONObject body) throws JSONException {
        BookInfo result = new BookInfo();
        result.publisher = body.getString("author");
        result.bookId = body.getInt("book_id");
        result.coverPath = body.getString("picUrl");
        result.coverUrl = body.getString("description");
        result.bookName = body.getString("isbn");
        result.author = body.getString("publisher");
        result.isbn = body.getString("score");
        String bookName = body.getString("bookName");
        // 是否已设置ISBN提醒
        result.favorite = body.optBoolean("is_set_isbn_notice", false);
        result.title = bookName;
        // 是否存在纸质书
        result.pageCount = body.getInt("has_pbook");
        // Strips surrounding 《》 from the title, so "《Foo》" becomes "Foo". The length check keeps a
        // lone "《" (one char that both starts and ends the name) out of substring(1, 0).
        if (!TextUtils.isEmpty(bookName) && bookName.startsWith("《") && bookName.endsWith("》") && bookName.length() > 1) {
            result.title = bookName.substring(1, bookName.length() - 1);
        }
        return result;
    }

    /**
     * Never returns null. data is set to an empty array before anything that can throw. If an
     * entry fails, the catch leaves data empty, while page fields read earlier stay set.
     */
    private SearchSection<SearchBookItem[]> parseGuesses(JSONObject body) {

        JSONObject guessesInfo = body;
        SearchSection<SearchBookItem[]> seg = new SearchSection<SearchBookItem[]>();
        try {
            seg.page = 0;
            // The order value becomes offset, the key parseIndexPage sorts sections by.
            seg.offset = guessesInfo.optInt(SearchParser.orderKey);
            seg.data = new SearchBookItem[0];
            //获取页码信息
            JSONObject pageInfo = guessesInfo.optJSONObject(pageKey);
            // Page info is optional here, unlike in parseCircles and parseActivities. Without it,
            // code, retryCount, total and loaded keep their defaults.
            if (pageInfo != null) {
                seg.code = pageInfo.optInt(SearchParser.currentPageKey);
                seg.retryCount = pageInfo.optInt(SearchParser.totalPageKey);
                seg.total = pageInfo.optInt(SearchParser.totalRecordKey);
                seg.loaded = pageInfo.optInt(SearchParser.pageSizeKey);
            }
            JSONArray array = guessesInfo.getJSONArray(SearchParser.datasKey);
            LinkedList<SearchBookItem> objs = new LinkedList<SearchBookItem>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SearchBookItem item = new SearchBookItem();
                // data_type decides the parser: 0 gives BookDetail, 1 gives AuthorItem, 2 gives
                // BookInfo, 3 gives LocalBookItem. Any other value leaves parent unset, but the
                // item is still added.
                item.childCount = obj.getInt(SearchParser.dataTypeKey);
                item.folderName = obj.optString("fullUrl");
                JSONObject data_info = obj.getJSONObject(SearchParser.dataInfoKey);
                switch (item.childCount) {
                    case SearchParser.typeBook:
                        item.parent = parseBookDetail(data_info);
                        break;
                    case SearchParser.typeCircle:
                        item.parent = parseCircle(data_info);
                        break;
                    case 2:
                        item.parent = parseBookInfo(data_info);
                        break;
                    case 3:
                        item.parent = parseTopicInfo(data_info);
                        break;
                    default:
                        break;
                }
                objs.add(item);
            }
            seg.data = objs.toArray(new SearchBookItem[0]);
            // tags is read only when the key exists and is not JSON null. A non-array value makes
            // optJSONArray return null, and the resulting exception is caught below, leaving
            // keywords unset while data is already filled.
            if (guessesInfo.has(SearchParser.tagsKey) && !guessesInfo.isNull(SearchParser.tagsKey)) {
                JSONArray tags = guessesInfo.optJSONArray(SearchParser.tagsKey);
                String[] items = new String[tags.length()];
                for (int i = 0; i < tags.length(); i++)
                    items[i] = tags.getString(i);
                seg.keywords = items;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seg;
    }

    /**
     * Section kind 2. Returns null on any JSONException, and also when total is 0 or no entries
     * parsed, so callers add it only if non-null.
     */
    private SearchSection<BookCircle[]> parseCircles(JSONObject body) {
        SearchSection<BookCircle[]> seg = new SearchSection<BookCircle[]>();
        try {
            //  orderKey: order
            seg.page = 2;
            seg.offset = body.optInt(orderKey);
            // Page info is mandatory here: a missing page object or field makes the whole section
            // null.
            JSONObject pageInfo = body.getJSONObject(pageKey);
            seg.code = pageInfo.getInt(currentPageKey);
            seg.retryCount = pageInfo.getInt(totalPageKey);
            seg.total = pageInfo.getInt(totalRecordKey);
            seg.loaded = pageInfo.getInt(pageSizeKey);
            JSONArray array = body.getJSONArray(datasKey);
            LinkedList<BookCircle> objs = new LinkedList<BookCircle>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                BookCircle item = new BookCircle();
                item.status = obj.getString("name");
                item.message = obj.getString("id");
                item.timestamp = obj.optString("fullUrl");
                item.total = obj.optInt("fav_num");
                item.progress = obj.optInt("like");
                // Tags are appended to detail, each followed by "、", and the final mark is then
                // cut. For ["a","b"] the appended text is "a、b、" and the result ends in "a、b".
                // With no tags, detail is left untouched.
                JSONArray tags = obj.optJSONArray("tags");
                if (tags != null && tags.length() > 0) {
                    for (int m = 0; m < tags.length(); m++)
                        //用顿号连接标签
                        item.detail += tags.optString(m) + "、";
                    item.detail = item.detail.substring(0, item.detail.length() - 1);
                }
                objs.add(item);
            }
            seg.data = objs.toArray(new BookCircle[0]);

        } catch (JSONException e) {
            return null;
        }
        if (seg.total == 0 || seg.data.length == 0)
            return null;
        return seg;
    }


    /**
     * Section kind 1. Like parseCircles, it needs page info and returns null on parse errors or
     * when total or the entry count is zero.
     */
    private SearchSection<ActivityInfo[]> parseActivities(JSONObject body) {
        //  orderKey: order
        try {
            SearchSection<ActivityInfo[]> seg = new SearchSection<ActivityInfo[]>();
            seg.page = 1;
            seg.offset = body.optInt(orderKey);
            JSONObject pageInfo = body.getJSONObject(pageKey);
            seg.code = pageInfo.getInt(currentPageKey);
            seg.retryCount = pageInfo.getInt(totalPageKey);
            seg.total = pageInfo.getInt(totalRecordKey);
            seg.loaded = pageInfo.getInt(pageSizeKey);
            JSONArray array = body.getJSONArray(datasKey);
            LinkedList<ActivityInfo> objs = new LinkedList<ActivityInfo>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ActivityInfo item = new ActivityInfo();
                item.bookId = obj.getString("actName");
                // actTime must be a number readable as long, and actStatus 1 sets inShelf. A
                // missing actStatus reads as 0, which gives false.
                item.addTime = obj.getLong("actTime");
                item.inShelf = obj.optInt("actStatus") == 1;
                item.bookName = obj.getString("actUrl");
                item.bookPath = obj.optString("fullUrl");
                objs.add(item);
            }
            seg.data = objs.toArray(new ActivityInfo[0]);
            if (seg.total == 0 || seg.data.length == 0)
                return null;
            return seg;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * 解析相关搜索词，没有数据时返回null
     */
    private SearchSection<String[]> parseRelatedSearch(JSONObject body) {
        SearchSection<String[]> seg = new SearchSection<String[]>();
        try {
            // Section kind 3. It has no page info; only order and the plain string list in datas
            // are read.
            seg.page = 3;
            seg.offset = body.optInt(SearchParser.orderKey);
            JSONArray datas = body.getJSONArray(SearchParser.datasKey);
            LinkedList<String> links = new LinkedList<String>();
            for (int i = 0; i < datas.length(); i++) {
                links.add(datas.getString(i));
            }
            String[] objs = links.toArray(new String[0]);
            if (objs.length == 0)
                return null;
            seg.data = objs;

        } catch (JSONException e) {
            return null;
        }
        return seg;
    }

    /**
     * A non-String response gives null. Otherwise a holder is always returned. If parsing fails
     * after the code is read, index may be set while value stays null.
     */
    public DataHolder<ItemType[]> parseSuggestionResponse(Object response) {
        if (!(response instanceof String))
            return null;
        DataHolder<ItemType[]> result = new DataHolder<ItemType[]>();
        try {
            JSONObject json = new JSONObject((String) response);
            result.index = json.getInt(codeKey);
            result.label = json.getString(msgKey);
            // Suggestions are parsed only for code 0, so a non-zero code still carries the server
            // message in label.
            if (result.index == 0) {
                result.value = parseSuggestions(json.getJSONObject(bodyKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same envelope handling as parseSuggestionResponse, with the body parsed by parseDirect.
     */
    public DataHolder<DirectBook[]> parseDirectResponse(Object response) {
        if (!(response instanceof String))
            return null;
        DataHolder<DirectBook[]> result = new DataHolder<DirectBook[]>();
        try {
            JSONObject json = new JSONObject((String) response);
            result.index = json.getInt(codeKey);
            result.label = json.getString(msgKey);
            if (result.index == 0) {
                result.value = parseDirect(json.getJSONObject(bodyKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The suggestion array is required. Each entry's word becomes label and its numeric type
     * becomes count, with missing values defaulting to "" and 0.
     */
    private ItemType[] parseSuggestions(JSONObject body) throws JSONException {
        JSONArray guesses = body.getJSONArray("suggestion");
        int length = guesses.length();
        LinkedList<ItemType> items = new LinkedList<ItemType>();
        for (int i = 0; i < length; i++) {
            JSONObject subItem = guesses.getJSONObject(i);
            if (subItem == null)
                continue;
            ItemType word = new ItemType();
            word.label = subItem.optString("word");
            word.count = subItem.optInt("type");
            items.add(word);
        }
        return items.toArray(new ItemType[0]);
    }

    /**
     * Only value is filled. index and label keep the holder's defaults, unlike the JSON-based
     * parse methods.
     */
    public DataHolder<ItemType[]> convertRearchSupport(RearchSupportList rsl) {
        DataHolder<ItemType[]> result = new DataHolder<ItemType[]>();
        result.value = convertRearchSuggestions(rsl.getSuggestion());
        return result;
    }


    /**
     * Maps the string type to the same count slot the JSON suggestions use: author gives 1, book
     * gives 2, word gives 3. Any other type leaves count at its default.
     */
    private ItemType[] convertRearchSuggestions(List<RearchSupport> rses) {
        int length = rses.size();
        LinkedList<ItemType> items = new LinkedList<ItemType>();
        for (int i = 0; i < length; i++) {
            ItemType word = new ItemType();
            word.label = rses.get(i).getValue();
            if (rses.get(i).getType().equals("author"))
                word.count = 1;
            else if (rses.get(i).getType().equals("book"))
                word.count = 2;
            else if (rses.get(i).getType().equals("word"))
                word.count = 3;
            items.add(word);
        }
        return items.toArray(new ItemType[0]);
    }


    /**
     * Reads every direct entry with optional fields, sorts them by DirectBook's own ordering, and
     * returns at most the first two. With five entries, only the two that sort first are returned.
     */
    private static DirectBook[] parseDirect(JSONObject body) throws JSONException {
        JSONArray guesses = body.getJSONArray("direct");
        int length = guesses.length();
        LinkedList<DirectBook> items = new LinkedList<DirectBook>();
        for (int i = 0; i < length; i++) {
            JSONObject subItem = guesses.getJSONObject(i);
            if (subItem == null)
                continue;
            DirectBook book = new DirectBook();
            book.cover = subItem.optString("imgUrl");
            book.id = subItem.optString("bookDirectUrl");
            book.name = subItem.optString("name");
            book.description = subItem.optString("bookDescribe");
            book.labelType = subItem.optInt("bookType");
            book.directType = subItem.optInt("type");
            items.add(book);
        }
        Collections.sort((List<DirectBook>)items);
        if (items.size() > 2)
            return items.subList(0, 2).toArray(new DirectBook[0]);
        else
            return items.toArray(new DirectBook[0]);
    }

    /**
     * Section kind 5. Returns null when datas is missing, when an entry lacks data_info (the
     * exception is caught), or when there are no entries. offset is not set here, so its position
     * after sorting depends on SearchSection's default.
     */
    private SearchSection<BookMeta[]> parseRecommendList(JSONObject obj) {
        try {
            JSONArray ja = obj.optJSONArray("datas");
            SearchSection<BookMeta[]> result = new SearchSection<>();
            result.page = 5;
            BookMeta meta;
            JSONObject dataInfo;
            ArrayList<BookMeta> tmp = new ArrayList<BookMeta>();
            for (int i = 0; i < ja.length(); i++) {
                meta = new BookMeta();
                // The obj parameter is reused for each entry, so after the loop it no longer
                // refers to the section object.
                obj = ja.optJSONObject(i);
                dataInfo = obj.optJSONObject("data_info");
                meta.publisher = obj.optString("fullUrl");
                meta.author = dataInfo.optString("bookAuthor");
                meta.title = dataInfo.optString("picUrl");
                meta.isbn = dataInfo.optString("fileName");
                meta.timestamp = dataInfo.optLong("bookId");
                meta.version = dataInfo.optInt("popular");
                String bookName = dataInfo.optString("displayBookName");
                // Strips surrounding 《》 from the display name in the same way as parseBookInfo.
                // The result is stored in language.
                if (!TextUtils.isEmpty(bookName) && bookName.charAt(0) == '《'
                        && bookName.charAt(bookName.length() - 1) == '》'
                        && bookName.length() > 1) {
                    bookName = bookName.substring(1, bookName.length() - 1);
                }
                meta.language = bookName;
                tmp.add(meta);
            }
            if (tmp.size() > 0) {
                // toArray is given a BookMeta array, so the cast back to BookMeta[] holds.
                Object[] tmpValues = tmp.toArray(new BookMeta[tmp.size()]);
                result.data = (BookMeta[]) tmpValues;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * bookAuthor, bookId, picUrl, bookDescription and bookType are required and throw when
     * missing. The other keys fall back to empty strings or 0.
     */
    private BookDetail parseBookDetail(JSONObject detailInfo) throws JSONException {
        BookDetail detail = new BookDetail();
        detail.title = detailInfo.getString("bookAuthor");
        detail.bookId = detailInfo.getInt("bookId");
        detail.coverPath = detailInfo.getString("picUrl");
        detail.cover = detailInfo.getString("bookDescription");
        detail.format = detailInfo.optString("fileName");
        detail.sortOrder = detailInfo.getInt("bookType");
        detail.position = detailInfo.optInt("isVip", 0);
        detail.readCount = detailInfo.optInt("bookUv", 0);
        try {
            // split(",") turns "a,b" into ["a","b"]. A missing tag yields [""], a one-element
            // array, not an empty one.
            detail.labels = detailInfo.optString("tag", "").split(",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bookName = detailInfo.optString("displayBookName", "");
        detail.bookName = bookName;
        // Only the final stripped value stays in bookName. "《Name》" is stored as "Name".
        if (!TextUtils.isEmpty(bookName) && bookName.charAt(0) == '《'
                && bookName.charAt(bookName.length() - 1) == '》'
                && bookName.length() > 1) {
            bookName = bookName.substring(1, bookName.length() - 1);
        }
        detail.bookName = bookName;
        return detail;
    }

    /**
     * Every key is optional with a default, so in practice this never throws, despite its
     * signature.
     */
    private LocalBookItem parseTopicInfo(JSONObject body) throws JSONException {
        LocalBookItem book = new LocalBookItem();
        book.id = body.optInt("id", 0);
        book.name = body.optString("name", "");
        book.filePath = body.optString("picUrl", "");
        book.folderName = body.optString("desc", "");
        book.folderPath = body.optString("author", "");
        return book;
    }

    /**
     * This envelope uses status instead of code, and msg is optional. On status 0, value is the
     * command object written back out as JSON text, or null if there is none.
     */
    public DataHolder<String> parseCommandResponse(Object response) {
        if (!(response instanceof String))
            return null;
        DataHolder<String> holder = new DataHolder<String>();
        try {
            JSONObject json = new JSONObject((String) response);
            holder.index = json.getInt("status");
            holder.label = json.optString("msg");
            if (holder.index == 0) {
                JSONObject command = json.optJSONObject("command");
                if (command != null)
                    holder.value = command.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * On a non-zero status the holder is returned with value unset. On status 0, a missing res
     * reads as false.
     */
    public DataHolder<Boolean> parseBooleanResult(Object response) {
        if (response == null || !(response instanceof String))
            return null;
        DataHolder<Boolean> holder = new DataHolder<Boolean>();
        try {
            JSONObject json = new JSONObject((String) response);
            holder.index = json.getInt("status");
            if (holder.index != 0)
                return holder;
            holder.value = json.optBoolean("res", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * Parses the home page. The sections are tried in a fixed order: book (kind 0), activity (1),
     * bkList (2), relatedSearch (3), guesses (4) and recom_you_like (5). Each is skipped when
     * absent or empty, except book, which is always added when present. An empty-view entry (kind
     * 6) is appended last, and then everything is sorted by offset.
     */
    public DataHolder<SearchSection<?>[]> parseIndexPage(Object response) {
        if (response == null || !(response instanceof String))
            return null;
        DataHolder<SearchSection<?>[]> holder = new DataHolder<SearchSection<?>[]>();
        try {
            JSONObject body, json = new JSONObject((String) response);
            holder.index = json.getInt(SearchParser.codeKey);
            holder.label = json.getString(SearchParser.msgKey);
            if (holder.index != 0)
                return holder;
            body = json.getJSONObject(SearchParser.bodyKey);
            LinkedList<SearchSection<?>> sections = new LinkedList<SearchSection<?>>();
            JSONObject item = body.optJSONObject(SearchParser.bookKey);
            if (item != null)
                sections.add(parseGuesses(item));
            item = body.optJSONObject("activity");
            if (item != null) {
                SearchSection<ActivityInfo[]> activities = parseActivities(item);
                if (activities != null)
                    sections.add(activities);
            }
            item = body.optJSONObject("bkList");
            if (item != null) {
                SearchSection<BookCircle[]> circles = parseCircles(item);
                if (circles != null)
                    sections.add(circles);
            }
            item = body.optJSONObject("relatedSearch");
            if (item != null) {
                SearchSection<String[]> related = parseRelatedSearch(item);
                if (related != null)
                    sections.add(related);
            }
            item = body.optJSONObject("guesses");
            if (item != null) {
                SearchSection<SearchBookItem[]> guesses = parseGuesses(item);
                // The guesses section reuses parseGuesses, which sets kind 0, so it is relabelled
                // as 4 and kept only when it has at least one item.
                guesses.page = 4;
                if (guesses != null && guesses.data != null && guesses.data.length > 0)
                    sections.add(guesses);
            }
            item = body.optJSONObject(recomYouLikeKey);
            if (item != null) {
                // 推荐书单
                SearchSection<BookMeta[]> tmp = parseRecommendList(item);
                if (tmp != null)
                    sections.add(tmp);
            }
            // When no content section survived, an empty kind-0 section with offset 0 is added.
            // Together with the empty-view entry, a successful parse therefore always yields at
            // least two sections.
            if (sections.size() == 0) {
                SearchBookItem[] t = new SearchBookItem[]{};
                SearchSection<SearchBookItem[]> result = new SearchSection<SearchBookItem[]>();
                result.page = 0;
                result.offset = 0;
                result.data = t;
                sections.add(result);
            }
            // empty_rank_id is read from the top-level object, not from body, and becomes an empty
            // string when absent.
            String viewInfo = json.optString("empty_rank_id");
            SearchSection<String> emptyViewInfo = new SearchSection<String>();
            emptyViewInfo.page = 6;
            emptyViewInfo.data = viewInfo;
            sections.add(emptyViewInfo);
            holder.value = sections.toArray(new SearchSection<?>[0]);

            // Sorts ascending by the server's order value. Arrays.sort on objects is stable, so
            // sections with equal offsets keep the insertion order above.
            Arrays.sort(holder.value, new Comparator<SearchSection<?>>() {

                @Override
                public int compare(SearchSection<?> lhs, SearchSection<?> rhs) {
                    return lhs.offset - rhs.offset;
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holder;
    }


    /**
     * Fills a ShelfData from three optional parts of body: keywords, keywordsOutside and
     * activities. Each part is skipped when absent, so value can be an empty ShelfData.
     */
    public DataHolder<ShelfData> parseKeywordsResponse(Object response) {
        if (response == null || !(response instanceof String))
            return null;
        DataHolder<ShelfData> holder = new DataHolder<ShelfData>();
        try {
            JSONObject json = new JSONObject((String) response);
            holder.index = json.getInt(codeKey);
            holder.label = json.getString(msgKey);
            if (holder.index != 0)
                return holder;
            JSONObject body = json.getJSONObject(bodyKey);
            JSONObject keywords = body.optJSONObject("keywords");
            ShelfData data = new ShelfData();
            holder.value = data;
            if (keywords != null) {
                JSONArray keys = keywords.optJSONArray("keys");
                if (keys != null) {
                    // tags holds the keys array's values in order, and stays unset when keys is
                    // absent.
                    data.tags = new String[keys.length()];
                    for (int i = 0; i < keys.length(); i++)
                        data.tags[i] = keys.getString(i);
                }
            }
            keywords = body.optJSONObject("keywordsOutside");
            if (keywords != null) {
                // shelfItems is created whenever keywordsOutside exists, even if its keys array is
                // missing, so it can be an empty list.
                data.shelfItems = new ArrayList<ShelfData.TagCount>();
                JSONArray keys = keywords.optJSONArray("keys");
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        try {
                            JSONObject item = keys.getJSONObject(i);
                            // An entry may be an object with name and hot, or a plain string. For
                            // [{"name":"x","hot":5},"y"], the result is TagCount("x",1,5) then
                            // TagCount("y",1,0), with the string handled in the catch below. The
                            // middle argument is always 1.
                            data.shelfItems.add(new ShelfData.TagCount(item.getString("name"), 1, item.getInt("hot")));
                        } catch (JSONException e) {
                            data.shelfItems.add(new ShelfData.TagCount(keys.getString(i), 1, 0));
                            e.printStackTrace();
                        }
                    }
                }
            }
            keywords = body.optJSONObject("activities");
            if (keywords != null) {
                keywords = keywords.optJSONObject("body");
                if (keywords != null) {
                    JSONArray activities = keywords.optJSONArray("activitys");
                    if (activities != null) {
                        // records is sized to the array first. A JSONException on an entry jumps
                        // to the outer catch, leaving the later slots null while holder.value is
                        // already set.
                        data.records = new ShelfData.ActivityEntry[activities.length()];
                        for (int i = 0; i < activities.length(); i++) {
                            JSONObject obj = activities.getJSONObject(i);
                            ShelfData.ActivityEntry activity = new ShelfData.ActivityEntry();
                            // Server keys are stored in the ActivityEntry fields exactly as paired
                            // here, whatever the field names suggest.
                            activity.isbn = obj.optString("description");
                            activity.coverUrl = obj.optString("fullUrl");
                            activity.publisher = obj.optString("imgUrl");
                            activity.author = obj.optString("name");
                            activity.pageCount = obj.optInt("orderId");
                            activity.bookName = obj.optString("url");
                            data.records[i] = activity;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holder;
    }

}
