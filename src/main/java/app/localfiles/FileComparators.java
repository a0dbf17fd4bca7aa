package app.localfiles;

import app.book.BookFile;

import java.util.Collections;
import java.util.Comparator;

/**
 * Builds the file list order from a sort type: 1 is pinyin name, 2 is last-modified time and 3 is
 * size. Any other value gives null, and the scan then leaves the list unsorted.
 */
public final class FileComparators {
    public static Comparator<BookFile> createComparator(int i10, boolean z10) {
        Comparator<BookFile> comparator = null;
        if (i10 != 1) {
            if (i10 != 2) {
                if (i10 == 3) {
                    comparator = new Comparator<BookFile>() {
                        @Override // java.util.Comparator
                        public int compare(BookFile bookFile, BookFile bookFile2) {
                            // Each base comparator puts directories after files. Once reversed,
                            // directories come first.
                            if (bookFile.isDirectory() && !bookFile2.isDirectory()) {
                                return 1;
                            }
                            if (bookFile2.isDirectory() && !bookFile.isDirectory()) {
                                return -1;
                            }
                            long j10 = bookFile.size;
                            long j11 = bookFile2.size;
                            if (j10 > j11) {
                                return 1;
                            }
                            return j10 < j11 ? -1 : 0;
                        }
                    };
                }
            } else {
                comparator = new Comparator<BookFile>() {
                    @Override // java.util.Comparator
                    public int compare(BookFile bookFile, BookFile bookFile2) {
                        if (bookFile.isDirectory() && !bookFile2.isDirectory()) {
                            return 1;
                        }
                        if (bookFile2.isDirectory() && !bookFile.isDirectory()) {
                            return -1;
                        }
                        if (bookFile.file.lastModified() > bookFile2.file.lastModified()) {
                            return 1;
                        }
                        return bookFile.file.lastModified() < bookFile2.file.lastModified() ? -1 : 0;
                    }
                };
            }
        } else {
            comparator = new Comparator<BookFile>() {
                @Override // java.util.Comparator
                public int compare(BookFile bookFile, BookFile bookFile2) {
                    if (bookFile.isDirectory() && !bookFile2.isDirectory()) {
                        return 1;
                    }
                    if (bookFile2.isDirectory() && !bookFile.isDirectory()) {
                        return -1;
                    }
                    String str = bookFile.pinyinName;
                    if (str != null) {
                        String str2 = bookFile2.pinyinName;
                        if (str2 != null) {
                            // The arguments are swapped, so the base order is descending and the
                            // reversed order is ascending. For "apple" against "banana" this
                            // returns a positive value, so after reversal "apple" comes first.
                            return str2.compareTo(str);
                        }
                    }
                    return str == null ? (bookFile2.pinyinName == null ? 0 : -1) : 1;
                }
            };
        }
        // Only z10 reverses the order. With z10 true, size order puts the largest file first and
        // time order puts the newest first.
        return (comparator == null || !z10) ? comparator : Collections.reverseOrder(comparator);
    }
}
