/*
 * Requests mission reward info and flattens it into rows for the listener: a level row of type 0,
 * then for each task group that has tasks a header row of type 1 to 8 followed by the rows
 * createTaskBean builds from that group, then a closing row of type 10. Tasks keep server order
 * within a group, but groups appear in the fixed order of the checks below. A failed, empty or
 * not-ok response calls onRewardRequested; success calls onRewardGranted with the bean and the
 * rows.
 */
package app.mission3;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.activity.MissionRepository;
import app.mission2.MissionRewardListener;
import bookstore2.BasePresenter;

/**
 *  任务奖励
 */
public class MissionRewardPresenter extends BasePresenter {
    public MissionRepository api;
    public MissionRewardListener view;

    public MissionRewardPresenter(BookStoreFragmentBase view) {
        super(view);
        // The fragment must implement MissionRewardListener, or this cast throws
        // ClassCastException at construction.
        this.view = (MissionRewardListener) view;
        api = new MissionRepository();
    }

    public void loadRewards() {

        api.getMissionRewardInfo().enqueue(new Callback<Result<MissionRewardBean>>() {
            @Override
            public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {

                // A canceled call is dropped without notifying the view; unlike onResponse, this
                // path does not check isAttached.
                if(!call.isCanceled()){
                    if (view != null) {
                        view.onRewardRequested();
                    }
                }
            }

            @Override
            public void onResponse(Call<Result<MissionRewardBean>> call, Response<Result<MissionRewardBean>> response) {

                // A response that arrives after detaching is dropped without notifying the view.
                if (!isAttached()) {
                    return;
                }
                // Only the outer body is checked here; rewardInfo.list and its task_list must be
                // present for the grouping below.
                if (response == null || response.body() == null || !response.body().isOk()
                        || response.body().body == null) {
                    if (view != null) {
                        view.onRewardRequested();
                    }
                    return;
                }

                MissionRewardBean rewardInfo = response.body().body;
                List<MissionRewardItemBean> items = new ArrayList<>();

                //设置等级，等级类型为 0
                MissionRewardItemBean item = new MissionRewardItemBean();
                item.type = 0;
                item.level = rewardInfo.level;
                items.add(item);

                //对任务进行分组
                List<MissionRewardTaskBean> dayList = new ArrayList<>();
                List<MissionRewardTaskBean> dayReadList = new ArrayList<>();
                List<MissionRewardTaskBean> weekList = new ArrayList<>();
                List<MissionRewardTaskBean> weekBookList = new ArrayList<>();
                List<MissionRewardTaskBean> monthList = new ArrayList<>();
                List<MissionRewardTaskBean> monthBookList = new ArrayList<>();
                List<MissionRewardTaskBean> longList = new ArrayList<>();
                List<MissionRewardTaskBean> userList = new ArrayList<>();
                for (int i = 0; i < rewardInfo.list.task_list.size(); i++) {
                    MissionRewardTaskBean taskRewardBean = rewardInfo.list.task_list.get(i);
                    // Each known type_id maps to one group and header type: 263 to 1, 1010 to 2,
                    // 264 to 3, 266 to 4, 261 to 5, 262 to 6, 265 to 7, 267 to 8; any other id is
                    // dropped. Tasks 264, 263, 264 give: level, header 1, the day rows, header 3,
                    // the week rows, closing row.
                    switch (taskRewardBean.type_id) {
                        case 263:
                            //每日单项任务
                            dayList.add(taskRewardBean);
                            break;
                        case 1010:
                            //每日阅读时长任务
                            dayReadList.add(taskRewardBean);
                            break;
                        case 264:
                            //每周单项任务
                            weekList.add(taskRewardBean);
                            break;
                        case 266:
                            //每周组合任务
                            weekBookList.add(taskRewardBean);
                            break;
                        case 261:
                            //每月单项任务
                            monthList.add(taskRewardBean);
                            break;
                        case 262:
                            //每月组合任务
                            monthBookList.add(taskRewardBean);
                            break;
                        case 265:
                            //长期单项任务
                            longList.add(taskRewardBean);
                            break;
                        case 267:
                            //用户任务
                            userList.add(taskRewardBean);
                            break;
                        default:
                            break;
                    }
                }

                // Empty groups add no header row.
                if (dayList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 1;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(dayList));
                }

                if (dayReadList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 2;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(dayReadList));
                }

                if (weekList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 3;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(weekList));
                }

                if (weekBookList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 4;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(weekBookList));
                }

                if (monthList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 5;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(monthList));
                }

                if (monthBookList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 6;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(monthBookList));
                }

                if (longList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 7;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(longList));
                }

                if (userList.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 8;
                    items.add(item);
                    items.addAll(MissionRewardItemBean.createTaskBean(userList));
                }

                // The level row is always added first, so this check always holds and the type-10
                // row always ends the list.
                if (items.size() > 0) {
                    item = new MissionRewardItemBean();
                    item.type = 10;
                    items.add(item);
                }
                // The listener receives both the raw bean and the flattened rows.
                if (view != null) {
                    view.onRewardGranted(rewardInfo, items);
                }
            }
        });
    }
}
