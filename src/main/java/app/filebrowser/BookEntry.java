/*
 * Holds one scanned file, or one group header row, for the file browser: its type code, path,
 * display name, pinyin key, size and modification time. The scan fills the data fields.
 * ShelfManager sets letterGroup and inserts header entries with itemType 1. The shelf steps change
 * onShelf and pendingShelf. Only fileType, filePath, pinyin, size and lastModified survive Java
 * serialization; the transient fields come back as null, false, zero or '\0'.
 */
package app.filebrowser;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

public final class BookEntry implements Serializable {
    /**
     * Fixed serialization id; changing it makes entries serialized earlier fail to read with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 6684529284334181044L;
    public static final transient int FILE_TYPE_0 = 0;
    public static final transient int FILE_TYPE_1 = 1;
    public static final transient int FILE_TYPE_2 = 2;
    public static final transient int FILE_TYPE_3 = 3;
    public static final transient int FILE_TYPE_4 = 4;
    public static final transient int FILE_TYPE_5 = 5;
    public static final transient int FILE_TYPE_6 = 6;
    public static final transient int FILE_TYPE_7 = 7;
    public static final transient int FILE_TYPE_8 = 8;
    public static final transient int FILE_TYPE_9 = 9;
    public static final transient int FILE_TYPE_10 = 10;
    public static final transient int FILE_TYPE_11 = 11;
    public static final transient int FILE_TYPE_12 = 12;
    public static final transient int FILE_TYPE_13 = 13;
    public static final transient int FILE_TYPE_14 = 14;
    public static final transient int FILE_TYPE_15 = 15;
    public static final transient int FILE_TYPE_16 = 16;
    public static final transient int FILE_TYPE_17 = 17;
    public static final transient int FILE_TYPE_18 = 18;
    public static final transient int FILE_TYPE_19 = 19;
    public static final transient int FILE_TYPE_20 = 20;
    public static final transient int FILE_TYPE_21 = 21;
    public static final transient int FILE_TYPE_22 = 22;
    public int fileType;
    public String filePath;
    /**
     * Transient, so it is null after deserialization until something such as setFile rebuilds it.
     */
    public transient String fileName;
    public String pinyin;
    public long size;
    public transient boolean onShelf;
    public transient boolean pendingShelf;
    /**
     * Grouping key: an upper-case letter or '#' from buildLetterGroups, or a code from
     * StorageUtil.getTimeRangeCode in insertGroupHeaders; a header row carries the same key as the
     * rows under it.
     */
    public transient char letterGroup;
    /**
     * 0 for a file row and 1 for a header row inserted by ShelfManager; isHeader tests for 1.
     */
    public transient int itemType;
    public long lastModified;

    public BookEntry() {
        // Starts as an empty path rather than null, so header entries, which get no path, can be
        // skipped with isEmpty and compared with equals without a null check.
        this.filePath = "";
        this.itemType = 0;
    }

    public boolean isOnShelf() {
        return this.onShelf;
    }

    public boolean isFileType5() {
        return this.fileType == 5;
    }

    public boolean isExtendedType() {
        // True for codes 13 through 21 inclusive; 22 is not included.
        return this.fileType == 13
                || this.fileType == 14
                || this.fileType == 15
                || this.fileType == 16
                || this.fileType == 17
                || this.fileType == 18
                || this.fileType == 19
                || this.fileType == 20
                || this.fileType == 21;
    }

    public int getTypeRank() {
        // The rank does not follow code order: code 4 gives 1, 5 gives 2, 2 gives 3, 3 gives 4,
        // and any code not listed, such as 0, 1, 6, 7 or 9, falls through to 11.
        if (FILE_TYPE_2 == this.fileType) {
            return 3;
        } else if (FILE_TYPE_3 == this.fileType) {
            return 4;
        } else if (FILE_TYPE_4 == this.fileType) {
            return 1;
        } else if (FILE_TYPE_5 == this.fileType) {
            return 2;
        } else if (FILE_TYPE_10 == this.fileType) {
            return 5;
        } else if (FILE_TYPE_8 == this.fileType) {
            return 8;
        } else if (FILE_TYPE_8 == this.fileType) {
            return 8;
        } else if (FILE_TYPE_11 == this.fileType) {
            return 9;
        } else if (FILE_TYPE_12 == this.fileType) {
            return 12;
        } else if (FILE_TYPE_13 == this.fileType) {
            return 14;
        } else if (FILE_TYPE_14 == this.fileType) {
            return 15;
        } else if (FILE_TYPE_15 == this.fileType) {
            return 16;
        } else if (FILE_TYPE_16 == this.fileType) {
            return 17;
        } else if (FILE_TYPE_17 == this.fileType) {
            return 18;
        } else if (FILE_TYPE_18 == this.fileType) {
            return 19;
        } else if (FILE_TYPE_19 == this.fileType) {
            return 20;
        } else if (FILE_TYPE_20 == this.fileType) {
            return 21;
        } else if (FILE_TYPE_21 == this.fileType) {
            return 22;
        } else if (FILE_TYPE_22 == this.fileType) {
            return 25;
        } else {
            return 11;
        }
    }

    public boolean isFileType22() {
        return this.fileType == 22;
    }

    public boolean isFileType2() {
        return this.fileType == 2;
    }

    public boolean isFileType12() {
        return this.fileType == 12;
    }

    public final boolean isFileType10() {
        return this.fileType == 10;
    }

    public boolean isFileType3() {
        return this.fileType == 3;
    }

    public boolean isHeader() {
        return this.itemType == 1;
    }

    public boolean isFileType4() {
        return this.fileType == 4;
    }

    public String getDirectory() {
        // Keeps everything up to and including the last slash, e.g. /sdcard/books/a.txt gives
        // /sdcard/books/.
        return this.filePath.substring(0, this.filePath.lastIndexOf("/") + 1);
    }

    public void setFile(File file) {
        if (file == null) {
            return;
        }
        // Path, name and pinyin are assigned in that order, so if a later step throws, the earlier
        // fields already hold the new values and the exception is only printed.
        try {
            this.filePath = file.getAbsolutePath();
            this.fileName = FILE.getNameNoPostfix(this.filePath);
            this.pinyin = core.getPinYinStr(this.fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
