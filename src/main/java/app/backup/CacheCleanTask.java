/*
 * Deletes a given cache directory and the app's temp data directory on a dedicated thread, which
 * the constructor creates and start begins. A non-null handler also turns on a start message and
 * receives empty message 900 when deletion ends. cancel sets the cancel flag on the shared
 * FileUtils.
 */
package app.backup;

import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import app.filebrowser.ui.FileUtils;

/**
 * 缓存清理线程
 *
 */
public class CacheCleanTask implements Runnable {

	public Handler odd = null;
	public String cachePath;

	public Thread thread;
	public FileUtils clear;

	/**
	 * 缓存清理构造函数
	 * 
	 * @param hand
	 *            处理程序句柄
	 */
	public CacheCleanTask(Handler hand, String cachePath) {
		odd = hand;
		this.cachePath = cachePath;
		clear = new FileUtils();
		thread = new Thread(this);
	}

	/**
	 * 终止缓存清理任务
	 */
	public synchronized void cancel() {
		if (clear != null)
			clear.setCancelled(true);
	}

	/**
	 * 执行缓存清理任务
	 */
	@Override
	public void run() {
		if (odd != null)
			APP.showMessage(3,
					APP.getString(R.string.tip_hint_cache_clean));

		BEvent.event("mu0506");			
			
		// The flag is cleared here, so a cancel made before run starts has no effect.
		clear.setCancelled(false);
		clear.deletePath(cachePath, false);
		clear.deletePath(PATH.getDataTmpDir(), false);

		// 发送缓存清理完成消息
		if (odd != null)
			odd.sendEmptyMessage(900);

	}

	/**
	 * 启动缓存清理任务
	 */
	public void start() {
		thread.start();
	}

}
