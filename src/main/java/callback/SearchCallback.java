package callback;

/**
 * Told of a request from the reader's search window: type 1 starts a new search (obj: the
 * keyword), 2 loads the following results and 3 the preceding ones (obj: the last or first result
 * shown).
 */
public interface SearchCallback {
    void onAction(int type, Object obj);
}
