/*
 * Queues EBK DRM token downloads for one background worker thread. The worker takes the highest
 * chapter first, starts each asynchronous request, and then blocks while MAX_CONCURRENT requests
 * are still open. The enqueue methods create the queue and the worker lazily; stop() tears both
 * down, and a later enqueue starts them fresh. Each task reports completion through
 * notifyFinished, which lowers the shared activeCount and wakes the worker when a slot frees.
 * statusMap records per book whether the server issued a full-book file (10) or per-chapter files
 * (20), so later tasks can skip a request or choose which file to write.
 */
package app.listener4;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.download4.EbkDrmBean;

public class EbkDrmDownloader {

    /**
     * Upper bound on requests in flight; after starting a task, the worker pauses once activeCount
     * reaches this value.
     */
    public static final int MAX_CONCURRENT = 5;
    /**
     * A failed task is requeued while its attemptCount is at most this value. The count rises
     * before each request, so a fresh task requests at counts 1, 2 and 3: three tries in all.
     */
    public static final int MAX_RETRY = 2;

    /**
     * Created by startWorker and cleared, not replaced, on a later start; its order comes from
     * DownloadTask.compareTo.
     */
    public static PriorityBlockingQueue<DownloadTask> taskQueue;
    public static DownloadWorker worker;
    // 10：全书 DRM 文件；20：按章节 DRM 文件
    public static SparseArray<Integer> statusMap = new SparseArray<>(3);
    public static boolean started = false;
    /**
     * Counts requests started but not yet reported finished; start and stop reset it to 0 so an
     * old worker's count does not carry over.
     */
    public static AtomicInteger activeCount = new AtomicInteger(0);

    public static class DownloadWorker extends Thread {

        public ReentrantLock lock = new ReentrantLock();
        /**
         * Signalled by onTaskFinished when the count falls to one below MAX_CONCURRENT.
         */
        public Condition slotAvailable = lock.newCondition();
        /**
         * Cleared by stop(). The loop tests it only between tasks, so stop also interrupts the
         * thread to break a blocking take or await.
         */
        public boolean running = true;

        public DownloadWorker() {
            super("EbkDRMDownloadWorker");
        }

