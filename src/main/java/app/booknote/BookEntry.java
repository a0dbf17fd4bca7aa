/*
 * Holds one shelf book's fields and derives the file path, display name and both pinyin forms
 * lazily. Each is computed on first read while null or empty, then cached in its public field, and
 * it is not recomputed when the fields it came from change. Equality and hashing use only bookId.
 */
package app.booknote;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.FILE;

import app.book2.CartoonBookUtil;

/**
 * 本书实例
 */
public class BookEntry {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_CLOUD = 1;
    //书籍id
    public int bookId;
    public int fileId;
    //图书文件名
    public String fileName;
    public int sourceId;
    public int storageType;
    //来源：本地 TYPE_LOCAL 或云端 TYPE_CLOUD
    public int sourceType;
    //下载状态（1 下载中，4 已下载）
    public int downloadStatus;
    public long lastModified;
    public String extension;
    public int returnFlag = 0;
    public int staticFlag = 0;
    //书名拼音
    public String pinYin;
    //全拼拼音
    public String pinYinFull;
    public String shortName;
    public String filePath;
    //书名
    public String bookName;
    //排序键值
    public int sortKey = -1;


    /**
     * Free-mode storage builds the path from bookId and fileId; any other storage type appends
     * fileName to the books directory.
     */
    public String getFilePath() {
        if (filePath == null || "".equals(filePath)) {
            if (CartoonBookUtil.isFreeMode(storageType)) {
                filePath = PATH.getEpubPath(String.valueOf(bookId), String.valueOf(fileId));
            } else {
                filePath = PATH.getBooksDir() + fileName;
            }
        }
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSortKeyText() {
        return sortKey + "";
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact class, so a subclass instance never equals a BookEntry, even with the
        // same bookId.
        return this == o || o != null && BookEntry.class == o.getClass()
                && bookId == ((BookEntry) o).bookId;
    }

    @Override
    public int hashCode() {
        return bookId;
    }


    public String getBookName() {
        if (bookName == null || "".equals(bookName)) {
            // Derived from fileName, so fileName must be set before the first read.
            bookName = PATH.getBookNameNoQuotation(FILE.getNameNoPostfix(fileName));
        }
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setPinYin(String pinYin_) {
        pinYin = pinYin_;
    }

    public String getPinYin() {
        // Goes through getBookName(), so the name itself may be derived first.
        if (pinYin == null || pinYin.equals("")) pinYin = core.getPinYinStr(getBookName());
        return pinYin;
    }

    public String getPinYinFull() {
        try {
            // Any exception from the lookup is ignored and pinYinFull stays as it was, possibly
            // null, so a later call tries again.
            if (pinYinFull == null || pinYinFull.equals(""))
                pinYinFull = SearchLocalBookUtil.getPinYin(getBookName());
        } catch (Exception e) {
        }
        return pinYinFull;
    }

    public void setPinYinFull(String pinYinFull_) {
        pinYinFull = pinYinFull_;
    }
}
