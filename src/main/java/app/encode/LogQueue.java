package app.encode;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Process-wide log queue; producers put lines and a single writer thread takes them. Unbounded, so
 * put does not block.
 */
public class LogQueue {

	public BlockingQueue<LogEntry> queue;

	public static LogQueue instance = new LogQueue();

	public LogQueue() {
		queue = new LinkedBlockingQueue<>();
	}

	public static LogQueue getInstance() {
		return instance;
	}

	public LogEntry take() throws Exception {
		// Blocks until an entry arrives; the writer relies on this to sleep while idle.
		return queue.take();
	}

	public void put(LogEntry entry) throws Exception {
		queue.put(entry);
	}

	public int drainTo(Collection<LogEntry> localBufferBlock) {
		return queue.drainTo(localBufferBlock);
	}

	public int size() {
		return queue.size();
	}
}
