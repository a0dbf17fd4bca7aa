/*
 * FilenameFilter that accepts files whose extension, upper-cased, is in a caller-supplied set, and
 * accepts directories only when asked. The static arrays are ready-made extension lists.
 */
package app.filebrowser.ui;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

import app.util.StringUtils;

public class BookFileFilter implements FilenameFilter {
    public boolean includeDirectories = false;
    public HashSet<String> extensions = new HashSet<String>();
    public File currentFile;
    public boolean hidden;

    //书籍扩展名
    public static final String bookExtensions[] = {"EBK2", "EBK3", "TXT", "EPUB", "CHM", "UMD", "OPUB", "MOBI"};
    public static final String legacyBookExtensions[] = {"EBK", "TXT", "EPUB", "CHM", "UMD", "OPUB"};
    //图片扩展名
    public static final String imageExtensions[] = {"JPG", "JPEG", "PNG", "BMP"};

    /**
     * Inputs are upper-cased but set entries are compared as given, so extensions must be supplied
     * in upper case. A null array leaves the set empty, and every file is rejected.
     */
    public BookFileFilter(String[] extensions, boolean includeDirectories) {
        this.includeDirectories = includeDirectories;
        if (extensions != null) {
            this.extensions.addAll(Arrays.asList(extensions));
        }
    }

    /**
     * Also stores the checked file and its hidden flag in fields, which each call overwrites. The
     * extension is the text after the last dot: "a.Txt" checks "TXT", and a name with no dot is
     * rejected.
     */
    @Override
    public boolean accept(File dir, String filename) {
        this.currentFile = new File(dir + File.separator + filename);
        hidden = currentFile.isHidden();

        if (currentFile.isDirectory())
            return includeDirectories;

        else {
            int dotPosition = filename.lastIndexOf('.');
            if (dotPosition != -1) {
                String extension = filename.subSequence(dotPosition + 1, filename.length()).toString();
                return isAllowedExtension(extension);
            }
            return false;
        }
    }

    /**
     * Compares the whole given string, upper-cased, with the extension set; null or empty input
     * gives false.
     */
    public boolean isBookFile(String filename) {
        if (StringUtils.isNullString(filename))
            return false;
        else {
            return extensions.contains(filename.toUpperCase());
        }
    }

    public boolean isAllowedExtension(String extension) {
        return extensions.contains(extension.toUpperCase());
    }
}
