/*
 * Shows one book list. loadData requests its data, and parseListener hands the JSON text to
 * parseDetail, which fills the inherited bookListInfo. renderDetail then fills the header, the
 * book adapter, the avatar and up to four cover badges on the UI thread. Taps on the header
 * counters, the back button, the no-network view and the intro areas arrive in onViewClicked,
 * which branches by view identity to collect, like, comment, replenish or toggle a panel, while
 * scrolling fades the title bar in over scrollThreshold pixels. The list owner gets an edit bar
 * whose add-book launch comes back through onActivityResult, and finish returns the updated
 * collect and like counts to the caller.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import app.booklist4.BookDetail;
import app.booklist4.BookListDetailAdapter;
import app.booklist4.BookListInfo;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.BooklistUtils;

import app.http.monitor.HttpRequest;
import app.guide.GuideManager;
import app.launcher.BookListNavigator;
import app.launcher.CommentLauncher;
import app.util.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as bookListInfo, bookListId, loadMoreListView and the header text views are not
 * declared here and are inherited from AbsActivityDetail; this class fills them and reacts to
 * them, and its public static accessors let the anonymous listeners reach a given instance's
 * fields.
 */
public class ActivityDetail extends AbsActivityDetail {

    public ImageView        backButton;
    public View             introduceLayout;
    public TextView         deployTv;
    public View             titleBar;
    public GuideManager     guideManager;
    public ViewHeadDetail   headView;
    public ViewReplenishContainer replenishContainer;
    public CircleImageView  avatarIv;
    public LinearLayout     introduceContainer;
    public BookShelfMenuView menuView;
    public float density;
    public TextView hiddenIntroTv;
    public LinearLayout editContainer;
    public Button editButton;
    public LinearLayout addBookLayout;
    /**
     * Static, so every instance shares it; onCreate clears it and an add-book result (65543) sets
     * it, and being public it can be read outside this screen.
     */
    public static boolean bookListChanged = false;
    /**
     * Result code that onActivityResult treats as a replenish result, forwarding the returned
     * Intent to replenishContainer.addBook; its value equals Activity.RESULT_FIRST_USER.
     */
    public static final int RESULT_CODE_REPLENISH = 1;
    public View dividerLine2;
    /**
     * Stays true only until super.onCreate returns; bindViews paints the decor background only
     * while it is true.
     */
    public boolean isCreating = true;
    /**
     * Set once the first cover has been turned into the blurred backdrop, so later covers skip the
     * blur; clearBlurFlag resets it before reset() runs after an add-book result.
     */
    public boolean blurred = false;

