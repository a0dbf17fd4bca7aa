/*
 * Wraps a BookItem with a time used for ordering. The time is the file's last-modified time if the
 * file exists, else the read time if it is nonzero, else Long.MAX_VALUE. compareTo orders by
 * ascending time and never returns 0, so a TreeSet keeps books with equal times.
 */
package app.shelf;

import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;

public class SortableBook implements Comparable<SortableBook> {
    public BookItem book;
    public File file;
    /**
     * Boxed so that callers can test for the missing-time marker with equals(Long.MAX_VALUE).
     */
    public Long sortTime = Long.MAX_VALUE;

    public SortableBook(BookItem book) {
        this.book = book;
        // mFile must not be null, because the File constructor throws on null.
        file = new File(this.book.mFile);
        if (file.exists()) {
            sortTime = file.lastModified();
        } else if (this.book.mReadTime != 0) {
            sortTime = this.book.mReadTime;
        }
    }

    @Override
    public int compareTo(SortableBook another) {
        int result;
        // On equal times both directions return -1, so a newly inserted book is placed before
        // existing books with the same time.
        if (sortTime > another.sortTime) {
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }
}
