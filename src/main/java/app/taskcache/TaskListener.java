package app.taskcache;

public interface TaskListener {

    /**
     * Fired only for due tasks, after their run is cached.
     */
    void onTaskEvent(int taskId, int interval, String version, String filePath, String data);

    /**
     * Fired when the server version matches the cached one.
     */
    void onTaskStatus(int taskId, String oldVersion, String filePath,String oldData,String newData);

}
