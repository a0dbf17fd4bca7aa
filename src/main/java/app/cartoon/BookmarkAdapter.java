/*
 * Shows a book's bookmarks as list rows, each with a chapter label and a page label. setItems
 * supplies the list and refreshes the view; until then the adapter reports no rows. For each row,
 * getView splits the bookmark's url into chapter and page numbers with
 * CartoonBookUtil.parseOpenPosition. When the bookmark has no note, it looks up the chapter title
 * from the header stored under bookPath for that chapter.
 */
package app.cartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.util.List;

import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;
import app.download.CartoonHeadManager;
import app.reader.BookMark;

public class BookmarkAdapter extends BaseAdapter {
    public Context context;
    public List<BookMark> items;

    /**
     * Book folder that is combined with a chapter number to build the path of that chapter's
     * header.
     */
    public String bookPath;

    public BookmarkAdapter(Context context, String bookPath) {
        this.context = context;
        this.bookPath = bookPath;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions, or no list yet, give id 0; otherwise the id is the bookmark's
        // bookId, not the row position.
        if (position < 0 || items == null || position >= items.size()) {
            return 0;
        }
        return items.get(position).bookId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Rows are reused: a new row inflates the layout and keeps its two text views in a
        // ViewHolder tag, so later binds skip findViewById.
        if (convertView == null) {
            view = View.inflate(context, R.layout.cartoon_bookmark_item, null);
            holder = new ViewHolder();
            holder.chapterView = (TextView) view.findViewById(R.id.cartoon_bookmark_chap);
            holder.pageView = (TextView) view.findViewById(R.id.cartoon_bookmark_page);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        BookMark book = items.get(position);

        // pos[0] is read as the chapter number and pos[1] as the page number, as both labels below
        // use them.
        int[] pos = CartoonBookUtil.parseOpenPosition(book.url);
        String text = book.note;
        if (text == null || "".equals(text)) {

            String zyhPath = PATH.getZyhPath(bookPath, String.valueOf(pos[0]));
            ChapterPages header = CartoonHeadManager.getInstance().loadCartoonHeader(zyhPath);
            if (header != null) {
                text = header.chapterId;
            } else {
                // no chapter header available: fall back to the chapter number
                text = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter), pos[0]);
            }
        }
        holder.chapterView.setText(text);
        holder.pageView.setText(String.format(APP.getString(R.string.cartoon_read_bookmark_page), pos[1]));
        // The bookmark is kept under tag_key so whoever handles a click on the row can read it
        // back.
        view.setTag(R.id.tag_key, book);
        return view;
    }


    /**
     * Keeps the given list itself, not a copy, so later changes to it show on the next refresh.
     */
    public void setItems(List<BookMark> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView chapterView;
        public TextView pageView;
    }
}
