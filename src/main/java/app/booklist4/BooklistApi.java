/*
 * Sends booklist and booklist-comment requests. Each method builds a fresh UrlRewritingClient
 * around the caller's listener, fills a HashMap of form fields, hands the map to
 * AccountSessionBase.signParams, adds common params to the endpoint with URL.appendCommonParams
 * and calls fetchWithParams. Results reach the caller only through that listener. The class keeps
 * no state besides PAGE_SIZE, so calls are independent and can be made in any order.
 * fetchBooklistDetail is the exception: it builds a query URL and calls getAsync with no signed
 * map. Most methods also send the current account's user name, read from Account.getInstance() at
 * call time.
 */
package app.booklist4;

import android.text.TextUtils;

import app.account.AccountSessionBase;
import app.book.BookshelfItem;
import app.booklist.BookListApi;
import app.net2.UrlRewritingClient;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooklistApi {

    /**
     * Page length sent as the "size" field, but only by fetchEditableBooklistBooks and
     * fetchBooklistBooksPaged. The other paged calls send no size, so changing this value affects
     * only those two.
     */
    public static final int PAGE_SIZE = 10;


    /**
     * The only method that neither signs a map nor appends common params. The id is concatenated
     * directly onto URL.ONE_KEY_DOWN_URL, and URL.applyEnvAndParams processes the whole URL.
     * setListener runs before getAsync so the listener is registered before the request is issued.
     */
    public void fetchBooklistDetail(String bookListId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient();
        String url = URL.ONE_KEY_DOWN_URL + bookListId;
        httpClient.setListener(listener);
        httpClient.getAsync(URL.applyEnvAndParams(url));
    }

    public void collectBooklist(String bookListId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        // The user name is read from the account singleton on every call, so it reflects the
        // account at the moment the request is built.
        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        String base = URL.BOOKLIST_LIKE_URL;
        // In this method and in each one below, signParams runs only once every field is in the
        // map, so it sees the complete set of fields. Keep any new put above this call.
        AccountSessionBase.signParams(data);
        // appendCommonParams works only on the endpoint URL. The form fields travel separately, in
        // the map passed to fetchWithParams.
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Requests the first page of a booklist's books, sized by PAGE_SIZE, with no page field.
     * isEdit is a string flag rather than a boolean.
     */
    public void fetchEditableBooklistBooks(String bookListId, String isEdit, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        data.put("size", String.valueOf(PAGE_SIZE));
        // Only the exact string "true" adds is_edit. "True", "false" or null leave the key out,
        // and a null isEdit is safe here because equals is called on the literal.
        if ("true".equals(isEdit)) {
            data.put("is_edit", isEdit);
        }
        String base = URL.BOOKLIST_INFO_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void fetchBooklistPage(String bookListId, int pageIndex, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("booklist_id", bookListId);
        // The page number is sent as its decimal string, so 3 becomes "3". Unlike
        // fetchBooklistBooksPaged, this sends no size field.
        data.put("page", pageIndex + "");
        data.put("user_name", Account.getInstance().getUserName());
        String base = URL.BOOKLIST_ADDITION_BOOKS_V2_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Sends the same fields as fetchEditableBooklistBooks plus "page", posted to
     * URL.BOOKLIST_MORE_BOOKS_URL with PAGE_SIZE as the size.
     */
    public void fetchBooklistBooksPaged(String bookListId, int pageIndex, String isEdit, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        data.put("size", String.valueOf(PAGE_SIZE));
        data.put("booklist_id", bookListId);
        data.put("page", pageIndex + "");
        if ("true".equals(isEdit)) {
            data.put("is_edit", isEdit);
        }
        String base = URL.BOOKLIST_MORE_BOOKS_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Comment endpoints take the page under the key "p" rather than "page". This one sends no user
     * name.
     */
    public void fetchCommentReplies(String commentId, int page, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("cmnt_id", commentId);
        data.put("p", page + "");
        String base = URL.BOOKLIST_REPLY_SPECIALIST_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void removeBookFromBooklist(String bookListId, String bookId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        data.put("book_id", bookId);
        String base = URL.BOOKLIST_DELETE_BOOK_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void deleteBooklistAddition(String bookListId, String additionId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        data.put("addition_id", additionId);
        String base = URL.BOOKLIST_LIKE_ADDITION_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Unlike fetchBooklistPage, this sends no user name and targets
     * URL.BOOKLIST_ADDITION_BOOKS_URL rather than the V2 endpoint.
     */
    public void fetchBooklistSimplePage(String bookListId, int page, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("booklist_id", bookListId);
        data.put("page", page + "");
        String base = URL.BOOKLIST_ADDITION_BOOKS_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * likeComment and unlikeComment send the same three fields. They differ only in endpoint:
     * BOOKLIST_LIKE_COMMENT_URL here, BOOKLIST_DELETE_COMMENT_URL there.
     */
    public void likeComment(String bookListId, String commentId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("cmnt_id", commentId);
        data.put("booklist_id", bookListId);
        data.put("user_name", Account.getInstance().getUserName());
        String base = URL.BOOKLIST_LIKE_COMMENT_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * fetchBooklistInfoById and fetchBooklistSummary send identical fields. They differ only in
     * the endpoint constant: URL.BOOKLIST_ADD_FAVORITE_URL here, URL.BOOKLIST_DEL_FAVORITE_URL
     * there.
     */
    public void fetchBooklistInfoById(String bookListId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        String base = URL.BOOKLIST_ADD_FAVORITE_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Sends no user name, only the booklist id and the page under "p".
     */
    public void fetchBooklistComments(String bookListId, int page, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("booklist_id", bookListId);
        data.put("p", page + "");
        String base = URL.BOOKLIST_COMMENT_LIST_URL;

        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void fetchBooklistSummary(String bookListId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();

        data.put("user_name", Account.getInstance().getUserName());
        data.put("booklist_id", bookListId);
        String base = URL.BOOKLIST_DEL_FAVORITE_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * need_filter is always "True". Name and description are sent only when non-null. Only
     * selected BookDetail items go into "books", and other BookBase types are skipped. With a
     * null or empty list the "books" key is left out, but if no item is selected it is sent as
     * "[]".
     */
    public void saveBooklistWithBooks(String listName, String listDescription, BookListInfo booklist, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        // The booklist id, public flag and can-add flag come from pageState.name, pageState.path
        // and pageState.author. BooklistParser.parseBooklist fills these same fields from "id",
        // "is_public" and "can_add", so a parsed booklist sends them back unchanged.
        data.put("booklist_id", booklist.pageState.name);
        data.put("need_filter", "True");
        if (listName != null) {
            data.put("name", listName);
        }
        if (listDescription != null) {
            data.put("description", listDescription);
        }
        data.put("user_name", Account.getInstance().getUserName());
        data.put("is_public", booklist.pageState.path);
        data.put("can_add", booklist.pageState.author);
        ArrayList<BookBase> books = booklist.items;
        if (books != null && books.size() > 0) {
            JSONArray jsBooks = new JSONArray();
            for (BookBase book : books) {
                // The try wraps each book on its own. A JSONException while building one entry is
                // logged and drops only that entry, and the loop goes on with the next book.
                try {
                    if (book instanceof BookDetail) {
                        JSONObject jsBook = new JSONObject();
                        BookDetail bi = (BookDetail) book;
                        // A book is sent only when its detail is valid. isVisible() then chooses
                        // whether the "id" is the label from buildIsbnLabel() or the plain bookId,
                        // and the detail text goes as "desc" either way.
                        if (bi.detail.valid) {
                            if (bi.isVisible()) {
                                jsBook.put("id", bi.buildIsbnLabel());
                            } else {
                                jsBook.put("id", bi.bookId);
                            }
                            jsBook.put("desc", bi.detail.text);
                            jsBooks.put(jsBook);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The array is serialised into one string, so the server receives the whole list as a
            // single value under "books".
            data.put("books", jsBooks.toString());
        }
        String base = URL.BOOKLIST_UPDATE_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Saves only the booklist's metadata, with no books and no need_filter field. Name comes from
     * pageState.format and description from pageState.coverUrl, which is where parseBooklist
     * stores the "name" and "description" keys. Unlike saveBooklistWithBooks, these values go into
     * the map without a null check.
     */
    public void saveBooklistInfo(BookListInfo booklist, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("booklist_id", booklist.pageState.name);
        data.put("name", booklist.pageState.format);
        data.put("description", booklist.pageState.coverUrl);
        data.put("user_name", Account.getInstance().getUserName());
        data.put("is_public", booklist.pageState.path);
        data.put("can_add", booklist.pageState.author);

        String base = URL.BOOKLIST_UPDATE_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Sends the same fields as fetchCommentReplies, but posts them to URL.BOOKLIST_REPLY_ALL_URL.
     */
    public void fetchCommentPage(String commentId, int page, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("cmnt_id", commentId);
        data.put("p", page + "");
        String base = URL.BOOKLIST_REPLY_ALL_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void unlikeComment(String bookListId, String commentId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("cmnt_id", commentId);
        data.put("booklist_id", bookListId);
        data.put("user_name", Account.getInstance().getUserName());
        String base = URL.BOOKLIST_DELETE_COMMENT_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    public void addComment(String bookListId, String comment, String bookInfos, String parentId, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        String userName = Account.getInstance().getUserName();
        data.put("booklist_id", bookListId);
        data.put("user_name", userName);
        // The comment is checked after trimming but sent untrimmed: "   " is left out entirely,
        // while " hi " is sent as " hi ". A null comment stops at the first isEmpty test, before
        // trim() could be called on it.
        if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(comment.trim())) {
            data.put("content", comment);
        }
        if (!TextUtils.isEmpty(bookInfos)) {
            data.put("book_info_list", bookInfos);
        }
        // parent is added only when a parent id is given. A request without one carries no parent
        // key at all.
        if (!TextUtils.isEmpty(parentId)) {
            data.put("parent", parentId);
        }
        String base = URL.BOOKLIST_SUBMIT_COMMENT_URL;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }

    /**
     * Sends no booklist id, only the user name and the books, to BookListApi.URL_ADD_BOOKS from
     * the app.booklist package. Each book goes as its id, its name passed through
     * PATH.getBookNameNoQuotation, and an empty desc. A null or empty list leaves out the "books"
     * key.
     */
    public void addBooksToBooklist(ArrayList<BookshelfItem> addedList, OnHttpEventListener listener) {
        UrlRewritingClient httpClient = new UrlRewritingClient(listener);
        Map<String, String> data = new HashMap<String, String>();
        data.put("user_name", Account.getInstance().getUserName());
        if (addedList != null && addedList.size() > 0) {
            JSONArray books = new JSONArray();
            for (BookshelfItem item : addedList) {
                // Each item has its own try, so a failure on one shelf item drops only that item
                // from the array.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("id", item.bookId);
                    obj.put("book_name", PATH.getBookNameNoQuotation(item.bookName));
                    obj.put("desc", "");
                    books.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            data.put("books", books.toString());
        }
        String base = BookListApi.URL_ADD_BOOKS;
        AccountSessionBase.signParams(data);
        base = URL.appendCommonParams(base);
        httpClient.fetchWithParams(base, data);
    }
}
