/*
 * Seeds the bookshelf with books bundled in the app, through one shared instance. copyThemeFiles
 * and copyCoverFiles copy theme XML and page templates from assets and raw resources into app
 * directories. loadState must run before insertInternalBooks. loadState restores saved book ids,
 * parses the bundled book list, decides needsRefresh and makes sure the network shelf entry
 * exists. insertInternalBooks then writes the book files and covers and inserts them into the
 * database, and it does so only when needsRefresh was set. hasBookId and appendSrcFlag read the
 * saved ids to tag URLs of bundled books.
 */
package app.bookshelf.cover;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.action.ShelfItemMigrator;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.book2.CartoonBookUtil;

import app.book.BookFile;
import app.book.BookRecordA;
import app.util.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class InternalBookLoader {

    /**
     * Records parsed from the raw book list by loadBooksFromXml; insertInternalBooks reads them,
     * and clears them when no refresh is needed.
     */
    public List<BookRecordA> books = new ArrayList<BookRecordA>();
    /**
     * Filled while parsing, so it holds the ids of every parsed book, not only the ones inserted.
     */
    public List<String> bookIds = new ArrayList<String>();  // 白名单flag:1
    /**
     * Non-zero ids of inserted books, saved as a comma-joined string under "file_internal_books"
     * and restored by loadState.
     */
    public HashSet<String> bookIdSet = new HashSet<String>();
    /**
     * Taken from the first attribute of the root "resources" element and compared with the stored
     * "file_internal_books_ver".
     */
    public int booksVersion;
    /**
     * Set only by loadState; when false, insertInternalBooks does nothing but clear books.
     */
    public boolean needsRefresh = false;
    /**
     * Created lazily by insertInternalBooks; holds the ids whose insert did not report -1.
     */
    public List<Integer> addedBookIds;  // 新插入书的ID
    /**
     * Stored as the path of the network shelf entry, which loadState later looks up by this value.
     */
    public static final String netBookPath = "Net_Book_Path";

    public static volatile InternalBookLoader instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static InternalBookLoader getInstance() {
        if (null == instance) {
            synchronized (InternalBookLoader.class) {
                if (null == instance) {
                    instance = new InternalBookLoader();
                }
            }
        }
        return instance;
    }
    /**
     * Runs once per theme version 6. It deletes old theme_ files other than theme_user.xml, copies
     * the listed assets that are missing, and then stores 6. If an exception occurs, 6 is not
     * stored, so the next call repeats the work.
     */
    public void copyThemeFiles() {
        try {
            if (SPHelper.getInstance().getInt("file_internal_theme_ver", 0) == 6) {
                return;
            }
            File themeDir = new File(PATH.getSharedPrefsDir());
            if (themeDir.exists()) {
                // list() is used only to visit every name: the filter deletes matching files and
                // always returns false, so the returned array is empty and ignored.
                themeDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename != null && filename.startsWith("theme_") &&
                                !filename.equals("theme_user.xml")) {
                            FILE.delete(dir + "/" + filename);
                        }
                        return false;
                    }
                });
            }
            String[] themeFiles = APP.getResources().getStringArray(R.array.theme_list11);  // theme file name list
            String str = "[";
            for (int idx = 0; idx < themeFiles.length; idx++){
                InputStream xmlIs = APP.getAppContext().getAssets().open(themeFiles[idx]);
                try {
                    // The name is appended straight to the directory string, with no separator
                    // added.
                    String xmlFile = PATH.getSharedPrefsDir() + themeFiles[idx];
                    // Existing files are kept, so a theme already on disk is not overwritten with
                    // the bundled copy.
                    if (!FILE.isExist(xmlFile)){
                        FILE.writeFile(xmlIs, xmlFile);
                    }
                } finally {
                    xmlIs.close();
                }
                str += themeFiles[idx] + ", ";
            }
            str += "]";
            LOG.logInfo("themeFiles: " + themeFiles.toString() + ": " + str);
            // Reached only if every listed file was handled without an exception.
            SPHelper.getInstance().setInt("file_internal_theme_ver", 6);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies each raw resource to the cover directory under a fixed name, only if that file is
     * absent, so files already on disk are never replaced. The first exception stops the remaining
     * copies, and the next call retries only the missing files.
     */
    public synchronized void copyCoverFiles() {
        try {
            String file = PATH.getCoverDir() + "cover.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.cover);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "cover_vertical.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.cover_vertical);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "cover_en.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.cover_en);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "cover_vertical_en.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.cover_vertical_en);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "cover_2.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.cover_2);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "totalbookdown.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.totalbookdown);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "totalbookdown_bg.jpg";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.totalbookdown_bg);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "totalbookdown_button.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.totalbookdown_button);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "order_900.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.order_900);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "order_940_native_fee.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.order_940_native_fee);
                FILE.copy(is, file);
            }
            file = PATH.getCoverDir() + "order_content_v2.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources()
                        .openRawResource(R.raw.order_content_v2);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "order_btn_bg.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "icon_arrow_r.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.icon_arrow_r);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_fee_auto_buy1.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy1);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_fee_auto_buy2.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy2);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_fee_gift.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_gift);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_fee_count_down.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_count_down);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "chapter_comment.xhtml";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.chapter_comment);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment_close.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment_close);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment1.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment1);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment2.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment2);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment3.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment3);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment4.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment4);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "read_chapter_comment5.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment5);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "icon_add_library.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.icon_add_library);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "icon_added_library.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.icon_added_library);
                FILE.copy(is, file);
            }

            file = PATH.getCoverDir() + "img_chap_footer_cover_default.png";
            if (!FILE.isExist(file)) {
                InputStream is = APP.getAppContext().getResources().openRawResource(R.raw.img_chap_footer_cover_default);
                FILE.copy(is, file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs books and needsRefresh from loadState. For each record, it picks the data or sdcard
     * directories by category flag. It writes the book file and cover when they are absent, then
     * inserts the book into the database. It records inserted ids, saves the non-zero ids, and
     * stores the list version only if every record got through.
     */
    public synchronized void insertInternalBooks() {
        if (!needsRefresh) {
            books.clear();
            return;
        }

        int count = 0;
        // Captured up front; the version is saved only if count reaches this value, which requires
        // no skipped record, no break and no early return.
        int total = books == null ? 0 : books.size();
        if (null == addedBookIds) {
            addedBookIds = new ArrayList<>();
        }
        try {
            for (int i = 0; i < total; i++) {
                BookRecordA bookInfo = books.get(i);
                // A null record ends the loop; count then stays below total, so the version is not
                // saved and a later pass tries again.
                if (null == bookInfo ) {
                    break;
                }
                String name = bookInfo.fileName;
                // Category "1" books go to the data directories and do not depend on external
                // storage.
                boolean isFromWhiteList = bookInfo.categoryFlag != null && bookInfo.categoryFlag.equals("1");
                // books outside the whitelist need a usable sdcard, otherwise they are skipped
                if ((!isFromWhiteList) && !(SDCARD.isExternalStorageAvailable() && SDCARD.hasEnoughSpace())) {
                    continue;
                }

                String bookPath = "";
                if (isFromWhiteList) {
                    bookPath = PATH.getDataBooksDir();
                } else {
                    bookPath = PATH.getBooksDir();
                }

                String coverDir = isFromWhiteList ? PATH.getDataCoverDir() : PATH.getCoverDir();

                File dir = new File(bookPath);
                // A directory that cannot be created ends the whole method, so neither the ids nor
                // the version are saved.
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }

                bookPath = bookPath + name;

                // Cartoon free-mode books name the cover after the base name of resPath, others
                // after the book file; for example, fileName "abc.txt" gives coverDir + "abc.jpg".
                String coverPath = coverDir + (CartoonBookUtil.isFreeMode(bookInfo.resType) ? FILE.getNameNoPostfix(bookInfo.resPath) + ".jpg" : (FILE.getNameNoPostfix(bookPath) + ".jpg"));

                BookItem bookItem = new BookItem(bookPath);
                // The display name is fileName up to its last dot; a fileName with no dot makes
                // substring throw, and the Throwable catch ends the pass.
                bookItem.mName = Util.getClearBookName(bookInfo.fileName.substring(0,bookInfo.fileName.lastIndexOf(".")));
                bookItem.mAuthor = "";
                bookItem.mCharset = "UTF-16LE";
                bookItem.mType = BookFile.getTypeFromPath(bookInfo.fileName);
                bookItem.mResourceType = bookInfo.resType;
                bookItem.mCoverPath = coverPath;
                bookItem.mShelfHide = bookInfo.display == 1;
                // An empty bookId becomes 0; a non-numeric one throws NumberFormatException and
                // ends the pass.
                bookItem.mBookID = TextUtils.isEmpty(bookInfo.bookId) ? 0 : Integer.parseInt(bookInfo.bookId);
                bookItem.mResourceId = bookInfo.resourceId;
                bookItem.mResourceName = bookInfo.resourceName;

                if (!new File(bookPath).exists()) {
                    // Free-mode books get no file copied from assets; their entry comes from
                    // CartoonBookUtil.createBook below.
                    if (!CartoonBookUtil.isFreeMode(bookInfo.resType)) {
                        InputStream bis = APP.getAppContext().getAssets().open(bookInfo.resPath);
                        FILE.writeFile(bis, bookPath);
                        if (bis != null) {
                            bis.close();
                        }
                    }
                }

                if (!new File(coverPath).exists()) {
                    // The cover is written even for free-mode books, so coverName must name an
                    // existing asset.
                    InputStream cis = APP.getAppContext().getAssets().open(bookInfo.coverName);
                    FILE.writeFile(cis, coverPath);
                    if (cis != null) {
                        cis.close();
                    }
                }

                DBAdapter dbAdapter = DBAdapter.getInstance();
                // The book is inserted with an order one less than this value; for example, 5
                // gives 4.
                int firstOrder = DBAdapter.getInstance().queryFirstOrder();
                // The free-mode result is mapped to 1 for a non-null book and to -1 otherwise, so
                // both branches share the -1 check below.
                long index = CartoonBookUtil.isFreeMode(bookInfo.resType)
                        ? (CartoonBookUtil.createBook(String.valueOf(bookItem.mBookID), 1, 1, bookItem.mName, bookItem.mAuthor) != null ? 1 : -1)
                        : dbAdapter.insertBookFirst(bookItem, firstOrder - 1, 1);
                if (index != -1) {
                    addedBookIds.add(bookItem.mBookID);
                }
                // Counted even when the insert reported -1; only skipped records keep count below
                // total.
                count++;
                // Id 0 is never saved, which is why hasBookId can reject 0 at once.
                if (0 != bookItem.mBookID) {
                    bookIdSet.add(bookInfo.bookId);
                }
            }

            // Joins the ids with commas and removes the trailing one, so {"12","34"} becomes
            // "12,34" or "34,12", in HashSet order. loadState splits this string back into the
            // set.
            if (null != bookIdSet && bookIdSet.size() > 0) {  // 白名单书ID不为0
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = bookIdSet.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    sb.append(id).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                SPHelperTemp.getInstance().setString("file_internal_books", sb.toString());
            }

            // Non-whitelisted books skipped for lack of storage keep count short, so the version
            // stays old and a later refresh retries them.
            if (count == total) {
                SPHelper.getInstance().setInt("file_internal_books_ver", booksVersion);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The creation flag is set here only when the table already exists. After a migration, the
     * next call checks again for the table. loadState always runs afterwards.
     */
    public synchronized void initShelfTable() {
        ShelfItemMigrator migrator = new ShelfItemMigrator();
        if (!SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false)) {
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                migrator.migrateShelfItems();
            }
        }
        loadState();
    }

    /**
     * Rebuilds books and bookIds from the raw internal_books XML with a SAX parser. Each element
     * is read by position through its first attribute. Child elements fill the fields of the
     * latest Book.
     */
    private void loadBooksFromXml() {
        books.clear();
        bookIds.clear();
        InputStream is = null;
        try {
            is = APP.getAppContext().getResources().openRawResource(R.raw.internal_books);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(is, new DefaultHandler() {
                public BookRecordA currentBook;

                @Override
                public void endDocument() throws SAXException {
                    super.endDocument();
                }

                @Override
                public void endElement(String uri, String localName, String name)
                        throws SAXException {
                    super.endElement(uri, localName, name);
                    if (localName.equals("Book")) {
                        // A Book is appended when its element closes, after its child elements
                        // have filled its fields.
                        books.add(currentBook);
                    }
                }

                @Override
                public void startDocument() throws SAXException {
                    super.startDocument();
                }

                @Override
                public void startElement(String uri, String localName, String name,
                                         Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, name, attributes);
                    String tmp;
                    // Taken by position, whatever the attribute's name; an element without
                    // attributes gives null here.
                    tmp = attributes.getValue(0);
                    if (localName.equals("resources")) {
                        // For example, a first attribute of "7" on resources sets booksVersion to
                        // 7.
                        booksVersion = Integer.parseInt(tmp);
                    }
                    else if (localName.equals("Book")) {
                        currentBook = new BookRecordA();
                        currentBook.fileName = tmp;
                        // The second attribute, by position, is the category flag; "1" marks a
                        // whitelisted book.
                        if (attributes.getLength() >= 2) {
                            currentBook.categoryFlag = attributes.getValue(1);
                        }
                        // resType is read by name; when it is absent, the record keeps its default
                        // type.
                        String resType = attributes.getValue("resType");
                        if (!StringUtils.isNullString(resType)) {
                            currentBook.resType = Integer.parseInt(resType);
                        }
                    }
                    else if (localName.equals("BookDisplay")) {
                        currentBook.display = Integer.parseInt(tmp);
                    }
                    else if (localName.equals("BookId")) {
                        currentBook.bookId = tmp;
                        // Only flagged books enter bookIds; the flag comes from the enclosing
                        // Book's own attributes, so it is already known here.
                        if ("1".equals(currentBook.categoryFlag)) {
                            bookIds.add(tmp);
                        }
                    }
                    else if (localName.equals("BookResPath")) {
                        currentBook.resPath = tmp;
                    }
                    else if (localName.equals("BookInstenalCoverName")) {
                        currentBook.coverName = tmp;
                    } else if (localName.equals("ResourceId")) {
                        currentBook.resourceId = Integer.parseInt(tmp);
                    }
                    else if (localName.equals("ResourceName")) {
                        currentBook.resourceName = tmp;
                    }
                }

                @Override
                public void startPrefixMapping(String prefix, String uri) throws SAXException {
                    super.startPrefixMapping(prefix, uri);
                }
            });
        } catch (Exception e) {
            // Records parsed before an error stay in books, and booksVersion keeps whatever value
            // it had.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Linear scan of the parsed, flagged ids; the match is textual, so an id written as "012" in
     * the XML does not match 12.
     */
    public synchronized boolean hasFlaggedBookId(int bookID) {
        if (0 == bookID) {
            return false;
        }
        int count = bookIds == null ? 0 : bookIds.size();
        for (int i = 0; i < count; i++) {
            String id = bookIds.get(i);
            if (id.equals(String.valueOf(bookID))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same textual comparison as hasFlaggedBookId, but against the ids saved after insertion
     * rather than the parsed ones.
     */
    public synchronized boolean hasBookId(int bookID) {
        if (0 == bookID) {
            return false;
        }

        int count = bookIdSet == null ? 0 : bookIdSet.size();
        if (0 == count) {
            return false;
        }
        Iterator<String> iterator = bookIdSet.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (id.equals(String.valueOf(bookID))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the field itself, which is null until insertInternalBooks has run.
     */
    public List<Integer> getAddedBookIds() {
        return addedBookIds;
    }

    /**
     * Appends "src=IS" only for saved book ids. It uses "&" when a "?" occurs after the first
     * character, and "?" otherwise. For example, "page?x=1" becomes "page?x=1&src=IS", and "page"
     * becomes "page?src=IS".
     */
    public synchronized String appendSrcFlag(String weburl, int bookID) {
        boolean hasBookId = getInstance().hasBookId(bookID);
        StringBuffer sb = new StringBuffer();
        if (hasBookId) {
            sb.append("src=IS");
            if (weburl.indexOf("?") > 0) {
                weburl += "&" + sb.toString();
            } else {
                weburl += "?" + sb.toString();
            }
        }
        return weburl;
    }

    /**
     * Restores bookIdSet from preferences, reparses the book list and compares versions. It sets
     * needsRefresh for insertInternalBooks. On a first run or for a new user, it also ensures the
     * network shelf entry.
     */
    public synchronized void loadState() {
        String books = SPHelperTemp.getInstance().getString("file_internal_books", "");
        // An empty stored string leaves the current set as it is.
        if (!TextUtils.isEmpty(books)) {
            if (null != bookIdSet) {
                bookIdSet.clear();
            } else {
                bookIdSet = new HashSet<>();
            }

            String[] tmp = books.split(",");
            for (int i = 0; i < tmp.length; i++) {
                bookIdSet.add(tmp[i]);
            }
        }

        loadBooksFromXml();
        int ver = SPHelper.getInstance().getInt("file_internal_books_ver", 0);
        // Only a new user with a version mismatch gets bundled books inserted; existing users only
        // get the network entry handled below.
        needsRefresh = ver != booksVersion && Util.isNewUser();
        if (ver != booksVersion) {
            // Stored version 0 means the list has never been handled, so the network shelf entry
            // is created even for a user who is not new.
            if (0 == ver || Util.isNewUser()) {
                //把网络书架添加到书架
                BookItem netBookItem = new BookItem();
                netBookItem.mFile = netBookPath;
                netBookItem.mType = 13;
                netBookItem.mShelfOrderWeight = -1000;
                netBookItem.mShelfHide = false;
                // The entry is looked up by its path, so only one row with netBookPath is kept.
                BookItem bookItem = DBAdapter.getInstance().queryBook(netBookItem.mFile);
                if (null == bookItem) {
                    // Rows with a null path are removed before the network entry is inserted.
                    DBAdapter.getInstance().execSQL("delete from booklist where path is null");
                    DBAdapter.getInstance().insertBookFirst(netBookItem, 100000000, 5);
                } else if (TextUtils.isEmpty(bookItem.mFile) || bookItem.mShelfOrderWeight != -1000) {
                    bookItem.mShelfOrderWeight = -1000;
                    bookItem.mShelfHide = false;
                    bookItem.mFile = netBookItem.mFile;
                    DBAdapter.getInstance().updateBook(bookItem);
                }
            }
            if (0 == ver) {
                // On a first run, the stored value is booksVersion minus one, floored at 1. For
                // example, list version 7 stores 6, so later calls still see a mismatch; version 1
                // stores 1, which then matches.
                SPHelper.getInstance().setInt("file_internal_books_ver", Math.max(1, booksVersion - 1));
            }
        }

        if(!needsRefresh)
            return;
    }
}
