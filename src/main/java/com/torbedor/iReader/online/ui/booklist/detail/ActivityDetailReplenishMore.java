/*
 * Shows the further replenishment books of one booklist, a page at a time, on top of
 * AbsActivityDetailLoadMore. The list id, name, add flag and total come from the intent before the
 * base onCreate runs, because that builds the adapter and sends the first request. Each response
 * is parsed into a BookListPage, which sets totalCount and the adapter's last index and then feeds
 * the base class append and count methods.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.booklist4.BookListPage;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.CoverReplenishAdapter;
import app.booklist4.BaseListAdapter;

import org.json.JSONObject;

public class ActivityDetailReplenishMore extends AbsActivityDetailLoadMore {


    @Override
    public void setLayout() {
        setContentView(R.layout.booklist_detail_books_more);
    }

    @Override
    public void onDataLoaded(Object data) {
        // A null response returns with hasMore still false and the footer still loading; a
        // non-OK msg or any parse error shows the end state.
        if (data == null) {
            return;
        }
        String json = (String) data;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.getString("msg");
            if (msg != null && "OK".equalsIgnoreCase(msg)) {
                JSONObject body = jsonObject.getJSONObject("body");
                BookListPage bookListPage = BooklistParser.parseNewAndHotComments(body);
                // totalCount is replaced on each response by the parsed total plus its page field.
                // The adapter's last index is set to that total.
                totalCount = bookListPage.total + bookListPage.page;
                ((CoverReplenishAdapter) adapter).setLastIndex(bookListPage.total);
                if (bookListPage.books != null) {
                    appendBooks(bookListPage.books);
                    addLoadedCount(bookListPage.books.size());
                }
            } else {
                // onDataLoaded runs from the request listener, so the end state is posted to the
                // UI thread.
                runOnUiThread(this::showLoadEnd);
            }
        } catch (Exception ignored) {
            runOnUiThread(this::showLoadEnd);
        }
    }

    public String bookListName;
    public String canAdd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, because that creates the adapter with
        // bookListId, bookListName and canAdd and then calls requestData.
        Intent data = getIntent();
        totalCount = data.getIntExtra("totalCount", 0);
        bookListId = data.getStringExtra("bookListId");
        bookListName = data.getStringExtra("bookListName");
        canAdd = data.getStringExtra("canAdd");
        super.onCreate(savedInstanceState);
        // titleBar is only found during super.onCreate, so the title is set after it.
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_replenish));
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new CoverReplenishAdapter(this, null, bookListId,bookListName,canAdd);
    }

    @Override
    public void requestData(int page, OnHttpEventListener listener) {
        // A new BooklistApi is built for each page request.
        BooklistApi api = new BooklistApi();
        api.fetchBooklistPage(bookListId, page, listener);
    }
}
