/*
 * Process-wide singleton holding a PaymentHistoryViewModel, with null-tolerant reads of its prize
 * info, plus static MMKV records of per-chapter payment deadlines and per-user retention dialog
 * flags. init has to run with an activity before refresh does anything; until then getPrizeInfo
 * returns an empty ActivityPrizeInfo. The getters chain from getPrizeInfo, so they all reflect the
 * live data's current value at call time.
 */
package app.popup;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.OnGoingActivity;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.viewmodel.PaymentHistoryViewModel;

import java.util.ArrayList;

public class PaymentPrizeHelper {
    public PaymentPrizeHelper() {

    }

    /**
     * The instance is created the first time getInstance reaches Holder.
     */
    public static class Holder {
        public static PaymentPrizeHelper instance = new PaymentPrizeHelper();

        public static PaymentPrizeHelper getInstance() {
            return instance;
        }
    }

    public static PaymentPrizeHelper getInstance() {
        return Holder.getInstance();
    }

    public PaymentHistoryViewModel paymentViewModel;

    /**
     * The model comes from the activity's ViewModelStore, so calling again with the same activity
     * returns the same model; a different activity replaces it.
     */
    public void init(FragmentActivityBase activity) {
        paymentViewModel = new ViewModelProvider(activity).get(PaymentHistoryViewModel.class);
    }

    public void refresh() {
        if (paymentViewModel != null) {
            paymentViewModel.loadPrizeInfo();
        }
    }

    /**
     * The live data value can still be null before loading finishes; with no view model an empty
     * object is returned instead of null.
     */
    public ActivityPrizeInfo getPrizeInfo() {
        if (paymentViewModel != null && paymentViewModel.getItemLiveData() != null) {
            return paymentViewModel.getItemLiveData().getValue();
        }
        return new ActivityPrizeInfo(null, null);
    }

    public ReceivePrize getReceivePrize() {
        ActivityPrizeInfo activityPrizeInfo = getPrizeInfo();
        if (activityPrizeInfo != null) {
            return activityPrizeInfo.getReceivePrize();
        }
        return null;
    }

    /**
     * Returns null when the prize info, the ongoing activity or its task list is missing, or when
     * the list is empty.
     */
    public Task getFirstTask() {
        ActivityPrizeInfo prizeInfo = getPrizeInfo();
        if (prizeInfo == null) {
            return null;
        }

        OnGoingActivity onGoingActivity = prizeInfo.getOnGoingActivity();
        if (onGoingActivity != null) {
            ArrayList<Task> taskList = onGoingActivity.getTaskList();
            if (taskList != null && taskList.size() > 0) {
                return taskList.get(0);
            }
        }
        return null;
    }

    /**
     * True exactly when the ongoing activity has a non-empty task list.
     */
    public boolean hasOnGoingTasks() {
        ActivityPrizeInfo prizeInfo = getPrizeInfo();
        if (prizeInfo != null) {
            OnGoingActivity onGoingActivity = prizeInfo.getOnGoingActivity();
            if (onGoingActivity != null) {
                if (onGoingActivity.getTaskList() != null &&
                        onGoingActivity.getTaskList().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public String pageSource = "";

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }



    /**
     * The stored value is an absolute deadline in epoch seconds; 0 means none was recorded for the
     * chapter.
     */
    public static long getFirstTimePaymentTime(int chapterId) {
        MMKV mmkv = MMKV.mmkvWithID("action_payment");
        return mmkv.decodeLong("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterId, 0L);
    }

    /**
     * Seconds left before the deadline, e.g. a deadline of 1000 with the clock at 940 gives 60;
     * with nothing stored it is minus the current time.
     */
    public static Long getRemainingTime(int chapterId) {
        return getFirstTimePaymentTime(chapterId) - (System.currentTimeMillis() / 1000);
    }

    /**
     * time is a duration in seconds added to now; a second call overwrites the earlier deadline.
     */
    public static void setFirstTimePaymentTime(int chapterId, int time) {
        MMKV mmkv = MMKV.mmkvWithID("action_payment");
        mmkv.encode("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterId, (System.currentTimeMillis() / 1000) + time);
    }

    /**
     * The key holds both the user name and the activity id, so each account keeps its own flag per
     * activity.
     */
    public static void markRetentionDialogShown(int activityId) {
        MMKV mmkv = MMKV.mmkvWithID("action_payment");
        mmkv.encode(
                "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_" + Account.getInstance().getUserName() + "_" + activityId, true);
    }

    public static boolean isRetentionDialogShown(int activityId) {
        MMKV mmkv = MMKV.mmkvWithID("action_payment");
        return mmkv.decodeBool("KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_" + Account.getInstance().getUserName() + "_" + activityId,false);
    }
}
