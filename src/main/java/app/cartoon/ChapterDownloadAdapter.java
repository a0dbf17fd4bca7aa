/*
 * Binds a list of chapter cache entries to CartoonDownloadView rows that show download state,
 * progress, price and reading position. setItems stores the list and rebuilds a lookup from
 * chapter index to entry, which getChapterById reads. For each row, bindView picks a numeric state
 * and a progress value from the entry or its download task. It also reads the shared selection
 * state and, when accessibility is on, writes a content description that encodes the state and
 * url.
 */
package app.cartoon;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.book2.ChapterCacheEntry;

import app.config.AccessibilityConfig;

import app.download3.TaskInfo;

public class ChapterDownloadAdapter extends BaseAdapter {

    public List<ChapterCacheEntry> items;
    public Context context;
    public boolean showPrice;
    /**
     * Index of the chapter being read; starting at Integer.MIN_VALUE means no row is marked as
     * reading until setReadingChapterId is called.
     */
    public int readingChapterId = Integer.MIN_VALUE;

    /**
     * Lookup from chapter index to entry, rebuilt by every setItems call.
     */
    public SparseArray<ChapterCacheEntry> chaptersById;
    public boolean showProgress;

    public ChapterDownloadAdapter(Context context) {
        this.context = context;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        // The row id is the chapter's index.
        return items.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartoonDownloadView view;
        if (convertView == null) {
            view = new CartoonDownloadView(context);
        } else {
            view = (CartoonDownloadView) convertView;
        }
        ChapterCacheEntry entry = items.get(position);
        TaskInfo taskInfo = entry.info;
        bindView(view, entry, taskInfo);
        // Each row is forced to full width and a fixed height of 45 dip, converted to pixels.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
        view.setTag(R.id.tag_key, entry);
        return view;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setReadingChapterId(int readingChapterId) {
        this.readingChapterId = readingChapterId;
    }

    @Override
    public ChapterCacheEntry getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * A null list is replaced by an empty one, so getCount and the loop below have a list to read.
     * If two entries share an index, the later one is the one kept in chaptersById.
     */
    public void setItems(List<ChapterCacheEntry> list) {
        this.items = list;
        if (items == null) {
            items = new ArrayList<ChapterCacheEntry>();
        }
        if (chaptersById == null) {
            chaptersById = new SparseArray<ChapterCacheEntry>();
        } else {
            chaptersById.clear();
        }
        for (ChapterCacheEntry c : items) {
            chaptersById.put(c.index, c);
        }

        notifyDataSetChanged();
    }

    public List<ChapterCacheEntry> getItems() {
        return items;
    }

    public ChapterCacheEntry getChapterById(int chapterIndex) {
        if (chaptersById != null) {
            return chaptersById.get(chapterIndex);
        }
        return null;
    }

    public void bindView(CartoonDownloadView view, ChapterCacheEntry entry, TaskInfo taskInfo) {
        double progress = entry.progress;

        // Selection comes from the shared CartoonSelection state under the Cartoon_Chapter_Edit
        // key, not from this adapter.
        view.setSelected(CartoonSelection.isSelected("Cartoon_Chapter_Edit", entry.index));
        // View state codes: 4 for an entry loaded from cache, 2 for an entry with an error and no
        // task, 0 when there is neither, otherwise the task's own status.
        int state = 0;
        if (entry.loadFromCache()) {
            state = 4;
            if (AccessibilityConfig.enabled) Util.setContentDesc(view, "chapter_item/downloaded" + (entry.cached ? "/free" : "") + "/" + entry.url);
        } else if (taskInfo == null) {
            if (entry.hasError()) {
                state = 2;
                if (AccessibilityConfig.enabled) Util.setContentDesc(view, "chapter_item/paused" + (entry.cached ? "/free" : "") + "/" + entry.url);
                
            } else {
                if (AccessibilityConfig.enabled) Util.setContentDesc(view, "chapter_item/unselected" + (entry.cached ? "/free" : "") + "/" + entry.url);
            }
        } else {
            // With a task, the task's progress replaces the entry's stored progress.
            progress = taskInfo.getProgress();
            int status = taskInfo.status;
            if (AccessibilityConfig.enabled) {
                
                if (status == 2) {
                Util.setContentDesc(view, "chapter_item/paused" + (entry.cached ? "/free" : "") + "/" + entry.url);
            } else if (status == 3) {
                Util.setContentDesc(view, "chapter_item/waiting" + (entry.cached ? "/free" : "") + "/" + entry.url);
            } else {
                Util.setContentDesc(view, "chapter_item/downloading" + (entry.cached ? "/free" : "") + "/" + entry.url);
            }

            }
            
            
            // the task status is passed on as the view state
            state = status;
        }
        if (entry.index == readingChapterId)
            view.setIsReading(true);
        else
            view.setIsReading(false);
        
        // Written last, so a selected row's description overrides the status description set
        // above.
        if(AccessibilityConfig.enabled && view.getSelected()) {
            Util.setContentDesc(view, "chapter_item/selected" + (entry.cached ? "/free" : "") + "/" + entry.url);
      }
        view.setDownloadInfo(state, progress, entry.cached, showPrice, entry.url, showProgress);
        view.postInvalidate();

    }

    /**
     * Empties the list given to setItems in place and does not call notifyDataSetChanged.
     */
    public void clear() {
        if (chaptersById != null) {
            chaptersById.clear();
        }
        if (items != null) {
            items.clear();
        }

    }

}
