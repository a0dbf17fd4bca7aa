/*
 * Finds local books that have newer chapters on the server and records the new count on each one.
 * checkBookUpdates first starts a BookUpdateTask for local magazines. It then reads up to 50
 * recently read books from the database, sends their ids in one comma-separated request, and hands
 * the returned chapter counts to updateBooks on a background thread. There each server count is
 * compared with a local count, taken from CartoonBookUtil for ids in autoUpdateIds and from the
 * chapter index XML otherwise. The singleton also keeps a synchronized int-to-id-string cache,
 * which reset empties along with any pending request.
 */
package app.chaptercache;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.api.RechargeApiProvider;
import app.book2.CartoonBookUtil;
import app.net2.UrlRewritingClient;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookUpdateChecker2 {

    /**
     * Only putBookIds, getBookIds and reset touch this map; a second put with the same key
     * replaces the earlier id string.
     */
    public LinkedHashMap<Integer,String> cache = new LinkedHashMap<>();
    /**
     * Filled by checkBookUpdates before the request is sent and read later by updateBooks, where
     * it decides how the local chapter count is taken.
     */
    public ArrayList<String> autoUpdateIds = new ArrayList<>();
    public static BookUpdateChecker2 instance;
    /**
     * The null test runs inside the class lock, so two first callers cannot create two instances.
     */
    public static BookUpdateChecker2 getInstance(){
        synchronized (BookUpdateChecker2.class){
            if (instance == null){
                instance = new BookUpdateChecker2();
            }
        }
        return instance;
    }
    public UrlRewritingClient request;

    /**
     * When request is null, only the cache is cleared.
     */
    public synchronized void reset(){
        cache.clear();
        if(request != null) {
            request.cancel();
            request = null;
        }
    }

    public synchronized void putBookIds(int readLastTime,String bookIds){
        cache.put(readLastTime,bookIds);
    }

    public synchronized String getBookIds(int readLastTime){
        return cache.get(readLastTime);
    }

    public void checkBookUpdates(){
        // BookUpdateTask asks this provider for at most its configured number of local magazine
        // items and runs the magazine check itself.
        new BookUpdateTask().startCheck(new BookListProvider() {
            public ArrayList<BookUpdateItem> queryBooks(int limits) {
                return DBAdapter.getInstance().queryMagazineUpdateBook(limits);// 查询本地杂志
            }
        });
        try {
            String where = "type == \"10\" or downtotalsize == \"4369\"";
            String order = "readlasttime desc";
            // Rows come most recently read first, so the 50-id cap below keeps the newest-read
            // books.
            Cursor cursor = DBAdapter.getInstance().queryBooks(where, order, null);// 查询本地语言包
            StringBuilder bookIds = new StringBuilder();
            autoUpdateIds.clear();
            int i=0;
            while (cursor.moveToNext()) {
                String bookId = cursor.getString(cursor.getColumnIndex("bookid"));
                String bookstatus = cursor.getString(cursor.getColumnIndex("bookstatus"));
                int downTotal = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
                // Rows skipped here do not reach the cap test, so they do not count toward the 50
                // ids sent.
                if (bookstatus.equals("1"))
                    continue;
                if (TextUtils.isEmpty(bookId))
                    continue;
                if (i >= 50) { // 阅读时间最近50本
                    break;
                }
                if (CartoonBookUtil.isDownloadedFlag(downTotal)) {// 自动下载章节更新
                    autoUpdateIds.add(bookId);
                }
                bookIds.append(bookId);
                bookIds.append(",");
                i++;
            }
            cursor.close();

            // Every id is followed by a comma, so the last character is dropped: ids 12 and 34
            // give "12,34," and then "12,34".
            String bookIdsStr = bookIds.toString();
            if (!TextUtils.isEmpty(bookIdsStr)) {
                bookIds.deleteCharAt(bookIdsStr.length() - 1);
            }
            String id = bookIds.toString();
            // With no qualifying book, no request is made.
            if (TextUtils.isEmpty(id)) {
                return;
            }

            LOG.logInfo("check book update bookIds:" + id);
            // The call is asynchronous: failures are only printed, and a response body is passed
            // to updateBooks, possibly long after this method returns.
            new RechargeApiProvider().requestBooksLanguage(id).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {

                @Override
                public void onFailure(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Response<Result<List<BooksLanguageBean>>> response) {
                    if (response.body() != null) {
                        updateBooks(response.body().body);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null list does nothing. Otherwise the comparison and database writes run off the
     * calling thread.
     */
    private void updateBooks(final List<BooksLanguageBean> books) {
        try {
            if (books == null || books.isEmpty()) {
                return;
            }
            APP.runInBackground(() -> {
                for (BooksLanguageBean booksBean : books) {
                    final int serverCount = booksBean.chapter_count;
                    int chapterCount;
                    int bookId = booksBean.book_id;
                    // Ids are kept as strings, so the int book_id is converted before the lookup.
                    if (autoUpdateIds.contains(String.valueOf(bookId))){
                        chapterCount = CartoonBookUtil.getTotalChapterCount(String.valueOf(bookId));
                    } else {
                        chapterCount = readLocalChapterCount(bookId);
                    }

                    // A local count of 0 is skipped. A missing index gives Integer.MAX_VALUE,
                    // which no server count exceeds. For example, server 20 against local 18
                    // stores 20 in mNewChapCount and posts the event, while 20 against 20 changes
                    // nothing.
                    if (serverCount > chapterCount && chapterCount != 0) {
                        final BookItem book = DBAdapter.getInstance().queryBookID(bookId);
                        if (book == null) {
                            continue;
                        }
                        book.mNewChapCount = serverCount;
                        DBAdapter.getInstance().updateBook(book);
                        APP.postEvent(116, book.mFile);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the records in the book's chapter index with a namespace-aware SAX parse through
     * RecordCountParser. A missing file or any parse or I/O error returns Integer.MAX_VALUE, so
     * the caller never marks that book as updated.
     */
    private int readLocalChapterCount(int bookId) {
        File indexFile = new File(PATH.getChapLIndexPath(bookId));
        try {
            if (indexFile.exists()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser saxParser = factory.newSAXParser();
                XMLReader reader = saxParser.getXMLReader();
                RecordCountParser handler = new RecordCountParser();
                reader.setContentHandler(handler);
                // try-with-resources closes the stream even when the parse throws.
                try (FileInputStream in = new FileInputStream(indexFile)) {
                    reader.parse(new InputSource(in));
                }
                return handler.totalRecords;
            }
        } catch (Exception e) {

        }
        return Integer.MAX_VALUE;
    }
}
