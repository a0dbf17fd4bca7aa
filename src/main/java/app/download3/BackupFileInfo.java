/*
 * Describes one backed-up book file, checks that it is complete and builds the path where it is
 * stored locally.
 */
package app.download3;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class BackupFileInfo {
    public String name;
    public String url;
    public String hash;
    public int length;
    public int fileSize;
    public String fileName;
    public int flags;
    public int index;

    /**
     * Requires non-empty name, url and fileName and a positive fileSize.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(fileName)
                && fileSize > 0;
    }

    public String getLocalPath(){
        String ext = FILE.getExt(fileName);
        if(TextUtils.isEmpty(ext)) {
            //TODO: 考虑所有的扩展名
            ext = "ebk3";
        }
        String baseDir = PATH.getBooksDir();
        // The base name comes from name and the extension from fileName: name "a" with fileName
        // "b.txt" gives booksDir + "a.txt".
        return  baseDir + name + "." + ext;
    }
}
