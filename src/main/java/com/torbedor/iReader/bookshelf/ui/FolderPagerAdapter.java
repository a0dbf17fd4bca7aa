/*
 * Supplies one ViewGridFolder page per class name to a ViewPager, inflating each position once and
 * caching it in mFolderViews for reuse. Each instantiateItem queries the database for that class's
 * books and installs a fresh FolderGridAdapter, drag listener and book listener, so a page shows
 * the data as it was when the page was built. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.action.FolderGridAdapter;
import app.action.ItemActionListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.shelf.ui.ShelfView;

public class FolderPagerAdapter extends PagerAdapter {
    public Context mContext;
    public ArrayList<String> mClassNames;
    public HashMap<Integer, ViewGridFolder> mFolderViews;
    public ShelfView mInterceptor;
    /** Told of a tap on a book of a folder's page. */
    public ItemActionListener mBookClickListener;

    public LayoutInflater mInflater;

    public FolderPagerAdapter(Context context, ArrayList<String> classNames, ShelfView mInterceptor) {
        super();
        mContext = context;
        mClassNames = classNames;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFolderViews = new HashMap<>();
        this.mInterceptor = mInterceptor;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mClassNames == null ? 0 : mClassNames.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGridFolder folder;
        if (mFolderViews.containsKey(position)) {
            folder = mFolderViews.get(position);
            // A cached page keeps drag state from its last use, so it is reset before being shown
            // again.
            folder.resetDragState();
        } else {
            folder = (ViewGridFolder) mInflater.inflate(R.layout.grid_view_folder, null);
            mFolderViews.put(position, folder);
        }
        folder.setId(position);
        String className = mClassNames.get(position);
        Cursor books = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);

        folder.setClassName(className);
        folder.setAdapter(new FolderGridAdapter(APP.getAppContext(), books));
        folder.setDragListener(mInterceptor);
        // The listener is read when the page is built, so it must be assigned first; pages built
        // earlier keep the old value.
        folder.setOnBookItemClickListener(mBookClickListener);
        container.addView(folder);
        return folder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setClassNames(ArrayList<String> classNames) {
        mClassNames = classNames;
        // Cached views belong to the old positions, so they are dropped; the caller still has to
        // call notifyDataSetChanged for the pager to rebuild.
        mFolderViews.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
