/*
 * Describes one downloadable book resource and maps it to a file path inside the books directory,
 * returning null when the built name would resolve outside that directory.
 */
package push;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.IOException;

public class BookResource {
    public int bookId;
    public int resourceId;
    public int resourceType;
    public int resourceVersion;
    public String resourceName;
    public String bookTitle;
    public String format;
    public String fileName;
    public String fileUrl;

    /**
     * 获取本地路径
     */
    public String getLocalPath() {
        // The extension comes from fileUrl and falls back to ebk3 when empty; the path is booksDir
        // followed directly by fileName, so a fileName like "../x" resolves outside and yields
        // null.
        String extName = FILE.getExt(fileUrl);
        if (TextUtils.isEmpty(extName)) {
            extName = "ebk3";
        }
        String booksDir = PATH.getBooksDir();
        String path = booksDir + fileName + "." + extName;
        return isWithinDir(booksDir, path) ? path : null;
    }

    private static boolean isWithinDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as books2 from passing as inside books,
            // and means the directory itself does not count as inside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
