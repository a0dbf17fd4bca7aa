/*
 * An activity that shows one booklist in edit mode. It loads the list's details and books from the
 * server and lets the user change the list's name and introduction, a book's detail text, the
 * list's visibility, and whether others may add books. loadData sends the request, and
 * detailLoadListener parses the reply into the shared bookListInfo. populateDetailViews then fills
 * the header and the list on the UI thread. Edits go through a WindowBookListEdit shown under id
 * 900000010 and are sent by saveBookListInfo, which is guarded by isSubmitting. The two switch
 * popups change pageState fields before their request is sent and restore them when it fails, and
 * a return from the add-book page flags the data as changed so that finish reports it.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.booklist4.BookBase;
import app.booklist4.BookDetail;
import app.booklist4.BookListDetailAdapter;
import app.booklist4.BookListInfo;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.BooklistUtils;
import app.booklist4.SwitchPopupView;
import app.guide.GuideManager;
import app.http.monitor.HttpRequest;
import app.launcher.BookListNavigator;
import app.launcher.CommentLauncher;
import ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Booklist detail page in edit mode.
 */
public class ActivityDetailEdit extends AbsActivityDetail {

    /**
     * Computed once, when the class is initialised, by passing 100 through Util.dipToPixel2 with
     * the application context. Because it is static, APP.getAppContext must already be usable when
     * this class is first loaded.
     */
    public static final int defaultCoverSize = Util.dipToPixel2(APP.getAppContext(), 100);
    public static final String EDIT_DETAIL_SHOW_KEY = "editDetailShow";
    /**
     * Static flag raised after a successful save, a successful switch change, or a return from the
     * add-book page. Nothing in this class clears it, so it stays set beyond this activity
     * instance.
     */
    public static boolean isDataModified = false;
    /**
     * Static flag that finish reads to decide whether to set result 65543. onCreate clears it and
     * onActivityResult for request 65542 sets it, so only a return from the add-book page during
     * this activity's life makes finish report a change.
     */
    public static boolean resultChanged = false;

    public EditText booklistNameEdit;
    public EditText booklistIntroduceEdit;
    public ZYTitleBar titleBar;
    public ImageView shareIcon;
    public TextView completeButton;
    public ImageView switchIcon;
    public String bookListName;
    public TextView addBookButton;
    public GuideManager backPressHandler;
    public TextView collectNumText;
    public TextView commentNumText;
    public TextView likeNumText;
    public LinearLayout commentLayout;
    /**
     * Starts as STATUS_NORMAR. Within this class it is only ever set back to that same value, by
     * resetToNormalStatus.
     */
    public EditStatus status = EditStatus.STATUS_NORMAR;

