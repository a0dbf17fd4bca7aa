/*
 * Mutable record of one bookmark: owning book id, its location as index, position and url, plus
 * progress, note and timestamp. Fields are public and nothing checks them. ChmParser fills them
 * directly, and BookParser deletes by position alone.
 */
package app.reader;

public class BookMark {
    public long bookId;
    public int index;
    public String note;
    public long position;
    public float progress;
    public long time;
    public String url;

    public void setTime(long time) {
        this.time = time;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
