/*
 * Callback for downloader events carrying a paint task, identified by three event codes.
 */
package app.download;

import app.book2.PaintCacheManager;

public interface TaskEventListener {
    int EVENT_LOAD = 1;
    int EVENT_START = 2;
    int EVENT_POST = 3;
    void onEvent(int event, PaintCacheManager.PaintTask task);
}
