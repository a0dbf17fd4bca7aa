/*
 * Keeps every known download as a DownloadTask in a map keyed by file path, filled from
 * DownloadStore when the single shared manager is built. It routes start, pause, cancel and delete
 * requests to those tasks, writes changes back through the store, and reports integer status codes
 * to a DownloadObserver, which is a DownloadCompleteHandler unless replaced. Query methods filter
 * the map by item type, the isReady flag or a status value. Most methods lock on the manager, but
 * remove, notifyStatusChange, removeFromStorage and pauseTask read the map without that lock.
 */
package download;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/**
 * 下载管理入口
 * 负责管理下载任务的生命周期，持有所有任务实例，处理状态变更
 */
public class DownloadManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    public static volatile DownloadManager instance;
    public DownloadStore store;
    public DownloadObserver listener;
	/**
	 * LinkedHashMap keeps insertion order, so every list built here follows load or add order;
	 * putting an existing key again keeps its original position.
	 */
	public LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();

    /**
     * The store must exist before loadAll fills the map, and the listener is installed last, so no
     * status event can fire before the map is loaded.
     */
    public DownloadManager() {
		store = new DownloadStore();
		store.loadAll(tasks);
		initListener();
    }
    /**
     * 单例获取
     */
    public static DownloadManager getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) instance = new DownloadManager();
            }
        }
        return instance;
    }


	public void remove(String path) {
		DownloadTask task = tasks.get(path);
		if (task == null) return;

		store.updateStatus(task);

		if (listener == null) return;

		// Reports status code 1 for this path; nothing happens when the path is unknown or no
		// listener is set.
		listener.onStatusChanged(task.info2, 1);
	}

	public synchronized ArrayList<DownloadItem> getPendingByType(int type) {
		// An empty map yields null, while a non-empty map with no matches yields an empty list, so
		// callers must handle both.
		if (tasks.isEmpty()) return null;
		Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
		ArrayList<DownloadItem> retList = new ArrayList<>();
		while (it.hasNext()) {
			Map.Entry<String, DownloadTask> entry = it.next();
			DownloadTask task = entry.getValue();
			if (task.info2.type == type
					&& !task.info2.isReady) {
                retList.add(task.info2);
			}
		}
		return retList;
	}

	public void notifyStatusChange(String path) {
		if (listener == null) return;

		DownloadTask task = tasks.get(path);
		if (task == null) return;

		listener.onStatusChanged(task.info2, 3);
	}


	public void removeFromStorage(String filePath) {
		DownloadTask task = tasks.get(filePath);
		if (task == null) return;

		if (store != null) {
			store.save(task);
		}
	}

	public synchronized List<DownloadItem> getItemsByType(int type) {
		if (tasks.isEmpty()) return null;

		Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
		List<DownloadItem> retList = new ArrayList<>();
		while (it.hasNext()) {
			Map.Entry<String, DownloadTask> entry = it.next();
			DownloadTask task = entry.getValue();
			if (task.info2.type == type) {
                retList.add(task.info2);
			}
		}
		return retList;
	}

	public synchronized void startIfReady(String fileName) {
        if (StringUtils.isBlank(fileName)
                || tasks.isEmpty() || !tasks.containsKey(fileName)) {
            return;
        }

        DownloadTask task = tasks.get(fileName);
        // Only a task whose item status is 1 is paused; any other status leaves the task
        // untouched.
        if (task.info2.task.status == 1) {
        	task.pause();
		}
    }

	/**
	 * 获取指定状态的任务列表
	 */
	public synchronized ArrayList<DownloadTask> getTasksByState(int state) {
		return filterByState(state);
	}

	/**
	 * 开始/继续 下载任务
	 */
	public synchronized DownloadTask startTask(String id) {
		if (StringUtils.isNullString(id)) return null;
		if (!tasks.isEmpty() && tasks.containsKey(id)) {
			DownloadTask task = tasks.get(id);
			// A task whose status is already 1 is not started again, but it is still returned to
			// the caller.
			if (task.info.status != 1) task.start();
			return task;
		} else {
			return null;
		}
	}



    public synchronized void init(Context context) {
    }

	/**
	 * 根据文件路径查询任务
	 */
	public synchronized DownloadTask getTask(String id) {
		if (StringUtils.isNullString(id)) return null;
		if (!tasks.isEmpty() && tasks.containsKey(id)) return tasks.get(id);
		return null;
	}

	/**
	 * 获取所有任务列表
	 */
	public synchronized ArrayList<DownloadTask> getAllTasks() {
		ArrayList<DownloadTask> arr = null;
		if (tasks.isEmpty()) return null;
		arr = new ArrayList<DownloadTask>();
		for (DownloadTask t : tasks.values()) {
			arr.add(t);
		}
		return arr;
	}

	/**
	 * For ZIP items only, a task marked ready whose file no longer exists on disk is started again
	 * so the file is downloaded anew.
	 */
	public synchronized void cleanMissingFiles() {
		if (tasks.isEmpty()) return;

		Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, DownloadTask> entry = it.next();
			DownloadTask task = entry.getValue();

			if (task.info2.type != DownloadItem.TYPE_ZIP) {
				continue;
			}

			String fileName = task.info2.getFilePath();
			if(!FILE.isExist(fileName) && task.info2.isReady) {
				// startTask also locks on the manager; the lock is reentrant, so calling it from
				// here does not block.
				startTask(task.info2.task.filePath);
			}
		}
	}

	public void pauseTask(String filePath) {
		DownloadTask task = tasks.get(filePath);
		if (task == null) return;

		// The early return on a missing listener also skips the store update, so the stored status
		// changes only while a listener is set.
		if (listener == null) return;
		store.updateStatus(task);

		listener.onStatusChanged(task.info2,
        		4);
	}

	/**
	 * 根据type和state过滤任务列表
	 */
	public synchronized ArrayList<DownloadItem> getTasksByStateAndType(int status, int type) {
		if (tasks.isEmpty()) return null;
		Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
		ArrayList<DownloadItem> retList = new ArrayList<>();
		while (it.hasNext()) {
			Map.Entry<String, DownloadTask> entry = it.next();
			DownloadTask task = entry.getValue();
			// Matches on info2.task.status, whereas filterByState compares the info.status field.
			if (task.info2.type == type
					&& task.info2.task.status == status) {
				retList.add(task.info2);
			}
		}
		return retList;
	}

	public synchronized void cancelTask(String id) {
		if (StringUtils.isNullString(id)) return;
		if (!tasks.isEmpty() && tasks.containsKey(id)) tasks.get(id).start2();
	}

    /**
     * 根据路径获取下载实体
     */
	public synchronized DownloadItem getItem(String path) {
		if (StringUtils.isNullString(path)) return null;
		if (!tasks.isEmpty() && tasks.containsKey(path)) {
			DownloadTask task = tasks.get(path);
            return task.info2;
		}
		return null;
	}
    /**
     * 过滤指定状态的任务列表
     */
    private ArrayList<DownloadTask> filterByState(int status) {
        if (tasks.isEmpty()) return null;
        ArrayList<DownloadTask> arr = new ArrayList<>();
        for (DownloadTask t : tasks.values()) {
            // For example, with three tasks whose statuses are 1, 2 and 1, filtering for 1 returns
            // the first and third in map order.
            if (t.info.status == status) arr.add(t);
        }
        return arr;
    }

    public synchronized void initListener() {
        listener = new DownloadCompleteHandler();
    }

    public synchronized boolean hasRunningTasks() {
        // Counts tasks whose info.status is 1; a null result from an empty map is treated as
        // false.
        ArrayList<DownloadTask> list = getTasksByState(1);
        return list != null && !list.isEmpty();
    }

    public synchronized  ArrayList<DownloadItem> getReadyByType(int type) {
        if (tasks.isEmpty()) return null;
        Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
        ArrayList<DownloadItem> retList = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = it.next();
            DownloadTask task = entry.getValue();
            if (task.info2.type == type
                    && task.info2.isReady) {
                retList.add(task.info2);
            }
        }
        return retList;
    }

    private void notifyRemoved(DownloadItem item) {
        if (listener == null || item == null) return;
        // Observers receive code 5 and then code 4 for the same item, in that order.
        listener.onStatusChanged(item, 5);
        listener.onStatusChanged(item, 4);
    }

    public synchronized DownloadTask addOrUpdate(DownloadItem item) {
        if (item == null) return null;
        DownloadTask t;
		// An existing entry is updated in place through copyFrom, so the same task object and any
		// references to it stay valid; otherwise a new task wraps the item.
		if (tasks.containsKey(item.getFilePath())) {
            t = tasks.get(item.getFilePath());
            t.info2.copyFrom(item);
        } else {
            t = new DownloadTask(item);
        }

        if(t == null) return null;
		tasks.put(item.task.filePath, t);
		// The entry is saved on every call, whether it was added or updated.
		store.save(t);
        return t;
    }

    public synchronized DownloadTask addOrUpdateWithState(DownloadItem item, int state) {
        if (item == null) return null;
        DownloadTask t;
        if (tasks.containsKey(item.getFilePath())) {
            t = tasks.get(item.getFilePath());
            t.info2.copyFrom(item);
        } else {
            t = new DownloadTask(item);
        }

        if(t == null) return null;

        // The state is set before the save, so the stored record holds the new state.
        t.setStatus(state);
        tasks.put(item.task.filePath, t);
        store.save(t);
        return t;
    }

    public synchronized DownloadTask deleteTask(String id) {
        if (StringUtils.isNullString(id)) return null;
        if (!tasks.isEmpty() && tasks.containsKey(id)) {
            DownloadTask task = tasks.get(id);
            // The task is reset to idle before its temporary file is deleted and observers are
            // told, yet it stays in the map and in the store.
            task.markIdle();
            FILE.delete(task.info2.task.tempPath);
            notifyRemoved(task.info2);
            return task;
		}
        return null;
    }

    public synchronized DownloadTask removeTask(String id, boolean persist) {
        if (StringUtils.isNullString(id)) return null;
        try {
            // deleteTask handles the reset, file cleanup and notifications; only when persist is
            // true is the entry also dropped from the store and from the map.
            DownloadTask task = deleteTask(id);
            if (persist) {
                store.removeByPath(id);
            	tasks.remove(id);
            }
            return task;
		} catch (NullPointerException e) {
        	return null;
		}
    }

    /**
     * 设置下载监听器
     */
    public synchronized void setListener(DownloadObserver listener) {
        // Replaces the default handler; passing null turns off every status notification sent from
        // this class.
        this.listener = listener;
    }
}
