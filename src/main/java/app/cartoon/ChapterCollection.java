/*
 * Declares the operations on a list of chapter page entries: filling, replacing, appending,
 * counting, selecting and releasing it.
 */
package app.cartoon;

import java.util.List;

import app.book2.ChapterPages;

public interface ChapterCollection {
    /**
     * These equal Integer.MIN_VALUE and Integer.MAX_VALUE.
     */
    int MIN_INT = -2147483648;
    int MAX_INT = 2147483647;

    void setItems(List<ChapterPages.PageInfo> items);

    void replaceAll(List<ChapterPages.PageInfo> items);

    void addAll(List<ChapterPages.PageInfo> items);

    void reset();

    int countBetween(int start, int end);

    void clear();

    int getSelectedCount();

    int getCurrentIndex();

    List<ChapterPages.PageInfo> getData();

    int getSize();

    void release();

    ChapterPages.PageInfo get(int volumeId);

    void notifyChanged();
}
