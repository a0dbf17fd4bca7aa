/*
 * Sends task-list and task-reward requests that need signed parameters. Each method puts its
 * single argument into an insertion-ordered map and passes it to buildRequestHeader. It then
 * places the returned sign, client and timestamp into the call along with the same value.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import retrofit2.Call
import java.util.LinkedHashMap

class TaskRepository : BaseRepository() {

    /**
     * 获取任务列表
     */
    fun getTaskList(sign: Int = 0): Call<Result<List<TaskItemBean>>> {
        // For example, getTaskList() with the default 0 puts position as "0" in the map and also
        // sends position = 0.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["position"] = sign.toString()

        val builtParams = buildRequestHeader(false, map)

        return createApiService<ApiService>().getTaskDetailList(
            sign = builtParams.sign,
            client = builtParams.client,
            timestamp = builtParams.timestamp,
            position = sign
        )
    }

    /**
     * 领取任务奖励
     */
    fun receiveTaskReward(taskId: String="0"): Call<Result<SuccessfulInt>> {

        val map: MutableMap<String, String> = LinkedHashMap()
        map["task_id"] = taskId.toString()

        val builtParams = buildRequestHeader(false, map)

        return createApiService<ApiService>().drawAllTasks(
            sign = builtParams.sign,
            client = builtParams.client,
            timestamp = builtParams.timestamp,
            task_id = taskId
        )
    }
}
