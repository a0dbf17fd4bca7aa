package timer;

/** Told when the wait of a book chapter has run out. */
public interface ChapterTimerListener {
    void onFinished(int bookId, int chapterIndex);
}
