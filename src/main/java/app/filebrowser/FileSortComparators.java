/*
 * Builds a Comparator for BookEntry lists from a numeric sort type, optionally wrapped in
 * Collections.reverseOrder. Type 1 orders by pinyin, 2 by lastModified ascending and 3 by size
 * ascending. Any other type yields null, so callers must handle a null comparator.
 */
package app.filebrowser;

import java.util.Comparator;

/**
 * 文件排序比较器
 */
public final class FileSortComparators {

    public static Comparator<BookEntry> createComparator(int type, boolean reverse) {
        Comparator<BookEntry> comparator = null;

        switch (type) {
            case 1:
                comparator = new Comparator<BookEntry>() {
                    public int compare(BookEntry o1, BookEntry o2) {
                        // When both are present, o2 is compared to o1, so names sort in descending
                        // order, e.g. "b" before "a".
                        if (o1.pinyin != null && o2.pinyin != null) {
                            return o2.pinyin.compareTo(o1.pinyin);
                        }
                        // Both null (or the same reference) counts as equal; otherwise the entry
                        // with a null pinyin is ordered after the other.
                        if (o1.pinyin == o2.pinyin) {
                            return 0;
                        }
                        return o1.pinyin == null ? 1 : -1;
                    }
                };
                break;

            case 2:
                comparator = new Comparator<BookEntry>() {
                    public int compare(BookEntry o1, BookEntry o2) {
                        // Explicit comparisons avoid narrowing a long difference to the int that
                        // compare must return.
                        if (o1.lastModified > o2.lastModified) {
                            return 1;
                        } else if (o1.lastModified < o2.lastModified) {
                            return -1;
                        } else
                            return 0;
                    }
                };
                break;

            case 3:
                comparator = new Comparator<BookEntry>() {
                    public int compare(BookEntry o1, BookEntry o2) {
                        if (o1.size > o2.size) {
                            return 1;
                        } else if (o1.size < o2.size) {
                            return -1;
                        } else
                            return 0;
                    }
                };
                break;

        }

        // reverse flips whichever ordering was chosen, so type 1 reversed becomes ascending pinyin
        // with nulls first.
        if (comparator != null && reverse)
            comparator = java.util.Collections.reverseOrder(comparator);

        return comparator;
    }
}
