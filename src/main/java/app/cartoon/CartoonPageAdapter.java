/*
 * Serves a vertical list of cartoon pages bracketed by two placeholder PageInfo entries: the head,
 * whose pageNumber is Integer.MIN_VALUE, and the tail, whose pageNumber is Integer.MAX_VALUE.
 * release puts both placeholders into an emptied list. setItems inserts pages before the tail and
 * addAll inserts them after the head, while clear and notifyChanged remove the head and the tail.
 * getSelectedCount and getCurrentIndex read the owner's pageTotal of the first and last real page,
 * and getView uses these values to give the placeholders the neighbouring chapter ids.
 */
package app.cartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.book2.CartoonBook;
import app.book2.ChapterPages;

public class CartoonPageAdapter extends BaseAdapter implements ChapterCollection {
    public Context context;
    public List<ChapterPages.PageInfo> pages;
    public CartoonBook pageController;
    public ChapterPages.PageInfo headPlaceholder;
    public ChapterPages.PageInfo tailPlaceholder;
    public CartoonPageView.PageReloadListener reloadListener;
    /**
     * When set before views are made, each newly created page view is registered with it; views
     * created earlier are not.
     */
    public Observable observer;

    public CartoonPageAdapter(Context context, CartoonBook pageController, CartoonPageView.PageReloadListener listener) {
        this.context = context;
        this.pageController = pageController;
        this.reloadListener = listener;
        this.pages = new ArrayList();
        // Placeholder pages standing for the previous and the next chapter
        this.headPlaceholder = new ChapterPages.PageInfo(null);
        // These extreme pageNumber values mark the placeholders, and every method tests for them
        // rather than for object identity.
        this.headPlaceholder.pageNumber = Integer.MIN_VALUE;
        this.tailPlaceholder = new ChapterPages.PageInfo(null);
        this.tailPlaceholder.pageNumber = Integer.MAX_VALUE;
    }

    @Override
    public void release() {
        if (this.pages == null) {
            this.pages = new ArrayList();
        }
        // Also the required first step, since setItems and addAll ignore their input while the
        // list is empty.
        this.pages.clear();
        this.pages.add(this.headPlaceholder);
        this.pages.add(this.tailPlaceholder);
    }

    @Override
    public void clear() {
        if (this.pages != null && this.pages.size() > 0 && this.pages.get(0).pageNumber == Integer.MIN_VALUE) {
            this.pages.remove(0);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartoonPageView pageView;
        if (convertView == null) {
            pageView = new CartoonPageView(this.context);
            pageView.setPadding(0, Util.dipToPixel2(this.context, 2), 0, Util.dipToPixel2(this.context, 2));
            pageView.setReloadListener(this.reloadListener);
            pageView.setGestureEnable(false);
            if (this.observer != null) {
                this.observer.addObserver(pageView);
            }
        } else {
            pageView = (CartoonPageView) convertView;
        }

        // Clamps the position, so -1 reads index 0 and 9 on a five-entry list reads index 4.
        int index = position < 0 ? 0 : (position >= this.pages.size() ? this.pages.size() - 1 : position);
        ChapterPages.PageInfo pageInfo = this.pages.get(index);
        ViewGroup.LayoutParams params = pageView.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(-1, -2);
            pageView.setLayoutParams(params);
        }

        pageView.setTag(R.id.tag_key, pageInfo);
        // Example: with pages [head, a page of chapter 3, a page of chapter 4, tail], the head
        // view gets chapter id 2 and the tail view gets 5. If no real page exists, both lookups
        // return -1, giving -2 and 0.
        if (pageInfo.pageNumber == Integer.MIN_VALUE) {
            pageView.setChapterId(getSelectedCount() - 1);
            params.width = DeviceInfor.DisplayWidth(this.context);
            params.height = DeviceInfor.DisplayHeight(this.context);
        } else if (pageInfo.pageNumber == Integer.MAX_VALUE) {
            pageView.setChapterId(getCurrentIndex() + 1);
            params.width = DeviceInfor.DisplayWidth(this.context);
            params.height = DeviceInfor.DisplayHeight(this.context);
        } else {
            // Real pages are sized from their own quality and size fields and handed to the
            // controller with the value 11 for caching.
            params.width = pageInfo.quality;
            params.height = pageInfo.size;
            pageView.setPageInfo(pageInfo);
            this.pageController.cachePage(pageInfo, 11);
        }

        return pageView;
    }

