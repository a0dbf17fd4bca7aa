/*
 * Binds book entries of a book list to list rows, in a read mode and an edit mode fixed at
 * construction. getView reuses a ViewHolder per row, fills the text, and loads the cover from a
 * disk-keyed cache or the network. It then attaches click handlers through bindItemClicks. In edit
 * mode, typing in a row's description box updates that item's detail (valid flag plus text), and
 * notifyDataSetChanged later posts a reset of those drafts. Shelf adds and removals go through
 * BooklistApi callbacks; a successful removal is routed through deleteHandler, which updates the
 * list and tells the edit activity to refresh.
 */
package app.booklist4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.dialog2.TextProgressDialog;
import app.download2.JsBridgeActions;
import app.http.monitor.HttpRequest;
import app.reader.ui.BookCoverDrawable;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BookListDetailAdapter extends BaseListAdapter {

    /**
     * The message.what value deleteBookNote sends to deleteHandler to ask it to remove the item
     * carried in message.obj.
     */
    public static final int MSG_DELETE = 0;


    /**
     * When true, getView copies a valid draft in item.detail into item.nickname before drawing, so
     * edited text replaces the stored description. Set through setEditable.
     */
    public boolean editable;

    /**
     * Chooses the edit layout and edit click handlers over the read layout; fixed by the
     * constructor argument.
     */
    public boolean editMode;
    /**
     * A value of 1 hides the referee line in every row; any other value shows it.
     */
    public int sourceType;
    /**
     * 13 dp converted to pixels once, when the class loads, using the application context.
     */
    public static final int defaultPaddingPx = Util.dipToPixel2(APP.getAppContext(), 13);
    /**
     * Screen density factor, used to scale the shelf icon bounds in getView.
     */
    public float density;
    /**
     * Refreshed from ActivityDetailEdit in notifyDataSetChanged; in edit mode, STATUS_NORMAR shows
     * the plain description and any other status shows the edit box.
     */
    public ActivityDetailEdit.EditStatus editStatus = ActivityDetailEdit.EditStatus.STATUS_NORMAR;
    /**
     * Host activity; several branches check whether it is an ActivityDetailEdit to pick pages or
     * call back into it.
     */
    public Activity activity;

    /**
     * The items list and tag go to BaseListAdapter; tag later identifies the book list in
     * analytics and in the removal request.
     */
    public BookListDetailAdapter(ArrayList<BookBase> items, Activity context, boolean editMode, String tag) {
        super(context, items, tag);
        this.activity = context;
        this.editMode = editMode;
        density = APP.getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Row count, item lookup and item id all defer to BaseListAdapter unchanged.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookDetail item = null;
        ViewHolder holder;
        // Only a freshly inflated row gets a placeholder BookCoverDrawable. Recycled rows keep
        // their drawable, which the cover step below relies on through its instanceof check.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_detail_item, null);
            holder.setCoverImage((ImageView) convertView
                    .findViewById(R.id.book_cover_iv));
            holder.setNameText((TextView) convertView
                    .findViewById(R.id.book_name_tv));
            holder.setAuthorText((TextView) convertView
                    .findViewById(R.id.book_author_tv));
            holder.setRefereeText((TextView) convertView
                    .findViewById(R.id.book_referee_tv));
            holder.setLikeCount((TextView) convertView
                    .findViewById(R.id.book_like_number));
            holder.setIntroText((ExpandableTextView) convertView
                    .findViewById(R.id.book_intruduce_tv));
            holder.setExpandText((TextView) convertView
                    .findViewById(R.id.expand_gather_tv));
            holder.setIntroEdit((ViewEditText) convertView.findViewById(R.id.book_intruduce_etv));
            holder.setAddShelfText((ViewCenterDrawableTV) convertView
                    .findViewById(R.id.book_add_to_bookshelf_tv));
            holder.setAddListText((TextView) convertView
                    .findViewById(R.id.book_add_to_booklist_tv));
            holder.setAddBookLayout((LinearLayout) convertView.findViewById(R.id.add_book_ll));
            holder.setBookLayout((LinearLayout) convertView.findViewById(R.id.book_ll));
            Bitmap bitmap = VolleyLoader.getInstance().get(activity, R.drawable.booklist_channel_cover);
            BookCoverDrawable clearDrawable = new BookCoverDrawable(activity, null, bitmap, null, -1);
            holder.getCoverImage().setImageDrawable(clearDrawable);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        item = (BookDetail) items.get(position);
        // A null slot is returned as is, without binding or listeners, so a recycled view still
        // shows whatever row it last held.
        if (item == null) {
            return convertView;
        }

        // Applies a pending draft to the stored description; for example detail {valid=true,
        // text="Great read"} turns nickname into "Great read" before it is drawn.
        if (editable && item.detail.valid) {
            item.nickname = item.detail.text;
        }

        holder.getNameText().setText(PATH.getBookNameNoQuotation(item.bookName));
        String authorFormat = String.format(APP.getString(R.string.booklist_author_format), item.author);
        holder.getAuthorText().setText(Html.fromHtml(authorFormat));
        // The referee line is only hidden here, never made visible again, so a recycled row keeps
        // the visibility of its last binding.
        if (sourceType == 1) {
            holder.getRefereeText().setVisibility(View.GONE);
        } else {
            String refereeFormat = String.format(APP.getString(R.string.booklist_referee_format), item.commentId);
            holder.getRefereeText().setText(Html.fromHtml(refereeFormat));
        }
        String nickname = item.nickname;
        // Edit mode hides the add-book area and either shows the description as text or swaps in
        // the edit box, depending on editStatus.
        if (isEditMode()) {
            holder.getIntroText().setFromDeail(false);
            if (editStatus == ActivityDetailEdit.EditStatus.STATUS_NORMAR) {
                holder.getIntroText().setVisibility(View.VISIBLE);
                holder.getIntroEdit().setVisibility(View.GONE);

                // An empty description shows a prompt in the highlight colour instead, so the user
                // sees where to tap and write one.
                if (TextUtils.isEmpty(nickname)) {
                    holder.getIntroText().setText(APP.getString(R.string.booklist_detail_write_description));
                    holder.getIntroText()
                            .setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
                } else {
                    holder.getIntroText().setText(nickname);
                    holder.getIntroText()
                            .setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                }
            } else {
                // Edit status: the edit box replaces the text view, and the branches below choose
                // the text it starts with.
                holder.getAddBookLayout().setVisibility(View.GONE);
                holder.getIntroText().setVisibility(View.GONE);
                holder.getIntroEdit().setVisibility(View.VISIBLE);
                String showString = "";
                // A valid draft wins over the stored description; otherwise the description, or an
                // empty string. For example nickname "Nice" with no draft gives "Nice", and the
                // same row with draft "Nicer" gives "Nicer".
                if (TextUtils.isEmpty(nickname) && !item.detail.valid) {
                    showString = "";
                } else if (TextUtils.isEmpty(nickname) && item.detail.valid) {
                    showString = item.detail.text;
                } else if (!TextUtils.isEmpty(nickname) && item.detail.valid) {
                    showString = item.detail.text;
                } else if (!TextUtils.isEmpty(nickname)) {
                    showString = item.nickname;
                }
                // The recycled box may still carry another row's listener, so it is detached and
                // focus dropped before this row's text is loaded; a new listener for this item is
                // attached afterwards.
                holder.getIntroEdit().setListener(null);
                holder.getIntroEdit().clearFocus();
                holder.getIntroEdit().setText(showString);

                // 触摸编辑框时禁止父容器拦截滑动
                holder.getIntroEdit().setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // DOWN keeps the parent from taking the gesture, so drags scroll inside
                        // the box; UP hands interception back. Returning false leaves the event to
                        // the edit box itself.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;

                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

                // A true Boolean tag on the description view asks for the cursor at the end of the
                // loaded text; the tag is cleared right after, so this happens once per request.
                if (holder.getIntroText().getTag() != null && (Boolean) holder.getIntroText().getTag()) {
                    if (holder.getIntroEdit().getText() != null) {
                        String str = holder.getIntroEdit().getText().toString();
                        holder.getIntroEdit().setSelection(str.length());
                    }

                }
                holder.getIntroText().setTag(null);
                final BookDetail finalItem = item;
                // Writes each edit into this item's detail, which getView and the edit activity
                // read as the pending draft.
                holder.getIntroEdit().setListener(new TextChangeListener() {
                    @Override
                    public void onTextChanged(View view, CharSequence charSequence) {

                        // With no stored description, any non-empty text becomes a valid draft and
                        // clearing the box drops it.
                        if (TextUtils.isEmpty(nickname)) {

                            if (!TextUtils.isEmpty(charSequence)) {
                                finalItem.detail.valid = true;
                                finalItem.detail.text = charSequence.toString();

                            } else {
                                finalItem.detail.valid = false;
                                finalItem.detail.text = "";
                            }
                        } else {
                            if (nickname.equals(charSequence)) {
                                finalItem.detail.valid = false;
                                finalItem.detail.text = "";
                            } else {
                                finalItem.detail.valid = true;
                                finalItem.detail.text = charSequence.toString();
                            }
                        }
                        // The limit toast fires at 100 characters or more, and only while the box
                        // has focus, so text loaded into an unfocused box stays silent.
                        if (charSequence.length() >= 100 && view.isFocused()) {
                            APP.showHtmlToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 100)));
                        }
                    }
                });
            }

            // Edit rows hide the add-book area and show the like-count view with no text;
            // bindItemClicks makes it the delete trigger.
            holder.getAddBookLayout().setVisibility(View.GONE);
            holder.getLikeCount().setText("");
            holder.getLikeCount().setVisibility(View.VISIBLE);
        } else {
            // Read mode shortens the stored description in place: a 300-character text keeps its
            // first 240 characters. The CRLF pairs are removed after cutting, so the shown text
            // can end up shorter than 240.
            if (item.nickname.length() >= 240) {
                item.nickname = item.nickname.substring(0, 240);
            }
            item.nickname = item.nickname.replace("\r\n", "");
            holder.getIntroText().setText(item.nickname);
            holder.getIntroText().setPadding(0, 0, 0, 0);
            holder.getIntroText()
                    .setBackgroundColor(APP.getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
            // item.selected keeps each row's expanded state, so a recycled view is drawn with the
            // state of the book it now shows, not the previous one.
            if (item.selected) {
                holder.getIntroText().setMaxLines(ExpandableTextView.expandedMaxLines);
                holder.getExpandText().setText(
                        APP.getString(R.string.booklist_detail_up));
            } else {
                holder.getIntroText().setMaxLines(ExpandableTextView.defaultMaxLines);
                holder.getExpandText()
                        .setText(APP.getString(R.string.booklist_detail_deploy));
            }
            holder.getIntroText().setIsExpanded(item.selected);
            holder.getExpandText().setVisibility(View.VISIBLE);

            // Disabled items get the grey icon and text colour; the click handler in
            // bindItemClicks also ignores taps on them.
            if (!item.isEnabled()) {
                Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf_unable);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // setCompoundDrawables needs explicit bounds; the intrinsic size is multiplied by
                // density, so a 20-pixel icon on a density 3 screen becomes 60 by 60.
                bitmapDrawable.setBounds(0, 0, (int) (bitmapDrawable.getIntrinsicWidth() * density), (int) (bitmapDrawable.getIntrinsicHeight() * density));
                holder.getAddShelfText().setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
                holder.getAddShelfText().setCompoundDrawables(bitmapDrawable, null, null, null);
            } else {
                Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bitmapDrawable.setBounds(0, 0, (int) (bitmapDrawable.getIntrinsicWidth() * density), (int) (bitmapDrawable.getIntrinsicHeight() * density));
                holder.getAddShelfText().setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                holder.getAddShelfText().setCompoundDrawables(bitmapDrawable, null, null, null);
            }


        }
        // The cache key is the save directory plus the MD5 of name followed by id, so each book
        // maps to one file path.
        holder.setImagePath(PATH.getImageSaveDir() + MD5.md5(item.bookName + item.bookId));
        Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(holder.getImagePath());
        Drawable drawable = holder.getCoverImage().getDrawable();
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            // If there is no usable cached bitmap, the old cover is cleared and a load starts from
            // item.comment into the same path; otherwise the cached bitmap is shown at once.
            if (BitmapUtils.isBitmapInvalid(cache)) {
                coverDrawable.clearCover(holder.getCoverImage());
                final ViewHolder finalHolder = holder;
                VolleyLoader.getInstance().get(item.comment, holder.getImagePath(), new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley volleyError) {
                    }

                    @Override
                    public void onResponse(ImageContainer imageContainer, boolean b) {
                        if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap)) {
                            // The holder's path changes when the view is reused, so a late
                            // response for an earlier book no longer matches and is dropped
                            // instead of painting the wrong cover.
                            if (imageContainer.mCacheKey.equals(finalHolder.getImagePath())) {
                                coverDrawable.animateCoverChange(imageContainer.mBitmap, finalHolder.getCoverImage());
                                coverDrawable.invalidateSelf();
                            }
                        }
                    }
                });
            } else {
                coverDrawable.updateCover(cache);
                coverDrawable.invalidateSelf();
            }
        }


        final BookDetail finalItem2 = item;
        final int finalPosition = position;
        // Listeners are rebound on every call, so each closure holds the item and position of the
        // current binding, not a stale one from a recycled view.
        bindItemClicks(holder, finalItem2, finalPosition);
        return convertView;
    }

    /**
     * Reads the edit activity's current status before the refresh so rows are bound with it, then
     * posts a task to the application handler that resets every non-null item's draft (valid
     * false, text empty).
     */
    @Override
    public void notifyDataSetChanged() {
        if (activity != null && activity instanceof ActivityDetailEdit) {
            editStatus = ((ActivityDetailEdit) activity).getStatus();
        }
        super.notifyDataSetChanged();
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        BookDetail item = (BookDetail) items.get(i);
                        if (item != null) {
                            item.detail.valid = false;
                            item.detail.text = "";
                        }
                    }
                }
            }
        });


    }

    /**
     * Opens one of four pages by two checks, item.isVisible() and whether the host is the edit
     * activity. It then logs a bookView event with the list tag, the book id under "ISBN" or
     * "bid", and ismine "1".
     */
    private void openBookDetail(BookDetail item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bklist", tag);
        if (item.isVisible()) {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BooklistUtils.openBooklistRankPage(item.bookId);
            } else {
                BooklistUtils.openBooklistWebPage(item.bookId);
            }
            map.put("ISBN", item.bookId);
        } else {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BooklistUtils.openBooklistSharePage(item.bookId);
            } else {
                BooklistUtils.openBooklistEditPage(item.bookId);
            }
            map.put("bid", item.bookId);

        }
        map.put("ismine", "1");
        BEvent.event("bookView", map);
    }

    /**
     * Callback that ViewEditText is given in getView to report each text change for a row.
     */
    public interface TextChangeListener {
        void onTextChanged(View view, CharSequence charSequence);
    }


    /**
     * Logs the shelf-add event and shows the loading dialog before the request. The request
     * callback closes the dialog on message 0 or 5 and shows a failure toast on message 0.
     */
    private void addToBookshelf(BookDetail item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(1));
        BEvent.event("bkshelfAdding", map);
        showLoadingDialog(APP.getAppContext().getResources().getString(R.string.bksh_dialog_processing), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        BooklistApi booklistApi = new BooklistApi();
        booklistApi.fetchBooklistDetail(item.bookId, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int msg, Object obj) {
                switch (msg) {
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                        dismissLoadingDialog();
                        break;
                    case 5:
                        dismissLoadingDialog();
                        // A reply is read as command.Data and handed to the download callback;
                        // missing keys or bad JSON fall to the failure toast.
                        if (obj != null) {
                            try {
                                String result = (String) obj;
                                JSONObject jsonObj = new JSONObject(result);
                                JSONObject commandObj = jsonObj.getJSONObject("command");
                                JSONObject dataObj = commandObj.getJSONObject("Data");
                                JsBridgeActions.downloadCallback.handleDownloadInfo(dataObj, false, false);
                            } catch (Exception e) {
                                APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Edit mode wires the description, like count and cover: description opens the edit window,
     * like count asks to delete, cover opens the book. Read mode wires the whole row, shelf,
     * add-to-list and expand/collapse controls instead.
     */
    private void bindItemClicks(final ViewHolder holder, final BookDetail item, final int position) {
        if (isEditMode()) {
            holder.getIntroText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null && activity instanceof ActivityDetailEdit) {
                        ((ActivityDetailEdit) activity).showBookIntroduceEditWindow(item);
                    }
                }
            });
            holder.getLikeCount().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteConfirm(item, position);
                }
            });
            holder.getCoverImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBookDetail(item);
                }
            });
        } else {
            holder.getBookLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBookDetail(item);
                }
            });
            holder.getAddShelfText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a disabled item do nothing, matching the greyed icon set in getView.
                    if (item.isEnabled()) {
                        addToBookshelf(item);
                    }
                }
            });
            holder.getAddListText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPlusPage(item);
                }
            });
            holder.getExpandText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the view first and then reads the result back, so item.selected
                    // matches what is shown. The event logs tg "1" for expand and "0" for
                    // collapse.
                    holder.getIntroText().toggleExpand();
                    item.selected = holder.getIntroText().isExpanded();
                    HashMap<String, String> map = new HashMap<>();
                    if (item.selected) {
                        holder.getExpandText().setText(APP.getString(R.string.booklist_detail_up));
                        map.put("tg", "1");
                    } else {
                        holder.getExpandText().setText(APP.getString(R.string.booklist_detail_deploy));
                        map.put("tg", "0");
                    }
                    BEvent.event("bklistRecom_click", map);
                }
            });
        }
    }

    private boolean isEditMode() {
        return editMode;
    }

    /**
     * Asks for confirmation. Event code 2 ends handling with nothing done; otherwise a true
     * Boolean in msgObj starts the removal.
     */
    private void showDeleteConfirm(final BookDetail item, final int position) {
        APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.file_delete), new ListenerDialogEvent() {

            @Override
            public void onEvent(int msgWhat, Object msgObj, Object tag, int arg0) {

                switch (msgWhat) {
                    case 2:
                        return;
                }

                if (msgObj != null && (Boolean) msgObj) {
                    deleteBookNote(item, position);
                }

            }
        }, null);
    }

    /**
     * Visible items are removed by buildIsbnLabel(), others by bookId, the same id rule
     * openPlusPage uses.
     */
    private void deleteBookNote(final BookDetail item, final int position) {
        BooklistApi booklistApi = new BooklistApi();
        String bookId;
        if (item.isVisible()) {
            bookId = item.buildIsbnLabel();
        } else {
            bookId = item.bookId;
        }
        booklistApi.removeBookFromBooklist(tag, bookId, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest httpRequest, int msg, Object obj) {
                switch (msg) {
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        break;
                    case 5:
                        try {
                            if (obj != null) {
                                String result = (String) obj;
                                JSONObject jsonObject = new JSONObject(result);
                                // A code of 0 counts as success and sends the item to
                                // deleteHandler; any other code shows the server's msg text.
                                // Message 0, a null body or a parse error give the generic failure
                                // toast.
                                int code = jsonObject.getInt("code");
                                if (code == 0) { //成功
                                    Message message = Message.obtain();
                                    message.what = MSG_DELETE;
                                    message.obj = item;
                                    message.arg1 = position;
                                    deleteHandler.sendMessage(message);
                                } else {
                                    APP.showToast(jsonObject.getString("msg"));
                                }
                            } else {
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                            }
                        } catch (Exception e) {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Logs the plus-click event, then passes a one-element id array to APP.addToBooklist, built
     * like the id in deleteBookNote.
     */
    private void openPlusPage(BookDetail item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        BEvent.event("bklistPlus_click", map);
        if (item.isVisible()) {
            APP.addToBooklist(new String[]{item.buildIsbnLabel()}, null);
        } else {
            APP.addToBooklist(new String[]{String.valueOf(item.bookId)}, null);
        }
    }


    /**
     * Handler created with no Looper argument, so it belongs to the thread that builds the
     * adapter; removal results are applied to the list there.
     */
    public Handler deleteHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELETE:
                    BookDetail bookDetail = (BookDetail) msg.obj;

                    // Removes by object equality, not by msg.arg1. It then sets the edit
                    // activity's static change flags and asks that activity to refresh the list.
                    items.remove(bookDetail);
                    APP.showToast(APP.getString(R.string.delete_bookNote_SUCC));
                    if (BookListDetailAdapter.this.activity != null && BookListDetailAdapter.this.activity instanceof ActivityDetailEdit) {
                        ActivityDetailEdit.isDataModified = true;
                        ActivityDetailEdit.resultChanged = true;
                        ((ActivityDetailEdit) BookListDetailAdapter.this.activity).refreshAdapter();
                    }
                    break;
            }
        }
    };

    /**
     * Holds the row's child views so findViewById runs only when a row is inflated, plus
     * imagePath, the cover cache key of the book currently bound.
     */
    public static class ViewHolder {
        public ImageView coverImage;
        public TextView nameText;//书名
        public TextView authorText;// 作者
        public TextView refereeText;//推荐
        public TextView likeCount;//点赞
        public ExpandableTextView introText;//简介
        public TextView expandText;//展开、收起
        public ViewEditText introEdit;//简介编辑框
        public LinearLayout bookLayout;

        public TextView addListText;//加入booklist
        public LinearLayout addBookLayout;
        public ViewCenterDrawableTV addShelfText;//添加到书架
        /**
         * Rewritten on every bind; the cover load callback compares it with the response key to
         * detect reuse.
         */
        public String imagePath;

        public ImageView getCoverImage() {
            return coverImage;
        }

        public ViewCenterDrawableTV getAddShelfText() {
            return addShelfText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getAuthorText() {
            return authorText;
        }

        public TextView getRefereeText() {
            return refereeText;
        }

        public String getImagePath() {
            return imagePath;
        }

        public TextView getLikeCount() {
            return likeCount;
        }

        public ExpandableTextView getIntroText() {
            return introText;
        }

        public TextView getExpandText() {
            return expandText;
        }

        public ViewEditText getIntroEdit() {
            return introEdit;
        }


        public void setCoverImage(ImageView coverImage) {
            this.coverImage = coverImage;
        }

        public void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        public void setAuthorText(TextView authorText) {
            this.authorText = authorText;
        }

        public void setRefereeText(TextView refereeText) {
            this.refereeText = refereeText;
        }

        public void setLikeCount(TextView likeCount) {
            this.likeCount = likeCount;
        }

        public void setIntroText(ExpandableTextView introText) {
            this.introText = introText;
        }

        public void setExpandText(TextView expandText) {
            this.expandText = expandText;
        }

        public void setAddShelfText(ViewCenterDrawableTV addShelfText) {
            this.addShelfText = addShelfText;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public TextView getAddListText() {
            return addListText;
        }

        public void setAddListText(TextView addListText) {
            this.addListText = addListText;
        }

        public LinearLayout getAddBookLayout() {
            return addBookLayout;
        }

        public void setAddBookLayout(LinearLayout addBookLayout) {
            this.addBookLayout = addBookLayout;
        }

        public void setIntroEdit(ViewEditText introEdit) {
            this.introEdit = introEdit;
        }

        public LinearLayout getBookLayout() {
            return bookLayout;
        }

        public void setBookLayout(LinearLayout bookLayout) {
            this.bookLayout = bookLayout;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public TextProgressDialog loadingDialog;


    /**
     * An open dialog is reused and only its message changes; otherwise a new one is built that a
     * touch outside cannot cancel. The dismiss listener is replaced in both cases.
     */
    private void showLoadingDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(msg);

        } else {
            loadingDialog = new TextProgressDialog(activity);
            loadingDialog.setMessage(msg);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        loadingDialog.setOnDismissListener(onDismissListener);
    }

    /**
     * The field is cleared even when nothing was showing, so the next showLoadingDialog always
     * builds a fresh dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
