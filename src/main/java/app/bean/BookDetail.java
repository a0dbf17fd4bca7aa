package app.bean;

public class BookDetail extends BookBase {
    /**
     * A fixed UID keeps serialized forms stable; subclass BookTag declares its own.
     */
    public static final long serialVersionUID = 5421606314913410945L;
    public String cover;
    public String author;

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