    /**
     * Branches by view identity against the header text views and fixed views bound in
     * initReplenishView; a view matching no branch is ignored. titleText holds the collect counter
     * and authorText the like counter, as renderDetail labels them.
     */
    @Override
    public void onViewClicked(View view) {
        if (view == titleText) {
            toggleCollect();
        } else if (view == updateText) {
            share();
        } else if (view == commentCountText) {// 评论
            // Needs loaded info, a list id and a non-empty pageState.format, because all three are
            // passed to the comment screen; a tap before loading finishes does nothing.
            if (bookListInfo == null || TextUtils.isEmpty(bookListId) || TextUtils.isEmpty(bookListInfo.pageState.format)) {
                return;
            }
            CommentLauncher.openComment(ActivityDetail.this, bookListId,
                    bookListInfo.pageState.format, bookListInfo.pageState.author);
        } else if (view == authorText) {// 点赞
            likeBookList();
        } else if (view == loadMoreLayout) {// 补充书单
            if (bookListInfo == null || TextUtils.isEmpty(bookListId) || TextUtils.isEmpty(bookListInfo.pageState.format)) {
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("bklist", bookListId);
            // Logs the tap with the list id, then opens the replenish screen with
            // pageState.fileSize, the total that parseDetail read from addition_books.
            BEvent.event("bkAdd_clickMore",map);
            BookListNavigator.openBookListReplenish(APP.getCurrActivity(), bookListInfo.pageState.fileSize, bookListId,
            		bookListInfo.pageState.format,bookListInfo.pageState.author);
        } else if (view == backButton) {
            finish();
        } else if (view == noNetView) {
            // A net type of -1 from DeviceInfor counts as offline and only shows a toast; any
            // other value sends the request again.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
            } else {
                loadData();
            }
        } else if (view == headView) {
            // menuView's tag holds the intro panel state as a string: null before the first tap,
            // "true" while open, "false" after closing. The null and "false" branches run the same
            // opening steps.
            Object openTag = menuView.getTag(); //"false" 代表简介关闭
            if (openTag == null) {//第一次
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", "1");
                BEvent.event("bklistDetail_click", map);
                // The tag changes before the animation starts, so a second tap during the 250 ms
                // enter animation already takes the closing branch.
                menuView.setTag("true");
                introduceContainer.setVisibility(View.VISIBLE);
                menuView.open();
                Animation anim = AnimationUtils.loadAnimation(this,R.anim.anim_bookshelf_menu_enter);
                // An OvershootInterpolator with tension 1.5 runs the panel slightly past its end
                // position before it settles.
                anim.setInterpolator(new OvershootInterpolator(1.5f));
                anim.setDuration(250);
                introduceContainer.startAnimation(anim);
            } else if ("true".equalsIgnoreCase((String) openTag)) {//true 代表简介打开了
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", "0");
                BEvent.event("bklistDetail_click", map);
                menuView.setTag("false");
            
                // Closing the panel also collapses the expanded intro text and writes "false" into
                // introduceLayout's tag, so the next intro tap expands it again.
                menuView.close();
                deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
                introduceLayout.setTag("false");
                hiddenIntroTv.setVisibility(View.GONE);
                
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.options_panel_exit);
                anim.setInterpolator(new OvershootInterpolator(1.5f));
                anim.setDuration(250);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The container is hidden only after the exit animation ends, so it stays
                        // visible while it animates out. Posting through mHandler applies the
                        // change after the animation callback returns.
                        mHandler.post(new Runnable() {
                            
                            @Override
                            public void run() {
                                introduceContainer.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                introduceContainer.startAnimation(anim);

            } else {//false简介关闭了
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", "1");
                BEvent.event("bklistDetail_click", map);
                menuView.setTag("true");
                introduceContainer.setVisibility(View.VISIBLE);
                menuView.open();
                Animation anim = AnimationUtils.loadAnimation(this,R.anim.anim_bookshelf_menu_enter);
                anim.setInterpolator(new OvershootInterpolator(1.5f));
                anim.setDuration(250);
                introduceContainer.startAnimation(anim);
            }

        } else if(view == introduceLayout) {
            // introduceLayout's tag follows the same null, "true" and "false" pattern as
            // menuView's. Expanding shows pageState.coverUrl in hiddenIntroTv and switches
            // deployTv to the "up" label.
            Object tag = introduceLayout.getTag();
            if (tag == null) {//第一次
                deployTv.setText(APP.getString(R.string.booklist_detail_up));
                introduceLayout.setTag("true");
                hiddenIntroTv.setVisibility(View.VISIBLE);
                hiddenIntroTv.setText(bookListInfo.pageState.coverUrl);
            } else if ("true".equalsIgnoreCase((String) tag)){
                deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
                introduceLayout.setTag("false");
                hiddenIntroTv.setVisibility(View.GONE);
            } else {
                deployTv.setText(APP.getString(R.string.booklist_detail_up));
                introduceLayout.setTag("true");
                hiddenIntroTv.setVisibility(View.VISIBLE);
                hiddenIntroTv.setText(bookListInfo.pageState.coverUrl);
            }
        }
    }

    @Override
    public void bindViews() {
        // Only the layout is set here; initReplenishView looks up the views afterwards.
        setContentView(R.layout.booklist_detail);
        try {
            // The decor view's first child gets the item background colour only during creation.
            // Any Throwable, such as a missing child, is swallowed so that binding carries on.
            if (isCreating) {
                ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
                contentView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
            }
        } catch (Throwable e) {}
    }

    /**
     * Adds the inherited loadMoreClickListener to every tappable view on top of the superclass
     * bindings, then installs the scroll callback that drives the title-bar fade.
     */
    @Override
    public void setNoNetClickListener() {
        super.setNoNetClickListener();
        titleText.setOnClickListener(loadMoreClickListener);
        commentCountText.setOnClickListener(loadMoreClickListener);
        authorText.setOnClickListener(loadMoreClickListener);
        updateText.setOnClickListener(loadMoreClickListener);
        backButton.setOnClickListener(loadMoreClickListener);
        headView.setOnClickListener(loadMoreClickListener);
        findViewById(R.id.head_intruduce_ll).setOnClickListener(loadMoreClickListener);
        titleBar.setOnClickListener(loadMoreClickListener);
        loadMoreListView.setIOnScrollListener(new ViewLoadMore.OnScrollCallback() {

            @Override
            public void onScrolled() {
                try {
                    // Only list position 0 is handled: once the header row scrolls out, the bar
                    // keeps its last state. With position 0, getChildAt(0) is that header row.
                    int position = loadMoreListView.getFirstVisiblePosition();
                    View c = loadMoreListView.getChildAt(position);
                    if (c != null && position == 0) {
                        // Both values scale the header's scroll distance by scrollThreshold. With
                        // a threshold of 300 px and a top of -150, alpha = 150*255/300 = 127 and
                        // offset = 150*85/300 = 42.
                        int alpha = Math.abs(c.getTop()) * 255 / getScrollThreshold(ActivityDetail.this);
                        int offset = Math.abs(c.getTop()) * 85 / getScrollThreshold(ActivityDetail.this);
                        int textColorRGB = 85;
                        // Alpha is capped at 255 because it keeps growing as the header scrolls
                        // past the threshold.
                        if (alpha > 255) {
                            alpha = 255;
                        }
                        // Past the threshold, offset exceeds 85: the back icon becomes the regular
                        // return selector and the title text stays at rgb(170,170,170). Below the
                        // threshold, the text darkens from white as offset grows, so offset 42
                        // gives rgb(213,213,213).
                        if (offset > 85) {
                            getBackButton(ActivityDetail.this).setImageResource(R.drawable.online_selector_return_button);
                        } else {
                            getBackButton(ActivityDetail.this).setImageResource(R.drawable.booklist_detail_back);
                            textColorRGB = offset;
                        }

                        // At zero scroll the bar shows its drawable background; any other alpha
                        // paints rgb(43,44,47) at that transparency, reaching the same opaque
                        // colour that onNoNetwork sets.
                        if (alpha == 0) {
                            getTitleBar(ActivityDetail.this).setBackgroundResource(R.drawable.booklist_detail_title_bg);
                        } else {
                            getTitleBar(ActivityDetail.this).setBackgroundColor(Color.argb(alpha, 43, 44, 47));
                        }
                        favoriteText.setTextColor(Color.rgb(255 - textColorRGB, 255 - textColorRGB, 255 - textColorRGB));
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * 填充头布局
     */
    @Override
    public void initReplenishView() {
        // Inflates the head layout, assigns its views to the inherited fields and adds it to the
        // list. setNoNetClickListener and renderDetail use these fields, so this has to have run
        // first.
        super.initReplenishView();
        loadMoreView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_head, null);
        updateText = (TextView) loadMoreView.findViewById(R.id.booklist_share_num_tv);
        titleText = (TextView) loadMoreView.findViewById(R.id.booklist_collect_num_tv);
        commentCountText = (TextView) loadMoreView.findViewById(R.id.booklist_comment_num_tv);
        authorText = (TextView) loadMoreView.findViewById(R.id.booklist_like_num_tv);
        descriptionText = (TextView) loadMoreView.findViewById(R.id.booklist_tag_tv);
        nameText = (TextView) loadMoreView.findViewById(R.id.booklist_username_tv);
        createTimeText = (TextView) loadMoreView.findViewById(R.id.booklist_user_level_tv);
        likeText = (TextView) loadMoreView.findViewById(R.id.booklist_intruduce_tv);
        deployTv = (TextView) loadMoreView.findViewById(R.id.booklist_intruduce_deploy);
        countText = (TextView) loadMoreView.findViewById(R.id.ask_booklist_tv);
        dividerLine2 = loadMoreView.findViewById(R.id.self_default_divide_h_line);
        avatarIv = (CircleImageView) loadMoreView.findViewById(R.id.avatar_iv);
        menuView = (BookShelfMenuView) loadMoreView.findViewById(R.id.intuduce_iv);
        // The menu receives 75 dp and 10 dp converted to pixels, plus the intro icon bitmap from
        // VolleyLoader's resource cache.
        menuView.setMenuParams(Util.dipToPixel(this, 75), Util.dipToPixel(this, 10),
        		VolleyLoader.getInstance().get(this, R.drawable.booklist_intuduce_iv));
        introduceContainer = (LinearLayout) loadMoreView.findViewById(R.id.head_intruduce_ll);
        headView = (ViewHeadDetail) loadMoreView.findViewById(R.id.head_view_iv);
        hiddenIntroTv = (TextView) loadMoreView.findViewById(R.id.booklist_intrudcue_hide_tv);
        emptyView = (ViewCenterDrawableTV) loadMoreView.findViewById(R.id.replenish_default_tv);
        // This is the first list header; renderDetail adds a second one when the list has no
        // books.
        loadMoreListView.addHeaderView(loadMoreView);
        introduceLayout = loadMoreView.findViewById(R.id.booklist_intruduce_ll);
        // Replaces the 130 dp default from the field initializer, so the fade completes after the
        // header scrolls its total height less 50 dp. For example, a height of 900 px with 50 dp
        // as 150 px gives 750.
        scrollThreshold = (int) (headView.totalHeight - Util.dipToPixel(APP.getAppContext(), 50));
        // These views belong to the activity layout rather than the inflated header, so they are
        // found with the activity's findViewById.
        titleBar = findViewById(R.id.detail_title_bar);
        favoriteText = (TextView) findViewById(R.id.booklist_name_tv);
        backButton = (ImageView) findViewById(R.id.booklist_detail_back_iv);
        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        // Hidden until initEditViews decides, from ownership, whether to show it.
        replenishContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (guideManager != null) {
            // While a guide is showing, Back only dismisses it and the event is consumed. Every
            // other key, and Back with no guide, goes through the normal dispatch.
            if (guideManager.isGuideShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                guideManager.dismissGuide();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onNoNetwork() {
        // Without data the title bar is made fully opaque, in the same colour the scroll fade
        // reaches at alpha 255.
        titleBar.setBackgroundColor(Color.argb(255, 43, 44, 47));
    }

    @Override
    public void finish() {
        // A result is set only once info has loaded: "collect" carries bookListInfo.version and
        // "doLike" carries pageIndex, the counters that toggleCollect and likeBookList adjust.
        if(bookListInfo!=null){
            Intent intent = new Intent();
            intent.putExtra("collect", bookListInfo.version);  //更新收藏
            intent.putExtra("doLike", bookListInfo.pageIndex);//更新点赞数
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. 65543 is also the request code of the add-book
        // launch. When it arrives as a result, the change flag is raised and the blur flag cleared
        // before reset(), so the next first cover blurs again. super runs afterwards for every
        // result.
        switch (resultCode) {
            case 65543:
                bookListChanged = true;
                clearBlurFlag();
                reset();
                break;
            case RESULT_CODE_REPLENISH:
                replenishContainer.addBook(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the shared flag for each new screen. bookListId is read from the "bookListId"
        // extra before super.onCreate, so anything super.onCreate triggers already sees it.
        bookListChanged = false;
        bookListId = getIntent().getStringExtra("bookListId");
        super.onCreate(savedInstanceState);
        // From here on, bindViews no longer paints the decor background.
        isCreating = false;

        // setTopDrawable multiplies drawable bounds by this density.
        density = APP.getAppContext().getResources().getDisplayMetrics().density; // 屏幕密度
    }

    @Override
    public void loadData() {
        // One BooklistApi is created lazily and reused. Each call asks for this list's books with
        // "false", and the reply goes to parseListener, which parses and then renders.
        if (requester == null) {
            requester = new BooklistApi();
        }
        requester.fetchEditableBooklistBooks(bookListId, "false", parseListener);
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public String getRequestType() {
        return "false";
    }

    public void renderDetail() {
        // parseListener calls this from the HTTP callback, so all view work is posted to the UI
        // thread. The null check runs inside the Runnable against bookListInfo as it is at that
        // moment.
        runOnUiThread(new Runnable() {
            @SuppressWarnings("deprecation")
			@Override
            public void run() {
                if (bookListInfo == null) {
                    return;
                }
                noNetView.setVisibility(View.GONE);
                // Every render decides afresh, from ownership, between the edit bar and the
                // replenish container.
                updateEditState(ActivityDetail.this);
                // Up to four covers load into head badges 0 to 3. For one to three books,
                // setContentOffset receives the count; four or more leave the offset unchanged.
                // Two books, for example, load badges 0 and 1 and set offset 2.
                int bookCount = bookListInfo.items != null ? bookListInfo.items.size() : 0;
                if (bookCount != 0) {
                    if (bookCount == 1) {
                        loadBookCover(0);
                        getHeadView(ActivityDetail.this).setContentOffset(1);
                    } else if (bookCount == 2) {
                        loadBookCover(0);
                        loadBookCover(1);
                        getHeadView(ActivityDetail.this).setContentOffset(2);
                    } else if (bookCount == 3) {
                        loadBookCover(0);
                        loadBookCover(1);
                        loadBookCover(2);
                        getHeadView(ActivityDetail.this).setContentOffset(3);
                    } else if (bookCount >= 4) {
                        loadBookCover(0);
                        loadBookCover(1);
                        loadBookCover(2);
                        loadBookCover(3);
                    }
                }
                
                // Only a pageState.author of "yes", in any case, shows the replenish entry.
                if ("yes".equalsIgnoreCase(bookListInfo.pageState.author)) {
                	getReplenishContainer(ActivityDetail.this).setReplenishVisibility(View.VISIBLE);
                } else {
                	getReplenishContainer(ActivityDetail.this).setReplenishVisibility(View.GONE);
                }
                getReplenishContainer(ActivityDetail.this).setBookList(bookListId, bookListInfo.pageState.format);

                int errorCode = bookListInfo.errorCode;
                // Each render counts as one more loaded page in currentPage.
                currentPage++;
                // With books, a new adapter replaces any earlier one, the load-more listener and
                // loaded count are set, and errorCode becomes the adapter's source type.
                if (bookListInfo.items != null && bookListInfo.items.size() > 0) {
                    loadMoreListView.setVisibility(View.VISIBLE);
                    bookAdapter = new BookListDetailAdapter(bookListInfo.items,
                    		ActivityDetail.this, false, bookListId);
                    loadMoreListView.setAdapter(bookAdapter);
                    loadMoreListView.setILoadMoreListener(loadMoreListener);
                    addLoadedCount(bookListInfo.items.size());
                    bookAdapter.setSourceType(bookListInfo.errorCode);
                    bookAdapter.notifyDataSetChanged();
                } else {
                    // With no books, a centred prompt is added as an extra header sized to fill
                    // the rest of the screen. Its height is the display height minus the head's
                    // total height minus 150 dp: 1920 − 900 − 450 = 570 px when 150 dp converts to
                    // 450 px. The adapter is cleared, the footer hidden and the divider line
                    // shown.
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText(APP.getString(R.string.booklist_detail_add_some_book));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                    textView.setTextSize(15);
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            (int) (DeviceInfor.DisplayHeight() - getHeadView(ActivityDetail.this).getTotalHeight() - Util
                                    .dipToPixel2(getApplicationContext(), 150))));
                    loadMoreListView.addHeaderView(textView);
                    loadMoreListView.setAdapter(null);
                    addLoadedCount(0);
                    loadMoreListView.hideFooter();
                    loadMoreListView.setDivider(null);
                    getDividerLine(ActivityDetail.this).setVisibility(View.VISIBLE);
                }
                // Fills the header: coverUrl goes in the user name line, status after "LV", listId
                // after the tag label, pageSize after the comment label and pageState.format in
                // the title bar.
                nameText.setText(bookListInfo.coverUrl);
                createTimeText.setText(" / LV" + bookListInfo.status);
                descriptionText.setText(APP.getString(R.string.booklist_detail_tag) + bookListInfo.listId);
                commentCountText.setText(APP.getString(R.string.booklist_detail_comment_reduce) + " "
                        + bookListInfo.pageSize);
                favoriteText.setText(bookListInfo.pageState.format);
                // A shareUrl other than "true" shows the pressed collect icon, and a title other
                // than "true" shows the pressed like icon. toggleCollect and likeBookList flip
                // these strings after a successful request.
                if(!"true".equalsIgnoreCase(bookListInfo.shareUrl)){
                    setTopDrawable(titleText, R.drawable.booklist_collect_press);
                }
             
                if(!"true".equalsIgnoreCase(bookListInfo.title)){                
                    setTopDrawable(authorText, R.drawable.booklist_like_press);
                }
                titleText.setText(APP.getString(R.string.booklist_detail_collect) + " "
                        + bookListInfo.version);
                authorText.setText(APP.getString(R.string.booklist_detail_dolike) + " "
                        + bookListInfo.pageIndex);
                
                // An empty pageState.coverUrl falls back to the default intro text.
                if (TextUtils.isEmpty(bookListInfo.pageState.coverUrl)) {
                    likeText.setText(APP.getString(R.string.booklist_detail_default_tag));
                } else {
                	likeText.setText(bookListInfo.pageState.coverUrl);
                }
                 // If the intro, measured as one line, is wider than the screen less 75 dp,
                 // deployTv appears and introduceLayout becomes tappable. On a 1080 px screen at
                 // density 3 the limit is 1080 − 225 = 855 px.
                 if(measureTextWidth(likeText)>DeviceInfor.DisplayWidth() - Util.dipToPixel(ActivityDetail.this, 75)){
                     getDeployTv(ActivityDetail.this).setVisibility(View.VISIBLE);
                     getDeployTv(ActivityDetail.this).setText(APP.getString(R.string.booklist_detail_deploy));
                     getIntroduceLayout(ActivityDetail.this).setOnClickListener(loadMoreClickListener);
                 }else{
                     getDeployTv(ActivityDetail.this).setVisibility(View.GONE);
                 }
                // The default avatar stays until the download finishes. The image address is
                // bookListInfo.source, and the cache key is the path PATH.getCacheMd5Path gives
                // for it.
                getAvatarView(ActivityDetail.this).setImageResource(R.drawable.profile_default_avatar);
                final String savePath = PATH.getCacheMd5Path(bookListInfo.source);
                VolleyLoader.getInstance().get(bookListInfo.source, savePath, new ImageListener() {
                    @Override
                    public void onResponse(final ImageContainer imageContainer, boolean isImmediate) {
                        // Only a valid bitmap whose cache key equals this request's path is shown,
                        // so a response with another key is dropped. Errors leave the default
                        // avatar in place.
                        if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap)) {
                        	if(imageContainer.mCacheKey.equals(savePath)){
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                    	getAvatarView(ActivityDetail.this).setImageBitmap(imageContainer.mBitmap);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            }
        });
    }

    /**
     * 加载指定下标书籍的封面，尚未模糊时用该封面生成模糊（13）背景
     *
     * @param i 书籍下标
     */
    private void loadBookCover(final int i) {
        // Returns quietly when info or items are missing or the index is past the end, so
        // renderDetail can ask for indexes 0 to 3 without checking.
        if (bookListInfo == null || bookListInfo.items == null) {
            return;
        }
        if (i >= bookListInfo.items.size()) {
            return;
        }
        BookDetail detail = (BookDetail) bookListInfo.items.get(i);
        // The cover's cache path is the image directory plus detail.bookName, and its address is
        // detail.comment. ImageBlur later reads the file at this same path.
        final String cacheKey = PATH.getImageSaveDir()
                + detail.bookName;
        VolleyLoader.getInstance().get(detail.comment, cacheKey, new ImageListener() {

            @Override
            public void onResponse(final ImageContainer imageContainer, boolean isImmediate) {
                // A response is used only if its bitmap is valid and its key equals this cover's
                // path. This stops a response with a different key from landing in badge i.
                if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap) && imageContainer.mCacheKey.equals(cacheKey)) {
                	getHeadView(ActivityDetail.this).setBadge(i, new BitmapDrawable(imageContainer.mBitmap));
                	getHeadView(ActivityDetail.this).invalidate();

                    // Only the first cover to load while the flag is false is blurred, with radius
                    // 13 from the cached file, into badge 4. The flag is set only when a blur is
                    // produced, so a failed blur lets the next cover try. Any Throwable from the
                    // blur is printed and swallowed.
                    if (!isBlurred(ActivityDetail.this)) { // 加载bitmap blur，挂接大图
                        try {
                            Bitmap blur = ImageBlur.doBlurJniBitMapPath(
                                    APP.getAppContext(), cacheKey, 13);
                            if (blur != null) {
                            	getHeadView(ActivityDetail.this).setBadge(4, new BitmapDrawable(blur));
                                setBlurred(ActivityDetail.this, true);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }
        });
    }

    private void toggleCollect(){
        // Logs the tap with tg "0" when shareUrl is not "true" and "1" otherwise. Logging comes
        // before the network check, the double-tap filter and the author check, so blocked taps
        // are logged too.
        if(bookListInfo==null){
            return ;
        }
        if (!"true".equalsIgnoreCase(bookListInfo.shareUrl)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", "0");
            BEvent.event("bklistCollect", map);
        }else{
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", "1");
            BEvent.event("bklistCollect", map);
        }
        if (BooklistUtils.isNetworkUnavailable()) {
            return;
        }
        // When Util.doubleClickFilter(800) returns true, the tap is dropped.
        if (Util.doubleClickFilter(800)) {
            return ;
        }
        // An author value of "check" blocks the action and shows a prompt instead.
        if(bookListInfo != null && "check".equalsIgnoreCase(bookListInfo.author)){
            APP.showToast(R.string.booklist_detail_collect_prompt);
            return;
        }

        // With shareUrl not "true", the summary request is sent, and code 0 lowers version by one,
        // sets shareUrl to "true", shows the normal icon and the cancel toast. Version 12 with
        // shareUrl "false", for example, becomes 11 and "true". The other branch mirrors this with
        // the info request.
        if(!"true".equalsIgnoreCase(bookListInfo.shareUrl)){
            new BooklistApi().fetchBooklistSummary(bookListId,new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int state, Object data) {
                // Only state 5 with non-null data is acted on. Codes 31201 and 31202 end silently,
                // any other non-zero code shows the server's msg, and a JSON error is printed.
                switch(state){
                    case 5:
                        if(data != null){
                            JSONObject object;
                            try {
                                object = new JSONObject((String)data);
                                int errorCode = object.getInt("code");
                                // The model fields change inside the HTTP callback; only the text,
                                // the icon and the toast are posted to the UI thread.
                                if(errorCode == 0){
                                    bookListInfo.version -= 1;
                                    bookListInfo.shareUrl = "true";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            titleText.setText(APP.getString(R.string.booklist_detail_collect)+ " " +bookListInfo.version);
                                            setTopDrawable(titleText, R.drawable.booklist_collect_normal);
                                            APP.showToast(R.string.booklist_detail_cancle_collect_sucess);
                                        }
                                    });
                                }else if(errorCode == 31201 || errorCode == 31202 ){
                                }else{
                                    APP.showToast(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
        }else{
            new BooklistApi().fetchBooklistInfoById(bookListId,new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest httpRequest, int state, Object data) {
                    switch(state){
                        case 5:
                            if(data != null){
                                JSONObject object;
                                try {
                                    object = new JSONObject((String)data);
                                    int errorCode = object.getInt("code");
                                    // Code 0 raises version by one and sets shareUrl to "false",
                                    // so 11 goes back to 12, then shows the pressed icon and the
                                    // added toast.
                                    if(errorCode == 0){
                                        bookListInfo.version += 1;
                                        bookListInfo.shareUrl = "false";
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                titleText.setText(APP.getString(R.string.booklist_detail_collect)+ " " +bookListInfo.version);
                                                setTopDrawable(titleText, R.drawable.booklist_collect_press);
                                                APP.showToast(R.string.booklist_detail_add_collect_sucess);

                                            }
                                        });
                                    }else if(errorCode == 31201 || errorCode == 31202 ){
                                    }else{
                                        APP.showToast(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            });
        }
    }
    private void likeBookList() {
        // The event is logged on every tap. A like is sent only when online, with info loaded and
        // title equal to "true"; after one successful like title is "false", so later taps do
        // nothing.
        BEvent.event("bklistUP");
        if (BooklistUtils.isNetworkUnavailable()) {
            return;
        } else {
            if(bookListInfo == null){
                return;
            }
            if(!"true".equalsIgnoreCase(bookListInfo.title)){
                return;
            }
            new BooklistApi().collectBooklist(bookListId, new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest httpRequest, int state, Object text) {
                    switch (state) {
                        case 5:
                        JSONObject object;
                            if(text != null){
                                try {
                                    object = new JSONObject((String)text);
                                    int errorCode = object.getInt("code");
                                    // Code 0 sets title to "false" and adds one to pageIndex, for
                                    // example 7 to 8, then shows the pressed icon and the new
                                    // count. Any other code shows the server's msg.
                                    if(errorCode == 0){
                                        bookListInfo.title = "false";
                                        bookListInfo.pageIndex +=1;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setTopDrawable(authorText, R.drawable.booklist_like_press);
                                                authorText.setText(APP.getString(R.string.booklist_detail_dolike) + " "
                                                        + bookListInfo.pageIndex);
                                            }
                                        });
                                    }else{
                                    	APP.showToast(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            });
        }

    }

    private boolean isOwner() {
        // The user owns the list when sortOrder equals the account's user name, ignoring case;
        // null info or a null sortOrder gives false.
        if(bookListInfo !=null && bookListInfo.sortOrder != null){
            return bookListInfo.sortOrder.equalsIgnoreCase(Account
                    .getInstance().getUserName());
        }
        return false;
    }
    private void initEditViews() {
        // Runs on every render. The owner gets the edit bar and the replenish container is hidden;
        // anyone else sees the replenish container. The click listeners are set again each time,
        // replacing earlier ones.
        if(bookListInfo != null && !TextUtils.isEmpty(bookListInfo.sortOrder) && isOwner()){
            editContainer = (LinearLayout) findViewById(R.id.detail_edit_container);
            editButton = (Button) findViewById(R.id.booklist_edit_bt);
            addBookLayout = (LinearLayout) findViewById(R.id.detail_edit_add_book);
            editContainer.setVisibility(View.VISIBLE);
            replenishContainer.setVisibility(View.GONE);
            editButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Edit opens only when there is a list name to pass along, and it logs the
                    // list id first.
                    if(bookListInfo != null &&  !TextUtils.isEmpty(bookListInfo.pageState.format)){
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("bklist", bookListId);
                        BEvent.event("bklist_edit", map);
                        BookListNavigator.openBookListEdit(ActivityDetail.this , bookListId, bookListInfo.pageState.format);
                    }
                }
            });
            addBookLayout.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The event is logged before the network and info checks, so blocked taps are
                    // counted too.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("page", "1");
                    BEvent.event("bookAdding",map);
                    if (BooklistUtils.isNetworkUnavailable()) {
                        return;
                    }
                    if(bookListInfo == null){
                        APP.showToast(R.string.tip_net_error);
                        return;
                    }
                    
                    Intent intent = new Intent(ActivityDetail.this, ActivityBookListAddBook.class);
                    // The add screen takes the id as an int. A null or non-numeric id throws
                    // inside parseInt, the exception is swallowed, and 0 is sent.
                    int boodlistId = 0;
                    try {  
                        boodlistId = Integer.parseInt(bookListId); 
                    } catch (Exception e) { }
                    intent.putExtra("BOOK_LIST_ID",boodlistId);
                    intent.putExtra("FROM_SOURCE", 3);
                    intent.putExtra("BOOK_LIST_NAME",bookListInfo.pageState.format);
                    // Request code 65543. onActivityResult switches on resultCode, so its reset
                    // path runs only when the add screen returns 65543 as the result code.
                    startActivityForResult(intent, 65543);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                
                }
            });
           
        }else{
            replenishContainer.setVisibility(View.VISIBLE);
        }
      
    }
    /**
     * These static helpers take an instance and read or write its fields, or call its private
     * methods. The anonymous Runnables and listeners above reach the activity through them.
     */
    public static void updateEditState(ActivityDetail detail) {
        detail.initEditViews();
    }
    public static ViewHeadDetail getHeadView(ActivityDetail detail) {
    	return detail.headView;
    }

    public static ImageView getBackButton(ActivityDetail detail) {
    	return detail.backButton;
    }
    public static TextView getDeployTv(ActivityDetail detail) {
    	return detail.deployTv;
    }
    public static boolean isBlurred(ActivityDetail detail) {
    	return detail.blurred;
    }

    /**
     * Stores the flag on the given instance and returns the same value.
     */
    public static boolean setBlurred(ActivityDetail detail, boolean blurred) {
    	detail.blurred = blurred;
    	return blurred;
    }
    private void clearBlurFlag() {
    	setBlurred(this, false);
    }
    public static CircleImageView getAvatarView(ActivityDetail detail) {
    	return detail.avatarIv;
    }

    public static View getTitleBar(ActivityDetail detail) {
    	return detail.titleBar;
    }
    public static ViewReplenishContainer getReplenishContainer(ActivityDetail detail) {
    	return detail.replenishContainer;
    }
    public static int getScrollThreshold(ActivityDetail detail) {
    	return detail.scrollThreshold;
    }
    public static LinearLayout getIntroduceContainer(ActivityDetail detail) {
    	return detail.introduceContainer;
    }
    public static View getIntroduceLayout(ActivityDetail detail) {
    	return detail.introduceLayout;
    }
    public static View getDividerLine(ActivityDetail detail) {
    	return detail.dividerLine2;
    }
    /**
     * Exposes the private cover loader and JSON parser for a given instance.
     */
    public static void loadBookCoverAt(ActivityDetail detail, int index) {
    	detail.loadBookCover(index);
    }
    public static void applyDetailJson(ActivityDetail detail, String text) {
    	detail.parseDetail(text);
    }
    /**
     * Measures the text as one unwrapped line with a fresh Paint that copies only the text size,
     * so the view's typeface and other text settings are not applied.
     */
    public static float measureTextWidth(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        return paint.measureText(textView.getText().toString());
    }
    public void setTopDrawable(TextView view, int source) {
        // Loads the icon through VolleyLoader's resource cache and sets it as the top compound
        // drawable with bounds equal to its intrinsic size times density. A 24x24 icon at density
        // 3 gets 72x72 bounds. density is 0 until onCreate sets it, which would give empty bounds.
        Bitmap  bitmap = VolleyLoader.getInstance().get(
                APP.getAppContext(), source);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * density), 
            (int)(drawable.getIntrinsicHeight() * density)); 
        view.setCompoundDrawables(null, drawable, null, null);

    }
    /**
     * Default of 130 dp, applied at construction, before onCreate. initReplenishView replaces it
     * with a value based on the head height.
     */
    public int scrollThreshold = Util.dipToPixel(APP.getAppContext(), 130);
    /**
     * 解析书单详情
     */
    private void parseDetail(String text) {
        // bookListInfo is first replaced with an empty BookListInfo, so a msg other than "OK" or
        // an early JSON error leaves an empty object instead of the old data. If the parser
        // returns null, bookListInfo ends up null and renderDetail does nothing.
        bookListInfo = new BookListInfo();
        try {
            JSONObject object = new JSONObject(text);
            String msg = object.getString("msg");
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject object2 = object.getJSONObject("body");
                bookListInfo = BooklistParser.parseBooklist(object2);
                if(bookListInfo == null){
                    return;
                }
                totalCount = bookListInfo.pageState.pageCount;
                JSONArray jsonArray = object2.getJSONArray("books");
                bookListInfo.items = BooklistParser.parseBooklistBooks(jsonArray);
                // Missing addition_books makes getJSONObject throw; the catch then leaves items
                // set but no recommendations. Its "total" is stored twice: fileSize through
                // optInt, which gives 0 if it is absent, and pageSize through getInt, which
                // throws.
                JSONObject addition_books = object2.getJSONObject("addition_books");
                bookListInfo.pageState.fileSize =addition_books.optInt("total");
                JSONArray commentArray = addition_books.getJSONArray("addition_books");
                pageSize = addition_books.getInt("total");
                bookListInfo.recommendations = BooklistParser.parseCommentBooks(commentArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses inside the HTTP callback. Only state 5 with non-null text is acted on, and
     * renderDetail then posts the view work to the UI thread.
     */
    public OnHttpEventListener parseListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest httpRequest, int state, Object text) {
            switch (state) {
                case 5:
                    if (text != null) {
                        parseDetail((String) text);
                        renderDetail();
                    }
                    break;
            }
        }
    };
}
