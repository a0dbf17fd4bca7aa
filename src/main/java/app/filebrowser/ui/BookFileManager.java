package app.filebrowser.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

public final class BookFileManager {
    public DBAdapter mDBAdapter = DBAdapter.getInstance();

    /**
     * Cover and cache paths are derived from the book path before anything is removed. The result
     * reflects only the database deletion; file deletions are not checked.
     */
    public boolean deleteBookAndFiles(String bookPath) {
        String cachePath = PATH.getBookCachePath(bookPath) + ".cache";
        String coverPath = PATH.getCoverImageByName(bookPath);
        boolean ret = mDBAdapter.deleteBook(bookPath);
        FILE.delete(bookPath);
        FILE.delete(coverPath);
        FILE.delete(cachePath);
        return ret;
    }

    /**
     * Renames the book file first. The cache and cover are moved and the database row updated only if that
     * rename succeeded. A path with no database row returns the rename result alone.
     */
    public boolean renameBookAndFiles(String oldPath, String newPath) {
        String oldCachePath = PATH.getBookCachePath(oldPath) + ".cache";
        String newCachePath = PATH.getBookCachePath(newPath) + ".cache";
        String oldCoverPath = PATH.getCoverImageByName(oldPath);
        String newCoverPath = PATH.getCoverImageByName(newPath);
        BookItem item = mDBAdapter.queryBook(oldPath);
        boolean ret = FILE.rename(oldPath, newPath);
        if (ret) {
            FILE.rename(oldCachePath, newCachePath);
            FILE.rename(oldCoverPath, newCoverPath);
        }
        if (item != null && ret) {
            item.setFileName(newPath);
            if (oldCoverPath.equals(item.mCoverPath))
                item.mCoverPath = newCoverPath;
            int res = mDBAdapter.updateBook(item);
            // Any updated row counts as success; zero rows turns a successful rename into false.
            ret = res > 0;
        }
        return ret;
    }
}
