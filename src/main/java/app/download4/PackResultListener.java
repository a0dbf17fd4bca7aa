/*
 * Receives a ChapterPackInfo together with whether the operation on it succeeded.
 */
package app.download4;

public interface PackResultListener {
    void onResult(ChapterPackInfo pack, boolean success);
}
