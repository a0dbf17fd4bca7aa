/*
 * Renders a cloud list of label rows and book rows, binding each book's title, author, purchase
 * date, cover and open/download status, and lets a long press remove the book remotely. Subclasses
 * load entries from a Cursor and look up positions, and call getBookView or getLabelView to build
 * rows. Each row keeps its view holder under R.id.tag_key and the bound BookEntry as its plain
 * tag, and the click and long-press listeners read that entry back. A long press stores the entry
 * in the shared book field, which the menu, startDelete and deleteCallback then read, so the field
 * holds one pending entry at a time.
 */
package app.cloud.adapter;

import app.callback.ResultCallback;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.booknote.BookEntry;
import app.booknote.ValueCallback;

import app.reader.ui.BookCoverDrawable;

import app.book2.CartoonBookUtil;

import app.download3.TaskInfo;

import app.download4.BookDownloadManager;

import app.statistic.PageEventTracker;

import app.cloud.BatchRequestTask;

import app.filebrowser.ui.ActionCallback;

public abstract class CloudBookAdapter extends BaseAdapter {

    public Context context;

    public ValueCallback selectListener;

    public ActionCallback menuListener;

    public ActivityCloud.OnBookNoteClickListener callback = null;
    /**
     * Horizontal inset in pixels, 10dp converted in the constructor and applied to both sides of
     * each row background.
     */
    public int padding;

    /**
     * Entry last long-pressed; set by the long-click listener and read by the menu handler,
     * startDelete and deleteCallback, so a later long press replaces it.
     */
    public BookEntry book;

    /**
     * One formatter and one Date are reused by bindBookView for every row instead of being
     * allocated per bind; SimpleDateFormat keeps internal state, so binds must not run on several
     * threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Date date = new Date();

    /**
     * Latest removal request, kept so the progress dialog's cancel callback can stop it.
     */
    public BatchRequestTask deleteRequest;

    public CloudBookAdapter(Context context) {
        super();
        this.context = context;
        padding = Util.dipToPixel2(context, 10);
    }


    public class BookViewHolder {// 书本
        public TextView nameView;
        public TextView authorView;
        public TextView timeView;
        public ImageView noteIcon;
        public TextView statusView;
        public ImageView coverView;
        public String coverUrl;
    }

    public class LabelViewHolder {
        public TextView labelView;
    }

    public abstract void loadFromCursor(Cursor cursor, List<BookEntry> data);

    public void onRefresh() {

    }

    public abstract int findPosition(String bookId);

    /**
     * Refuses with a network-error toast when the device type is -1 or no entry is held; otherwise
     * shows a progress dialog, then sends a batch request for that one book id and reports to
     * deleteCallback.
     */
    private void startDelete() {
        if (Device.getDeviceType() == -1 || book == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        // The dialog is shown before the request is created, but its callback reads deleteRequest
        // when it fires, so it cancels whichever request is current.
        APP.showProgressDialog(APP.getString(R.string.cloud_book_delete), new ResultCallback() {
            @Override
            public void onResult(Object result) {
                if (deleteRequest != null) {
                    deleteRequest.cancel();
                }
            }
        }, null);
        deleteRequest = new BatchRequestTask(String.valueOf(book.bookId));
        deleteRequest.execute(deleteCallback);
    }

    /**
     * Hides the progress dialog first; status 0 shows a network-error toast, status 5 a success
     * toast plus an app message with what 70000 carrying the book id, and any other status only
     * hides the dialog.
     */
    public BatchRequestTask.ResultCallback deleteCallback = new BatchRequestTask.ResultCallback() {
        @Override
        public void onResult(int status, String[] errorIDs) {
            APP.hideProgressDialog();
            if (status == 0) {
                APP.showToast(R.string.tip_net_error);
            } else if (status == 5) {
                APP.showToast(R.string.cloud_book_delete_success);
                Message message = new Message();
                // obj stays null when no entry is held, but the message is still sent.
                if (book != null)
                    message.obj = book.bookId;
                message.what = 70000;
                APP.sendMessage(message);
            }
        }
    };

    /**
     * Shared by label rows and status views; the entry comes from the view tag. Entries with
     * staticFlag 1 go to menuListener, others to selectListener, after which the clicked view is
     * rebound as the status text, so that branch expects the status TextView.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BookEntry entry = (BookEntry) v.getTag();
            if (entry == null) {
                return;
            }
            if (entry.staticFlag == 1) {
                if (menuListener != null) {
                    menuListener.onFinished();
                }
            } else {
                if (selectListener != null) {
                    selectListener.onValue(entry);
                }
                bindStatus((TextView) v, entry);
            }
        }
    };

    /**
     * Reuses convertView when given, taking its holder from R.id.tag_key; the plain tag is
     * replaced by the entry on every bind so the click listener sees the current row.
     */
    public View getLabelView(BookEntry entry, View convertView) {
        LabelViewHolder holder;
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = View.inflate(context, R.layout.file_browser_label_layout, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.file_list_label_text);
            convertView.setBackgroundResource(R.color.public_white);
            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag(R.id.tag_key);
        }
        convertView.setTag(entry);
        holder.labelView.setText(entry.extension);
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }

