/*
 * Shows a grid of a cartoon book's chapters where the user picks chapters to download, resumes
 * queued ones, opens stored ones or clears them. onCreate reads the book id, and initViews builds
 * the grid and starts a chapter-list thread. That thread's callback runs applyStatus and posts
 * messages, and the message handler then fills the adapter. The current selection lives in the
 * shared CartoonSelection store under the "Cartoon_Chapter_Edit" key, while selectedKeys holds
 * chapter indices found stored locally; together they decide select-all, edit mode and whether the
 * download button is enabled. Downloads go through TaskManager and DeepLinkBookOpener after
 * storage and network prompts, and deletes run on a ChapterDeleteThread started by message 201.
 */
package com.torbedor.iReader.cartoon.ui;

import app.callback.ResultCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.book2.BookInfo;
import app.book2.CartoonBookUtil;
import app.book2.CartoonPaintListThread;
import app.book2.ChapterCacheEntry;
import app.book2.ChapterDeleteThread;
import app.book2.DownloadCallback;

import app.download.HeadInfo;
import app.download.PageTask;
import app.download.RecordCache;
import app.download.TaskManager;

import app.cartoon.CartoonMessageActivity;
import app.cartoon.CartoonSelection;
import app.cartoon.ChapterDownloadAdapter;

import app.download3.DownloadTask;
import app.download3.TaskInfo;
import app.navigation.DeepLinkBookOpener;

/**
 * Implements OnClickListener itself, so the select-all, download and cancel buttons and the title
 * bar menu icon share one onClick dispatcher.
 */
public class ActivityCartoonDownloadNew extends CartoonMessageActivity implements View.OnClickListener {
    public String bookId;
    public RelativeLayout editLayout;
    public ImageView cancelButton;
    public TextView titleText;
    public TextView selectAllButton;
    public GridView gridView;
    public TextView downloadButton;
    /**
     * Holds the ChapterDeleteThread started by message 201; the progress dialog's callback reads
     * it through getDownloadTask so it can cancel it.
     */
    public ChapterDeleteThread downloadTask;
    public ZYTitleBar titleBar;
    public ChapterDownloadAdapter adapter;
    public View rootView;
    // Chapters already stored locally; select-all skips them.
    public SparseArray<Integer> selectedKeys;
    public List<ChapterCacheEntry> chapters;
    /**
     * Tracks the select-all button label: it is true once the label reads cancel-select-all.
     * toggleSelectAll flips it, updateSelectAllText recomputes it and enterEditMode resets it.
     */
    public boolean allSelected;
    /**
     * Set from the isTipAdd intent extra; when true, finish makes sure a book entry exists for
     * bookId.
     */
    public boolean tipAddMode = false;
    public DownloadCallback downloadListener;

