/*
 * Shelf task whose import step only runs backupDatabase(false); it does no sorting.
 */
package app.shelf;

public class AllBooksSorter extends ShelfBackupTask {


    public AllBooksSorter() {
        super(false);
    }

    @Override
    public void onImported() {
        backupDatabase(false);
    }
}
