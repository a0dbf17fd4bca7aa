/*
 * Supplies ViewPager pages for font lists. It builds one ListView per page on first use and keeps
 * every built page in listViews for reuse. TabDataSource supplies the context, footer layout,
 * divider height, the font type for each page, the FontListAdapter for that type and its items.
 * Each ListView keeps its adapter as its tag, which is where getAdapterAt reads it. destroyItem
 * only detaches a page, so a later instantiateItem adds back the same ListView.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import download.DownloadItem;
import app.font.FontListAdapter;

public class FontTabAdapter extends PagerAdapter {


    /**
     * Methods that take a position get a page index; getAdapterFor and getItems get the font type
     * that getFontType returned for that page.
     */
    public interface TabDataSource {
        Context getContext();

        int getFontType(int position);

        void onPageCreated(int position);

        FontListAdapter getAdapterFor(int type);

        int getDividerHeight();

        int getFooterLayoutId();

        List<DownloadItem> getItems(int type);

        void applyItems(List<DownloadItem> items, int currentTab);
    }

    public List<ListView> listViews;
    public int count;
    public TabDataSource dataSource;


    /**
     * Returns null for a page that has not been built yet.
     */
    public ListView getListView(int position) {
        return position < listViews.size() ? listViews.get(position) : null;
    }

    /**
     * Example: with two pages built, position 1 gives index 1 while positions 0 and 2 give index
     * 0; with no page built the result is null.
     */
    public FontListAdapter getAdapterAt(int position) {
        // 只有一页时总是取第一页, 否则第 1 页之外都取第一页
        int index = 0;
        if (position == 1 && listViews.size() != 1) {
            index = 1;
        }
        return index < listViews.size() ? (FontListAdapter) listViews.get(index).getTag() : null;
    }

    /**
     * The page count is fixed for this adapter's lifetime; listViews starts empty and fills in
     * instantiateItem.
     */
    public FontTabAdapter(int count, @NonNull TabDataSource dataSource) {
        this.count = count;
        listViews = new ArrayList<>(count);
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ListView itself as the page key, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds every missing page up to position: a request for page 2 with none built creates
        // pages 0, 1 and 2 in order, and listViews.size() - 1 is always the index of the page just
        // added.
        while (position >= listViews.size()) {
            ListView listView = new ListView(dataSource.getContext());
            listViews.add(listView);
            LinearLayout footer = (LinearLayout) View.inflate(dataSource.getContext(), dataSource.getFooterLayoutId(), null);
            // The footer is added before setAdapter, so the list wraps the adapter with its
            // footer.
            listView.addFooterView(footer);
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setDividerHeight(dataSource.getDividerHeight());
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setScrollingCacheEnabled(false);

            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setFadingEdgeLength(0);
            listView.setScrollbarFadingEnabled(false);

            int fontType = dataSource.getFontType(listViews.size() - 1);
            FontListAdapter adapter = dataSource.getAdapterFor(fontType);
            listView.setAdapter(adapter);
            listView.setTag(adapter);
            // Items are handed over only after the adapter is set, together with the index of the
            // page they belong to.
            dataSource.applyItems(dataSource.getItems(fontType), listViews.size() - 1);
            dataSource.onPageCreated(listViews.size() - 1);
        }
        View view = listViews.get(position);
        container.addView(view);
        return view;
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String str = v.getTag().toString();
            if (TextUtils.isDigitsOnly(str)) {
                try {
                    // Integer.decode treats a leading zero as octal, so a tag of "010" opens page
                    // 8; a value too large for an int is caught and ignored.
                    dataSource.onPageCreated(Integer.decode(str));
                } catch (NumberFormatException e) {

                }
            }
        }
    };

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in listViews so later calls add back the same ListView.
        if (position < listViews.size()) {
            container.removeView(listViews.get(position));
        }
    }
}
