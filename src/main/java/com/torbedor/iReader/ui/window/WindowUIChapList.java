/*
 * Builds a side panel that lists a book's chapter pages, from views, tab weights, title, author
 * and theme colours that callers pass through setters before build. build inflates the layout and
 * sizes it to a fraction of the screen width chosen by orientation. It drives a ViewPager, through
 * the inner adapter over those views, together with a tab strip that follows the pager. A footer
 * row (exportNotesLayout) can show a download action only while page 0 is showing, and
 * startBulkDownload feeds it progress from the shared downloader on the UI thread. The selected
 * tab index is static, so it survives rebuilds and is shared by every instance.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bookstore.ImageLoadUtil;
import app.download4.ChapterPackInfo;
import app.download4.PurchasedBookDownloader;
import app.reader.BookReader;
import app.reader.list.ItemClickListener;
import app.util.StringUtils;
import app.util2.LayoutHelper;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class WindowUIChapList extends AbsGestureWindow {
    public static final int MODE_NONE = 0;
    /**
     * Fractions of the screen width used for the panel and its tab indicator in build; a 1080 px
     * wide portrait screen gives (int)(1080 * 0.8875) = 958 px.
     */
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    public List<View> pagers;
    /**
     * Tab weights handed to tabView.buildTab; their count is also the divisor for the indicator
     * width, so this must be set, and non-empty, before build.
     */
    public int[] aliquots;
    public static int screenWidth;
    public static int tabHeight;
    public static int screenHeight;
    /**
     * Static so that reopening the panel restores the last tab; build reads it before attaching
     * the page listener.
     */
    public static int selectedIndex = 0;
    public static int tabCount;
    public static int listWidth;
    public static boolean isEnabled = true;
    public LinearLayout exportNotesLayout;
    public ItemClickListener chapClickListener;
    public OnDownloadProgressListener downloadProgressListener;
    public PagerAdapter pagerAdapter;
    public TextView titleView;
    public TextView titleNameView;
    public ViewGroup chapListGroup;
    public ZYTabView tabView;
    public int backgroundColor;
    public int fontColor;
    public String themeName;
    public IreaderViewPager viewPager;
    public String bookAuthorName;
    public String bookName;
    public BookReader readBookProvider;
    /**
     * Mirrors the pager position; refreshDownloadState and the download callback switch on it, and
     * only page 0 may show the footer row.
     */
    public int currentPage = 0;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the tab indicator continuously while dragging, using the fractional offset
            // between two pages.
            tabView.updateSelectDive(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
            tabView.setIndexSelected(position);
            currentPage = position;
            // The footer content depends on the page, so it is recomputed on every page change.
            refreshDownloadState();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public WindowUIChapList(Context context, BookReader readBookProvider) {
        super(context);
        this.readBookProvider = readBookProvider;
    }

    @Override
    public void build(int page) {
        super.build(page);
        removeAllViews(); // shown again, it is built again: the old root's pager would take the pages back
        disableFocus();
        enableAnimation();

        // Inflated without a parent; addRoot attaches it later with explicit width and height
        // parameters.
        ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list2, null);
        LayoutHelper.applyPadding(rootView, LayoutHelper.getPadding());
        chapListGroup = (ViewGroup) rootView.findViewById(R.id.chap_list_group);

        titleView = (TextView) rootView.findViewById(R.id.chap_list_title);
        Util.setContentDesc(titleView, "bookname");
        final View titileInfoBg = rootView.findViewById(R.id.fl_top_info);
        // An empty listener still makes the header clickable, so taps on it are consumed there
        // instead of reaching the views behind it.
        titileInfoBg.setOnClickListener(v -> {

        });
        titleNameView = (TextView) rootView.findViewById(R.id.chap_list_title_name);

        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            // 书名简繁转换
            bookName = core.convertStrFanJian(bookName, 1);
        }
        // Keeps the title text non-null whether or not a name was set or converted.
        bookName = StringUtils.nullToEmpty(bookName);
        titleView.setText(bookName);
        titleView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColor());
        LOG.E("UIChapter", "ConfigMgr.getInstance().getReadConfig().getFontColor()  " + ConfigMgr.getInstance().getReadConfig().getFontColor() + " mFontColor " + fontColor);
        // With no author, the author line is removed and 16 dp of bottom padding on the title
        // keeps the spacing below it.
        if (StringUtils.isBlank(bookAuthorName)) {
            titleNameView.setVisibility(GONE);
            titleView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 16));
        } else {
            titleNameView.setVisibility(VISIBLE);
            titleNameView.setText(core.convertStrFanJian(bookAuthorName, 1));
            titleNameView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f));
        }

        viewPager = (IreaderViewPager) rootView.findViewById(R.id.chapViewPager);
        exportNotesLayout = (LinearLayout) rootView.findViewById(R.id.exportNotes);
        pagerAdapter = new ChapPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The stored tab is restored here, and currentPage is read back from the pager because no
        // page callback runs for this restore.
        viewPager.setCurrentItem(selectedIndex);
        currentPage = viewPager.getCurrentItem();

        tabView = (ZYTabView) rootView.findViewById(R.id.aliquot_ex);
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        // fontColor comes from setTheme; if setTheme was not called first it is 0, a fully
        // transparent colour.
        tabView.setUnSelectedTabColor(fontColor);
        tabView.buildTab(aliquots);
        tabView.setDivColor(APP.getColor(R.color.color_19000000));
        tabView.setIndexSelected(selectedIndex);
        tabView.setOnTabClickedListener((index, tabView) -> {
            viewPager.setCurrentItem(index);
        });
        updateBackgroundColor();

        // Registered after the initial setCurrentItem, so restoring the tab does not fire
        // onPageSelected. currentPage is therefore set directly from the pager after the restore.
        viewPager.setOnPageChangeListener(pageChangeListener);

        float widthRatio = PORTRAIT_WIDTH_RATIO;
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        boolean isLand = dm.widthPixels > dm.heightPixels ? true : false;
        if (isLand) {
            widthRatio = LANDSCAPE_WIDTH_RATIO;
        }
        // The indicator width is the panel width divided by the tab count, with integer division:
        // a 1920 px landscape screen and 3 tabs give (int)(1920 * 0.618) = 1186, then 1186 / 3 =
        // 395.
        tabView.setSelectDivWith((int) (dm.widthPixels * widthRatio) / aliquots.length);
        addRoot(rootView, new LinearLayout.LayoutParams((int) (dm.widthPixels * widthRatio), LinearLayout.LayoutParams.MATCH_PARENT));

        ImageView coverImageView = (ImageView) rootView.findViewById(R.id.riv_cover);
        // A cover path that names an existing file is decoded through the cache at 60 x 80 dp. A
        // book with no usable path is instead loaded from the store by its book ID, with the
        // default cover as placeholder.
        if (readBookProvider != null && readBookProvider.mBookItem != null && StringUtils.isNotNullLiteral(readBookProvider.mBookItem.mCoverPath)) {
            if (FILE.isExist(readBookProvider.mBookItem.mCoverPath)) {
                Bitmap bmp = VolleyLoader.getInstance().get(readBookProvider.mBookItem.mCoverPath, Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 80));
                if (bmp != null) {
                    coverImageView.setImageBitmap(bmp);
                }
            }
            // The cover's container is dimmed to half opacity in night mode, whether or not a
            // bitmap was found.
            View view = (View) coverImageView.getParent();
            if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                view.setAlpha(0.5f);
            } else {
                view.setAlpha(1f);
            }

        } else if (readBookProvider != null && readBookProvider.mBookItem != null) {
            ImageLoadUtil.loadImageWithPlaceholder(coverImageView,
                    URL.applyEnvAndParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + readBookProvider.mBookItem.mBookID)
                    , R.drawable.store_item_book_default_cover);
        }
        // Registers the downloader callback as soon as the panel is built, so progress arriving
        // later reaches this window.
        startBulkDownload();
        refreshDownloadState();
        com.torbedor.iReader.read.Config.ConfigMgr.getInstance().getReadConfig().getWindowBackByThemeName();
    }

    private void updateBackgroundColor() {
        // The background comes from the global window colour, not from the backgroundColor field
        // set by setTheme.
        int backColor = ConfigMgr.getInstance().getWindowBackColor();
        chapListGroup.setBackgroundColor(backColor);
    }

    // Font color with its alpha halved
    private int getSecondaryFontColor() {
        int color = fontColor;
        // Example: 0xFF336699 gives alpha 255 * 0.5 = 127.5, truncated to 127, so the result is
        // 0x7F336699.
        return ((int) ((color >>> 24) * 0.5f) << 24) + (color & 0xffffff);
    }

    public void refreshDownloadState() {
        // Returns early until build has run, so callers may invoke this at any time.
        if (exportNotesLayout == null) return;
        // Relies on the layout's order: child 0 is the divider and child 1 is the label.
        TextView exportNotesText = (TextView) exportNotesLayout.getChildAt(1);

        View view = exportNotesLayout.getChildAt(0);
        // The divider uses 10% of the font colour's alpha: 0xFF becomes 25 (0x19), giving
        // 0x19RRGGBB.
        int alpha = (int) (0.1f * (fontColor >>> 24));
        int temp = alpha << 24;
        int fontColorlittle = temp + (0x00ffffff & fontColor);
        view.setBackgroundColor(fontColorlittle);

        BookItem bookItem = readBookProvider == null ? null : readBookProvider.getBookItem();
        switch (currentPage) {
            case 0:
                exportNotesLayout.setVisibility(INVISIBLE);
                // The tag is read by the click listener from setListeners, which maps MODE_NONE
                // (0) to item 1.
                exportNotesLayout.setTag(MODE_NONE);

                // The row is shown only for book types 9 and 10, a non-null chapter list, download
                // not locked and not free mode. A null provider short-circuits before bookItem is
                // read.
                if (readBookProvider != null && (bookItem.mType == 9 || bookItem.mType == 10) && readBookProvider.getChapters(true) != null &&
                        !APP.isDownloadLocked() && !APP.isFreeMode()) {
                    if (bookItem.mType == 9 ||
                            bookItem.mType == 10) {
                        exportNotesLayout.setVisibility(VISIBLE);
                        exportNotesText.setText(R.string.chap_download_ordered);
                        exportNotesText.setTextColor(fontColor);
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.chap_download_ordered);
                        // On API 23 and later the tint goes through the TextView's
                        // compound-drawable tint list; below that, the drawable itself is tinted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            exportNotesText.setCompoundDrawableTintList(ColorStateList.valueOf(fontColor));
                        } else {
                            drawable.setTint(fontColor);
                        }
                        // setCompoundDrawables draws nothing unless bounds are set, so they are
                        // taken from the drawable's minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        exportNotesText.setCompoundDrawables(drawable, null, null, null);

                        startBulkDownload();
                        Util.setContentDesc(exportNotesText, "download_purchased");
                        break;
                    }
                }
                break;
            case 1:
                exportNotesLayout.setVisibility(INVISIBLE);
                break;
            case 2:
                exportNotesLayout.setVisibility(INVISIBLE);
                break;
        }
    }

    private String formatDownloadProgress(ChapterPackInfo info) {
        // Progress is (chapterId - bookId) out of (chapterPrice - bookId); for example bookId 100,
        // chapterId 130 and chapterPrice 160 pass 30 and 60 to StringUtils.percent, and a "%" sign
        // is appended.
        int chapterCount = info.chapterId - info.bookId;
        int total = info.chapterPrice - info.bookId;
        return StringUtils.percent(chapterCount, total) + "%";
    }

    public void startBulkDownload() {
        if (readBookProvider != null) {
            int bookType = readBookProvider.getBookItem().mType;
            if (bookType == 9 || bookType == 10) {
                BEvent.event("bulk_download");
                // The callback may arrive on any thread, so it is posted to the current activity's
                // UI thread. It is dropped when there is no current activity.
                PurchasedBookDownloader.getInstance().setListener((info, isSuccess) -> {
                    if (APP.getCurrActivity() == null) return;
                    Activity act = APP.getCurrActivity();
                    act.runOnUiThread(() -> {
                        // Updates are ignored while another page is showing, because the row
                        // belongs to page 0.
                        if (currentPage != 0) return;
                        // On success a toast is shown and the row is rebuilt. Otherwise the row is
                        // made visible with the formatted progress text.
                        if (isSuccess) {
                            APP.showToast(R.string.chap_download_success);
                            refreshDownloadState();
                        } else {
                            exportNotesLayout.setVisibility(VISIBLE);
                            TextView exportNotesText = (TextView) exportNotesLayout.getChildAt(1);
                            String notesText = APP.getString(R.string.chap_download_progress);
                            notesText = String.format(notesText, formatDownloadProgress(info));
                            exportNotesText.setText(notesText);
                        }
                        if (downloadProgressListener != null) {
                            // info.chapterCount and info.chapterPrice are passed in the listener's
                            // buyType and buyCount positions.
                            downloadProgressListener.onDownloadProgress(info.chapterCount, info.chapterPrice);
                        }
                    });
                });
            }
        }
    }

    public void refreshData() {
        if (pagerAdapter != null) {
            // The adapter keeps the default getItemPosition, which reports every page as
            // unchanged, so the existing page views stay in place.
            pagerAdapter.notifyDataSetChanged();
        }
        refreshDownloadState();
    }


    @Override
    public boolean contains(float x, float y) {
        // Reports every point as inside this window.
        return true;
    }

    public void setBookAuthorName(String authorName) {
        this.bookAuthorName = authorName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;

    }

    public void setPagers(List<View> views) {
        pagers = views;
    }

    public void setAliquots(int[] aliquots) {
        this.aliquots = aliquots;
    }

    public void setListeners(ItemClickListener itemClickListener, OnDownloadProgressListener downloadProgressListener) {
        this.chapClickListener = itemClickListener;
        this.downloadProgressListener = downloadProgressListener;
        // Must be called after build, because it reads exportNotesLayout, which only build
        // assigns.
        exportNotesLayout.setOnClickListener(v -> {
            if (chapClickListener != null) {
                // A tag of 0 becomes item 1 and 2 stays 2; any other tag is passed through
                // unchanged.
                int item = (int) v.getTag();
                switch (item) {
                    case 0:
                        item = 1;
                        break;
                    case 2:
                        item = 2;
                }
                chapClickListener.onItemSelected(item);
            }
        });
    }

    public WindowUIChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowUIChapList(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTheme(int backgroundColor, int fontColor, String name) {
        this.backgroundColor = backgroundColor;
        this.fontColor = fontColor;
        themeName = name;
    }

    public interface OnDownloadProgressListener {
        public void onDownloadProgress(int buyType, int buyCount);
    }

    public class ChapPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagers == null ? 0 : pagers.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by index from pagers rather than using the object argument.
            container.removeView((View) pagers.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the page view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = (View) pagers.get(position);
            if (view == null) {
                return null;
            }

            // A view can have only one parent, so a page still held by an earlier pager is
            // detached first; addView would otherwise throw IllegalStateException.
            if (view.getParent() != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                vp.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
