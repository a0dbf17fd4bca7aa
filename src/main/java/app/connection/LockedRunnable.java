/*
 * Re-evaluates a ChapterBoundaryListener's state as a Runnable. The listener's lock is held around
 * updateState and released in finally, even if updateState throws.
 */
package app.connection;

public final class LockedRunnable implements Runnable {
    public final ChapterBoundaryListener service;

    public LockedRunnable(ChapterBoundaryListener service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            ChapterBoundaryListener.updateState(this.service);
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }
}
