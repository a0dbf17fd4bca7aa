/*
 * Holds a book key and, when it is set, repoints the shared ExpStatConfig stat file and snapshot
 * paths to files in the backup directory named by the key's MD5.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

public abstract class CachePathConfig {

    public String bookKey;

    // Derives the stat file paths from the MD5 of the key.
    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
        // A null or empty key becomes "", so every such key maps to the same pair of files.
        // Because the paths are static ExpStatConfig fields, each call overrides them for all
        // users of that class.
        if (TextUtils.isEmpty(this.bookKey)) {
            this.bookKey = "";
        }
        String name = MD5.getMD5(this.bookKey);
        ExpStatConfig.statFilePath = PATH.getBackupDir() + name + ".lexp";
        ExpStatConfig.statSnapshotPath = PATH.getBackupDir() + name + ".sexp";
    }
}
