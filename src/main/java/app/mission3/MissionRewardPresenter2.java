/*
 * Presenter that loads a mission's reward task and detail rows, and claims its gifts one at a time
 * or in a batch, through MissionRepository. Results go to a MissionView. Each network call but the
 * batch claim is enqueued asynchronously with Retrofit. Rows are built from the response together
 * with the task given to the constructor. After detach, callbacks still in flight find the view
 * null and skip every UI call. The shared loading flag keeps at most one batch claim running at a
 * time.
 */
package app.mission3;

import android.text.TextUtils;

import app.activity.MissionRepository;
import app.mission.MissionView;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionRewardPresenter2 {
    /**
     * Used only by claimGifts: compareAndSet lets one batch start, and the finally block in the
     * worker thread clears it again.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public MissionRepository api;
    public MissionView view;
    /**
     * Supplies the id used in claim requests and the progress grouping, progress-bar flag,
     * description and op_info that decide which detail rows are built, so it must be non-null
     * before loadMissionDetail or any claim.
     */
    public MissionRewardTaskBean task;

    public MissionRewardPresenter2(MissionView view, MissionRewardTaskBean task) {
        this.view = view;
        this.task = task;
        api = new MissionRepository();
    }

    /**
     * Only an ok Result with a non-null body reaches showRewardTask; network failure, a null or
     * not-ok body, or null data all end in hideLoading.
     */
    public void loadRewardTask(String task_id) {
        api.getMissionRewardTask(task_id).enqueue(new Callback<Result<MissionRewardTaskBean>>() {
            @Override
            public void onFailure(Call<Result<MissionRewardTaskBean>> call, Throwable t) {
                // A cancelled call or a detached view ends the callback without touching the UI.
                if (call.isCanceled() || view == null) return;
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<Result<MissionRewardTaskBean>> call, Response<Result<MissionRewardTaskBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.hideLoading();
                    return;
                }
                MissionRewardTaskBean data = response.body().body;
                if (view == null) return;
                if (data != null) {
                    view.showRewardTask(data);
                } else {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Rows are appended in a fixed order: gift rows (type 0), progress bar (1), grouped gift table
     * (2), description (3), op info (4). Type 0 and type 2 exclude each other through
     * hasMultiProgressValue. Failure, a not-ok body or null data call showLoading instead of
     * showDetailItems.
     */
    public void loadMissionDetail(String task_id) {
        api.getMissionDetail(task_id).enqueue(new Callback<Result<MissionDetailBean>>() {
            @Override
            public void onFailure(Call<Result<MissionDetailBean>> call, Throwable t) {
                if (call.isCanceled() || view == null) return;
                view.showLoading();
            }

            @Override
            public void onResponse(Call<Result<MissionDetailBean>> call, Response<Result<MissionDetailBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.showLoading();
                    return;
                }
                MissionDetailBean data = response.body().body;
                if (data == null) {
                    if (view != null)
                        view.showLoading();
                    return;
                }
                List<MissionDetailItemBean> items = new ArrayList<>();
                // add gift items
                if (!task.hasMultiProgressValue()) { // 如果没有多进度
                    if (data.gift_list != null && data.gift_list.size() > 0) { // 添加礼物
                        for (int i = 0; i < data.gift_list.size(); i++) {
                            MissionDetailBean.GiftItem gift = data.gift_list.get(i);
                            MissionDetailItemBean item = new MissionDetailItemBean();
                            item.type = 0;
                            item.giftItem = gift;
                            items.add(item);
                        }
                    }
                }
                // add progress bar
                if (task.show_progressbar == 1) { // 添加进度条
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 1;
                    items.add(item);
                }
                // add multi-gift-type table
                if (task.hasMultiProgressValue()) {
                    if (data.gift_list != null && data.gift_list.size() > 0) { // 添加礼物
                        MissionDetailItemBean table = new MissionDetailItemBean();
                        table.type = 2;
                        table.girdGiftMap = new TreeMap<>();
                        Map<Integer, List<Integer>> info = task.getProgressInfo();
                        Set<Integer> keys = info.keySet();
                        for (int key : keys) {
                            List<Integer> indexes = info.get(key); // get group gift ids
                            List<MissionDetailBean.GiftItem> groupItems = new ArrayList<>();
                            for (int i = 0; i < data.gift_list.size(); i++) { // match group gifts
                                MissionDetailBean.GiftItem item = data.gift_list.get(i);
                                if (indexes.contains(item.id)) {
                                    groupItems.add(item);
                                }
                            }
                            table.girdGiftMap.put(key, groupItems);
                        }
                        items.add(table);
                    }
                }
                // add task desc item
                if (!TextUtils.isEmpty(task.description)) {
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 3;
                    items.add(item);
                }
                // add task op info item
                if (task.op_info != null && !TextUtils.isEmpty(task.op_info.url_desc)) {
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 4;
                    items.add(item);
                }

                if (view != null)
                    view.showDetailItems(items);
            }
        });
    }

    /**
     * position is handed back so the view can update that row. Only an ok Result whose reward has
     * code 0 leads to showCount; every other outcome, including failure, leads to
     * showProgress(position).
     */
    public void claimGift(final int position, MissionDetailBean.GiftItem gift) {
        api.getTaskGiftReward(String.valueOf(task.id), String.valueOf(gift.id)).enqueue(new Callback<Result<MissionGiftRewardBean>>() {
            @Override
            public void onFailure(Call<Result<MissionGiftRewardBean>> call, Throwable t) {
                if (call.isCanceled() || view == null) return;
                view.showProgress(position);
            }

            @Override
            public void onResponse(Call<Result<MissionGiftRewardBean>> call, Response<Result<MissionGiftRewardBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.showProgress(position);
                    return;
                }
                MissionGiftRewardBean reward = response.body().body;
                if (reward != null && reward.code == 0) { // success
                    if (view != null)
                        view.showCount(position);
                } else { // error
                    if (view != null)
                        view.showProgress(position);
                }
            }
        });
    }

    /**
     * Claims each gift with a blocking execute on a new thread, so requests run one after another
     * and the view is called from that thread. With 3 gifts of which 2 return code 0, it reports
     * showMargins(top, bottom, 2, 3). An exception stops the loop and reports the count reached so
     * far.
     */
    public void claimGifts(final int topMargin, final int bottomMargin, final List<MissionDetailBean.GiftItem> gifts) {
        // A call made while a batch is still running returns without sending anything.
        if (!loading.compareAndSet(false, true)) return;
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loading.set(true);
                    int success = 0;
                    try {
                        for (MissionDetailBean.GiftItem gift : gifts) {
                            Response<Result<MissionGiftRewardBean>> res = api.getTaskGiftReward(String.valueOf(task.id), String.valueOf(gift.id)).execute();
                            Result<MissionGiftRewardBean> result = res.body();
                            // A null body counts as a failed claim rather than throwing.
                            MissionGiftRewardBean reward = result == null ? null : result.body;
                            if (reward != null && reward.code == 0) { // success
                                success++;
                            }
                        }
                        if (view != null)
                            view.showMargins(topMargin, bottomMargin, success, gifts.size());
                    } catch (Exception e) {
                        if (view != null)
                            view.showMargins(topMargin, bottomMargin, success, gifts.size());
                    } finally {
                        // Clearing the flag here lets a later batch start even after an exception.
                        loading.set(false);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending callbacks, including an unfinished claimGifts loop, keep running but skip their view
     * calls.
     */
    public void detach() {
        view = null;
    }
}
