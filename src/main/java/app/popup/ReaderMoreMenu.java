/*
 * Shows a "more" popup for the current book and turns its taps into menu-bar callbacks, share
 * requests and click-statistics events. A constructor resolves the BookItem from a given item,
 * from a host reader, or from a database lookup by id. show() stores the activity, menu bar and
 * mode, configures a UIReaderMoreDialog, and registers its click and cancel listeners. A share tap
 * runs createShareBook, which checks the book's type and id, picks a cover image, fills a
 * MessageReqBook, and records a "share" event. Tap handlers read the menuBar field, so it must be
 * set by show() before any tap arrives.
 */
package app.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqBook;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareType;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIReaderMoreDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickReadPageMorePopEventModel;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.book2.CartoonBookUtil;

import org.json.JSONObject;

import app.launcher.WeixinLinkHandler;

import app.reader.BookReader;

import app.reader.ui.Checkable;

import app.statistic.PageEventTracker;

public class ReaderMoreMenu {

    public ListenerMenuBar menuBar;

    public Activity activity;

    public BookItem bookItem;

    public BookReader host;

    public Bitmap coverBitmap;

    public Boolean isNewBookDetail = false;

    public Boolean isNewBookDetailAllowed = false;

    public ReaderMoreMenu(BookItem item) {
        bookItem = item;
    }

    /**
     * With a null host, bookItem stays null, so a later show() returns without opening a dialog.
     */
    public ReaderMoreMenu(BookReader host) {
        this.host = host;
        if (host != null)
            bookItem = host.getBookItem();
    }

    /**
     * The lookup result is stored as is; if it is null, show() opens no dialog.
     */
    public ReaderMoreMenu(int bookId) {
        bookItem = DBAdapter.getInstance().queryBookID(bookId);
    }

    /**
     * Delegates to show() first and only then stores the bitmap in coverBitmap.
     */
    public void showWithCover(Activity activity, final WindowControl control, ListenerMenuBar menuBar, boolean isNewBookDetail, Bitmap bitmap) {
        show(activity, control, menuBar, isNewBookDetail);
        coverBitmap = bitmap;
    }

