/*
 * Fetches the task list and claims task rewards through Retrofit callbacks from TaskRepository.
 * fetchTaskList posts the list to listLiveData, or null on any failure. claimTaskReward always
 * posts one TaskRewardResult carrying the task id, position and buttonText it was given, so the
 * observer of rewardResult can find the row it belongs to, and reports the outcome to the optional
 * fragment.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import api.TaskRepository
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TaskRewardResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskViewModel : BaseViewModel<TaskItemBean, TaskRepository>() {
    override fun createRepository(): TaskRepository {
        return TaskRepository()
    }

    val rewardResult = MutableLiveData<TaskRewardResult>()


    /**
     * 获取任务列表
     */
    fun fetchTaskList(position: Int = 0): MutableLiveData<List<TaskItemBean>> {
        // Each call enqueues a new request; all calls share listLiveData, so overlapping calls for
        // different positions post to the same LiveData in the order responses arrive.
        repository.getTaskList(position).enqueue(object : Callback<Result<List<TaskItemBean>>> {
            override fun onFailure(call: Call<Result<List<TaskItemBean>>>, t: Throwable) {
                // Null marks failure to observers, as distinct from an empty list.
                listLiveData.postValue(null)
            }
            override fun onResponse(
                call: Call<Result<List<TaskItemBean>>>,
                response: Response<Result<List<TaskItemBean>>>
            ) {
                // Retrofit returns a null body for non-2xx HTTP responses, which falls into the
                // null branch below.
                val result = response.body()
                if (result != null && result.isOk) {
                    // An ok result with no body becomes an empty list, so observers see success
                    // with no tasks rather than failure.
                    listLiveData.postValue(result.body ?: emptyList())
                } else {
                    listLiveData.postValue(null)
                }
            }
        })
        return listLiveData
    }

    /** Claims a task's reward from the task list, which tracks no click; the outcome arrives in rewardResult. */
    fun claim(taskId: String, position: Int) {
        claimTaskReward(null, taskId, position, false)
    }

    /**
     * A null fragmentSign skips tracking; buttonText is not used in the request and is only echoed
     * back in the result.
     */
    fun claimTaskReward(
        fragmentSign: HomeNewWelfareFragment?,
        taskId: String,
        position: Int,
        buttonText: Boolean
    ) {
        repository.receiveTaskReward(taskId)
            .enqueue(object : Callback<Result<SuccessfulInt>> {
                override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                    rewardResult.postValue(
                        TaskRewardResult(
                            taskId = taskId,
                            position = position,
                            successful = false,
                            buttonText = buttonText
                        )
                    )
                    // A network failure is tracked as an unsuccessful claim, the same as a
                    // rejected one.
                    fragmentSign?.trackMissionClick("领取", false)
                }

                override fun onResponse(
                    call: Call<Result<SuccessfulInt>>,
                    response: Response<Result<SuccessfulInt>>
                ) {
                    val result = response.body()
                    // Success needs a body, isOk and successful == 1; for example an ok result
                    // whose successful is 0 counts as a failed claim.
                    if (result != null && result.isOk && result.body?.successful == 1) {
                        rewardResult.postValue(
                            TaskRewardResult(
                                taskId = taskId,
                                position = position,
                                successful = true,
                                buttonText = buttonText
                            )
                        )
                        fragmentSign?.trackMissionClick("领取", true)
                    } else {
                        rewardResult.postValue(
                            TaskRewardResult(
                                taskId = taskId,
                                position = position,
                                successful = false,
                                buttonText = buttonText
                            )
                        )
                        fragmentSign?.trackMissionClick("领取", false)
                    }
                }
            })
    }
}
