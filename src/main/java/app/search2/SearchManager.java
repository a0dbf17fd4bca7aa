/*
 * Keeps the app's search state in one shared instance: recent queries, hot words with an optional
 * activity word, and suggestions. It also runs the search network requests. init must be called
 * with a platform first, because the platform supplies the plug-in directory for the history file
 * and the hot-word cache, URL parameters, request signing and plain HTTP GETs. Each history edit
 * changes the in-memory list and then writes the whole list as a JSON array on a background
 * thread. Hot words come from a same-day cache file when it loads fully and otherwise from the
 * word service, and failures reach callbacks as onError codes, many through dispatchResult.
 */
package app.search2;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBook;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import app.model.DirectBook;
import app.model.ItemType;
import app.model.SearchSection;
import app.model.ShelfData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.api.SearchService;

import org.json.JSONArray;

import com.google.gson.reflect.TypeToken;

import app.net.header.RequestHeaderParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import service.SearchWordService;

public class SearchManager {

    public static final int LIMIT = 100;
    public static final int DEFAULT_FLAG = 1;
    public static final int MAX_HISTORY = 30;
    public static final String ALL_TYPE = "all";
    public static final String BOOK_LIST_KEY = "bkList";
    public static final String WITHOUT_AUTH_KEY = "without_auth";
    public static final String BOOK_KEY = "book";
    public static final String ACTIVITY_KEY = "activity";
    /**
     * Created lazily by getInstance; volatile so the unsynchronized first check sees a fully built
     * object.
     */
    public static volatile SearchManager instance;
    /**
     * Appended to the URL of page 1 in searchBookList; set through setQuery.
     */
    public String query;
    /**
     * Filled by the hot-word fetches or by a same-day cache load, and written to disk by
     * cacheHotWords.
     */
    public List<HotWordItem> hotWords;
    /**
     * May be null when the server sends no activity word or the cache has none.
     */
    public ActivityWordEntry activityWord;
    public List<String> suggestions;
    /**
     * Newest first, without duplicates, and capped at MAX_HISTORY by addHistory; init replaces it
     * with the saved file contents.
     */
    public LinkedList<String> history;
    /**
     * Null until init; cacheHotWords and the background history writer use it without a check, so
     * they require init to have run.
     */
    public IPlatform platform = null;
    /**
     * Saved with the hot-word cache and restored only from a cache written on the current day;
     * every cache load resets it to 0 first.
     */
    public int lastShowPos;
    // guards writes of the history file
    public Object lock = new Object();

