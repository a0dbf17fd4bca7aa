/*
 * Holds the current search's hits in list order, the keyword, the index of the hit the reader is
 * on, and flags for whether the first or last hit has been reached. Most accessors take the shared
 * lock. Callers can also hold that lock through getLock to run several calls as one step. Each
 * change to the list notifies the attached adapter so a bound list view redraws.
 */
package com.torbedor.iReader.read.Search;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultData {
    public List<SearchItem> items = null;
    public String keywords = "";
    /**
     * Index into items of the current hit; its getter and setter do not take the lock.
     */
    public int position;
    /**
     * searchFirst set means no earlier hits remain to be searched for; searchEnd means the same
     * for later ones.
     */
    public boolean searchFirst;
    public boolean searchEnd;
    public BaseAdapter adapter;
    /**
     * Java monitors are reentrant, so a caller already holding this lock may still call the
     * synchronized methods here.
     */
    public final Object lock = new Object();
    public boolean needSetSearchEnd = false;

    public SearchResultData() {
        items = new ArrayList<SearchItem>();
    }

    public String getKeywords() {
        synchronized (lock) {
            return keywords;
        }
    }

    /**
     * Also clears needSetSearchEnd, then refreshes the adapter so the list empties on screen.
     */
    public void reset() {
        synchronized (lock) {
            items.clear();
            keywords = "";
            position = 0;
            searchEnd = false;
            searchFirst = false;
            needSetSearchEnd = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public SearchItem getItem(int position) {
        synchronized (lock) {
            return items.get(position);
        }
    }

    public int getSize() {
        synchronized (lock) {
            return items.size();
        }
    }

    public void addItem(SearchItem item) {
        synchronized (lock) {
            items.add(item);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSearchEnd(boolean searchEnd) {
        synchronized (lock) {
            this.searchEnd = searchEnd;
        }
    }

    public boolean isSearchEnd() {
        synchronized (lock) {
            return searchEnd;
        }
    }

    public void setSearchFirst(boolean searchFirst) {
        synchronized (lock) {
            this.searchFirst = searchFirst;
        }
    }

    public boolean isSearchFirst() {
        synchronized (lock) {
            return searchFirst;
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setKeyWords(String keywords) {
        synchronized (lock) {
            this.keywords = keywords;
        }
    }

    public void addItem(int index, SearchItem item) {
        synchronized (lock) {
            items.add(index, item);
            // Keeps position on the same hit when a hit is inserted at or before it. For example,
            // position 3 with an insert at index 0 becomes 4; an insert exactly at the current
            // index also shifts it.
            if (position >= index) {
                position++;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public Object getLock() {
        return lock;
    }

    /**
     * Matches with equals and returns -1 when the object is not in the list.
     */
    public int getPositionByItem(Object selection) {
        synchronized (lock) {
            return items.indexOf(selection);
        }
    }

    public void setNeedSetSearchEnd(boolean end) {
        synchronized (lock) {
            this.needSetSearchEnd = end;
        }
    }

    public boolean isNeedSetSearchEnd() {
        synchronized (lock) {
            return needSetSearchEnd;
        }
    }
}
