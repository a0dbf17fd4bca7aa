/*
 * Fetches reading-time tasks from the store and keeps the last result in currentTask, so the next
 * request passes its nextTaskIndex. If the held task is finished and its nextTaskIndex is 0, no
 * request is sent: a tip toast is shown and null is returned. Otherwise the request uses the sign
 * state code and the index, and a good response replaces currentTask. Any exception is printed,
 * and the previous currentTask is returned.
 */
package app.readtime

import api.BaseRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

class ReadTimeTaskLoader : BaseRepository() {

    var currentTask: ReadTimeTask? = null
        private set

    suspend fun fetchTask(): ReadTimeTask? {
        try {
            if (currentTask != null && currentTask!!.isFinished) {
                if(currentTask !=null && currentTask!!.nextTaskIndex == 0){
                    showTaskTip(null)
                    return null
                }
            }
            // Without a held task the index is sent as "0".
            getStore().getReadTask(
                ReadTimeSignStore.getSignStateCode(),
                (currentTask?.nextTaskIndex ?: 0).toString()
            )!!.apply {
                if (isOk) {
                    if (ReadTimeSignStore.getReadFromSignState() != 0) {
                        // Called before currentTask is replaced, so the tip describes the old task
                        // and adds the new one only if its step differs.
                        showTaskTip(body as ReadTimeTask?)
                    }
                    currentTask = body as ReadTimeTask?
                } else {
                    // A response that is not OK clears the held task, so the next fetch starts
                    // again from index 0.
                    currentTask = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentTask
    }

    /**
     * Does nothing when no task is held. readTimeConfig serves as both the plural count and the
     * first format argument, followed by amount.
     */
    fun showTaskTip(nextTask: ReadTimeTask?) {
        val current = currentTask ?: return
        val sb = StringBuilder()
        sb.append(
            APP.getResources().getQuantityString(
                R.plurals.read_time_task_tip_from_sign,
                current.readTimeConfig,
                current.readTimeConfig,
                current.amount,
            )
        )
        if (nextTask != null && nextTask.step != current.step) {
            sb.append(
                APP.getResources().getQuantityString(
                    R.plurals.read_time_task_tip_from_sign_2,
                    nextTask.readTimeConfig,
                    nextTask.readTimeConfig,
                    nextTask.amount
                )
            )
        }
        APP.showToast(sb.toString())
    }
}
