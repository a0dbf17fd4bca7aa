package app.model;

/**
 * Adds a folder name and folder path to the kind, path and name from FileEntry.
 */
public class LocalBookItem extends FileEntry {

    /**
     * 文件名
     */
    public String folderName;

    /**
     * 文件路径
     */
    public String folderPath;

    /** The topic's id. */
    public int id;

}
