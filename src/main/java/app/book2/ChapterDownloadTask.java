/*
 * Runs DRM requests for one chapter and blocks the calling thread until a callback writes a result
 * into the shared DownloadState. startDownload requests a timestamp. download requests
 * authorization and writes the Base64-decoded payload to filePath. Every callback goes through
 * setState, which stores status, result and message and notifies the waiting thread.
 */
package app.book2;

import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;

import app.listener4.CompletionListener;
import app.listener4.EbkDrmUtils;
import app.listener4.ResultCallback;
import app.util3.Base64Codec;

public class ChapterDownloadTask {
	public String chapterId;
	public int index;
	public String filePath;
	public static final int STATE_IDLE = 1;
	public final DownloadState state;

	public ChapterDownloadTask(String chapterId, int index, DownloadState state) {
		this.chapterId = chapterId;
		this.index = index;
		this.state = state;
		// chapterId must parse as an int, otherwise the constructor throws NumberFormatException.
		this.filePath = EbkDrmUtils
				.getChapterEbsnPath(Integer.parseInt(chapterId), index);
	}

	private void waitForState() {
		synchronized (state) {
			try {
				// The wait happens only while status is still -1, so a callback that already set
				// the state is not missed. A shared DownloadState must be reset before each
				// request, or the wait returns at once with the previous result. An interrupt ends
				// the wait with the state unchanged.
				if (state.status == -1) {
					state.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void updateState(ChapterDownloadTask task, int newStatus,
			int result, String message) {
		task.setState(newStatus, result, message);
	}

	public void startDownload() {

		DRMHelper helper = new DRMHelper();
		helper.setTokenListener(new CompletionListener() {

			@Override
			public void onSuccess(String data) {

				updateState(ChapterDownloadTask.this,
						DownloadState.STATE_PROGRESS, 0, "");
			}

			@Override
			public void onComplete() {
				updateState(ChapterDownloadTask.this,
						DownloadState.STATE_START, 4352, "");
			}
		});
		helper.requestTimestamp();

		waitForState();
	}

	public static String getFilePath(ChapterDownloadTask task) {
		return task.filePath;
	}

	public void download() {
		DRMHelper helper = new DRMHelper();
		helper.setAuthListener(new ResultCallback() {

			@Override
			public void onSuccess(String data) {
				try {
					// A decode or write failure is reported as STATE_ERROR with result -1 instead
					// of success.
					byte[] buffer = Base64Codec.decode(data);
					FILE.writeFile(buffer, getFilePath(ChapterDownloadTask.this));
					updateState(ChapterDownloadTask.this,
							DownloadState.STATE_SUCCESS, 0, "");
				} catch (Exception e1) {
					e1.printStackTrace();
					updateState(ChapterDownloadTask.this,
							DownloadState.STATE_ERROR, -1, "File is Error !!!");
				}
			}

			@Override
			public void onError(int errCode, String message) {

				updateState(ChapterDownloadTask.this,
						DownloadState.STATE_ERROR, errCode, message);

			}
		});
		helper.requestCartoonAuth(Integer.parseInt(chapterId), index);
		waitForState();
	}

	private void setState(int status, int result, String message) {
		synchronized (state) {
			state.status = status;
			state.progress = result;
			state.message = message;
			state.notify();
		}
	}

	public static class DownloadState {
		public static final int STATE_WAITING = 1;
		public static final int STATE_SUCCESS = 2;
		public static final int STATE_PROGRESS = 3;
		public static final int STATE_ERROR = 4;
		public static final int STATE_START = 5;
		public int status = -1;
		public int progress;
		public String message;

		public void reset() {
			// Restores the unset marker -1 that waitForState blocks on.
			status = -1;
			progress = -1;
			message = "";
		}

	}

}