    /**
     * Starts with an empty history so the list methods work before init; init then replaces it
     * with the saved list.
     */
    public SearchManager() {
        history = new LinkedList<String>();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both saw null from creating two managers.
     */
    public static SearchManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SearchManager.class) {
            if (instance == null) {
                instance = new SearchManager();
            }
        }
        return instance;
    }

    /**
     * Loading history here reads the file on the calling thread, and every later save writes to
     * the same plug-in directory.
     */
    public void init(IPlatform platform) {
        this.platform = platform;
        history = loadHistory();
    }

    public ActivityWordEntry getActivityWordEntry() {
        return activityWord;
    }

    /**
     * Returns an empty string rather than null when no activity word is loaded, so callers can use
     * the result directly.
     */
    public String getActivityWordTerm() {
        return activityWord != null ? activityWord.getSearchTerm() : "";
    }

    public int getLastShowPos() {
        return lastShowPos;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public LinkedList<String> getHistory() {
        return history;
    }

    /**
     * Never returns null: the array is empty when there is no platform, when the keyword is empty,
     * or when the platform finds nothing.
     */
    public LocalSearchBookInfo[] searchLocalBooks(String keyword) {
        if (platform == null || TextUtils.isEmpty(keyword)) {
            return new LocalSearchBookInfo[0];
        }
        final LocalSearchBookInfo[] infos = platform.searchLocalBook(keyword);
        if (infos != null && infos.length > 0) {
            return infos;
        }
        return new LocalSearchBookInfo[0];
    }

    /**
     * Returns the history entries that contain keyword, ordered by where the match starts,
     * earliest first; entries with equal start positions keep their history order, newest first.
     */
    public String[] matchHistory(String keyword) {
        LinkedList<String> result = new LinkedList<String>();
        LinkedList<Integer> indexOfs = new LinkedList<Integer>();

        for (String str : history) {
            final int indexOf = str.indexOf(keyword);
            if (indexOf != -1) {
                int insertPosForResult = 0;
                final Iterator<Integer> iter = indexOfs.iterator();
                // Counts the earlier matches that start at or before this one, so the new entry
                // goes after them. Example: for keyword "a" over history ["xa", "abc"], "xa"
                // (start 1) goes to slot 0, then "abc" (start 0) stops at the 1 and also takes
                // slot 0, giving ["abc", "xa"].
                while (iter.hasNext() && iter.next().intValue() <= indexOf) {
                    insertPosForResult++;
                }
                // indexOfs mirrors result slot for slot, so later insertions can compare match
                // positions.
                indexOfs.add(insertPosForResult, indexOf);
                result.add(insertPosForResult, str);
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Each matching entry is removed and the whole list is saved again, so every removal starts
     * its own background write.
     */
    public void removeHistory(String word) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).equals(word)) {
                history.remove(i);
                saveHistory(history);
            }
        }
    }

    /**
     * A position out of range throws inside the try; the error is printed and nothing is saved.
     */
    public void removeHistoryAt(int pos) {
        try {
            history.remove(pos);
            saveHistory(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves word to the front of the history; an empty or null word is ignored.
     */
    public void addHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked; null entries are dropped along with the duplicates.
        for (int i = history.size() - 1; i >= 0; --i) {
            String tmp = history.get(i);
            if (tmp == null || tmp.equals(word)) {
                history.remove(i);
            }
        }
        history.addFirst(word);
        // At most one entry can be over the cap here, since the list held no more than MAX_HISTORY
        // before the add. Example: 30 entries plus a new word give 31, and the oldest is dropped
        // to return to 30; a word already present was removed above, so the size does not grow.
        if (history.size() > MAX_HISTORY) {
            history.removeLast();
        }
        saveHistory(history);
    }

    public List<String> getSuggestions() {
        return this.suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Writes the in-memory hot words, activity word and lastShowPos to a cache file stamped with
     * today's date, which loadHotWordsCache accepts only on the same day. Nothing is written when
     * there are no hot words, but lastShowPos is still updated in memory.
     */
    public void cacheHotWords(int lastShowPos) {
        this.lastShowPos = lastShowPos;
        final String plugin_dir = platform.getPlugDir();
        // The file name is the MD5 of a fixed key appended directly to the plug-in directory path,
        // the same path that the load and clear methods build.
        final String path = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        final String currDate = String.valueOf(Util.getCurrDate());

        if (hotWords != null && hotWords.size() > 0) {
            Gson converter = new Gson();
            // The TypeToken keeps the list's element type, so Gson serializes each HotWordItem as
            // a JSON object in the array.
            final JsonArray wordsElem = converter
                    .toJsonTree(hotWords, new TypeToken<List<HotWordItem>>() {
                    }.getType()).getAsJsonArray();

            final JsonObject json = new JsonObject();
            json.addProperty("date", currDate);
            json.addProperty("lastShowPos", lastShowPos);
            json.add("word_list", wordsElem);

            if (activityWord != null) {
                final JsonObject activityElem = converter.toJsonTree(activityWord, new TypeToken<ActivityWordEntry>() {
                }.getType()).getAsJsonObject();
                json.add("activity_word", activityElem);
            }
            final byte[] data = json.toString().getBytes();

            // FILE.delete is called on the plug-in directory itself before the directory is
            // recreated and the file is written.
            if (FILE.isExist(plugin_dir)) {
                FILE.delete(plugin_dir);
            }

            FILE.createDir(plugin_dir);
            // Written through the CRC writer, so it has to be read back with the matching CRC
            // loader in loadHotWordsCache.
            Common.FileSaveDataCRC(path, data, data.length);
        }

    }

    /**
     * Returns true only when a same-day cache that includes an activity word was read. A same-day
     * cache without one still fills hotWords and lastShowPos but returns false, so the callers go
     * to the network.
     */
    private boolean loadHotWordsCache() {
        // Cleared first so that a failed load leaves no hot words from an earlier call.
        lastShowPos = 0;
        hotWords = null;
        final String path = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        final int size = (int) FILE.getSize(path);
        // The load asks for the size minus two bytes, so a file of two bytes or fewer has nothing
        // to read and is rejected.
        if (size <= 2) {
            return false;
        }
        final int length = size - 2;
        final byte[] data = new byte[length];
        // Only a zero return counts as a good read; any other value falls through to false.
        if (Common.FileLoadDataCRC(path, data, length) == 0) {
            // A parse failure, a missing key or a wrong JSON type is caught below and ends in
            // false.
            try {
                final String info = new String(data);
                final JsonObject json = new JsonParser().parse(info).getAsJsonObject();
                final String date = json.get("date").getAsString();
                final String currDate = String.valueOf(Util.getCurrDate());
                // The stored date string must equal today's value from Util.getCurrDate, so a
                // cache is good for one day only.
                if (!TextUtils.isEmpty(date) && date.equalsIgnoreCase(currDate)) {
                    final int lastShowPos = json.get("lastShowPos").getAsInt();
                    final JsonArray wordElem = json.get("word_list").getAsJsonArray();
                    final Gson converter = new Gson();
                    final List<HotWordItem> words = converter.fromJson(wordElem, new TypeToken<List<HotWordItem>>() {
                    }.getType());
                    this.lastShowPos = lastShowPos;
                    this.hotWords = words;

                    //Activity热词
                    if(json.has("activity_word")){
                        JsonObject activityJson = json.get("activity_word").getAsJsonObject();
                        activityWord = converter.fromJson(activityJson,ActivityWordEntry.class);
                        return true;
                    }

                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public void clearHotWordsCache() {
        if (platform != null) {
            FILE.delete(platform.getPlugDir() + MD5.getMD5("search_hot_word_key"));
        }
    }

    /**
     * Reads the saved history, a JSON array of strings, and keeps at most MAX_HISTORY entries in
     * file order. With no platform or no file the list is empty, and a read or parse error returns
     * whatever was collected before it.
     */
    private LinkedList<String> loadHistory() {
        LinkedList<String> history = new LinkedList<String>();
        if (platform == null) {
            return history;
        }

        BufferedInputStream bufferedReader = null;
        ByteArrayOutputStream outputStream = null;
        String path = platform.getPlugDir() + "his";
        try {
            if (FILE.isExist(path)) {
                bufferedReader = new BufferedInputStream(new FileInputStream(new File(path)));

                outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int ret = 0;
                // Reads in 4 KB chunks until read returns -1, collecting the whole file before
                // decoding it as UTF-8.
                while ((ret = bufferedReader.read(buffer, 0, buffer.length)) > -1) {
                    outputStream.write(buffer, 0, ret);
                }
                String str = new String(outputStream.toByteArray(), "UTF-8");
                // Set to null after closing so the finally block has no open stream left to close.
                outputStream.close();
                outputStream = null;
                JSONArray json = new JSONArray(str);
                for (int i = 0; i < json.length() && i < MAX_HISTORY; ++i) {
                    history.add(json.getString(i));
                }
            }
        } catch (Exception e) {
        } finally {
            FILE.close(bufferedReader);
            FILE.close(outputStream);
        }
        return history;
    }

    public void clearHistory() {
        history.clear();
        saveHistory(history);
    }

    /**
     * The JSON string is built here on the caller's thread, so the background write gets a
     * snapshot that later list changes cannot affect.
     */
    private void saveHistory(LinkedList<String> history) {
        JSONArray json = new JSONArray();
        for (String str : history) {
            json.put(str);
        }
        String str = json.toString();
        saveHistoryToFile(str);
    }

    /**
     * The write runs on a new thread, so the caller does not wait for the file.
     */
    private void saveHistoryToFile(final String data) {
        // Each save starts its own thread, and opening the stream without append replaces the file
        // with the full JSON text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String dir = platform.getPlugDir();
                final String path = dir + "his";
                File file = new File(path);
                // Holding lock across the create, write and close keeps two saves from writing the
                // file at the same time.
                synchronized (lock) {
                    FileOutputStream out = null;
                    try {
                        File fileDir = new File(dir);
                        // mkdir creates only the last directory level; if the parent is missing,
                        // the file create or open throws and the error is printed.
                        if (!fileDir.exists()) {
                            fileDir.mkdir();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        out = new FileOutputStream(file);
                        out.write(data.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * GETs the URL that SearchParser builds for query, and calls onSuccess only when the parsed
     * result has index 0 and a true value; any other result goes to onError through
     * dispatchResult. Example: index 0 with a false value gives onError(0, label), while HTTP
     * errors pass on the platform's own code and message.
     */
    public void fetchSearchResult(final String query, final SuccessCallback callback) {
        if (platform == null || callback == null) {
            return;
        }
        String url = SearchParser.getIsbnNoticeUrl(query);
        url = platform.appendURLParam(url);
        Log.e("Search", "url:  " + url);
        platform.startHttpGet(url, false, new IHttpEvent() {
            @Override
            public void onHttpEventError(int errorCode, String errorMessage) {
                Log.e("Search", "code " + errorCode + " message: " + errorMessage);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onHttpEventSuccess(Object message) {
                // The success payload is cast to String, so the platform has to deliver text here.
                String data = (String) message;
                Log.e("Search", "data:  " + data);

                final SearchParser parser = new SearchParser();
                final DataHolder result = parser.parseBooleanResult(message);

                if (result == null || result.index != 0 || !((Boolean) result.value).booleanValue()) {
                    SearchManager.this.dispatchResult(result, callback);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Serves the same-day cache when loadHotWordsCache succeeds and otherwise asks the word
     * service. The fetched list is kept in memory only; cacheHotWords is what writes it to disk.
     */
    @Deprecated
    public void fetchHotWords(final HotWordCallback callback) {
        if (callback == null) {
            return;
        }

        if (platform == null) {
            // Without a platform the callback gets null instead of an error.
            callback.onHotWords(null);
            return;
        }

        if (loadHotWordsCache()) {
            callback.onHotWords(hotWords);
            return;
        }

        new SearchWordService().getHotWords().enqueue(new Callback<Result<HotWordBody>>() {
            @Override
            public void onResponse(Call<Result<HotWordBody>> call, Response<Result<HotWordBody>> response) {

                // A missing body, an empty word list and a transport failure are all reported as
                // onError(-1, ""), while a non-zero server code is passed on with its message.
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();

                if (response.body().getCode() == 0) {
                    HotWordBody data = response.body().getBody();
                    if (data.getWord_list() == null || data.getWord_list().size() <= 0) {
                        callback.onError(-1, "");
                        return;
                    }

                    hotWords = data.getWord_list();
                    callback.onHotWords(hotWords);
                } else {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<HotWordBody>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });

    }

    /**
     * Follows the same flow as fetchHotWords against the aggregated endpoint and also sets
     * activityWord. Without a platform the callback receives two nulls.
     */
    public void fetchHotWordsAndActivity(final HotWordsAndActivityCallback callback){
        if (callback == null) {
            return;
        }

        if (platform == null) {
            callback.onHotWordsAndActivity(null, null);
            return;
        }

        if (loadHotWordsCache()) {
            callback.onHotWordsAndActivity(activityWord ,hotWords);
            return;
        }

        new SearchWordService().getWordAggregation().enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {

                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();

                if (response.body().getCode() == 0) {
                    SearchWordAggregation data = response.body().getBody();
                    // Only the word list decides success; a missing activity entry is passed on as
                    // null.
                    if (data.getData() == null || data.getData().size() <= 0) {
                        callback.onError(-1, "");
                        return;
                    }

                    activityWord = data.getActivity();
                    hotWords = data.getData();
                    callback.onHotWordsAndActivity(activityWord,hotWords);
                } else {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });
    }

    /**
     * Has no cache: each call asks the service for the recommended books.
     */
    public void fetchRecommendBooks(final RecommendBookCallback callback) {
        if (callback == null) {
            return;
        }

        if (platform == null) {
            callback.onError(-1, "");
            return;
        }

        new SearchWordService().getRecommendBooks().enqueue(new Callback<Result<SearchRecommendBookBody>>() {
            @Override
            public void onResponse(Call<Result<SearchRecommendBookBody>> call, Response<Result<SearchRecommendBookBody>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();

                if (response.body().getCode() == 0) {
                    SearchRecommendBookBody data = response.body().getBody();

                    // An empty list under a zero code reports the server's own code and message,
                    // so the callback can receive onError(0, msg).
                    if (data == null || data.getBook_list() == null || data.getBook_list().size() <= 0) {
                        callback.onError(code, msg);
                        return;
                    }

                    callback.onRecommendBooks(data.getBook_list());
                } else {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<SearchRecommendBookBody>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });
    }

    /**
     * Runs a signed keyword search for 10 results. The signature covers timestamp, keyword and
     * size, and the same three values are sent with it, so a change to one in the request must
     * also be made in sortMap. The books array passed to onBooksResult is always null.
     */
    public void searchBooks(final String keyword, final BookResultCallback callback) {
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }

        final String timestamp = String.valueOf(System.currentTimeMillis());
        final RequestHeaderParam headers = new RequestHeaderParam();
        headers.client = platform.getURLParamNoSign();
        headers.timestamp = timestamp;

        final Map<String, String> sortMap = new HashMap<String, String>();
        sortMap.put("timestamp", timestamp);
        sortMap.put("keyword", keyword);
        sortMap.put("size", "10");
        // Util.getSortedParamStr turns the map into one parameter string, and
        // platform.getSecurityStr signs that string.
        String removeNullValueStr = Util.getSortedParamStr(sortMap);

        String headerSecurity = platform.getSecurityStr(removeNullValueStr);
        headers.sign = headerSecurity;

        // headers.sign and headers.client are passed as separate arguments; the RequestHeaderParam
        // object itself is not sent.
        new SearchService().searchWord(headers.sign, headers.client, timestamp, keyword, 10).enqueue(new Callback<com.torbedor.read.search.model.Result<RearchSupportList>>() {
            @Override
            public void onResponse(Call<com.torbedor.read.search.model.Result<RearchSupportList>> call, Response<com.torbedor.read.search.model.Result<RearchSupportList>> response) {
                // A null body or non-zero code is reported through onError, as -1 when there is
                // no body.
                if(response.body() == null || response.body().getCode() != 0) {
                    callback.onError(response.body() == null ? -1 : response.body().getCode(),
                            response.body() == null ? "" : response.body().getMsg());
                    return;
                }
                LOG.E("SearcherQuery", "onResponse: size: " + response.body().getBody().toString());

                SearchParser parser = new SearchParser();
                final DataHolder result = parser.convertRearchSupport(response.body().getBody());
                // A conversion failure reaches onError through dispatchResult with the parser's
                // index and label, or with -1 when the parser returns null.
                if (result == null || result.index != 0 || result.value == null) {
                    dispatchResult(result, callback);
                    return;
                }
                // The cast assumes that convertRearchSupport stores an ItemType array on success.
                callback.onBooksResult(keyword, (ItemType[]) result.value, null);
            }

            @Override
            public void onFailure(Call<com.torbedor.read.search.model.Result<RearchSupportList>> call, Throwable t) {
                callback.onError(-1, "onFailure");
            }
        });
    }



    /**
     * GETs the URL that SearchParser.getOneKeyDownUrl builds for type and returns the parsed
     * string through onStringResult; any HTTP error becomes onError(-1, "").
     */
    public void fetchSearchWord(int type, final StringCallback callback) {
        if (platform == null || callback == null) {
            return;
        }
        String url = SearchParser.getOneKeyDownUrl(type);
        url = platform.appendURLParam(url);
        platform.startHttpGet(url, true, new IHttpEvent() {
            @Override
            public void onHttpEventError(int errorCode, String errorMessage) {
                SearchManager.this.dispatchResult(null, callback);
            }

            @Override
            public void onHttpEventSuccess(Object message) {
                final SearchParser parser = new SearchParser();
                final DataHolder result = parser.parseCommandResponse(message);
                if (result == null || result.index != 0 || result.value == null) {
                    // A result with index 1 and the WITHOUT_AUTH_KEY label is reported as code 211
                    // with that label; every other failure keeps the parser's index and label.
                    if (result != null && result.index == 1 && WITHOUT_AUTH_KEY.equals(result.label)) { // 没有权限
                        callback.onError(211, result == null ? "" : result.label);
                    } else {
                        SearchManager.this.dispatchResult(result, callback);
                    }
                } else {
                    callback.onStringResult((String) result.value);
                }
            }
        });
    }

    /**
     * Loads one page of sections; a failure of any kind, including an exception while parsing, is
     * reported as onPageError with the keyword and page.
     */
    public void searchBookList(final String keyword, int requestTag, String loadKey, int page,
                               int count, final PageCallback callback) {
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }

        String url = SearchParser.getSearchMultipleUrl(loadKey, keyword, page, count, requestTag);
        url = platform.appendURLParam(url);
        // Only page 1 carries the stored query in its URL; later pages use the plain URL.
        final String finalUrl = page == 1 ? links.UrlHelper.appendQuery(url, this.query) : url;
        platform.startHttpGet(finalUrl, false, new IHttpEvent() {
            @Override
            public void onHttpEventError(int errorCode, String errorMessage) {
                callback.onPageError(keyword, page);
            }

            @Override
            public void onHttpEventSuccess(Object message) {
                try {
                    final SearchParser parser = new SearchParser();
                    final DataHolder result = parser.parseIndexPage(message);
                    if (result == null || result.index != 0 || result.value == null) {
                        callback.onPageError(keyword, page);
                    } else {
                        callback.onPageSuccess(keyword, page, (SearchSection<?>[]) result.value);
                    }
                } catch (Exception e) {
                    callback.onPageError(keyword, page);
                }
            }
        });
    }

    /**
     * Turns a failed result into onError, with its index as the code and its label as the message;
     * a null result becomes -1 with an empty message.
     */
    private void dispatchResult(DataHolder result, ErrorCallback callback) {
        if (result == null) {
            callback.onError(-1, "");
        } else {
            callback.onError(result.index, result.label);
        }
    }

    public IPlatform getPlatform() {
        return this.platform;
    }

    /**
     * Codes passed by this class are -1 for missing data or transport failures, the platform's
     * HTTP error code in fetchSearchResult, a server or parser code, or 211 for the no-auth case
     * in fetchSearchWord.
     */
    public interface ErrorCallback {
        void onError(int code, String msg);
    }

    public interface ResultCallback extends ErrorCallback {
        void onResult(ShelfData result);
    }

    public interface SuccessCallback extends ErrorCallback {
        void onSuccess();
    }

    public interface SuggestCallback extends ErrorCallback {
        void onSuggestions(String[] suggestions);
    }

    /**
     * Does not extend ErrorCallback, so page loads report failures only through onPageError.
     */
    public interface PageCallback {
        void onPageError(String keyword, int page);

        void onPageSuccess(String keyword, int page, SearchSection<?>[] section);
    }

    public interface StringCallback extends ErrorCallback {
        void onStringResult(String url);
    }

    public interface HotWordCallback extends ErrorCallback {
        void onHotWords(List<HotWordItem> items);
    }

    public interface HotWordsAndActivityCallback extends ErrorCallback {
        void onHotWordsAndActivity(ActivityWordEntry activity,List<HotWordItem> items);
    }

    public interface RecommendBookCallback extends ErrorCallback {
        void onRecommendBooks(List<SearchRecommendBook> data);
    }

    /**
     * books is null in every call made by searchBooks.
     */
    public interface BookResultCallback extends ErrorCallback {
        void onBooksResult(String keyword, ItemType[] items, DirectBook[] books);
    }
}
