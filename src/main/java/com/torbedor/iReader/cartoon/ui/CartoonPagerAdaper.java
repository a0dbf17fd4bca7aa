/*
 * Feeds a ViewPager with cartoon pages held in one list. That list may be bracketed by a head
 * placeholder (pageNumber Integer.MIN_VALUE) and a tail placeholder (Integer.MAX_VALUE). release()
 * seeds the list with just the two placeholders, addAll inserts pages after the head, setItems
 * inserts before the tail, and clear and notifyChanged remove the head and tail. instantiateItem
 * reuses views that destroyItem pushed, tags each with its PageInfo, and asks pageLoader to cache
 * real pages. getItemPosition later finds each view by that tag. Placeholder views get a chapter
 * id taken from the owner.pageTotal of the nearest real page.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import app.book2.CartoonBook;
import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;
import app.cartoon.ChapterCollection;

/**
 * <p><b>描述：</b>漫画阅读器的适配器</p>
 */
public class CartoonPagerAdaper extends PagerAdapter implements ChapterCollection {

    public Context context;
    public CartoonPageView.PageReloadListener reloadListener;
    public CartoonBook pageLoader;

    public List<ChapterPages.PageInfo> items;
    /**
     * Used as a stack: destroyItem pushes to the head and instantiateItem polls from the head, so
     * the most recently removed view is reused first.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Only views created after this is set are registered as observers; views that already exist
     * are not added.
     */
    public Observable observable;
    public ChapterPages.PageInfo headPlaceholder;
    public ChapterPages.PageInfo tailPlaceholder;

    public CartoonPagerAdaper(Context context, CartoonBook loader, CartoonPageView.PageReloadListener reloadListener) {

        this.context = context;
        this.reloadListener = reloadListener;
        this.pageLoader = loader;
        this.items = new ArrayList<>();
        headPlaceholder = new ChapterPages.PageInfo(null);
        headPlaceholder.pageNumber = Integer.MIN_VALUE;
        tailPlaceholder = new ChapterPages.PageInfo(null);
        tailPlaceholder.pageNumber = Integer.MAX_VALUE;
    }

