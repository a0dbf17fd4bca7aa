/*
 * Drives a book detail screen: it fetches one book's detail JSON, parses it into a BookDetailBean
 * held in detail, and pushes the result to a BookDetailCallback view. After a good parse it
 * fetches either boxed-set or related recommendations, depending on the app language. Requests to
 * the detail and related endpoints carry a hash signature over sorted query parameters, plus
 * timestamp and client headers; the boxed-set and chapter requests go through RequestUtil without
 * them. Callbacks re-check fragment or attachment state before touching the view, because detach()
 * nulls it. Most click handlers return early until detail has been loaded.
 */
package bookstore2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailChapterWindow;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics5.UmengEvents;
import app.bookstore.PageTrackUtil;
import app.http.monitor.HttpRequest;
import app.navigation.DeepLinkBookOpener;
import app.net2.UrlRewritingClient;
import app.store.view.BookDetailCallback;
import app.util3.LanguageManager;

public class BookDetailPresenter extends BasePresenter {

    /**
     * Set in the constructor and nulled by detach(), so callbacks that run after a request returns
     * check attachment, the fragment or view before using it.
     */
    public BookDetailCallback view;
    /**
     * Used in every request URL and signature; switchToRelBook replaces it with the related
     * edition's id before reloading.
     */
    public String bookId;
    /**
     * Holds the last bean built by parseDetail; it is null until then and after clearDetail(), and
     * the click handlers check it first.
     */
    public BookDetailBean detail;
    /**
     * Optional source tag; when non-empty it is appended to the detail URL, signed with the detail
     * params, and forwarded as track + "_cp:detail" to the book-open calls.
     */
    public String track;
    // 相似推荐列表
    public ArrayList<BookDetailBean> relatedBooks = new ArrayList<>();

    /**
     * Lets only one chapter page request run at a time: loadChapters claims it with compareAndSet,
     * and the tag 0 and tag 5 responses release it.
     */
    public AtomicBoolean loadingChapters = new AtomicBoolean(false);


    /**
     * Sent as the chapter request's size and passed through to onChaptersLoaded.
     */
    public final int pageSize = 100;
    public BookDetailBean cachedDetail;
    /**
     * Set only when parseDetail throws; loadDetail reads it right after the call to decide whether
     * to refresh the view.
     */
    private boolean detailParseFailed;

    /**
     * The view is cast to BookStoreFragmentBase for the base class, so the callback passed in must
     * also be that fragment type or the cast throws.
     */
    public BookDetailPresenter(BookDetailCallback view,String bookId) {
        super((BookStoreFragmentBase) view);
        this.view = view;
        this.bookId = bookId;
    }

