/*
 * Handles the reply to a task reward claim. A reply counts only when it exists, has a body and
 * that body reports ok; any other reply is dropped with no log. On failure the throwable's message
 * is logged under the task's display name.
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

public class BindListener implements Callback<Result<SuccessfulInt>> {

	public final WelfareTaskAdapter adapter;
	public final boolean isAdReward;
	public final TaskItemBean taskItem;

	public BindListener(WelfareTaskAdapter adapter, boolean isAdReward, TaskItemBean taskItem) {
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
				AppPrefs.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
			}
			WelfareTaskAdapter.logForTask(adapter, taskItem.getDisplay_name(), "claimTaskReward() ok");
			// This runs after the ad reward time is saved, so the callback already sees the new
			// value.
			WelfareTaskAdapter.getCallback(adapter).onTaskAction(taskItem.getId());
		}
	}
}
