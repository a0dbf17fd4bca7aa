/*
 * Shows a centered dialog that lists chapter ranges grouped into pages of pageSize chapters, marks
 * the current page, and reports the tapped page to a listener. create copies its arguments into
 * the manager and then calls showDialog. showDialog builds the dialog and the RecyclerView with
 * the inner adapter, shows the dialog, and only afterwards, through a post, passes the counts to
 * the adapter. The adapter then refreshes and scrolls to the current page. A tap dismisses the
 * dialog and sends the 1-based page number to the listener.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.dialog2.CenterLayoutDialog;

/**
 * 阅读付费详情中的章节选择弹窗
 */
public class BookDetailChapterSelectManager {
    public RecyclerView recyclerView;
    public int pageSize;
    /**
     * Passed to the adapter as its 1-based current page, so it counts pages rather than chapters.
     */
    public int selectedChapter;
    public int chapterType;
    public int chapterCount;
    public CenterLayoutDialog dialog;
    public ChapterSelectListener listener;
    public BookDetailChapterSelectAdapger adapter;

    public BookDetailChapterSelectManager() {}

    public static BookDetailChapterSelectManager create(Context context, ChapterSelectListener listener,
                                                        int chapterType, int chapterCount, int pageSize, int selectedChapter) {
        BookDetailChapterSelectManager manager = new BookDetailChapterSelectManager();
        // The listener must be set before showDialog, because showDialog copies it into the new
        // adapter.
        manager.setListener(listener);
        manager.chapterCount = chapterCount;
        manager.pageSize = pageSize;
        manager.selectedChapter = selectedChapter;
        manager.chapterType = chapterType;
        // Every field has to be assigned before this call, because the runnable that showDialog
        // posts reads them.
        manager.showDialog(context);
        return manager;
    }

    private void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(Context context) {
        dialog = new CenterLayoutDialog(context, R.style.DialogYesDimEnabled);
        View view = LayoutInflater.from(context).inflate(R.layout.book_detail_chapter_select_layout, null);
        // The dialog is the screen width minus 50dp wide and three fifths of the screen height
        // tall.
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);
        int height = DeviceInfor.DisplayHeight() * 3 / 5;
        dialog.setSize(width, height);
        dialog.setContentView(view);
        recyclerView = view.findViewById(R.id.book_detail_chapter_select_recyclerview);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(APP.getCurrActivity(), RecyclerView.VERTICAL, false));
        adapter = new BookDetailChapterSelectAdapger();
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);
        dialog.show();
        // The adapter gets its data only after show() has run and the posted runnable executes.
        // Until then pageSize is 0, so getItemCount returns 0 and the list starts empty.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setData(chapterType, chapterCount, pageSize, selectedChapter);
            }
        });
    }

    public class BookDetailChapterSelectAdapger extends RecyclerView.Adapter<BaseRVHolder> {
        public int currentPage;
        public int chapterCount;
        public int pageSize;
        public int chapterType;
        public ChapterSelectListener listener;

        public void setData(int type, int chapterCount, int pageSize, int currentPage) {
            this.chapterCount = chapterCount;
            this.pageSize = pageSize;
            this.currentPage = currentPage;
            this.chapterType = type;
            notifyDataSetChanged();
            // Converts the 1-based page to a 0-based item position, so page 3 scrolls to position
            // 2.
            recyclerView.scrollToPosition(currentPage - 1);
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(APP.getCurrActivity(), R.layout.book_detail_chapter_select_item, null);
            view.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) APP.getCurrActivity().getResources()
                                    .getDimensionPixelOffset(R.dimen.bd_chapter_item_height))
            );
            return BaseRVHolder.create(APP.getCurrActivity(), view);
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.book_detail_chapter_select_name);
            ImageView imgView = holder.itemView.findViewById(R.id.book_detail_chapter_select_img);
            // Each item covers one page of chapters. With pageSize 50 and chapterCount 120,
            // position 2 gives start 101 and end min(150, 120) = 120, so the last page is short.
            int chapterStart = position * pageSize + 1;
            int end = Math.min((position + 1) * pageSize, chapterCount);
            // 2: cartoon chapters
            if (chapterType == 2) {
                textView.setText(String.
                        format(APP.getString(R.string.fee_detail_chapter_cartoon),
                                chapterStart,
                                end
                        ));
            } else {
                textView.setText(String.
                        format(APP.getString(R.string.fee_detail_chapter_book),
                                chapterStart,
                                end
                        ));
            }
            // currentPage is 1-based and positions are 0-based, so position 0 is marked when
            // currentPage is 1.
            if (position + 1 == currentPage) {
                imgView.setVisibility(View.VISIBLE);
            } else {
                imgView.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Reports the page number (position + 1), not a chapter number.
                    listener.onChapterSelected(position + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The guard avoids dividing by zero before setData has run. Otherwise the count rounds
            // up, so 120 chapters with pageSize 50 gives ceil(2.4) = 3 items.
            if (pageSize != 0) {
                return (int) Math.ceil(chapterCount / (double) pageSize);
            }
            return 0;
        }
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int index);
    }

}
