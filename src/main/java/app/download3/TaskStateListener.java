package app.download3;

/**
 * 任务事件监听
 */
public interface TaskStateListener {

    int MODE_SINGLE = 1;

    int MODE_MULTI  = 2;

    /** 所有任务的回调 **/
    int MODE_ALL    = 3;

    /**
     * Values passed as errCode; the named errors take consecutive codes starting at 16.
     */
    int ERR_UNKNOWN = -1;

    int ERR_NETWORK = 16;

    int ERR_STORAGE = 17;

    int ERR_TIMEOUT = 18;

    int ERR_SERVER  = 19;


    /**
     * 通用的任务改变事件
     * @param mode singleTask || multiUnique || all
     * @param event create | start | pause | resume error done
     * @param percent 完成进度
     */
    void onTaskChanged(int mode, int event, String taskId, String url, int percent, int totalSize, int errCode);

}
