/*
 * Supplies rows for a list of local books whose backing list comes from the BookRecordManager
 * singleton on every call, so the rows follow that list. Each row shows the book name, a status or
 * progress text chosen from the download status and the format code, and a cover. A default cover
 * is drawn at once and swapped for the loaded image when the image loader returns a valid bitmap.
 */
package localsearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.book.BookSettings;
import app.math.MathUtils;
import app.reader.ui.BookCoverDrawable;
import app.util.BitmapUtils;

public class SearchBookAdapter extends BaseAdapter {

    /**
     * Cached in each row view under its own tag key so recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView percentView;
    }

    public Context context;

    public SearchBookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null book list counts as empty, so the list shows no rows instead of failing.
        return BookRecordManager.getInstance().getBooks() == null ? 0 : BookRecordManager.getInstance()
                .getBooks().size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a null check; ListView only asks for positions below getCount.
        return BookRecordManager.getInstance().getBooks().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; a recycled view already
        // carries its holder under the same tag key.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.search_localbook_listitem, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(com.torbedor.read.storyroom.R.id.tv_book_name);
            holder.percentView = (TextView) convertView.findViewById(R.id.tv_book_readpercent);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_search_book_id);
            convertView.setTag(R.id.search_view_holder_tag, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.search_view_holder_tag);
        }

        BookSettings book = (BookSettings) BookRecordManager.getInstance().getBooks().get(position);
        // Stored under a second tag key, so the row view carries the book it currently shows even
        // after being recycled.
        convertView.setTag(R.id.search_book_holder_tag, book);
        holder.nameView.setText(book.name);
        // Status 1 and 2 take precedence over reading progress: the downloading or pausing text is
        // shown whatever the format code.
        if (book != null && book.position.status == 1) {
            holder.percentView.setText(APP.getString(R.string.search_downloading));
        } else if (book != null && book.position.status == 2) {
            holder.percentView.setText(APP.getString(R.string.search_pausing));
        } else {
            // progress text depends on the book format code
            switch (book.type) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    float p = MathUtils.parseFloatSafe(book.readPercent);
                    holder.percentView
                            .setText(APP.getString(R.string.search_read)
                                    + SearchLocalBookUtil.formatPercent(p)
                                    + "%");
                    break;
                case 3:
                    holder.percentView.setText("");
                    break;
                case 10:
                    // mChapIndex is zero-based, so a stored index of 4 is shown as chapter 5.
                    int chapIndex = Positon.createFromString(book.readPosition).mChapIndex;
                    holder.percentView.setText(APP.getString(R.string.search_read_to) +
                            (chapIndex + 1)
                            + APP.getString(R.string.search_chapter));
                    break;
                case 12:
                    float multi = MathUtils.parseFloatSafe(book.readPercent);
                    holder.percentView
                            .setText(APP.getString(R.string.search_read_to)
                                    + SearchLocalBookUtil.formatInteger(multi + 1)
                                    + APP.getString(R.string.search_pager));
                    break;

            }
        }
        // The default cover for the format code is also the placeholder until the image loads, and
        // its size fixes the requested image size.
        final Bitmap bmp = BitmapUtils.getDefaultCover(book.type);
        // The drawable is sized to 58 by 74 dp and keeps the book name and default bitmap, so it
        // still shows something meaningful if loading fails.
        final BookCoverDrawable coverDrawable = new BookCoverDrawable(context, book.name, bmp, null,
                book.type, Util.dipToPixel(context, 58),
                Util.dipToPixel(context, 74));
        holder.coverView.setImageDrawable(coverDrawable);

        ImageListener listener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Only a valid bitmap replaces the placeholder; a load error is ignored and the
                // default cover stays.
                if (!BitmapUtils.isBitmapInvalid(response.getBitmap())) {
                    coverDrawable.updateCover(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }
        };
        VolleyLoader.getInstance().get("", book.coverPath, listener, bmp.getWidth(), bmp.getHeight());
        return convertView;
    }

    /**
     * Returns the manager's live list, the same one the adapter reads, not a copy.
     */
    public List<BookSettings> getBookList() {
        return BookRecordManager.getInstance().getBooks();
    }

}
