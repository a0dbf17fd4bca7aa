/*
 * Adapts a list of welfare tasks into RecyclerView rows showing a reward, a description, progress
 * and an action button. setTasks copies the list, stores an offset used in analytics positions,
 * measures how many seconds have passed since the last ad reward claim, and computes one shared
 * line count for descriptions. onBindViewHolder picks among an invite branch, a rewarded state, a
 * claimable state and an in-progress state. In-progress ad tasks show a countdown that re-posts
 * itself every second through showCountDown2 and refreshCountDown, then switches to the go state.
 * Claim clicks enqueue a reward request and schedule an account refresh two seconds later, while
 * go clicks route on the task's op_info URL and may report a stay time through the callback.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Gift;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.statistic.model.ClickWelfareTaskEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareTaskEventModel;

import ads.splash.WelfareAd;

import backup.UrlRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics2.AppPrefs;

import app.comment.RefreshAccountRunnable;
import app.comment.RefreshAccountTask;
import app.comment.ClaimRewardCallback;

import api.TaskRepository;

import app.statistic.PageEventTracker;

import app.util.StringUtils;

public class WelfareTaskAdapter extends RecyclerView.Adapter<WelfareTaskAdapter.ViewHolder> {

    public static final String TAG = "WelfareTaskAdapter";
    /**
     * Largest wrapped line count among task display names, capped at 3. It is applied to every
     * description so that all rows have the same height.
     */
    public int maxLines = 0;
    public List<TaskItemBean> tasks = new ArrayList<>();
    public WelfareTaskCallback callback = null;
    public Activity activity;
    public WelfareAd watchAdController;
    /**
     * Offset added to each row's adapter position in analytics events, so reported positions
     * continue from the caller's numbering.
     */
    public int position;
    /**
     * Seconds since the LAST_CLAIM_AD_REWARD_TIME preference, captured in setTasks. For example, a
     * claim 45,000 ms ago gives 45. A missing preference defaults to 0 ms, which makes this value
     * huge and skips the countdown.
     */
    public long watchAdElapsed = 0;

    /**
     * Receives row actions: onAction for invite tasks, and onReportTask with a task type ID and a
     * stay time in milliseconds.
     */
    public interface WelfareTaskCallback {
        void onAction();

        void onTaskAction(String type);

        void onReportTask(int typeId, int stayTime);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView rewardImage;
        public TextView rewardText;
        public TextView taskDescText;
        public TextView claimButton;
        public TextView doneProgressText;
        public TextView vouchersText;
        public LinearLayout signedItemLayout;
        public ImageView arrowImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            signedItemLayout = itemView.findViewById(R.id.layout_signined_item);
            rewardText = itemView.findViewById(R.id.task_item_reward);
            vouchersText = itemView.findViewById(R.id.tv_task_vouchers);
            doneProgressText = itemView.findViewById(R.id.tv_done_progress);
            taskDescText = itemView.findViewById(R.id.tv_task_desc);
            claimButton = itemView.findViewById(com.torbedor.read.storyroom.R.id.tv_claim);
            arrowImage = itemView.findViewById(R.id.iv_array_bottom);
            rewardImage = itemView.findViewById(R.id.task_item_reward_pic);
            // Holders are never recycled, so a countdown runnable that keeps writing to this
            // holder's button cannot paint over a row reused for another task.
            setIsRecyclable(false);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public WelfareTaskAdapter(Activity activity) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LOG.E(TAG, "onCreateViewHolder position ");
        // The layout is inflated against the parent for its layout params but not attached, as
        // RecyclerView requires.
        View v = LayoutInflater.from(APP.getContext()).inflate(R.layout.task_item_layout, parent, false);
        return new ViewHolder(v);
    }

    public void setTasks(List<TaskItemBean> tasks, int position) {
        this.position = position;
        // The elapsed time is computed in milliseconds and divided by 1000, so it is truncated to
        // whole seconds.
        watchAdElapsed = (System.currentTimeMillis() - AppPrefs.INSTANCE.getLong("LAST_CLAIM_AD_REWARD_TIME", 0L)) / 1000;
        this.tasks.clear();
        this.tasks.addAll(tasks);
        // Line count is measured over the new list, so every row rebound by notifyDataSetChanged
        // uses the same value.
        this.maxLines = calcMaxLines(tasks);
        notifyDataSetChanged();
    }

    /**
     * Adds the integer amounts of all gifts and skips empty amounts. For example, "5", "" and "10"
     * give 15. A null list gives 0, and a non-numeric amount throws NumberFormatException.
     */
    private int sumGiftAmount(List<Gift> gifts) {
        int amount = 0;
        if (gifts == null) {
            return amount;
        }
        for (int i = 0, size = gifts.size(); i < size; i++) {
            if (!TextUtils.isEmpty(gifts.get(i).getAmount())) {
                amount += Integer.parseInt(gifts.get(i).getAmount());
            }
        }
        return amount;
    }

    /**
     * Lays out each non-empty display name with a 12sp paint in a 90dp-wide StaticLayout, takes
     * the largest line count and caps it at 3. An empty list, or one with only empty names, gives
     * 0.
     */
    private int calcMaxLines(List<TaskItemBean> tasks) {
        int size = tasks.size();

        int maxLine = 0;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));

        for (int i = 0; i < size; i++) {
            TaskItemBean task = tasks.get(i);
            if (TextUtils.isEmpty(task.getDisplay_name())) {
                continue;
            }
            StaticLayout layout = new StaticLayout(task.getDisplay_name(), textPaint, Util.dipToPixel(APP.getAppContext(), 90), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false);
            maxLine = Math.max(maxLine, layout.getLineCount());
        }
        return Math.min(maxLine, 3);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LOG.E(TAG, "onBindViewHolder position : " + position);
        final TaskItemBean task = tasks.get(position);

        String taskName = task.getDisplay_name();
        // Cash invite tasks use a dedicated image, and every other task uses the generic task
        // background.
        if ("task_invite_cash".equals(task.getDescription())) {
            holder.rewardImage.setImageResource(R.drawable.ic_invite_new_dollar_large);
        } else {
            holder.rewardImage.setImageResource(R.drawable.welfare_task_bg);
        }

        holder.taskDescText.setLines(maxLines);
        holder.taskDescText.setText(taskName);

        // The row item's width is a fixed share of the screen. For example, a 1080 px screen with
        // 35dp equal to 105 px gives 975 * 10 / 35 = 278 px with integer division.
        int spacing = Util.dipToPixel(APP.getAppContext(), 35);
        int widthPixels = DeviceInfor.DisplayWidth() - spacing;
        ViewGroup.LayoutParams params = holder.signedItemLayout.getLayoutParams();
        params.width = widthPixels * 10 / 35;
        holder.signedItemLayout.setLayoutParams(params);

        // Invite tasks always show the go state. Both the button and the row call onAction, and
        // the early return skips all status handling below.
        if (task.getDescription() != null && ("task_invite".equals(task.getDescription()) || "task_invite_cash".equals(task.getDescription()))) {
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(),null, "go", 100, task.getId(), "go");
            holder.vouchersText.setText(task.getShow_type());
            holder.doneProgressText.setText(APP.getString(R.string.welare_read_invatie_task_more));
            holder.claimButton.setText(APP.getString(R.string.welfare_go_text));
            holder.claimButton.setTextColor(APP.getColor(R.color.color_FF6445));
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.claimButton.setBackgroundResource(R.drawable.bg_rect_task_button_go);
            holder.claimButton.setEnabled(true);
            holder.rewardText.setVisibility(View.GONE);
            holder.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        PageEventTracker.handleEvent(new ClickWelfareTaskEventModel(task.getId(),task.getDisplay_name(),WelfareTaskAdapter.this.position+position, "go"));
                        callback.onAction();
                    }
                }
            });
            holder.signedItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        PageEventTracker.handleEvent(new ClickWelfareTaskEventModel(task.getId(),task.getDisplay_name(),WelfareTaskAdapter.this.position+position, "go"));
                        callback.onAction();
                    }
                }
            });
            return;
        }

        // A non-empty show_type is shown as the reward label; otherwise the label is hidden.
        if (task.getShow_type() != null && task.getShow_type().length() > 0) {
            holder.rewardText.setVisibility(View.VISIBLE);
            holder.rewardText.setText(task.getShow_type());
        } else {
            holder.rewardText.setVisibility(View.GONE);
        }
        holder.arrowImage.setVisibility(View.GONE);

        // The voucher text shows the summed gift amount.
        int sum = sumGiftAmount(task.getGift_list());

        holder.vouchersText.setText(sum + "");

        TargetInfo info = task.getTarget_info();
        // Progress reads current over quota through a format string, and is empty when the task
        // has no target info.
        String doneProgress = info == null ? "" : APP.getFormattedString(R.string.task_done_progress, info.getCurrent(), info.getQuota());
        holder.doneProgressText.setText(doneProgress);

        // Only tasks whose target type_id equals 24 take the ad countdown path below.
        boolean isAd = (info != null && info.getType_id() == 24);
        // With a null status, the button keeps whatever state the inflated layout gives it.
        if (task.getStatus() != null) {

            //当前任务已领取
            if (task.getStatus().statusRewarded()) {
                // logForTask only writes logs for one specific display name.
                logForTask(task.getDisplay_name(), "已领取");
                holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                holder.claimButton.setEnabled(false);
                holder.claimButton.setText(APP.getString(R.string.claimed));
                holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
            } else if (task.getStatus().statusCanDraw()) {
                logForTask(task.getDisplay_name(), "已完成");
                holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                holder.claimButton.setEnabled(true);
                holder.claimButton.setText(APP.getString(R.string.welfare_get_text));
                holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
                ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(),null, "get", this.position+position, task.getId(), "done");
                holder.signedItemLayout.setOnClickListener(v -> {
                    PageEventTracker.handleEvent(new ClickWelfareTaskEventModel(task.getId(),task.getDisplay_name(),this.position+position, "get"));
                    logForTask(task.getDisplay_name(), "setOnClickListener()");
                    // The reward request runs asynchronously, and ClaimRewardCallback receives
                    // this adapter, the ad flag and the task.
                    new TaskRepository().receiveTaskReward(task.getId()).enqueue(new ClaimRewardCallback(this, isAd, task));
                    // The account refresh is scheduled 2000 ms after the click, independent of
                    // when the reward response arrives.
                    APP.runDelayed(new RefreshAccountRunnable(this), 2000L);
                    setLoading(false);
                    BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(task.getId()));
                });
                holder.claimButton.setOnClickListener(v -> {
                    PageEventTracker.handleEvent(new ClickWelfareTaskEventModel(task.getId(),task.getDisplay_name(),this.position+position, "get"));
                    logForTask(task.getDisplay_name(), "setOnClickListener()");
                    new TaskRepository().receiveTaskReward(task.getId()).enqueue(new ClaimRewardCallback(this, isAd, task));
                    APP.runDelayed(new RefreshAccountTask(this), 2000L);
                    setLoading(false);
                    BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(task.getId()));
                });
            } else {
                ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(),null, "go", this.position+position, task.getId(), "progress");
                logForTask(task.getDisplay_name(), "未完成");
                // Without an op_info URL there is nowhere to go, so the button is hidden but keeps
                // its space.
                if (task.getOp_info() == null || StringUtils.isNullString(task.getOp_info().getUrl())) {
                    logForTask(task.getDisplay_name(), "未完成 INVISIBLE");
                    holder.claimButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.claimButton.setVisibility(View.VISIBLE);

                    // An ad task is held in a countdown until 120 seconds have passed since the
                    // last ad reward claim.
                    int interval = 120;
                    logForTask(task.getDisplay_name(), "未完成 VISIBLE  interval:  " + interval + "  , watchAdTimeDelta: " + watchAdElapsed + "  , isAd: " + isAd);
                    // For example, watchAdElapsed 45 starts the countdown at 75 seconds, shown as
                    // "01:15".
                    if (isAd && watchAdElapsed < interval) {
                        logForTask(task.getDisplay_name(), "未完成 showCountDown");
                        // Raising 0 to 1 makes the countdown start at 119, which renders as
                        // "01:59". Starting at 120 would render as "01:60".
                        if (watchAdElapsed == 0) {
                            watchAdElapsed = 1;
                        }
                        showCountDown2(holder.signedItemLayout, holder.claimButton, task, interval - watchAdElapsed, isAd, position);
                    } else {
                        logForTask(task.getDisplay_name(), "未完成 showToBeFinish");
                        showGoState(task, holder.claimButton, isAd, position);
                        bindJumpClick(holder.claimButton, task, position);
                        bindJumpClick(holder.signedItemLayout, task, position);
                    }
                }
            }
        }
    }

    /**
     * Static bridge to the private logger for code that only holds an adapter reference.
     */
    public static void logForTask(WelfareTaskAdapter adapter, String displayName, String message) {
        adapter.logForTask(displayName, message);
    }

    /**
     * Static accessor for the callback field, for code that only holds an adapter reference.
     */
    public static WelfareTaskCallback getCallback(WelfareTaskAdapter adapter) {
        return adapter.callback;
    }

    private void logForTask(String displayName, String message) {
        if ("Ad Explorer".equals(displayName)) {
            LOG.E(TAG, message);
        }
    }

    /**
     * Renders the remaining seconds as mm:ss for values below 120 and disables clicks on the
     * button and the row. It then posts itself through refreshCountDown one second later with
     * seconds - 1. At zero or below, it switches to the go state and binds the jump clicks
     * instead. For example, 75 shows "01:15" and 9 shows "00:09".
     */
    private void showCountDown2(final ViewGroup layout, final TextView button, final TaskItemBean task, final long seconds, final boolean isAd, int position) {
        //显示倒计时
        logForTask(task.getDisplay_name(), "未完成 showCountDown()");
        if (seconds <= 0) {
            showGoState(task, button, isAd, position);
            bindJumpClick(layout, task, position);
            bindJumpClick(button, task, position);
            return;
        }

        button.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        if (seconds >= 60) {
            long residual = seconds - 60;
            button.setText("01:" + (residual < 10 ? "0" + residual : String.valueOf(residual)));
        } else {
            button.setText("00:" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds)));
        }
        // Clearing both listeners makes taps during the countdown do nothing, including any claim
        // or jump listener left from an earlier bind.
        button.setOnClickListener(null);
        layout.setOnClickListener(null);
        button.setTextColor(APP.getColor(R.color.color_50_FF6445));
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick reuses the same layout and button captured at bind time. The chain
                // keeps running for as long as the seconds remain positive.
                refreshCountDown(WelfareTaskAdapter.this, layout, button, task, seconds - 1, isAd, position);
            }
        }, 1000);
    }

    /**
     * Leaves the button unchanged when there is no current activity or it is finishing, and
     * otherwise styles the button as an enabled go action.
     */
    private void showGoState(TaskItemBean taskBean, TextView doButton, boolean isAd, int position) {

        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing() || doButton == null || taskBean == null) {
            return;
        }
        doButton.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        doButton.setEnabled(true);
        doButton.setText(APP.getString(R.string.welfare_go_text));
        doButton.setTextColor(APP.getColor(R.color.color_FF6445));
    }

    /**
     * Every click logs the analytics and Firebase events first, then routes on the op_info URL.
     * When op_info is null, only the events are recorded.
     */
    private void bindJumpClick(View view, final TaskItemBean task, int position) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            PageEventTracker.handleEvent(new ClickWelfareTaskEventModel(task.getId(),task.getDisplay_name(),this.position+position, "go"));
            LOG.E(TAG, "ClickWelfareTaskEventModel");
            BEvent.firebaseEvent("welfare_click", "welfare_click", String.valueOf(task.getId()));
            if (task.getOp_info() == null) {
                return;
            }

            // The bookstore target switches tabs and reports the stay time converted from seconds
            // to milliseconds. For example, a stay_time of 30 reports 30000.
            if ("native://bookstore".equals(task.getOp_info().getUrl())) {
                switchToBookstoreTab();
                if (task.getTarget_info() != null) {
                    if (task.getTarget_info().getStay_time() > 0) {
                        callback.onReportTask(task.getTarget_info().getType_id(), Objects.requireNonNull(task.getTarget_info()).getStay_time() * 1000);
                    }
                }
            } else if (!TextUtils.isEmpty(task.getOp_info().getUrl()) && task.getOp_info().getUrl().startsWith("native://watchad")) {
                // For watch-ad targets, this handler only tags the ad controller's source, and
                // only when a controller has been set.
                if (watchAdController != null) {
                    watchAdController.setSource("from_task");
                }
            } else if (UrlRouter.isUrlMatch(task.getOp_info().getUrl(), "sign_task")) {
                //签到
                if (task.getTarget_info() != null) {
                    if (task.getTarget_info().getStay_time() > 0) {
                        callback.onReportTask(task.getTarget_info().getType_id(), Objects.requireNonNull(task.getTarget_info()).getStay_time() * 1000);
                    }
                }
            }
        });
    }

    /**
     * Switches to the bookstore tab only when the current activity is a HomeActivity. Any other
     * activity is left alone.
     */
    private void switchToBookstoreTab() {
        if (APP.getCurrActivity() == null)
            return;

        Activity act = APP.getCurrActivity();
        if (act instanceof HomeActivity) {
            ((HomeActivity) act).goToBookStore(true);
        }
    }

    public void setCallback(WelfareTaskCallback callback) {
        this.callback = callback;
    }


    /**
     * Static entry point used by the countdown runnable to schedule the next tick on the given
     * adapter.
     */
    public static void refreshCountDown(WelfareTaskAdapter welfareTaskAdapter, ViewGroup layout, TextView button, TaskItemBean task, long seconds, boolean isAd, int position) {
        welfareTaskAdapter.showCountDown2(layout, button, task, seconds, isAd, position);
    }

    private void setLoading(boolean loading) {
    }

}
