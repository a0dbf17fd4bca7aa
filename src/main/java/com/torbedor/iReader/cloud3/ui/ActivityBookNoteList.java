/*
 * Shows one book's cloud notes as a list grouped under date rows, and lets the user delete, edit,
 * share or export them. onCreate reads the book from the launching intent and builds the adapter,
 * then posts a delayed fetch whose callback adds the date header rows and hands the data to the
 * adapter on the main thread. Deletion asks for confirmation, sends a remote delete, and then runs
 * slide animations; their end listeners remove the row and lower noteBook.noteNum. finish() always
 * returns result code 5 carrying the (possibly updated) noteBook or the book uuid.
 */
package com.torbedor.iReader.cloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyNoteBookContent;
import com.torbedor.read.kt.statistic.model.EnterMyNoteBookPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringUtils;
import app.cloud.BookSyncUtils;
import app.cloud.CloudSyncManager;
import app.cloud.adapter.BookNoteAdapter;
import app.cloud.adapter.BookNoteDeleteCallback;
import app.booknote.BookNotes;
import app.booknote.HighLightStyle;
import app.booknote.NoteCallback;
import app.booknote.SyncProgress;
import app.statistic.PageEventTracker;

import org.json.JSONObject;

/**
 * 云笔记应用
 */

public class ActivityBookNoteList extends ActivityBase {

    /**
     * Length in milliseconds shared by the slide-out animation and both slide-up animations, so
     * removed and following rows move in step.
     */
    public static final int ANIMATION_DURATION = 300;

    /**
     * Stays null until it comes from the "NoteBook" intent extra or is built by buildNoteBook on
     * first load; finish() sends it back to the caller.
     */
    public SyncProgress noteBook = null; // 笔记本

    public ZYTitleBar titleBar;
    public NoteListView listView;
    public BookNoteAdapter adapter;

    /**
     * Stays "" when the activity is started with no intent; otherwise it is the NoteBook's bookId
     * or the "BookUuid" extra.
     */
    public String bookUuid = ""; // 书籍uuid
    /**
     * Set when an edit starts so onActivityResult knows which adapter row gets the edited remark.
     */
    public int selectedPosition; // 当前所选中item的position
    /**
     * Written only on the main thread inside loadCallback; until then it is null, and the export
     * button then shows the "no notes" toast.
     */
    public BookNotes noteData;


    // 加载云笔记回调
    public NoteCallback loadCallback = new NoteCallback() {

        // Expects the first list element to be a BookNotes. Date headers are inserted before
        // posting, so the adapter never sees the list without them.
        @Override
        public void onList(final ArrayList list) {
            // 显示数据
            BookNotes data = (BookNotes) list.get(0);
            insertDateHeaders(data);// 插入日期头部信息
            APP.hideProgressDialog();

            mHandler.post(() -> {
                noteData = (BookNotes) list.get(0);
                if (null == noteBook) {
                    buildNoteBook(noteData);
                }
                adapter.setData(noteData);
                adapter.notifyDataSetChanged();
            });
        }

        // In this flow onCount only signals a failed fetch: it shows a network-error toast and
        // closes the loading dialog.
        @Override
        public void onCount(int count) {
            APP.showToast(R.string.tip_net_error);
            APP.hideProgressDialog();
        }
    };

