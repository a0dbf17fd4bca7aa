/*
 * Plain data holder for one book file, with a cloud book's download fields kept alongside the
 * local ones.
 */
package app.booknote;

import com.torbedor.iReader.app.PATH;

public class BookFile {
    public String folderPath;
    public String folderName;
    public int returnFlag;
    public int switchFlag;
    public String extension;
    public int thisFlag;
    public int throwsFlag;
    public int fileCount;
    public String fileName;
    public long fileSize;
    public int fileFlags;
    public int bookStatus;

    public int pageCount;
    public String fileDir;

    public String fileHash;
    public boolean exists;

    // a cloud book: its id and what its download needs (typed as BookDownloadTask reads its extras)
    public String bookId;
    public boolean drmAuth;
    public int bookVersion;
    public String resourceName;
    public int resourceId;
    public int resourceType;
    public int resourceVersion;
    public String downloadUrl;


    public String getFullPath() {
        // Joins the books directory, fileName, a dot and extension; a null fileName or extension
        // appears in the path as the text "null".
        return PATH.getBooksDir() + fileName + "." + extension;
    }
}
