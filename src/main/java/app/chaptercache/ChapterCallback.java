/*
 * One-method callback taking a book id, chapter count, chapter info list and two flags.
 */
package app.chaptercache;

import java.util.ArrayList;

public interface ChapterCallback {
    void onChaptersLoaded(String bookId, int chapterCount, BookChapterInfo chapterInfo, ArrayList<BookChapterInfo> chapters, boolean fromLocal, String res, boolean isLastPackage);
}
