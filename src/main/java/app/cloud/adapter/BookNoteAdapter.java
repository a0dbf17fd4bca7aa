/*
 * Adapts a flat list of highlights into a notes ListView in which items with a blank positionS act
 * as date labels heading the notes below them, and all other items are notes with remove, edit and
 * share buttons. getItemViewType splits the two kinds, so getView inflates and recycles a separate
 * layout and holder for each. Button taps go through one shared click listener that reads the note
 * from the button's tag and reports an action code to the HighLightStyle listener. removeNote and
 * findNoteAbove rely on that label-then-notes grouping in data.highLights.
 */
package app.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.util.StringUtils;
import app.booknote.HighLightStyle;
import app.booknote.BookNotes;

public class BookNoteAdapter extends BaseAdapter {
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_NOTE = 1;
    public HighLightStyle listener;
    public Context context;
    public BookNotes data;
    /**
     * Shared by all three buttons of every note row. bindNote tags each button with its row's
     * highlight, so the tag read here is that note. A view whose id matches none of the three
     * buttons passes action 0.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BookHighLight note = (BookHighLight) v.getTag();
            // 1: delete, 2: edit remark, 3: share
            int action = 0;
            if (R.id.remove == v.getId())
                action = 1;
            else if (R.id.edit == v.getId())
                action = 2;
            else if (R.id.share == v.getId())
                action = 3;
            if (listener != null) listener.applyStyle(note, action);
        }
    };

    public BookNoteAdapter(Context context, BookNotes data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Walks back from the note's own index to the nearest item with a blank positionS. For [label,
     * a, b] and note b it returns the label, and a label passed in returns itself. A note not in
     * the list returns null, because indexOf gives -1 and the loop never runs.
     */
    public BookHighLight findNoteAbove(BookHighLight note) {
        if (this.data != null && this.data.highLights != null) {
            for (int i = this.data.highLights.indexOf(note); i >= 0; --i) {
                BookHighLight n = this.data.highLights.get(i);
                if (!StringUtils.isBlank(n.positionS)) continue;
                return n;
            }

        }
        return null;
    }

    @Override
    public int getCount() {
        return (this.data == null || this.data.highLights == null) ? 0 : this.data.highLights.size();
    }

    @Override
    public Object getItem(int position) {
        return (this.data == null) ? null : ((this.data.highLights == null) ? 0 : this.data.highLights.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let the ListView recycle label rows and note rows separately. That keeps
     * getView's cast of convertView's tag to the holder of the matching type valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        BookHighLight note = (BookHighLight) getItem(position);
        if (note == null || StringUtils.isBlank(note.positionS))
            return TYPE_LABEL;

        return TYPE_NOTE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookHighLight note = (BookHighLight) getItem(position);
        if (note == null) return convertView;

        int type = getItemViewType(position);
        View view = convertView;
        switch (type) {
            case TYPE_LABEL: {
                LabelViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(this.context).inflate(R.layout.cloud_note_book_list_item_label, null);
                    holder = new LabelViewHolder();

                } else {
                    holder = (LabelViewHolder) view.getTag();
                }
                // The tag is set again on every bind, and bindLabel and bindNote look up the
                // holder's views afresh, so a new or recycled row ends up with the same state.
                view.setTag(holder);
                bindLabel(holder, view, note);

                break;
            }
            case TYPE_NOTE: {
                NoteViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(this.context).inflate(R.layout.cloud_note_book_list_item, null);
                    holder = new NoteViewHolder();
                } else {
                    holder = (NoteViewHolder) view.getTag();
                }
                view.setTag(holder);
                bindNote(holder, view, note);

                break;
            }
        }

        return view;
    }

    /**
     * Removes the note, then drops the label above it if that label now heads nothing. With [L1,
     * a, L2, b], removing a leaves L1 followed by L2, so L1 goes. Removing b leaves L2 last, so L2
     * goes. If the item before the removed one is a note, removeLabel stays false and nothing more
     * is removed.
     */
    public void removeNote(BookHighLight note) {
        if (this.data == null) return;

        int index = this.data.highLights.indexOf(note);
        if (index < 0) return;
        this.data.highLights.remove(index);

        boolean removeLabel = false;
        BookHighLight n;
        int prev = index - 1;
        if (prev >= 0) {
            n = this.data.highLights.get(prev);
            removeLabel |= StringUtils.isBlank(n.positionS);
        }
        if (index < getCount()) {
            n = this.data.highLights.get(index);
            removeLabel &= StringUtils.isBlank(n.positionS);
        }
        if (removeLabel)
            this.data.highLights.remove(prev);
    }

    public void setData(BookNotes data) {
        this.data = data;
    }

    public int indexOfNote(BookHighLight note) {
        if (this.data == null)
            return -1;

        return this.data.highLights.indexOf(note);
    }

    /**
     * Copies only the remark from note into the item already stored at index; every other field of
     * the stored item is kept as it was.
     */
    public void updateRemark(int index, BookHighLight note) {
        if (this.data == null)
            return;

        BookHighLight oldNote = this.data.highLights.get(index);
        oldNote.remark = note.remark;
    }

    public void setListener(HighLightStyle listener) {
        this.listener = listener;
    }

    private void bindLabel(final LabelViewHolder holder, View view, BookHighLight note) {
        holder.dateView = (TextView) view.findViewById(R.id.cloudnoteDate);
        holder.dateView.setText(Util.getyyyy_MM_dd(note.style));
    }

    private void bindNote(final NoteViewHolder holder, View view, BookHighLight note) {
        holder.summaryView = (TextView) view.findViewById(R.id.cloudSummary);
        holder.remarkView = (TextView) view.findViewById(R.id.cloudRemark);
        holder.note = note;
        // Both string resources are format patterns that are filled with the note's summary and
        // remark.
        String summaryStr = context.getString(R.string.cloud_note_summary);
        String remarkStr = context.getString(R.string.cloud_note_remark);
        summaryStr = String.format(summaryStr, holder.note.summary);
        remarkStr = String.format(remarkStr, holder.note.remark);
        holder.summaryView.setText(summaryStr);
        holder.remarkView.setText(remarkStr);

        LinearLayout removeBtn = (LinearLayout) view.findViewById(R.id.remove);
        LinearLayout editBtn = (LinearLayout) view.findViewById(R.id.edit);
        LinearLayout shareBtn = (LinearLayout) view.findViewById(R.id.share);

        removeBtn.setOnClickListener(clickListener);
        editBtn.setOnClickListener(clickListener);
        shareBtn.setOnClickListener(clickListener);

        removeBtn.setTag(note);
        editBtn.setTag(note);
        shareBtn.setTag(note);

        // This only hides the share button; its click listener and tag are still set above.
        if (APP.isShareHidden()) {
            shareBtn.setVisibility(View.GONE);
        }
    }

    public class NoteViewHolder {
        public TextView summaryView;
        public TextView remarkView;
        public BookHighLight note;
    }

    public class LabelViewHolder {
        public TextView dateView;
    }
}
