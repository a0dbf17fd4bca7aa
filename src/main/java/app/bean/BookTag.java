package app.bean;

/**
 * Tag entry; its cover, author and id come from BookDetail and BookBase.
 */
public class BookTag extends BookDetail {
    /**
     * A fixed UID keeps serialized instances readable after compatible class changes.
     */
    public static final long serialVersionUID = -594392571377366968L;
    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