    @Override
    public void clear() {
        // Removes the head placeholder only when it is actually first.
        if (items != null && items.size() > 0 && items.get(0).pageNumber == Integer.MIN_VALUE) {
            items.remove(0);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    /**
     * Any index inside the current list keeps its view; out-of-range indexes ask the pager to drop
     * it.
     */
    public int resolveItemPosition(int loadIndex, Object object) {
        int itemCount = getCount();
        return (loadIndex >= 0 && loadIndex < itemCount) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * If the view's tagged page is invalid and loadIndex lies before the last item, the view is
     * rebound to items[loadIndex] (when that page has an owner) and caching is requested. Returns
     * true only when the original tag was the tail placeholder.
     */
    public boolean checkPageLoadEnd(int loadIndex, Object object) {
        if (object == null) {
            return false;
        }
        CartoonPageView pageView = (CartoonPageView) object;
        ChapterPages.PageInfo pageInfo = (ChapterPages.PageInfo) pageView.getTag(R.id.tag_key);
        if (CartoonBookUtil.isInvalidPageIndex(pageInfo)) {
            int count = getCount();
            if (loadIndex >= 0 && loadIndex < count - 1) {
                ChapterPages.PageInfo info = items.get(loadIndex);
                if (info != null && info.owner != null) {
                    pageView.setPageInfo(info);
                    pageView.setTag(R.id.tag_key, info);
                    pageLoader.cachePage(info, 11);
                }
            }
            return pageInfo != null && pageInfo.pageNumber == Integer.MAX_VALUE;
        }
        return false;
    }

    /** Where a page's view now stands; one whose page left the list (or moved) is made anew there. */
    @Override
    public int getItemPosition(Object object) {
        int index = items == null ? -1 : items.indexOf(((View) object).getTag(R.id.tag_key));
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChapterPages.PageInfo get(int index) {
        int totalSize = getSize();
        return (index >= 0 && index < totalSize) ? items.get(index) : null;
    }

    @Override
    public List<ChapterPages.PageInfo> getData() {
        return items;
    }

    @Override
    public int getSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * 移除末尾的占位页。
     */
    @Override
    public void notifyChanged() {
        if (items != null && items.size() > 0 && items.get(items.size() - 1).pageNumber == Integer.MAX_VALUE) {
            items.remove(items.size() - 1);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CartoonPageView imageView = (CartoonPageView) recycledViews.poll();
        if (imageView == null) {
            imageView = new CartoonPageView(context);
            imageView.setReloadListener(reloadListener);
            if (observable != null) {
                observable.addObserver(imageView);
            }
        }

        // The view's tag is replaced before the switch, so getItemPosition and checkPageLoadEnd
        // see the new page even for reused views.
        ChapterPages.PageInfo pageInfo = items.get(position);
        imageView.setTag(R.id.tag_key, pageInfo);
        switch (pageInfo.pageNumber) {
            case Integer.MIN_VALUE:
                //头部占位页
                imageView.setChapterId(getSelectedCount() - 1);
                container.addView(imageView);
                break;
            case Integer.MAX_VALUE:
                //尾部占位页
                imageView.setChapterId(getCurrentIndex() + 1);
                container.addView(imageView);
                break;
            default:
                imageView.setPageInfo(pageInfo);
                container.addView(imageView);
                pageLoader.cachePage(pageInfo, 11);
                break;
        }
        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void release() {
        // After this the list holds only the two placeholders, which addAll and setItems need
        // before they insert anything.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.add(headPlaceholder);
        items.add(tailPlaceholder);
    }

    public void setObservable(Observable observable) {
        this.observable = observable;
    }

    @Override
    public void reset() {
        // Unlike release, this also drops both placeholders, so addAll and setItems do nothing
        // until release runs again.
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    @Override
    public void addAll(List<ChapterPages.PageInfo> list) {
        // Does nothing on an empty list; otherwise keeps the head placeholder in front of the new
        // pages.
        if (list != null && items != null && items.size() > 0) {
            if (items.get(0).pageNumber == Integer.MIN_VALUE) {
                items.addAll(1, list);
            } else {
                items.addAll(0, list);
            }
        }
    }

    @Override
    public int countBetween(int slotType, int pageIndex) {
        if (items != null && items.size() > 0) {
            for (int index = 0, count = items.size(); index < count; index++) {
                ChapterPages.PageInfo pageInfo = items.get(index);
                if (pageInfo.pageNumber == pageIndex
                        && pageInfo.owner != null
                        && pageInfo.owner.pageTotal == slotType) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public void replaceAll(List<ChapterPages.PageInfo> list) {
        if (list == null){
            return;
        }
        // Keeps the caller's list object itself, so later inserts and removals through this
        // adapter change that list.
        items = list;
    }

    @Override
    public void setItems(List<ChapterPages.PageInfo> list) {
        // Keeps the tail placeholder last by inserting just before it when it is present.
        if (list != null && items != null && items.size() > 0) {
            if (items.get(items.size() - 1).pageNumber == Integer.MAX_VALUE) {
                items.addAll(items.size() - 1, list);
            } else {
                items.addAll(list);
            }
        }
    }

    @Override
    public int getSelectedCount() {
        // Skips a leading head placeholder. It returns -1 when the first remaining item is a
        // placeholder or has no owner.
        if (items != null && items.size() > 0) {
            ChapterPages.PageInfo pageInfo = items.get(0);
            if (pageInfo.pageNumber == Integer.MIN_VALUE && items.size() > 1) {
                pageInfo = items.get(1);
            }
            if (pageInfo.pageNumber != Integer.MIN_VALUE
                    && pageInfo.pageNumber != Integer.MAX_VALUE
                    && pageInfo.owner != null) {
                return pageInfo.owner.pageTotal;
            }
        }
        return -1;
    }

    @Override
    public int getCurrentIndex() {
        // Mirrors getSelectedCount from the other end, skipping a trailing tail placeholder.
        if (items != null && items.size() > 0) {
            ChapterPages.PageInfo pageInfo = items.get(items.size() - 1);
            if (pageInfo.pageNumber == Integer.MAX_VALUE && items.size() > 1) {
                pageInfo = items.get(items.size() - 2);
            }
            if (pageInfo.pageNumber != Integer.MIN_VALUE
                    && pageInfo.pageNumber != Integer.MAX_VALUE
                    && pageInfo.owner != null) {
                return pageInfo.owner.pageTotal;
            }
        }
        return -1;
    }
}
