/*
 * Queues chapter header jobs, de-duplicated by pathKey, and runs them one at a time on a worker
 * thread the constructor starts. A job whose epub exists locally has its header read through
 * cartcore and posted; otherwise a cached header is posted via CartoonHeadManager, or a
 * PageDownloader is started and the worker blocks on lock until it signals. pendingByPath keeps a
 * key from enqueue until the worker finishes that job, so repeats are dropped or only raise
 * priority.
 */
package app.book2;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import app.download.CartoonHeadManager;
import app.download.DownloadTask.DownloadSignal;
import app.download.PageDownloader;
import app.download.TaskResult;
import app.listener4.EbkDrmUtils;
import app.util.StringUtils;

public class PaintCacheManager {
	/**
	 * The worker waits on this signal while a header download runs; stop notifies it to release
	 * that wait.
	 */
	public final DownloadSignal lock = new DownloadSignal();
	/** 作为所有task的key,防重复 **/
	public final ConcurrentHashMap<String, PaintTask> pendingByPath = new ConcurrentHashMap<String, PaintTask>();
	/** 处理待线程 **/
	public final PriorityBlockingQueue<PaintTask> taskQueue = new PriorityBlockingQueue<PaintTask>();
	// 线程句柄
	public final PaintWorkerThread worker = new PaintWorkerThread();
	// 是否停止任务
	public boolean stopped;

	public PaintCacheManager() {
		worker.start();
	}

	public static class PaintTask implements Comparable<PaintTask> {
		public String epubPath;
		public String bookId;
		public int paintId;
		public int index;
		public String key;
		public int priority;
		/** key for de-duplicating tasks **/
		public String pathKey;
		public long timestamp;

		public PaintTask(String bookId, int paintId, int index, String epubPath, int priority, String pathKey) {
			this.bookId = bookId;
			this.paintId = paintId;
			this.index = index;
			this.epubPath = epubPath;
			// bookId must be empty or numeric, as Integer.parseInt throws otherwise; an empty
			// bookId gives an empty key.
			this.key = StringUtils.isNullString(bookId) ? "" : FILE.read(EbkDrmUtils.getChapterEbsnPath(Integer.parseInt(bookId), paintId));
			this.priority = priority;
			this.pathKey = pathKey;
			updateTimestamp();
		}

		@Override
		public int compareTo(PaintTask t) {
			// The queue takes the smallest task first. A special-type priority beats a non-special
			// one, while two different priorities of the same kind compare equal. With equal
			// priority the newer timestamp comes first, e.g. timestamps 100 and 200 put 200 ahead.
			if (t.priority != this.priority) {
				boolean otherSpecial = CartoonBookUtil.isSpecialBookType(t.priority);
				if (otherSpecial != CartoonBookUtil.isSpecialBookType(this.priority)) {
					return otherSpecial ? 1 : -1;
				}
				return 0;
			}
			return t.timestamp > this.timestamp ? 1 : (t.timestamp < this.timestamp ? -1 : 0);
		}

		private void updateTimestamp() {
			timestamp = System.currentTimeMillis();
		}
	}

	public void stop() {
		stopped = true;
		try {
			synchronized (lock) {
				lock.notifyAll();
			}
		} catch (Exception ex) {
		}
		// The empty task wakes a worker blocked in take(); its empty bookId and paintId 0 make the
		// worker check stopped instead of working.
		addOrUpdate(new PaintTask("", 0, 0, "", -1, ""));
		// don`t stop thread here
		clearPending();
	}

	private void clearPending(){
		synchronized(pendingByPath){
			pendingByPath.clear();
		}
	}

	public void enqueue(String epubPath, String pathKey,String bookId, int paintId, int index, int priority) {
		addOrUpdate(new PaintTask(bookId, paintId, index, epubPath, priority,pathKey));
	}

	// 判重并加入到队列
	private void addOrUpdate(PaintTask t) {
		synchronized (pendingByPath) {
			// An existing task is never duplicated; it is only promoted, and only to a different
			// special-type priority.
			if (pendingByPath.containsKey(t.pathKey)) {
				PaintTask prev = pendingByPath.get(t.pathKey);
				// ignore the new task if priority is the same
				if (t.priority == prev.priority || !CartoonBookUtil.isSpecialBookType(t.priority)) {
					return;
				}
				// take over the new task's priority
				boolean queued = taskQueue.remove(prev);
				// The priority changes only after prev has left the queue, since the queue places
				// elements on insertion; if the worker already took prev, only its fields change
				// and it is not re-added.
				prev.priority = t.priority;
				prev.updateTimestamp();
				if (queued) {
					taskQueue.add(prev);
				}
				return;
			}
			if (!addIfAbsent(t)) {
				return;
			}
			taskQueue.add(t);
		}
	}

	// 防止重复
	private boolean addIfAbsent(PaintTask t) {
		synchronized (pendingByPath) {
			if (!pendingByPath.containsKey(t.pathKey)) {
				LOG.I("LOG", "PaintId:" + t.paintId + " Path:" + t.pathKey);
				pendingByPath.put(t.pathKey, t);
				return true;
			}
			return false;
		}
	}

	public class PaintWorkerThread extends Thread {
		public PaintWorkerThread() {
			super("---Cartoon HeadWork Thread");
		}

		private void startPaintTask(PaintTask t){
			String head = cartcore.getEpubHeader(t.epubPath);
			ChapterPages pages = CartoonBookUtil.parseHeader2(head);
			APP.sendMessage(910012, new TaskResult(t.priority, t, pages));
		}

		@Override
		public void run() {
			PaintTask task = null;
			while (true) {
				try {
					if (stopped) {
						break;
					}
					task = taskQueue.take();
					// reset the signal before handling the next task
					lock.reset();

					if (task == null) {
						if (stopped) {
							break;
						}
						continue;
					}

					// the empty task from stop() only wakes the thread
					if (StringUtils.isNullString(task.bookId) && task.paintId == 0) {
						if (stopped) {
							break;
						} else {
							continue;
						}
					}

					PATH.getZyhPath(task.bookId, String.valueOf(task.paintId));
					if (FILE.isExist(task.epubPath)) {
						startPaintTask(task);
						continue;
					}

					final String url = URL.applyEnvAndParams(URL.ORDER_TMP_INFO_URL + task.bookId + "&cp=" + task.paintId
							+ "&rt=3" );
					PageDownloader req = new PageDownloader(url, task);
					ChapterPages pages = CartoonHeadManager.getInstance().loadCartoonHeader(task.pathKey);
					if (pages != null) {
						CartoonHeadManager.getInstance().postCartoonTask(task.priority, task, pages);
					} else {
						req.setWaitLock(lock);
						CartoonHeadManager.getInstance().addHead(req);
						boolean ok = CartoonHeadManager.getInstance().startHead(task.pathKey);
						// The wait is skipped when the download already signalled or startHead
						// reported it was not started, so the worker does not wait for a signal
						// that will not come.
						synchronized (lock) {
							if (!lock.finished) {
								if (ok) {
									lock.wait();
								}
							}
						}
					}

					if (stopped) {
						break;
					}

				} catch (InterruptedException e) {
					// An interrupt ends the loop only after stop; otherwise the worker moves on to
					// the next task.
					if (stopped) {
						break;
					}
				} finally {
					// Freeing the key after every outcome lets the same pathKey be queued again.
					if (task != null) {
						removeKey(task.pathKey);
					}
				}
			}
		}
	}

	private void removeKey(String k) {
		synchronized (pendingByPath) {
			pendingByPath.remove(k);
		}
	}

}
