/*
 * Mutable state for downloading books one after another: three on/off settings, the current book
 * and position, and a queue of pending entries.
 */
package bookstore;

import java.util.LinkedList;

public class DownloadQueueState {

    public boolean autoDownload = true;

    public boolean wifiOnly = true;

    public boolean resumable = true;

    public String currentBookId;

    public int currentIndex;

    public LinkedList<ClassifyBookBean> pendingQueue = new LinkedList<>();
}
