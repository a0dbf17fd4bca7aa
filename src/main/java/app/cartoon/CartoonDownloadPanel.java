/*
 * Builds a panel in which the user picks chapters of one cartoon book from a grid and sends the
 * picked ones to a batch download page. The selection lives in CartoonSelection under the key
 * "Cartoon_Chapter_Edit", which toggleSelection, onRefresh, the start button and the confirm
 * callbacks all share. onRefresh sums the pageCount of the selected chapters into totalSize and
 * sets the start button and size text from it. The start click keeps only the selected chapters
 * that are neither queued in TaskManager nor present as files. confirmDownload then checks free
 * storage against totalSize and asks about the network before opening the download URL. While no
 * chapters are loaded, onSelectAll shows a loading overlay and onCancel turns it into a retry
 * prompt.
 */
package app.cartoon;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.book2.CartoonBookUtil;
import app.book2.CartoonPaintListThread;
import app.book2.ChapterCacheEntry;
import app.book2.DownloadCallback;

import app.download.HeadInfo;
import app.download.TaskManager;

public class CartoonDownloadPanel extends ModeListener {
    public Context context;
    public View rootView;
    public GridView gridView;
    public LinearLayout startLayout;
    public TextView startButton;
    public TextView sizeText;
    public ChapterDownloadAdapter adapter;
    public String bookId;
    public CartoonDownloadView2 chapterSource;
    /**
     * Filled by computeMissingChapters with the index of each loaded chapter that chapterSource
     * does not report as selected.
     */
    public ArrayList<Integer> missingChapterIds;
    public List<ChapterCacheEntry> chapters;
    public int spacing;
    public DownloadCallback callback;
    /**
     * Sum of pageCount over the selected chapters. Every onRefresh resets and recomputes it, and
     * checkStorage compares it with the free bytes.
     */
    public long totalSize;
    public View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i;
            // Read fresh on each click, so it includes toggles made since the last refresh.
            ArrayList<Integer> selectedChapters = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
            int size = selectedChapters == null ? 0 : selectedChapters.size();
            if (v == startLayout) {
                StringBuilder sb = new StringBuilder();
                // Example: a selection of 3, 5 and 7 with 5 already queued builds "3,7,", and the
                // trailing comma is then dropped to give "3,7". If every chapter is queued or on
                // disk, the string stays empty and confirmDownload still runs with it.
                for (i = 0; i < size; i++) {
                    Integer id = selectedChapters.get(i);
                    if (!TaskManager.getInstance().hasPage(bookId, id) && !FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(id)))) {
                        sb.append(id).append(",");
                    }
                }
                int index = sb.length();
                if (index > 0) {
                    sb.deleteCharAt(index - 1);
                }
                confirmDownload(sb.toString());
            }
            // Redraws the size text and the visible cells once the click is handled.
            onRefresh();
            onEdit();
        }
    };

    public CartoonDownloadPanel(Context context, String bookId, CartoonDownloadView2 chapterSource) {
        this.context = context;
        this.bookId = bookId;
        this.chapterSource = chapterSource;
        init();
    }

    private void init() {
        // The same pixel value is used for both the horizontal and the vertical grid spacing.
        this.spacing = Util.dipToPixel2(context, 15);
        this.chapters = new ArrayList();
        this.missingChapterIds = new ArrayList();
        this.rootView = View.inflate(context, R.layout.cartoon_download_layout, null);
        initViews();
    }

    private void initViews() {
        this.gridView = (GridView) rootView.findViewById(R.id.cartoon_download_gv);
        this.startButton = (TextView) rootView.findViewById(R.id.cartoon_download_start);
        this.sizeText = (TextView) rootView.findViewById(R.id.cartoon_download_start_size);
        this.startLayout = (LinearLayout) rootView.findViewById(R.id.cartoon_download_start_layout);
        this.startLayout.setOnClickListener(this.startClickListener);
        // Starts disabled; onRefresh enables it once at least one chapter is selected.
        this.startLayout.setEnabled(false);
        this.gridView.setNumColumns(CartoonBookUtil.getCartoonColumnCount(this.context));
        this.gridView.setHorizontalSpacing(this.spacing);
        this.gridView.setVerticalSpacing(this.spacing);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterCacheEntry item = CartoonDownloadPanel.this.adapter.getItem(position);
                CartoonDownloadPanel.this.toggleSelection(item);
            }
        });
        this.adapter = new ChapterDownloadAdapter(this.context);
        this.adapter.setShowPrice(true);
        this.adapter.setShowProgress(false);
        this.gridView.setAdapter(this.adapter);
        // Passing an empty list clears any leftover selection under the shared key and empties
        // missingChapterIds before the first refresh.
        updateItems(new ArrayList<>(), null);
        onRefresh();
    }

    private void toggleSelection(ChapterCacheEntry chapter) {
        if (chapter == null) {
            return;
        }
        // Chapters that load from cache or have an error cannot be selected, so they never reach
        // the download list.
        if (!chapter.loadFromCache() && !chapter.hasError()) {
            if (CartoonSelection.isSelected("Cartoon_Chapter_Edit", chapter.index)) {
                CartoonSelection.deselect("Cartoon_Chapter_Edit", chapter.index);
            } else {
                CartoonSelection.select("Cartoon_Chapter_Edit", chapter.index);
            }
            // onEdit rebinds the visible cells to show the new selection, then onRefresh updates
            // the total and the button.
            onEdit();
            onRefresh();
        }
    }

    /**
     * Does nothing without a callback, and with an empty bookId it only shows a network error
     * toast. Otherwise it shows the loading spinner and starts a CartoonPaintListThread for the
     * book, which reports back through the callback.
     */
    public void startDownload() {
        if (this.callback == null) {
            return;
        }
        if (TextUtils.isEmpty(this.bookId)) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        onSelectAll();
        CartoonPaintListThread task = new CartoonPaintListThread(new CartoonPaintListThread.ThreadParams(true, false, this.bookId));
        task.setCallback(this.callback);
        task.start();
    }

    @Override
    public void onSelectAll() {
        // The overlay appears only while no chapters are loaded; with a non-empty list this method
        // changes nothing.
        if (this.chapters == null || this.chapters.size() < 1) {
            this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
            TextView textView = (TextView) this.rootView.findViewById(R.id.loading_anim_txt);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.loading_anim_image);
            View progress = this.rootView.findViewById(R.id.loading_progress);
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {
        // Like onSelectAll, this acts only when the list is empty. It swaps the spinner for an
        // error image and a text whose click calls startDownload again.
        if (this.chapters == null || this.chapters.size() < 1) {
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.loading_anim_image);
            TextView textView = (TextView) this.rootView.findViewById(R.id.loading_anim_txt);
            View progress = this.rootView.findViewById(R.id.loading_progress);
            progress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            String prompt = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder ssb = new SpannableStringBuilder(prompt);
            ForegroundColorSpan clickSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
            // Colors the part after the first comma. If the prompt has no comma, indexOf returns
            // -1 and the whole text is colored.
            ssb.setSpan(clickSpan, prompt.indexOf(',') + 1, prompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartoonDownloadPanel.this.startDownload();
                }
            });
            this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBack() {
        this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
    }

    @Override
    public void onDelete() {
        // Empty implementation
    }

    @Override
    public void onRefresh() {
        ArrayList<Integer> selectedChapters = CartoonSelection.getSelected("Cartoon_Chapter_Edit");
        int selectedCount = selectedChapters == null ? 0 : selectedChapters.size();
        int totalChapters = this.adapter.getCount();
        this.totalSize = 0;
        // With nothing selected, totalSize is still zeroed, both controls are disabled and the
        // size text is hidden before returning.
        if (selectedCount <= 0) {
            this.startLayout.setEnabled(false);
            this.startButton.setEnabled(false);
            this.sizeText.setText("");
            this.sizeText.setVisibility(View.GONE);
            return;
        }
        // Example: selected chapters with pageCount 12 and 30 give a totalSize of 42, which
        // formatFileSize turns into the text shown next to the count 2. Matching is on
        // chapter.index, so a selected id with no chapter in the adapter adds nothing.
        for (int i = 0; i < selectedCount; i++) {
            Integer selectedId = selectedChapters.get(i);
            for (int j = 0; j < totalChapters; j++) {
                ChapterCacheEntry chapter = this.adapter.getItem(j);
                if (chapter.index == selectedId) {
                    this.totalSize += chapter.pageCount;
                }
            }
        }
        this.startLayout.setEnabled(true);
        this.startButton.setEnabled(true);
        String sizeText = CartoonBookUtil.formatFileSize(this.totalSize);
        this.sizeText.setVisibility(View.VISIBLE);
        this.sizeText.setText(String.format(context.getString(R.string.chapter_start_download_size), selectedCount, sizeText));
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selectedIds) {
        computeMissingChapters();
        onEdit();
        onRefresh();
    }

    @Override
    public void updateItems(List items, List selectedIds) {
        // Any new item list drops the whole current selection; the selectedIds argument is not
        // read.
        CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
        this.chapters = items;
        this.adapter.setItems(this.chapters);
        computeMissingChapters();
    }

    @Override
    public void onEdit() {
        // Rebinds only the grid's current child views, each from the chapter stored under tag_key
        // and with no task state.
        int childCount = this.gridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.gridView.getChildAt(i);
            if (child instanceof CartoonDownloadView) {
                CartoonDownloadView chapterView = (CartoonDownloadView) child;
                ChapterCacheEntry chapter = (ChapterCacheEntry) chapterView.getTag(R.id.tag_key);
                this.adapter.bindView(chapterView, chapter, null);
            }
        }
    }

    @Override
    public void onModeChanged(EditMode mode) {
        // Empty implementation
    }

    @Override
    public void onShowSummary(HeadInfo taskHead) {
        // Rebinds the first visible cell whose chapter index equals pageIndex and whose bookId
        // equals bookPath, passing the task state, then stops. A null head or no match changes
        // nothing.
        if (taskHead != null) {
            int visibleCount = this.gridView == null ? 0 : this.gridView.getChildCount();
            for (int i = 0; i < visibleCount; i++) {
                View view = this.gridView.getChildAt(i);
                if (view instanceof CartoonDownloadView) {
                    CartoonDownloadView chapterView = (CartoonDownloadView) view;
                    ChapterCacheEntry chapter = (ChapterCacheEntry) chapterView.getTag(R.id.tag_key);
                    if (taskHead.pageIndex == chapter.index
                            && chapter.bookId.equals(taskHead.bookPath)) {
                        this.adapter.bindView(chapterView, chapter, taskHead.taskState);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDownload() {
        computeMissingChapters();
        onEdit();
        onRefresh();
    }

    /**
     * Fails with a dialog when totalSize, as left by the last onRefresh, is larger than the
     * available bytes that SDCARD reports.
     */
    private boolean checkStorage() {
        long available = SDCARD.getAvailableBytes();
        if (this.totalSize > available) {
            APP.showDialog_OK(this.context.getString(R.string.tanks_tip),
                    this.context.getString(R.string.storage_not_min_freeSpcae),
                    null, true);
            return false;
        }
        return true;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * For each loaded chapter, searches chapterSource's selected ids for its index and collects
     * the chapters with no match. With a null selection, every chapter is collected.
     */
    private void computeMissingChapters() {
        this.missingChapterIds.clear();
        ArrayList<Integer> selectedIds = this.chapterSource.getSelectedIds();
        int selectedCount = selectedIds == null ? 0 : selectedIds.size();
        int totalChapters = this.chapters == null ? 0 : this.chapters.size();
        for (int i = 0; i < totalChapters; i++) {
            ChapterCacheEntry chapter = this.chapters.get(i);
            boolean found = false;
            for (int j = 0; j < selectedCount; j++) {
                if (chapter.index == selectedIds.get(j)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.missingChapterIds.add(Integer.valueOf(chapter.index));
            }
        }
    }

    public int getChapterCount() {
        return this.chapters == null ? 0 : this.chapters.size();
    }

    /**
     * Stops before any prompt if storage is short. The prompt's listener treats onConfirmed and
     * onNetAllowed alike: both clear the selection, refresh, and open the batch download URL built
     * from bookId and the comma-separated ids.
     */
    private void confirmDownload(final String ids) {
        if (!checkStorage()) {
            return;
        }
        CartoonSelection.showNetPrompt(APP.getCurrActivity(),
                R.array.cartoon_download_net_alert,
                new CartoonSelection.NetChoiceListener() {
                    @Override
                    public void onPromptShown() {
                        // Empty implementation
                    }

                    @Override
                    public void onNoNetwork() {
                        APP.showToast(R.string.cartoon_download_network_prompt);
                    }

                    @Override
                    public void onConfirmed() {
                        // Clearing before the page opens leaves the panel with no selection and a
                        // disabled start button.
                        CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
                        onRefresh();
                        String url = URL.applyEnvAndParams(URL.BATCH_DOWNLOAD_CHAPTERS_URL + bookId
                                + "&chapters=" + ids);
                        CartoonBookUtil.openReFeeActivity(url);
                    }

                    @Override
                    public void onNetAllowed() {
                        CartoonSelection.clearSelected("Cartoon_Chapter_Edit");
                        onRefresh();
                        String url = URL.applyEnvAndParams(URL.BATCH_DOWNLOAD_CHAPTERS_URL + bookId
                                + "&chapters=" + ids);
                        CartoonBookUtil.openReFeeActivity(url);
                    }

                    @Override
                    public void onCancelled() {
                        // Empty implementation
                    }
                }, new Boolean[]{false, false, true});
    }

    /**
     * Returns the layout inflated in init, the same instance on every call.
     */
    public View getView() {
        return this.rootView;
    }
}