    @Override
    public void setItems(List<ChapterPages.PageInfo> pageList) {
        if (pageList == null || this.pages == null || this.pages.size() <= 0) {
            return;
        }
        if (this.pages.get(this.pages.size() - 1).pageNumber == Integer.MAX_VALUE) {
            // Keeps the tail placeholder last when it is present; without it, the pages are simply
            // appended.
            this.pages.addAll(this.pages.size() - 1, pageList);
        } else {
            this.pages.addAll(pageList);
        }
    }

    @Override
    public void addAll(List<ChapterPages.PageInfo> pageList) {
        if (pageList == null || this.pages == null || this.pages.size() <= 0) {
            return;
        }
        if (this.pages.get(0).pageNumber == Integer.MIN_VALUE) {
            // Keeps the head first, so earlier pages go right after it.
            this.pages.addAll(1, pageList);
        } else {
            this.pages.addAll(0, pageList);
        }
    }

    @Override
    public int getSize() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void reset() {
        // Unlike release, this also removes the placeholders, so setItems and addAll do nothing
        // until release runs again.
        if (this.pages != null && this.pages.size() > 0) {
            this.pages.clear();
        }
    }

    @Override
    public List<ChapterPages.PageInfo> getData() {
        return this.pages;
    }

    @Override
    public ChapterPages.PageInfo get(int position) {
        int size = getSize();
        return (position < 0 || position >= size) ? null : this.pages.get(position);
    }

    @Override
    public Object getItem(int position) {
        return (position < 0 || position >= getCount()) ? null : this.pages.get(position);
    }

    @Override
    public int getCurrentIndex() {
        if (this.pages != null && this.pages.size() > 0) {
            ChapterPages.PageInfo pageInfo = this.pages.get(this.pages.size() - 1);
            // With only the tail and head left, the step back lands on the head, which is then
            // rejected, so the result is -1.
            if (pageInfo.pageNumber == Integer.MAX_VALUE && this.pages.size() > 1) {
                pageInfo = this.pages.get(this.pages.size() - 2);
            }

            if (pageInfo.pageNumber != Integer.MIN_VALUE && pageInfo.pageNumber != Integer.MAX_VALUE
                    && pageInfo.owner != null) {
                return pageInfo.owner.pageTotal;
            }
        }
        return -1;
    }

    @Override
    public void replaceAll(List<ChapterPages.PageInfo> pageList) {
        if (pageList == null) {
            return;
        }
        // Takes the list as given, so placeholders are present only if the caller included them.
        this.pages = pageList;
    }

    /**
     * Returns the list position, counting the head placeholder if present, of the page with that
     * pageNumber whose owner's pageTotal equals chapterId, or -1.
     */
    @Override
    public int countBetween(int chapterId, int pageNumber) {
        if (this.pages != null && this.pages.size() > 0) {
            int totalSize = this.pages.size();
            for (int i = 0; i < totalSize; i++) {
                ChapterPages.PageInfo pageInfo = this.pages.get(i);
                if (pageInfo.pageNumber == pageNumber && pageInfo.owner != null
                        && pageInfo.owner.pageTotal == chapterId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSelectedCount() {
        if (this.pages == null || this.pages.size() <= 0) {
            return -1;
        }
        ChapterPages.PageInfo firstPage = this.pages.get(0);
        if (firstPage.pageNumber == Integer.MIN_VALUE && this.pages.size() > 1) {
            firstPage = this.pages.get(1);
        }

        if (firstPage.pageNumber != Integer.MIN_VALUE && firstPage.pageNumber != Integer.MAX_VALUE
                && firstPage.owner != null) {
            return firstPage.owner.pageTotal;
        }
        return -1;
    }

    @Override
    public void notifyChanged() {
        if (this.pages != null && this.pages.size() > 0
                && this.pages.get(this.pages.size() - 1).pageNumber == Integer.MAX_VALUE) {
            this.pages.remove(this.pages.size() - 1);
        }
    }

    public void setObserver(Observable observer) {
        this.observer = observer;
    }
}