    // item click listener
    public HighLightStyle itemClickListener = new HighLightStyle() {
        // position is the chosen action, not a list index: 1 deletes, 2 edits, 3 shares. Any other
        // value only sends the click event, with an empty action name.
        @Override
        public void applyStyle(final BookHighLight note, int position) {
            final HashMap<String, String> bookClick = new HashMap<>();
            bookClick.put("bid", noteBook.bookId);
            bookClick.put("name", noteBook.name);
            String click = "";
            switch (position) {
                case 1: // 删除笔记
                    click = "delete";
                    BEvent.event("uc010101", bookClick);
                    confirmDeleteNote(note);
                    break;

                case 2: // 编辑笔记
                    click = "edit";
                    BEvent.event("uc010102", bookClick);
                    // Saved before launching the editor because the edited note comes back in
                    // onActivityResult with no row index.
                    selectedPosition = adapter.indexOfNote(note);
                    Intent intent = new Intent(ActivityBookNoteList.this, ActivityEditNote.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("HighLight", note);
                    intent.putExtras(bundle);
                    // Request code 5. The reply is matched on its result code, which
                    // ActivityEditNote must set to 5.
                    startFragmentActivityForResult(ActivityBookNoteList.this, intent, 5);
                    Util.overridePendingTransition(ActivityBookNoteList.this, R.anim.push_left_in, R.anim.push_left_out);
                    break;

                case 3: // 分享笔记
                    click = "share";
                    BEvent.event("uc010103", bookClick);
                    // The share icon path is built from the book name, e.g. a book named "X" gives
                    // coverDir + "X.jpg"; whether the file exists is not checked.
                    final String icPath = PATH.getCoverDir() + noteBook.name + ".jpg";
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("pos", ShareUtil.getPosCloudnote());
                        BEvent.event("share", jo.toString());
                    } catch (Exception e) {
                    }
                    MessageReqNote rq = new MessageReqNote(
                            getString(R.string.share_note_remark),
                            note.summary, note.remark,
                            ShareUtil.getPosCloudnote(),
                            ShareUtil.getTypeNote(), "");
                    rq.mIconPath = icPath;
                    rq.isHideEdit = false;
                    // Adds the book id and whether the note has a remark. If building the JSON
                    // fails, only this extra is skipped and the share still goes ahead.
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("id", String.valueOf(noteBook.bookId));
                        jo.put("remark", StringUtils.isNullString(note.remark) ? false : true);
                        rq.add(jo.toString());
                    } catch (Exception e) {
                    }

                    ShareStatus status = new ShareStatus();

                    Share.getInstance().onShare(ActivityBookNoteList.this, ShareEnum.NONE, rq, status);
                    break;
            }
            PageEventTracker.handleEvent(new ClickMyNoteBookContent(click, noteBook.bookId, 0));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NoteBook extra wins over BookUuid. When it is present, buildNoteBook is skipped
        // later and the passed summary is updated in place.
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            Serializable s = intent.getSerializableExtra("NoteBook");
            if (s != null) {
                noteBook = (SyncProgress) s;
                bookUuid = noteBook.bookId;
            } else {
                bookUuid = intent.getStringExtra("BookUuid");
            }
        }

        setContentView(R.layout.cloud_note_book_list);

        listView = (NoteListView) findViewById(R.id.cloudNoteBookList);
        titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        // title bar: right icon
        titleBar.setTitleTextResource(R.string.cloud_my_notebook_item)
                .addRightIcon(R.id.title_tv_export, R.drawable.notebook_export, v -> showExportMenu(noteData));

