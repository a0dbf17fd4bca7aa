/*
 * Plain holder for a book's cover, title, author and int progress, exposed both as public fields
 * and through getters and setters; it adds no checks, so progress accepts any int value.
 */
package app.bean;

public class BookInfo {
    public String cover;
    public String title;
    public int progress;
    public String author;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public String getAuthor() {
        return author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
