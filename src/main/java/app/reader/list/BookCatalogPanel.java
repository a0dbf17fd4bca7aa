/*
 * Builds and drives the reader's catalog window, a paged popup with a chapter list, a bookmark
 * list and, when opened through showChapterList, a notes list. Each list is backed by an adapter
 * held in a field. showChapterList and showCatalog create the window only while chapListWindow is
 * null and reuse it on later calls. The setup*Tab methods send list clicks and long clicks to
 * popupListener, and updateEmptyView swaps a list for a placeholder when it has no items. The
 * menus from showNoteMenu and showMarkMenu edit or delete items in the database and queue
 * cloud-sync keys for what was removed, while the window's actions start a chapter download,
 * reported back through onDownloadProgress, or export notes as a text file, shared text or HTML.
 */
package app.reader.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.IShareEdit;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import chm.TocEntry;
import app.cloud.BookSyncUtils;
import app.cloud.CloudSyncManager;
import app.download4.PurchasedBookDownloader;
import app.reader.BookMark;
import app.reader.BookReader;
import app.reader.ChapterCacheReader;
import app.util3.PlaceholderUtils;
import app.util.StringUtils;

public final class BookCatalogPanel {

    /**
     * Chapter index where the running download began, set by downloadChapters. onDownloadProgress
     * measures progress from this index and resets it to 0 once every chapter is done.
     */
    public int downloadOffset;
    public RenderConfig renderConfig;
    public TreeListAdapter chapterAdapter;
    public ItemCallback popupListener;
    public ZYMenuPopWindow menuPopWindow;
    public ViewGroup chapterPager;
    public ReadListAdapter listAdapter;
    public ViewGroup bookmarkPager;
    public BookmarkAdapter bookmarkAdapter;
    public NoteAdapter noteAdapter;
    public ListenerWindowStatus windowStatusListener;
    public ViewGroup notePager;
    /**
     * Stored by setPendingPage; nothing in this class reads it.
     */
    public int pendingPage;
    public BookReader host;
    public WindowUIChapList chapListWindow;
    /**
     * Per-note HTML fragment. Its $$chaptername$$, $$time$$, $$source$$ and $$note$$ placeholders
     * are filled once per note by buildNoteHtml, and the joined fragments become the content of
     * the raw export template.
     */
    public String noteTemplate = "<div style=\"font-size:10pt;padding:0 1em;\"><div style=\"border-bottom:1px dotted #ebebeb; padding:0.6em 0\"><div style=\"color:#999; font-size:9pt; margin-left:-11px; margin-bottom:5px; position:relative\"><em style=\"color:#e8554d; font-style:normal; margin-right:3px; font-size:9pt\">●</em>$$chaptername$$<span class=\"time\" style=\"position:absolute; right:0; top:2px;font-size:9pt\">$$time$$</span></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">原文：</span>$$source$$</div></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">笔记：</span>$$note$$</div></div></div></div>";
    /**
     * Set false when the bookmark tab is built and true only after the posted scroll restore has
     * run. Until then the bookmark onScroll listener leaves the saved position alone, so the
     * layout's first scroll callback at row 0 cannot overwrite it.
     */
    public boolean scrollRestored = false;
    /**
     * Given to the window through setListeners in showChapterList. Index 1 starts a chapter
     * download, index 2 opens the export menu, and any other index is ignored.
     */
    public ItemClickListener tabChangeListener = tabIndex -> {
        switch (tabIndex) {
            case 1: {
                downloadChapters();
                break;
            }
            case 2: {
                showExportMenu();
                break;
            }
        }
    };
    /**
     * Repaints download state in the chapter tab. Only the rows currently attached to the ListView
     * are rebound, using the holder stored in each row's tag; rows without a chapterItem are
     * skipped, and recycled rows pick up the new state when the adapter binds them.
     */
    public WindowUIChapList.OnDownloadProgressListener chapListListener = new WindowUIChapList.OnDownloadProgressListener() {
        @Override
        public void onDownloadProgress(final int offset, final int total) {
            ListView listView = (ListView) chapterPager.findViewById(R.id.list_id);
            final int childCount = listView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = listView.getChildAt(i);
                final ChapterListAdapter.ChapterViewHolder suc = (ChapterListAdapter.ChapterViewHolder) view.getTag();
                if (suc.chapterItem != null) {
                    suc.bind();
                }
            }
        }
    };

    public void setPendingPage(final int pendingPage) {
        this.pendingPage = pendingPage;
    }

    public void setPopupListener(ItemCallback popupListener) {
        this.popupListener = popupListener;
    }

    public void setListenerWindowStatus(ListenerWindowStatus windowStatusListener) {
        this.windowStatusListener = windowStatusListener;
    }

    /**
     * Gathers a sync key for every highlight of the book and queues them under type 2.
     * confirmDelete calls this before the bulk delete, because afterwards the database query would
     * return nothing. Books of type 3 or 4, and books with a blank sync key, are skipped.
     */
    private void exportNotes() {
        if (host.getBookItem().mType == 3 || host.getBookItem().mType == 4) {
            return;
        }
        String bookKey = BookSyncUtils.getBookKey(host.getBookItem());
        if (StringUtils.isBlank(bookKey)) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<BookHighLight> highLightArr = DBAdapter.getInstance().queryHighLightsList(host.getBookItem().mID);
        // A null query result is treated as an empty list, so an empty key list is still queued.
        int size = (highLightArr == null) ? 0 : highLightArr.size();
        int i = 0;
        while (i < size) {
            BookHighLight book = highLightArr.get(i);
            arrayList.add(BookSyncUtils.joinBookKey(bookKey, book.positionS, book.positionE));
            ++i;
        }
        CloudSyncManager.getInstance().queueUploadByKey(bookKey, 2, arrayList);
    }

    /**
     * Renders every note into one HTML document. Each note fills noteTemplate, and the joined
     * fragments go into the raw template's content slot together with the cleaned book name and
     * the author. Notes are walked from the last adapter item to the first, so the output is in
     * reverse adapter order.
     */
    private String buildNoteHtml() {
        // The placeholder keys are pulled from the template once and reused for every note.
        Set<String> keys = PlaceholderUtils.extractKeys(noteTemplate, "$$");
        List items = noteAdapter.getItems();
        BookHighLight book2;
        int size = noteAdapter.getCount();
        HashMap<String, String> htmlMap = new HashMap<>();
        StringBuilder htmlBuilder = new StringBuilder();
        int i = size - 1;
        while (i >= 0) {
            htmlMap.clear();
            book2 = (BookHighLight) items.get(i);
            // Notes with a blank start position are left out, for example a record that has no
            // anchor in the text.
            if (!StringUtils.isBlank(book2.positionS)) {
                htmlMap.put("chaptername", host.getChapterName(book2.positionS));
                // style is passed to DateFormat as the note's time; for instance a value on 5
                // March gives "yyyy-MM-dd" output such as 2024-03-05.
                htmlMap.put("time", (String) DateFormat.format("yyyy-MM-dd", book2.style));
                htmlMap.put("source", book2.summary);
                htmlMap.put("note", book2.remark);
                String htmlId = PlaceholderUtils.replaceKeys(noteTemplate, htmlMap, keys);
                htmlBuilder.append(htmlId);
            }
            --i;
        }
        String html = htmlBuilder.toString();
        // Loads the page wrapper from a raw resource. Any read or replace failure is swallowed and
        // the method returns null, which makes validateExport show its failure toast.
        InputStream htmlStream = APP.getAppContext().getResources().openRawResource(R.raw.youdaonote_templete);
        if (htmlStream != null) {
            try {
                String template = Util.readString(htmlStream);
                // If the wrapper text is empty, the map is not reset and still holds the last
                // note's values when replacePlaceholders runs.
                if (!TextUtils.isEmpty(template)) {
                    htmlMap.clear();
                    htmlMap.put("bookname", Util.getClearBookName(host.getBookItem().mName));
                    htmlMap.put("author", host.getBookItem().mAuthor);
                    htmlMap.put("content", html);
                }
                return PlaceholderUtils.replacePlaceholders(template, htmlMap);
            } catch (Exception ignored) {

            }
        }
        return null;
    }

    /**
     * Starts a download of the chapters that still need caching, beginning at the first such
     * chapter at or after the current reading position. This only happens for readers that are
     * ChapterCacheReader, and a toast is shown instead if this book's file is already pending in
     * the downloader.
     */
    private void downloadChapters() {
        BookItem fileUrl = host.getBookItem();
        int bookId = fileUrl.mBookID;
        if (PurchasedBookDownloader.getInstance().isPending(fileUrl.mFile)) {
            APP.showToast(R.string.chap_download_ing);
            return;
        }
        // Stays true while no chapter needing a download has been found; if it is still true after
        // the scan, everything is already cached.
        boolean pending = true;
        String pageBegin = host.getCurrentPosition();
        int pageEnd = 0;
        if (host instanceof ChapterCacheReader) {
            // With no current position the scan starts at chapter 0; otherwise it starts at the
            // chapter index of that position.
            pageEnd = StringUtils.isNullString(pageBegin) ? 0 : core.getPositionChapIndex(pageBegin);
            // Example: the reader is at chapter 4 of 10, and chapters 4 and 5 are cached but 6 is
            // not. The scan stops at 6, so downloadOffset and pageEnd become 6.
            for (int i = pageEnd; i < host.getPageCount(); i++) {
                final boolean pendingCache = ((ChapterCacheReader) host).isChapPendingCache(i);
                if (pendingCache) {
                    pending = false;
                    downloadOffset = i;
                    pageEnd = i;
                    break;
                }
            }
            if (pending) {
                APP.showToast(R.string.chap_download_success);
                return;
            }
            // Downloads from pageEnd through the last chapter; getPageCount is used as the chapter
            // total.
            PurchasedBookDownloader.getInstance().buyAndDownload(bookId, pageEnd, fileUrl.mFile, host.getPageCount());
        }
    }

    /**
     * Bookmark counterpart of exportNotes. It builds one key per bookmark from its url and queues
     * them under type 1, and must also run before the bookmarks are deleted in bulk.
     */
    private void exportBookmarks() {
        if (host.getBookItem().mType == 3 || host.getBookItem().mType == 4) {
            return;
        }
        String bookKey = BookSyncUtils.getBookKey(host.getBookItem());
        if (StringUtils.isBlank(bookKey)) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<BookMark> bookArr = DBAdapter.getInstance().queryBookMarksA(host.getBookItem().mID);
        int size = (bookArr == null) ? 0 : bookArr.size();
        int i = 0;
        while (i < size) {
            arrayList.add(BookSyncUtils.joinBookKeyPair(bookKey, bookArr.get(i).url));
            ++i;
        }
        CloudSyncManager.getInstance().queueUploadByKey(bookKey, 1, arrayList);
    }

    /**
     * Opens the chapter, bookmark and notes window. On the first call it inflates the three pages,
     * builds their adapters and themes the window from renderConfig. On later calls only the
     * chapter list is refreshed: it is scrolled to the current chapter and its current-chapter
     * marker and items are updated. The method is synchronized so that two calls cannot both see a
     * null window and build it twice.
     */
    public synchronized void showChapterList(final WindowControl windowControl, final BookReader bookReader, final core core, final RenderConfig renderConfig, String bookName) {
        this.host = bookReader;
        this.renderConfig = renderConfig;
        LayoutInflater layoutInflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<ChapterItem> chapterItems = bookReader.getChapters(true);
        ChapterItem curChapter = (ChapterItem) core.getCatalogItemCur();

        // chapListWindow has to exist before any setup*Tab call, because updateEmptyView calls
        // refreshData on it at the end of each setup.
        if (BookCatalogPanel.this.chapListWindow == null) {
            int type = bookReader.getBookItem().mType;
            chapListWindow = new WindowUIChapList(APP.getAppContext(), host);
            List<View> views = new ArrayList<>();
            chapterPager = (ViewGroup) layoutInflater.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            bookmarkPager = (ViewGroup) layoutInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            notePager = (ViewGroup) layoutInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            views.add(chapterPager);
            views.add(bookmarkPager);
            views.add(notePager);
            // setupChapterTab reads the chapterPager field as well as its viewGroup argument, so
            // the field must already be assigned at this point.
            setupChapterTab(bookReader, curChapter, chapterItems, chapterPager);
            setupNotesTab(bookReader, bookReader.getHighlights(), notePager);
            setupBookmarkTab(bookReader, bookReader.getPageRects(), bookmarkPager);
            chapListWindow.setPagers(views);
            // The background image path is passed only when the render config uses one; otherwise
            // an empty string is passed.
            chapListWindow.setTheme(renderConfig.getBgColor(), renderConfig.getFontColor(), (renderConfig.getUseBgImage() ? renderConfig.getBgImagePath() : ""));
            chapListWindow.setAliquots(new int[]{R.string.catalog, R.string.bookmark, R.string.note});
            if (TextUtils.isEmpty(bookName)) {
                bookName = bookReader.getBookItem().mName;
            }
            chapListWindow.setBookName(bookName);
            chapListWindow.setBookAuthorName(bookReader.getBookItem().mAuthor);
            // The window is shown here right after it is built, and the listeners are attached
            // afterwards. On a first call, the check further down then finds it already showing.
            windowControl.show(900000008, chapListWindow);
            chapListWindow.setListeners(tabChangeListener, chapListListener);
        } else {
            final ListView listView = (ListView) chapterPager.findViewById(R.id.list_id);
            ReadListAdapter adapter = (ReadListAdapter) listView.getAdapter();
            boolean b = adapter instanceof ChapterListAdapter;
            if (b) {
                // The row index is computed before the adapter's items are replaced, using the
                // freshly fetched chapter list and the current sort direction.
                final int selection = this.findScrollPosition(curChapter, chapterItems);
                listView.setSelection(selection);
                ((ChapterListAdapter) adapter).currentChapter = curChapter; // the chapter read now is marked
                listAdapter.setItems(chapterItems);
                listAdapter.notifyDataSetChanged();
            }
            BookCatalogPanel.this.updateEmptyView(listAdapter, chapterPager);
        }
        // The status listener is set again on every call, so a listener changed with
        // setListenerWindowStatus since the last call takes effect.
        chapListWindow.setListenerWindowStatus(windowStatusListener);
        if (windowControl.isShowing(900000008)) {
            return;
        }
        windowControl.show(900000008, chapListWindow);
    }

    /**
     * Returns the list row to scroll to for a chapter. In ascending order (isEnabled) this is the
     * found index. Otherwise it is mirrored: with 10 chapters and index 2, the row is 10 - 1 - 2 =
     * 7.
     */
    private int findScrollPosition(ChapterItem chapter, ArrayList<ChapterItem> chapters) {
        int findChapterIndex = this.findChapterIndex(chapter, chapters);
        boolean ordered = WindowUIChapList.isEnabled;
        if (ordered) {
            return findChapterIndex;
        }

        // An empty or null list always gives row 0, which avoids a negative row.
        if (chapters != null && chapters.size() > 0) {
            return chapters.size() - 1 - findChapterIndex;
        }
        return 0;
    }

    /**
     * Finds the position of a chapter in the list, returning 0 when the chapter or list is null or
     * nothing matches. TocEntry chapters are matched by path, and every list entry is then cast to
     * TocEntry. Other chapters are matched by id.
     */
    private int findChapterIndex(ChapterItem chapter, ArrayList<ChapterItem> chapters) {
        int lastLeafIndex = 0;
        if (chapter != null && chapters != null) {
            int size = chapters.size();
            int index = 0;
            while (index < size) {
                if (chapter instanceof TocEntry) {
                    TocEntry leaf = (TocEntry) chapter;
                    TocEntry candidate = (TocEntry) chapters.get(index);
                    // For tree entries, the result is the last leaf seen at or before the match.
                    // For example, with a leaf at 0 and non-leaf entries at 1 and 2, a match at 2
                    // returns 0.
                    if (candidate.isLeaf()) {
                        lastLeafIndex = index;
                    }
                    if (candidate.getPath() != null && candidate.getPath().equals(leaf.getPath())) {
                        return lastLeafIndex;
                    }
                } else {
                    ChapterItem entry = chapters.get(index);
                    if (entry != null && entry.getId() == chapter.getId()) {
                        return index;
                    }
                }
                ++index;
            }
        }
        return 0;
    }

    /**
     * Builds the chapter page's adapter and wires its clicks. Type 3 books get a TreeListAdapter
     * with no sort label. Every other type gets a ChapterListAdapter whose item count label also
     * toggles the sort order. The list is then scrolled to the current chapter and the empty view
     * is updated.
     */
    private void setupChapterTab(final BookReader bookReader, final ChapterItem curChapter, ArrayList chapterItems, final ViewGroup viewGroup) {
        final ListView listView = (ListView) viewGroup.findViewById(R.id.list_id);
        ArrayList arrayList;
        // Type 10 books get a copy of the list, so applySortOrder's in-place reversal changes only
        // the copy. Other types hand the passed list itself to the adapter.
        if (bookReader.getBookItem().mType == 10) {
            arrayList = new ArrayList();
            if (chapterItems != null) {
                arrayList.addAll(chapterItems);
            }
        } else {
            arrayList = chapterItems;
        }
        if (bookReader.getBookItem().mType == 3) {
            listAdapter = new TreeListAdapter(arrayList, curChapter);
        } else {
            // Text color is 0 for types 3, 4 and 12 and the render font color otherwise; type 3
            // never reaches this branch.
            int color = (bookReader.getBookItem().mType != 3 && bookReader.getBookItem().mType != 4 && bookReader.getBookItem().mType != 12) ? renderConfig.getFontColor() : 0;
            listAdapter = new ChapterListAdapter(arrayList, curChapter, color, host);
            TextView txt_desc_2 = (TextView) chapterPager.findViewById(R.id.sort_id);
            txt_desc_2.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
            // Applies the saved sort direction before the count label is set, which may reverse
            // the adapter's list in place.
            applySortOrder(txt_desc_2, WindowUIChapList.isEnabled);
            if (chapterItems != null && chapterItems.size() > 0) {
                txt_desc_2.setVisibility(View.VISIBLE);
                if (txt_desc_2 != null) {
                    String adapterDesc = arrayList.size() + " " + APP.getString(R.string.chapters);
                    txt_desc_2.setText(adapterDesc);
                    // A tap flips the direction, reorders the list, and scrolls to the current
                    // chapter recomputed against the reordered items.
                    txt_desc_2.setOnClickListener(view -> {
                        boolean enable = !WindowUIChapList.isEnabled;
                        applySortOrder(txt_desc_2, enable);
                        int selection = findScrollPosition(curChapter, (ArrayList<ChapterItem>) listAdapter.getItems());
                        listView.setSelection(selection);
                        listAdapter.notifyDataSetChanged();
                    });
                }
            } else {
                txt_desc_2.setVisibility(View.GONE);
            }
        }
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // The adapter is also stored as the page's tag.
        viewGroup.setTag(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In a tree list, tapping an entry that is not a leaf closes the window; tapping a
                // leaf keeps it open. Every tap is still reported to popupListener.
                if (listAdapter instanceof TreeListAdapter) {
                    if (!((TocEntry) listAdapter.getItem(i)).isLeaf()) {
                        chapListWindow.close();
                    }
                } else {
                    chapListWindow.close();
                }
                if (popupListener != null) {
                    popupListener.onItemUpdate(listAdapter.getItem(i), listAdapter, i);
                }
            }
        });
        // Long clicks are always consumed (true is returned), so no normal click follows them,
        // even when no popupListener is set.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                if (popupListener != null) {
                    popupListener.onItemAction(view, listAdapter.getItem(i), listAdapter, i);
                }
                return true;
            }
        });
        // Uses the original chapterItems argument, which for types other than 10 is the same list
        // the adapter now holds.
        int findScrollPosition = this.findScrollPosition(curChapter, chapterItems);
        listView.setSelection(findScrollPosition);
        updateEmptyView(listAdapter, viewGroup);
    }

    /**
     * Stores the sort direction in the static WindowUIChapList.isEnabled and reorders the
     * adapter's list in place. The current order is judged only by the first item: when ascending
     * is wanted and the first id is not 0 the list is reversed, and when descending is wanted and
     * the first id is 0 it is reversed. For example, ids [0,1,2] stay as they are for ascending
     * and become [2,1,0] for descending. Items that are not ChapterItem are never reordered.
     */
    private void applySortOrder(final TextView txt_desc_2, boolean isEnabled1) {
        // The flag is static, so the chosen order carries over to windows built later and to
        // findScrollPosition.
        WindowUIChapList.isEnabled = isEnabled1;
        List list = listAdapter.getItems();
        if (list != null && list.size() > 0) {
            // The sort-down icon marks ascending order and the sort-up icon descending; both are
            // sized 18dp square and tinted with the 70% font color.
            if (WindowUIChapList.isEnabled) {
                if (list.get(0) instanceof ChapterItem
                        && ((ChapterItem) list.get(0)).getId() != 0) {
                    Collections.reverse(list);
                }
                listAdapter.setItems(list);
                Drawable Down = ContextCompat.getDrawable(APP.getCurrentContext(), R.drawable.chapter_sort_down);
                if (Down != null) {
                    Down.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    int downColor = ConfigMgr.getInstance().getReadConfig()
                            .getFontColorWithTrans(0.7f);
                    Down.setTint(downColor);
                    txt_desc_2.setCompoundDrawables(null, null, Down, null);
                }
            } else {
                if (list.get(0) instanceof ChapterItem) {
                    if (((ChapterItem) list.get(0)).getId() == 0) {
                        Collections.reverse(list);
                    }
                }
                listAdapter.setItems(list);
                Drawable up = ContextCompat.getDrawable(APP.getCurrentContext(), R.drawable.chapter_sort_up);
                if (up != null) {
                    up.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    int upColor = ConfigMgr.getInstance().getReadConfig()
                            .getFontColorWithTrans(0.7f);
                    up.setTint(upColor);
                    txt_desc_2.setCompoundDrawables(null, null, up, null);
                }
                listAdapter.setItems(list);
            }
        }
    }

    /**
     * Builds the notes page from the reader's highlights. It restores the scroll position saved in
     * static window fields and saves it again whenever the list scrolls, so reopening the window
     * returns to the same note.
     */
    private void setupNotesTab(final BookReader bookReader, ArrayList arrayList, ViewGroup notePager) {
        int type = bookReader.getBookItem().mType;
        // Types 3, 4 and 12 pass 0 as the text color; all other types use the render font color.
        int rColor = (type == 3 || type == 4 || type == 12) ? 0 : renderConfig.getFontColor();
        noteAdapter = new NoteAdapter(bookReader, arrayList, rColor);
        final ListView view = (ListView) notePager.findViewById(R.id.list_id);
        view.setAdapter(noteAdapter);
        // The restore runs straight away here, unlike the bookmark page, which posts its restore
        // to the handler.
        view.setSelectionFromTop(WindowUIChapList.tabCount, WindowUIChapList.tabHeight);
        noteAdapter.notifyDataSetChanged();
        notePager.setTag(noteAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                chapListWindow.close();
                if (popupListener != null) {
                    popupListener.onItemUpdate(noteAdapter.getItem(i), noteAdapter, i);
                }
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                if (popupListener != null) {
                    popupListener.onItemAction(view, noteAdapter.getItem(i), noteAdapter, i);
                }
                return true;
            }
        });

        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Saves the first visible row and its top offset only when a child exists, since
                // getChildAt(0) needs one.
                if (view != null && view.getChildCount() != 0) {
                    WindowUIChapList.tabCount = firstVisibleItem;
                    WindowUIChapList.tabHeight = view.getChildAt(0).getTop();
                }
            }
        });
        BookCatalogPanel.this.updateEmptyView(noteAdapter, notePager);
    }

    /**
     * Shows the long-press menu for a note. The three menu ids lead to editing the note, deleting
     * it, or asking for confirmation and then deleting every note of the book. The edit and
     * single-delete actions also log an event with "set" 1 or 2.
     */
    public void showNoteMenu(final Activity activity, final Object target, View view) {
        menuPopWindow = new ZYMenuPopWindow(activity, new int[0]);
        Util.setContentDesc(menuPopWindow.menuView, "notes_menu_items");
        menuPopWindow.setMenus(IMenu.initMenuNote());
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 2131822101L) {
                    editNote(activity, target);
                    HashMap<String, String> noteMap = new HashMap();
                    noteMap.put("set", "1");
                    BEvent.event("uc0102", noteMap);
                } else if (id == 2131822100L) {
                    deleteItem(target);
                    HashMap<String, String> delMap = new HashMap();
                    delMap.put("set", "2");
                    BEvent.event("uc0102", delMap);
                } else if (id == 2131822099L) {
                    confirmDelete(target, APP.getString(R.string.tanks_tip_all_delete_note));
                }
            }
        });
        menuPopWindow.show(view);
    }

    /**
     * Builds the bookmark page. Types 3, 4 and 12 use the hint color from resources, and the rest
     * use the render font color. The scroll position is kept in static window fields, guarded by
     * scrollRestored.
     */
    private void setupBookmarkTab(BookReader bookReader, ArrayList bookmarks, final ViewGroup bookmarkPager) {
        int type = bookReader.getBookItem().mType;
        int color = (type == 3 || type == 4 || type == 12) ? APP.getResources().getColor(R.color.color_font_default_hint) : renderConfig.getFontColor();
        bookmarkAdapter = new BookmarkAdapter(bookmarks, color);
        final ListView listView2 = (ListView) bookmarkPager.findViewById(R.id.list_id);
        listView2.setAdapter(bookmarkAdapter);
        bookmarkAdapter.notifyDataSetChanged();
        bookmarkPager.setTag(bookmarkAdapter);
        scrollRestored = false;
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                chapListWindow.close();
                if (popupListener != null) {
                    popupListener.onItemUpdate(bookmarkAdapter.getItem(i), bookmarkAdapter, i);
                }
            }
        });
        listView2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                if (popupListener != null) {
                    popupListener.onItemAction(view, bookmarkAdapter.getItem(i), bookmarkAdapter, i);
                }
                return true;
            }
        });
        listView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view != null && view.getChildCount() != 0 && scrollRestored) {
                    WindowUIChapList.screenHeight = firstVisibleItem;
                    WindowUIChapList.listWidth = view.getChildAt(0).getTop();
                }
            }
        });
        // The restore is posted so it runs after the list has been laid out; scrollRestored then
        // lets onScroll start saving positions.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listView2.setSelectionFromTop(WindowUIChapList.screenHeight, WindowUIChapList.listWidth);
                scrollRestored = true;
            }
        });
        updateEmptyView(bookmarkAdapter, bookmarkPager);
    }

    /**
     * Shows the list when the adapter has items and the placeholder otherwise. The placeholder
     * icon depends on the adapter type: a TreeListAdapter keeps whatever icon the layout has, but
     * the icon is still tinted.
     */
    private void updateEmptyView(ReadListAdapter adapter, ViewGroup group) {
        ImageView viewById = (ImageView) group.findViewById(R.id.list_null_show_img_id);
        if (adapter.getCount() == 0) {
            group.findViewById(R.id.list_id).setVisibility(View.GONE);
            group.findViewById(R.id.list_scrooll).setVisibility(View.VISIBLE);
            if (adapter instanceof BookmarkAdapter) {
                viewById.setImageResource(R.drawable.bookmarks_empty_icon);
            } else if (adapter instanceof NoteAdapter) {
                viewById.setImageResource(R.drawable.book_description_empty_icon);
            } else if (adapter instanceof ChapterListAdapter) {
                viewById.setImageResource(R.drawable.book_directory_empty_icon);
            }
            viewById.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig()
                    .getFontColorWithTrans(0.7f)));
        } else {
            group.findViewById(R.id.list_id).setVisibility(View.VISIBLE);
            group.findViewById(R.id.list_scrooll).setVisibility(View.GONE);
        }
        // Refreshes the window after every toggle. This needs chapListWindow to be non-null, which
        // both show methods ensure before any tab is set up.
        this.chapListWindow.refreshData();
    }

    /**
     * Shows the long-press menu for a bookmark. One id deletes this bookmark, and the other asks
     * for confirmation and then deletes every bookmark of the book.
     */
    public void showMarkMenu(final Activity activity, final Object target, final View view) {
        menuPopWindow = new ZYMenuPopWindow(activity, new int[0]);
        menuPopWindow.setMenus(IMenu.initMenuMark());
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 2131821916L) {
                    deleteItem(target);
                } else if (id == 2131821915L) {
                    confirmDelete(target, APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuPopWindow.show(view);
    }

    /**
     * Opens the remark editor for a highlight. When the reading config's language flag is set, the
     * quoted summary is first passed through convertStrFanJian. A save updates the reader, the
     * in-memory object and the database, then refreshes the list and sends message 300.
     */
    private void editNote(Activity activity, Object target) {
        if (menuPopWindow != null) {
            menuPopWindow.dismiss();
        }
        final BookHighLight bookHighLight = (BookHighLight) target;
        if (bookHighLight == null) {
            return;
        }
        String summary = bookHighLight.summary;
        boolean reverse = ConfigMgr.getInstance().getReadConfig().mLanguage;
        if (reverse && !TextUtils.isEmpty(summary)) {
            summary = core.convertStrFanJian(summary, 1);
        }
        // The existing remark prefills the editor, and a null or empty remark becomes "".
        Bundle initBundle = UIShareEdit.initBundle(APP.getString(R.string.read_bz), "", summary, "", "", StringUtils.isNullString(bookHighLight.remark) ? "" : bookHighLight.remark, false);
        UIShareEdit uiShareEdit = new UIShareEdit(APP.getCurrActivity(), R.array.alert_btn_light_note, new IShareEdit() {
            @Override
            public void onEdit(String share, String remark) {
                host.updateHighlightRemark(bookHighLight, share);
                bookHighLight.remark = share;
                DBAdapter.getInstance().updateHighLight(bookHighLight);
                noteAdapter.notifyDataSetChanged();
                APP.sendEmptyMessage(300);
            }
        }, initBundle);
        uiShareEdit.setIconSummaryText(APP.getString(R.string.note_edit_content_title));
        uiShareEdit.show();
        // The accessibility labels are set after show, when the dialog's views exist.
        this.setNoteDialogContentDesc(uiShareEdit);
    }

    /**
     * The cancel and save labels go on the first two buttons only when there are at least two;
     * with fewer, only the title and back icon are labeled.
     */
    private void setNoteDialogContentDesc(UIShareEdit uiShareEdit) {
        Util.setContentDesc(uiShareEdit.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(uiShareEdit.getTitleBar().getLeftIconView(), "back_button");
        if (uiShareEdit.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(uiShareEdit.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(uiShareEdit.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * Deletes a single bookmark or highlight. The sync removal is queued first, while the item's
     * keys are still at hand, and then the database row and the adapter entry are removed.
     * Bookmarks also send message 309, and every path ends with message 300. Targets of other
     * types only dismiss the menu and send 300.
     */
    private void deleteItem(Object target) {
        if (menuPopWindow != null) {
            menuPopWindow.dismiss();
        }
        if (target instanceof BookMark) {
            BookMark bookMark = (BookMark) target;
            notifyBookmarkRemoved(bookMark);
            // Bookmarks are deleted by their position, while highlights below are deleted by id.
            DBAdapter.getInstance().deleteBookMark(((BookMark) target).position);
            this.bookmarkAdapter.removeItem(target);
            this.bookmarkAdapter.notifyDataSetChanged();
            this.updateEmptyView(this.bookmarkAdapter, this.bookmarkPager);
            APP.sendEmptyMessage(309);
        } else if (target instanceof BookHighLight) {
            BookHighLight highLight = (BookHighLight) target;
            notifyHighLightRemoved(highLight);
            DBAdapter.getInstance().deleteHighLight(((BookHighLight) target).id);
            this.host.addHighlight((BookHighLight) target);
            this.noteAdapter.removeItem(target);
            this.noteAdapter.notifyDataSetChanged();
            this.updateEmptyView(this.noteAdapter, this.notePager);
        }
        APP.sendEmptyMessage(300);
    }

    /**
     * Asks before deleting every bookmark or every highlight of the target's book. Only a true
     * data1 from the dialog proceeds. The export call comes first so that sync keys are read from
     * the database before the rows are gone.
     */
    private void confirmDelete(final Object target, String description) {
        if (this.menuPopWindow != null) {
            this.menuPopWindow.dismiss();
        }
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), description, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object data1, Object data2, int type) {
                if ((boolean) data1) {
                    if (target instanceof BookMark) {
                        BookMark bookMark = (BookMark) target;
                        exportBookmarks();
                        DBAdapter.getInstance().deleteBookMarkByBookId(bookMark.bookId);
                        bookmarkAdapter.clearItems();
                        bookmarkAdapter.notifyDataSetChanged();
                        updateEmptyView(bookmarkAdapter, BookCatalogPanel.this.bookmarkPager);
                        HashMap<String, String> deleteMap = new HashMap<>();
                        deleteMap.put("set", "3");
                        BEvent.event("uc0102", deleteMap);
                        APP.sendEmptyMessage(309);
                    } else if (target instanceof BookHighLight) {
                        BookHighLight highLight = (BookHighLight) target;
                        exportNotes();
                        DBAdapter.getInstance().deleteHighLightByBookId(highLight.bookId);
                        // The reader reloads after all highlights are deleted; deleting bookmarks
                        // in bulk only sends message 309.
                        host.reload();
                        noteAdapter.clearItems();
                        noteAdapter.notifyDataSetChanged();
                        updateEmptyView(noteAdapter, BookCatalogPanel.this.notePager);
                    }
                    APP.sendEmptyMessage(300);
                }
            }
        }, false, null);
    }

    /**
     * Keeps chapters whose level is 0, in their original order. showCatalog uses this so its list
     * has no nested entries. A null list would throw.
     */
    private ArrayList<ChapterItem> filterTopLevel(ArrayList<ChapterItem> chapters) {
        ArrayList<ChapterItem> top = new ArrayList<>();
        for (ChapterItem item : chapters) {
            if (item.mLevel == 0) {
                top.add(item);
            }
        }
        return top;
    }

    /**
     * Queues the single sync key of one removed bookmark under type 1. It is skipped for type 3
     * and 4 books and for a blank book key, which are the same rules as exportBookmarks.
     */
    private void notifyBookmarkRemoved(BookMark bookMark) {
        if (host.getBookItem().mType == 3 || host.getBookItem().mType == 4) {
            return;
        }
        String bookKey = BookSyncUtils.getBookKey(host.getBookItem());
        if (StringUtils.isBlank(bookKey)) {
            return;
        }
        String key = BookSyncUtils.joinBookKeyPair(bookKey, bookMark.url);
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        CloudSyncManager.getInstance().queueUploadByType(1, bookKey, keys);
    }

    /**
     * Highlight counterpart: one key from the start and end positions is queued under type 2.
     */
    private void notifyHighLightRemoved(BookHighLight highLight) {
        if (host.getBookItem().mType == 3 || host.getBookItem().mType == 4) {
            return;
        }
        String bookKey = BookSyncUtils.getBookKey(host.getBookItem());
        if (StringUtils.isBlank(bookKey)) {
            return;
        }
        String key = BookSyncUtils.joinBookKey(bookKey, highLight.positionS, highLight.positionE);
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        CloudSyncManager.getInstance().queueUploadByType(2, bookKey, keys);
    }

    /**
     * Reports download progress from the downloader. The UI work runs on the main thread and only
     * while the chapter page (page 0) is current. When success has reached the chapter count it
     * shows a done toast and resets downloadOffset; otherwise it shows a percentage measured from
     * downloadOffset. In both cases the visible rows are then rebound.
     */
    public void onDownloadProgress(final int offset, final int success) {
        if (chapListListener == null || host == null || chapListWindow == null) {
            return;
        }
        APP.runOnUiThread(() -> {
            if (chapListWindow.currentPage == 0) {
                if (success >= host.getPageCount()) {
                    APP.showToast(R.string.chap_download_success);
                    chapListWindow.refreshDownloadState();
                    downloadOffset = 0;
                } else {
                    LinearLayout exportNotesLayout = chapListWindow.exportNotesLayout;
                    if (exportNotesLayout != null) {
                        exportNotesLayout.setVisibility(View.VISIBLE);
                        final TextView textView = (TextView) exportNotesLayout.getChildAt(1);
                        // Example: with 100 chapters, downloadOffset 40 and success 70, percent
                        // receives 60 chapters to fetch and 30 done.
                        textView.setText(String.format(APP.getString(R.string.chap_download_progress), StringUtils.percent(host.getPageCount() - downloadOffset, success - downloadOffset) + "%"));
                    }
                }
                chapListListener.onDownloadProgress(offset, success);
            }
        });
    }

    /**
     * Logs an event with the book id and name, then shows the export choices. If there are no
     * notes, only a toast is shown. Menu id 5 saves a text file, 6 shares the text through a
     * chooser, and 7 builds the HTML and passes it to validateExport.
     */
    private void showExportMenu() {
        HashMap<String, String> exportMap = new HashMap<>();
        exportMap.put("bid", String.valueOf(host.getBookItem().mBookID));
        exportMap.put("name", host.getBookItem().mName);
        BEvent.event("bkmu090101", exportMap);
        if (noteAdapter.getCount() <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        final ZYContextMenu contextMenu = new ZYContextMenu(APP.getCurrActivity());
        contextMenu.build(IMenu.initAliquotDAOCHU(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                contextMenu.dismiss();
                HashMap<String, String> shareMap = new HashMap<>();
                int menuId = ((Aliquot) view.getTag()).mAliquotId;
                if (menuId != 5) {
                    if (menuId != 6) {
                        if (menuId == 7) {
                            shareMap.put("set", "3");
                            BEvent.event("uc0103", shareMap);
                            String title = host.getBookItem().mName + "-" + APP.getString(R.string.read_bz);
                            String content = buildNoteHtml();
                            validateExport(title, content);
                        }
                    } else {
                        shareMap.put("set", "2");
                        BEvent.event("uc0103", shareMap);
                        String title = host.getBookItem().mName + "-" + APP.getString(R.string.read_bz);
                        String content = buildNoteText();
                        sendShareIntent(title, content);
                    }
                } else {
                    shareMap.put("set", "1");
                    BEvent.event("uc0103", shareMap);
                    String content = buildNoteText();
                    saveNotesToFile(content);
                }
            }
        });
    }

    /**
     * Writes the plain-text notes to a .txt file named after the book file (without its extension)
     * in the notebook folder, creating the folder first. An existing file of that name is
     * overwritten, since FileOutputStream truncates it. It returns without writing when there are
     * no notes or the text is blank. Errors are printed, and the stream is closed in finally.
     */
    private void saveNotesToFile(String content) {
        FileOutputStream fos = null;
        try {
            if ((noteAdapter.getCount() == 0) || StringUtils.isBlank(content)) return;
            String notebook = PATH.getNoteBook();
            if (!FILE.isDirExist(notebook)) {
                FILE.createDir(notebook);
            }
            String name = FILE.getNameNoPostfix(host.getBookItem().mFile) + "-" + APP.getString(R.string.read_bz);
            String fullname = notebook + name + ".txt";
            File file = new File(fullname);
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(content.getBytes("UTF-8"));
            // The success dialog shows a fixed relative path built from the name, without the .txt
            // suffix, rather than the full path that was written.
            String path = "Storyroom/NoteBook/" + name;
            String msg = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), path);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), msg, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(fos);
        }
    }

    /**
     * Plain-text form of the notes, walked from the last adapter item to the first like
     * buildNoteHtml and skipping notes with a blank start position. Each note gives a date line, a
     * quote line and a remark line, ending in CRLF and followed by a blank line. A failure partway
     * returns the text built so far.
     */
    private String buildNoteText() {
        StringBuilder sb = new StringBuilder();
        try {
            List items = noteAdapter.getItems();
            for (int i = noteAdapter.getCount() - 1; i >= 0; i--) {
                BookHighLight item = (BookHighLight) items.get(i);
                if (!StringUtils.isBlank(item.positionS)) {
                    sb.append((String) DateFormat.format("yyyy-MM-dd", item.style));
                    sb.append("\r\n");
                    sb.append(APP.getAppContext().getString(R.string.note_edit_content_title));
                    sb.append(item.summary);
                    sb.append("\r\n");
                    sb.append(APP.getAppContext().getString(R.string.cloud_book_remark_title));
                    sb.append(StringUtils.isBlank(item.remark) ? "" : item.remark);
                    sb.append("\r\n");
                    sb.append("\r\n");
                }
            }
        } catch (Exception ignored) {

        }
        return sb.toString();
    }

    /**
     * Shares text through the system chooser as a text/plain ACTION_SEND, with the title as both
     * the subject and the chooser title. Blank content is ignored.
     */
    private void sendShareIntent(String title, String content) {
        if (StringUtils.isBlank(content)) return;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            Intent chooser = Intent.createChooser(shareIntent, title);
            if (chooser != null) {
                safedkStartActivity(APP.getCurrActivity(), chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Writes a fixed log line, then starts the activity; a null intent does nothing after logging.
	 */
	public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

    /**
     * Checks an HTML export. It returns with no current activity, shows a network toast when
     * getDeviceType gives -1, and shows a failure toast when the title or content is empty.
     */
    private void validateExport(String title, String content) {
        Activity currActivity = APP.getCurrActivity();
        if (currActivity == null) {
            return;
        }
        int netType = Device.getDeviceType(currActivity);
        if (netType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            APP.showToast(R.string.export_fail);
        }
    }

    /**
     * Lighter catalog used for a TocEntry position. It has only the chapter and bookmark pages,
     * lists top-level chapters only, and takes its colors from resources instead of renderConfig.
     * It sets no tab or download listeners. Like showChapterList, it builds the window only while
     * chapListWindow is null.
     */
    public synchronized void showCatalog(final WindowControl windowControl, final BookReader bookReader, TocEntry tocEntry) {
        this.host = bookReader;
        LayoutInflater layoutInflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // If showChapterList built the window earlier, this branch is skipped and the window keeps
        // its three pages.
        if (BookCatalogPanel.this.chapListWindow == null) {
            BookCatalogPanel.this.chapListWindow = new WindowUIChapList(APP.getAppContext(), bookReader);
            this.chapterPager = (ViewGroup) layoutInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            this.bookmarkPager = (ViewGroup) layoutInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            List<View> views = new ArrayList<>();
            views.add(this.chapterPager);
            views.add(this.bookmarkPager);
            ArrayList<ChapterItem> src = bookReader.getChapters(true);
            ArrayList<ChapterItem> copy = this.filterTopLevel(src);
            this.setupChapterTab(bookReader, tocEntry, copy, this.chapterPager);
            this.setupBookmarkTab(bookReader, bookReader.getPageRects(), this.bookmarkPager);
            this.chapListWindow.setPagers(views);
            int background = APP.getResources().getColor(R.color.color_list_bg);
            int selection = APP.getResources().getColor(R.color.color_font_default_hint);
            this.chapListWindow.setTheme(background, selection, "");
            int[] effects = new int[]{R.string.catalog, R.string.bookmark};
            this.chapListWindow.setAliquots(effects);
            this.chapListWindow.setBookName(bookReader.getBookItem().mName);
            this.chapListWindow.setBookAuthorName(bookReader.getBookItem().mAuthor);
        }
        // The status listener is attached on every call, before the already-showing check.
        chapListWindow.setListenerWindowStatus(windowStatusListener);
        if (windowControl.isShowing(900000008)) {
            return;
        }
        windowControl.show(900000008, chapListWindow);
    }
}
