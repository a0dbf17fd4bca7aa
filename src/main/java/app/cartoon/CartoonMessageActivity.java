/*
 * Dispatches task messages by their what code to handleChapterMessage, after first updating
 * TaskManager for some codes.
 */
package app.cartoon;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;

import app.download.HeadInfo;
import app.download.TaskManager;

public abstract class CartoonMessageActivity extends ActivityBase {
    @Override
    public void onHandleMessage(Message msg) {
        HeadInfo taskInfo;
        // 910003 invalidates the task and 910004 updates it in TaskManager before the subclass
        // sees it. 204 only updates an index from the string in obj and arg1 and reaches no
        // handler. Codes not listed are ignored.
        switch (msg.what) {
            case 910003:
                taskInfo = (HeadInfo) msg.obj;
                TaskManager.getInstance().invalidateTask(taskInfo);
                handleChapterMessage(taskInfo);
                break;
            case 204:
                TaskManager.getInstance().updateIndex((String) msg.obj, msg.arg1);
                break;
            case 910005:
                handleChapterMessage((HeadInfo) msg.obj);
                break;
            case 910006:
                handleChapterMessage((HeadInfo) msg.obj);
                break;
            case 910007:
                handleChapterMessage((HeadInfo) msg.obj);
                break;
            case 910004:
                taskInfo = (HeadInfo) msg.obj;
                TaskManager.getInstance().updateTaskInfo(taskInfo);
                handleChapterMessage(taskInfo);
                break;
        }
    }

    public abstract void handleChapterMessage(HeadInfo taskInfo);
}