    public void show(final Activity activity, final WindowControl control, final ListenerMenuBar menuBar, boolean isNewBookDetail) {
        this.menuBar = menuBar;
        this.activity = activity;
        this.isNewBookDetail = isNewBookDetail;
        // The fields are assigned before this check, so a call with no book still replaces the
        // activity, menu bar and mode of any earlier call.
        if (bookItem == null) {
            return;
        }
        final UIReaderMoreDialog dialog = new UIReaderMoreDialog(activity);

        // The bookmark state comes from the activity only when it implements Checkable; otherwise
        // the item starts as not added.
        if (activity instanceof Checkable)
            dialog.setBookmarkAdded(((Checkable) activity).check());
        else
            dialog.setBookmarkAdded(false);

        dialog.setIsContainInvite(true);
        dialog.setIsContainCopyLink(true);
        // The bookmark entry is hidden in new-book-detail mode.
        dialog.setShowBookmarkItem(!this.isNewBookDetail);
        // All three conditions must hold. isNewBookDetailAllowed defaults to false, so a caller
        // has to set it before show() to enable this entry.
        dialog.setIsNewBookDetail(isNewBookDetailAllowed && !APP.isNewBookDetailDisabled() && !APP.isNewBookDetailHidden());

        dialog.setUIClickListener(new UIReaderMoreDialog.UIClickListener() {
            @Override
            public void onUIShare(ShareType type) {
                // Both window ids are dismissed before the share is built, whatever the outcome.
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                MessageReqBook message = createShareBook(bookItem, activity, ShareUtil.getPosReadingMenu());
                // A null message means the book was rejected or building failed; the menu bar is
                // not notified and no click event is recorded.
                if (message == null)
                    return;

                getMenuBar().onMenuBar(0, 17, 0, 0);
                Share.getInstance().onShare(APP.getCurrActivity(), type.getEnum(), message, new ShareStatus());
                PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, getPosition(), String.valueOf(bookItem.mBookID), type.mName));
            }

            @Override
            public void onUIItem(View v) {
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                // The position label is computed once per tap and reused in each event branch.
                String pos = getPosition();
                int i = v.getId();
                if (i == R.id.ll_more_item_search) {
                    getMenuBar().onMenuBar(0, 2, 0, 0);
                    PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, pos, String.valueOf(bookItem.mBookID), "search"));

                } else if (i == R.id.ll_more_item_bookmark) {
                    // isAdd is the state before the toggle: not added sends code 3, added sends
                    // code 20. Both directions record the same "add_book_mark" event.
                    boolean isAdd = dialog.isBookmarkAdded();
                    dialog.changeBookmark(isAdd);
                    if (!isAdd) {
                        getMenuBar().onMenuBar(0, 3, 0, 0);
                    } else {
                        getMenuBar().onMenuBar(0, 20, 0, 0);
                    }
                    PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, pos, String.valueOf(bookItem.mBookID), "add_book_mark"));

                } else if (i == R.id.ll_more_item_book_info) {
                    getMenuBar().onMenuBar(0, 21, 0, 0);
                    PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, pos, String.valueOf(bookItem.mBookID), "book_info"));

                } else if (i == R.id.tv_reader_more_cancel) {
                    PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, pos, String.valueOf(bookItem.mBookID), "close"));
                }
            }
        });
        dialog.show();

        // Records "close" for a back-press or outside-tap cancel only when isContentDismiss()
        // reports false.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (!dialog.isContentDismiss()) {
                    PageEventTracker.handleEvent(new ClickReadPageMorePopEventModel(bookItem.mName, getPosition(), String.valueOf(bookItem.mBookID), "close"));
                }
            }
        });
    }

    private String getPosition() {
        // For example, show(..., true) yields "newbookdetail" for every event from that dialog,
        // and false yields "reading".
        return isNewBookDetail ? "newbookdetail" : "reading";
    }

    private ListenerMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Returns null when the book is not shareable, after a toast, or when building throws.
     * Otherwise it returns a message whose image and event ids depend on the book type.
     */
    private MessageReqBook createShareBook(BookItem book, Activity activity, String pos) {
        if (book == null)
            return null;
        int downFlag = 0;
        // Types 8, 9 and 10 pass with downFlag 0. Type 5 with id 0 is rejected, and it gets
        // downFlag 1 only when its total-size flag marks it downloaded and mDownStatus is 0. Every
        // other type is rejected.
        switch (book.mType) {
            case 8:
            case 9:
            case 10: {
                break;
            }
            case 5: {
                if (book.mBookID == 0) {
                    APP.showToast(R.string.share_local_book_tips);
                    return null;
                }
                if (CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize) && book.mDownStatus == 0) {
                    downFlag = 1;
                }
                break;
            }
            default:
                APP.showToast(R.string.share_local_book_tips);
                return null;
        }

        // This also rejects negative ids, including for types 8 to 10, which the switch did not
        // check.
        if (book.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return null;
        }

        String title = PATH.getBookNameNoQuotation(book.mName);
        // The cleaned title is the single argument to the default summary pattern; summary serves
        // as both texts of the message.
        String summary = String.format(ShareUtil.getDefault(), title);
        String image = book.mCoverPath;
        if (book.mBookID == 0) {
            if (!StringUtils.isNullString(image) && image.endsWith(".bmp")) {
                image = ShareUtil.getDefaultCoverPath();
            }
            // Files over 512000 bytes (500 KB) are re-encoded as JPEG into the cache dir. The name
            // is the MD5 of the original path, and the size matches the default cover bitmap.
            if (FILE.isExist(image) && FILE.getSize(image) > 512000L) {
                String path = PATH.getCacheDir() + MD5.getMD5(image);
                Bitmap bmp = VolleyLoader.getInstance().get(activity, R.drawable.cover);
                BitmapUtils.saveBitmapAsJpeg(VolleyLoader.getInstance().get(image, bmp.getWidth(), bmp.getHeight()), path);
                image = path;
            }
        } else {
            // The read-position picture is kept only when downFlag is 1 and the file exists. Types
            // 8 to 10 always fall back to the cover path derived from mFile.
            image = CartoonBookUtil.getSharePicPath(book.mReadPosition);
            if (downFlag == 0 || !FILE.isExist(image)) {
                image = PATH.getCoverPathForName(book.mFile);
            }
        }
        MessageReqBook message = null;
        // Any exception while filling the message or the JSON is printed and turns the result into
        // null.
        try {
            message = new MessageReqBook(title, summary, summary, pos, ShareUtil.getTypeBook(), WeixinLinkHandler.buildBookUrl(book.mBookID), image, book.mFile);
            message.mIsContainInvite = true;
            message.mIsContainCopyLink = true;
            message.mAuthor = book.mAuthor;
            message.mBookName = book.mName;
            message.mBookId = book.mBookID;
            message.mBookID = String.valueOf(book.mBookID);
            JSONObject object = new JSONObject();
            object.put("id", String.valueOf(book.mBookID));
            message.add(object.toString());

            JSONObject jsonIds = new JSONObject();
            jsonIds.put("pos", pos);
            // For type 5, the resource fields on the BookItem itself are overwritten from the
            // catalog row for mID. A failed query is ignored, the old values stay, and the cursor
            // is closed in finally.
            if (book.mType == 5) {
                Cursor cr = null;
                try {
                    cr = DBAdapter.getInstance().queryCatalogItemById(book.mID);
                    if (cr.moveToFirst()) {
                        book.mResourceType = cr.getInt(cr.getColumnIndex("resource_type"));
                        book.mResourceName = cr.getString(cr.getColumnIndex("resource_name"));
                        book.mResourceId = cr.getInt(cr.getColumnIndex("resource_id"));
                        book.mResourceVersion = cr.getInt(cr.getColumnIndex("resource_version"));
                    }
                } catch (Exception ignored) {
                } finally {
                    Util.close(cr);
                }
            }
            // Example: mResourceType 1 with mResourceId 77 records id "77"; any other type records
            // the book id.
            if (book.mResourceType == 1) {
                jsonIds.put("id", String.valueOf(book.mResourceId));
            } else {
                jsonIds.put("id", String.valueOf(book.mBookID));
            }
            BEvent.event("share", jsonIds.toString());
            // When the message reports the image as neither local nor network, the default cover
            // path replaces it.
            boolean isOk = message.isLocal() || message.isNet();
            if (!isOk) {
                message.mImageURL = ShareUtil.getDefaultCoverPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

}
