/*
 * Implements a bottom comment bar for a book list: the user types in one of two inputs, can attach
 * books picked in another screen, and submits everything through BooklistApi.addComment. The host
 * calls setBookList so the list id and name exist, registers a SubmitCallback, and passes the
 * picked-book Intent to addBook. submitComment serialises the shared books list and sets
 * submitFlags. SubmitResultListener then reads the server reply and posts SubmitResultRunnable,
 * which reports the result and flags to the callback and clears the input. Analytics events are
 * logged at each touch, add-book tap and submit.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.dialog2.TextProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.booklist4.BookBase;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistUtils;
import app.booklist4.CommentBook;

import app.util.BitmapUtils;

import app.http.monitor.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewReplenishContainer extends FrameLayout {
    /**
     * Bit flags combined in submitFlags: a text-only submit ends as 0x1, a submit with books ends
     * as 0x10 | 0x1 = 0x11, equal to FLAG_PENDING_BOOKS.
     */
    public static final int    FLAG_SUBMITTING    = 0x1;
    public static final int    FLAG_HAS_BOOKS     = 0x10;
    public static final int    FLAG_PENDING_BOOKS = FLAG_SUBMITTING | FLAG_HAS_BOOKS;

    /**
     * Horizontal padding of the submit button, 15dp converted once at class load using the
     * application context.
     */
    public static final int    PADDING_PX         = Util.dipToPixel2(APP.getAppContext(), 15);

    public TextProgressDialog  progressDialog;
    public SubmitCallback      callback;

    /**
     * Books attached to the pending comment, newest first because addBook inserts at index 0; the
     * add-book tap refuses to open the picker once it holds 5.
     */
    public ArrayList<CommentBook> books              = new ArrayList();

    public EditText            commentEt, commentEt2;
    public Button              submitBt, submitBt2;
    public TextView            replenishTv;
    public ImageView           coverIv, deleteIv;
    public TextView            bookNameTv;

    public String              bookListId;

    public LinearLayout        selectItemLl;
    public LinearLayout        itemLl;
    public String              bookListName;
    /**
     * Sent unchanged as the parent argument of addComment; it stays empty unless setParentId is
     * called.
     */
    public String              parentId           = "";

    public Activity            activity;

    public ViewReplenishContainer(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initCommon(context);
    }

    public ViewReplenishContainer(Context context) {
        super(context);
        initCommon(context);
    }

    public ViewReplenishContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommon(context);
    }

    public String getEditContent() {
        return commentEt.getText().toString();
    }

    /**
     * Set while a book is attached (addBook ends with setBackgroundColor) and cleared by
     * clearBooks through setBackgroundDrawable. While set, this container consumes every touch
     * that reaches its own onTouchEvent.
     */
    public boolean touchIntercepted = false;

    public boolean onTouchEvent(MotionEvent event) {
        if (touchIntercepted)
            return true;
        else
            return super.onTouchEvent(event);
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        touchIntercepted = true;
    }

    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        touchIntercepted = false;
    }

    public void setEditHit(String hit) {
        commentEt.setHint(hit);
    }

    public void setEtvText(String text) {
        commentEt.setText(text);
    }

    public void setISumbitListener(SubmitCallback callback) {
        this.callback = callback;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Only GONE and VISIBLE change the input's left margin, to 15dp and 10dp; INVISIBLE hides the
     * add-book label and keeps the previous margin.
     */
    public void setReplenishVisibility(int visibility) {
        replenishTv.setVisibility(visibility);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commentEt.getLayoutParams();
        if (visibility == View.GONE) {
            lp.leftMargin = Util.dipToPixel2(getContext(), 15);
        } else if (visibility == View.VISIBLE) {
            lp.leftMargin = Util.dipToPixel2(getContext(), 10);
        }
        commentEt.setLayoutParams(lp);
    }

    private void notifyReset() {
        if (callback != null) {
            callback.onReset();
        }
    }

    /**
     * Enables submit when the trimmed first input has text or at least one book is attached, so
     * whitespace only plus no books (for example "  " with an empty list) leaves it disabled.
     */
    private void updateSubmitButton() {
        String content = commentEt.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            setSubmitButton(true);
        } else {
            if (books == null || books.size() == 0)
                setSubmitButton(false);
            else
                setSubmitButton(true);
        }
    }

    /**
     * Padding is reapplied after the background swap because setting a background resource can
     * replace the view's padding with the drawable's own padding.
     */
    private void setSubmitButton(boolean able) {
        if (able) {
            submitBt.setEnabled(true);
            submitBt.setBackgroundResource(R.drawable.booklist_submit_selector);
        } else {
            submitBt.setEnabled(false);
            submitBt.setBackgroundResource(R.drawable.booklist_submit_unable);
        }
        submitBt.setPadding(PADDING_PX, 0, PADDING_PX, 0);
    }

    /**
     * Inflates the layout into this FrameLayout, so every findViewById here searches that inflated
     * tree. Submit starts disabled until text or a book appears.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.booklist_detail_bottom_replenish, this);
        commentEt = (EditText) findViewById(R.id.booklist_comment_et);
        submitBt = (Button) findViewById(R.id.submit_bt);
        replenishTv = (TextView) findViewById(R.id.booklist_replenish_tv);

        commentEt2 = (EditText) findViewById(R.id.booklist_comment_et2);
        submitBt2 = (Button) findViewById(R.id.submit_bt2);

        selectItemLl = (LinearLayout) findViewById(R.id.booklist_select_item_new_ll);
        coverIv = (ImageView) findViewById(R.id.cover_iv);
        bookNameTv = (TextView) findViewById(R.id.book_name_tv);
        deleteIv = (ImageView) findViewById(R.id.delete_iv);

        coverIv.setImageResource(R.drawable.cover_default_share);

        setSubmitButton(false);
    }

    /**
     * Touches and taps on both inputs and the add-book label are routed here; the shared
     * clickListener decides by view identity.
     */
    private void bindListeners() {
        submitBt.setOnClickListener(clickListener);
        submitBt2.setOnClickListener(clickListener);
        replenishTv.setOnClickListener(clickListener);
        commentEt.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs a write event on the first finger down, using page 0, 1 or 2 for the
                // detail, comment or comment-detail host. Returning false lets the EditText still
                // take focus and place its cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(bookListId))
                        return false;

                    HashMap<String, String> map = new HashMap<String, String>();
                    if (getContext() instanceof ActivityDetail)
                        map.put("page", String.valueOf(0));
                    else if (getContext() instanceof ActivityComment)
                        map.put("page", String.valueOf(1));
                    else if (getContext() instanceof ActivityCommentDetail)
                        map.put("page", String.valueOf(2));

                    map.put("bklist", getBookListId());
                    BEvent.event("cmt_write", map);
                }

                return false;
            }
        });

        commentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                // Toasts the 300-character limit on every edit at or past 300 while the input has
                // focus, so repeated typing there repeats the toast.
                if (s.length() >= 300 && commentEt.isFocused())
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 300)));
            }
        });

        // Registering a listener makes the selected-book row clickable, so taps on it are consumed
        // by the row and do nothing.
        selectItemLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Same write logging as the first input, keyed to the same page numbers.
        commentEt2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(bookListId))
                        return false;

                    HashMap<String, String> map = new HashMap<String, String>();
                    if (getContext() instanceof ActivityDetail)
                        map.put("page", String.valueOf(0));
                    else if (getContext() instanceof ActivityComment)
                        map.put("page", String.valueOf(1));
                    else if (getContext() instanceof ActivityCommentDetail)
                        map.put("page", String.valueOf(2));

                    map.put("bklist", getBookListId());
                    BEvent.event("cmt_write", map);
                }

                return false;
            }
        });
    }

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opening the picker is refused at 5 or more books. Here the page numbers are 1, 2 and
            // 3 for the same three hosts, one higher than in the write event.
            if (v == replenishTv) {
                if (books != null && books.size() >= 5) {
                    APP.showToast((APP.getString(R.string.booklist_detail_most_5_books)));
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                if (getContext() instanceof ActivityDetail)
                    map.put("page", String.valueOf(1));
                else if (getContext() instanceof ActivityComment)
                    map.put("page", String.valueOf(2));
                else if (getContext() instanceof ActivityCommentDetail)
                    map.put("page", String.valueOf(3));
                BEvent.event("bookAdd_click", map);

                Intent intent = new Intent(getActivity(), ActivityBookListAddBook.class);
                // A non-numeric or null list id leaves 0 in the extra instead of failing the tap.
                int bookListId = 0;
                try {
                    bookListId = Integer.parseInt(getBookListId());
                } catch (Exception e) {

                }
                intent.putExtra("BOOK_LIST_ID", bookListId);
                intent.putExtra("FROM_SOURCE", 1);
                intent.putExtra("BOOK_LIST_NAME", getBookListName());
                // Request code 1; the picked book comes back through the host activity's result
                // handling, not through this view.
                getActivity().startActivityForResult(intent, 1);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            } else if (v == submitBt) {
                submitComment(commentEt);
            } else if (v == submitBt2) {
                submitComment(commentEt2);
            }
        }

    };

    private String getBookListName() {
        return bookListName;
    }

    private String getBookListId() {
        return bookListId;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Casts the context to Activity, so the view must be created with an Activity context or
     * construction throws ClassCastException.
     */
    private void initCommon(Context context) {
        activity = (Activity) context;
        initViews(context);
        bindListeners();
    }

    public void setBookList(String bookListId, String bookListName) {
        this.bookListName = bookListName;
        this.bookListId = bookListId;
    }

    /**
     * Builds a CommentBook from the picker's extras, storing the cover URL in remark, and ignores
     * a book whose id is already in the list. The new book goes to the front and is the one shown
     * in the selection row.
     */
    public void addBook(Intent data) {
        CommentBook model = new CommentBook();
        model.bookName = data.getStringExtra("bookName");
        model.author = data.getStringExtra("bookAuthor");
        model.bookId = data.getStringExtra("bookId");
        model.remark = data.getStringExtra("coverUrl");

        if (books != null) {
            Iterator<CommentBook> iterator = books.iterator();
            while (iterator.hasNext()) {
                CommentBook commentBook = (CommentBook) iterator.next();
                if (commentBook != null && commentBook.bookId.equals(model.bookId))
                    return;
            }
        }

        books.add(0, model);
        selectItemLl.setVisibility(VISIBLE);
        bookNameTv.setText(books.get(0).bookName);

        // Without a cover URL it falls back to the store cover endpoint for the book id; the cache
        // file name is the MD5 of name plus id, so the same book maps to the same file.
        String imgUrl = TextUtils.isEmpty(model.remark) ? URL.appendCommonParams("https://api.books.example/store/book/cover_pic?book_id=" + model.bookId) : model.remark;
        String fileName = PATH.getCoverDir() + MD5.md5(model.bookName + model.bookId) + ".jpg";
        VolleyLoader.getInstance().get(imgUrl, fileName, new ImageListener() {

            @Override
            public void onErrorResponse(ErrorVolley arg0) {
            }

            @Override
            public void onResponse(ImageContainer imgContainer, boolean isImmediate) {
                if (BitmapUtils.isBitmapInvalid(imgContainer.mBitmap))
                    return;
                // Applies the bitmap only when its cache key matches this request's file name, so
                // a reply for a different cover does not overwrite the image.
                if (imgContainer.mCacheKey.equals(fileName))
                    coverIv.setImageBitmap(imgContainer.mBitmap);
            }
        });

        deleteIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearBooks();
            }
        });

        // Setting a background colour also turns on touchIntercepted while a book is shown.
        setBackgroundColor(APP.getResources().getColor(R.color.book_list_replenish_bg));
    }

    /**
     * Rebuilt by each submitComment and read later by SubmitResultRunnable, so it describes the
     * most recent submission.
     */
    public int submitFlags = 0;

    public static final String BOOK_ID_KEY        = "book_id";

    public static final String NAME_KEY           = "name";

    public static final String AUTHOR_KEY         = "author";

    public static final String CMNT_ID_KEY        = "cmnt_id";

    public static final String NICK_NAME_KEY      = "nick_name";

    /**
     * Builds the JSON handed to the callback, using different keys from booksToJsonString and
     * including the comment id and nickname that assignCommentId fills in. Returns null if
     * building fails.
     */
    private JSONArray booksToJson(ArrayList<CommentBook> books) {
        try {
            JSONArray booksJson = new JSONArray();
            Iterator<CommentBook> iterator = books.iterator();
            while (iterator.hasNext()) {
                CommentBook book = (CommentBook) iterator.next();
                JSONObject bookJson = new JSONObject();
                bookJson.put(BOOK_ID_KEY, book.bookId);
                bookJson.put(NAME_KEY, book.bookName);
                bookJson.put(AUTHOR_KEY, book.author);
                bookJson.put(CMNT_ID_KEY, book.commentId);
                bookJson.put(NICK_NAME_KEY, book.nickName);
                booksJson.put(bookJson);
            }

            return booksJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Enables touch focus, focuses the first input and asks the input method service to show the
     * soft keyboard for it.
     */
    public void focusCommentEt() {
        commentEt.setFocusableInTouchMode(true);
        commentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEt, 0);
    }

    /**
     * Removes every attached book, hides the selection row and resets the background, which also
     * clears touchIntercepted.
     */
    public void clearBooks() {
        if (books != null)
            books.clear();
        bookNameTv.setText("");
        selectItemLl.setVisibility(GONE);
        setBackgroundDrawable(null);
    }

    /**
     * Checks in order: network, deleted list, then content. With books attached the flags become
     * FLAG_HAS_BOOKS, so an empty text is allowed; with no books and empty trimmed text it stops
     * with a toast. The EditText passed in is kept by the listener to decide what to clear
     * afterwards.
     */
    private void submitComment(EditText commentEt) {
        if (BooklistUtils.isNetworkUnavailable())
            return;
        if (bookListId == "invalidate") {
            APP.showToast(APP.getString(R.string.booklist_detail_comment_has_delete));
            return;
        }
        String cmntContent = commentEt.getText().toString().trim();
        String booksInfo = "";
        submitFlags = 0;
        if (books != null && books.size() > 0) {
            booksInfo = booksToJsonString(books);
            submitFlags = FLAG_HAS_BOOKS;
        }

        if (submitFlags == 0 && TextUtils.isEmpty(cmntContent)) {
            APP.showToast(APP.getString(R.string.booklist_detail_comment_can_not_empty));
            return;
        }
        submitFlags |= FLAG_SUBMITTING;
        showProgressDialog(APP.getString(R.string.booklist_detail_sumbit), null);
        HashMap<String, String> map = new HashMap<String, String>();
        // tg is 1 when there is text and 0 otherwise, and num is the number of attached books.
        if (!TextUtils.isEmpty(cmntContent))
            map.put("tg", String.valueOf(1));
        else
            map.put("tg", String.valueOf(0));

        if (books != null)
            map.put("num", String.valueOf(books.size()));
        else
            map.put("num", String.valueOf(0));
        BEvent.event("bookAdd_submit", map);
        new BooklistApi().addComment(bookListId, cmntContent, booksInfo, parentId, new SubmitResultListener(commentEt));
    }

    /**
     * Reacts to two request identifiers: 0 is treated as a failed request, 5 carries the response
     * body as a String. Any other identifier is ignored.
     */
    class SubmitResultListener implements OnHttpEventListener {
        final EditText input;

        SubmitResultListener(EditText input) {
            this.input = input;
        }

        @Override
        public void onHttpEvent(HttpRequest httpRequest, int requestIdentifier, Object data) {
            if (requestIdentifier == 0) {
                // On failure the dialog closes, the callback's onReset runs, and a failure toast
                // appears; submitFlags keeps the value from this submission.
                dismissDialog();
                notifyReset();
                APP.showToast(APP.getString(R.string.booklist_detail_sumbit_fail));
            } else if (requestIdentifier == 5) {
                try {
                    // 延迟一下
                    try {
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    dismissDialog();
                    if (data != null) {
                        String responseString = (String) data;
                        JSONObject rst = new JSONObject(responseString);
                        int code = rst.getInt("code");
                        // Code 0 means success: the first input logs isok 1, and the new comment
                        // id from body.id is handed to SubmitResultRunnable through View.post,
                        // which runs it on the view's UI thread queue.
                        if (code == 0) {
                            if (input == getCommentEt2()) {

                            } else if (input == getCommentEt()) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                if (ViewReplenishContainer.this.getContext() instanceof ActivityDetail)
                                    map.put("page", String.valueOf(0));
                                else if (ViewReplenishContainer.this.getContext() instanceof ActivityComment)
                                    map.put("page", String.valueOf(1));
                                else if (ViewReplenishContainer.this.getContext() instanceof ActivityCommentDetail)
                                    map.put("page", String.valueOf(2));
                                map.put("isok", String.valueOf(1));
                                BEvent.event("cmt_submit", map); // 统计本条评论成功提交数
                            }

                            APP.showToast(APP.getString(R.string.booklist_detail_sumbit_send));
                            JSONObject body = rst.getJSONObject("body");
                            String id = body.getString("id");
                            post(new SubmitResultRunnable(SubmitResultListener.this, id, rst));
                        } else {
                            if (input == getCommentEt2()) {

                            } else if (input == getCommentEt()) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                if (ViewReplenishContainer.this.getContext() instanceof ActivityDetail)
                                    map.put("page", String.valueOf(0));
                                else if (ViewReplenishContainer.this.getContext() instanceof ActivityComment)
                                    map.put("page", String.valueOf(1));
                                else if (ViewReplenishContainer.this.getContext() instanceof ActivityCommentDetail)
                                    map.put("page", String.valueOf(2));
                                map.put("isok", String.valueOf(0));
                                BEvent.event("cmt_submit", map);
                            }
                            // Any other code shows the server's msg and calls onReset, leaving the
                            // input text and attached books as they were.
                            String msg = rst.getString("msg");
                            APP.showToast(msg);
                            notifyReset();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private EditText getCommentEt2() {
        return commentEt2;
    }

    private EditText getCommentEt() {
        return commentEt;
    }

    /**
     * Clears the reference even if the dialog was not showing, so the next showProgressDialog
     * builds a new one.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        progressDialog = null;
    }

    /**
     * Runs after a successful submit. With a callback it stamps the new comment id and the account
     * nickname onto each book, then reports the response, submitFlags and the books JSON.
     */
    private class SubmitResultRunnable implements Runnable {

        final SubmitResultListener listener;
        final String               commentId;
        final JSONObject           result;

        public SubmitResultRunnable(SubmitResultListener listener, String commentId, JSONObject result) {
            this.listener = listener;
            this.commentId = commentId;
            this.result = result;
        }

        @Override
        public void run() {
            if (callback != null) {
                assignCommentId(commentId);
                JSONArray booksInfo = booksToJson(books);
                callback.onSubmitResult(result, submitFlags, booksInfo);
            }
            // The second input clears its text and the attached books; the first input clears only
            // its text, so books stay attached and touchIntercepted stays on.
            if (listener.input == getCommentEt2()) {
                listener.input.setText("");
                clearBooks();
            } else if (listener.input == getCommentEt()) {
                listener.input.setText("");
            }
        }

    }

    /**
     * Writes the same comment id and current account nickname into every attached book; an empty
     * list is left unchanged.
     */
    private void assignCommentId(String commentId) {
        Iterator<CommentBook> iterator = books.iterator();
        while (iterator.hasNext()) {
            CommentBook book = (CommentBook) iterator.next();
            book.commentId = commentId;
            book.nickName = Account.getInstance().getNickName();
        }
    }

    /**
     * Builds the books payload sent to the server with book_id, book_name and book_author per
     * book; on failure it returns "".
     */
    private String booksToJsonString(ArrayList<CommentBook> books) {
        try {
            JSONArray booksJson = new JSONArray();
            for (BookBase book : books) {
                JSONObject bookJson = new JSONObject();
                bookJson.put("book_id", book.bookId);
                bookJson.put("book_name", book.bookName);
                bookJson.put("book_author", book.author);
                booksJson.put(bookJson);
            }
            return booksJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reuses a dialog that is already showing by only changing its message; otherwise it creates
     * one that a tap outside does not dismiss. The dismiss listener is replaced on every call, so
     * passing null removes a previous one.
     */
    private void showProgressDialog(String msg, DialogInterface.OnDismissListener listener) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        } else {
            progressDialog = new TextProgressDialog(activity);
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        progressDialog.setOnDismissListener(listener);
    }

    /**
     * Receives the outcome of a submission: onSubmitResult after a success with the flags and
     * books JSON, and onReset after a failed request or a non-zero response code.
     */
    public static interface SubmitCallback {
        void onSubmitResult(JSONObject result, int flags, JSONArray books);

        void onReset();
    }

}
