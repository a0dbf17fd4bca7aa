/*
 * Plain holder for one bookmark: the file identity, the page index and the time it was added.
 * BookmarkDb writes and reads these values through the accessors.
 */
package app.bookmark;

public class Bookmark {
    /**
     * 文件标识
     */
    public String fileIdentity;

    /**
     * 书签页码
     */
    public int pageIndex;

    /**
     * 创建时间
     */
    public long addedTime;

    public String getFileIdentity() {
        return fileIdentity;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setFileIdentity(String identity) {
        this.fileIdentity = identity;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }
}
