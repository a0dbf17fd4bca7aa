package app.bookshelf.cover;

import android.graphics.Bitmap;

import app.book.BookSettings;

/**
 * 书籍封面任务
 * 
 * 封装单本书籍的封面和书籍设置信息,用于颜色提取任务队列
 * 
 */
public class BookCoverTask {
    /** 封面位图 */
    public Bitmap cover;
    
    /** 书籍设置对象 */
    public BookSettings book;

    /**
     * 获取书籍设置对象
     * 
     * @return BookSettings. 书籍设置对象
     */
    public BookSettings getBook() {
        return book;
    }

    /**
     * 获取封面位图
     * 
     * @return android.graphics.Bitmap. 封面位图
     */
    public Bitmap getCover() {
        return cover;
    }

    /**
     * This leaves both fields null. When the cover is usable, the worker reads getBook().id, so
     * set the book before queuing.
     */
    public BookCoverTask() {
    }

    /**
     * 构造方法
     * 
     * @param cover android.graphics.Bitmap. 封面位图
     * @param book BookSettings. 书籍设置对象
     */
    public BookCoverTask(Bitmap cover, BookSettings book) {
        // Both fields are stored as given. addBookCover rejects a null book but accepts a null
        // cover, which the worker skips.
        this.cover = cover;
        this.book = book;
    }

    /**
     * 设置封面位图
     * 
     * @param cover android.graphics.Bitmap. 封面位图
     */
    public void setCover(Bitmap cover) {
        this.cover = cover;
    }

    /**
     * 设置书籍设置对象
     * 
     * @param book BookSettings. 书籍设置对象
     */
    public void setBook(BookSettings book) {
        this.book = book;
    }
}