        // The fetch runs 800 ms later on the handler. setupListView below runs synchronously
        // first, so the adapter exists before loadCallback can use it.
        mHandler.postDelayed(syncRunnable, 800);
        setupListView();
    }

    /**
     * Initialised with the instance, before onCreate, so it is ready when posted there. The shared
     * loadCallback gets either the data or the error.
     */
    public Runnable syncRunnable = () -> CloudSyncManager.getInstance().fetchCloudData(bookUuid, loadCallback);

    @Override
    public void onResume() {
        super.onResume();
        PageEventTracker.handleEvent(new EnterMyNoteBookPage());
    }

    /**
     * Opens the menu only when the loaded data has at least one row. Menu ids 5 (export to file)
     * and 6 (share) are handled; other ids just close the menu.
     */
    private void showExportMenu(final BookNotes note) {
        if (note != null && (note.highLights != null) && note.highLights.size() != 0) {
            ZYContextMenu menu = new ZYContextMenu(this);
            menu.build(IMenu.initAliquotDAOCHUByCloud(), Gravity.START | Gravity.CENTER_VERTICAL,
                    v -> {
                        menu.dismiss();
                        Aliquot aliquot = (Aliquot) v.getTag();
                        switch (aliquot.mAliquotId) {
                            case 5: // 导出到文件
                                BEvent.event("uc0103", 1);
                                exportNotesToFile(note);
                                break;
                            case 6: // 分享
                                BEvent.event("uc0103", 2);
                                shareNotes(note);
                                break;
                        }
                    });
        } else {
            APP.showToast(R.string.cloud_tip_note_none);
        }
    }

    /**
     * 导出到文件
     */
    private void exportNotesToFile(BookNotes notes) {
        // Writes the export text as UTF-8 to the notebook folder as "<fileName>-<read_bz>.txt".
        // FileOutputStream truncates any existing file with that name. Any exception is printed
        // and the success dialog is not shown.
        if (notes != null) {
            FileOutputStream fos = null;
            try {
                if (notes.highLights == null || notes.highLights.isEmpty()) {
                    return;
                }
                String path = PATH.getNoteBook();
                if (!FILE.isDirExist(path)) {
                    FILE.createDir(path);
                }
                String fileName = notes.fileName + "-" + APP.getString(R.string.read_bz);
                String filePath = path + fileName + ".txt";
                final File file = new File(filePath);
                file.createNewFile();
                fos = new FileOutputStream(file);
                String text = buildExportText(notes);
                fos.write(text.getBytes("UTF-8"));

                // The dialog shows a path relative to storage that is built from the same
                // fileName, without the .txt extension.
                String path2 = "Storyroom/NoteBook/" + fileName;
                String msg = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), path2);
                APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), msg, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 分享笔记
     */
    private void shareNotes(BookNotes notes) {
        // Sends the same text as the file export through the system share chooser, with
        // "<book>-<read_bz>" as subject and chooser title.
        String book = notes.fileName;
        String desc = book + "-" + APP.getString(R.string.read_bz);
        String text = buildExportText(notes);
        shareText(desc, text);
    }

    /**
     * 初始化列表
     */
    private void setupListView() {
        // 取消时停止加载
        APP.showProgressDialog(getString(R.string.cloud_load_my_notebook),
                dialog -> CloudSyncManager.getInstance().cancelRequest(), null);

        // Set adapter to ListView
        adapter = new BookNoteAdapter(getApplicationContext(), null);
        listView.setAdapter(adapter);
        adapter.setListener(itemClickListener);
    }


    /**
     * Clamps at zero, e.g. noteNum 0 becomes -1 and is reset to 0, so repeated removals never give
     * a negative count.
     */
    private void decrementItemCount() {
        noteBook.noteNum--;
        // 显示减一，如果笔记个数为负数，设置为零
        if (noteBook.noteNum < 0) {
            noteBook.noteNum = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int code, Intent data) {
        super.onActivityResult(requestCode, code, data);
        // Only results with code 5 and a "HighLight" extra are used; cancelled or empty replies
        // leave the list unchanged.
        if (code != 5 || data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        BookHighLight note = (BookHighLight) bundle.getSerializable("HighLight");
        if (note == null) {
            return;
        }
        // 更新数据，直接看到效果
        adapter.updateRemark(selectedPosition, note);
        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPosition);

        // 尝试更新数据
        CloudSyncManager.getInstance().uploadSingleBook(noteBook, note, DeviceInfor.brand + DeviceInfor.model);
    }

    /**
     * 插入日期头部信息
     */
    private void insertDateHeaders(BookNotes notes) {
        // Walks the notes and inserts a header element, carrying only the timestamp in style,
        // wherever the yyyyMMdd day changes. Example with days A, A, B: at i=0 a header is
        // inserted, then i=1 and i=2 are the two A notes, at i=3 a B header is inserted, and i=4
        // is the B note, giving [hA, A, A, hB, B]. Because the loop re-reads the shifted original
        // at i+1, each header is inserted once. date starts at 0, so the first row always gets a
        // header.
        if (notes == null || notes.highLights == null) return;
        // 插入日期头部信息
        int date = 0;
        for (int i = 0; i < notes.highLights.size(); i++) {
            BookHighLight element = notes.highLights.get(i);
            int curDate = Util.getyyyyMMdd(element.style);
            if (date != curDate) {
                element = new BookHighLight();
                element.style = notes.highLights.get(i).style;
                notes.highLights.add(i, element);
            }
            date = curDate;
        }
    }

    private void buildNoteBook(BookNotes notes) {
        // Used only when no NoteBook came with the intent, to build the summary that finish()
        // returns. Bookmarks count as 0 when the list is null.
        noteBook = new SyncProgress();
        noteBook.bookId = bookUuid;
        noteBook.name = notes.fileName;
        noteBook.type = notes.noteCount;
        noteBook.updateTime = notes.updateTime;
        noteBook.markNum = (notes.bookMarks == null ? 0 : notes.bookMarks.size());
        // Runs after insertDateHeaders on the same list, so header rows, which have a blank
        // positionS, are skipped when counting.
        int noteNum = 0;
        if (notes.highLights != null) {
            for (BookHighLight h : notes.highLights) {
                if (!StringUtils.isBlank(h.positionS)) noteNum++;
            }
        }
        noteBook.noteNum = noteNum;
        noteBook.readPercent = notes.readPercent;
        noteBook.readPosition = notes.title;
    }

    /**
     * 构建导出文本
     */
    private String buildExportText(BookNotes notes) {
        // Walks the rows from last to first, so the export lists notes in reverse of display
        // order, skipping header rows (blank positionS). Each note gives a date line, a summary
        // line, a remark line (empty when the remark is blank) and a blank line, all ending in
        // CRLF. Any exception returns what was built so far.
        StringBuilder sb = new StringBuilder();
        try {
            if (notes == null || notes.highLights == null || notes.highLights.isEmpty()) {
                return sb.toString();
            }
            int len = notes.highLights.size();
            for (int i = len - 1; i >= 0; i--) {
                BookHighLight note = notes.highLights.get(i);
                if (StringUtils.isBlank(note.positionS)) continue;
                CharSequence date = DateFormat.format("yyyy-MM-dd", note.style);
                sb.append(date).append("\r\n"); // date
                sb.append(String.format(APP.getString(R.string.cloud_note_summary), note.summary)).append("\r\n"); // summary
                String remark = StringUtils.isBlank(note.remark) ? "" : note.remark;
                sb.append(String.format(APP.getString(R.string.cloud_note_remark), remark)).append("\r\n"); // remark
                sb.append("\r\n");
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    private void confirmDeleteNote(final BookHighLight note) {
        // The remote key joins the book id with the note's start and end positions, so it names
        // this one highlight.
        final String id = BookSyncUtils.joinBookKey(noteData.bookId, note.positionS, note.positionE);
        final ArrayList ids = new ArrayList<>();
        ids.add(id);
        APP.showDialog(APP.getString(R.string.public_remove), APP.getString(R.string.cloud_my_notebook_delete), (eventId, confirmed, extra, which) -> {
            // A negative which is ignored. A false confirmation cancels any pending request rather
            // than deleting anything.
            if (which < 0) return;
            if ((Boolean) confirmed) {
                // Type 2 and the key list go to the remote delete. BookNoteDeleteCallback gets
                // this activity and the note.
                CloudSyncManager.getInstance().deleteRemoteItems(2, noteBook.bookId, ids,
                        new BookNoteDeleteCallback(ActivityBookNoteList.this, note));
            } else {
                CloudSyncManager.getInstance().cancelRequest();
            }
        }, null);
    }

    /**
     * Static entry point so code that holds only the activity reference can start the removal
     * animation for a note.
     */
    public static void startRemoveAnimation(ActivityBookNoteList activity, BookHighLight note) {
        activity.animateRemoveItem(note);
    }

    private void animateRemoveItem(final BookHighLight note) {
        // Searches only the visible children for a note row whose note and both positions match.
        // If none matches, index stays 0 and the first visible child is animated.
        mHandler.post(() -> {
            int index = 0;
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) { // 查找position
                View child = listView.getChildAt(i);
                Object tag = child.getTag();
                if (!(tag instanceof BookNoteAdapter.NoteViewHolder)) {
                    continue;
                }
                BookNoteAdapter.NoteViewHolder holder = (BookNoteAdapter.NoteViewHolder) tag;
                if (holder.note.equals(note)
                        && holder.note.positionS
                        .equals(note.positionS) && holder.note.positionE
                        .equals(note.positionE)) {
                    index = i; // remove item.position
                    break;
                }
            }
            View removeItem = listView.getChildAt(index);
            View nextItem = listView.getChildAt(index + 1);
            // When no row follows, the slide-out's own listener removes the data. Otherwise
            // removal happens when the slide-up ends, so exactly one listener removes the note.
            animateItemOut(removeItem, nextItem == null, note);
            if (nextItem == null) {
                return;
            }
            // If the next row is a date label, the note after it slides as the main view and the
            // label slides with it. If nothing follows the label, the label alone is the main
            // view.
            boolean hasHeader = nextItem.getTag() instanceof BookNoteAdapter.LabelViewHolder;
            if (hasHeader) {
                View nextNext = listView.getChildAt(index + 2);
                slideUpItems(nextNext != null ? nextNext : nextItem, nextNext != null ? nextItem : null,
                        removeItem.getMeasuredHeight(), note);
            } else {
                slideUpItems(nextItem, null, removeItem.getMeasuredHeight(), note);
            }
        });
    }

    /* 删除执行动画 */
    private void animateItemOut(
            View view,
            boolean isOnly,
            final BookHighLight note) {
        // Slides the row right by its own measured width. Only when it is the last visible row
        // does its end remove the note, update the count, and close the screen 500 ms after the
        // list becomes empty.
        if (view == null) return;
        TranslateAnimation transANIClicked = new TranslateAnimation(
                0, view.getMeasuredWidth(), 0, 0);
        transANIClicked.setInterpolator(getApplicationContext(),
                R.anim.interpolator_decelerate);
        transANIClicked.setDuration(ANIMATION_DURATION);
        view.startAnimation(transANIClicked);
        if (isOnly) {
            transANIClicked.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adapter.removeNote(note);
                    decrementItemCount();
                    adapter.notifyDataSetChanged();
                    if (adapter.getCount() == 0) {
                        APP.getCurrHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Moves currentView, and prevView if given, up by offset pixels (the removed row's height)
     * over the same duration. The animation does not change the layout, so the removal and refresh
     * at its end put rows in their real positions. An empty adapter finishes the activity
     * immediately.
     */
    private void slideUpItems(View currentView, View prevView, int offset, final BookHighLight note) {
        if (currentView == null) {
            return;
        }
        if (prevView != null) {
            TranslateAnimation animationEaseIn = new TranslateAnimation(
                    0, 0, 0, -offset);
            animationEaseIn.setInterpolator(getApplicationContext(),
                    R.anim.interpolator_decelerate);
            animationEaseIn.setDuration(ANIMATION_DURATION);
            prevView.startAnimation(animationEaseIn);
        }

        TranslateAnimation animationEaseOut = new TranslateAnimation(
                0, 0, 0, -offset);
        animationEaseOut.setInterpolator(getApplicationContext(),
                R.anim.interpolator_decelerate);
        animationEaseOut.setDuration(ANIMATION_DURATION);
        currentView.startAnimation(animationEaseOut);
        animationEaseOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adapter.removeNote(note);
                decrementItemCount();
                if (adapter.getCount() == 0) {
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void finish() {
        // Always returns result code 5, with the noteBook (including any lowered noteNum) when
        // known, or else only the uuid, so the caller can refresh its entry.
        Intent intent = new Intent();
        if (noteBook != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("NoteBook", noteBook);
            intent.putExtras(bundle);
        } else {
            intent.putExtra("BookUuid", bookUuid);
        }
        // 完成编辑笔记退出
        setResult(5, intent);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void shareText(String title, String text) {
        try {
            // Plain-text send intent wrapped in a chooser and started from APP's current activity.
            // Failures are only printed.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, title);
            if (chooser == null) {
                return;
            }
            startActivitySafely(APP.getCurrActivity(), chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFragmentActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        // Logs the call, skips a null intent, then starts the activity for result with the given
        // request code.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call, skips a null intent, then starts the activity; startActivity's own
        // exceptions still propagate to the caller.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