    /**
     * Handles the reply to loadData's fetch. Only status code 5 with a non-null result is acted
     * on; every other status, and a null result, leave both the data and the views untouched.
     */
    public OnHttpEventListener detailLoadListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
            switch (statusCode) {
                case 5:
                    if (objOfResult != null) {
                        String result = (String) objOfResult;
                        // Order matters here: populateDetailViews reads whatever bookListInfo the
                        // parse left behind, null included.
                        parseDetailResponse(result);
                        refreshDetailViewsOf(ActivityDetailEdit.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Guards saveBookListInfo against overlapping submissions. It is set true just before the save
     * request and set false again, through setSubmittingOf, on the reply paths for status 5 and
     * status 0.
     */
    public boolean isSubmitting = false;

    public static void refreshDetailViewsOf(ActivityDetailEdit owner) {
        owner.populateDetailViews();
    }

    /**
     * Shows the share icon only for a public list, compared case-insensitively. With no loaded
     * bookListInfo the icon keeps its current visibility.
     */
    private void updateShareIconVisibility() {
        BookListInfo info = this.bookListInfo;
        if (info != null) {
            if ("public".equalsIgnoreCase(info.pageState.path)) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    public static void applyEditResultOf(ActivityDetailEdit owner, String name, String description) {
        owner.applyEditResult(name, description);
    }

    public static ImageView getShareIcon(ActivityDetailEdit owner) {
        return owner.shareIcon;
    }

    /**
     * Assign populated views to UI elements.
     */
    private void populateDetailViews() {
        // Posted with runOnUiThread so the view changes happen on the UI thread even when this is
        // called from the HTTP callback in detailLoadListener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bookListInfo == null) {
                    noNetView.setVisibility(View.VISIBLE);
                    return;
                }
                noNetView.setVisibility(View.GONE);
                // errorCode 2 shows countText and errorCode 1 hides it; any other value leaves its
                // visibility as it was. The same errorCode is later handed to the adapter as its
                // source type.
                if (bookListInfo.errorCode == 2) {
                    countText.setVisibility(View.VISIBLE);
                } else if (bookListInfo.errorCode == 1) {
                    countText.setVisibility(View.GONE);
                }

                // Incremented on every populate that has data, so each loaded reply advances the
                // page counter by one whether or not it held books.
                currentPage++;
                ArrayList<BookBase> booksList = bookListInfo.items;
                // A new adapter is built over the full items list on each call. A null or empty
                // list skips the adapter and list changes entirely, keeps any earlier adapter, and
                // records zero loaded items.
                if (booksList != null && booksList.size() > 0) {
                    addLoadedCount(bookListInfo.items.size());
                    loadMoreListView.setVisibility(View.VISIBLE);
                    bookAdapter = new BookListDetailAdapter(bookListInfo.items, ActivityDetailEdit.this, true, bookListId);
                    bookAdapter.setSourceType(bookListInfo.errorCode);
                    loadMoreListView.setILoadMoreListener(loadMoreListener);
                    loadMoreListView.setAdapter(bookAdapter);
                    bookAdapter.notifyDataSetChanged();
                } else {
                    addLoadedCount(0);
                }

                // Concatenating with "" turns a null subtitle into the text "null" before it
                // reaches BooklistUtils.formatDateOnly. The formatted result goes to tagText, and
                // descriptionText gets the tag label followed by listId.
                String formattedTime = "" + bookListInfo.subtitle;
                String timeText = BooklistUtils.formatDateOnly(formattedTime);
                ActivityDetailEdit.this.tagText.setText(timeText);
                descriptionText.setText(APP.getString(R.string.booklist_detail_tag) + bookListInfo.listId);
                // The counters are filled by string concatenation: version fills the collect
                // count, pageSize the comment count, and pageIndex the like count. Changes to
                // BookListInfo must keep these mappings.
                collectNumText.setText("" + bookListInfo.version);
                commentNumText.setText("" + bookListInfo.pageSize);
                likeNumText.setText("" + bookListInfo.pageIndex);

                // The list name comes from pageState.format and the introduction from
                // pageState.coverUrl. saveBookListInfo compares against these same two fields, and
                // applyEditResult overwrites them.
                favoriteText.setText(bookListInfo.pageState.format);
                setIntroduceTextOf(ActivityDetailEdit.this, bookListInfo.pageState.coverUrl);

                // The replenish icon follows pageState.author, where "yes" in any case draws the
                // open icon. The share and switch icons follow whether pageState.path is "public".
                // These are the same fields the switch popups change.
                if ("yes".equalsIgnoreCase(bookListInfo.pageState.author)) {
                    setEditIconOf(ActivityDetailEdit.this, R.drawable.booklist_replenish_open);
                } else {
                    setEditIconOf(ActivityDetailEdit.this, R.drawable.booklist_replenish_close);
                }

                if ("public".equalsIgnoreCase(bookListInfo.pageState.path)) {
                    getShareIcon(ActivityDetailEdit.this).setVisibility(View.VISIBLE);
                    getSwitchIcon(ActivityDetailEdit.this).setImageResource(R.drawable.booklist_switch_icon_visible);
                } else {
                    getShareIcon(ActivityDetailEdit.this).setVisibility(View.GONE);
                    getSwitchIcon(ActivityDetailEdit.this).setImageResource(R.drawable.booklist_switch_icon_invisible);
                }
            }
        });
    }

    public static ImageView getSwitchIcon(ActivityDetailEdit owner) {
        return owner.switchIcon;
    }

    /**
     * Returns paging to its starting state: page 1, more pages expected, nothing counted, not
     * loading. Only if the replenishView footer was actually removed is the list re-initialised
     * with the app context. After that, the load-more listener and the adapter are detached.
     */
    private void resetListState() {
        currentPage = 1;
        hasMore = true;
        loadedCount = 0;
        totalCount = 0;
        loading = false;
        if (loadMoreListView.removeFooterView(replenishView)) {
            loadMoreListView.init(APP.getAppContext());
        }
        loadMoreListView.setILoadMoreListener(null);
        loadMoreListView.setAdapter(null);
    }

    /**
     * Meant for callers that may be off the UI thread, such as the save reply. It turns the
     * gesture layout back on, since the edit windows turned it off, and then dismisses window
     * 900000010.
     */
    private void dismissEditWindowOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityDetailEdit.this.getGuestureLayout().setEnableGesture(true);
                getWindowControl(ActivityDetailEdit.this).dissmiss(900000010);
            }
        });
    }

    public static void dismissEditWindowOnUiThreadOf(ActivityDetailEdit owner) {
        owner.dismissEditWindowOnUiThread();
    }

    /**
     * Same effect as dismissEditWindowOnUiThread, but it runs on the calling thread. The edit
     * windows' cancel callbacks use it.
     */
    private void enableGestureAndDismissWindow() {
        getGuestureLayout().setEnableGesture(true);
        mControl.dissmiss(900000010);
    }

    /**
     * Opens the type-1 edit window. The name is prefilled from favoriteText and the introduction
     * from pageState.coverUrl, which becomes an empty string when null or empty. Nothing happens
     * before bookListInfo has loaded. The gesture layout stays disabled until one of the dismissal
     * paths turns it back on.
     */
    private void showBookListNameEditWindow() {
        if (bookListInfo == null) {
            return;
        }
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit bookListNameWindow = new WindowBookListEdit(ActivityDetailEdit.this);
        bookListNameWindow.setCurrentType(1);
        if (favoriteText.getText() != null) {
            String name = favoriteText.getText().toString();
            bookListNameWindow.setBookListName(name);
        }
        String desc = bookListInfo.pageState.coverUrl;
        if (TextUtils.isEmpty(desc)) {
            bookListNameWindow.setIntruduce("");
        } else {
            bookListNameWindow.setIntruduce(desc);
        }
        bookListNameWindow.setIBookListClickListener(new WindowBookListEdit.EditListener() {
            @Override
            public void onSubmit(WindowBookListEdit.BookListNameInfo bookListNameInfo) {
                // The submitted info is cast to BookListNameDescInfo. Its desc field is passed as
                // the new title and its name field as the new introduction. A desc that is empty
                // after trimming shows the empty-name toast and leaves the window open.
                if (bookListNameWindow.getCurrentType() == 1) {
                    WindowBookListEdit.BookListNameDescInfo desc = (WindowBookListEdit.BookListNameDescInfo) bookListNameInfo;
                    if (TextUtils.isEmpty(desc.desc.trim())) {
                        APP.showToast(APP.getString(R.string.booklist_detail_name_is_empty));
                        return;
                    }
                    saveBookListInfoOf(ActivityDetailEdit.this, desc.desc, desc.name);
                }
            }

            @Override
            public void onCancel() {
                enableGestureAndDismissWindowOf(ActivityDetailEdit.this);
            }
        });
        // Shown under id 900000010, the same id that handleBackPress, both dismissal helpers and
        // the save reply's error handling use to find it.
        mControl.show(900000010, bookListNameWindow);
    }

    public static WindowControl getWindowControl(ActivityDetailEdit owner) {
        return owner.mControl;
    }

    public static EditText getNameEdit(ActivityDetailEdit owner) {
        return owner.booklistNameEdit;
    }

    /**
     * Builds the title bar's right side: a share icon and a complete button that share one
     * LayoutParams with a 10 dp right margin, the button starting hidden. shareIcon and
     * completeButton are created here, so setNoNetClickListener and resetToNormalStatus depend on
     * this having run.
     */
    private void setupTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        Context context = getApplicationContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Util.dipToPixel2(context, 10); // Right margin in dp
        shareIcon = new ImageView(context);
        shareIcon.setImageResource(R.drawable.booklist_top_right_share);
        layout.addView(shareIcon, params);

        completeButton = new TextView(context);
        completeButton.setText(APP.getString(R.string.booklist_detail_complete));
        // TextView.setTextSize(float) treats its value as scaled pixels, so this is 20sp.
        completeButton.setTextSize(20);
        completeButton.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        layout.addView(completeButton, params);
        completeButton.setVisibility(View.GONE);
        titleBar.setRightView(layout);
    }

    /**
     * While the edit window is showing, back only closes it; otherwise the activity finishes,
     * which also runs the result logic in finish.
     */
    private void handleBackPress() {
        if (mControl != null && mControl.isShowing(900000010)) {
            dismissEditWindowOnUiThread();
        } else {
            finish();
        }
    }

    public static void saveBookListInfoOf(ActivityDetailEdit owner, String newTitle, String newIntroduce) {
        owner.saveBookListInfo(newTitle, newIntroduce);
    }

    @Override
    public void bindViews() {
        // The decor view's first child is given a white background. Any failure, such as a missing
        // child or a cast error, is swallowed and the default background stays.
        setContentView(R.layout.booklist_detail_edit);
        try {
            ViewGroup rootDecorView = (ViewGroup) getWindow().getDecorView();
            rootDecorView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.public_white));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setNoNetClickListener() {
        // Every clickable view here gets the same loadMoreClickListener, so all of them must
        // already exist. The header views are bound in initReplenishView, and titleBar, shareIcon
        // and completeButton in setupTitleBar.
        super.setNoNetClickListener();
        commentLayout.setOnClickListener(loadMoreClickListener);
        favoriteText.setOnClickListener(loadMoreClickListener);
        likeText.setOnClickListener(loadMoreClickListener);
        shareIcon.setOnClickListener(loadMoreClickListener);
        completeButton.setOnClickListener(loadMoreClickListener);
        rightContentText.setOnClickListener(loadMoreClickListener);
        switchIcon.setOnClickListener(loadMoreClickListener);
        titleBar.setIconOnClickListener(loadMoreClickListener);
        addBookButton.setOnClickListener(loadMoreClickListener);
        booklistNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only warns; it does not cut the text. Once the name reaches 15
                // characters while the field has focus, each further change shows the limit toast
                // with 15 filled in, so typing the 15th and then the 16th character shows it
                // twice.
                if (s.length() >= 15 && ActivityDetailEdit.getNameEdit(ActivityDetailEdit.this).isFocused()) {
                    int maxLength = 15;
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), maxLength)));
                }
            }
        });

        likeText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same warning for likeText at 1000 characters, and only while likeText has focus.
                if (s.length() >= 1000 && likeText.isFocused()) {
                    int maxLength = 1000;
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), maxLength)));
                }
            }
        });

        // Keep the parent from intercepting touches while the introduction field is touched
        booklistIntroduceEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A down event asks the parent not to intercept the rest of the gesture,
                        // and an up event allows interception again. Other actions change nothing,
                        // and returning false leaves the event to the EditText's own handling.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Hide keyboard when user scrolls the list
        loadMoreListView.setIOnScrollIdleListener(new ViewLoadMore.OnScrollIdleListener() {

            @Override
            public void onScrollActive() {
                UiUtil.hideVirtualKeyboard(APP.getAppContext(), loadMoreListView);
            }
        });
    }

    @Override
    public void initReplenishView() {
        super.initReplenishView();
        // The editable header is inflated into loadMoreView and every header field is looked up
        // from it before it is added as the list's header. Fields not declared in this class, such
        // as favoriteText, likeText and tagText, are rebound to this layout's views.
        loadMoreView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_edit_head, null);
        collectNumText = loadMoreView.findViewById(R.id.booklist_collect_num_tv);
        commentLayout = loadMoreView.findViewById(R.id.ll_comment);

        commentNumText = loadMoreView.findViewById(R.id.booklist_comment_num_tv);
        likeNumText = loadMoreView.findViewById(R.id.booklist_like_num_tv);
        descriptionText = loadMoreView.findViewById(R.id.booklist_tag_tv);
        nameText = loadMoreView.findViewById(R.id.booklist_username_tv);
        createTimeText = loadMoreView.findViewById(R.id.booklist_user_level_tv);
        favoriteText = loadMoreView.findViewById(R.id.booklist_name_tv);
        likeText = loadMoreView.findViewById(R.id.booklist_intruduce_tv);
        countText = loadMoreView.findViewById(R.id.ask_booklist_tv);
        tagText = loadMoreView.findViewById(R.id.booklist_time_tv);

        addBookButton = loadMoreView.findViewById(R.id.add_book);
        switchIcon = loadMoreView.findViewById(R.id.booklist_switch_iv);
        booklistNameEdit = loadMoreView.findViewById(R.id.booklist_name_etv);
        booklistIntroduceEdit = loadMoreView.findViewById(R.id.booklist_intruduce_etv);
        loadMoreListView.addHeaderView(loadMoreView);

        // The replenish icon starts closed until populateDetailViews reads pageState.author. The
        // adapter stays null until the first reply that contains books.
        setEditIcon(R.drawable.booklist_replenish_close);
        setupTitleBar();

        loadMoreListView.setAdapter(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees a key before onKeyDown does. So while the guide is showing, back
        // only dismisses the guide and never reaches handleBackPress.
        if (backPressHandler != null && backPressHandler.isGuideShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressHandler.dismissGuide();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Result 65543 is set only when resultChanged is true; otherwise the caller gets whatever
        // result was set earlier, which Android defaults to RESULT_CANCELED.
        if (resultChanged) {
            setResult(65543);
        }
        super.finish();
    }

    /**
     * Empty override: a new intent delivered to this instance changes neither bookListId nor the
     * loaded data.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    public EditStatus getStatus() {
        return status;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 65542 is the request code used when starting ActivityBookListAddBook from the add-book
        // button. The result code is not checked, so even a cancelled return marks the data
        // changed and calls reset.
        if (requestCode == 65542) {
            isDataModified = true;
            resultChanged = true;
            reset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // resultChanged is static, so it is cleared for each new instance. bookListId and
        // bookListName are read from the intent before super.onCreate, so they are already set for
        // anything that runs during it.
        resultChanged = false;
        Intent intent = getIntent();
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed to handleBackPress, so the default back handling
        // never runs. All other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String getRequestType() {
        return "true";
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void loadData() {
        // The requester is created once and reused. Each call issues a new fetch for bookListId,
        // and the reply goes to detailLoadListener.
        if (requester == null) {
            requester = new BooklistApi();
        }
        requester.fetchEditableBooklistBooks(bookListId, "true", detailLoadListener);
    }

    /**
     * Refresh the book list adapter.
     */
    public void refreshAdapter() {
        // Does nothing until a reply with books has created an adapter.
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the header back into display mode. Add-book is enabled, the name and introduction show
     * as plain text with their edit fields hidden, the complete button is hidden, the share icon
     * follows visibility, and the edit title is restored before the list is redrawn.
     */
    public void resetToNormalStatus() {
        status = EditStatus.STATUS_NORMAR;
        setAddButtonState(true);
        favoriteText.setVisibility(View.VISIBLE);
        booklistNameEdit.setVisibility(View.GONE);

        likeText.setVisibility(View.VISIBLE);
        booklistIntroduceEdit.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        updateShareIconVisibility();
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        refreshAdapter();
    }

    private void setAdapterEditMode(boolean isEditable) {
        if (bookAdapter != null) {
            bookAdapter.setEditable(isEditable);
        }
    }

    public static WindowControl getDialogWindowControl(ActivityDetailEdit owner) {
        return owner.mControl;
    }

    private void setEditIcon(final int resourceId) {
        // The bitmap is fetched from VolleyLoader by resource id and drawn above rightContentText.
        // setBounds is needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // uses the drawable's bounds exactly as given; here that is a square of 20 converted by
        // Util.dipToPixel2.
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), resourceId);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        int iconSize = Util.dipToPixel2(getApplicationContext(), 20); // Replenish button icon size in dp
        bd.setBounds(0, 0, iconSize, iconSize);
        rightContentText.setGravity(Gravity.CENTER_VERTICAL);
        rightContentText.setText("   ");
        rightContentText.setCompoundDrawables(null, bd, null, null);
    }

    private void parseDetailResponse(String result) {
        // bookListInfo is cleared before parsing. A msg other than "OK" leaves it null, which
        // populateDetailViews shows as the no-network view.
        bookListInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.getString("msg");
            if ("OK".equalsIgnoreCase(message)) {
                JSONObject body = jsonObject.getJSONObject("body");
                bookListInfo = BooklistParser.parseBooklist(body);
                if (bookListInfo == null) {
                    return;
                }
                // totalCount comes from pageState.pageCount. The books array and the
                // addition_books object with its inner array are read with throwing getters. Since
                // bookListInfo is already assigned by then, a JSONException leaves it non-null
                // with only the fields set so far; for example, a body without addition_books
                // keeps items but sets neither fileSize nor recommendations.
                totalCount = bookListInfo.pageState.pageCount;
                JSONArray books = body.getJSONArray("books");
                bookListInfo.items = BooklistParser.parseBooklistBooks(books);

                JSONObject additionBooksObj = body.getJSONObject("addition_books");
                // optInt yields 0 when total is missing. This value is what onViewClicked passes
                // to the replenish page.
                bookListInfo.pageState.fileSize = additionBooksObj.optInt("total");
                JSONArray additionBooks = additionBooksObj.getJSONArray("addition_books");
                bookListInfo.recommendations = BooklistParser.parseCommentBooks(additionBooks);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setIntroductionText(final String intruduce) {
        if (TextUtils.isEmpty(intruduce)) {
            likeText.setText(APP.getString(R.string.booklist_detail_add_description));
            likeText.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        } else {
            likeText.setText(intruduce);
            likeText.setTextColor(APP.getResources().getColor(R.color.book_list_name_and_introduce));
        }
        likeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the setText below, which causes
                // another layout, does not run it again. Each call to setIntroductionText
                // registers a fresh listener.
                likeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int count = likeText.getLineCount();
                // Text longer than three lines is cut at the end of the third line (line index 2)
                // minus one character, and "..." is appended. For example, with line ends at 20,
                // 41 and 63, the first 62 characters are kept.
                if (count > 3) {
                    int lastLineEnd = likeText.getLayout().getLineEnd(2);
                    CharSequence subSequence = likeText.getText().subSequence(0, lastLineEnd - 1);
                    String newText = subSequence + "...";
                    likeText.setText(newText);
                }
            }
        });
    }

    /**
     * When enabled, the button uses the accent colour and the selector background. When disabled,
     * the text turns grey, the background becomes the unavailable one, and taps do nothing.
     */
    private void setAddButtonState(boolean isEnable) {
        if (isEnable) {
            addBookButton.setEnabled(true);
            addBookButton.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
            addBookButton.setBackgroundResource(R.drawable.booklist_add_book_selector);
        } else {
            addBookButton.setEnabled(false);
            addBookButton.setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
            addBookButton.setBackgroundResource(R.drawable.booklist_add_book_unalbe);
        }
    }

    public static void enableGestureAndDismissWindowOf(ActivityDetailEdit owner) {
        owner.enableGestureAndDismissWindow();
    }

    public static void applyPopupVisibilityOf(ActivityDetailEdit owner, SwitchPopupView popup) {
        owner.applyVisibilityPopup(popup);
    }

    public static void setAdapterEditModeOf(ActivityDetailEdit owner, boolean isEditable) {
        owner.setAdapterEditMode(isEditable);
    }

    public static void setIntroduceTextOf(ActivityDetailEdit owner, String description) {
        owner.setIntroductionText(description);
    }

    public static void applyReplenishPopupOf(ActivityDetailEdit owner, SwitchPopupView popup) {
        owner.applyReplenishPopupState(popup);
    }

    /**
     * Returns the value it stores, so it can be used inline.
     */
    public static boolean setSubmittingOf(ActivityDetailEdit owner, boolean submitting) {
        owner.isSubmitting = submitting;
        return submitting;
    }

    public static void parseDetailResponseOf(ActivityDetailEdit owner, String result) {
        owner.parseDetailResponse(result);
    }

    /**
     * Order matters. The adapter is made editable, resetToNormalStatus redraws the list, and
     * editable is turned off again only in a runnable posted to mHandler, which runs after this
     * method returns. The new name and introduction are then written into pageState so that later
     * saves compare against them. The views are updated directly, so the save reply calls this
     * through runOnUiThread.
     */
    private void applyEditResult(String name, String description) {
        isDataModified = true;
        setAdapterEditMode(true);
        resetToNormalStatus();
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                setAdapterEditModeOf(ActivityDetailEdit.this, false);
            }
        });
        bookListInfo.pageState.format = name;
        bookListInfo.pageState.coverUrl = description;
        favoriteText.setText(name);
        setIntroductionText(description);
        APP.showToast(APP.getString(R.string.booklist_detail_update_sucess));
    }

    public static void setEditIconOf(ActivityDetailEdit owner, int resourceId) {
        owner.setEditIcon(resourceId);
    }

    /**
     * Opens the type-2 window, prefilled with bookDetail.nickname. On submit, if any item in
     * bookListInfo.items has the same bookId, bookDetail.detail is marked valid and given the
     * submitted name. The list is then saved with its current title and introduction, which
     * saveBookListInfo turns into nulls because they match the stored values. If no item matches,
     * the save is still sent.
     */
    public void showBookIntroduceEditWindow(final BookDetail bookDetail) {
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit bookIntroduceWindow = new WindowBookListEdit(ActivityDetailEdit.this);
        bookIntroduceWindow.setIntruduce(bookDetail.nickname);
        bookIntroduceWindow.setCurrentType(2);
        bookIntroduceWindow.setIBookListClickListener(new WindowBookListEdit.EditListener() {
            @Override
            public void onSubmit(WindowBookListEdit.BookListNameInfo bookListNameInfo) {
                if (bookIntroduceWindow.getCurrentType() == 2) {
                    for (BookBase item : bookListInfo.items) {
                        if (bookDetail.bookId.equals(item.bookId)) {
                            bookDetail.detail.valid = true;
                            bookDetail.detail.text = bookListNameInfo.name;
                        }
                    }
                    saveBookListInfoOf(ActivityDetailEdit.this, bookListInfo.pageState.format, bookListInfo.pageState.coverUrl);
                }
            }

            @Override
            public void onCancel() {
                enableGestureAndDismissWindowOf(ActivityDetailEdit.this);
            }
        });
        mControl.show(900000010, bookIntroduceWindow);
    }

    @Override
    public void onViewClicked(View view) {
        // Opening the replenish page needs loaded data plus a non-empty id and name from the
        // intent. It passes pageState.fileSize, the addition_books total, together with the author
        // flag.
        if (view == loadMoreLayout) {
            if (bookListInfo == null || TextUtils.isEmpty(bookListId) || TextUtils.isEmpty(bookListName)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            Activity context = APP.getCurrActivity();
            BookListNavigator.openBookListReplenish(context, bookListInfo.pageState.fileSize, bookListId, bookListName, bookListInfo.pageState.author);

        } else if (view == favoriteText || view == likeText) {
            showBookListNameEditWindow();
        } else if (view == shareIcon) {
            share();
        } else if (view == commentLayout) {
            // The click is logged with the list id before the comment page opens with the list
            // name and the author flag.
            if (bookListInfo == null || TextUtils.isEmpty(bookListId)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("bklist", bookListId);
            BEvent.event("bkAdd_clickMore", map);
            CommentLauncher.openComment(ActivityDetailEdit.this, bookListId, bookListInfo.pageState.format, bookListInfo.pageState.author);
        } else if (view == noNetView) {
            // A net type of -1 from DeviceInfor only shows the offline toast; any other value
            // retries loadData.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
                return;
            }
            loadData();
        } else if (view == completeButton) {
            // The complete button has no action on this page
        } else if (view == titleBar.getLeftIconView()) {
            handleBackPress();
        } else if (view == switchIcon) {
            // Both switch popups pass offsets, but showSwitchPopup replaces the horizontal one
            // with a value based on the popup's width. Only the vertical offset is used as given.
            showSwitchPopup(switchIcon, -Util.dipToPixel2(APP.getAppContext(), 60), -Util.dipToPixel2(APP.getAppContext(), 6), APP.getString(R.string.booklist_detail_for_self), APP.getString(R.string.booklist_detail_for_all));
        } else if (view == rightContentText) {
            showSwitchPopup(rightContentText, -Util.dipToPixel2(APP.getAppContext(), 56), -Util.dipToPixel2(APP.getAppContext(), 13) + 0, APP.getString(R.string.booklist_detail_close), APP.getString(R.string.booklist_detail_open));
        } else if (view == addBookButton) {
            // The bookAdding event is recorded before the network and data checks, so it is logged
            // even when nothing opens.
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "2");
            BEvent.event("bookAdding", map);
            if (BooklistUtils.isNetworkUnavailable()) {
                return;
            }
            if (bookListInfo == null) {
                APP.showToast(R.string.tip_net_error);
                return;
            }

            Intent intent = new Intent(this, ActivityBookListAddBook.class);
            int id = 0;
            // A non-numeric bookListId leaves the id at 0 instead of aborting.
            try {
                id = Integer.parseInt(bookListId);
            } catch (Exception e) {
            }
            intent.putExtra("BOOK_LIST_ID", id);
            intent.putExtra("FROM_SOURCE", 2);
            intent.putExtra("BOOK_LIST_NAME", bookListInfo.pageState.format);
            // Started for a result with request code 65542, so onActivityResult flags the change
            // and calls reset when the add-book page returns.
            safedkStartActivityForResult(this, intent, 65542);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }

    }

    /**
     * Highlights the open side when path equals "public", compared case-sensitively, and the close
     * side otherwise. bookListInfo must be non-null; showSwitchPopup checks this before calling.
     */
    private void applyVisibilityPopup(SwitchPopupView popup) {
        if ("public".equals(bookListInfo.pageState.path)) {
            popup.highlightOpen();
        } else {
            popup.highlightClose();
        }
    }

    /**
     * Returns without sending a request while a save is already running, when BooklistUtils
     * reports no network, or before data has loaded, the last case with a toast. A value equal to
     * the stored one is passed as null: with a stored name "A" and introduction "B", new values
     * "A" and "C" send null and "C".
     */
    private void saveBookListInfo(final String newTitle, final String newIntroduce) {
        if (isSubmitting) {
            return;
        }
        if (BooklistUtils.isNetworkUnavailable()) {
            return;
        }
        if (bookListInfo == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        isSubmitting = true;
        String title = newTitle;
        String description = newIntroduce;
        if (bookListInfo.pageState.format.equals(newTitle)) {
            title = null;
        }

        if (bookListInfo.pageState.coverUrl.equals(newIntroduce)) {
            description = null;
        }
        // The whole bookListInfo is passed along with the two optional strings.
        new BooklistApi().saveBooklistWithBooks(title, description, bookListInfo,
                new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
                        switch (statusCode) {
                            case 5:
                                try {
                                    if (objOfResult != null) {
                                        String result = (String) objOfResult;
                                        final JSONObject object = new JSONObject(result);
                                        final int code = object.getInt("code");
                                        // Any non-zero code is handled as a rejection. Submitting
                                        // is cleared at once, and the early return skips the final
                                        // dismiss, so the edit window stays open to show msg under
                                        // the title, the content, or both. The window is looked up
                                        // by id 900000010 and cast to WindowBookListEdit. Codes
                                        // without a prompt show msg as a toast.
                                        if (code != 0) {
                                            final String msg = object.getString("msg");
                                            setSubmittingOf(ActivityDetailEdit.this, false);
                                            final WindowBookListEdit window = (WindowBookListEdit) getDialogWindowControl(ActivityDetailEdit.this).getWindow(900000010);
                                            ActivityDetailEdit.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (code == 31213) {//the title have error
                                                        window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                                        window.getTitlefilterPromptTv().setText(msg);
                                                    } else if (code == 31214) {//the description have error
                                                        window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                        window.getContentfilterPromptTv().setText(msg);
                                                    } else if (code == 31215) {//the title and  description have error
                                                        window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                        window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                                        window.getContentfilterPromptTv().setText(msg);
                                                        window.getTitlefilterPromptTv().setText(msg);
                                                    } else if (code == 31216) {//the content has an error
                                                        window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                        window.getContentfilterPromptTv().setText(msg);
                                                    } else {//server error
                                                        APP.showToast(msg);
                                                    }

                                                }
                                            });
                                            return;
                                        } else {
                                            // On code 0, the values the user entered are applied,
                                            // not the nulled ones. Submitting is cleared only
                                            // after applyEditResult has updated the views.
                                            ActivityDetailEdit.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    applyEditResultOf(ActivityDetailEdit.this, newTitle, newIntroduce);
                                                    setSubmittingOf(ActivityDetailEdit.this, false);
                                                }
                                            });
                                        }
                                    } else {
                                        setSubmittingOf(ActivityDetailEdit.this, false);
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                } catch (Exception e) {
                                    // An exception while reading the reply dismisses the window,
                                    // clears submitting and shows the failure toast.
                                    dismissEditWindowOnUiThreadOf(ActivityDetailEdit.this);
                                    setSubmittingOf(ActivityDetailEdit.this, false);
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                }

                                break;
                            case 0:
                                setSubmittingOf(ActivityDetailEdit.this, false);
                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                break;
                            default:
                                break;
                        }
                        // Runs after every status except the early return on a non-zero code. So
                        // success, status 0, parse errors and any unlisted status all close the
                        // edit window.
                        dismissEditWindowOnUiThreadOf(ActivityDetailEdit.this);
                    }
                });
    }

    private void applyReplenishPopupState(SwitchPopupView popup) {
        if ("yes".equals(bookListInfo.pageState.author)) {
            popup.highlightOpen();
        } else {
            popup.highlightClose();
        }
    }

    private void showSwitchPopup(final View fromView, int horizontalOffset, int verticalOffset, String closeLabel,
                                 String openLabel) {
        // The popup width is the wider of the two labels measured by a Paint at text size 12, plus
        // 40, then converted with Util.dipToPixel2; labels measuring 24 and 36 give 76 before
        // conversion. The horizontal offset becomes minus that width plus 19 converted units,
        // overriding the caller's value.
        Paint paint = new Paint();
        paint.setTextSize(12f);
        float width = Math.max(paint.measureText(closeLabel), paint.measureText(openLabel));
        float w = width + 40;
        w = Util.dipToPixel2(APP.getAppContext(), (int) w);
        horizontalOffset = (int) -w + Util.dipToPixel2(APP.getAppContext(), 19);
        final SwitchPopupView popup = new SwitchPopupView(
                BasePopupWindow.inflateView(IreaderApplication.getInstance(), R.layout.booklist_detail_pop_switch), (int) w, -2);
        popup.setCloseText(closeLabel);
        popup.setOpenText(openLabel);
        // The highlighted side reflects the stored state of whichever view opened the popup.
        // Before data loads, this code highlights neither side.
        if (bookListInfo != null) {
            if (rightContentText == fromView) {
                applyReplenishPopupState(popup);
            } else if (switchIcon == fromView) {
                applyVisibilityPopup(popup);
            }
        }
        popup.setClickListener(new SwitchPopupView.ClickListener() {
            @Override
            public void onClick(View src) {
                // The popup closes before any check runs, so a tap while offline closes it without
                // changing anything.
                popup.dismiss();
                if (src == popup.getOpenTv()) {
                    if (BooklistUtils.isNetworkUnavailable()) {
                        return;
                    }
                    if (fromView == rightContentText) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The local flag and the popup highlight change before the request. A
                        // failed or rejected request restores the flag, while the icon is
                        // updated only after an "ok" reply.
                        final BookListInfo target = bookListInfo;
                        // target is captured so that the rollback restores the object that was
                        // changed, even if a reload has replaced bookListInfo in the meantime.
                        final String previousAuthor = target.pageState.author;
                        bookListInfo.pageState.author = "yes";
                        applyReplenishPopupOf(ActivityDetailEdit.this, popup);
                        new BooklistApi().saveBooklistInfo(bookListInfo, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
                                switch (statusCode) {
                                    case 5:
                                        try {
                                            if (objOfResult != null) {
                                                String result = (String) objOfResult;
                                                JSONObject object = new JSONObject(result);
                                                String msg = object.getString("msg");
                                                // A reply whose msg is not "ok" rolls back without a
                                                // toast. A null result, a parse error or status 0
                                                // roll back and show the failure toast. Any other
                                                // status keeps "yes".
                                                if ("ok".equalsIgnoreCase(msg)) {
                                                    isDataModified = true;
                                                    APP.showToast(APP.getString(R.string.booklist_detail_name_can_add));
                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // Only a successful reply redraws the open replenish
                                                            // icon, and it does so on the UI thread because this
                                                            // callback touches views.
                                                            setEditIconOf(ActivityDetailEdit.this, R.drawable.booklist_replenish_open);
                                                        }
                                                    });
                                                } else {
                                                    target.pageState.author = previousAuthor;
                                                }
                                            } else {
                                                target.pageState.author = previousAuthor;
                                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                            }
                                        } catch (Exception e) {
                                            target.pageState.author = previousAuthor;
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                        break;
                                    case 0:
                                        target.pageState.author = previousAuthor;
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else if (fromView == ActivityDetailEdit.getSwitchIcon(ActivityDetailEdit.this)) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The visibility switch follows the same pattern with pageState.path: it
                        // is set to "public" and highlighted first, then restored from
                        // previousPath on failure.
                        final BookListInfo target = bookListInfo;
                        final String previousPath = target.pageState.path;
                        bookListInfo.pageState.path = "public";
                        applyPopupVisibilityOf(ActivityDetailEdit.this, popup);
                        new BooklistApi().saveBooklistInfo(bookListInfo, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
                                switch (statusCode) {
                                    case 5:
                                        try {
                                            if (objOfResult != null) {
                                                String result = (String) objOfResult;
                                                JSONObject object = new JSONObject(result);
                                                String msg = object.getString("msg");
                                                if ("ok".equalsIgnoreCase(msg)) {
                                                    isDataModified = true;
                                                    APP.showToast(APP.getString(R.string.booklist_detail_name_all_see));

                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // Only after an "ok" reply do the share icon and the
                                                            // switch icon show the public state, matching what
                                                            // populateDetailViews draws for "public".
                                                            getShareIcon(ActivityDetailEdit.this).setVisibility(View.VISIBLE);
                                                            getSwitchIcon(ActivityDetailEdit.this).setImageResource(R.drawable.booklist_switch_icon_visible);
                                                        }
                                                    });

                                                } else {
                                                    target.pageState.path = previousPath;
                                                }
                                            } else {
                                                target.pageState.path = previousPath;
                                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                            }

                                        } catch (Exception e) {
                                            target.pageState.path = previousPath;
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                        break;
                                    case 0:
                                        target.pageState.path = previousPath;
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                } else if (src == popup.getCloseTv()) {
                    if (BooklistUtils.isNetworkUnavailable()) {
                        return;
                    }
                    if (fromView == rightContentText) { // close replenishment
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        final BookListInfo target = bookListInfo;
                        final String previousAuthor = target.pageState.author;
                        // Closing replenishment mirrors the open side with "no". On success, the
                        // closed replenish icon is drawn.
                        bookListInfo.pageState.author = "no";
                        applyReplenishPopupOf(ActivityDetailEdit.this, popup);
                        new BooklistApi().saveBooklistInfo(bookListInfo, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
                                switch (statusCode) {
                                    case 5:
                                        try {
                                            if (objOfResult != null) {
                                                String result = (String) objOfResult;
                                                JSONObject object = new JSONObject(result);
                                                String msg = object.getString("msg");
                                                if ("ok".equalsIgnoreCase(msg)) {
                                                    isDataModified = true;
                                                    APP.showToast(APP.getString(R.string.booklist_detail_name_can_not_add));
                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            setEditIconOf(ActivityDetailEdit.this, R.drawable.booklist_replenish_close);
                                                        }
                                                    });
                                                } else {
                                                    target.pageState.author = previousAuthor;
                                                }
                                            } else {
                                                target.pageState.author = previousAuthor;
                                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                            }
                                        } catch (Exception e) {
                                            target.pageState.author = previousAuthor;
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                        break;
                                    case 0:
                                        target.pageState.author = previousAuthor;
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else if (fromView == ActivityDetailEdit.getSwitchIcon(ActivityDetailEdit.this)) { // switch private
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        final BookListInfo target = bookListInfo;
                        final String previousPath = target.pageState.path;
                        // Making the list private sets path to "private". Success hides the share
                        // icon and shows the hidden-state switch icon, and every failure path
                        // restores previousPath.
                        bookListInfo.pageState.path = "private";
                        applyPopupVisibilityOf(ActivityDetailEdit.this, popup);
                        new BooklistApi().saveBooklistInfo(bookListInfo, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpRequest httpRequest, int statusCode, Object objOfResult) {
                                switch (statusCode) {
                                    case 5:
                                        try {
                                            if (objOfResult != null) {
                                                String result = (String) objOfResult;
                                                JSONObject object = new JSONObject(result);
                                                String msg = object.getString("msg");
                                                if ("ok".equalsIgnoreCase(msg)) {
                                                    isDataModified = true;
                                                    APP.showToast(APP.getString(R.string.booklist_detail_name_self_see));
                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            getShareIcon(ActivityDetailEdit.this).setVisibility(View.GONE);
                                                            getSwitchIcon(ActivityDetailEdit.this).setImageResource(R.drawable.booklist_switch_icon_invisible);
                                                        }
                                                    });

                                                } else {
                                                    target.pageState.path = previousPath;
                                                }
                                            } else {
                                                target.pageState.path = previousPath;
                                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                            }

                                        } catch (Exception e) {
                                            target.pageState.path = previousPath;
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                        break;
                                    case 0:
                                        target.pageState.path = previousPath;
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });
        try {
            // Any exception from showing the popup is swallowed, so the popup simply does not
            // appear.
            popup.showAsDropDown(fromView, horizontalOffset, verticalOffset);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a fixed message and then starts the activity for a result on the given activity. A null
     * intent starts nothing, so onActivityResult never fires for that request.
     */
    public static void safedkStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit-mode state for this page.
     */
    public enum EditStatus {
        /**
         * Within this class, only STATUS_NORMAR is ever assigned: as the initial value and by
         * resetToNormalStatus.
         */
        STATUS_EDIT,
        STATUS_NORMAR
    }
}
