/*
 * Plain holder pairing a book id and a chapter id with an md5 string, all public strings with
 * matching getters and setters and no checks.
 */
package app.chaptercache;

public class ChapterMd5Bean {
    // 书籍ID
    public String bookId;
    // 章节ID
    public String chapId;
    // md5
    public String md5;

    public String getChapId() {
        return chapId;
    }

    @Override
    public String toString() {
        // Output is labelled ChapMD5Bean and prints null for unset fields.
        return "ChapMD5Bean{" + "bookId='" + bookId + '\'' + ", chapId='" + chapId + '\'' + ", md5='" + md5 + '\'' +
                '}';
    }

    public String getMd5() {
        return md5;
    }

    public String getBookId() {
        return bookId;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
