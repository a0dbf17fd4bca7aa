/*
 * A book row that carries one comment's author, text and reply count, plus flags stored as strings
 * and read with different case rules.
 */
package app.booklist4;

public class BookDetail extends BookBase {
    public class Detail {
        public boolean valid;
        public String text;
    }

    public String commentId;
    public String nickname;
    public String comment;
    public int replyCount;
    public String visibleFlag = "false";
    public String enabledFlag = "true";
    public boolean selected = false;
    public Detail detail = new Detail();

    public BookDetail() {
    }

    public String buildIsbnLabel() {
        return "ISBN:" + bookId;
    }

    /**
     * Matching ignores case, so visibleFlag "TRUE" counts as visible, while isEnabled below
     * rejects "TRUE" and accepts only exactly "true".
     */
    public boolean isVisible() {
        return "true".equalsIgnoreCase(visibleFlag);
    }

    public boolean isEnabled() {
        return "true".equals(enabledFlag);
    }
}