    /**
     * New rows get the inset background and a BookCoverDrawable built on the default cover bitmap,
     * which bindBookView later swaps; a null entry returns the row unbound, still tagged with what
     * it held before.
     */
    public View getBookView(BookEntry entry, View convertView) {
        BookViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cloud_store_item, null);
            convertView.setBackgroundDrawable(createItemBackground());
            holder = new BookViewHolder();
            holder.authorView = (TextView) convertView.findViewById(R.id.cloudBookAuthor);
            holder.nameView = (TextView) convertView.findViewById(R.id.cloudBookName);
            holder.noteIcon = (ImageView) convertView.findViewById(R.id.cloud_book_shelf__item_view__clound_note);
            holder.statusView = (TextView) convertView.findViewById(R.id.cloudBookStatus);
            holder.timeView = (TextView) convertView.findViewById(R.id.cloudBookTime);
            holder.coverView = (ImageView) convertView.findViewById(R.id.cloudBookCover);
            Bitmap defBitmap = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            BookCoverDrawable cover = new BookCoverDrawable(context, null, defBitmap,
                    null, -1);
            holder.coverView.setImageDrawable(cover);
            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (BookViewHolder) convertView.getTag(R.id.tag_key);
        }
        if (entry == null) {
            return convertView;
        }
        bindBookView(holder, entry);
        // A fresh long-click listener is set on each bind; it reads the tag at press time, which
        // is set just below.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stores the pressed entry; if a download task exists for its file, removal is
                // refused with a toast. A NumberFormatException from the lookup is ignored and the
                // menu still shows.
                book = (BookEntry) v.getTag();
                try {
                    TaskInfo task = BookDownloadManager.getInstance().findTaskInfo(book.getFilePath());
                    if (task != null) {
                        APP.showToast(R.string.cloud_book_delete_tips);
                        return true;
                    }
                } catch (NumberFormatException e) {

                }
                showBookMenu(v);
                return true;
            }
        });
        convertView.setTag(entry);
        return convertView;
    }

    /**
     * Pops a one-item menu holding the remove string at the anchor; the item handler compares the
     * row id with a fixed constant, then starts removal and logs a delete event for the held book.
     */
    public void showBookMenu(View anchor) {
        ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow();
        menuPopWindow.setMenus(R.string.public_remove);
        menuPopWindow.setTextColor(APP.getAppContext().getResources().getColor(R.color.color_black_87));
        menuPopWindow.setGravity(Gravity.CENTER);
        menuPopWindow.setItemHeight(36);
        menuPopWindow.setListWidth(115);
        menuPopWindow.setTextSize(16);
        menuPopWindow.setListBackgroundColor(R.color.pop_window_background);
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                if (id == 2131822205L) {
                    startDelete();
                    if (null != book) {
                        String bookId = "" + book.bookId;
                        PageEventTracker.handleEvent(new ClickMyyhistoryContent("delete", bookId, 0));
                    }
                }
            }
        });
        menuPopWindow.show(anchor, 68, 70);

    }

    /**
     * The pressed state draws a flat color and every other state the normal drawable, both inset
     * by padding left and right; the empty state set is added last because StateListDrawable uses
     * the first state that matches.
     */
    public Drawable createItemBackground() {
        StateListDrawable bg = new StateListDrawable();
        Drawable bgPressed = new ColorDrawable(context.getResources().getColor(R.color.cloud_line_v_color));
        bg.addState(new int[]{android.R.attr.state_pressed}, new InsetDrawable(
                bgPressed, padding, 0, padding, 0));
        Drawable bgNormal = context.getResources().getDrawable(R.drawable.coludshelf_bg);
        bg.addState(new int[]{}, new InsetDrawable(bgNormal, padding, 0, padding, 0));
        return bg;
    }

    /**
     * The author view shows shortName, the title is stripped of quotes, and the date line fills
     * the cloud_buyBookTime format with lastModified printed as yyyy-MM-dd.
     */
    public void bindBookView(BookViewHolder holder, BookEntry entry) {
        holder.authorView.setText(entry.shortName);
        holder.nameView.setText(PATH.getBookNameNoQuotation(entry.getBookName()));
        String timeFormat = context.getResources().getString(R.string.cloud_buyBookTime);
        date.setTime(entry.lastModified);
        String dateText = dateFormat.format(date);
        holder.timeView.setText(String.format(timeFormat, dateText));
        bindStatus(holder.statusView, entry);
        // The cover cache key comes from the book's file path; a valid cached bitmap is shown at
        // once, otherwise the cover is cleared and fetched by book id under that same key.
        holder.coverUrl = PATH.getCoverPathForName(entry.getFilePath());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverUrl);
        Drawable drawable = holder.coverView.getDrawable();
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable cover = (BookCoverDrawable) drawable;
            if (BitmapUtils.isBitmapInvalid(bitmap)) {
                cover.clearCover(holder.coverView);
                String bookId = String.valueOf(entry.bookId);
                if (!StringUtils.isBlank(bookId)) {
                    String coverUrl = "https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId;
                    coverUrl = URL.applyEnvAndParams(coverUrl);
                    VolleyLoader.getInstance().get(coverUrl, holder.coverUrl, new ImageListener() {
                        @Override
                        public void onResponse(ImageContainer imgContainer, boolean isImmediate) {
                            // The image is applied only while the holder's key still matches,
                            // because a recycled row may be bound to another book by the time the
                            // response arrives.
                            if (!BitmapUtils.isBitmapInvalid(imgContainer.mBitmap) && imgContainer.mCacheKey.equals(holder.coverUrl)) {
                                cover.animateCoverChange(imgContainer.mBitmap, holder.coverView);
                                cover.invalidateSelf();
                            }
                        }

                        @Override
                        public void onErrorResponse(ErrorVolley errorMsg) {

                        }
                    });
                }
            } else {
                cover.updateCover(bitmap);
                cover.invalidateSelf();
            }
        }
        // The status view carries the entry so itemClickListener can act on it; the note icon is
        // hidden on every bind.
        holder.statusView.setTag(entry);
        holder.statusView.setOnClickListener(itemClickListener);
        holder.noteIcon.setVisibility(View.GONE);
    }

    /**
     * A returnFlag of 0 is resolved once and written back: 4 if the file exists, else the download
     * task's status if there is one, else it stays 0. Free-mode storage shows open; otherwise 1
     * and 3 show downloading, 4 shows open and anything else shows download, so flag 0 with no
     * file and no task shows download.
     */
    public void bindStatus(TextView statusView, BookEntry entry) {
        String status;
        int statusColor;
        if (entry.returnFlag == 0) {
            String bookPath = entry.getFilePath();
            if (FILE.isExist(bookPath)) {
                entry.returnFlag = 4;
            } else {
                TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(bookPath);
                if (taskInfo != null) {
                    entry.returnFlag = taskInfo.status;
                }
            }
        }
        if (CartoonBookUtil.isFreeMode(entry.storageType)) {
            status = APP.getString(R.string.plugin_open);
            statusColor = context.getResources().getColor(R.color.black);
            Util.setContentDesc(statusView, "book_status/open");
        } else {
            switch (entry.returnFlag) {
                case 1:
                case 3:
                    status = context.getString(R.string.cloud_down_ing);
                    statusColor = context.getResources().getColor(R.color.cloud_download_color);
                    break;
                case 4:
                    status = APP.getString(R.string.plugin_open);
                    statusColor = context.getResources().getColor(R.color.black);
                    Util.setContentDesc(statusView, "book_status/open");
                    break;
                default:
                    status = context.getString(R.string.plugin_down);
                    statusColor = context.getResources().getColor(R.color.cloud_download_color);
                    Util.setContentDesc(statusView, "book_status/download");
                    break;
            }
        }
        statusView.setText(status);
        statusView.setTextColor(statusColor);
    }

    public void setSelectListener(ValueCallback listener) {
        this.selectListener = listener;
    }

    public void setCallback(ActivityCloud.OnBookNoteClickListener callback) {
        this.callback = callback;
    }

    public void setMenuListener(ActionCallback menuListener) {
        this.menuListener = menuListener;
    }
}
