package app.cloud;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;
import java.util.Comparator;

import app.booknote.SyncProgress;
import app.reader.BookMark;

/**
 * Keys and orders for syncing a book's notes with the cloud. A book is keyed by its store id, or
 * by its file name for a local book; a bookmark by book key and position, a highlight by book key
 * and its start and end.
 */
public class BookSyncUtils {

    public static String getBookKey(BookItem book) {
        if (book == null) {
            return "";
        }
        if (book.mBookID > 0) {
            return String.valueOf(book.mBookID);
        }
        return book.mFile == null ? "" : new File(book.mFile).getName();
    }

    public static String joinBookKey(String bookKey, String positionS, String positionE) {
        return bookKey + "_" + positionS + "_" + positionE;
    }

    public static String joinBookKeyPair(String bookKey, String position) {
        return bookKey + "_" + position;
    }

    /** Bookmarks in reading order of their positions. */
    public static Comparator<BookMark> titleComparator() {
        return new Comparator<BookMark>() {
            @Override
            public int compare(BookMark a, BookMark b) {
                return Long.compare(Positon.createFromString(a.url).getPositionLong(),
                        Positon.createFromString(b.url).getPositionLong());
            }
        };
    }

    /** Highlights in reading order of where they start. */
    public static Comparator<BookHighLight> bookPositionComparator() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight a, BookHighLight b) {
                return Long.compare(Positon.createFromString(a.positionS).getPositionLong(),
                        Positon.createFromString(b.positionS).getPositionLong());
            }
        };
    }

    /** Highlights newest first (style holds the time one was made). */
    public static Comparator<BookHighLight> styleDescComparator() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight a, BookHighLight b) {
                return Long.compare(b.style, a.style);
            }
        };
    }

    public static Comparator<BookHighLight> styleAscComparator() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight a, BookHighLight b) {
                return Long.compare(a.style, b.style);
            }
        };
    }

    /** Cloud books most recently updated first. */
    public static Comparator<SyncProgress> descFieldComparator() {
        return new Comparator<SyncProgress>() {
            @Override
            public int compare(SyncProgress a, SyncProgress b) {
                return Long.compare(b.updateTime, a.updateTime);
            }
        };
    }
}
