/*
 * Wraps the retention-activity endpoints of ApiService. Three methods return Retrofit Calls that
 * have not yet run: one for activity and prize data, one for the activity entry, and one that
 * completes a task to claim a prize. fetchLatestActivityEntry uses the suspending form instead.
 * None of them signs its request or checks its arguments.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.PrizeInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import retrofit2.Call;

/**
 * 挽留数据仓库
 */
public final class RetainRepository extends BaseRepository {

  @NotNull
  public final String serviceName = "RetainRepository";

  /**
   * 获取活动和奖励数据
   */
  @NotNull
  public final Call<Result<ActivityPrizeInfo>> fetchActivityPrizes() {
    ApiService store = (ApiService) getStore();
    return store.getActivityAndPrize();
  }

  /**
   * 获取活动入口数据
   */
  @NotNull
  public final Call<Result<ActivityEntryInfo>> fetchActivityEntries() {
    ApiService store = (ApiService) getStore();
    return store.getActivityEntry();
  }

  /**
   * 领取礼物
   */
  @NotNull
  public final Call<Result<PrizeInfoBean>> fetchPrizeInfo(int entryId, int taskId) {
    ApiService store = (ApiService) getStore();
    // entryId and taskId are forwarded unchanged, and the task is completed only when the returned
    // Call is executed or enqueued.
    return store.completeActivityTask(entryId, taskId);
  }

  /**
   * 获取活动入口信息（挂起）
   */
  @Nullable
  public final Object fetchLatestActivityEntry(@NotNull Continuation<? super Result<ActivityEntryInfo>> continuation) {
    ApiService store = (ApiService) getStore();
    return store.getActivityEntryInfo(continuation);
  }
}
