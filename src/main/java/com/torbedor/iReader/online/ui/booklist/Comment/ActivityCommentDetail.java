/*
 * Shows one book list comment with its paged replies, and lets the user like it, reply to it or to
 * one of its replies, and delete it if they wrote it. onDataLoaded parses the body's cmnt into the
 * shared comment field, binds it into the header views and appends the reply_list page to the
 * adapter; totalCount follows the comment's replyCount. ReplyState and the input panel's parent id
 * together decide what a submitted text answers: prepareReply targets the comment itself, and
 * setReplyTarget targets a chosen reply. finish sends the current counts, the comment id and
 * isDeleted back to the caller so the list screen can update or drop its row.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.booklist3.Comment;
import app.booklist3.CommentDetailAdapter;
import app.booklist3.ReplyComment;
import app.booklist4.BaseListAdapter;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.BooklistUtils;
import app.http.monitor.HttpRequest;
import app.util.BitmapUtils;
import app.launcher.BookListNavigator;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommentDetail extends AbsActivityDetailLoadMore {

    public class DetailJsonKeys {
        public static final String AUTHOR = "author";
        public static final String NICK_NAME = "nick_name";
        public static final String CMNT_ID = "cmnt_id";
        public static final String BOOK_NAME = "book_name";
        public static final String BOOK_ID = "book_id";
    }

    /**
     * Replaces bookListId once the comment is deleted, and is handed to the input panel in its
     * place.
     */
    public static final String INVALID_MARKER = "invalidate";
    public String bookListName;
    public ReplyComment comment;
    public ReplyState replyState;
    public String commentId;
    public TextView contentView;
    public TextView nameView;
    public CircleImageView avatarView;
    /**
     * Copied from "isShowTitle"; only "true" (in any case) shows the from-book-list link. It
     * becomes null when the extra is absent, which bindComment treats the same as false.
     */
    public String showTitle = "false";
    public TextView timeView;
    public TextView replyCountView;
    public TextView likeCountView;
    public TextView emptyTextView;
    public LinearLayout headLayout;
    public LinearLayout headTopLayout;
    public TextView fromBookListView;
    public ViewReplenishContainer replenishContainer;
    public String canAdd;
    /**
     * Kept as a string because it is returned as the "isDelete" extra, which the list screen
     * compares with "true".
     */
    public String isDeleted = "false";

    @Override
    public void setLayout() {
        setContentView(R.layout.booklist_comment_detail);
        // Any failure while painting the decor view's first child is swallowed, and the default
        // background stays.
        try {
            ViewGroup content = (ViewGroup) getWindow().getDecorView();
            content.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }

        bindViews();
    }

    private void bindViews() {
        avatarView = (CircleImageView) findViewById(R.id.comment_avatar_iv);
        avatarView.setImageResource(R.drawable.profile_default_avatar);
        nameView = (TextView) findViewById(R.id.comment_name_tv);
        timeView = (TextView) findViewById(R.id.comment_time_tv);
        contentView = (TextView) findViewById(R.id.comment_content_tv);
        replyCountView = (TextView) findViewById(R.id.comment_num_tv);
        likeCountView = (TextView) findViewById(R.id.comment_like_num_tv);
        fromBookListView = (TextView) findViewById(R.id.from_booklist_name_tv);
        placeholderView = findViewById(R.id.booklist_channel_no_net);
        emptyTextView = (TextView) findViewById(R.id.default_tv);
        headLayout = (LinearLayout) findViewById(R.id.comment_detail_head_ll);
        headTopLayout = (LinearLayout) findViewById(R.id.comment_detail_head_top_ll);
        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        // These calls read bookListId, bookListName and canAdd, which onCreate fills from the
        // intent before super.onCreate.
        replenishContainer.setBookList(bookListId, bookListName);
        if ("yes".equalsIgnoreCase(canAdd)) {
            replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            replenishContainer.setReplenishVisibility(View.GONE);
        }
        headLayout.setBackgroundColor(APP.getResources().getColor(R.color.book_list__general__fcfcfc));
    }

    @Override
    public void setupScrollListener() {
        super.setupScrollListener();
        // Tapping either the reply count or the comment header switches the input back to
        // answering the comment itself.
        replyCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prepareReply();
            }
        });
        headTopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prepareReply();
            }
        });
        likeCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only eventCode 5 with a non-null body is handled; every other event code is
                // ignored.
                new BooklistApi().likeComment(bookListId, commentId, new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpRequest httpRequest, int eventCode, Object rawData) {
                        if (eventCode == 5 && null != rawData) {
                            String jsonString = (String) rawData;
                            try {
                                JSONObject localJSONObject = new JSONObject(jsonString);
                                String msg = localJSONObject.getString("msg");
                                if ("OK".equalsIgnoreCase(msg)) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                                    // The count change is posted to likeCountView so that it runs
                                    // on the main thread.
                                    likeCountView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != comment) {
                                                // Adds one to the stored like count, e.g. 7 becomes
                                                // 8, so finish later reports the new value as
                                                // doLike.
                                                comment.repliesCount = ++comment.repliesCount;
                                                likeCountView.setText("" + comment.repliesCount);
                                            }
                                        }
                                    });
                                } else {
                                    // Only code "31201" shows the already-liked toast, and other
                                    // error codes show nothing. A JSON error also shows that same
                                    // toast.
                                    String errorCode = localJSONObject.getString("code");
                                    if (errorCode.equalsIgnoreCase("31201")) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                    }
                                }
                            } catch (Exception e) {
                                APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                            }
                        }
                    }
                });
            }
        });
        // A long press opens the delete menu only for the comment's own author, which requires
        // both names to be equal and non-empty per BooklistUtils.isEqualNonEmpty. Returning true
        // consumes the press either way.
        headTopLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (null == comment) {
                    return true;
                }
                String userName = comment.userName;
                String currentUserName = Account.getInstance().getUserName();
                if (BooklistUtils.isEqualNonEmpty(userName, currentUserName)) {
                    showCommentMenu(comment);
                }
                return true;
            }
        });
    }

    public void showCommentMenu(final ReplyComment replyComment) {
        final ZYContextMenu contextMenu = new ZYContextMenu(ActivityCommentDetail.this);
        // The menu entries come from IMenu. Only the entry whose mAliquotId is 1 leads to
        // deleteComment, and the menu is dismissed before that call.
        contextMenu.build(IMenu.initAliquotMenuBookListComment(), 19,
                new ListenerSlideText() {

                    @Override
                    public void onSlideClick(View v) {
                        Aliquot command = (Aliquot) v.getTag();
                        contextMenu.dismiss();
                        if (command.mAliquotId == 1) {
                            deleteComment(replyComment);
                        }
                    }
                });
        contextMenu.show();
    }

    public void deleteComment(ReplyComment replyComment) {
        BooklistApi api = new BooklistApi();
        // Sends the request with the comment's userId, which this screen treats as the comment id;
        // finish returns the same value as commentId.
        api.unlikeComment(bookListId, replyComment.userId, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpRequest httpRequest, int eventCode, Object rawData) {
                // eventCode 0 or a null body counts as failure. A response whose code is not 0
                // shows the server's msg instead.
                if (eventCode == 0) {
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                    return;
                }
                if (eventCode == 5) {
                    if (null == rawData) {
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        return;
                    }
                    JSONObject resultObj;
                    int errCode;
                    try {
                        resultObj = new JSONObject((String) rawData);
                        errCode = resultObj.getInt("code");
                        if (errCode == 0) {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                            // Set before the views are cleared so that finish tells the list
                            // screen to remove this comment.
                            isDeleted = "true";
                            APP.getCurrHandler().post(new Runnable() {

                                @Override
                                public void run() {
                                    // Clears the header, detaches and hides the replies list, and
                                    // shows the placeholder with the no-comment text. The input
                                    // panel is re-pointed at INVALID_MARKER with an empty name.
                                    bookListId = INVALID_MARKER;
                                    bookListName = "";
                                    headLayout.removeAllViews();
                                    listView.setAdapter(null);
                                    listView.setVisibility(View.GONE);
                                    emptyTextView.setText(
                                            APP.getString(R.string.booklist_detail_has_no_comment));
                                    placeholderView.setVisibility(View.VISIBLE);
                                    replenishContainer.setBookList(bookListId, bookListName);
                                }
                            });
                        } else {
                            APP.showToast(resultObj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Lowers the shown reply count by one but never below zero, e.g. 3 becomes 2 and 0 stays 0. It
     * does nothing before the comment has loaded.
     */
    public void decreaseReplyCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != comment) {
                    comment.replyCount = comment.replyCount - 1 < 0 ? 0 : comment.replyCount - 1;
                    replyCountView.setText("" + comment.replyCount);
                }
            }
        });
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Stored in the inherited adapter field; onDataLoaded casts it back to
        // CommentDetailAdapter to set the parent comment.
        adapter = new CommentDetailAdapter(ActivityCommentDetail.this, null, "", bookListId);
        return adapter;
    }

    /**
     * Fills the header from the parsed comment on the main thread. The null check inside the
     * Runnable ignores a missing comment.
     */
    private void bindComment(final ReplyComment comment) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null == comment) {
                    return;
                }

                if ("true".equalsIgnoreCase(showTitle)) {
                    fromBookListView.setVisibility(View.VISIBLE);
                    fromBookListView.setText(APP.getString(R.string.booklist_detail_from) + ":"
                            + bookListName);
                    fromBookListView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BookListNavigator.openBookListDetail(ActivityCommentDetail.this, bookListId);
                        }
                    });
                }
                nameView.setText(comment.nickname);
                timeView.setText(BooklistUtils.formatDateOnly(comment.time));
                contentView.setText(comment.getDisplayText());
                replyCountView.setText("" + comment.replyCount);
                likeCountView.setText("" + comment.repliesCount);

                // The avatar is requested with replyToUserId as the key and a file under the image
                // save directory. onResponse ignores invalid bitmaps and any response whose cache
                // key differs from that file name.
                String fileName = PATH.getImageSaveDir() + comment.replyToUserId;
                VolleyLoader.getInstance().get(comment.replyToUserId, fileName, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean immediate) {
                        if (BitmapUtils.isBitmapInvalid(response.mBitmap) || !response.mCacheKey.equals(fileName)) {
                            return;
                        }
                        avatarView.setImageBitmap(response.mBitmap);
                    }
                });

            }
        });
    }

    /**
     * Makes the next submission answer the given reply. Both the state and the input panel take
     * that reply's userId as parent, the hint names its author, and its row position is recorded.
     */
    public void setReplyTarget(Comment comment, int position) {
        replyState.parentId = comment.userId;
        replyState.type = ReplyState.TYPE_REPLY;
        replyState.replyPosition = position;
        replenishContainer.setParentId(comment.userId);
        replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_comment_reply) + " "
                + comment.nickname);
        replenishContainer.focusCommentEt();
    }

    @Override
    public void onDataLoaded(Object rawData) {
        if (null == rawData) {
            return;
        }

        String jsonString = (String) rawData;

        // Any parse error, including a missing body, is swallowed without ending the load
        // indicator.
        try {
            JSONObject resultJSONObject = new JSONObject(jsonString);
            String msg = resultJSONObject.getString("msg");
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject body = resultJSONObject.optJSONObject("body");
                JSONObject cmnt = body.optJSONObject("cmnt");
                // The comment is parsed again on every page and replaces the stored one, so likes
                // or reply counts changed locally are overwritten by the server's values.
                comment = BooklistParser.parseReply(cmnt);
                if (null == comment) {
                    return;
                }
                // totalCount follows the comment's replyCount, e.g. a comment with 12 replies
                // gives totalCount 12.
                totalCount = comment.replyCount;
                bindComment(comment);

                JSONArray replayList = body.optJSONArray("reply_list");
                if (null != replayList) {
                    // An empty reply_list just ends loading, while a missing one leaves the
                    // loading state as it is.
                    if (replayList.length() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadEnd();
                            }
                        });
                    } else {
                        // The whole body is parsed again to get the comment together with its
                        // replies. The adapter receives it as parent before the replies are
                        // appended.
                        Comment comment2 = BooklistParser.parseCommentWithReplies(body);
                        ArrayList<Comment> replies = comment2.replies;
                        ((CommentDetailAdapter) adapter).setParentComment(comment2);
                        if (null != replies) {
                            appendBooks(replies);
                            addLoadedCount(replies.size());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void requestData(int pageNo, OnHttpEventListener listener) {
        // Reply pages are requested by commentId, not by book list.
        new BooklistApi().fetchCommentPage(commentId, pageNo, listener);
    }

    /**
     * Tracks what the next submission answers: either TYPE_COMMENT with parentId equal to
     * commentId, or TYPE_REPLY with the chosen reply's id and row position.
     */
    public class ReplyState {
        public static final int TYPE_COMMENT = 1;
        public static final int TYPE_REPLY = 2;
        public String parentId;
        public int type = TYPE_COMMENT;
        public int replyPosition;

        /**
         * Returns to answering the comment itself. It reads commentId from the enclosing activity,
         * so it only gives a real parent once onCreate has read the extras.
         */
        public void reset() {
            replyPosition = 0;
            parentId = commentId;
            type = TYPE_COMMENT;
        }
    }

    @Override
    public void finish() {
        // No result is set here when the comment never loaded, so no counts or delete flag are
        // reported back.
        if (null != comment) {
            Intent data = new Intent();
            data.putExtra("commentCount", comment.replyCount);
            data.putExtra("doLike", comment.repliesCount);
            data.putExtra("commentId", comment.userId);
            data.putExtra("isDelete", isDeleted);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 hands a chosen book to the input panel.
        if (resultCode == 1) {
            replenishContainer.addBook(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate; titleBar, replyState and the input panel are
        // used only after it.
        commentId = intent.getStringExtra("commentId");
        bookListName = intent.getStringExtra("bookListName");
        bookListId = intent.getStringExtra("bookListId");
        canAdd = intent.getStringExtra("canAdd");
        showTitle = intent.getStringExtra("isShowTitle");
        super.onCreate(savedInstanceState);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));

        // The reply state starts by answering the comment itself, matching the parent id given to
        // the input panel.
        replyState = new ReplyState();
        replyState.parentId = commentId;
        replenishContainer.setParentId(commentId);
    }

    /**
     * Returns both the state and the input to answering the comment, clearing the typed text and
     * restoring the default hint.
     */
    private void resetReplyInput() {
        replyState.reset();
        replenishContainer.setEtvText("");
        replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_input_comment));
    }

    /**
     * Unlike resetReplyInput, this keeps the typed text, the hint and replyPosition; it only
     * retargets the comment and focuses the input.
     */
    private void prepareReply() {
        replenishContainer.focusCommentEt();
        replyState.parentId = commentId;
        replenishContainer.setParentId(commentId);
        replyState.type = ReplyState.TYPE_COMMENT;
    }
}