    /**
     * Fetches up to 12 related books with a signed GET; on success the parsed list replaces
     * relatedBooks on the application handler and the view is told through onBooksLoaded.
     */
    private void loadRelatedBooks(){
            UrlRewritingClient httpClient = new UrlRewritingClient(new OnHttpEventListener(){
                @Override
                public void onHttpEvent(HttpRequest request, int tag, Object obj)  {
                    // Only tag 5 is handled; a failure or any other tag is ignored here, so the
                    // view gets no callback for it.
                    if (tag == 5) {
                        if (!isAttached()) {
                            return;
                        }
                        if (obj == null) {
                            return;
                        }
                        String result = (String) obj;
                        // Stays null when the JSON cannot be parsed or has no body array, which
                        // keeps the previous relatedBooks; an empty body array yields an empty
                        // list and clears it.
                        ArrayList<BookDetailBean> parsed = null;
                        try {
                            JSONArray jData1 = new JSONObject(result).optJSONArray("body");
                            if (jData1 != null) { // 如果该书籍有相关推荐书籍,提取数据
                                parsed = new ArrayList<>();
                                for (int i = 0; i < jData1.length(); i++) {
                                    JSONObject jItem = jData1.optJSONObject(i);
                                    if (jItem != null) {
                                        BookDetailBean bean = new BookDetailBean();
                                        bean.mId = jItem.optString("id");
                                        bean.mName = jItem.optString("name");
                                        bean.mAuthor = jItem.optString("author");
                                        bean.mCover = jItem.optString("cover");
                                        bean.corner = jItem.optInt("corner");
                                        parsed.add(bean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        final ArrayList<BookDetailBean> newBooks = parsed;
                        // The shared list and the view are only touched inside the posted
                        // runnable, not in the network callback itself.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getFragment() == null || getFragment().isUiDestroyed()) {
                                    return;
                                }
                                if (newBooks != null) {
                                    relatedBooks.clear();
                                    relatedBooks.addAll(newBooks);
                                }
                                // Also called when parsing failed, in which case the view receives
                                // the previous list unchanged.
                                view.onBooksLoaded(relatedBooks);
                            }
                        });
                    }
                }
            });
            // 构建和访问URL相关推荐API
            String url = "https://api.bookstore.example/store/book/related?book_id=" + bookId + "&size=12";
            // One timestamp string feeds both the signed params and the X-ZY-Timestamp header, so
            // the two always match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            Map<String, String> params = new HashMap<>();
            params.put("book_id", bookId);
            params.put("size", "12");
            params.put("timestamp", timestamp);
            // Example: book_id, size=12 and timestamp are joined in sorted order by
            // Util.getSortedParamStr and hashed; the query string is built separately above, so
            // keep the two in step when adding a parameter.
            String sortedParams = Util.getSortedParamStr(params);
            String sign = Security.hash(sortedParams);
            Map<String, String> headers = new HashMap<>();
            headers.put("X-ZY-Sign", sign);
            headers.put("X-ZY-Client", URL.getDefaultQueryParams());
            headers.put("X-ZY-Timestamp", timestamp);
            httpClient.prepareAndGet(url, headers);
    }

    /**
     * After this the click handlers return early until loadDetail parses a new detail.
     */
    public void clearDetail() {
        detail = null;
        relatedBooks.clear();
    }

    /**
     * Shows the loading state and requests the detail with no chapters and five comments; success
     * handling is delayed so the loading state lasts at least 450 ms from the request start.
     */
    public void loadDetail() {
        final long start = System.currentTimeMillis();
        view.onDetailShown();
        UrlRewritingClient httpClient = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int tag, Object obj) {
                // Tag 0 hides the loading state on the handler thread, but only while the fragment
                // UI still exists.
                if (tag == 0) { // http失败
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getFragment() == null || getFragment().isUiDestroyed()) {
                                return;
                            }
                            view.onDetailHidden();
                        }
                    });
                } else if (tag == 5) {
                    // Example: a response after 120 ms is handled after a further 450 - 120 = 330
                    // ms; one after 600 ms is handled with no delay.
                    long cost = System.currentTimeMillis() - start;
                    // 距请求开始不足450ms时补足延迟
                    final long atLeast = 450L;
                    IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both guards are repeated here because the screen can close or detach
                            // during the delay.
                            if (getFragment() == null || getFragment().isUiDestroyed()) {
                                return;
                            }
                            if (!isAttached()) {
                                return;
                            }
                            if (obj == null) {
                                view.onDetailHidden();
                                return; // 如果请求到的图书数据为空
                            }

                            String result = (String) obj;
                            LOG.I("DETAIL", result);
                            // parseDetail replaces detail; on a non-zero response code it returns
                            // without throwing, so detailParseFailed stays false and the view is
                            // refreshed with whatever detail already holds.
                            parseDetail(result);
                            if (detailParseFailed) {
                                return;
                            }
                            // 刷新详情页视图
                            view.onBookChanged(detail);
                            // A language tag starting with "ko-" selects the boxed-set request;
                            // every other language gets related books.
                            if(LanguageManager.detectAppLanguage().startsWith("ko-")) {
                                loadBoxedSetBooks();
                            } else {
                                loadRelatedBooks();
                            }
                        }
                    }, cost > atLeast ? 0 : atLeast - cost);
                }
            }
        });
        // with_chapters, with_comments and need_reply in the URL are repeated in params below so
        // the signature covers them.
        String url = "https://api.bookstore.example/store/book/detail?book_id=" + bookId + "&with_chapters=0&with_comments=5&need_reply=1";
        // 构建API参数
        String now =  String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("with_chapters", "0");
        params.put("with_comments", "5");
        params.put("need_reply", "1");
        params.put("timestamp", now);
        // track is URL-encoded for the query string but signed unencoded in params.
        if (!TextUtils.isEmpty(track)) {
            url = PageTrackUtil.appendTrackParam(url, URLEncoder.encode(track));
            params.put("track", track);
        }

        // Signs five params, or six when track is present, in the order Util.getSortedParamStr
        // produces.
        String sortedParams = Util.getSortedParamStr(params);
        // 哈希签名
        String sign = Security.hash(sortedParams);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.getDefaultQueryParams());
        headers.put("X-ZY-Timestamp", now);
        // https请求 访问书籍详情API
        httpClient.prepareAndGet(url, headers);
    }

    /**
     * 点击加入书架
     */
    public void addToBookshelf() {
        // Needs detail for the full name and type; with a fragment present it hands the book to
        // DeepLinkBookOpener, with track + "_cp:detail" as the source or null without a track, and
        // logs an analytics event.
        if (detail == null) return;
        if (this.getFragment() != null) {
            DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(this.bookId,
                    detail.mFullName, detail.mType, 0,
                    TextUtils.isEmpty(track) ? null : track + "_cp:detail"
            );
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_addBookShelf", "bid_" + bookId, null);
        }
    }

    /**
     * 点击全部评论（如果有评论，打开全部评论页）
     */
    public void openComments() {
        if (detail == null) return;
        // A null or empty comment array calls view.onDetailRetry() instead of opening the comments
        // page.
        if (detail.mComments == null || detail.mComments.length <= 0) {
            view.onDetailRetry();
        } else {
            Bundle args = new Bundle();
            args.putString("topicId", bookId);
            // Fragment type 2 opened with topicId set to the book id; openComment opens the same
            // type and also passes the chosen comment.
            BookStoreFragmentManager.getInstance().startFragment(2, args);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_all_comment", "bookdetail_all_comment_" + bookId, null);
        }
    }

    /**
     * 点击非"立即阅读"按钮（可能为"购买"）
     */
    public void buyOrDownload() {
        if (detail == null) return;
        if (this.getFragment() != null) {
            // Path is the books directory plus the full name, with .ebk3 for type 0 and .epub for
            // any other type.
            String downloadPath = PATH.getBooksDir() + detail.mFullName + (detail.mType == 0 ? ".ebk3" : ".epub");
            int openType = 0;
            // Fee unit 10 gives open type 3, logged as a full download; every other fee unit gives
            // open type 2, logged as a purchase.
            if (detail.mFeeUnit == 10) {
                openType = 3;
            } else {
                openType = 2;//购买
            }
            DeepLinkBookOpener.getInstance().openBookWithExtra(getHostActivity(), detail.mFeeUnit, bookId, downloadPath, openType, null, detail.mType,
                    TextUtils.isEmpty(track) ? null : track + "_cp:detail");
            if (openType == 3) {
                // 全本下载
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_fullload", "bid_" + bookId, null);
            } else {
                // 购买
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_batchorder", "bid_" + bookId, null);
            }
        }
    }


    public boolean isPurchased() {
        // Reads detail without a null check, so it must only be called after a detail has loaded;
        // it returns whatever toggleDownload reports for this name and type.
        return DeepLinkBookOpener.getInstance().toggleDownload(detail.mFullName, detail.mType);
    }

    /**
     * 请求盒装的相关书籍
     */
    public void loadBoxedSetBooks() {
        // Requests the first page of three recommended boxed-set books; a failure, a non-zero
        // code, a missing body or a parse error reports onRecommendLoaded(false, null), while a
        // body without a data array returns with no callback.
        String url = "https://api.bookstore.example/store/book/boxedset_books?" +
                "book_id=" + bookId +
                "&is_recommend=1" +
                "&page=1" +
                "&size=3";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCached, int tag, Object obj) {
                if (tag == 0) {
                    if (!isAttached()) {
                        return;
                    }
                    if (view != null){
                        view.onRecommendLoaded(false, null);
                    }
                } else if (tag == 5) {
                    if (!isAttached()) {
                        return;
                    }
                    try {
                        JSONObject mainObj = new JSONObject((String) obj);
                        if (mainObj.optInt("code") == 0) {
                            // is_more defaults to true when absent and is passed on with the list.
                            boolean isMore = mainObj.optBoolean("is_more",true);
                            JSONObject bodyObject = mainObj.optJSONObject("body");
                            if (bodyObject != null) {
                                JSONArray dataArray = bodyObject.optJSONArray("data");
                                if (dataArray != null) {
                                    List<BookDetailBean> rList = new ArrayList<BookDetailBean>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // getJSONObject throws on a non-object item, which sends
                                        // the whole response to the catch and the false/null
                                        // report below.
                                        JSONObject itemObj = dataArray.getJSONObject(i);
                                        BookDetailBean bean = new BookDetailBean();
                                        bean.mId = itemObj.optString("id");
                                        bean.mName = itemObj.optString("name");
                                        bean.mAuthor = itemObj.optString("author");
                                        bean.mCover = itemObj.optString("cover");
                                        rList.add(bean);
                                    }
                                    if (view != null){
                                        view.onRecommendLoaded(isMore, rList);
                                    }
                                }
                                // Any present body returns here, so the fallback below runs only
                                // for a bad code, a missing body or an exception.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view != null){
                        view.onRecommendLoaded(false, null);
                    }
                }
            }
        });
    }

    /**
     * 点击了目录，弹出目录窗口
     */
    public void showCatalog() {
        // Lazily creates the fragment's WindowControl and shows the chapter window under id
        // 900000011 unless it is already showing; onKeyDown closes the same id on back.
        if (this.getFragment() != null && getHostActivity() != null) {
            if (detail == null) {
                return;
            }
            if (this.getFragment().windowControl == null) {
                this.getFragment().windowControl = new WindowControl(getHostActivity());
            }
            // The host activity must be a FragmentActivityBase for this cast to succeed.
            FragmentActivityBase activity = (FragmentActivityBase) getHostActivity();
            activity.setGuestureEnable(false); // 弹出目录窗口时关闭侧滑
            AbsWindow detailChapterWindow = new BookDetailChapterWindow(activity,
                    this.getFragment().handler, this.bookId, detail.mType, detail.mFullName,
                    detail.mFeeUnit, this.getFragment());
            if (this.getFragment().windowControl.isShowing(900000011)) return;
            this.getFragment().windowControl.show(900000011, detailChapterWindow);
            // The label is "bookdetail_catalog_" plus m, c or w and the book id for types 2, 1 and
            // 0; other types keep the bare prefix. Example: type 1 with id 7 gives
            // bookdetail_catalog_c_7.
            String wType = "bookdetail_catalog_";
            if (detail.mType == 2) {
                wType = "bookdetail_catalog_m_" + detail.mId;
            } else if (detail.mType == 1) {
                wType = "bookdetail_catalog_c_" + detail.mId;
            } else if (detail.mType == 0) {
                wType = "bookdetail_catalog_w_" + detail.mId;
            }
            // Page start and page end analytics follow the catalog window's open and close events.
            detailChapterWindow.setListenerWindowStatus(new ListenerWindowStatus() {
                @Override
                public void onOpened(int id) {
                    BEvent.umOnPageStart("store_bookdetails_contents_page");
                }

                @Override
                public void onClosed(int id) {
                    BEvent.umOnPageEnd("store_bookdetails_contents_page");
                }
            });
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_catalog", wType, null);
            BEvent.umEvent("book_detail_operation", UmengEvents.toEventMap("operation", "click_contents"));
        }
    }

    /**
     * 点击了"立即阅读"
     */
    public void readNow() {
        // Like addToBookshelf, but goes through openBookIfAllowed and passes a FromPageParam
        // naming the detail page and this book id.
        if (detail == null) {
            return;
        }
        if (this.getFragment() != null) {
            DeepLinkBookOpener.getInstance().openBookIfAllowed(this.bookId, detail.mFullName,
                    detail.mType, 0,
                    TextUtils.isEmpty(track) ? null : track + "_cp:detail",
                    new FromPageParam("书籍详情页", "bookdetail",
                            this.bookId));
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_readnow", "bid_" + bookId,null);
        }
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Re-sends the loaded detail to the view; does nothing before a detail has been parsed.
     */
    public void showDetailPage() {
        if (detail == null) return;
        view.onDetailLoaded(detail);
    }

    public String getTrack() {
        return track;
    }

    /**
     * Fills a new BookDetailBean from the body object, using the opt* defaults for missing fields;
     * any exception, including one from a missing body, sets detailParseFailed and hides the
     * detail view.
     */
    private void parseDetail(String result) {
        detailParseFailed = false;
        try {
            JSONObject jResult = new JSONObject(result);
            // A missing code reads as -1 and, like any non-zero code, returns with detail
            // untouched and detailParseFailed false.
            if (0 != jResult.optInt("code", -1)) {
                return;
            }
            // detail is replaced before any field is read, so an exception partway through leaves
            // a partly filled bean in detail.
            detail = new BookDetailBean();
            JSONObject jBody = jResult.optJSONObject("body");
            detail.mPutAwayDate = jBody.optString("put_away_date");
            detail.mChapterBegin = jBody.optInt("chapter_begin");
            detail.mFullName = jBody.optString("full_name");

            JSONArray jTags = jBody.optJSONArray("tags");
            if (jTags != null) {
                // Sized to the tags array; a non-object entry leaves a null slot at that index.
                detail.mTags = new String[jTags.length()];
                for (int i = 0; i < jTags.length(); i++) {
                    JSONObject jTag = jTags.optJSONObject(i);
                    if (jTag != null) {
                        detail.mTags[i] = jTag.optString("name");
                    }
                }
            }
            detail.mPrice = jBody.optDouble("price");
            detail.mPorn = jBody.optInt("porn");
            detail.mName = jBody.optString("name");
            detail.mPublisher = jBody.optString("publisher");
            detail.mPromoType = jBody.optInt("promo_type");
            detail.mWordCount = jBody.optInt("word_count");

            JSONArray jArea = jBody.optJSONArray("area");
            if (jArea != null) {
                detail.mArea = new String[jArea.length()];
                for (int i = 0; i < jArea.length(); i++) {
                    detail.mArea[i] = jArea.optString(i);
                }
            }
            detail.mDescription = jBody.optString("description");
            // CRLF line breaks become LF; optString returns an empty string for a missing field,
            // so this never sees null.
            detail.mDescription = detail.mDescription.replaceAll("\r\n", "\n");
            detail.mChapterPriceUnit = jBody.optDouble("chapter_price_unit");
            detail.mFeeUnit = jBody.optInt("fee_unit");
            detail.mCover = jBody.optString("cover");
            detail.mIsVouchers = jBody.optInt("is_vouchers");
            detail.mScore = (float) jBody.optDouble("score");
            detail.mCopyrightCode = jBody.optString("copyright_code");
            detail.mLastChapterTime = jBody.optString("last_chapter_time");
            detail.mId = jBody.optString("id");
            detail.mPubPriceUnit = jBody.optString("pub_price_unit");
            // vip_price defaults to -1 when absent, while the other int fields here default to 0.
            detail.mVipPrice = jBody.optInt("vip_price", -1);
            detail.mPromoStartTime = jBody.optString("promo_start_time");
            detail.mPromoEndTime = jBody.optString("promo_end_time");
            detail.mFreeStartTime = jBody.optString("free_start_time");
            detail.mFreeEndTime = jBody.optString("free_end_time");

            JSONObject jComment = jBody.optJSONObject("comment");
            if (jComment != null) {
                JSONArray jdata = jComment.optJSONArray("data");
                if (jdata != null) {
                    detail.mComments = new CommentBean[jdata.length()];
                    for (int i = 0; i < jdata.length(); i++) {
                        // Unlike tags, a non-object comment entry makes the next line throw and
                        // fails the whole parse.
                        JSONObject jObj = jdata.optJSONObject(i);
                        detail.mComments[i] = new CommentBean();
                        detail.mComments[i].mContent = jObj.optString("content");
                        detail.mComments[i].mId = jObj.optString("id");
                        detail.mComments[i].mAgree = jObj.optInt("agree");
                        detail.mComments[i].mReplyAll = jObj.optInt("reply_all");
                        detail.mComments[i].mVote = jObj.optInt("vote");
                        detail.mComments[i].mReply = jObj.optInt("reply");
                        detail.mComments[i].mCreateTime = jObj.optString("create_time");
                        detail.mComments[i].mStatus = jObj.optString("status");

                        JSONObject jUser = jObj.optJSONObject("user");
                        if (jUser != null) {
                            detail.mComments[i].mUserNick = jUser.optString("nick");
                            detail.mComments[i].mUserAvatar = jUser.optString("avatar");
                            detail.mComments[i].mUserName = jUser.optString("name");
                            detail.mComments[i].mIsVip = jUser.optBoolean("is_vip", false);
                        }
                    }
                }
                JSONObject jPage = jComment.optJSONObject("page");
                if (jPage != null) {
                    detail.mCommentsPageRecordCount = jPage.optInt("record_count");
                    detail.mCommentsPageCurrentSize = jPage.optInt("current_size");
                    detail.mCommentsPageCurrentPage = jPage.optInt("current_page");
                    detail.mCommentsPageCount = jPage.optInt("page_count");
                }
            }

            JSONArray jPreviews = jBody.optJSONArray("preview");
            if (jPreviews != null) {
                detail.mPreviews = new BookDetailBean.Preview[jPreviews.length()];
                for (int i = 0; i < jPreviews.length(); i++) {
                    JSONObject jPreview = jPreviews.optJSONObject(i);
                    // Preview and Authors are inner classes, so they are created through the
                    // detail instance; a non-object entry here also fails the parse.
                    detail.mPreviews[i] = detail.new Preview();
                    detail.mPreviews[i].mSmall = jPreview.optString("small");
                    detail.mPreviews[i].mNormal = jPreview.optString("normal");
                }
            }
            detail.mIsComplete = jBody.optBoolean("is_complete");
            detail.mBasePrice = jBody.optInt("base_price");
            detail.mIsFree = jBody.optBoolean("is_free");
            detail.mPubPrice = jBody.optDouble("pub_price");
            JSONObject jRelBooj = jBody.optJSONObject("rel_book");
            if (jRelBooj != null) {
                detail.mRelBookType = jRelBooj.optInt("type");
                detail.mRelBookId = jRelBooj.optString("id");
            }
            detail.mIsbn = jBody.optString("isbn");

            JSONArray jAuthors = jBody.optJSONArray("authors");
            if (jAuthors != null) {
                detail.mAuthors = new BookDetailBean.Authors[jAuthors.length()];
                for (int i = 0; i < jAuthors.length(); i++) {
                    JSONObject jAuthor = jAuthors.optJSONObject(i);
                    detail.mAuthors[i] = detail.new Authors();
                    detail.mAuthors[i].mName = jAuthor.optString("name");
                    detail.mAuthors[i].mId = jAuthor.optString("id");
                }
            }
            detail.mChapterCount = jBody.optInt("chapter_count");
            detail.mPricePerUnit = jBody.optInt("price_per_unit");
            detail.mFileSize = jBody.optLong("file_size");
            detail.mType = jBody.optInt("type");

            detail.originalFlag = jBody.optBoolean("original_flag");
            detail.lang = jBody.optInt("lang");
        } catch (Exception e) {
            detailParseFailed = true;
            // Runs on the caller's thread; loadDetail calls this from inside its posted handler
            // runnable.
            view.onDetailHidden();
        }
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 点击了目录，加载目录
     */
    public void loadChapters(final int page) {
        // Called before the in-flight check, so it runs even when another page request is pending
        // and this call returns without requesting.
        view.onFavoriteChanged(false);
        if (!loadingChapters.compareAndSet(false, true)) {
            return;
        }
        // Requests one page of pageSize chapters; onFavoriteChanged(true) follows a failed request
        // or a parse error.
        String cUrl = "https://api.bookstore.example/store/book/chapters?book_id=" + bookId +
                "&page=" + page +
                "&size=" + pageSize;
        RequestUtil.onGetData(false, cUrl, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isCached, int tag, Object obj) {
                if (tag == 0) {
                    if (view != null) {
                        view.onFavoriteChanged(true);
                    }
                    loadingChapters.set(false);
                } else if (tag == 5) {
                    // Parsing runs before the flag is released, so no second page request can
                    // start while this page is being delivered.
                    parseChapters((String) obj, page, pageSize);
                    loadingChapters.set(false);
                }
            }
        });
    }

    /**
     * An empty or missing data array returns with no view callback at all; a missing body throws
     * and reports onFavoriteChanged(true).
     */
    private void parseChapters(String result, final int page, final int pageSize) {
        try {
            JSONObject mainObject = new JSONObject(result);
            JSONObject bodyObject = mainObject.optJSONObject("body");
            JSONArray dataArray = bodyObject.optJSONArray("data");
            if (dataArray == null || dataArray.length() <= 0) {
                return;
            }
            ArrayList<ChapterBean> chapterList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject chapterObject = dataArray.optJSONObject(i);
                // Non-object entries are skipped, so the list can be shorter than the data array.
                if (chapterObject == null) {
                    continue;
                }
                ChapterBean chapterBean = new ChapterBean();
                chapterBean.mId = chapterObject.optInt("id");
                chapterBean.mName = chapterObject.optString("name");
                chapterBean.mWordCount = chapterObject.optInt("word_count");
                chapterBean.mPrice = chapterObject.optDouble("price");
                chapterList.add(chapterBean);
            }
            // Becomes the page object's record_count, or stays 0 when there is no page object.
            int r_c = 0;
            JSONObject pageObject = bodyObject.optJSONObject("page");
            int pageCount = 0;
            int recordCount = 0;
            if (pageObject != null) {
                pageCount = pageObject.optInt("page_count");
                recordCount = pageObject.optInt("record_count");
                r_c = recordCount;
            }
            if(view != null){
                view.onChaptersLoaded(chapterList, page, pageSize, r_c);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(view != null) {
            view.onFavoriteChanged(true);
        }
    }

    /**
     * 切换到当前详情页的关联版本书籍
     */
    public void switchToRelBook(boolean next) {
        // Type 1 with next, or type 0 without next, does nothing; otherwise bookId becomes the
        // related book's id and the detail is reloaded. Example: a type 0 book with next true
        // loads its rel_book id.
        if (detail == null) {
            return;
        }
        if (detail.mType == 1 && next ||
                detail.mType == 0 && !next) {
            return;
        }
        bookId = detail.mRelBookId;
        loadDetail();
    }

    public void openComment(CommentBean comment) {
        Bundle args = new Bundle();
        args.putString("topicId", bookId);
        args.putSerializable("commentBean", comment);
        BookStoreFragmentManager.getInstance().startFragment(2, args);
    }

    /**
     * Back closes at most one window per key event, checking ids 900000012, then 900000014, then
     * the catalog id 900000011, and returns true when one was closed; any other key, or no open
     * window, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getFragment() != null && getFragment().windowControl != null) {
                if (getFragment().windowControl.isShowing(900000012)) {
                    getFragment().windowControl.dissmiss(900000012);
                    return true;
                }
                if (getFragment().windowControl.isShowing(900000014)) {
                    getFragment().windowControl.dissmiss(900000014);
                    return true;
                }
                if (getFragment().windowControl.isShowing(900000011)) {
                    getFragment().windowControl.dissmiss(900000011);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void detach() {
        // view is cleared after the base detach, which is why the async callbacks guard before
        // using it.
        super.detach();
        view = null;
    }
}
