/*
 * Receives the BookSettings together with the BookDragView being dragged.
 */
package app.listener2;

import app.book.BookSettings;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

/**
 * 拖拽监听器
 */
public interface DragListener {
    void onDrag(BookSettings dialog, BookDragView dragView);
}
