/*
 * Plain holder pairing an ebook path with an integer file version.
 */
package backup;

public class BackupFileInfo {
    public String ebookPath;
    public int fileVersion;
}
