/*
 * Binds a recommended book into views inside the shelf pull layout and wires up its clicks. A tap
 * anywhere on the card is forwarded to the start-reading button. That button, after a double-click
 * filter, calls the optional clickListener, opens the trial-read route for the bound book and logs
 * a start-reading event. The close button calls the same listener and logs a close event. Both
 * buttons do nothing book-specific until bind sets book.
 */
package app.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bookstore.ImageLoadUtil;
import app.statistic.PageEventTracker;
import backup.UrlRouter;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookShelfForceRecommendEventModel;

public class RecommendBookHolder {

    public BookShelfPullLayout layout;

    public ShapeableImageView coverImage;
    public TextView hitText;
    public TextView bookNameText;
    public ImageView closeButton;
    public TextView hitDescText;
    public ViewGroup startReadingButton;

    public RecommendBook book;

    public View.OnClickListener clickListener;

    public static RecommendBookHolder create(BookShelfPullLayout layout) {
        return new RecommendBookHolder(layout);
    }

    /**
     * Views are looked up once here, so the layout must already contain the recommendation card.
     */
    public RecommendBookHolder(BookShelfPullLayout layout) {
        this.layout = layout;
        initViews();
    }

    public void bind(RecommendBook recommendBook) {
        this.book = recommendBook;
        ImageLoadUtil.loadImageWithPlaceholder(coverImage, book.pic, R.drawable.store_item_book_default_cover);
        // String.valueOf turns a null field into the text "null" instead of throwing.
        hitText.setText(String.valueOf(book.recommendTitle));
        bookNameText.setText(String.valueOf(book.bookName));
        hitDescText.setText(String.valueOf(book.recommendContent));
    }

    private void initViews() {
        View clBookshelfRecommend = layout.findViewById(R.id.cl_bookshelf_recommend);
        coverImage = layout.findViewById(R.id.iv_recommend_cover);
        hitText = layout.findViewById(R.id.tv_recommend_hit);
        bookNameText = layout.findViewById(R.id.tv_recommend_book_name);
        closeButton = layout.findViewById(R.id.iv_recommend_close);
        hitDescText = layout.findViewById(R.id.tv_recommend_content);
        startReadingButton = layout.findViewById(R.id.ll_start_reading_btn);

        clBookshelfRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReadingButton.performClick();
            }
        });

        startReadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the filter returns true, the click is dropped before any listener call or
                // navigation.
                if (Util.doubleClickFilter(0L)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                if (book != null) {
                    UrlRouter.openInProgress.set(false);
                    // The book id must parse as an integer, or parseInt throws inside the click
                    // handler.
                    boolean isAddedToBookshelf = DBAdapter.getInstance().isBookOnShelf(Integer.parseInt(book.bookId));
                    UrlRouter.openUrl("native://trialread?id=" + book.bookId  + (isAddedToBookshelf ? "" : "&chapterid=1"), "Discover");
                    PageEventTracker.handleEvent(new ClickBookShelfForceRecommendEventModel(String.valueOf(book.bookId), "startreading"));
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                if (book != null) {
                    PageEventTracker.handleEvent(new ClickBookShelfForceRecommendEventModel(String.valueOf(book.bookId), "close"));
                }
            }
        });

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Compares by reference, so an equal but newly created RecommendBook still counts as
     * different.
     */
    public boolean isDifferentBook(RecommendBook book) {
        return this.book != book;
    }
}
