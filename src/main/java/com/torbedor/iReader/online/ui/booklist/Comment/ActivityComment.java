/*
 * Shows the paged comments of one book list and, when the intent's canAdd extra is "yes", an input
 * panel for posting a new one. Pages are fetched by requestData and arrive as JSON in
 * onDataLoaded. That method sets totalCount from the body's count, parses the list into
 * ReplyComment items and appends them; an empty list swaps the list view for the empty view.
 * totalCount is shared state: it is lowered by deletions reported back from the detail screen or
 * through decreaseCommentCount, checked by updateEmptyView, and returned to the caller by finish
 * as commentCount. A successful submit clears the adapter items and reloads from page 1.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.booklist3.BookCommentAdapter;
import app.booklist3.ReplyComment;
import app.booklist4.BaseListAdapter;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityComment extends AbsActivityDetailLoadMore {

    public String bookListName;
    /**
     * Copied from the "canAdd" extra. Only the case-insensitive value "yes" shows the comment
     * input panel; any other value, or null, hides it.
     */
    public String canAdd;
    /**
     * 类描述：静态变量集合，存贮需要用到的json解析关键字
     *
     */
    public class CommentJsonKeys {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String REPLY = "reply";
        public static final String AVATAR = "avatar";
        public static final String CONTENT = "content";
        public static final String REPLY_ALL = "reply_all";
        public static final String PARENT = "parent";
        public static final String USER_NICK = "user_nick";
        public static final String USER_NAME = "user_name";
        public static final String TIME = "time";
        public static final String ADDITION_BOOKS = "addition_books";
        public static final String AGREE = "agree";
    }

    public BookCommentAdapter commentAdapter;
    public ViewReplenishContainer replenishContainer;
    public ViewCenterDrawableTV emptyView;

    @Override
    public void setLayout() {
        setContentView(R.layout.booklist_comment);
        try {
            // Paints the first child of the window's decor view with the book list background
            // colour. Any Throwable is swallowed, such as one raised when that child is missing,
            // so the screen still opens with its default background.
            ViewGroup content = (ViewGroup) getWindow().getDecorView();
            content.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }

        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        emptyView = (ViewCenterDrawableTV) findViewById(R.id.comment_default_tv);

        // Calling equalsIgnoreCase on the literal means a null canAdd cannot throw here and simply
        // hides the panel.
        if ("yes".equalsIgnoreCase(canAdd)) {
            replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            replenishContainer.setReplenishVisibility(View.GONE);
        }
    }

    @Override
    public void setupScrollListener() {
        super.setupScrollListener();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // totalCount includes the deletions and reloads done on this screen, so the caller
        // receives the current count whenever the activity finishes.
        data.putExtra("commentCount", totalCount);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 hands a chosen book to the input panel, whatever the request code is.
        if (resultCode == 1) {
            replenishContainer.addBook(data);
        }
        // This branch reads the extras that ActivityCommentDetail.finish puts in its result:
        // commentId, isDelete, commentCount and doLike.
        if (requestCode == 65540) {
            if (null != data) {
                if (null != data) {
                    String userId = data.getStringExtra("commentId");
                    String isDelete = data.getStringExtra("isDelete");
                    ArrayList<ReplyComment> list = commentAdapter.getComments();
                    if (null != list) {
                        // Finds the first comment whose userId equals the returned commentId. If
                        // none matches, index stays -1 and nothing changes.
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (userId.equals(list.get(i).userId)) {
                                index = i;
                                break;
                            }
                        }
                        if (-1 != index) {
                            // A deleted comment loses its row and lowers the total, e.g.
                            // totalCount 5 becomes 4. Otherwise the reply and like counts from the
                            // detail screen are copied onto the kept item.
                            if ("true".equals(isDelete)) {
                                totalCount--;
                                list.remove(index);
                            } else {
                                int commentCount = data.getIntExtra("commentCount", 0);
                                int doLikeCount = data.getIntExtra("doLike", 0);
                                ReplyComment comment = list.get(index);
                                comment.replyCount = commentCount;
                                // The detail screen keeps its like count in repliesCount and
                                // returns it as doLike, so the same field is updated here.
                                comment.repliesCount = doLikeCount;
                            }
                            if (null != commentAdapter) {
                                commentAdapter.notifyDataSetChanged();
                            }
                            // Shows the empty view once the total reaches zero, e.g. after the
                            // last comment is deleted.
                            updateEmptyView();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate; titleBar and replenishContainer are touched
        // only after it.
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        canAdd = intent.getStringExtra("canAdd");
        super.onCreate(savedInstanceState);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
        replenishContainer.setBookList(bookListId, bookListName);
        replenishContainer.setISumbitListener(new ViewReplenishContainer.SubmitCallback() {
            @Override
            public void onSubmitResult(JSONObject result, int flags, JSONArray books) {
                // The backend has the new comment: list the first page again.
                commentAdapter.items = null;
                // Page, loadedCount and hasMore are reset together with the cleared items, so
                // paging starts over and page 1 is fetched again through httpListener.
                page = 1;
                loadedCount = 0;
                hasMore = false;
                requestData(page, httpListener);
            }

            @Override
            public void onReset() {
            }
        });
    }

    /**
     * Lowers totalCount by one for a comment removed elsewhere and switches to the empty view at
     * zero. It does not remove any row itself.
     */
    public void decreaseCommentCount() {
        totalCount--;
        updateEmptyView();
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Kept in commentAdapter so that onActivityResult and the submit callback can reach its
        // item list. It starts with no items.
        commentAdapter = new BookCommentAdapter(ActivityComment.this, null, bookListId, bookListName, canAdd);
        return commentAdapter;
    }

    @Override
    public void onDataLoaded(Object rawData) {
        // A null response is ignored, and the load indicator is left as it is.
        if (null == rawData) {
            return;
        }

        String jsonString = (String) rawData;

        try {
            JSONObject localJSONObject = new JSONObject(jsonString);
            JSONArray localJSONArray = new JSONArray();
            String msg = localJSONObject.getString("msg");
            // Only msg "OK" counts as success. Any other msg, malformed JSON or a missing body
            // ends loading through showLoadEndOnUiThread.
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject body = localJSONObject.optJSONObject("body");
                // The server's count replaces totalCount on every page, overwriting any local
                // decrements.
                totalCount = body.optInt("count");

                JSONArray list = body.optJSONArray("list");
                // A missing list leaves the views untouched. An empty list shows the empty view
                // and ends loading.
                if (null != list) {
                    if (list.length() == 0) {
                        // View changes are posted with runOnUiThread, while parsing and appending
                        // stay on the calling thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                showLoadEnd();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        });
                        ArrayList<ReplyComment> replyComments = BooklistParser.parseReplyList(list);
                        if (null != replyComments) {
                            appendBooks(replyComments);
                            // Adds the number of parsed items to the loaded count, e.g. a page of
                            // 20 comments adds 20.
                            addLoadedCount(replyComments.size());
                        }
                    }
                }
            } else {
                showLoadEndOnUiThread();
            }
        } catch (Exception e) {
            showLoadEndOnUiThread();
        }
    }

    /**
     * Wraps showLoadEnd in runOnUiThread for the failure paths of onDataLoaded.
     */
    private void showLoadEndOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadEnd();
            }
        });
    }

    @Override
    public void requestData(int pageNo, OnHttpEventListener listener) {
        // Passes pageNo and the given listener straight to BooklistApi, keyed by this book list's
        // id.
        new BooklistApi().fetchBooklistComments(bookListId, pageNo, listener);
    }

    private void updateEmptyView() {
        // This only ever hides the list. A positive total leaves the views unchanged, so nothing
        // here brings the list back.
        if (totalCount <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            showLoadEnd();
        }
    }

}
