/*
 * Turns a local book file into a bookshelf database entry. analyzeTask starts from a BookEntry and
 * analyzeBook from a BookFile, and both follow the same steps. A switch on the file's type number
 * decides the work. Types 2 and 5 get a cover extracted by the native core and formatted by
 * BitmapUtils. Type 5 also reads embedded properties through LayoutCore and may hand a comic to
 * CartoonBookUtil and stop. Type 12 goes to the PDF store, and types 8 to 10 move an existing
 * cover. Any BookItem produced is stamped and written through the shared DBAdapter, and then a
 * TaskMgr feature task is queued.
 */
package app.filebrowser.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

import app.book.BookFile;
import app.book2.CartoonBookUtil;
import app.filebrowser.BookEntry;
import app.util.BitmapUtils;
import app.util3.PublicKeys;

/**
 * The only field is the database adapter, so one instance can serve repeated calls of either
 * method.
 */
public final class BookAnalyzer {

    /**
     * Singleton adapter captured at construction; every insert in both methods goes through it.
     */
    public DBAdapter mDBAdapter = DBAdapter.getInstance();

    /**
     * Does the work only when the entry is marked pendingShelf or overwrite is set; otherwise it
     * returns false. freshStart is passed on to the PDF store and turns on folder-based
     * classification before the insert. Returns true after a database insert, for any PDF whether
     * new or already in the store, and for a comic handed to CartoonBookUtil. Returns false for a
     * book named "help" or when the body throws.
     */
    public boolean analyzeTask(BookEntry task, boolean overwrite, boolean freshStart) {
        // When the file exists, PublicKeys.reserved receives the entry's type and the file size.
        // Any Throwable here is printed and ignored, so this step never stops the analysis.
        try {
            File f = new File(task.filePath);
            if (f.exists()) {
                PublicKeys.reserved(task.fileType, f.length());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (task == null) {
            return false;
        }
        boolean updated = false;
        try {
            if (task.pendingShelf || overwrite) {
                String filePath = task.filePath;
                // Every branch that sets mCoverPath uses this derived location, even when no image
                // was written there.
                String coverPath = PATH.getCoverImageByName(filePath);
                BookItem bookItem = null;
                // PDF交给PDF书库处理时不生成BookItem，但仍算作成功
                boolean handledByPdfStore = false;
                // The rank selects the branch below, and the same number is later stored as the
                // item's mType.
                int fileType = task.getTypeRank();
                switch (fileType) {
                    case 2: {
                        bookItem = new BookItem(filePath);
                        // A cover is generated only once: an existing file at coverPath skips
                        // extraction. The native core writes a raw image to a temporary file in
                        // the cover directory, named after the path's hashCode. BitmapUtils
                        // formats it into coverPath, and the temporary file is deleted only after
                        // formatting returns normally.
                        if (!new File(coverPath).exists()) {//封面如果不存在生成封面
                            String coverTempPath = PATH.getCoverDir() + bookItem.mFile.hashCode();
                            boolean ok = core.extractCover(bookItem.mFile, coverTempPath);
                            if (ok) {
                                try {
                                    // 格式化封面
                                    BitmapUtils.createCoverCache(coverTempPath, coverPath);
                                    FILE.delete(coverTempPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        bookItem.mCoverPath = coverPath;
                        break;
                    }
                    case 5: {
                        bookItem = new BookItem(filePath);

                        // Embedded properties fill author, id and name; when none are read, the
                        // item keeps the values the BookItem constructor set.
                        int cartoonPaintId = -1;
                        Book_Property book_Property = LayoutCore.getFileBookProperty(filePath);
                        int zyBookType = -1;
                        if (null != book_Property) {
                            bookItem.mAuthor = book_Property.getBookAuthor();
                            bookItem.mBookID = book_Property.getBookId();
                            bookItem.mName = book_Property.getBookName();
                            zyBookType = book_Property.getZYBookType();
                            // Only book types 1 and 2 from getZYBookType are handled. Type 1
                            // copies the periodical id and name. Type 2 migrates the file with its
                            // book id and paint id and returns true at once, so a comic gets no
                            // cover, database row or feature task.
                            switch (zyBookType) {
                                case 1://期刊
                                    bookItem.mResourceType = zyBookType;
                                    bookItem.mResourceId = book_Property.getBookMagazineId();
                                    bookItem.mResourceName = book_Property.getBookMagazineName();

                                    break;
                                case 2://漫画
                                    cartoonPaintId = book_Property.getCartoonPaintId();
                                    CartoonBookUtil.migrateBookFile(filePath, String.valueOf(bookItem.mBookID), cartoonPaintId, 1);
                                    return true;

                            }
                        }

                        // zyBookType stays -1 when no properties were read, so a missing cover is
                        // still extracted for such a file.
                        if (!new File(coverPath).exists()) {//封面如果不存在生成封面

                            if (zyBookType != 2) {//不是漫画生成封面

                                String coverTempPath = PATH.getCoverDir() + bookItem.mFile.hashCode();
                                boolean ok = core.extractCover(bookItem.mFile, coverTempPath);
                                if (ok) {
                                    try {
                                        // 格式化封面
                                        BitmapUtils.createCoverCache(coverTempPath, coverPath);
                                        FILE.delete(coverTempPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        bookItem.mCoverPath = coverPath;
                        break;
                    }
                    case 12: { // PDF
                        // A PDF whose file identity the store already knows is skipped. Otherwise
                        // it is added with freshStart passed through, and the store's cover path
                        // is set on the BookItem it returns. No local BookItem is made, so the
                        // insert below is bypassed and handledByPdfStore becomes the result.
                        if (!PDFBooksAdapter.getInstance()
                                .isFileIdentityExist(filePath)) {//pdf验证
                            Book_PDF book_pdf = PDFBooksAdapter
                                    .getInstance()
                                    .addBookToLocalBookStore(filePath,
                                            freshStart);
                            book_pdf.toBookItem().mCoverPath = book_pdf.getCoverPath();
                        }
                        handledByPdfStore = true;
                        break;
                    }
                    case 8:
                    case 9:
                    case 10: {
                        bookItem = new BookItem(filePath);
                        // Types 8 to 10 may have a cover under the PATH.getCoverPath name; if it
                        // exists, it is renamed to the coverPath location.
                        File oldCover = new File(PATH.getCoverPath(filePath));
                        File newCover = new File(coverPath);
                        if (oldCover.exists()) {
                            oldCover.renameTo(newCover);
                        }
                        bookItem.mCoverPath = coverPath;
                        break;
                    }
                    default: {
                        bookItem = new BookItem(filePath);
                        break;
                    }
                }
                // A book named "help" is not shelved; such an item is non-null, so the method then
                // returns false.
                if (bookItem != null && !bookItem.mName.equals("help")) {

                    bookItem.mType = fileType;
                    bookItem.mReadTime = System.currentTimeMillis();
                    // Fixed default class string; with freshStart it may be replaced by the parent
                    // folder name below.
                    bookItem.mClass = "书架";
                    // Resource fields of type 5 files are read again here and overwrite those from
                    // the switch, which also sets mResourceType for book types other than 1.
                    if (BookFile.getTypeFromPath(task.filePath) == 5) {
                        Book_Property book_Property = LayoutCore.getFileBookProperty(task.filePath);
                        if (null != book_Property) {
                            bookItem.mResourceId = book_Property.getBookMagazineId();
                            bookItem.mResourceName = book_Property.getBookMagazineName();
                            bookItem.mResourceType = book_Property.getZYBookType();
                        }
                    }

                    // With freshStart, the book's parent folder name is compared with the last
                    // segment of the storage directory. For storage /mnt/sdcard, a book at
                    // /mnt/sdcard/Novels/a.txt has parent Novels, so mClass becomes Novels and
                    // localInsertBook is called with 3. A book at /mnt/sdcard/a.txt has parent
                    // sdcard and takes the plain insertBook with the default class.
                    if (freshStart) {
                        String[] paths = bookItem.mFile.split("/");
                        String[] strings = SDCARD.getStorageDir().split("/");
                        // Fallback for a storage path that splits into nothing, such as "/", which
                        // String.split turns into an empty array.
                        String sd = "0";
                        if (strings.length > 0) {
                            sd = strings[strings.length - 1];
                        }

                        // The length check guards the parent lookup; a bare file name with no
                        // slash goes to insertBook.
                        if (paths.length >= 2 && !sd.equals(paths[paths.length - 2])) {
                            bookItem.mClass = paths[paths.length - 2];
                            mDBAdapter.localInsertBook(bookItem, 3);

                        } else {
                            mDBAdapter.insertBook(bookItem);
                        }
                    } else {
                        mDBAdapter.insertBook(bookItem);
                    }

                    // Feature task 28 is queued only after an insert; the PDF, comic and "help"
                    // paths never reach it.
                    TaskMgr.getInstance().addFeatureTask(28);
                    updated = true;
                } else {
                    updated = handledByPdfStore;
                }
            }
        } catch (Exception e) {
            // Any exception from type handling or the insert lands here; updated is still false,
            // because it is assigned only as the last step.
            LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
        }
        return updated;
    }

    /**
     * Runs the same analysis as analyzeTask, but for a BookFile. The type comes from
     * getStorageType, and the gate uses the loaded flag instead of pendingShelf, so an unloaded
     * file is analysed only when overwrite is set. A null bookFile returns false at the gate.
     */
    public boolean analyzeBook(BookFile bookFile, boolean overwrite, boolean freshStart) {
        try {
            File f = bookFile.file;
            // A null file field or a missing file skips the PublicKeys call; failures there are
            // printed and ignored.
            if (f != null && f.exists()) {
                PublicKeys.reserved(bookFile.getType(), f.length());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bookFile == null
                || (!bookFile.loaded && !overwrite)) {
            return false;
        }

        boolean updated = false;
        try {
            String filePath = bookFile.getAbsolutePath();
            String coverPath = PATH.getCoverImageByName(filePath);
            BookItem bookItem = null;
            // PDF交给PDF书库处理时不生成BookItem，但仍算作成功
            boolean handledByPdfStore = false;
            int fileType = bookFile.getStorageType();
            switch (fileType) {
                case 2: {
                    bookItem = new BookItem(filePath);
                    // Cover generation works as in analyzeTask: a one-time extraction into a
                    // hashCode-named temporary file, formatting into coverPath, and removal of the
                    // temporary file on success.
                    if (!new File(coverPath).exists()) {//封面如果不存在生成封面
                        String coverTempPath = PATH.getCoverDir() + bookItem.mFile.hashCode();
                        boolean ok = core.extractCover(bookItem.mFile, coverTempPath);
                        if (ok) {
                            try {
                                // 格式化封面
                                BitmapUtils.createCoverCache(coverTempPath, coverPath);
                                FILE.delete(coverTempPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bookItem.mCoverPath = coverPath;
                    break;
                }
                case 5: {
                    bookItem = new BookItem(filePath);

                    int cartoonPaintId = -1;
                    Book_Property book_Property = LayoutCore.getFileBookProperty(filePath);
                    int zyBookType = -1;
                    if (null != book_Property) {
                        bookItem.mAuthor = book_Property.getBookAuthor();
                        bookItem.mBookID = book_Property.getBookId();
                        bookItem.mName = book_Property.getBookName();
                        zyBookType = book_Property.getZYBookType();
                        // A comic (type 2) is migrated and ends the call with true, before any
                        // cover or database work.
                        switch (zyBookType) {
                            case 1://期刊
                                bookItem.mResourceType = zyBookType;
                                bookItem.mResourceId = book_Property.getBookMagazineId();
                                bookItem.mResourceName = book_Property.getBookMagazineName();

                                break;
                            case 2://漫画
                                cartoonPaintId = book_Property.getCartoonPaintId();
                                CartoonBookUtil.migrateBookFile(filePath, String.valueOf(bookItem.mBookID), cartoonPaintId, 1);
                                return true;

                        }
                    }

                    if (!new File(coverPath).exists()) {//封面如果不存在生成封面

                        if (zyBookType != 2) {//不是漫画生成封面

                            String coverTempPath = PATH.getCoverDir() + bookItem.mFile.hashCode();
                            boolean ok = core.extractCover(bookItem.mFile, coverTempPath);
                            if (ok) {
                                try {
                                    // 格式化封面
                                    BitmapUtils.createCoverCache(coverTempPath, coverPath);
                                    FILE.delete(coverTempPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    bookItem.mCoverPath = coverPath;
                    break;
                }
                case 12: { // PDF
                    // Known PDFs are left as they are but still count as handled, so analysing the
                    // same PDF again returns true.
                    if (!PDFBooksAdapter.getInstance()
                            .isFileIdentityExist(filePath)) {//pdf验证
                        Book_PDF book_pdf = PDFBooksAdapter
                                .getInstance()
                                .addBookToLocalBookStore(filePath,
                                        freshStart);
                        book_pdf.toBookItem().mCoverPath = book_pdf.getCoverPath();
                    }
                    handledByPdfStore = true;
                    break;
                }
                case 8:
                case 9:
                case 10: {
                    bookItem = new BookItem(filePath);
                    // An existing cover under the older name is renamed to coverPath; the item
                    // records coverPath either way.
                    File oldCover = new File(PATH.getCoverPath(filePath));
                    File newCover = new File(coverPath);
                    if (oldCover.exists()) {
                        oldCover.renameTo(newCover);
                    }
                    bookItem.mCoverPath = coverPath;
                    break;
                }
                default: {
                    bookItem = new BookItem(filePath);
                    break;
                }
            }
            // Items named "help" are not inserted, and the result stays false.
            if (bookItem != null && !bookItem.mName.equals("help")) {
                bookItem.mType = fileType;
                bookItem.mReadTime = System.currentTimeMillis();
                bookItem.mClass = "书架";
                // Here isCategoryTen decides the property re-read, where analyzeTask tests
                // BookFile.getTypeFromPath for 5.
                if (bookFile.isCategoryTen()) {
                    Book_Property book_Property = LayoutCore.getFileBookProperty(bookFile.getAbsolutePath());
                    if (null != book_Property) {
                        bookItem.mResourceId = book_Property.getBookMagazineId();
                        bookItem.mResourceName = book_Property.getBookMagazineName();
                        bookItem.mResourceType = book_Property.getZYBookType();
                    }
                }
                // Same parent-folder classification as analyzeTask: a parent folder whose name
                // differs from the storage directory's last segment becomes mClass and goes to
                // localInsertBook.
                if (freshStart) {
                    String[] paths = bookItem.mFile.split("/");
                    String[] strings = SDCARD.getStorageDir().split("/");
                    String sd = "0";
                    if (strings.length > 0) {
                        sd = strings[strings.length - 1];
                    }

                    if (paths.length >= 2 && !sd.equals(paths[paths.length - 2])) {
                        bookItem.mClass = paths[paths.length - 2];
                        mDBAdapter.localInsertBook(bookItem, 3);

                    } else {
                        mDBAdapter.insertBook(bookItem);
                    }
                } else {
                    mDBAdapter.insertBook(bookItem);
                }
                // Queued only after one of the inserts above has returned.
                TaskMgr.getInstance().addFeatureTask(28);
                updated = true;
            } else {
                updated = handledByPdfStore;
            }
        } catch (Exception e) {
            // Uses the same log tag and message prefix as analyzeTask, so the log line alone does
            // not tell which entry point failed.
            LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
        }

        return updated;
    }
}
