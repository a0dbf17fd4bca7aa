/*
 * Adds a title to the inherited id; the fixed serialVersionUID keeps the serialized form from
 * depending on the class layout.
 */
package app.bean;

// 最简书籍信息
public class BookBrief extends BookBase {
    public static final long serialVersionUID = 2326480369944042677L;

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