        private void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // A stopped worker leaves at once; the queue it would drain belongs to the next worker.
            while (running) {
                try {
                    // Blocks until a task is queued; an interrupt lands in the catch below, and
                    // the loop then rechecks running.
                    DownloadTask task = (DownloadTask) getTaskQueue().take();
                    getActiveCount().incrementAndGet();
                    // execute only starts the request; completion arrives later through the
                    // callback, so the count stays raised until notifyFinished.
                    task.execute();
                    lock.lockInterruptibly();
                    try {
                        // 进行中的任务达到上限时，等待有任务完成
                        if (getActiveCount().get() >= MAX_CONCURRENT) {
                            // Resumes after onTaskFinished signals or the thread is interrupted;
                            // the next take follows.
                            slotAvailable.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Reached once per finished task through notifyFinished. It signals only on the drop to
         * MAX_CONCURRENT - 1, e.g. from 5 to 4, which is the drop that can release a worker
         * waiting at the limit.
         */
        public void onTaskFinished() {
            lock.lock();
            try {
                int count = getActiveCount().decrementAndGet();
                if (count == MAX_CONCURRENT - 1) {
                    slotAvailable.signal();
                }
                LOG.I("testEBKDRM", "onFinish count=" + getActiveCount().get());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * One download request for a book chapter; it carries its retry count so a requeued copy keeps
     * the tally.
     */
    public static class DownloadTask implements Comparable<DownloadTask> {
        public int bookId;
        public int chapterId;
        /**
         * When set, the first token for a fee-unit-ten book is stored as the full-book file
         * whatever the chapter.
         */
        public boolean forceUpdate = false;
        public int attemptCount = 0;
        /**
         * The worker that was current when execute ran; completion is reported only while that
         * worker is still installed.
         */
        private DownloadWorker owner;

        public DownloadTask(int bookId, int chapterId) {
            this.bookId = bookId;
            this.chapterId = chapterId;
        }

        public DownloadTask(int bookId, int chapterId, boolean forceUpdate) {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.forceUpdate = forceUpdate;
        }

        public DownloadTask(int bookId, int chapterId, int attemptCount) {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.attemptCount = attemptCount;
        }

        public int getBookId() {
            return bookId;
        }

        public int getChapterId() {
            return chapterId;
        }

        /**
         * Skips the report when stop() has replaced or cleared the worker, so a late callback from
         * an old run cannot lower the new worker's activeCount.
         */
        public void notifyFinished() {
            DownloadWorker current = getWorker();
            if (current != null && current == owner) {
                current.onTaskFinished();
            }
        }

        public void execute() {
            // Taken from the calling thread when that thread is a worker, otherwise from the
            // static field.
            owner = Thread.currentThread() instanceof DownloadWorker ? (DownloadWorker) Thread.currentThread() : getWorker();
            // Every exit path must call notifyFinished, because the worker has already counted
            // this task.
            if (shouldSkip()) {
                notifyFinished();
                return;
            }
            // A book in full-book mode whose full file already exists needs no per-chapter token.
            if (getStatusMap().get(bookId) != null && ((Integer) getStatusMap().get(bookId)) == 10 && FILE.isExist(EbkDrmUtils.getFullEbsnPath(bookId))) {
                notifyFinished();
                return;
            }
            // Counted before the request so onError sees the number of tries made, including this
            // one.
            attemptCount++;
            LOG.I("testEBKDRM", "EBK DRM download start count=" + getActiveCount().get());
            DRMHelper.requestEbkDrm(bookId, chapterId, new ResultCallback() {
                @Override
                public void onSuccess(String token) {
                    Integer statusFlag = (Integer) getStatusMap().get(bookId);
                    // On the first success for a book, the token's fee unit picks the mode. The
                    // full file is written only when forced or when the chapter lies past
                    // chapterBegin, e.g. with chapterBegin 10, chapter 12 writes full.zyebsn and
                    // chapter 8 writes 8.zyebsn.
                    if (statusFlag == null) {
                        EbkDrmBean bean = DRMHelper.decryptEbkDrmToken(token);
                        if (bean.isFeeUnitTen() && (forceUpdate || chapterId > bean.chapterBegin)) {
                            DRMHelper.writeEbkFullDrmFile(bookId, token);
                        } else {
                            DRMHelper.writeEbkDrmFile(bookId, chapterId, token);
                        }
                        getStatusMap().put(bookId, bean.isFeeUnitTen() ? 10 : 20);
                    } else if (statusFlag == 20) {
                        DRMHelper.writeEbkDrmFile(bookId, chapterId, token);
                    } else if (statusFlag == 10) {
                        EbkDrmBean bean = DRMHelper.decryptEbkDrmToken(token);
                        if (bean.chapterBegin < chapterId) {
                            DRMHelper.writeEbkFullDrmFile(bookId, token);
                        } else {
                            DRMHelper.writeEbkDrmFile(bookId, chapterId, token);
                        }
                    }
                    notifyFinished();
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // With MAX_RETRY 2, a copy is queued after the first and second failures; the
                    // third failure ends the task.
                    if (attemptCount <= MAX_RETRY) {
                        // The retry task keeps attemptCount and forceUpdate.
                        DownloadTask retry = new DownloadTask(bookId, chapterId, forceUpdate);
                        retry.attemptCount = attemptCount;
                        enqueueTask(retry);
                    }
                    // Reported even after a retry is queued, because the retry is a new task that
                    // is counted on its own.
                    notifyFinished();
                }
            });

        }

        @Override
        public int compareTo(@NonNull DownloadTask o) {
            return o.getChapterId() - getChapterId();
        }
    }

    /**
     * Each enqueue method is synchronized, so the test of started and the lazy startWorker run
     * under one lock; each does nothing when DRM is disabled.
     */
    public static synchronized void enqueueChapter(int bookId, int chapterId) {
        if (isUnavailable()) return;
        if (!started) {
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, chapterId));
    }

    /**
     * fullBook is stored as the task's forceUpdate.
     */
    public static synchronized void enqueueChapterFlagged(int bookId, int chapterId, boolean fullBook) {
        if (isUnavailable()) return;
        if (!started) {
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, chapterId, fullBook));
    }

    public static synchronized void enqueueChapterRetry(int bookId, int chapterId, int attempt) {
        if (isUnavailable()) return;
        if (!started) {
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, chapterId, attempt));
    }

    /**
     * Used by the retry path to requeue a task that already carries its attemptCount and
     * forceUpdate.
     */
    private static synchronized void enqueueTask(DownloadTask task) {
        if (isUnavailable()) return;
        if (!started) {
            startWorker();
        }
        taskQueue.add(task);
    }

    public static boolean isUnavailable() {
        return !APP.isDrmEnabled();
    }

    public static void enqueueAttempts(int bookId, int chapterId, int attempt) {
        enqueueChapterRetry(bookId, chapterId, attempt);
    }

    public static boolean shouldSkip() {
        return isUnavailable();
    }

    /**
     * Clears pending tasks, stops and interrupts the worker, then drops it, so notifyFinished
     * calls from its in-flight tasks are ignored.
     */
    public static void stop() {
        started = false;
        if (taskQueue != null) {
            taskQueue.clear();
        }
        if (worker != null) {
            worker.setRunning(false);
            worker.interrupt();
            worker = null;
        }
        activeCount.set(0);
    }

    /**
     * Clears leftover tasks and always starts a new thread. It does not stop an existing worker,
     * so the enqueue methods call it only when started is false.
     */
    public static void startWorker() {
        if (taskQueue == null) {
            taskQueue = new PriorityBlockingQueue<>();
        } else {
            taskQueue.clear();
        }
        worker = new DownloadWorker();
        worker.start();
        started = true;
        activeCount.set(0);
    }

    public static PriorityBlockingQueue getTaskQueue() {
        return taskQueue;
    }

    public static SparseArray getStatusMap() {
        return statusMap;
    }

    public static DownloadWorker getWorker() {
        return worker;
    }

    public static AtomicInteger getActiveCount() {
        return activeCount;
    }

    /**
     * Queues one task per chapter from chapterStart to chapterEnd inclusive, and nothing when
     * start exceeds end. E.g. 4..6 queues 4, 5 and 6, and 6 is served first.
     */
    public static synchronized void enqueueChapterRange(int bookId, int chapterStart, int chapterEnd) {
        if (isUnavailable()) return;
        if (!started) {
            startWorker();
        }
        for (int chapterId = chapterStart; chapterId <= chapterEnd; chapterId++) {
            taskQueue.add(new DownloadTask(bookId, chapterId));
        }
    }
}
