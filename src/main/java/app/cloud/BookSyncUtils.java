package app.cloud;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import app.booknote.BookEntry;
import app.booknote.BookFile;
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

    /**
     * One book of the versionlist sent to the cloud: its key, the hashes of its highlights and
     * bookmarks, and both lists (JSON arrays as text).
     */
    public static String buildBookJson(String bookKey, String highMd5, String markMd5, String high, String mark) {
        return "{\"bookkey\":" + JSONObject.quote(bookKey) + ",\"highmd5\":" + JSONObject.quote(highMd5)
                + ",\"markmd5\":" + JSONObject.quote(markMd5) + ",\"booknotes\":" + (isBlank(high) ? "[]" : high)
                + ",\"bookmarks\":" + (isBlank(mark) ? "[]" : mark) + "}";
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * A cloud book: fileDir and bookId hold its id, fileName its name, fileHash its author,
     * extension its file type; the rest is what its download needs. Null without an id.
     */
    public static BookFile parseBookInfo(JSONObject json) {
        String id = json.optString("bookId", "");
        if (id.isEmpty()) {
            return null;
        }
        BookFile book = new BookFile();
        book.bookId = id;
        book.fileDir = id;
        book.fileName = json.optString("bookName", "");
        book.fileHash = json.optString("author", "");
        book.extension = json.optString("ext", "");
        book.drmAuth = json.optBoolean("drmAuth");
        book.bookVersion = json.optInt("bookVersion");
        book.resourceName = json.optString("resourceName", "");
        book.resourceId = json.optInt("resourceId");
        book.resourceType = json.optInt("resourceType");
        book.resourceVersion = json.optInt("resourceVersion");
        book.downloadUrl = json.optString("downloadUrl", "");
        return book;
    }

    /** Cloud books by name, descending. */
    public static Comparator<BookFile> charDescComparator() {
        return new Comparator<BookFile>() {
            @Override
            public int compare(BookFile a, BookFile b) {
                return b.fileName.compareTo(a.fileName);
            }
        };
    }

    /** The cloud shelf's books as shelf entries of the cloud. */
    public static ArrayList<BookEntry> parseBookList(JSONArray array) {
        ArrayList<BookEntry> books = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            BookEntry book = new BookEntry();
            book.bookId = json.optInt("bookId");
            book.bookName = json.optString("bookName", "");
            book.shortName = json.optString("author", "");
            book.extension = json.optString("ext", "");
            book.fileName = book.bookName + "." + book.extension;
            book.lastModified = json.optLong("updateTime");
            book.sourceType = BookEntry.TYPE_CLOUD;
            books.add(book);
        }
        return books;
    }
}
