package app.readtime;

/**
 * A payload for the reader's corner entries, tagged with its kind (1 reading-time task, 2 lottery,
 * 3 reward video, 5 VIP subscription).
 */
public class TypedData {
    public final int type;
    private final Object data;

    public TypedData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
