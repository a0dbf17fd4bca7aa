/*
 * Builds a Comparator over BookFile for one of three sort keys chosen by an int: 1 sorts by
 * pinyinName, 2 by the file's last-modified time and 3 by size. Each comparator first ranks
 * directories after plain files and only then compares the key. The result is wrapped in
 * Collections.reverseOrder when reverse is true. Any other type value yields null, which callers
 * must check before sorting.
 */
package app.localfiles;

import app.book.BookFile;

import java.util.Collections;
import java.util.Comparator;

public final class FileComparators {
    public static Comparator<BookFile> createComparator(int type, boolean reverse) {
        Comparator<BookFile> comparator = null;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    comparator = new Comparator<BookFile>() {
                        @Override // java.util.Comparator
                        public int compare(BookFile first, BookFile second) {
                            // A directory compares greater than a file, so the base order puts
                            // files first; after reversal, directories lead.
                            if (first.isDirectory() && !second.isDirectory()) {
                                return 1;
                            }
                            if (second.isDirectory() && !first.isDirectory()) {
                                return -1;
                            }
                            // Sizes are compared with < and > rather than by subtraction, so large
                            // long values cannot overflow the int result.
                            long firstSize = first.size;
                            long secondSize = second.size;
                            if (firstSize > secondSize) {
                                return 1;
                            }
                            return firstSize < secondSize ? -1 : 0;
                        }
                    };
                }
            } else {
                comparator = new Comparator<BookFile>() {
                    @Override // java.util.Comparator
                    public int compare(BookFile first, BookFile second) {
                        if (first.isDirectory() && !second.isDirectory()) {
                            return 1;
                        }
                        if (second.isDirectory() && !first.isDirectory()) {
                            return -1;
                        }
                        if (first.file.lastModified() > second.file.lastModified()) {
                            return 1;
                        }
                        return first.file.lastModified() < second.file.lastModified() ? -1 : 0;
                    }
                };
            }
        } else {
            comparator = new Comparator<BookFile>() {
                @Override // java.util.Comparator
                public int compare(BookFile first, BookFile second) {
                    if (first.isDirectory() && !second.isDirectory()) {
                        return 1;
                    }
                    if (second.isDirectory() && !first.isDirectory()) {
                        return -1;
                    }
                    String firstName = first.pinyinName;
                    if (firstName != null) {
                        String secondName = second.pinyinName;
                        if (secondName != null) {
                            // The names are compared second-to-first, so the base order is
                            // descending: compare("apple", "banana") gives
                            // "banana".compareTo("apple") > 0. Reversed, the list reads A to Z.
                            return secondName.compareTo(firstName);
                        }
                    }
                    // A null name compares less than any non-null one and equal to another null,
                    // so after reversal nameless entries sort last.
                    return firstName == null ? (second.pinyinName == null ? 0 : -1) : 1;
                }
            };
        }
        // Only reverse reverses the order. With reverse true, size order puts the largest file first and
        // time order puts the newest first.
        return (comparator == null || !reverse) ? comparator : Collections.reverseOrder(comparator);
    }
}
