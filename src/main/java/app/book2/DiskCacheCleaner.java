/*
 * Background thread that trims the static cartoon cache directory each time a task is queued.
 * Tasks wait in a priority queue. A normal task runs one trim, and the poison task queued by
 * shutdown ends the thread.
 */
package app.book2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class DiskCacheCleaner extends Thread
{
	public final PriorityBlockingQueue<CleanTask> queue;
	public boolean stopRequested;

	public DiskCacheCleaner()
	{
		super("---Cartoon DiskCache Thread---");
		queue = new PriorityBlockingQueue<DiskCacheCleaner.CleanTask>();
	}

	/**
	 * 清理旧文件
	 */
	private void deleteOldFiles()
	{
		try
		{
			File dir = new File(PATH.getStaticCartoonCacheDir());
			if (dir.exists() && dir.isDirectory())
			{
				File[] files = dir.listFiles();
				// When the directory holds more than 2000 entries, they are sorted newest first
				// and everything from position 2000 on is deleted, keeping the 2000 most recently
				// modified. With 2150 files, the 150 oldest go. Any exception ends the pass
				// quietly.
				if (files != null && files.length > 2000)
				{
					List<File> fileList = Arrays.asList(files);
					// 按修改时间从新到旧排序，删除最旧的文件
					Collections.sort(fileList, new Comparator<File>()
					{
						@Override
						public int compare(File lhs, File rhs)
						{
							long l = lhs.lastModified(), r = rhs.lastModified();
							return l > r ? -1 : (l < r ? 1 : 0);
						}
					});
					int size = fileList.size();
					for (int i = 2000; i < size; i++)
					{
						FILE.deleteFileSafe(fileList.get(i));
					}
				}
			}
		}
		catch (Exception e)
		{}
	}

	@Override
	public void run()
	{
		for (;;)
		{
			CleanTask task;
			try
			{
				task = queue.take();
				if (task == null)
				{
					continue;
				}
				if (task.poison)
				{
					return;
				}
				deleteOldFiles();
			}
			catch (InterruptedException e)
			{
				// An interrupt exits only after shutdown has been requested; otherwise the loop
				// goes back to waiting for the next task.
				if (stopRequested)
				{
					break;
				}
			}
		}
	}

	public void enqueue(CleanTask task)
	{
		queue.add(task);
	}

	public void shutdown()
	{
		stopRequested = true;
		CleanTask endTask = new CleanTask();
		endTask.poison = true;
		enqueue(endTask);
	}

	public static class CleanTask implements Comparable<CleanTask>
	{

		public long timestamp = System.currentTimeMillis();
		public boolean poison;

		@Override
		public int compareTo(CleanTask another)
		{
			// Returns 1 when the other task is newer and 0 otherwise, never a negative value.
			return another.timestamp > this.timestamp ? 1 : 0;
		}

	}
}
