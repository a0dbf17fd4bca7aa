/*
 * Callback reporting a sync outcome with new page, note and cover indices, plus page changes.
 */
package app.account;

public interface ProgressCallback {
    void onSyncResult(boolean succ, int newPageIndex, int newNoteIndex, int newCoverPageIndex);
    void onPageChanged(int newPageIndex);
}
