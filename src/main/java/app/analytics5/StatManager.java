/*
 * Queues StatEntry records for one process-wide session and appends them as JSON lines to a
 * per-session file under StatConfig.cacheDir. Each add numbers and queues an entry, then asks
 * flushPending to write. flushPending writes only at five or more pending entries unless forced.
 * scheduleUpload hands the same file names to a BehaviorLog for upload.
 */
package app.analytics5;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import app.logupload.UploadThread;
import app.storage.FileUtils;

public final class StatManager {
	public static final int MAX_FILE_SIZE = 1024 * 5;
	public String sessionId;
	public int sequence;
	public static volatile StatManager instance;
	public final ArrayList<StatEntry> pending = new ArrayList<StatEntry>();
	public StatManager() {
		sessionId = StatUtils.generateId();
	}

	public static StatManager getInstance() {
		if ( instance == null ) {
			synchronized (StatManager.class) {
				if( instance == null) {
					instance = new StatManager();
				}
			}
		}
		return instance;
	}
	
	public synchronized int nextSequence() {
		return ++sequence;
	}
	
	public synchronized void add(StatEntry data) {
		if (FileUtils.isBlank(StatConfig.cacheDir)) {
			return;
		}

		if (data == null) {
			return;
		}

		// The entry takes the counter before it is advanced, so the first entry of a session gets
		// 0 and the next gets 1.
		data.sequence = sequence;
		pending.add(data);
		nextSequence();
		flushPending(false);
	}

	public synchronized void addAndFlush(StatEntry data, boolean flush) {
		if (FileUtils.isBlank(StatConfig.cacheDir)) {
			return;
		}

		if (data == null) {
			return;
		}

		data.sequence = sequence;
		pending.add(data);
		nextSequence();
		flushPending(flush);
	}

	public String getSessionId() {
		return sessionId;
	}

	public void scheduleUpload(String url, long cacheSize, int preserveDays, int uploadSize) {
		BehaviorLog log = new BehaviorLog();
		log.init(StatConfig.fileName, sessionId, String.valueOf(sequence), StatConfig.cacheDir, url, cacheSize, preserveDays, uploadSize, 
				StatConfig.cacheDir + StatConfig.fileName + ".iz");
		new UploadThread(log);
	}
	
	public void flushPending(final boolean flush) {
		APP.runTask(new Runnable() {
			@Override
			public void run() {
				int size = 0;
				synchronized (StatManager.this) {
					size = pending == null ? 0 : pending.size();
					if (size < 5 && !flush) {
						return;
					}

					try {
						if (FileUtils.isBlank(StatConfig.fileName)) {
							return;
						}
						String fullPath = StatUtils.buildName(StatConfig.cacheDir, StatConfig.fileName, sessionId);
						File logFile = new File(fullPath);

						if ( !logFile.exists()  ) {
							logFile.createNewFile();
						}else if ( logFile.length() > MAX_FILE_SIZE) {
							String rename = fullPath + "_" + sequence;
							FILE.rename(fullPath, rename);
							logFile.createNewFile();
						}
						
						FileOutputStream outStream = new FileOutputStream(logFile, true);
						PrintWriter pw = new PrintWriter(outStream);
						for ( int i = 0 ; i < size; ++i) {
							pw.println(pending.get(i).toJson(sessionId));
						}
						pw.close();
						outStream.close();
						// The queue is cleared only after every line is written. If anything
						// throws, the entries stay queued for the next flush.
						pending.clear();
					} catch (Exception e) {
						return;
					}
				}
			}
		});
	}
}
