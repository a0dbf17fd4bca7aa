/*
 * Lists books that have synced notes, one row per SyncProgress, showing the name, update date,
 * note count and cover. getView reuses a ViewHolder per row, and bindView fills it. bindView shows
 * the cached cover at once and, when that bitmap is unusable, requests one by numeric book id and
 * swaps it into the drawable. The list grows through addNotes and shrinks through updateItem,
 * which also copies counts from a fresh SyncProgress. editMode hides the counts, and row taps go
 * to the OnBookClickListener.
 */
package app.cloud.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.util.BitmapUtils;
import app.util.StringUtils;
import app.booknote.SyncProgress;
import app.reader.ui.BookCoverDrawable;

public class CloudNoteBookAdapter extends BaseAdapter {
    public Context context;
    /**
     * When true, bindView hides each row's note count; toggleEditMode flips it.
     */
    public boolean editMode;
    public ArrayList<SyncProgress> notes;
    public OnBookClickListener clickListener;

    public CloudNoteBookAdapter(Context ctx) {
        context = ctx;
        this.editMode = false;
    }

    /**
     * Matches the first item with the same bookId, copies its note and mark counts, and removes it
     * when the note count is zero or less. The loop stops right after that item, so it never reads
     * past the removed entry.
     */
    public void updateItem(SyncProgress note) {
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            SyncProgress n = (SyncProgress) getItem(i);
            if (!note.bookId.equals(n.bookId))
                continue;

            n.noteNum = note.noteNum;
            n.markNum = note.markNum;
            if (note.noteNum <= 0) {
                removeItem(i);
            }
            break;
        }
    }

    @Override
    public int getCount() {
        return notes == null ? 0 : notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes == null ? null : notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.cloudNoteName);
            holder.timeView = (TextView) view.findViewById(R.id.cloudNoteBookTime);
            holder.countView = (TextView) view.findViewById(R.id.cloudNoteBookNum);
            holder.coverView = (ImageView) view.findViewById(R.id.cloudNoteBookCover);
            holder.lineView = (LinearLayout) view.findViewById(R.id.lineBg);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        SyncProgress note = (SyncProgress) getItem(position);
        view.setTag(holder);
        bindView(holder, note);
        return view;
    }

    public void setOnBookClickListener(OnBookClickListener listener) {
        clickListener = listener;
    }

    /**
     * Creates the backing list even when notes is null, so getCount reports 0 from then on. New
     * items are appended after the existing ones.
     */
    public void addNotes(ArrayList<SyncProgress> notes) {
        if (this.notes == null)
            this.notes = new ArrayList<SyncProgress>();
        if (notes == null)
            return;
        this.notes.addAll(getCount(), notes);
    }

    /**
     * Returns the new mode: when editMode was false it becomes true and true is returned.
     */
    public boolean toggleEditMode() {
        return editMode = !editMode;
    }

    private void removeItem(int position) {
        if (this.notes != null) this.notes.remove(position);
    }

    /**
     * Resets every item's changed flag and redraws the list.
     */
    public void clearSelection() {
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            SyncProgress note = (SyncProgress) getItem(i);
            note.changed = false;
        }

        notifyDataSetChanged();
    }

    private void bindView(ViewHolder holder, final SyncProgress note) {
        holder.countView.setText(String.valueOf(note.noteNum));
        holder.nameView.setText(PATH.getBookNameNoQuotation(note.name));
        CharSequence cs = DateFormat.format("yyyy-MM-dd", note.updateTime);
        holder.timeView.setText(cs);
        holder.countView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        Bitmap defaultCover;
        defaultCover = VolleyLoader.getInstance().get(context, R.drawable.cover_default_new);
        String id = note.bookId;
        // The cover file path is built from the book name alone, so two books with the same name
        // share one cached file.
        final String localPath = PATH.getCoverDir() + note.name + ".jpg";
        Bitmap bitmap;
        bitmap = VolleyLoader.getInstance().getCachedBitmap(localPath);
        final BookCoverDrawable drawable = new BookCoverDrawable(context, note.name, defaultCover, bitmap, note.type);
        holder.coverView.setImageDrawable(drawable);
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            String url = "";
            // Only a non-blank, all-digit id other than "0" builds a store URL. For example,
            // "1024" does, while "0" and "abc12" do not, and for those url is left empty.
            if (!StringUtils.isBlank(id) && !id.equals("0") && StringUtils.isDigits(id)) {
                url = "https://api.books.example/store/book/cover_pic?book_id=" + id;
                url = URL.applyEnvAndParams(url);
            }

            ImageListener il = new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Only a valid bitmap replaces the cover. invalidateSelf redraws the drawable
                    // that is already set on the row.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        drawable.updateCover(response.mBitmap);
                        drawable.invalidateSelf();
                    }
                }
            };

            // Requests the image at the default cover's width and height, so a loaded cover
            // matches the placeholder's size.
            VolleyLoader.getInstance().get(url, localPath, il,
                    defaultCover.getWidth(), defaultCover.getHeight());
        }
        // A new listener is made on each bind and captures this row's note, so a recycled row
        // reports the book it currently shows.
        holder.lineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick2(note);
                }
            }
        });

    }

    /**
     * Returns 0 both for the first item and when note is null, the list is missing or the note is
     * absent.
     */
    public int indexOfNote(SyncProgress note) {
        if (note == null || this.notes == null ||
                !this.notes.contains(note))
            return 0;

        return this.notes.indexOf(note);
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView countView;
        public ImageView coverView;
        public LinearLayout lineView;
        public SyncProgress note;
    }

    public interface OnBookClickListener {
        void onClick2(SyncProgress gift);
    }
}