    /**
     * The chapter-list callback is built at construction, so loadChapters finds it non-null.
     */
    public ActivityCartoonDownloadNew() {
        allSelected = false;
        // Forwards chapter list loading states to the message handler.
        downloadListener = new DownloadCallback() {
            @Override
            public void onStateChanged(int state, BookInfo info, String tag) {
                // States 2 and 4 apply the loaded status here, on whatever thread runs the
                // callback, before posting the message. This way selectedKeys and the requeued
                // tasks are ready when the handler fills the grid. States other than 1, 2 and 4
                // are ignored.
                switch (state) {
                    case 1:
                        APP.sendMessage(910010, info);
                        return;
                    case 2:
                        dispatchStatusUpdate(ActivityCartoonDownloadNew.this, info);
                        APP.sendMessage(910009, info);
                        return;
                    case 4:
                        dispatchStatusUpdate(ActivityCartoonDownloadNew.this, info);
                        APP.sendMessage(910008, info);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Clears the shared selection first, so the visible cells rebind as unselected and the
     * download button ends up disabled.
     */
    private void exitEditMode() {
        CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
        refreshVisibleItems();
        showNormalTitleBar();
        updateDeleteButton();
    }

    /**
     * The bottom button is enabled only while at least one chapter is selected; a null selection
     * list counts as empty.
     */
    private void updateDeleteButton() {
        List<Integer> selected = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
        if (selected == null || selected.size() <= 0) {
            downloadButton.setEnabled(false);
        } else {
            downloadButton.setEnabled(true);
        }
    }

    /**
     * Sums pageCount over the selected chapters the adapter can find; ids with no matching chapter
     * add nothing. deleteSelected and checkStorageSpace treat the sum as a byte count, so chapters
     * with 300 and 724 give 1024.
     */
    private long calculateSelectedSize() {
        List<Integer> selectedList = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
        int selectedCount = selectedList == null ? 0 : selectedList.size();
        long totalFileSize = 0;
        for (int i = 0; i < selectedCount; i++) {
            Integer chapterIndex = (Integer) selectedList.get(i);
            ChapterCacheEntry chapter = adapter.getChapterById(chapterIndex.intValue());
            if (chapter != null) {
                totalFileSize += (long) chapter.pageCount;
            }
        }
        return totalFileSize;
    }

    private void showNormalTitleBar() {
        // 8 and 0 are View.GONE and View.VISIBLE: the edit bar is hidden and the normal title bar
        // shown, while the selection itself is kept.
        editLayout.setVisibility(8);
        titleBar.setVisibility(0);
    }

    /**
     * Called from onResume. It copies each queued task's state onto the matching chapter so the
     * progress shown is current again. Tasks for chapters not in the list are skipped, and with no
     * task list the adapter is not notified.
     */
    private void refreshDownloadState() {
        ArrayList<PageTask> tasks = TaskManager.getInstance().getTasks(bookId);
        if (tasks == null) {
            return;
        }
        for (PageTask task : tasks) {
            ChapterCacheEntry chapter = adapter.getChapterById(task.pageIndex);
            if (chapter != null) {
                chapter.info = task.getData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        rootView = findViewById(R.id.cartoon_download_root_layout);
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        editLayout = (RelativeLayout) findViewById(R.id.cartoon_download_edit_layout);
        cancelButton = (ImageView) findViewById(R.id.cartoon_download_cancle);
        titleText = (TextView) findViewById(R.id.cartoon_download_title);
        selectAllButton = (TextView) findViewById(R.id.cartoon_download_select);
        gridView = (GridView) findViewById(R.id.cartoon_download_gv);
        downloadButton = (TextView) findViewById(R.id.cartoon_download_btn);
        // Tags views with content descriptions; toggleSelectAll switches the select-all one
        // between its two values.
        Util.setContentDesc((View) selectAllButton, "select_all_button");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        titleBar.setTitleTextResource(R.string.cartoon_download_title);
        titleBar.addRightIcon(R.id.cartoon_download_menu, R.drawable.cartoon_download_more, this);
        // The column count comes from CartoonBookUtil for this context; 14 dp is converted to
        // pixels and used for both spacings.
        gridView.setNumColumns(CartoonBookUtil.getCartoonColumnCount(this));
        int spacing = Util.dipToPixel2(this, 14);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        adapter = new ChapterDownloadAdapter(this);
        adapter.setShowPrice(true);
        adapter.setShowProgress(true);
        gridView.setAdapter(adapter);
        downloadButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through the static helpers so the anonymous listener can reach the adapter
                // and the private click handling.
                ChapterCacheEntry chapter = getAdapter(ActivityCartoonDownloadNew.this).getItem(position);
                onChapterClick(ActivityCartoonDownloadNew.this, chapter);
            }
        });
        // selectedKeys must exist before loadChapters, because the status callback clears and
        // fills it; the empty list also clears any old selection before the thread reports.
        selectedKeys = new SparseArray<>();
        setChapters(new ArrayList());
        loadChapters();
    }

    /**
     * Handles the bottom download button: it builds the id list of chapters still to fetch, shows
     * a confirm dialog with the count and size, and on confirm starts the download.
     */
    private void deleteSelected() {
        List<Integer> selected = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
        int size = selected == null ? 0 : selected.size();
        if (size == 0) {
            return;
        }
        final StringBuilder downloadUrls = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Integer chapterId = (Integer) selected.get(i);
            // Keeps only ids that are neither queued in TaskManager nor present as an epub file.
            // For example, selecting 3, 5 and 8 with 5 queued gives "3,8" once the trailing comma
            // is removed below.
            if (!TaskManager.getInstance().hasPage(bookId, chapterId) && !FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(chapterId)))) {
                downloadUrls.append(chapterId);
                downloadUrls.append(",");
            }
        }
        int length = downloadUrls.length();
        if (length > 0) {
            downloadUrls.deleteCharAt(length - 1);
        }
        // The size covers every selected chapter, including ones left out of the id list, and the
        // count shown in the dialog is the full selection size as well.
        final long totalSize = calculateSelectedSize();
        float fileSizeMB = (float) (totalSize / 1024.0 / 1024.0);
        // Uses more decimals for small sizes: 0.005 MB prints as 0.005, 0.05 MB as 0.05, and 2.34
        // MB as 2.3.
        String sizeFormat = fileSizeMB < 0.01d ? "%.3f" : fileSizeMB < 0.1d ? "%.2f" : "%.1f";
        String formattedSize = String.format(sizeFormat, new Object[]{Float.valueOf(fileSizeMB)});
        SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.tts_dlg_restmind_title), String.format(APP.getString(R.string.cartoon_download_filesize_tip), new Object[]{Integer.valueOf(selected.size()), formattedSize}), new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence text, int id, Object extra) {
                // Only a Boolean true extra confirms. The title bar returns to normal right after
                // the download is requested, but the selection is cleared only if the network
                // prompt is then accepted.
                if (extra instanceof Boolean) {
                    boolean confirmed = ((Boolean) extra).booleanValue();
                    if (confirmed) {
                        dispatchDownloadStart(ActivityCartoonDownloadNew.this, downloadUrls.toString(), totalSize);
                        restoreTitleBar(ActivityCartoonDownloadNew.this);
                    }
                }
            }
        });
    }

    /**
     * Select-all adds every chapter that is not stored locally and has no error, skipping ones
     * already selected so that none is added twice; the title shows the number of eligible
     * chapters. Deselect-all clears the whole shared selection. The method is synchronized on the
     * activity.
     */
    private synchronized void toggleSelectAll() {
        int selectedCount;
        if (!allSelected) {
            List<ChapterCacheEntry> chapters2 = adapter.getItems();
            if (chapters2 != null) {
                List<Integer> selectedChapters = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
                int totalChapters = 0;
                for (ChapterCacheEntry chapter : chapters2) {
                    if (selectedKeys.get(chapter.index) == null && !chapter.hasError()) {
                        totalChapters++;
                        if (selectedChapters == null || !selectedChapters.contains(Integer.valueOf(chapter.index))) {
                            CartoonSelection.select("Cartoon_Chapter_Edit", chapter.index);
                        }
                    }
                }
                selectedCount = totalChapters;
            } else {
                selectedCount = 0;
            }
            adapter.notifyDataSetChanged();
            updateTitleCount(selectedCount);
            selectAllButton.setText(R.string.public_cancel_select_all);
            Util.setContentDesc((View) selectAllButton, "deselect_all_button");
        } else {
            if (adapter.getItems() != null) {
                CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
                adapter.notifyDataSetChanged();
            }
            selectAllButton.setText(R.string.public_select_all);
            Util.setContentDesc((View) selectAllButton, "select_all_button");
            updateTitleCount(0);
        }
        allSelected = !allSelected;
        updateDeleteButton();
    }

    /**
     * Runs for message 910026, and only while TaskManager reports progress above zero for this
     * book. Three prompt outcomes pause the book's tasks, confirming calls cancel, and the
     * network-allowed outcome does nothing.
     */
    private void showDownloadNetAlert() {
        if (TaskManager.getInstance().getProgress(bookId) > 0) {
            CartoonSelection.showNetPrompt(this, R.array.cartoon_download_net_alert2, new CartoonSelection.NetChoiceListener() {
                @Override
                public void onNoNetwork() {
                    TaskManager.getInstance().pause(getBookIdOf(ActivityCartoonDownloadNew.this));
                }

                @Override
                public void onCancelled() {
                    TaskManager.getInstance().pause(getBookIdOf(ActivityCartoonDownloadNew.this));
                }

                @Override
                public void onPromptShown() {
                    TaskManager.getInstance().pause(getBookIdOf(ActivityCartoonDownloadNew.this));
                }

                @Override
                public void onConfirmed() {
                    TaskManager.getInstance().cancel(getBookIdOf(ActivityCartoonDownloadNew.this));
                }

                @Override
                public void onNetAllowed() {
                }
            }, new Boolean[]{false, true, false});
        }
    }

    /**
     * Shows the edit bar and resets the select-all label and flag; callers update the title count
     * and the button themselves.
     */
    private void enterEditMode() {
        editLayout.setVisibility(0);
        titleBar.setVisibility(8);
        selectAllButton.setText(R.string.public_select_all);
        allSelected = false;
    }

    /**
     * Reached from the first more-menu entry. On allowed network or on confirm it calls
     * TaskManager.cancel for the book; with no network it shows a toast.
     */
    private void confirmDownloadAll() {
        CartoonSelection.showNetPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.NetChoiceListener() {
            @Override
            public void onNoNetwork() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onNetAllowed() {
                TaskManager.getInstance().cancel(getBookIdOf(ActivityCartoonDownloadNew.this));
            }

            @Override
            public void onConfirmed() {
                TaskManager.getInstance().cancel(getBookIdOf(ActivityCartoonDownloadNew.this));
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onPromptShown() {
            }
        }, new Boolean[]{false, false, true});
    }

    /**
     * Acts only while the list is empty, so a reload over existing chapters does not cover the
     * grid. It shows the progress bar and hides the error image and text that showLoadError may
     * have left.
     */
    public void showLoading() {
        if (chapters == null || chapters.size() < 1) {
            rootView.findViewById(R.id.layout_loading_anim).setVisibility(0);
            TextView text = (TextView) rootView.findViewById(R.id.loading_anim_txt);
            ImageView loadImg = (ImageView) rootView.findViewById(R.id.loading_anim_image);
            View loadBar = rootView.findViewById(R.id.loading_progress);
            text.setVisibility(8);
            loadImg.setVisibility(8);
            loadBar.setVisibility(0);
        }
    }

    public void hideLoading() {
        rootView.findViewById(R.id.layout_loading_anim).setVisibility(8);
    }

    /**
     * Like showLoading, it acts only when no chapters are loaded; the error text also works as a
     * retry button that calls loadChapters.
     */
    public void showLoadError() {
        if (chapters == null || chapters.size() < 1) {
            ImageView loadImage = (ImageView) rootView.findViewById(R.id.loading_anim_image);
            TextView errorText = (TextView) rootView.findViewById(R.id.loading_anim_txt);
            rootView.findViewById(R.id.loading_progress).setVisibility(8);
            loadImage.setVisibility(0);
            loadImage.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            String errorMsg = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(errorMsg);
            // Highlights the part after the comma (the retry hint).
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), errorMsg.indexOf(',') + 1, errorMsg.length(), 33);
            errorText.setText(builder);
            errorText.setVisibility(0);
            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadChapters();
                }
            });
            rootView.findViewById(R.id.layout_loading_anim).setVisibility(0);
        }
    }

    @Override
    public void finish() {
        // In tip-add mode the book entry is created before closing, and the RecordCache entry for
        // the book is saved; applyStatus loads that cache to requeue chapters.
        if (tipAddMode) {
            CartoonBookUtil.getOrCreateBook(bookId, 1, 1);
        }
        RecordCache.getInstance().save(bookId);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference, while the menu icon added to the title bar is matched
        // by its id.
        if (view == selectAllButton) {
            toggleSelectAll();
        } else if (view == downloadButton) {
            deleteSelected();
        } else if (view == cancelButton) {
            exitEditMode();
        } else if (view.getId() == R.id.cartoon_download_menu) {
            showMoreMenu(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_download_new);
        // Without extras, bookId stays null and loadChapters stops with a toast instead of
        // loading.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookId = extras.getString("bookId");
            tipAddMode = extras.getBoolean("isTipAdd", false);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
        }
        if (selectedKeys != null) {
            selectedKeys.clear();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Message 201 carries the list of chapter ids from showClearDialog, hence the
            // ArrayList cast. The progress dialog's callback cancels the thread through
            // getDownloadTask, and each deleted chapter loses its task state so its cell no longer
            // binds it.
            case 201:
                APP.showProgressDialog(getString(R.string.dealing_tip), new ResultCallback() {
                    @Override
                    public void onResult(Object data) {
                        if (getDownloadTask(ActivityCartoonDownloadNew.this) != null) {
                            getDownloadTask(ActivityCartoonDownloadNew.this).cancel();
                        }
                    }
                }, null);
                downloadTask = new ChapterDeleteThread(bookId, (ArrayList) msg.obj);
                downloadTask.setListener(new ChapterDeleteThread.DeleteListener() {
                    @Override
                    public void onChapterDeleted(int rowIndex) {
                        if (getAdapter(ActivityCartoonDownloadNew.this) == null) {
                            return;
                        }
                        ChapterCacheEntry chapter = getAdapter(ActivityCartoonDownloadNew.this).getChapterById(rowIndex);
                        if (chapter != null) {
                            chapter.info = null;
                        }
                    }
                });
                downloadTask.start();
                return;
            // Message 202 ends a delete: the book's task data is invalidated and selectedKeys is
            // cleared, so no chapter counts as stored until the next status load.
            case 202:
                hideProgressDialog();
                TaskManager.getInstance().invalidate(bookId);
                adapter.notifyDataSetChanged();
                if (selectedKeys != null) {
                    selectedKeys.clear();
                }
                adapter.notifyDataSetChanged();
                return;
            // Both completion states of the chapter-list thread arrive here after applyStatus has
            // already run in the callback.
            case 910008:
            case 910009:
                hideLoading();
                onChaptersLoaded((BookInfo) msg.obj);
                return;
            case 910010:
                showLoading();
                return;
            case 910026:
                showDownloadNetAlert();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keycode 4 is KEYCODE_BACK; the deep-link opener may consume it before the activity
        // handles it.
        if (keyCode == 4 && DeepLinkBookOpener.getInstance().handleBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDownloadState();
        BEvent.gaSendScreen("ActivityCartoonDownloadNew");
    }

    /**
     * Starts the chapter-list thread with downloadListener as its callback, and that callback
     * drives showLoading, applyStatus and onChaptersLoaded. An empty bookId only shows a toast.
     */
    public void loadChapters() {
        if (downloadListener == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        showLoading();
        CartoonPaintListThread thread = new CartoonPaintListThread(new CartoonPaintListThread.ThreadParams(true, false, bookId));
        thread.setCallback(downloadListener);
        thread.start();
    }

    /**
     * Rebinds only the cells now on screen, reading each cell's chapter from its R.id.tag_key tag,
     * instead of notifying the whole adapter.
     */
    public void refreshVisibleItems() {
        int count = gridView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gridView.getChildAt(i);
            if (child instanceof CartoonDownloadView) {
                CartoonDownloadView downloadView = (CartoonDownloadView) child;
                ChapterCacheEntry chapter = (ChapterCacheEntry) downloadView.getTag(R.id.tag_key);
                adapter.bindView(downloadView, chapter, chapter.info);
            }
        }
    }

    /**
     * Fills the edit bar title's format string with the selected count.
     */
    private void updateTitleCount(int selectedCount) {
        titleText.setText(String.format(APP.getString(R.string.cartoon_download_edit_title), new Object[]{Integer.valueOf(selectedCount)}));
    }

    /**
     * A chapter with a paused, idle, waiting or running task asks to resume it, a stored epub
     * closes this screen and opens the chapter, and anything else toggles its selection. Opening
     * needs bookId to parse as an int, since Integer.parseInt throws otherwise. finish runs first,
     * so its cache save happens before the reader opens.
     */
    private void applyChapterClick(ChapterCacheEntry chapter) {
        if (chapter == null) {
            return;
        }
        TaskInfo taskInfo = TaskManager.getInstance().getPageInfo(bookId, chapter.index);
        if (taskInfo != null && (taskInfo.status == DownloadTask.CODE_PAUSED || taskInfo.status == DownloadTask.CODE_IDLE || taskInfo.status == DownloadTask.CODE_WAITING || taskInfo.status == DownloadTask.CODE_RUNNING)) {
            confirmResumeDownload(chapter);
        } else if (FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(chapter.index)))) {
            finish();
            CartoonBookUtil.openCartoon(Integer.parseInt(bookId), chapter.index, 1);
        } else {
            toggleChapterSelection(chapter);
            refreshVisibleItems();
        }
    }

    /**
     * Compares the item count with selected plus locally stored chapters. With 10 chapters, 3
     * stored and 7 selected, 10 <= 10, so the label becomes cancel-select-all. Any exception, such
     * as a null item list, leaves the label and flag unchanged.
     */
    private void updateSelectAllText(int selectedCount) {
        try {
            if (adapter.getItems().size() <= selectedCount + (selectedKeys == null ? 0 : selectedKeys.size())) {
                selectAllButton.setText(R.string.public_cancel_select_all);
                allSelected = true;
            } else {
                selectAllButton.setText(R.string.public_select_all);
                allSelected = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the chapter in the shared selection and enters edit mode if the normal title bar is
     * showing (0 is View.VISIBLE). It then refreshes the title count, the select-all label and the
     * button from the new selection.
     */
    private void toggleChapterSelection(ChapterCacheEntry chapter) {
        if (CartoonSelection.isSelected("Cartoon_Chapter_Edit", chapter.index)) {
            CartoonSelection.deselect("Cartoon_Chapter_Edit", chapter.index);
        } else {
            CartoonSelection.select("Cartoon_Chapter_Edit", chapter.index);
        }
        List<Integer> selected = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
        if (titleBar.getVisibility() == 0) {
            enterEditMode();
        }
        updateTitleCount(selected == null ? 0 : selected.size());
        updateSelectAllText(selected != null ? selected.size() : 0);
        updateDeleteButton();
    }

    /**
     * Returns false and shows a dialog when the required size exceeds the free bytes SDCARD
     * reports; a size equal to the free space passes.
     */
    private boolean checkStorageSpace(long requiredBytes) {
        if (requiredBytes > SDCARD.getAvailableBytes()) {
            APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, true);
            return false;
        }
        return true;
    }

    /**
     * On allowed network or on confirm, it calls TaskManager.updateProgress with the book and this
     * chapter's index; cancel and prompt-shown do nothing.
     */
    private void confirmResumeDownload(final ChapterCacheEntry chapter) {
        CartoonSelection.showNetPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.NetChoiceListener() {
            @Override
            public void onNoNetwork() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onNetAllowed() {
                TaskManager.getInstance().updateProgress(getBookIdOf(ActivityCartoonDownloadNew.this), chapter.index);
            }

            @Override
            public void onConfirmed() {
                TaskManager.getInstance().updateProgress(getBookIdOf(ActivityCartoonDownloadNew.this), chapter.index);
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onPromptShown() {
            }
        }, new Boolean[]{false, false, true});
    }

    /**
     * Checks storage first, then shows the network prompt. On either accepting outcome the
     * selection is cleared and the cells rebound before DeepLinkBookOpener gets the
     * comma-separated id list. An empty list, when every selected chapter was already queued or
     * stored, is still passed on.
     */
    private void startDownload(final String urls, long fileSize) {
        if (checkStorageSpace(fileSize)) {
            CartoonSelection.showNetPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.NetChoiceListener() {
                @Override
                public void onNoNetwork() {
                    APP.showToast(R.string.cartoon_download_network_prompt);
                }

                @Override
                public void onNetAllowed() {
                    CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
                    refreshVisibleItems();
                    refreshDeleteButton(ActivityCartoonDownloadNew.this);
                    DeepLinkBookOpener.getInstance().openBookFromActivity(ActivityCartoonDownloadNew.this, 0, getBookIdOf(ActivityCartoonDownloadNew.this), null, 4, urls, 2);
                }

                @Override
                public void onConfirmed() {
                    CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
                    refreshVisibleItems();
                    refreshDeleteButton(ActivityCartoonDownloadNew.this);
                    DeepLinkBookOpener.getInstance().openBookFromActivity(ActivityCartoonDownloadNew.this, 0, getBookIdOf(ActivityCartoonDownloadNew.this), null, 4, urls, 2);
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onPromptShown() {
                }
            }, new Boolean[]{false, false, true});
        }
    }

    @Override
    public void handleChapterMessage(HeadInfo msgInfo) {
        // Handles task updates for this book only. A finished task marks its chapter as stored in
        // selectedKeys. The visible cell with the same index and book then gets the new state and
        // is rebound, and the loop stops at that first match. Cells off screen pick up the state
        // on a later refresh.
        if (msgInfo != null && bookId.equals(msgInfo.bookPath)) {
            if (msgInfo.taskState.status == DownloadTask.CODE_DONE) {
                int pageIndex = msgInfo.pageIndex;
                selectedKeys.put(pageIndex, Integer.valueOf(pageIndex));
            }
            int count = gridView == null ? 0 : gridView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = gridView.getChildAt(i);
                if (child instanceof CartoonDownloadView) {
                    CartoonDownloadView downloadView = (CartoonDownloadView) child;
                    ChapterCacheEntry chapter = (ChapterCacheEntry) downloadView.getTag(R.id.tag_key);
                    if (msgInfo.pageIndex == chapter.index && chapter.bookId.equals(msgInfo.bookPath)) {
                        chapter.info = msgInfo.taskState;
                        adapter.bindView(downloadView, chapter, chapter.info);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds selectedKeys from the loaded chapters: a chapter that loads from cache counts as
     * stored. Otherwise, if TaskManager has no task for it and the record cache holds a non-empty
     * record, a task is created from that record. The collected tasks are added in one call with
     * mode 2, or not at all when none were found. A null info or chapter list only clears
     * selectedKeys.
     */
    private void applyStatus(BookInfo info) {
        List<ChapterCacheEntry> chapters2;
        int chapterCount;
        if (info == null) {
            chapters2 = null;
        } else {
            chapters2 = info.getChapters();
        }
        if (chapters2 == null) {
            chapterCount = 0;
        } else {
            chapterCount = chapters2.size();
        }
        ArrayList<PageTask> pending = new ArrayList<>();
        selectedKeys.clear();
        RecordCache.getInstance().load(bookId);
        for (int i = 0; i < chapterCount; i++) {
            ChapterCacheEntry chapter = (ChapterCacheEntry) chapters2.get(i);
            if (chapter.loadFromCache()) {
                selectedKeys.put(chapter.index, Integer.valueOf(chapter.index));
            } else if (!TaskManager.getInstance().hasPage(bookId, chapter.index)) {
                String cachedData = RecordCache.getInstance().getRecord(bookId, chapter.index);
                if (!TextUtils.isEmpty(cachedData)) {
                    pending.add(TaskManager.getInstance().createTask(bookId, chapter.index, "", cachedData));
                }
            }
        }
        if (pending.size() > 0) {
            TaskManager.getInstance().addTasks(bookId, pending, 2);
        }
    }

    /**
     * These static helpers let the anonymous listeners reach private methods through an activity
     * reference.
     */
    public static void dispatchStatusUpdate(ActivityCartoonDownloadNew activity, BookInfo info) {
        activity.applyStatus(info);
    }

    public static void onChapterClick(ActivityCartoonDownloadNew activity, ChapterCacheEntry chapter) {
        activity.applyChapterClick(chapter);
    }

    public static void dispatchDownloadStart(ActivityCartoonDownloadNew activity, String urls, long totalSize) {
        activity.startDownload(urls, totalSize);
    }

    public static void downloadAllChapters(ActivityCartoonDownloadNew activity) {
        activity.confirmDownloadAll();
    }

    /**
     * Clears the shared selection first so that indices picked in an earlier list don't carry
     * over. The same list object is kept in chapters and handed to the adapter, and a null list is
     * passed through as is.
     */
    public void setChapters(List items) {
        CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
        chapters = items;
        adapter.setItems(items);
    }

    /**
     * A null info or an empty list leads to the error view, which appears only because
     * showLoadError then sees no chapters.
     */
    private void onChaptersLoaded(BookInfo info) {
        List<ChapterCacheEntry> newChapters;
        if (info == null) {
            newChapters = null;
        } else {
            newChapters = info.getChapters();
        }
        setChapters(newChapters);
        if (newChapters == null || newChapters.size() < 1) {
            showLoadError();
        }
    }

    public static void refreshDeleteButton(ActivityCartoonDownloadNew activity) {
        activity.updateDeleteButton();
    }

    public static void restoreTitleBar(ActivityCartoonDownloadNew activity) {
        activity.showNormalTitleBar();
    }

    /**
     * Offers start all, pause all and clear. Start and pause need at least one queued task,
     * otherwise a toast shows. Clear collects the locally stored chapter ids and then the queued
     * task ids, and asks for confirmation with clearPending true.
     */
    private void showMoreMenu(View anchor) {
        ZYMenuPopWindow menu = new ZYMenuPopWindow(this, new int[]{R.string.cartoon_download_all_start, R.string.cartoon_download_all_pause, R.string.cartoon_download_all_clear});
        menu.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ArrayList<PageTask> tasks = TaskManager.getInstance().getTasks(getBookIdOf(ActivityCartoonDownloadNew.this));
                if ((tasks == null || tasks.size() == 0) && (position == 0 || position == 1)) {
                    APP.showToast(R.string.cartoon_no_download_tip);
                    return;
                }
                switch (position) {
                    case 0:
                        downloadAllChapters(ActivityCartoonDownloadNew.this);
                        return;
                    case 1:
                        TaskManager.getInstance().pause(getBookIdOf(ActivityCartoonDownloadNew.this));
                        return;
                    case 2:
                        ArrayList<PageTask> pendingTasks = TaskManager.getInstance().getTasks(getBookIdOf(ActivityCartoonDownloadNew.this));
                        int totalSize = pendingTasks == null ? 0 : pendingTasks.size() + getSelectedKeys(ActivityCartoonDownloadNew.this).size();
                        ArrayList<Integer> idsToClear = new ArrayList<>(totalSize);
                        for (int i = 0; i < getSelectedKeys(ActivityCartoonDownloadNew.this).size(); i++) {
                            idsToClear.add(Integer.valueOf(getSelectedKeys(ActivityCartoonDownloadNew.this).keyAt(i)));
                        }
                        if (pendingTasks != null) {
                            for (PageTask task : pendingTasks) {
                                idsToClear.add(Integer.valueOf(task.pageIndex));
                            }
                        }
                        dispatchClearDialog(ActivityCartoonDownloadNew.this, idsToClear, true);
                        return;
                    default:
                        return;
                }
            }
        });
        // 51 is Gravity.TOP | Gravity.LEFT, used to place the popup against the anchor.
        menu.show(anchor, 51);
    }

    /**
     * Picks the clear-all or delete-all text. Only a true originData from the dialog sends message
     * 201 with the ids, which starts the delete in onHandleMessage.
     */
    private void showClearDialog(final ArrayList<Integer> ids, boolean clearPending) {
        String msg = clearPending ? APP.getString(R.string.chapter_downloaded_clear_all) : APP.getString(R.string.chapter_downloaded_delete_all);
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int whichButton, Object originData, Object resultData, int id) {
                if (((Boolean) originData).booleanValue()) {
                    APP.sendMessage(201, ids);
                }
            }
        }, false, null);
    }

    /**
     * These accessors return the live fields without copying, so callers see and change the
     * activity's own adapter, map and task.
     */
    public static ChapterDownloadAdapter getAdapter(ActivityCartoonDownloadNew activity) {
        return activity.adapter;
    }

    public static SparseArray getSelectedKeys(ActivityCartoonDownloadNew activity) {
        return activity.selectedKeys;
    }

    public static void dispatchClearDialog(ActivityCartoonDownloadNew activity, ArrayList arrayList, boolean clearPending) {
        activity.showClearDialog(arrayList, clearPending);
    }

    public static String getBookIdOf(ActivityCartoonDownloadNew activity) {
        return activity.bookId;
    }

    public static ChapterDeleteThread getDownloadTask(ActivityCartoonDownloadNew activity) {
        return activity.downloadTask;
    }
}
