/*
 * Reads and maintains the per-user cloud book table through CloudBookDao and prepares that data
 * for book lists. A lazily created singleton holds a search query built once from the current user
 * table name. release closes the DAO and drops the instance, so the next getInstance rebuilds the
 * query. syncCloudDatabase moves aside a cloud.db that lacks the current user's table and restores
 * that user's backup. The other methods compare cloud books with the local booklist table, count
 * and search rows, and turn cursors or book lists into index lists grouped under month or
 * initial-letter headers.
 */
package app.cloud;

import android.database.Cursor;
import android.text.TextUtils;

import app.booknote.BookEntry;
import app.cloud2.CloudBookDao;
import app.filebrowser.ui.FileUtils;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CloudDataManager {

    public static volatile CloudDataManager instance;

    public String searchSql;

    public CloudDataManager() {
        buildSearchSql();
    }

    /**
     * Double-checked locking: the volatile field is read once into a local, and only a caller that
     * still finds it null inside the lock constructs the instance.
     */
    public static CloudDataManager getInstance() {
        CloudDataManager result = instance;
        if (result == null) {
            synchronized (CloudDataManager.class) {
                result = instance;
                if (result == null) {
                    result = new CloudDataManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    // 查询云端数据库中，本地不存在的书籍
    public List<BookEntry> getCloudOnlyBooks() {
        List<BookEntry> cloudBooks = null;
        Cursor cursor = null;
        try {
            cloudBooks = CloudBookDao.getInstance().queryAllBooks();
            String sql = "select bookid from booklist";
            cursor = DBAdapter.getInstance().execRawQuery(sql);
            // When the local table is empty, cloudBooks comes back unfiltered; after an exception
            // it is null if queryAllBooks failed, and unfiltered if the later query failed.
            if (cursor != null && cursor.getCount() > 0) {
                List<BookEntry> booksByUser = null;
                BookEntry bookEntry = null;
                booksByUser = new ArrayList<BookEntry>();
                while (cursor.moveToNext()) {
                    bookEntry = new BookEntry();
                    bookEntry.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    booksByUser.add(bookEntry);
                }
                //从云端书籍中，去掉已存在的本地数据 剩下本地没有的书籍信息
                if (cloudBooks != null) {
                    // removeAll matches through BookEntry.equals, and the local entries set
                    // nothing but bookId.
                    cloudBooks.removeAll(booksByUser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return cloudBooks;
    }

    public void release() {
        CloudBookDao.getInstance().close();
        // Dropping the instance lets the next getInstance build a new one whose searchSql uses the
        // user table name current at that time.
        instance = null;
    }

    public Cursor getBookCursor() {
        return CloudBookDao.getInstance().queryRecentBooks();
    }

    public Cursor getBooksByPinyinCursor() {
        return CloudBookDao.getInstance().queryBooksByPinyin();
    }

    public int countUnfinishedBooks() {
        Cursor cursor = null;
        try {
            // Counts the user-table rows whose status is not 1; a missing row or any exception
            // yields 0.
            String sql = "select count(*) from " + CloudBookDao.getUserTableName() + " where status <> 1";
            cursor = CloudBookDao.getInstance().rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            Util.close(cursor);
        }
    }

    public void buildSearchSql() {
        // Five %s slots take the keyword for author, name, pinyin and pinyinall, and a separate
        // value for pinyin in the last clause; %% becomes a literal %, so keyword "ab" gives like
        // '%ab%'.
        this.searchSql = "select * from " + CloudBookDao.getUserTableName() + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";
    }

    public List<BookEntry> getCloudBooks() {
        return CloudBookDao.getInstance().queryAllBooks();
    }

    public void syncCloudDatabase() {
        File file = new File(PATH.getDatabasesDir() + "cloud.db");
        // An existing cloud.db without the current user's table is backed up under the user name
        // stored in it, deleted and replaced from the current user's backup; when there is no file
        // at all, the backup is simply imported.
        if (file.exists()) {
            if (!CloudBookDao.getInstance().tableExists(CloudBookDao.getUserTableName())) {
                backupDb(file);
                importDownloadedDb(file);
            }
        } else {
            importDownloadedDb(file);
        }
        // Runs on every path, including when the existing database already had the user table.
        CloudBookDao.getInstance().deleteOldFinished();
    }

    public void saveCloudBooks(List<BookEntry> data) {
        CloudBookDao.getInstance().saveBooks(data);
    }

    public List<String> buildDateIndex(Cursor cursor) {
        // Produces a flat list in which a "yyyy/MM" header comes before the first row of each run
        // of equal months, followed by row positions as strings. Months M1, M1, M2 give [M1, "0",
        // "1", M2, "2"]. A month that reappears after a different one gets a second header, so
        // rows need to be ordered by updatetime.
        if (cursor == null || cursor.isClosed()) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        Date date = new Date();
        String time = null;
        String newTime = null;
        List<String> results = new ArrayList<String>();
        int dateColum = cursor.getColumnIndex("updatetime");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            date.setTime(cursor.getLong(dateColum));
            time = format.format(date);
            if (time == null || !time.equals(newTime)) {
                newTime = time;
                results.add(time);
            }
            results.add(String.valueOf(i));
        }
        return results;
    }

    public List<BookEntry> searchBooks(final String keyword) {
        if (keyword == null || "".equals(keyword))
            return null;
        Cursor cursor = null;
        try {
            // 单引号转义，避免关键字破坏 SQL 语句
            String escapedKeyword = keyword.replace("'", "''");
            // Only the keyword's first character fills the last slot, so "abc" requires pinyinall
            // to contain "abc" and pinyin to contain "a"; quotes are doubled here as well.
            String pinyin = String.valueOf(keyword.charAt(0)).replace("'", "''");
            String sql = String.format(searchSql, escapedKeyword, escapedKeyword, escapedKeyword, escapedKeyword, pinyin);
            cursor = CloudBookDao.getInstance().rawQuery(sql);
            List<BookEntry> books = CloudBookDao.readBooks(cursor);
            if (books != null && books.size() > 0) {//排序
                Collections.sort(books, new Comparator<BookEntry>() {
                    @Override
                    public int compare(BookEntry book1, BookEntry book2) {
                        // Books are ranked by where the keyword first appears. A shortName match
                        // beats no match, and an earlier shortName position beats a later one.
                        int name1 = book1.shortName == null ? -1 : book1.shortName.indexOf(keyword);
                        int book1Name = book1.getBookName() == null ? -1 : book1.getBookName().indexOf(keyword);
                        // Pinyin is matched against the upper-cased keyword, so "ab" looks for
                        // "AB".
                        int pinyin1 = book1.getPinYin() == null ? -1 : book1.getPinYin().indexOf(keyword.toUpperCase());
                        int allPinyin1 = book1.getPinYinFull() == null ? -1 : book1.getPinYinFull().indexOf(keyword);
                        int name2 = book2.shortName == null ? -1 : book2.shortName.indexOf(keyword);
                        int book2Name = book2.getBookName() == null ? -1 : book2.getBookName().indexOf(keyword);
                        int pinyin2 = book2.getPinYin() == null ? -1 : book2.getPinYin().indexOf(keyword.toUpperCase());
                        int allPinyin2 = book2.getPinYinFull() == null ? -1 : book2.getPinYinFull().indexOf(keyword);
                        // When shortName positions tie, each book's score falls back through name,
                        // pinyin and full-pinyin positions. For example, name "xab" (1) with no
                        // pinyin match scores 1, while pinyin "ABC" (0) scores 0, so that second
                        // book sorts first.
                        if (name1 == name2) {
                            if (book1Name != -1 && book1Name <= pinyin1 || pinyin1 == -1) {
                                pinyin1 = book1Name;
                            }
                            if (pinyin1 != -1 && pinyin1 <= allPinyin1 || allPinyin1 == -1) {
                                allPinyin1 = pinyin1;
                            }

                            if (book2Name != -1 && book2Name <= pinyin2 || pinyin2 == -1) {
                                pinyin2 = book2Name;
                            }
                            if (pinyin2 != -1 && pinyin2 <= allPinyin2 || allPinyin2 == -1) {
                                allPinyin2 = pinyin2;
                            }
                            return allPinyin1 - allPinyin2;
                        } else if (name1 == -1) {
                            return 1;
                        } else {
                            if (name2 == -1) {
                                return -1;
                            } else {
                                return name1 - name2;
                            }
                        }
                    }
                });
                return books;
            }
            // No rows and any failure both return null rather than an empty list.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Util.close(cursor);
        }
    }

    private void importDownloadedDb(File file) {
        File src = new File(PATH.getBackupDir() + CloudBookDao.getCloudDbPath(Account.getInstance().getUserName()));
        // The copied database is checked again; if it still lacks the user's table, the connection
        // is closed, cloud.db is deleted and the backup source is removed, so later syncs find
        // nothing to import.
        if (src.exists() && new FileUtils().copyDirectory(src, file)) {
            if (!CloudBookDao.getInstance().tableExists(CloudBookDao.getUserTableName())) {
                CloudBookDao.getInstance().close();
                APP.getAppContext().deleteDatabase("cloud.db");
                src.delete();
            }
        }
    }

    /** Takes the book off the cloud list (marks it finished); false when it is not there. */
    public boolean removeBook(int bookId) {
        return CloudBookDao.getInstance().markBookFinished(bookId);
    }

    public void insertLetterHeaders(List<BookEntry> books) {
        // Sets each book's extension to its upper-cased pinyin initial, or to '#' when the pinyin
        // is empty or does not start with A–Z. Before each run of equal initials it inserts a
        // header entry with staticFlag 1 and that book's extension and sortKey. Pinyin "an", "bo",
        // "bi" becomes [A header, an, B header, bo, bi]. The list is changed in place.
        if (books == null || books.isEmpty()) return;
        BookEntry book;
        String pinyin;
        char pinyinChar;
        String pinyinFirst;
        BookEntry prev = null;
        for (int i = 0; i < books.size(); i++) {
            book = books.get(i);
            pinyin = book.getPinYin();
            if (!TextUtils.isEmpty(pinyin)) {
                pinyinChar = Character.toUpperCase(pinyin.charAt(0));
                if (pinyinChar < 'A' || pinyinChar > 'Z') {
                    pinyinChar = '#';
                }
            } else {
                pinyinChar = '#';
            }
            pinyinFirst = String.valueOf(pinyinChar);
            book.extension = pinyinFirst;

            if (prev == null || !prev.extension.equals(pinyinFirst)) {
                prev = new BookEntry();
                prev.extension = book.extension;
                prev.staticFlag = 1;
                prev.sortKey = book.sortKey;
                books.add(i, prev);
                // The insert moves the current book to i+1; this step plus the loop's own step
                // moves past it without examining the header.
                i++;
            }
        }
    }

    public List<String> buildPinyinIndex(Cursor cursor) {
        // Same layout as buildDateIndex but keyed on the pinyin initial: "an", "7x", "bo" give [A,
        // 0, #, 1, B, 2].
        if (cursor == null || cursor.isClosed()) return null;
        String pinyin = null;
        String pinyinFirst = null;
        char pinyinChar = 0;
        String newPinyin = null;
        List<String> results = new ArrayList<String>();
        int column = cursor.getColumnIndex("pinyin");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            pinyin = cursor.getString(column);
            if (!TextUtils.isEmpty(pinyin)) {
                pinyinChar = Character.toUpperCase(pinyin.charAt(0));
                if (pinyinChar < 'A' || pinyinChar > 'Z') {
                    pinyinChar = '#';
                }
            } else {
                pinyinChar = '#';
            }
            pinyinFirst = String.valueOf(pinyinChar);
            if (pinyinFirst == null || !pinyinFirst.equals(newPinyin)) {
                newPinyin = pinyinFirst;
                results.add(pinyinFirst);
            }
            results.add(Integer.toString(i));
        }
        return results;
    }

    private void backupDb(File file) {

        // The backup path uses the user name stored in the existing database, and the connection
        // is closed before the file is copied and deleted.
        File dest = new File(PATH.getBackupDir() + CloudBookDao.getCloudDbPath(CloudBookDao.getInstance().findStoredUserName()));
        //关闭数据库链接
        CloudBookDao.getInstance().close();
        new FileUtils().copyDirectory(file, dest);
        APP.getAppContext().deleteDatabase("cloud.db");

    }
}
