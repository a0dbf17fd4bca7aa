/*
 * Reads each cached row of the wrapped cursor into a BookSettings and returns the books that are
 * kept. Column indexes, getCachedCount and getBookPosition come from BookCursorWrapper. Rows of
 * type 13 and rows whose name is blank are left out. Empty pinyin and ext3 become empty strings,
 * and a missing cover path is derived from the book path.
 */
package localsearch;

import android.database.Cursor;
import android.text.TextUtils;

import app.action.BookCursorWrapper;
import app.book.BookPosition;
import app.book.BookSettings;
import app.util.StringUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义游标，加载结果
 */
public class LocalBookCursor extends BookCursorWrapper {
    public LocalBookCursor(Cursor cur) {
        super(cur);
    }

    public List<BookSettings> loadBooks(int fileTypeFlag) {
        List<BookSettings> bookList = new ArrayList<BookSettings>();
        for (int i = 0; i < getCachedCount(); i++) {
            BookSettings book = new BookSettings();
            try {
                // Any exception while reading is swallowed. The book keeps the fields read so far
                // and is still added below if its name is not blank.
                cursor.moveToPosition(i);
                book.id = cursor.getInt(idColumn);
                book.name = cursor.getString(nameColumn);
                book.type = cursor.getInt(typeColumn);
                // Type 13 rows are skipped before a position is set, so they never reach the list.
                if (book.type == 13) {
                    continue;
                }
                // coverUserDef is true exactly when the stored column value is 0.
                book.coverUserDef = (cursor.getInt(coverUserDefColumn) == 0);
                book.coverPath = cursor.getString(coverPathColumn);
                book.path = cursor.getString(pathColumn);
                book.pinyin = cursor.getString(pinyinColumn);
                if (TextUtils.isEmpty(book.pinyin)) {
                    book.pinyin = "";
                }
                book.ext3 = cursor.getString(ext3Column);
                if (TextUtils.isEmpty(book.ext3)) {
                    book.ext3 = "";
                }
                book.bookId = cursor.getInt(bookIdColumn);
                book.hasNewChapter = false;
                // Any positive new-chapter count sets the flag; zero or a negative count leaves it
                // false.
                int newChapterCount = cursor.getInt(newChapterCountColumn);
                if (newChapterCount > 0) {
                    book.hasNewChapter = true;
                }

                book.author = cursor.getString(authorColumn);
                book.summary = cursor.getString(readSummaryColumn);
                book.readPosition = cursor.getString(readPositionColumn);
                book.readPercent = cursor.getString(readPercentColumn);

                // A cover is derived from the book path only when none is stored and the path has
                // a non-empty name without its extension.
                if (TextUtils.isEmpty(book.coverPath)
                        && !TextUtils.isEmpty(FILE.getNameNoPostfix(book.path))) {
                    book.coverPath = PATH.getCoverImageByName(book.path);
                }

            } catch (Exception e) {
            }

            // Rows with a non-zero bookId get the stored position for their path; the others get a
            // fresh BookPosition.
            if (book.bookId != 0) {
                book.position = getBookPosition(book.path);
            } else {
                book.position = new BookPosition();
            }

            // Blank names are dropped; the rest pass through PATH.getBookNameNoQuotation before
            // being added.
            if (!StringUtils.isBlank(book.name)) {
                book.name = PATH.getBookNameNoQuotation(book.name);
                bookList.add(book);
            }

        }

        return bookList;
    }
}
