/*
 * Lists a book's chapters as list rows, each showing the chapter's url text and a status icon.
 * getView binds rows through bindItem with no task info, so there a row's state comes only from
 * the chapter's cache and error flags. Callers holding a TaskInfo can call bindItem directly to
 * show that task's status instead. The row whose chapter index equals selectedId gets its own text
 * color.
 */
package app.cartoon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.book2.ChapterCacheEntry;

import app.config.AccessibilityConfig;

import app.download3.TaskInfo;

public class CartoonChapterAdapter extends BaseAdapter {
    public Context context;
    /**
     * Compared against ChapterCacheEntry.index in bindItem, not against the list position.
     */
    public int selectedId;
    public List<ChapterCacheEntry> chapters = new ArrayList<>();

    public CartoonChapterAdapter(Context context, int selectedId) {
        this.context = context;
        this.selectedId = selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return this.chapters.size();
    }

    @Override
    public ChapterCacheEntry getItem(int position) {
        return this.chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterCacheEntry chapter = getItem(position);
        View itemView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.cartoon_chapter_item, null);
        }
        // The chapter is stored on the row under tag_key, so code holding only the view can find
        // which entry it shows.
        itemView.setTag(R.id.tag_key, chapter);
        bindItem(itemView, chapter, null);
        return itemView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void setChapters(List<ChapterCacheEntry> chapterList) {
        this.chapters = chapterList;
        notifyDataSetChanged();
    }

    public List<ChapterCacheEntry> getChapters() {
        return this.chapters;
    }

    public void bindItem(View view, ChapterCacheEntry chapter, TaskInfo taskInfo) {
        // Cache wins over task state: a chapter that loads from cache gets 4 even when a task is
        // passed. Without a task, an error gives 2 and anything else gives 0.
        int status;

        if (chapter.loadFromCache()) {
            status = 4;
        } else if (taskInfo == null) {
            status = chapter.hasError() ? 2 : 0;
        } else {
            status = taskInfo.status;
        }

        ViewGroup itemView = (ViewGroup) view;
        TextView chapterText = (TextView) itemView.findViewById(R.id.cartoon_chapter_id_txt);
        ImageView statusImage = (ImageView) itemView.findViewById(R.id.cartoon_chapter_id_image);

        // The selection color is checked before the cached color, so the selected chapter looks
        // the same whether cached or not.
        if (chapter.index == this.selectedId) {
            chapterText.setTextColor(this.context.getResources().getColor(R.color.md_text_color));
        } else if (status == 4) {
            chapterText.setTextColor(this.context.getResources().getColor(R.color.color_cloud_note_mark));
        } else {
            chapterText.setTextColor(this.context.getResources().getColor(R.color.cartoon_bookmark_page));
        }

        // Only statuses 4 and 0 hide the icon; 2 or any other task status shows the downloading
        // drawable.
        if (status == 4 || status == 0) {
            statusImage.setImageResource(R.color.transparent);
        } else {
            statusImage.setImageResource(R.drawable.cartoon_chapter_downloading);
        }

        chapterText.setText(chapter.url);
        // The "/free" suffix follows the cached flag, which is read separately from the
        // loadFromCache call used for status.
        if (AccessibilityConfig.talkBackOn) {
            chapterText.setContentDescription("chapter_item" + (chapter.cached ? "/free" : ""));
        }
    }
}
