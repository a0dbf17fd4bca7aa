/*
 * Reports a clicked BookImageView along with an int extra from the caller.
 */
package app.listener2;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

/**
 * 图片点击监听器
 */
public interface ImageClickListener {
    void onImageClicked(BookImageView imageView, int extra);
}
