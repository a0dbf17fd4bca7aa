/*
 * Keeps two stacks in this singleton: activityStack holds every registered activity, and
 * finishOnExitStack holds only those registered with finishOnExit set. addActivity and
 * removeActivity keep both stacks in step, and finishAll closes what is in the second stack.
 * getPreciseTime stands apart and only combines two values from TsUtil.
 */
package app.kit

import android.app.Activity

import app.collection.LinkedStack
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.TsUtil

object ActivityStack {

    @JvmField
    val activityStack = LinkedStack<Activity>()
    @JvmField
    val finishOnExitStack: LinkedStack<Activity> = LinkedStack()

    fun addActivity(activity: Activity?, finishOnExit: Boolean = false) {
        activity?.let {
            // Removing before addFirst keeps each activity in the stack at most once and moves a
            // re-added one to the front; a null activity is ignored.
            activityStack.remove(it)
            activityStack.addFirst(it)
            if (finishOnExit){
                finishOnExitStack.remove(it)
                finishOnExitStack.addFirst(it)
            }
        }
    }

    fun removeActivity(activity: Activity?, finishOnExit: Boolean = false): Int {
        activity?.let {
            activityStack.remove(it)
            if (finishOnExit){
                finishOnExitStack.remove(it)
            }
        }
        return activityStack.size
    }

    fun finishAll() {
        // activityStack is emptied without finishing its members; only finishOnExitStack entries
        // are closed, and the reader class goes through exitReaderWithAd instead of finish.
        activityStack.clear()
        for (activity in finishOnExitStack) {
            when (activity) {
                is Activity_BookBrowser_TXT -> {
                    activity.exitReaderWithAd()
                }

                else -> {
                    activity.finish()
                }
            }
        }
        finishOnExitStack.clear()
    }

    fun clearAll() {
        activityStack.clear()
        finishOnExitStack.clear()
    }

    @JvmOverloads
    fun getPreciseTime(offMs: Int = 0): Long {
        try {
            val time = TsUtil.getTimesFromJni()
            // Example: time = [2, 500] and offMs = 3 give (2000 + 3) * 1000 + 500 = 2003500; any
            // exception returns 0.
            return (time[0] * 1000 + offMs) * 1000 + time[1]
        } catch (_: Exception) {

        }
        return 0L
    }

    fun getTopActivity() = activityStack.top()


    fun getFinishOnExitCount(): Int {
        return finishOnExitStack.size
    }

    fun isTopActivity(activity: Activity): Boolean {

        // Reads the top of finishOnExitStack, not activityStack, and gives false when top() is
        // null.
        return finishOnExitStack.top()?.equals(activity) ?: false
    }
}
