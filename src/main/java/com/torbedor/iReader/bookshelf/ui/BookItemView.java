/*
 * A bookshelf grid cell that inflates its layout on construction and keeps a reference to the
 * BookCoverImageView inside it. It records the cell's row and column and passes cover bitmaps or
 * drawables through to that image view.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class BookItemView extends RelativeLayout {
    public BookCoverImageView bookCoverImage; // 书封
    /**
     * The row and column are only stored here; callers set and read them, and nothing in this
     * class uses them.
     */
    public int gridRowIndex; // 书籍所在的属于哪一行
    public int gridColumn; // 书籍所在的属于哪一列

    public BookItemView(Context context) {
        super(context);
        // Every constructor inflates the layout.
        initView();
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout. The cast requires book_cover_id to be a BookCoverImageView, otherwise it
        // throws ClassCastException.
        LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_bookitem, this, true);
        bookCoverImage = (BookCoverImageView) findViewById(R.id.book_cover_id);
    }

    /**
     * 获得书封
     */
    public ImageView getBookCoverImage() {
        // Returns the cover view typed as a plain ImageView.
        return bookCoverImage;
    }

    /**
     * @return the gridColumn
     */
    public int getGridColumn() {
        return gridColumn;
    }

    /**
     * @return the gridRowIndex
     */
    public int getGridRowIndex() {
        return gridRowIndex;
    }

    /**
     * 设置书封
     */
    public void setBookCoverImage(Bitmap bitmap) {
        // Passes the bitmap straight to the cover view. Its press filter is set and cleared by
        // touch, so this call leaves it as it is.
        bookCoverImage.setImageBitmap(bitmap);
    }

    /**
     * @param gridColumn the gridColumn to set
     */
    public void setGridColumn(int gridColumn) {
        this.gridColumn = gridColumn;
    }

    /**
     * @param gridRowIndex the gridRowIndex to set
     */
    public void setGridRowIndex(int gridRowIndex) {
        this.gridRowIndex = gridRowIndex;
    }

    public void setBookCoverImage(Drawable drawable) {
        bookCoverImage.setImageDrawable(drawable);
    }
}
