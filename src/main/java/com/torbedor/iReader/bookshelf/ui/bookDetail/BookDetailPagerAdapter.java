/*
 * Supplies ViewPager pages, one BookDetailFrameLayout for each BookSettings item, cached in
 * layoutCache by position. When a position comes back, the cached layout is rebound to that item's
 * id rather than rebuilt. Each page gets dismissListener, which forwards location or cover clicks
 * to dismissCallback. getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates
 * every page and each one rebinds from the database.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.book.BookSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class BookDetailPagerAdapter extends PagerAdapter {
    public ArrayList<BookSettings> items;
    public Context context;
    /**
     * Entries are never removed; destroyItem only detaches the view, and the layout stays cached
     * for reuse.
     */
    public HashMap<Integer, BookDetailFrameLayout> layoutCache;

    public DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismiss();
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public BookDetailPagerAdapter(Context context, ArrayList<BookSettings> items) {
        this.items = items;
        this.context = context;
        this.layoutCache = new HashMap<Integer, BookDetailFrameLayout>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BookSettings item = items.get(position);
        BookDetailFrameLayout layout = null;
        // A cached layout is rebound because the item at this position may now be a different
        // book.
        if (layoutCache.containsKey(position)) {
            layout = layoutCache.get(position);
            layout.bindBook(Long.valueOf(item.id));
        } else {
            layout = new BookDetailFrameLayout(context, Long.valueOf(item.id));
            layoutCache.put(position, layout);
        }
        layout.setClickListener(dismissListener);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the layout view itself, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public BookDetailFrameLayout.ClickCallback dismissListener = new BookDetailFrameLayout.ClickCallback() {
        @Override
        public void onItemClicked() {
            if (dismissCallback != null)
                dismissCallback.onDismiss();
        }
    };
}
