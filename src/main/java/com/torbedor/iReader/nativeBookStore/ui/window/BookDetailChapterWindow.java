/*
 * Shows a book's chapter list in a side window sized to a fraction of the screen width, loading
 * chapters page by page from the bookstore chapters endpoint with signed request headers. build
 * inflates the layout, wires the views and starts the first load; scrolling to the list end starts
 * the next page while hasMore is set and no load is running. Responses are parsed into ChapterBean
 * lists, and list, footer and paging updates are posted to the application handler. Tapping a row
 * opens that chapter through either openBookByType or openBookFromActivity with a local file path.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AccessibilityConfig;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.navigation.DeepLinkBookOpener;

public class BookDetailChapterWindow extends AbsGestureWindow {
    private FragmentActivityBase activity;
    private Handler handler;
    private String bookId;
    private BookStoreFragmentBase fragment;
    private int chapterType;
    private String bookName;
    private int source;
    private ListView listView;
    private ChapterAdapter adapter;
    private View footerView;
    private View loadingContainer;
    private View footerLoadingView;
    private View netErrorContainer;
    private TextView netErrorText;
    private View footerErrorView;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page has been added
     * to the adapter, and showLoadError uses page 1 to choose the full-panel error over the footer
     * error.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * True while a request is in flight; the scroll listener checks it so repeated onScroll calls
     * at the list end do not start duplicate loads. It is cleared in the posted parse runnables or
     * in showLoadError.
     */
    private boolean loading = false;
    /**
     * Set from the response's page_count; a response without a page object leaves the previous
     * value, which starts as false.
     */
    private boolean hasMore = false;
    /**
     * Written by parseChapters and read by the HTTP callback right after it returns, to choose
     * between the error view and the loaded state.
     */
    private boolean parseFailed = false;
    private static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    private static final float LANDSCAPE_WIDTH_RATIO = 0.618f;
    /**
     * Shared by the footer error view and the page-1 error text, so both retry the current page.
     */
    private OnClickListener retryListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            loadChapters();
        }
    };

    /**
     * Only this constructor sets handler, bookId and the other fields; windows made through the
     * other three keep a null handler, so openChapter returns at once.
     */
    public BookDetailChapterWindow(FragmentActivityBase activity, Handler handler, String bookId, int chapterType,
                                   String bookName, int source, BookStoreFragmentBase fragment) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.bookId = bookId;
        this.chapterType = chapterType;
        this.bookName = bookName;
        this.source = source;
        this.fragment = fragment;
    }

    public BookDetailChapterWindow(Context context) {
        super(context);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(int viewBackGroundType) {
        // The steps run in a fixed order: initViews must come before loadChapters, which touches
        // netErrorContainer and the footer views.
        super.build(viewBackGroundType);
        disableFocus();
        enableAnimation();
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.book_detail_chapter_window, null);
        // On API 19 and above the content is pushed down by IMenu.MENU_HEAD_HEI, added to the top
        // padding the layout already has.
        if (Build.VERSION.SDK_INT >= 19) {
            int topMargin = IMenu.MENU_HEAD_HEI;
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + topMargin,
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
        }
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        // Width is the ratio times screen width, truncated: 1080x1920 portrait gives 1080 * 0.8875
        // = 958.5, so 958 px; 1920x1080 landscape gives 1920 * 0.618 = 1186.56, so 1186 px.
        float ratio = dm.widthPixels > dm.heightPixels ? LANDSCAPE_WIDTH_RATIO : PORTRAIT_WIDTH_RATIO;
        initViews(contentView);
        loadChapters();
        addRoot(contentView,
                new LinearLayout.LayoutParams((int) (dm.widthPixels * ratio), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reports every point as inside the window.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void closeWithoutAnimation() {
        // activity is null when the window was made through a Context constructor.
        if (activity != null) {
            activity.refreshGuesture();
        }
        super.closeWithoutAnimation();
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.book_detail_chapter_listview);
        adapter = new ChapterAdapter();
        // The footer holds both the next-page spinner and the retry view; loadChapters and
        // showLoadError toggle them, and parsing removes the footer once no pages remain.
        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        footerLoadingView = footerView.findViewById(R.id.loading_progress);
        footerErrorView = footerView.findViewById(R.id.loading_net_error);
        footerErrorView.setOnClickListener(retryListener);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so a load fires once the footer row is on
                // screen: with 30 chapters plus footer the total is 31, reached when
                // firstVisibleItem + visibleItemCount hits 31.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && BookDetailChapterWindow.this.hasMore
                        && !loading) {
                    loadChapters();
                }
            }
        });
        loadingContainer = view.findViewById(R.id.loading_progress_fl);
        netErrorContainer = view.findViewById(R.id.net_error_container);
        netErrorText = view.findViewById(R.id.net_error_tv);
    }

    private void loadChapters() {
        // loading is set before the network check so the scroll listener stays quiet; with no
        // network (type -1) showLoadError clears it again.
        loading = true;
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showLoadError();
            return;
        }
        netErrorContainer.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.VISIBLE);
        footerErrorView.setVisibility(View.GONE);
        OnHttpEventListener listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int event, Object param) {
                // Event 5 carries the response body as a String in param; event 0 leads to the
                // error view. Other events are ignored.
                switch (event) {
                    case 5:
                        if (null == param) {
                            return;
                        }
                        final String result = (String) param;
                        parseChapters(result);
                        // parseFailed is copied before posting so the runnable sees this
                        // response's outcome even if a later parse rewrites the field.
                        final boolean failed = parseFailed;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // UI work is skipped once the fragment is null or reports itself
                                // unavailable.
                                if (null != fragment && !fragment.isUnavailable()) {
                                    if (failed) {
                                        showLoadError();
                                        return;
                                    }
                                    // On success the spinner is restored for the next page; if
                                    // parsing found no more pages, its own posted runnable removes
                                    // the footer.
                                    fadeOutLoadingView();
                                    netErrorContainer.setVisibility(View.GONE);
                                    footerLoadingView.setVisibility(View.VISIBLE);
                                    footerErrorView.setVisibility(View.GONE);
                                }
                            }
                        });
                        break;
                    case 0:
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != fragment && !fragment.isUnavailable()) {
                                    showLoadError();
                                }
                            }
                        });
                        break;
                }
            }
        };
        UrlRewritingClient client = new UrlRewritingClient(listener);
        // page and pageSize in the query match the values put in paramsTree, so the signature
        // covers the same page that is requested.
        String url = "https://api.bookstore.example/store/book/chapters?book_id=" + bookId + "&page=" + page
                + "&size=" + pageSize;
        // One timestamp is both signed and sent as a header, so the two always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> paramsTree = new HashMap<String, String>();
        paramsTree.put("book_id", bookId);
        paramsTree.put("page", String.valueOf(page));
        paramsTree.put("size", String.valueOf(pageSize));
        paramsTree.put("timestamp", timestamp);
        // The signature is Security.hash over Util.getSortedParamStr of the parameters, so HashMap
        // iteration order does not affect it.
        String signature = Security.hash(Util.getSortedParamStr(paramsTree));
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", signature);
        headers.put("X-ZY-Client", URL.getDefaultQueryParams());
        headers.put("X-ZY-Timestamp", timestamp);
        client.prepareAndGet(url, headers);
    }

    private void fadeOutLoadingView() {
        // Returns early when already hidden, so later pages do not replay the fade.
        if (loadingContainer.getVisibility() == View.GONE) {
            return;
        }
        loadingContainer.setVisibility(View.GONE);
        Animation anim = new AlphaAnimation(1, 0);
        anim.setDuration(250);
        loadingContainer.startAnimation(anim);
    }

    private void showLoadError() {
        loading = false;
        // On page 1 no rows are listed yet, so the full error panel is shown; later pages keep
        // their rows and show the footer retry plus a toast.
        if (page == 1) {
            netErrorContainer.setVisibility(View.VISIBLE);
            // Setting even a null click listener makes the container clickable, so it consumes
            // taps while only the text retries.
            netErrorContainer.setOnClickListener(null);
            String str = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(str);
            // Colours from just after the first full-width comma to the end; with no such comma
            // indexOf gives -1, so the span starts at 0 and covers the whole string.
            spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)),
                    str.indexOf("，") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            netErrorText.setText(spannableBuilder);
            netErrorText.setOnClickListener(retryListener);
        } else {
            loadingContainer.setVisibility(View.GONE);
            footerLoadingView.setVisibility(View.GONE);
            footerErrorView.setVisibility(View.VISIBLE);
            APP.showToast(R.string.net_error_toast);
        }
    }

    private void parseChapters(final String response) {
        // Reset each call so a failure from an earlier response does not carry over.
        parseFailed = false;
        try {
            JSONObject json = new JSONObject(response);
            JSONObject bodyObj = json.optJSONObject("body");
            // A missing body makes bodyObj null; the exception that follows lands in the catch and
            // marks parseFailed.
            JSONArray chaptersArray = bodyObj.optJSONArray("data");
            if (chaptersArray != null && chaptersArray.length() > 0) {
                ArrayList<ChapterBean> chapterList = new ArrayList<>();
                for (int i = 0; i < chaptersArray.length(); i++) {
                    JSONObject object = chaptersArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped rather than failing the page.
                    if (object != null) {
                        ChapterBean bean = new ChapterBean();
                        bean.mId = object.optInt("id");
                        bean.mName = object.optString("name");
                        bean.mWordCount = object.optInt("word_count");
                        // A missing price gives optDouble's NaN, which is false for both == 0 and
                        // <= 0, so such a row shows as paid.
                        bean.mPrice = object.optDouble("price");
                        chapterList.add(bean);
                    }
                }
                JSONObject pageObj = bodyObj.optJSONObject("page");
                if (pageObj != null) {
                    int pageCount = pageObj.optInt("page_count");
                    // With page_count 3, requesting page 1 or 2 sets hasMore and page 3 clears it.
                    if (pageCount > page) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }
                // Adding rows, advancing page and clearing loading happen together in one posted
                // runnable, so page moves on only after its rows are in the adapter.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != chapterList && chapterList.size() > 0) {
                            adapter.addChapters(chapterList);
                            page++;
                        }
                        if (!hasMore) {
                            listView.removeFooterView(footerView);
                        }
                        loading = false;
                    }
                });
            } else {
                // An empty or absent data array ends paging: the footer goes and page is not
                // advanced.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        hasMore = false;
                        listView.removeFooterView(footerView);
                        loading = false;
                    }
                });
            }
        } catch (Exception e) {
            // reported to the caller through parseFailed
            parseFailed = true;
        }
    }

    private void openChapter(ChapterBean bean) {
        // handler is null unless the full constructor was used, and then tapping a chapter does
        // nothing.
        if (handler == null) {
            return;
        }
        int chapterId = bean.mId;
        String filePath = "";
        // An existing local EPUB goes to openBookByType unless its Book_Property reports
        // isZYEpubTrail and the chapter price is nonzero; with no local file, only free chapters
        // take that route. Every other case falls through.
        if (chapterType == 1) {// EPUB
            filePath = PATH.getBooksDir() + bookName + ".epub";
            if (FILE.isExist(filePath)) {
                String fb2PathTemp = filePath;
                Book_Property pro = LayoutCore.getFileBookProperty(fb2PathTemp);
                if (!(pro != null && pro.isZYEpubTrail() && bean.mPrice != 0)) {
                    DeepLinkBookOpener.getInstance().openBookByType(bookId, bookName, chapterType, chapterId,
                            new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            } else if (bean.mPrice == 0) {
                DeepLinkBookOpener.getInstance().openBookByType(bookId, bookName, chapterType, chapterId,
                        new FromPageParam("书籍详情页", "bookdetail", bookId));
                return;
            }
        }
        // The path uses .ebk3 for chapterType 0 and .epub otherwise; for example, an existing EPUB
        // whose property reports isZYEpubTrail, tapped on a chapter priced 1.5, reaches here and
        // opens through openBookFromActivity.
        filePath = PATH.getBooksDir() + bookName + (chapterType == 0 ? ".ebk3" : ".epub");
        int mediaType = 1;
        // mediaType is 3 only for source 10, otherwise 1.
        if (source == 10) {
            mediaType = 3;
        }
        DeepLinkBookOpener.getInstance().openBookFromActivity(APP.getCurrActivity(), source, bookId, filePath,
                mediaType, String.valueOf(chapterId), chapterType);
        // This event is logged only on this path; the openBookByType branches return before it.
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter",
                "bookdetailcatalog_chapter_" + bookId, null);
    }

    /**
     * Rows only accumulate: each parsed page is appended and nothing clears the list.
     */
    public class ChapterAdapter extends BaseAdapter {

        private ArrayList<ChapterBean> chapters = new ArrayList<>();

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            final ChapterBean bean = chapters.get(position);
            // A new row gets a ChapterViewHolder in its tag; recycled rows reuse the holder stored
            // there.
            if (convertView == null) {
                ChapterViewHolder holder = new ChapterViewHolder();
                view = View.inflate(getContext(), R.layout.book_store_detail_chapter_item, null);
                holder.nameView = view.findViewById(R.id.chapter_item_name);
                holder.tagView = view.findViewById(R.id.chapter_item_tag);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            ChapterViewHolder holder = (ChapterViewHolder) view.getTag();
            holder.nameView.setText(bean.mName);
            // The content description marks only a price of exactly 0 as free.
            if (AccessibilityConfig.enabled) {
                Util.setContentDesc(holder.nameView, "chapter_item" + (bean.mPrice == 0 ? "/free" : ""));
            }
            // The tag shows for any price at or below 0; INVISIBLE keeps its space so row layout
            // does not shift.
            if (bean.mPrice <= 0) {// 免费
                holder.tagView.setVisibility(View.VISIBLE);
            } else {// 收费
                holder.tagView.setVisibility(View.INVISIBLE);
            }
            // The listener is reset on every bind, so a recycled row opens the chapter now shown
            // in it.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter(bean);
                }
            });
            return view;
        }

        public void addChapters(ArrayList<ChapterBean> chapters) {
            // A null list is ignored; otherwise rows are appended and the list refreshed.
            if (chapters != null) {
                this.chapters.addAll(chapters);
                notifyDataSetChanged();
            }
        }
    }

    public static class ChapterViewHolder {
        TextView nameView;
        TextView tagView;
    }
}
