/*
 * Receives the result of a task reward claim. Success needs a reply, a body and an ok status; it
 * then logs, and passes the task id to the adapter's callback, first saving the current time under
 * a preference key if the reward came from an ad. A failure logs the throwable's message, and a
 * reply that is not ok does nothing.
 */
package app.comment;

import app.analytics2.AppPrefs;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.TaskItemBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimRewardCallback implements Callback<Result<SuccessfulInt>> {

	public final WelfareTaskAdapter adapter;
	public final boolean isAdReward;
	public final TaskItemBean taskItem;

	public ClaimRewardCallback(WelfareTaskAdapter adapter, boolean isAdReward, TaskItemBean taskItem) {
		this.adapter = adapter;
		this.isAdReward = isAdReward;
		this.taskItem = taskItem;
	}

	@Override
	public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
		WelfareTaskAdapter.logForTask(adapter, taskItem.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
	}

	@Override
	public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
		if (response != null && response.body() != null && response.body().isOk()) {
			if (isAdReward) {
				// Saved before onTaskAction, so a listener reading this time already sees the new
				// value.
				AppPrefs.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
			}
			WelfareTaskAdapter.logForTask(adapter, taskItem.getDisplay_name(), "claimTaskReward() ok");
			WelfareTaskAdapter.getCallback(adapter).onTaskAction(taskItem.getId());
		}
	}
}
